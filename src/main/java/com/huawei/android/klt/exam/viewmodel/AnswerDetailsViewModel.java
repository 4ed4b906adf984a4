/*
 * Fetches the answered paper of one exam result in the background and publishes the outcome
 * through two LiveData fields. loadAnswerDetails first sets loadState to LOADING, and the Retrofit
 * callback then either posts NORMAL together with the details or posts an error state. Screens
 * observe answerDetails for content and loadState for the state view.
 */
package com.huawei.android.klt.exam.viewmodel;

import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.exam.bean.AnswerDetailsBean;
import com.huawei.android.klt.exam.data.IExamService;
import com.huawei.android.klt.widget.loading.SimpleStateView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the answered paper of one exam result. loadState goes LOADING, then NORMAL with the
 * details, SERVER_ERROR for an unsuccessful HTTP answer or ERROR when the request fails.
 */
public class AnswerDetailsViewModel extends BaseViewModel {
    private static final String TAG = "AnswerDetailsViewModel";

    /**
     * Set only on success; a failed load leaves the last posted details in place.
     */
    public KltLiveData<AnswerDetailsBean> answerDetails = new KltLiveData<>();
    public KltLiveData<SimpleStateView.State> loadState = new KltLiveData<>();

    public void loadAnswerDetails(String examResultId) {
        // Posted before the request is sent, so the loading view shows until one of the callbacks
        // replaces it.
        loadState.postValue(SimpleStateView.State.LOADING);
        RetrofitHelper.getDefault().createService(IExamService.class)
            .getAnswerDetails(examResultId)
            .enqueue(new Callback<AnswerDetailsBean>() {
                @Override
                public void onResponse(Call<AnswerDetailsBean> call, Response<AnswerDetailsBean> response) {
                    // A successful HTTP status with an empty body counts as a server error,
                    // because there is nothing to show.
                    if (response.isSuccessful() && response.body() != null) {
                        loadState.postValue(SimpleStateView.State.NORMAL);
                        answerDetails.postValue(response.body());
                    } else {
                        LogTool.error(TAG, "loadAnswerDetails code:" + response.code());
                        loadState.postValue(SimpleStateView.State.SERVER_ERROR);
                    }
                }

                @Override
                public void onFailure(Call<AnswerDetailsBean> call, Throwable t) {
                    LogTool.error(TAG, "loadAnswerDetails onFailure:" + t.getMessage());
                    loadState.postValue(SimpleStateView.State.ERROR);
                }
            });
    }
}
