/*
 * Fetches the message count and publishes the typed body through msgCountLiveData. loadMsgCount
 * passes 2 to getMessageCount. A successful response is published as is, even with a null body.
 * Unsuccessful responses and failures publish nothing, which leaves the previous value in place.
 */
package com.huawei.android.klt.me.viewmodel;

import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.me.bean.MsgCountBean;
import com.huawei.android.klt.me.service.IMeService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 消息总数
 */
public class MsgViewModel extends BaseViewModel {
    public KltLiveData<MsgCountBean> msgCountLiveData = new KltLiveData<>();

    public void loadMsgCount() {
        IMeService service = RetrofitHelper.getDefault().createService(IMeService.class);
        Call<MsgCountBean> call = service.getMessageCount(2);
        call.enqueue(new Callback<MsgCountBean>() {
            @Override
            public void onFailure(Call<MsgCountBean> call, Throwable t) {}

            @Override
            public void onResponse(Call<MsgCountBean> call, Response<MsgCountBean> response) {
                if (response.isSuccessful()) {
                    msgCountLiveData.setValue(response.body());
                }
            }
        });
    }
}
