package com.huawei.android.klt.knowledge.business.community.viewmodel;

import com.huawei.android.klt.knowledge.core.KLogger;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CommunityPreviewViewModel$2 implements Callback<String> {
    public CommunityPreviewViewModel viewModel;

    @Override
    public void onFailure(Call call, Throwable t) {
        KLogger.logDebug(CommunityPreviewViewModel.TAG, "onFailure");
        // Join status 1 marks failure for network errors, bad JSON and unknown codes alike.
        viewModel.joinStatusLiveData.postValue(1);
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response.isSuccessful() && response.body() != null) {
            try {
                JSONObject jsonObject = new JSONObject((String) response.body());
                int code = jsonObject.optInt("code");
                String message = jsonObject.optString("message");
                jsonObject.optString("data");
                if (code == 200) {
                    // Success posts the server message together with status 0.
                    viewModel.joinStatusLiveData.postValue(0);
                    viewModel.messageLiveData.postValue(message);
                    return;
                } else if (901100002 == code) {
                    viewModel.joinStatusLiveData.postValue(2);
                    return;
                } else {
                    viewModel.messageLiveData.postValue(message);
                    viewModel.joinStatusLiveData.postValue(1);
                    return;
                }
            } catch (Exception e) {
                viewModel.joinStatusLiveData.postValue(1);
                return;
            }
        }
        viewModel.joinStatusLiveData.postValue(1);
    }
}
