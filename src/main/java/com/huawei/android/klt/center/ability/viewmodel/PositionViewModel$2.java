package com.huawei.android.klt.center.ability.viewmodel;

import com.huawei.android.klt.center.R;
import com.huawei.android.klt.center.bean.AddPositionBean;
import com.huawei.android.klt.widget.custom.KltToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Success publishes the body, possibly null, to addResult. Both error paths show the same
 * add-failed toast and leave addResult unchanged.
 */
class PositionViewModel$2 implements Callback<AddPositionBean> {
    public PositionViewModel viewModel;

    @Override
    public void onFailure(Call<AddPositionBean> call, Throwable t) {
        KltToast.makeText(viewModel.getApplication(), PositionViewModel.getResourcesForFailure(viewModel).getString(R.string.center_add_study_failed)).show();
    }

    @Override
    public void onResponse(Call<AddPositionBean> call, Response<AddPositionBean> response) {
        if (response.isSuccessful()) {
            viewModel.addResult.setValue(response.body());
        } else {
            KltToast.makeText(viewModel.getApplication(), PositionViewModel.getResourcesForError(viewModel).getString(R.string.center_add_study_failed)).show();
        }
    }
}
