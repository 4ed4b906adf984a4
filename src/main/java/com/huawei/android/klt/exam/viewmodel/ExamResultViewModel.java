/*
 * Loads one exam result and publishes it through resultData, with stateData carrying the loading
 * and error states. The screen sets loadType before calling loadResult, so that when the result
 * arrives it can tell a first load from a refresh. A result is published only when the HTTP call
 * succeeds and the body's own code is 200.
 */
package com.huawei.android.klt.exam.viewmodel;

import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.exam.bean.ExamResultBean;
import com.huawei.android.klt.exam.data.IExamService;
import com.huawei.android.klt.widget.loading.SimpleStateView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads one exam result. loadType is 0 for the first load and 1 for a pull-to-refresh; the screen
 * sets it and reads it when the result arrives.
 */
public class ExamResultViewModel extends BaseViewModel {
    private static final String TAG = "ExamResultViewModel";

    /**
     * This class only stores the value; it never reads or changes it.
     */
    public int loadType = 0;

    public KltLiveData<ExamResultBean> resultData = new KltLiveData<>();
    public KltLiveData<SimpleStateView.State> stateData = new KltLiveData<>();

    /**
     * A refresh keeps the content on screen; the first load shows the loading state.
     */
    public void loadResult(boolean isRefresh, String examResultId) {
        // A refresh skips LOADING, so the content already on screen stays visible until the new
        // result or an error arrives.
        if (!isRefresh) {
            stateData.postValue(SimpleStateView.State.LOADING);
        }
        RetrofitHelper.getDefault().createService(IExamService.class)
            .getExamResult(examResultId)
            .enqueue(new Callback<ExamResultBean>() {
                @Override
                public void onResponse(Call<ExamResultBean> call, Response<ExamResultBean> response) {
                    ExamResultBean body = response.body();
                    // A body whose code is not 200 goes to the error branch and is never posted,
                    // so the screen cannot show its message.
                    if (response.isSuccessful() && body != null && body.code == 200) {
                        resultData.postValue(body);
                    } else {
                        // The logged code is the HTTP status, not body.code.
                        LogTool.error(TAG, "loadResult code:" + response.code());
                        stateData.postValue(SimpleStateView.State.ERROR);
                    }
                }

                @Override
                public void onFailure(Call<ExamResultBean> call, Throwable t) {
                    LogTool.error(TAG, "loadResult onFailure:" + t.getMessage());
                    stateData.postValue(SimpleStateView.State.ERROR);
                }
            });
    }
}
