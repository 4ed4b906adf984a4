/*
 * Retrofit callback for the map detail request that writes its outcome into the MapDetailViewModel
 * held in viewModel. That field must be set before the call completes.
 */
package com.huawei.android.klt.center.studymap.viewmodel;

import com.google.gson.Gson;
import com.huawei.android.klt.center.bean.LearningMapBean;
import com.huawei.android.klt.widget.loading.SimpleStateView;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MapDetailCallback implements Callback<String> {

    public MapDetailViewModel viewModel;

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // 请求详情异常
        MapDetailViewModel.notifyError(viewModel);
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (!response.isSuccessful()) {
            // 请求详情异常
            MapDetailViewModel.notifyError(viewModel);
            return;
        }

        try {
            // The detail is nested twice: the top-level data object carries its own data field.
            // That field's text is then parsed by Gson into a LearningMapBean.
            JSONObject jsonObject = new JSONObject(response.body());
            JSONObject dataJson = jsonObject.getJSONObject("data");
            // State is set to NORMAL before the inner parse; if that parse throws, the catch
            // switches it to ERROR.
            viewModel.stateData.setValue(SimpleStateView.State.NORMAL);
            LearningMapBean data = new Gson().fromJson(dataJson.getString("data"), LearningMapBean.class);
            viewModel.detailData.postValue(data);
        } catch (Exception e) {
            // 解析详情异常
            MapDetailViewModel.notifyError(viewModel);
        }

    }
}
