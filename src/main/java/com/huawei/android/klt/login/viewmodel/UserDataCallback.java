/*
 * A reusable Retrofit callback that posts fetched UserData into the userDataLive of the
 * UserViewModel held in viewModel, or null when the request fails. Responses are checked through
 * UserViewModel's static helpers, and rejected ones take the same path as transport errors.
 */
package com.huawei.android.klt.login.viewmodel;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.data.bean.member.UserData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 获取用户信息回调
 */
class UserDataCallback implements Callback<UserData> {
    private static final String TAG = "UserViewModel";

    /**
     * Must be set before the call is enqueued; if it is left null, either callback throws
     * NullPointerException.
     */
    public UserViewModel viewModel;

    @Override
    public void onFailure(Call<UserData> call, Throwable e) {
        viewModel.userDataLive.postValue(null);
        LogTool.logError(TAG, e.getMessage());
    }

    @Override
    public void onResponse(Call<UserData> call, Response<UserData> response) {
        if (!UserViewModel.responseOk(viewModel, response)) {
            onFailure(call, UserViewModel.responseThrowable(viewModel, response));
            return;
        }
        viewModel.userDataLive.postValue(response.body());
    }
}
