package com.huawei.android.klt.login.viewmodel;

import com.huawei.android.klt.Utils;
import com.huawei.android.klt.data.bean.StatusBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 将请求结果写入statusLiveData，请求不成功时不做处理
 */
class LoginViewModel$2 implements Callback<StatusBean> {
    /**
     * Must be assigned before the call is enqueued, since both callbacks dereference it.
     */
    public LoginViewModel viewModel;

    @Override
    public void onFailure(Call<StatusBean> call, Throwable th) {
        // Transport failures post null. An unsuccessful response posts nothing, so observers
        // receive no value in that case.
        viewModel.statusLiveData.postValue(null);
        Utils.showToast(viewModel.getApplication(), th.getMessage());
    }

    @Override
    public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
        if (LoginViewModel.isStatusResponseOk(viewModel, response)) {
            viewModel.statusLiveData.postValue(response.body());
        }
    }
}
