package com.huawei.android.klt.widget.dialog.viewmodel;

import com.huawei.android.klt.core.log.LogTool;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reports whether sharing to the study circle succeeded. viewModel must be set before the call
 * completes, or posting the result throws.
 */
class ShareCertificateViewModel$2 implements Callback<String> {

    public ShareCertificateViewModel viewModel;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // True is posted only when the body parses and its code is 200. Every other outcome posts
        // false exactly once.
        if (response.isSuccessful() && response.body() != null) {
            String jsonStr = response.body();
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                int code = jsonObject.optInt("code");
                if (code == 200) {
                    viewModel.studyCircleShareResult.postValue(true);
                    return;
                }

            } catch (JSONException e) {
                LogTool.logError("certificateShareStudyCircle:" + e.getMessage());
            }
        }
        viewModel.studyCircleShareResult.postValue(false);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        LogTool.logError("certificateShareStudyCircle onFailure:" + t.getMessage());
        viewModel.studyCircleShareResult.postValue(false);
    }
}
