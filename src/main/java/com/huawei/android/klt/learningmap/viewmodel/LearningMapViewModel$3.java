package com.huawei.android.klt.learningmap.viewmodel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.data.bean.CommonBean;
import com.huawei.android.klt.data.bean.learningmap.MapListData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for the next map-list page. It advances page after every parsed response, including an
 * empty one.
 */
class LearningMapViewModel$3 implements Callback<String> {
    public LearningMapViewModel model;

    @Override
    public void onFailure(Call call, Throwable e) {
        model.mapList.postValue(null);
        Utils.showToast(model.getApplication(), e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (!response.isSuccessful()) {
            model.mapList.postValue(null);
            Utils.showToast(model.getApplication(), LearningMapViewModel.pageLoadErrorMessage(model, response));
            return;
        }
        try {
            CommonBean<MapListData> result = new Gson().fromJson((String) response.body(),
                new TypeToken<CommonBean<MapListData>>() {
                }.getType());
            model.mapList.postValue(result.data);
            // From page 2, any parsed response sets page to 3, even when the list is empty.
            model.page++;
        } catch (Exception e) {
            onFailure(call, e);
        }
    }
}
