package com.huawei.android.klt.me.viewmodel;

import com.huawei.android.klt.me.bean.UserLiveStateBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * viewModel must be set before this callback is enqueued.
 */
class MePersonalInfoViewModel$9 implements Callback<UserLiveStateBean> {
    public MePersonalInfoViewModel viewModel;

    @Override
    public void onResponse(Call<UserLiveStateBean> call, Response<UserLiveStateBean> response) {
        // Only a successful response updates the value. Errors and failures leave the previous
        // live state in place.
        if (response.isSuccessful()) {
            viewModel.userLiveState.setValue((UserLiveStateBean) response.body());
        }
    }

    @Override
    public void onFailure(Call<UserLiveStateBean> call, Throwable t) {
    }
}
