/*
 * Requests the pull information for one live session and hands the returned bean to observers
 * through addressLiveData. loadLiveAddress picks one of two ILiveService endpoints from the start
 * type and enqueues the call. Its callback then publishes the bean, shows a toast when the payload
 * has no data, or only logs.
 */
package com.huawei.android.klt.live.viewmodel;

import android.widget.Toast;

import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.data.ILiveService;
import com.huawei.android.klt.live.data.klt.watchliveadress.LiveAddressBean;
import com.huawei.android.klt.live.util.LiveManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveAddressViewModel extends BaseViewModel {
    public static final String TAG = LiveAddressViewModel.class.getSimpleName();

    /**
     * Written only when a successful response carries non-null data; failures and empty payloads
     * leave the previous value untouched.
     */
    public KltLiveData<LiveAddressBean> addressLiveData = new KltLiveData<>();

    public static String getLogTag() {
        return TAG;
    }

    public void loadLiveAddress(String liveId, int startType) {
        Call<LiveAddressBean> address;
        LogTool.info(TAG, "getLiveAddress: " + liveId + " " + startType);

        // checkLiveMode true selects the open endpoint getOpenPullInfo and false selects
        // getPullInfo; both send only liveId.
        if (!LiveManager.getInstance().checkLiveMode(startType)) {
            address = RetrofitHelper.getDefault().createService(ILiveService.class).getPullInfo(liveId);
        } else {
            address = RetrofitHelper.getDefault().createService(ILiveService.class).getOpenPullInfo(liveId);
        }

        address.enqueue(new Callback<LiveAddressBean>() {
            @Override
            public void onFailure(Call<LiveAddressBean> call, Throwable t) {
                LogTool.error(getLogTag(), t.getMessage());
            }

            @Override
            public void onResponse(Call<LiveAddressBean> call, Response<LiveAddressBean> response) {
                LogTool.info(getLogTag(), "onResponse: " + response.toString());
                // A non-2xx response falls through with nothing but the log above, so observers
                // are not notified.
                if (response.isSuccessful()) {
                    if (response.body().getData() != null) {
                        addressLiveData.setValue(response.body());
                    } else {
                        // A successful response whose data is null shows the localized
                        // no_data_error text as a long toast instead of publishing.
                        Toast.makeText(getApplication(), getApplication().getResources().getString(R.string.no_data_error), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }
}
