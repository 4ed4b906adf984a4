package com.huawei.android.klt.center.ability.viewmodel;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huawei.android.klt.center.bean.PositionDescriptionBean;
import com.huawei.android.klt.core.log.LogTool;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Publishes a bean only when the body has code 200 and data with a non-empty docId. Every other
 * outcome publishes null.
 */
class PositionViewModel$1 implements Callback<String> {
    public PositionViewModel viewModel;

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        viewModel.descriptionData.setValue(null);
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (!response.isSuccessful()) {
            viewModel.descriptionData.setValue(null);
            return;
        }
        try {
            JSONObject obj = new JSONObject((String) response.body());
            // optInt yields 0 when code is missing, so such a body counts as a failure.
            if (obj.optInt("code") == 200) {
                PositionDescriptionBean bean = new Gson().fromJson(obj.getString("data"), PositionDescriptionBean.class);
                if (!(bean == null || TextUtils.isEmpty(bean.docId))) {
                    viewModel.descriptionData.setValue(bean);
                    return;
                }
            }
        } catch (JSONException | JsonSyntaxException e) {
            // A JSON error is logged and falls through to the null value below.
            LogTool.error(e);
        }
        viewModel.descriptionData.setValue(null);
    }
}
