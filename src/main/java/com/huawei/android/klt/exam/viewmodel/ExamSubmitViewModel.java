/*
 * Sends the answer save, answer hand-in and screen-switch report requests, each through a
 * ResultCallback that posts the server's body to the LiveData belonging to that call. Because each
 * kind of request has its own LiveData, an observer knows which call answered. Every request
 * failure, and every unsuccessful or empty response, goes to the shared loadState as ERROR
 * instead.
 */
package com.huawei.android.klt.exam.viewmodel;

import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.exam.bean.CutScreenBean;
import com.huawei.android.klt.exam.data.IExamService;
import com.huawei.android.klt.widget.loading.SimpleStateView;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Saves and hands in answers and reports screen switches. Every server answer is posted, whatever
 * its code, so the screen can show the message; a failed request only sets loadState to ERROR.
 */
public class ExamSubmitViewModel extends BaseViewModel {
    private static final String TAG = "ExamSubmitViewModel";

    /**
     * Fed by submitAnswers, forceSubmitResult by forceSubmit and cutScreenResult by
     * uploadCutScreen; all three hold the same bean type.
     */
    public KltLiveData<CutScreenBean> submitResult = new KltLiveData<>();
    public KltLiveData<CutScreenBean> forceSubmitResult = new KltLiveData<>();
    public KltLiveData<CutScreenBean> cutScreenResult = new KltLiveData<>();
    public KltLiveData<SimpleStateView.State> loadState = new KltLiveData<>();

    /**
     * Saves (flag 0 in the body) or hands in (flag 1) the answers.
     */
    public void submitAnswers(RequestBody request) {
        getService().submitAnswers(request).enqueue(new ResultCallback(submitResult, "submitAnswers"));
    }

    /**
     * Hands the paper in because the screen-switch limit was passed.
     */
    public void forceSubmit(RequestBody request) {
        // Uses the same endpoint as submitAnswers; only the LiveData that receives the answer
        // differs, so the screen can react to a forced hand-in separately.
        getService().submitAnswers(request).enqueue(new ResultCallback(forceSubmitResult, "forceSubmit"));
    }

    public void uploadCutScreen(String examResultId, int switchCount) {
        getService().uploadCutScreen(examResultId, switchCount)
            .enqueue(new ResultCallback(cutScreenResult, "uploadCutScreen"));
    }

    private IExamService getService() {
        return RetrofitHelper.getDefault().createService(IExamService.class);
    }

    /**
     * An inner, non-static class, so it can post to the outer loadState and log with TAG.
     */
    private class ResultCallback implements Callback<CutScreenBean> {
        private final KltLiveData<CutScreenBean> target;
        private final String name;

        ResultCallback(KltLiveData<CutScreenBean> target, String name) {
            this.target = target;
            this.name = name;
        }

        @Override
        public void onResponse(Call<CutScreenBean> call, Response<CutScreenBean> response) {
            // A body is posted whatever its own code, so the body's code and message are left to
            // the observer to check.
            if (response.isSuccessful() && response.body() != null) {
                target.postValue(response.body());
            } else {
                LogTool.error(TAG, name + " code:" + response.code());
                loadState.postValue(SimpleStateView.State.ERROR);
            }
        }

        @Override
        public void onFailure(Call<CutScreenBean> call, Throwable t) {
            LogTool.error(TAG, name + " onFailure:" + t.getMessage());
            loadState.postValue(SimpleStateView.State.ERROR);
        }
    }
}
