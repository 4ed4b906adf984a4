/*
 * Requests a count for the current school from the review service and publishes the response body
 * through reViewCountLiveData. The school id is read from SchoolManager each time loadReViewCount
 * runs. A non-success status or a network error posts null without logging, so observers must
 * treat null as a failed load.
 */
package com.huawei.android.klt.manage.viewmodel;

import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.data.bean.school.JoinReViewCountBean;
import com.huawei.android.klt.data.service.ReviewApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReViewCountViewModel extends BaseViewModel {
    public KltLiveData<JoinReViewCountBean> reViewCountLiveData;

    public ReViewCountViewModel() {
        reViewCountLiveData = new KltLiveData<>();
    }

    public void loadReViewCount() {
        ReviewApi api = RetrofitHelper.getDefault().createService(ReviewApi.class);
        // Each call issues a new asynchronous request, so overlapping calls each post their own
        // result in whatever order they complete.
        api.getInvitationCount(SchoolManager.getInstance().getSchoolId())
                .enqueue(new Callback<JoinReViewCountBean>() {
                    @Override
                    public void onResponse(Call<JoinReViewCountBean> call, Response<JoinReViewCountBean> response) {
                        if (!isResponseSuccessful(response)) {
                            onFailure(call, createResponseThrowable(response));
                            return;
                        }
                        reViewCountLiveData.postValue(response.body());
                    }

                    @Override
                    public void onFailure(Call<JoinReViewCountBean> call, Throwable t) {
                        reViewCountLiveData.postValue(null);
                    }
                });
    }

}
