/*
 * Loads pages of exam vouchers for a configured card and publishes them as a LearningMapBean in
 * voucherData, with errors in stateData. refreshVouchers resets loadMode and shows loading unless
 * it is loading more, then calls requestVouchers. requestVouchers calls the manual-update
 * learning-map endpoint when updateType is "1" and the exam-ticket endpoint otherwise.
 */
package com.huawei.android.klt.home.index.viewmodel;

import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.home.data.IHomeService;
import com.huawei.android.klt.home.data.bean.LearningMapBean;
import com.huawei.android.klt.home.data.bean.RequestManualUpdateBean;
import com.huawei.android.klt.widget.loading.SimpleStateView.State;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 考试券 viewmodel
 */
public class ExamVouchersViewModel extends BaseViewModel {
    public int pageNum = 1;
    public int pageSize9 = 10;
    /**
     * Reset to 0 on a fresh load; it is not read anywhere else in this class.
     */
    public int loadMode = 0;
    /**
     * Not read anywhere in this class.
     */
    public String keyword = null;
    // 考试券列表数据
    public KltLiveData<LearningMapBean> voucherData = new KltLiveData<>();
    // 页面状态值
    public KltLiveData<State> stateData = new KltLiveData<>();

    /**
     * 加载考试券
     *
     * @param isLoading         是否加载更多
     * @param updateRequestBean 配置中心数据
     */
    public void refreshVouchers(boolean isLoading, RequestManualUpdateBean updateRequestBean) {
        // On load-more, the current screen state stays as it is, and pageNum must already have
        // been advanced by the caller.
        if (!isLoading) {
            loadMode = 0;
            stateData.setValue(State.LOADING);
        }
        requestVouchers(updateRequestBean);
    }

    /**
     * 考试券请求
     *
     * @param updateRequestBean 配置中心数据
     */
    public void requestVouchers(RequestManualUpdateBean updateRequestBean) {
        final Call<LearningMapBean> call;
        // The manual branch requests 20 items per page with an empty status and ignores pageSize9.
        // The other branch uses pageSize9 (10) and the configured orderBy.
        if ("1".equals(updateRequestBean.updateType)) {
            call = RetrofitHelper.getDefault().createService(IHomeService.class)
                    .getManualUpdateMoreLearningMap(updateRequestBean.cardId, updateRequestBean.pageDetailsUuid, "", pageNum, 20);
        } else {
            call = RetrofitHelper.getDefault().createService(IHomeService.class)
                    .getExamTicketResource(updateRequestBean.orderBy, pageNum, pageSize9);
        }

        call.enqueue(new Callback<LearningMapBean>() {
            @Override
            public void onFailure(Call<LearningMapBean> call, Throwable t) {
                stateData.setValue(State.ERROR);
            }

            @Override
            public void onResponse(Call<LearningMapBean> call, Response<LearningMapBean> response) {
                if (response.isSuccessful()) {
                    // A successful response is published as is, even when the body is null, and no
                    // empty or normal state is set here.
                    voucherData.setValue(response.body());
                } else {
                    stateData.setValue(State.ERROR);
                }
            }
        });
    }
}
