/*
 * Backs the exam record page, which shows exam information at the top and a paged list of result
 * records below it. loadExamInfo and loadRecordList are separate requests, each posting its own
 * LiveData, and both report failures through the shared stateData. The screen controls paging: it
 * sets page and loadType before calling loadRecordList and reads them back when recordListData
 * arrives. getTimesLimit is a pure helper that reads the attempt limit from the exam's rules.
 */
package com.huawei.android.klt.exam.viewmodel;

import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.exam.bean.ExamDetailBean;
import com.huawei.android.klt.exam.bean.ExamResultsListBean;
import com.huawei.android.klt.exam.bean.ExamRuleBean;
import com.huawei.android.klt.exam.data.IExamService;
import com.huawei.android.klt.widget.loading.SimpleStateView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the exam shown at the head of the record page and its result records page by page. page
 * starts at 1; the screen advances it and sets loadType (0 first load, 1 refresh, 2 load more).
 */
public class ExamRecordViewModel extends BaseViewModel {
    private static final String TAG = "ExamRecordViewModel";
    /**
     * The ruleType that marks the rule limiting how many attempts are allowed.
     */
    private static final int RULE_TIMES_LIMIT = 1;

    /**
     * The page sent with the next loadRecordList call; this class never changes it.
     */
    public int page = 1;
    public int loadType = 0;

    public KltLiveData<ExamDetailBean> examInfoData = new KltLiveData<>();
    public KltLiveData<ExamResultsListBean> recordListData = new KltLiveData<>();
    /**
     * Both requests write to this field, so a failure in either one shows the error state.
     */
    public KltLiveData<SimpleStateView.State> stateData = new KltLiveData<>();

    /**
     * A refresh keeps the content on screen; the first load shows the loading state.
     */
    public void loadExamInfo(boolean isRefresh, String examId) {
        if (!isRefresh) {
            stateData.postValue(SimpleStateView.State.LOADING);
        }
        getService().getExamDetail(examId).enqueue(new Callback<ExamDetailBean>() {
            @Override
            public void onResponse(Call<ExamDetailBean> call, Response<ExamDetailBean> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // On success nothing is posted to stateData, so the state stays as it was last
                    // posted.
                    examInfoData.postValue(response.body());
                } else {
                    LogTool.error(TAG, "loadExamInfo code:" + response.code());
                    stateData.postValue(SimpleStateView.State.ERROR);
                }
            }

            @Override
            public void onFailure(Call<ExamDetailBean> call, Throwable t) {
                LogTool.error(TAG, "loadExamInfo onFailure:" + t.getMessage());
                stateData.postValue(SimpleStateView.State.ERROR);
            }
        });
    }

    public void loadRecordList(String examId) {
        // Reads page when the call is made, so the screen must set page before calling.
        getService().getExamResults(examId, page, pageSize).enqueue(new Callback<ExamResultsListBean>() {
            @Override
            public void onResponse(Call<ExamResultsListBean> call, Response<ExamResultsListBean> response) {
                if (response.isSuccessful() && response.body() != null) {
                    recordListData.postValue(response.body());
                } else {
                    LogTool.error(TAG, "loadRecordList code:" + response.code());
                    stateData.postValue(SimpleStateView.State.ERROR);
                }
            }

            @Override
            public void onFailure(Call<ExamResultsListBean> call, Throwable t) {
                LogTool.error(TAG, "loadRecordList onFailure:" + t.getMessage());
                stateData.postValue(SimpleStateView.State.ERROR);
            }
        });
    }

    /**
     * The allowed number of attempts from the exam's times-limit rule; "" when it has none.
     */
    public String getTimesLimit(List<ExamRuleBean> examRuleList) {
        // The first matching rule wins, and null entries are skipped; for example, rules of type 2
        // and then type 1 with value "3" give "3".
        if (examRuleList != null) {
            for (ExamRuleBean rule : examRuleList) {
                if (rule != null && rule.ruleType == RULE_TIMES_LIMIT) {
                    return rule.ruleValue == null ? "" : rule.ruleValue;
                }
            }
        }
        return "";
    }

    /**
     * Builds the service anew on each call, so this class stores no service.
     */
    private IExamService getService() {
        return RetrofitHelper.getDefault().createService(IExamService.class);
    }
}
