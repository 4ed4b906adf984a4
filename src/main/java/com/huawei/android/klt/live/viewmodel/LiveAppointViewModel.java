/*
 * Sends appointment and cancel-appointment requests for a live session and reports results through
 * two LiveData fields. Each method builds its full request URL itself, against the default server
 * or a given school domain, and enqueues it through ILiveService. On success each also posts an
 * EventBus message carrying the liveId, announcing that the appointment state changed. Both
 * methods send nothing when LiveManager.isLoggedInWithSchool() returns true.
 */
package com.huawei.android.klt.live.viewmodel;

import android.text.TextUtils;

import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.data.ILiveService;
import com.huawei.android.klt.live.data.klt.appointment.LiveAppointBean;
import com.huawei.android.klt.live.data.klt.cancellive.LiveCancelAppointBean;
import com.huawei.android.klt.live.util.LiveManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveAppointViewModel extends BaseViewModel {
    public static final String TAG = LiveAppointViewModel.class.getSimpleName();
    public KltLiveData<LiveAppointBean> appointLiveData = new KltLiveData<>();
    public KltLiveData<LiveCancelAppointBean> cancelLiveData = new KltLiveData<>();

    public static String getLogTag() {
        return TAG;
    }

    /**
     * 预约
     */
    public void scheduleAppoint(String liveId, String schoolDomain) {
        // Returns before any request when isLoggedInWithSchool() reports true, so neither
        // appointLiveData nor the event bus is touched.
        if (LiveManager.getInstance().isLoggedInWithSchool()) {
            return;
        }
        // An empty or null schoolDomain uses Environment.getServerUrl() as the host prefix;
        // otherwise the HTTPS scheme is joined with the domain. Either way the path and liveId are
        // appended as plain text.
        String url = TextUtils.isEmpty(schoolDomain) ? Environment.getServerUrl()
            + "/api/live/api/lives/v1/scheduleLiveBroadcast?liveId="
            + liveId : Environment.getHttpsScheme() + schoolDomain
            + "/api/live/api/lives/v1/scheduleLiveBroadcast?liveId="
            + liveId;
        ILiveService liveService = RetrofitHelper.getDefault().createService(ILiveService.class);
        Call<LiveAppointBean> appointCall = liveService.requestAppoint(url);
        appointCall.enqueue(new Callback<LiveAppointBean>() {
            @Override
            public void onFailure(Call<LiveAppointBean> call, Throwable t) {
                LogTool.error(TAG, t.getMessage());
            }

            @Override
            public void onResponse(Call<LiveAppointBean> call, Response<LiveAppointBean> response) {
                LogTool.info(TAG, "onResponse: " + response.toString());
                // Publishes only when the HTTP call succeeded and the payload has data; any other
                // outcome is just logged.
                if (response.isSuccessful() && response.body().getData() != null) {
                    LiveAppointBean mBean = response.body();
                    appointLiveData.setValue(mBean);
                    // Posted after setValue, so active observers of appointLiveData are notified
                    // before the event goes out.
                    EventBusHelper.post(new EventBusData("live_watch_appoint", liveId));      //有更改预约状态
                }
            }
        });
    }

    /**
     * 取消预约
     */
    public void cancelAppoint(String liveId, String schoolDomain) {
        if (LiveManager.getInstance().isLoggedInWithSchool()) {
            return;
        }
        String url = TextUtils.isEmpty(schoolDomain) ? Environment.getServerUrl()
            + "/api/live/api/lives/v1/cancelAppointment?liveId="
            + liveId : Environment.getHttpsScheme() + schoolDomain
            + "/api/live/api/lives/v1/cancelAppointment?liveId="
            + liveId;
        ILiveService liveService = RetrofitHelper.getDefault().createService(ILiveService.class);

        Call<LiveCancelAppointBean> call = liveService.requestCancelAppoint(url);
        call.enqueue(new Callback<LiveCancelAppointBean>() {
            @Override
            public void onFailure(Call<LiveCancelAppointBean> call, Throwable t) {
                LogTool.error(TAG, t.getMessage());
            }

            @Override
            public void onResponse(Call<LiveCancelAppointBean> call, Response<LiveCancelAppointBean> response) {
                LogTool.info(TAG, "onResponse: " + response.toString());
                // Cancellation counts as done when resultCode is 20000 or when details contains
                // the localized live_appointed_btn_note text; only then is the bean published and
                // the cancel event posted.
                if (response.isSuccessful() && (response.body().getResultCode() == 20000 || response.body().getDetails()
                    .contains(getApplication().getResources().getString(R.string.live_appointed_btn_note)))) {
                    LiveCancelAppointBean mBean = response.body();
                    cancelLiveData.setValue(mBean);
                    EventBusHelper.post(new EventBusData("live_watch_cancel_appoint", liveId));      //有更改预约状态
                } else if (response.isSuccessful() && response.body().getResultCode() == 40000) {
                    cancelLiveData.setValue(response.body());
                }
            }
        });
    }
}
