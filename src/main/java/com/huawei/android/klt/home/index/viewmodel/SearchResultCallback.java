/*
 * Retrofit callback for a portal search. Every response, successful or not, goes to
 * SearchViewModel.handleSearchResponse, with this callback's searchType passed as the category. A
 * network failure sets ERROR and clears hasMoreTasks when the view model's own searchType is 2.
 * Both fields must be set before the call completes.
 */
package com.huawei.android.klt.home.index.viewmodel;

import com.huawei.android.klt.home.data.bean.PortalSearchBean;
import com.huawei.android.klt.widget.loading.SimpleStateView.State;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SearchResultCallback implements Callback<PortalSearchBean> {
    int searchType;
    SearchViewModel viewModel;

    @Override
    public void onFailure(Call<PortalSearchBean> call, Throwable t) {
        if (viewModel.searchType == 2) {
            viewModel.hasMoreTasks.setValue(Boolean.FALSE);
        }
        viewModel.viewState.setValue(State.ERROR);
    }

    @Override
    public void onResponse(Call<PortalSearchBean> call, Response<PortalSearchBean> response) {
        viewModel.handleSearchResponse(response, searchType);
    }
}
