package com.huawei.android.klt.exam.viewmodel;

import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.exam.bean.ExamListBean;
import com.huawei.android.klt.exam.data.IExamService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the first page of the user's exams and publishes the whole answer; the screen reads its
 * code before using the records.
 */
public class ExamListViewModel extends BaseViewModel {
    private static final String TAG = "ExamListViewModel";
    private static final int FIRST_PAGE = 1;
    private static final int PAGE_SIZE = 20;

    public KltLiveData<ExamListBean> examListData = new KltLiveData<>();

    public void loadExamList() {
        RetrofitHelper.getDefault().createService(IExamService.class)
            .getExamList(FIRST_PAGE, PAGE_SIZE)
            .enqueue(new Callback<ExamListBean>() {
                @Override
                public void onResponse(Call<ExamListBean> call, Response<ExamListBean> response) {
                    // A failed or empty answer is not posted, so the screen keeps what it shows.
                    if (response.isSuccessful() && response.body() != null) {
                        examListData.postValue(response.body());
                    } else {
                        LogTool.error(TAG, "loadExamList code:" + response.code());
                    }
                }

                @Override
                public void onFailure(Call<ExamListBean> call, Throwable t) {
                    LogTool.error(TAG, "loadExamList onFailure:" + t.getMessage());
                }
            });
    }
}
