package com.huawei.android.klt.me.viewmodel;

import com.huawei.android.klt.me.bean.OrganizeAccountBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * viewModel must be assigned before the call is enqueued; onResponse uses it without a null check.
 * Failures are ignored.
 */
class OrganizeViewModel$1 implements Callback<OrganizeAccountBean> {
    public OrganizeViewModel viewModel;

    @Override
    public void onFailure(Call<OrganizeAccountBean> call, Throwable t) {}

    @Override
    public void onResponse(Call<OrganizeAccountBean> call, Response<OrganizeAccountBean> response) {
        if (response.isSuccessful()) {
            viewModel.accountLiveData.setValue(response.body());
        }
    }
}
