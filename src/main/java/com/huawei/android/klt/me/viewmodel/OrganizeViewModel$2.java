package com.huawei.android.klt.me.viewmodel;

import com.huawei.android.klt.me.bean.OrganizeInfoBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * viewModel must be set before enqueueing; onResponse dereferences it directly. Failures leave
 * infoLiveData unchanged.
 */
class OrganizeViewModel$2 implements Callback<OrganizeInfoBean> {
    public OrganizeViewModel viewModel;

    @Override
    public void onFailure(Call<OrganizeInfoBean> call, Throwable t) {}

    @Override
    public void onResponse(Call<OrganizeInfoBean> call, Response<OrganizeInfoBean> response) {
        if (response.isSuccessful()) {
            viewModel.infoLiveData.setValue(response.body());
        }
    }
}
