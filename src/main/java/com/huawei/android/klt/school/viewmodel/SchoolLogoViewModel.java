/*
 * Reads a school's logo data, saves a chosen logo through KltSchoolModel, and updates the logo
 * status on the server. Both network methods post their result to their own KltLiveData. On a
 * failure or a rejected response they post null and show the error message as a toast.
 * saveSchoolLogo sends no request itself; it only hands the logo to the KltSchoolModel singleton.
 */
package com.huawei.android.klt.school.viewmodel;

import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.data.bean.school.SchoolLogoData;
import com.huawei.android.klt.data.bean.upload.UpdateStatusBean;
import com.huawei.android.klt.data.service.ISchoolService;
import com.huawei.android.klt.widget.school.KltSchoolModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 学校logo
 */
public class SchoolLogoViewModel extends BaseViewModel {
    /**
     * Holds the fetched logo data; null after a failed or rejected fetch.
     */
    public KltLiveData<SchoolLogoData> logoLiveData = new KltLiveData<>();

    /**
     * Receives the status bean returned by updateLogoStatus, or null on failure.
     */
    public KltLiveData<UpdateStatusBean> logoStatusLiveData = new KltLiveData<>();

    /**
     * 获取学校logo
     *
     * @param schoolId 学校id
     */
    public void fetchSchoolLogo(String schoolId) {
        RetrofitHelper.getDefault().createService(ISchoolService.class).getSchoolLogo(schoolId)
            .enqueue(new Callback<SchoolLogoData>() {
                @Override
                public void onFailure(Call<SchoolLogoData> call, Throwable throwable) {
                    logoLiveData.postValue(null);
                    Utils.showToast(getApplication(), throwable.getMessage());
                }

                @Override
                public void onResponse(Call<SchoolLogoData> call, Response<SchoolLogoData> response) {
                    // A rejected response becomes a Throwable, so the user sees a toast just as on
                    // a network error.
                    if (!isResponseSuccessful(response)) {
                        onFailure(call, createResponseThrowable(response));
                        return;
                    }
                    logoLiveData.postValue(response.body());
                }
            });
    }

    /**
     * Delegates to the KltSchoolModel singleton; no live data in this view model is updated.
     */
    public void saveSchoolLogo(String logo) {
        KltSchoolModel.getInstance().syncSchoolLogo(logo);
    }

    /**
     * 更新logo状态
     *
     * @param schoolId 学校id
     * @param status   状态
     */
    public void updateLogoStatus(String schoolId, String status) {
        Call<UpdateStatusBean> callback = RetrofitHelper.getDefault().createService(ISchoolService.class)
            .updateSchoolLogo(schoolId, status);
        callback.enqueue(new Callback<UpdateStatusBean>() {
            @Override
            public void onFailure(Call<UpdateStatusBean> call, Throwable t) {
                logoStatusLiveData.postValue(null);
                Utils.showToast(getApplication(), t.getMessage());
            }

            @Override
            public void onResponse(Call<UpdateStatusBean> call, Response<UpdateStatusBean> response) {
                if (!isResponseSuccessful(response)) {
                    onFailure(call, createResponseThrowable(response));
                    return;
                }
                UpdateStatusBean newStatus = response.body();
                // The server's details text is shown only when a body exists, while the bean,
                // which may be null, is posted either way.
                if (newStatus != null) {
                    Utils.showToast(getApplication(), newStatus.details);
                }
                logoStatusLiveData.postValue(newStatus);
            }
        });
    }
}
