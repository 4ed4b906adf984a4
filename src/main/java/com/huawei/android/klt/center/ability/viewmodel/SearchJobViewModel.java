/*
 * Loads job positions ten per page and exposes the reply, a page state, the total count and
 * whether more pages exist. currentPage and totalPages are shared by all the methods. refresh
 * resets to page 1, loadNextPage advances the page before loading, and handleLoadFailure rolls a
 * failed later page back so it can be requested again.
 */
package com.huawei.android.klt.center.ability.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.huawei.android.klt.center.bean.PositionListBean;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.widget.loading.SimpleStateView;

import com.huawei.android.klt.center.entry.service.AbilityApi;
import com.huawei.android.klt.core.http.RetrofitHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 工种列表查询 VM 逻辑层
 */
public class SearchJobViewModel extends BaseViewModel {
    public KltLiveData<PositionListBean> positionData = new KltLiveData<>();
    public MutableLiveData<SimpleStateView.State> state = new MutableLiveData<>();
    public MutableLiveData<Boolean> hasMore = new MutableLiveData<>();
    public MutableLiveData<Integer> total = new MutableLiveData<>();
    /**
     * Stays zero until a NORMAL reply arrives, so loadNextPage does nothing before the first
     * successful load.
     */
    public int totalPages;
    public int currentPage = 1;

    public void loadPositions() {
        RetrofitHelper.getDefault().createService(AbilityApi.class).getPositionList(currentPage, 10).enqueue(new Callback<PositionListBean>() {
            @Override public void onFailure(Call<PositionListBean> call, Throwable t) {
                handleLoadFailure();
            }

            @Override public void onResponse(Call<PositionListBean> call, Response<PositionListBean> response) {
                if (!response.isSuccessful()) {
                    handleLoadFailure();
                    return;
                }

                // Every successful HTTP body is published, including ones whose resultCode maps to
                // an error state and ones that hold no records.
                positionData.setValue(response.body());
                SimpleStateView.State errorState = null;
                if (positionData.getValue() != null) {
                    errorState = SimpleStateView.stateForCode(positionData.getValue().resultCode);
                }

                if (errorState != null) {
                    state.setValue(errorState);
                    hasMore.setValue(false);
                    return;
                }

                PositionListBean.DataBean data = positionData.getValue() == null ? null : positionData.getValue().data;
                if (data == null || data.positionsResDto == null || data.positionsResDto.records == null || data.positionsResDto.records.size() == 0) {
                    state.setValue(SimpleStateView.State.EMPTY);
                    hasMore.setValue(false);
                    return;
                }

                state.setValue(SimpleStateView.State.NORMAL);
                total.setValue(data.positionsResDto.total);
                totalPages = data.positionsResDto.pages;
                // For example, page 2 of 3 gives true and page 3 of 3 gives false.
                hasMore.setValue(currentPage < totalPages);

            }
        });
    }

    public void loadNextPage() {
        if (currentPage < totalPages) {
            currentPage++;
            loadPositions();
        }
    }

    public final void handleLoadFailure() {
        // A failed first page shows ERROR. A failed later page leaves the shown list alone, undoes
        // the increment from loadNextPage and keeps hasMore true; for example, a failure on page 3
        // sets currentPage back to 2.
        if (currentPage == 1) state.setValue(SimpleStateView.State.ERROR);
        else {
            hasMore.setValue(true);
            currentPage--;
        }
    }

    public void refresh(boolean isDisplayState) {
        // With isDisplayState false, page 1 reloads without switching to LOADING, and hasMore and
        // the current view are left as they are.
        if (isDisplayState) {
            hasMore.setValue(true);
            state.setValue(SimpleStateView.State.LOADING);
        }
        currentPage = 1;
        loadPositions();
    }
}
