/*
 * Pages through a user's visitor list twenty records at a time and publishes the parsed page, a
 * screen state and a has-more flag. refresh resets to page 1 and loadNextPage advances the page,
 * and both end in requestVisitors. Its callback parses the String body with Gson and sets the
 * state and the flag.
 */
package com.huawei.android.klt.me.space.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.me.bean.VisitorListBean;
import com.huawei.android.klt.me.service.IMeService;
import com.huawei.android.klt.widget.loading.SimpleStateView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MeSpaceVisitorListViewModel extends BaseViewModel {
    public MutableLiveData<SimpleStateView.State> stateLiveData = new MutableLiveData<>();
    public MutableLiveData<VisitorListBean> visitorListLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> hasMoreLiveData = new MutableLiveData<>();
    /**
     * One-based page number. loadNextPage increments it without any bound check, so callers rely
     * on hasMoreLiveData to stop paging.
     */
    public int page = 1;

    public void loadNextPage(String userId) {
        this.page++;
        requestVisitors(userId);
    }

    public void refresh(boolean showLoading, String userId) {
        if (showLoading) {
            this.stateLiveData.setValue(SimpleStateView.State.LOADING);
        }
        this.page = 1;
        requestVisitors(userId);
    }

    public void requestVisitors(String userId) {
        // The user id goes in as both the first and the last argument, with a fixed page size of
        // 20.
        RetrofitHelper.getDefault().createService(IMeService.class).getVisitorList(userId, this.page, 20, userId).enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                MeSpaceVisitorListViewModel.this.stateLiveData.setValue(SimpleStateView.State.ERROR);
                MeSpaceVisitorListViewModel.this.hasMoreLiveData.setValue(Boolean.FALSE);
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean hasMore;
                if (response.isSuccessful()) {
                    VisitorListBean visitorListBean = new Gson().fromJson(response.body(), VisitorListBean.class);
                    MeSpaceVisitorListViewModel.this.visitorListLiveData.setValue(visitorListBean);
                    VisitorListBean.DataBean dataBean = MeSpaceVisitorListViewModel.this.visitorListLiveData.getValue().data;
                    if (!(dataBean == null || dataBean.records == null || dataBean.records.size() == 0)) {
                        MeSpaceVisitorListViewModel.this.stateLiveData.setValue(SimpleStateView.State.NORMAL);
                        // Example: page 2 with totalPages 2 gives false; page 1 with totalPages 3
                        // gives true.
                        if (MeSpaceVisitorListViewModel.this.page >= dataBean.totalPages) {
                            hasMore = false;
                        } else {
                            hasMore = true;
                        }
                        MeSpaceVisitorListViewModel.this.hasMoreLiveData.setValue(Boolean.valueOf(hasMore));
                        return;
                    }
                    // An empty result on page 1 shows EMPTY. On later pages the state stays as it
                    // was and only paging stops.
                    if (MeSpaceVisitorListViewModel.this.page == 1) {
                        MeSpaceVisitorListViewModel.this.stateLiveData.setValue(SimpleStateView.State.EMPTY);
                        MeSpaceVisitorListViewModel.this.hasMoreLiveData.setValue(Boolean.FALSE);
                        return;
                    }
                    MeSpaceVisitorListViewModel.this.hasMoreLiveData.setValue(Boolean.FALSE);
                    return;
                }
                // An unsuccessful status also clears hasMore, so no further page is offered after
                // an error.
                MeSpaceVisitorListViewModel.this.stateLiveData.setValue(SimpleStateView.State.ERROR);
                MeSpaceVisitorListViewModel.this.hasMoreLiveData.setValue(Boolean.FALSE);
            }
        });
    }
}
