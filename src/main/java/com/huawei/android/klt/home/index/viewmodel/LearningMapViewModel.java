/*
 * Loads one page of learning-map data into mapData and reports failures to viewState as ERROR.
 * loadData decides whether the load is fresh. requestData then chooses the manual-update endpoint
 * or the general resource endpoint by updateType, each with an identical anonymous callback.
 * pageNum and pageSize are read when the request is built. Nothing in this class reads loadType
 * after writing it.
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

public class LearningMapViewModel extends BaseViewModel {

    /**
     * Page index for both endpoints; this class never advances it.
     */
    public int pageNum = 1;
    public int pageSize = 10;
    public int loadType = 0;
    public String searchKeyword = null;
    public KltLiveData<LearningMapBean> mapData = new KltLiveData<>();
    public KltLiveData<State> viewState = new KltLiveData<>();

    public LearningMapViewModel() {
    }

    /**
     * keepLoadType false means a fresh load: loadType is reset to 0 and LOADING is shown. With true, both
     * stay as they are, so pageNum must already point at the wanted page.
     */
    public void loadData(boolean keepLoadType, RequestManualUpdateBean requestManualUpdateBean) {
        if (!keepLoadType) {
            this.loadType = 0;
            this.viewState.setValue(State.LOADING);
        }
        requestData(requestManualUpdateBean);
    }

    public void requestData(RequestManualUpdateBean requestManualUpdateBean) {
        // "1" takes the manual-update endpoint with a fixed page size of 20 and ignores pageSize,
        // orderBy and mode. Any other updateType, null included, takes the resource endpoint.
        if ("1".equals(requestManualUpdateBean.updateType)) {
            RetrofitHelper.getDefault().createService(IHomeService.class)
                .getManualUpdateMoreLearningMap(requestManualUpdateBean.cardId, requestManualUpdateBean.pageDetailsUuid, "", this.pageNum, 20).enqueue(new Callback<LearningMapBean>() {
                    @Override
                    public void onFailure(Call<LearningMapBean> call, Throwable t) {
                        LearningMapViewModel.this.viewState.setValue(State.ERROR);
                    }

                    @Override
                    public void onResponse(Call<LearningMapBean> call, Response<LearningMapBean> response) {
                        if (response.isSuccessful()) {
                            // viewState is not moved out of LOADING here, and a 2xx response
                            // without a body publishes null to mapData.
                            LearningMapViewModel.this.mapData.setValue(response.body());
                        } else {
                            // A non-2xx response is treated like a network failure.
                            LearningMapViewModel.this.viewState.setValue(State.ERROR);
                        }
                    }
                });
        } else {
            RetrofitHelper.getDefault().createService(IHomeService.class)
                    .getLearningMapResource(requestManualUpdateBean.orderBy, this.pageNum, this.pageSize, requestManualUpdateBean.mode).enqueue(new Callback<LearningMapBean>() {
                @Override
                public void onFailure(Call<LearningMapBean> call, Throwable t) {
                    LearningMapViewModel.this.viewState.setValue(State.ERROR);
                }

                @Override
                public void onResponse(Call<LearningMapBean> call, Response<LearningMapBean> response) {
                    if (response.isSuccessful()) {
                        LearningMapViewModel.this.mapData.setValue(response.body());
                    } else {
                        LearningMapViewModel.this.viewState.setValue(State.ERROR);
                    }
                }
            });
        }
    }
}
