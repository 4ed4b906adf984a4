/*
 * Retrofit callback for a clear-history request. A successful response body is published to the
 * view model's clearHistoryResult. A network failure or a non-2xx response shows a toast through
 * the application context instead. The viewModel field must be set before the call completes.
 */
package com.huawei.android.klt.home.index.viewmodel;

import com.huawei.android.klt.home.data.bean.SearchHistoryAndHot;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.custom.Prompt;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ClearHistoryCallback implements Callback<SearchHistoryAndHot> {
    SearchViewModel viewModel;

    @Override
    public void onFailure(Call<SearchHistoryAndHot> call, Throwable t) {
        KltToast.makeTextWithPrompt(viewModel.getApplication(),
            "清除历史搜索失败", Prompt.NORMAL).show();
    }

    @Override
    public void onResponse(Call<SearchHistoryAndHot> call, Response<SearchHistoryAndHot> response) {
        if (response.isSuccessful()) {
            // The body is published as it is, so a successful response without a body sets null.
            viewModel.clearHistoryResult.setValue(response.body());
        } else {
            KltToast.makeTextWithPrompt(viewModel.getApplication(),
                "清除历史搜索失败", Prompt.NORMAL).show();
        }
    }
}
