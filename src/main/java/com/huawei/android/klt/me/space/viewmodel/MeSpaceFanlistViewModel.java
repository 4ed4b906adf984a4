/*
 * Pages through a user's follows or fans list and publishes the results to LiveData for a screen
 * to observe. Callers set the user id and the type with the setters, then call refresh to load
 * page 1 or loadNextPage to move forward. loadData picks loadFollows or loadFans by type. Each
 * response callback stores the body in fanlistLiveData and switches stateLiveData to NORMAL, EMPTY
 * or ERROR. On a non-empty page it also records the server's page count in totalPages, which
 * loadNextPage reads to decide whether another request may be sent.
 */
package com.huawei.android.klt.me.space.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.me.bean.FanlistBean;
import com.huawei.android.klt.me.service.IMeService;
import com.huawei.android.klt.widget.loading.SimpleStateView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MeSpaceFanlistViewModel extends BaseViewModel {
    public MutableLiveData<SimpleStateView.State> stateLiveData = new MutableLiveData<>();
    public MutableLiveData<FanlistBean> fanlistLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> hasMoreLiveData = new MutableLiveData<>();
    /**
     * One-based page number; refresh resets it to 1 and loadNextPage increments it before
     * requesting, so it names the page most recently requested.
     */
    public int page = 1;
    public int pageSize = 20;
    /**
     * Stays 0 until a non-empty response arrives, so calling loadNextPage before any successful
     * load only reports that there is no more data.
     */
    public int totalPages;
    public String userId;
    /**
     * Selects the endpoint in loadData: 3 for follows, 4 for fans.
     */
    public int type;

    /**
     * Type 3 requests follows and type 4 requests fans; any other type sends no request and leaves
     * every LiveData unchanged.
     */
    public final void loadData() {
        LogTool.log("MeSpaceFanlistFragment:", "" + this.type);
        if (this.type == 3) {
            loadFollows();
        }
        if (this.type == 4) {
            loadFans();
        }
    }

    public void loadNextPage() {
        // Example: with page 2 and totalPages 3, page becomes 3 and a request is sent; with page 3
        // and totalPages 3, nothing is requested and hasMoreLiveData becomes false.
        if (this.page < this.totalPages) {
            this.page++;
            loadData();
            return;
        }
        this.hasMoreLiveData.setValue(Boolean.FALSE);
    }

    public void refresh(boolean showLoading) {
        // When showLoading is false the current state stays until the response sets NORMAL, EMPTY
        // or ERROR.
        if (showLoading) {
            this.stateLiveData.setValue(SimpleStateView.State.LOADING);
        }
        this.page = 1;
        loadData();
    }

    public void loadFollows() {
        RetrofitHelper.getDefault().createService(IMeService.class).getFocusList(this.userId, this.page, this.pageSize).enqueue(new Callback<FanlistBean>() {
            @Override
            public void onFailure(Call<FanlistBean> call, Throwable t) {
                MeSpaceFanlistViewModel.this.stateLiveData.setValue(SimpleStateView.State.ERROR);
            }

            @Override
            public void onResponse(Call<FanlistBean> call, Response<FanlistBean> response) {
                if (response.isSuccessful()) {
                    // The body is published before it is inspected, so observers receive it even
                    // when it holds no records.
                    MeSpaceFanlistViewModel.this.fanlistLiveData.setValue(response.body());
                    FanlistBean.DataBean dataBean = MeSpaceFanlistViewModel.this.fanlistLiveData.getValue().data;
                    // A null data, null records or zero records all count as EMPTY, on later pages
                    // too; totalPages and hasMoreLiveData keep their previous values in that case.
                    if (!(dataBean == null || dataBean.records == null || dataBean.records.size() == 0)) {
                        MeSpaceFanlistViewModel.this.stateLiveData.setValue(SimpleStateView.State.NORMAL);
                        MeSpaceFanlistViewModel model = MeSpaceFanlistViewModel.this;
                        model.totalPages = model.fanlistLiveData.getValue().data.pageCount;
                        // True while the current page is below pageCount: page 1 of 3 gives true,
                        // page 3 of 3 gives false.
                        MeSpaceFanlistViewModel.this.hasMoreLiveData.setValue(Boolean.valueOf(MeSpaceFanlistViewModel.this.page < MeSpaceFanlistViewModel.this.totalPages));
                        return;
                    }
                    MeSpaceFanlistViewModel.this.stateLiveData.setValue(SimpleStateView.State.EMPTY);
                    return;
                }
                // An unsuccessful HTTP status gives the same ERROR state as a network failure.
                MeSpaceFanlistViewModel.this.stateLiveData.setValue(SimpleStateView.State.ERROR);
            }
        });
    }

    public void loadFans() {
        RetrofitHelper.getDefault().createService(IMeService.class).getFansList(this.userId, this.page, this.pageSize).enqueue(new Callback<FanlistBean>() {
            @Override
            public void onFailure(Call<FanlistBean> call, Throwable t) {
                MeSpaceFanlistViewModel.this.stateLiveData.setValue(SimpleStateView.State.ERROR);
            }

            @Override
            public void onResponse(Call<FanlistBean> call, Response<FanlistBean> response) {
                if (response.isSuccessful()) {
                    MeSpaceFanlistViewModel.this.fanlistLiveData.setValue(response.body());
                    FanlistBean value = MeSpaceFanlistViewModel.this.fanlistLiveData.getValue();
                    // Unlike loadFollows, this also checks the whole bean for null before reading
                    // its data.
                    if (!(value == null || value.data == null || value.data.records == null || value.data.records.size() == 0)) {
                        MeSpaceFanlistViewModel model = MeSpaceFanlistViewModel.this;
                        model.totalPages = model.fanlistLiveData.getValue().data.pageCount;
                        MeSpaceFanlistViewModel.this.stateLiveData.setValue(SimpleStateView.State.NORMAL);
                        MeSpaceFanlistViewModel.this.hasMoreLiveData.setValue(Boolean.valueOf(MeSpaceFanlistViewModel.this.page < MeSpaceFanlistViewModel.this.totalPages));
                        return;
                    }
                    MeSpaceFanlistViewModel.this.stateLiveData.setValue(SimpleStateView.State.EMPTY);
                    return;
                }
                MeSpaceFanlistViewModel.this.stateLiveData.setValue(SimpleStateView.State.ERROR);
            }
        });
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
