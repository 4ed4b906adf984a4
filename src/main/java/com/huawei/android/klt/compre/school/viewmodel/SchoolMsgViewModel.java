/*
 * Fetches the school's authorization info asynchronously and publishes the result through
 * authStatus. loadSchoolAuthStatus creates an ISchoolMsgService from the default Retrofit helper
 * and enqueues getSchoolAuthInfo. The callback turns the body's data into a SchoolAuthStatus, or
 * posts null.
 */
package com.huawei.android.klt.compre.school.viewmodel;

import com.huawei.android.klt.core.constants.SchoolAuthStatus;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.bean.SchoolBean;
import com.huawei.android.klt.core.login.bean.SchoolData;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 学校授权信息 ViewModel。
 */
public class SchoolMsgViewModel extends BaseViewModel {
    /**
     * Receives null on any failure (an unsuccessful response, a missing body or data, or a network
     * error), so observers must handle null.
     */
    public KltLiveData<SchoolAuthStatus> authStatus = new KltLiveData<>();

    /**
     * 获取学校授权信息
     */
    public void loadSchoolAuthStatus() {
        ISchoolMsgService schoolService = RetrofitHelper.getDefault().createService(ISchoolMsgService.class);
        schoolService.getSchoolAuthInfo().enqueue(new Callback<SchoolData>() {
            @Override
            public void onResponse(Call<SchoolData> call, Response<SchoolData> response) {
                if (!response.isSuccessful() || response.body() == null || response.body().data == null) {
                    authStatus.postValue(null);
                } else {
                    SchoolBean data = response.body().data;
                    authStatus.postValue(SchoolAuthStatus.create(data.authType, data.authSubject));
                }
            }

            @Override
            public void onFailure(Call<SchoolData> call, Throwable t) {
                LogTool.error("getSchoolAuthStatus:" + t.getMessage());
                authStatus.postValue(null);
            }
        });
    }
}
