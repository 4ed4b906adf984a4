/*
 * Fetches one exam's detail and publishes only its data part through examDetailData. Every failure
 * path only writes to the log, so observers are not told about errors.
 */
package com.huawei.android.klt.exam.viewmodel;

import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.exam.bean.ExamDetailBean;
import com.huawei.android.klt.exam.bean.ExamDataBean;
import com.huawei.android.klt.exam.data.IExamService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads one exam's detail and publishes the exam itself; a failed answer is only logged.
 */
public class ExamDetailViewModel extends BaseViewModel {
    private static final String TAG = "ExamDetailViewModel";

    /**
     * Holds body.data rather than the whole response, so observers never see the wrapper or its
     * code.
     */
    public KltLiveData<ExamDataBean> examDetailData = new KltLiveData<>();

    public void loadExamDetail(String examId) {
        RetrofitHelper.getDefault().createService(IExamService.class)
            .getExamDetail(examId)
            .enqueue(new Callback<ExamDetailBean>() {
                @Override
                public void onResponse(Call<ExamDetailBean> call, Response<ExamDetailBean> response) {
                    ExamDetailBean body = response.body();
                    // The body and its data must both be present; in every other case nothing is
                    // posted and the previous value stays.
                    if (response.isSuccessful() && body != null && body.data != null) {
                        examDetailData.postValue(body.data);
                    } else {
                        LogTool.error(TAG, "loadExamDetail code:" + response.code());
                    }
                }

                @Override
                public void onFailure(Call<ExamDetailBean> call, Throwable t) {
                    LogTool.error(TAG, "loadExamDetail onFailure:" + t.getMessage());
                }
            });
    }
}
