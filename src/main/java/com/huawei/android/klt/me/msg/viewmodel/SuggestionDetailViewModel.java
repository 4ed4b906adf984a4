/*
 * Loads one feedback item. loadDetail sets LOADING and fetches the raw JSON string through
 * IMeService. On success it publishes the data object before switching to NORMAL, so observers of
 * state find detail already set.
 */
package com.huawei.android.klt.me.msg.viewmodel;

import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.me.service.IMeService;
import com.huawei.android.klt.widget.loading.SimpleStateView;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 意见反馈详情：detail 为接口 data 对象，state 为页面状态
 */
public class SuggestionDetailViewModel extends BaseViewModel {
    public KltLiveData<SimpleStateView.State> state = new KltLiveData<>();
    public KltLiveData<JSONObject> detail = new KltLiveData<>();

    public void loadDetail(String suggestId) {
        state.setValue(SimpleStateView.State.LOADING);
        RetrofitHelper.getDefault().createService(IMeService.class).getFeedbackDetail(suggestId)
            .enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // An HTTP error or a null body both end in ERROR, and detail keeps whatever an
                    // earlier call put there.
                    if (!response.isSuccessful() || response.body() == null) {
                        state.setValue(SimpleStateView.State.ERROR);
                        return;
                    }
                    try {
                        // A body that is not a JSON object throws and lands in the catch as ERROR;
                        // a missing or non-object data field gives EMPTY instead.
                        JSONObject data = new JSONObject(response.body()).optJSONObject("data");
                        if (data == null) {
                            state.setValue(SimpleStateView.State.EMPTY);
                            return;
                        }
                        detail.setValue(data);
                        state.setValue(SimpleStateView.State.NORMAL);
                    } catch (Exception e) {
                        state.setValue(SimpleStateView.State.ERROR);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    state.setValue(SimpleStateView.State.ERROR);
                }
            });
    }
}
