/*
 * Requests the papers available in an exam session so the user can switch to another one. The
 * result goes to switchPaperResult, and failures are only logged.
 */
package com.huawei.android.klt.exam.viewmodel;

import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.exam.bean.SelectTestDirectionBean;
import com.huawei.android.klt.exam.data.IExamService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the papers of an exam session, so another paper can be chosen. The server's answer is
 * posted whatever its code.
 */
public class ExamSessionViewModel extends BaseViewModel {
    private static final String TAG = "ExamSessionViewModel";

    public KltLiveData<SelectTestDirectionBean> switchPaperResult = new KltLiveData<>();

    /**
     * changed is passed to getSessionPapers unchanged, as its third argument.
     */
    public void switchPaper(String examId, String sessionId, int changed) {
        RetrofitHelper.getDefault().createService(IExamService.class)
            .getSessionPapers(examId, sessionId, changed)
            .enqueue(new Callback<SelectTestDirectionBean>() {
                @Override
                public void onResponse(Call<SelectTestDirectionBean> call, Response<SelectTestDirectionBean> response) {
                    // An unsuccessful status or an empty body posts nothing, so switchPaperResult
                    // keeps its last value and the screen gets no signal.
                    if (response.isSuccessful() && response.body() != null) {
                        switchPaperResult.postValue(response.body());
                    } else {
                        LogTool.error(TAG, "switchPaper code:" + response.code());
                    }
                }

                @Override
                public void onFailure(Call<SelectTestDirectionBean> call, Throwable t) {
                    LogTool.error(TAG, "switchPaper onFailure:" + t.getMessage());
                }
            });
    }
}
