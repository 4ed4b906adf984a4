package com.huawei.android.klt.login.viewmodel;

import com.huawei.android.klt.Utils;
import com.huawei.android.klt.data.bean.StatusBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 将请求结果写入bindStatusLiveData
 */
class LoginViewModel$5 implements Callback<StatusBean> {
    /**
     * Must be assigned before the call is enqueued, since both callbacks dereference it.
     */
    public LoginViewModel viewModel;

    @Override
    public void onFailure(Call<StatusBean> call, Throwable th) {
        viewModel.bindStatusLiveData.postValue(null);
        Utils.showToast(viewModel.getApplication(), th.getMessage());
    }

    @Override
    public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
        // An unsuccessful response is routed to onFailure, so observers get null and a toast,
        // unlike LoginViewModel$2.
        if (!LoginViewModel.isBindStatusResponseOk(viewModel, response)) {
            onFailure(call, LoginViewModel.bindStatusError(viewModel, response));
            return;
        }
        viewModel.bindStatusLiveData.postValue(response.body());
    }
}
