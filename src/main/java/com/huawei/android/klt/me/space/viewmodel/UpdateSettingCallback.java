/*
 * Turns the result of a setting update into a switch state on a MeSpaceViewModel. A successful
 * HTTP response sets switch index to true; an unsuccessful status or a network failure sets it to
 * false. Both fields are read when the call completes, so viewModel and index must be assigned
 * before the request is enqueued.
 */
package com.huawei.android.klt.me.space.viewmodel;

import com.huawei.android.klt.me.bean.UpdatePersonSettingBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UpdateSettingCallback implements Callback<UpdatePersonSettingBean> {
    public MeSpaceViewModel viewModel;
    public int index;

    @Override
    public void onResponse(Call<UpdatePersonSettingBean> call, Response<UpdatePersonSettingBean> response) {
        if (response.isSuccessful()) {
            MeSpaceViewModel.setSwitch(this.viewModel, this.index, true);
        } else {
            MeSpaceViewModel.setSwitch(this.viewModel, this.index, false);
        }
    }

    @Override
    public void onFailure(Call<UpdatePersonSettingBean> call, Throwable t) {
        MeSpaceViewModel.setSwitch(this.viewModel, this.index, false);
    }
}
