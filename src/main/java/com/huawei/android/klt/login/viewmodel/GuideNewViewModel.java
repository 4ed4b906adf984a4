/*
 * Holds one method, fetchUserInfo, which enqueues IMeService.logout for the given uid and ignores
 * both the response and any failure, so callers get no result or error back.
 */
package com.huawei.android.klt.login.viewmodel;

import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.me.service.IMeService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GuideNewViewModel extends BaseViewModel {
    public void fetchUserInfo(String uid) {
        IMeService service = RetrofitHelper.getDefault().createService(IMeService.class);
        service.logout(uid).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

            }

            @Override
            public void onFailure(Call<String> call, Throwable throwable) {

            }
        });
    }
}
