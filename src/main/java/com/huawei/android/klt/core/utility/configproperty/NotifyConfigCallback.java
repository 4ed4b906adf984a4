/*
 * Turns a notify config reply into a NotifyConfigBean for back. Failure, a non-200 code, empty
 * data or a parse error each deliver a default-constructed bean instead of null, so back is called
 * on every path and must be set first.
 */
package com.huawei.android.klt.core.utility.configproperty;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.configproperty.bean.NotifyConfigBean;
import com.huawei.android.klt.core.utility.configproperty.bean.ResponseCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 查询通知配置回调
 */
class NotifyConfigCallback implements Callback<String> {
    public ResponseCallBack back;

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // A network failure delivers a default-constructed bean rather than null.
        back.onResult(new NotifyConfigBean());
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // Starts as a default bean, so any rejected or unparsable reply still delivers one.
        NotifyConfigBean bean = new NotifyConfigBean();
        if (response.isSuccessful() && response.body() != null) {
            try {
                JSONObject res = new JSONObject(response.body());
                int resCode = res.optInt("code");
                if (resCode == 200 && !TextUtils.isEmpty(res.optString("data"))) {
                    Gson gson = new Gson();
                    bean = gson.fromJson(res.optString("data"), NotifyConfigBean.class);
                }
            } catch (JSONException | JsonSyntaxException e) {
                LogTool.logThrowable(e);
            }
        }
        back.onResult(bean);
    }
}
