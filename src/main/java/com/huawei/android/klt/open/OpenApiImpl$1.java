package com.huawei.android.klt.open;

import com.huawei.android.klt.IApiCallBack;
import com.huawei.android.klt.core.log.LogTool;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Bridges a Retrofit call to IApiCallBack. With no callBack set, every result is dropped.
 */
class OpenApiImpl$1 implements Callback<String> {
    public IApiCallBack callBack;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (callBack == null) {
            return;
        }
        // A non-2xx response still goes to onSuccess, as JSON holding code and message, so callers
        // must inspect the payload.
        if (!response.isSuccessful()) {
            JSONObject json = new JSONObject();
            try {
                json.put("code", response.code());
                json.put("message", response.message());
            } catch (JSONException e) {
                LogTool.logException(e);
            }
            callBack.onSuccess(json.toString());
            return;
        }
        // The body can be null for a successful response that has no content.
        callBack.onSuccess(response.body());
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (callBack != null) {
            callBack.onFailure(t);
        }
    }
}
