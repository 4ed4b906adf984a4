/*
 * Holds live data for organization account and info. Two static callback classes copy a successful
 * response body into the matching field of a referenced OrganizeViewModel. No request is started
 * here.
 */
package com.huawei.android.klt.me.viewmodel;

import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.me.bean.OrganizeAccountBean;
import com.huawei.android.klt.me.bean.OrganizeInfoBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Both fields are filled by the nested callback classes, which publish only successful bodies.
 */
public class OrganizeViewModel extends BaseViewModel {
    public KltLiveData<OrganizeAccountBean> accountLiveData = new KltLiveData<>();

    public KltLiveData<OrganizeInfoBean> infoLiveData = new KltLiveData<>();

    /**
     * Being static, it holds no implicit outer reference and reaches the view model only through
     * the public viewModel field. That field must be set before a response arrives, because
     * onResponse dereferences it.
     */
    private static class AccountCallback implements Callback<OrganizeAccountBean> {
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

    /**
     * Same contract as AccountCallback, but it writes to infoLiveData; failures and unsuccessful
     * responses leave infoLiveData unchanged.
     */
    private static class InfoCallback implements Callback<OrganizeInfoBean> {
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
}
