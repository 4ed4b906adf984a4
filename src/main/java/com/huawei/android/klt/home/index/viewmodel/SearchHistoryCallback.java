/*
 * Fills the view model's historyData from a history request. A successful response publishes its
 * body. A network failure or a non-2xx response publishes an empty SearchHistoryAndHot, so errors
 * still deliver an object. The viewModel field must be assigned before the call completes.
 */
package com.huawei.android.klt.home.index.viewmodel;

import com.huawei.android.klt.home.data.bean.SearchHistoryAndHot;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SearchHistoryCallback implements Callback<SearchHistoryAndHot> {
    SearchViewModel viewModel;

    @Override
    public void onFailure(Call<SearchHistoryAndHot> call, Throwable t) {
        viewModel.historyData.setValue(new SearchHistoryAndHot());
    }

    @Override
    public void onResponse(Call<SearchHistoryAndHot> call, Response<SearchHistoryAndHot> response) {
        if (response.isSuccessful()) {
            viewModel.historyData.setValue(response.body());
        } else {
            viewModel.historyData.setValue(new SearchHistoryAndHot());
        }
    }
}
