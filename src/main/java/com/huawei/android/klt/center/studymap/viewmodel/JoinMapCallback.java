/*
 * Retrofit callback for a join-map request that parses the JSON reply into a JoinMapResultBean and
 * posts it to the joinResult field of the MapListViewModel it holds.
 */
package com.huawei.android.klt.center.studymap.viewmodel;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.huawei.android.klt.center.bean.JoinMapResultBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class JoinMapCallback implements Callback<String> {
    /**
     * Must be set before the call completes; both callback methods dereference it.
     */
    public MapListViewModel viewModel;

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // 报名失败回调
        viewModel.joinResult.postValue(null);
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        JoinMapResultBean result;
        try {
            result = new Gson().fromJson(response.body(), JoinMapResultBean.class);
        } catch (JsonParseException e) {
            // Malformed JSON yields null, the same value posted on transport failure, so observers
            // cannot tell the two apart.
            result = null;
        }
        // 报名请求结果
        viewModel.joinResult.postValue(result);
    }
}
