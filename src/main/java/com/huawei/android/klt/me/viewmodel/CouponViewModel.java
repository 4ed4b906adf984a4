/*
 * Exchanges a coupon check code with the server and publishes the outcome through couponLiveData
 * as one string. exchangeCoupon builds the service call, and its callback turns every result into
 * a single value. That value is the data field of the parsed CouponBean when it is present. It is
 * the string "1" when the call fails, the response is unsuccessful, parsing throws, or data is
 * null. loadCouponState sends a separate request whose result is ignored.
 */
package com.huawei.android.klt.me.viewmodel;

import com.google.gson.Gson;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.me.bean.CouponBean;
import com.huawei.android.klt.me.service.IMeService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 优惠券兑换
 */
public class CouponViewModel extends BaseViewModel {
    /**
     * Holds either a CouponBean data string or "1". exchangeCoupon sets it once per callback, so
     * an observer sees one value per exchange.
     */
    public KltLiveData<String> couponLiveData = new KltLiveData<>();

    public void loadCouponState() {
        // Both callbacks are empty, so neither success nor failure of this request changes any
        // state here.
        RetrofitHelper.getDefault().createService(IMeService.class).updateCouponIsRead()
                                                                                   .enqueue(new Callback<String>() {
                                                                                       @Override
                                                                                       public void onFailure(Call<String> call,
                                                                                           Throwable t) {}

                                                                                       @Override
                                                                                       public void onResponse(Call<String> call,
                                                                                           Response<String> response) {
                                                                                       }
                                                                                   });
    }

    /**
     * Both arguments are passed to the service exactly as given; isOnline stays a string, and
     * nothing here validates either value.
     */
    public void exchangeCoupon(String checkCode, String isOnline) {
        IMeService service = RetrofitHelper.getDefault().createService(IMeService.class);
        Call<String> call = service.getCouponIsRead(checkCode, isOnline);

        call.enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                couponLiveData.setValue("1");
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    try {
                        Gson gson = new Gson();
                        // A null body makes Gson return null, so reading dataBean.data throws and
                        // the catch below publishes "1". Malformed JSON ends the same way.
                        CouponBean dataBean = gson.fromJson(response.body(), CouponBean.class);
                        if (dataBean.data == null) {
                            couponLiveData.setValue("1");
                        } else {
                            couponLiveData.setValue(dataBean.data);
                        }
                    } catch (Exception ignored) {
                        couponLiveData.setValue("1");
                    }
                } else {
                    couponLiveData.setValue("1");
                }
            }
        });
    }
}
