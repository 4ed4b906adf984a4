/*
 * Loads pages of boutique live broadcasts and books or cancels a live reservation, reporting
 * through LiveData. refreshBoutique resets loadMode and shows loading on a first load, then
 * requestBoutique fetches the page given by pageNum and pageSize7, filtered by channelId and the
 * caller's classify and order values. toggleReservation calls the cancel or the schedule endpoint
 * depending on the current booking. It always emits a ReservationLiveBean tagged with the list
 * position, either the server reply or one built by notifyReservationError, so the view can update
 * that row.
 */
package com.huawei.android.klt.home.index.viewmodel;

import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.IHomeService;
import com.huawei.android.klt.home.data.bean.BoutiqueLiveBean;
import com.huawei.android.klt.home.data.bean.ReservationLiveBean;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.loading.SimpleStateView.State;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 精品直播 viewmodel
 */
public class BoutiqueLiveViewModel extends BaseViewModel {
    public int pageNum = 1;
    public int pageSize7 = 10;
    /**
     * Set to 0 on a fresh load; it is not read anywhere else in this class.
     */
    public int loadMode = 0;
    /**
     * Sent as the channel filter; it stays null until a caller assigns it.
     */
    public String channelId = null;

    public KltLiveData<BoutiqueLiveBean> boutiqueData = new KltLiveData<>();
    public KltLiveData<ReservationLiveBean> reservationData = new KltLiveData<>();
    // 页面状态值
    public KltLiveData<State> stateData = new KltLiveData<>();

    /**
     * Builds a reservation result that carries the service error text and the row position, so a
     * failure reaches the same observer as a success.
     */
    public final void notifyReservationError(int position) {
        ReservationLiveBean data = new ReservationLiveBean();
        data.data = getApplication().getString(R.string.home_service_error);
        data.position = position;
        reservationData.setValue(data);
    }

    /**
     * 加载精品直播数据
     *
     * @param isLoading   是否加载更多
     * @param classify    分类
     * @param orderItemId 课程排序
     */
    public void refreshBoutique(boolean isLoading, String classify, String orderItemId) {
        // A load-more call keeps loadMode and the current screen state. pageNum is not advanced
        // here, so callers set it before requesting the next page.
        if (!isLoading) {
            loadMode = 0;
            stateData.setValue(State.LOADING);
        }
        requestBoutique(classify, orderItemId);
    }


    /**
     * 精品直播请求
     *
     * @param classify    分类
     * @param orderItemId 课程排序
     */
    public void requestBoutique(String classify, String orderItemId) {
        RetrofitHelper.getDefault().createService(IHomeService.class)
                .getBoutiqueLiveResource(pageNum, pageSize7, channelId, classify, orderItemId, "")
                .enqueue(new Callback<BoutiqueLiveBean>() {
                    @Override
                    public void onFailure(Call<BoutiqueLiveBean> call, Throwable t) {
                        stateData.setValue(State.ERROR);
                    }

                    @Override
                    public void onResponse(Call<BoutiqueLiveBean> call, Response<BoutiqueLiveBean> response) {
                        if (response.isSuccessful()) {
                            // The body is published even when it is null, which leaves that case
                            // to the observer; no NORMAL or EMPTY state is set here.
                            boutiqueData.setValue(response.body());
                        } else {
                            stateData.setValue(State.ERROR);
                        }
                    }
                });
    }

    /**
     * 直播预约或取消预约
     *
     * @param resourceId 资源Id
     * @param isBooked   是否预约
     * @param position   预约项位置
     */
    public void toggleReservation(String resourceId, boolean isBooked, final int position) {
        Call<ReservationLiveBean> call;
        // isBooked is the current booking state: true cancels the booking and false schedules one.
        if (isBooked) {
            call = RetrofitHelper.getDefault().createService(IHomeService.class).cancelAppointment(resourceId);
        } else {
            call = RetrofitHelper.getDefault().createService(IHomeService.class).scheduleLiveBroadcast(resourceId);
        }
        call.enqueue(new Callback<ReservationLiveBean>() {
            @Override
            public void onFailure(Call<ReservationLiveBean> call, Throwable t) {
                notifyReservationError(position);
            }

            @Override
            public void onResponse(Call<ReservationLiveBean> call, Response<ReservationLiveBean> response) {
                if (response.isSuccessful()) {
                    ReservationLiveBean data = response.body();
                    if (data == null) {
                        notifyReservationError(position);
                    } else {
                        // The server reply does not carry the row, so the position is stamped on
                        // before publishing; otherwise the view could not tell which item changed.
                        data.position = position;
                        reservationData.setValue(data);
                        // The toast shows the reply's data text to the user after a successful
                        // booking or cancellation.
                        KltToast.makeText(getApplication(), data.data).show();
                    }
                } else {
                    notifyReservationError(position);
                }
            }
        });
    }
}
