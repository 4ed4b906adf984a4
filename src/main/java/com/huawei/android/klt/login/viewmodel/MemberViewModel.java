/*
 * Loads member quota figures from IMemberService and publishes them through three KltLiveData
 * fields for observers. The upper-limit request runs only when Utils.getTrueBoolean() is true. The
 * SMS-usage and online-user requests call the same service method with different type strings,
 * "SMS" and "ONLINE_USERS". Both attach the requesting View to the returned bean, so one observer
 * can serve several views. The three requests handle failure differently: the upper-limit and SMS
 * requests post null, while the online-user request posts an empty bean carrying the view, except
 * on HTTP 401.
 */
package com.huawei.android.klt.login.viewmodel;

import android.view.View;

import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.data.bean.member.MemberSmsUpperLimitBean;
import com.huawei.android.klt.data.bean.member.MemberUpperLimitBean;
import com.huawei.android.klt.data.service.IMemberService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.HttpURLConnection;

/**
 * 获取会员信息ViewModel
 */
public class MemberViewModel extends BaseViewModel {

    /**
     * 创建KLT LiveData
     */
    public KltLiveData<MemberUpperLimitBean> upperLimitLiveData = new KltLiveData<>();

    /**
     * 创建KLT LiveData，获取短信使用量
     */
    public KltLiveData<MemberSmsUpperLimitBean> smsUpperLimitLiveData = new KltLiveData<>();

    /**
     * 创建KLT LiveData，获取在线用户数量
     */
    public KltLiveData<MemberSmsUpperLimitBean> onlineUsersLiveData = new KltLiveData<>();

    /**
     * 加载上限信息
     */
    public void loadUpperLimit() {
        // When Utils.getTrueBoolean() returns false, no request is sent and observers get the same
        // null they would get from a failed request.
        if (!com.huawei.android.klt.Utils.getTrueBoolean()) {
            upperLimitLiveData.postValue(null);
            return;
        }
        RetrofitHelper.getDefault().createService(IMemberService.class).getMemberUpperLimit()
            .enqueue(new Callback<MemberUpperLimitBean>() {

            @Override
            public void onFailure(Call<MemberUpperLimitBean> call, Throwable th) {
                // Null covers both network errors and non-success HTTP replies, since onResponse
                // sends the latter here, and a toast shows the message.
                upperLimitLiveData.postValue(null);
                com.huawei.android.klt.Utils.showToast(getApplication(), th.getMessage());
            }

            @Override
            public void onResponse(Call<MemberUpperLimitBean> call, Response<MemberUpperLimitBean> response) {
                if (!isResponseSuccessful(response)) {
                    onFailure(call, createResponseThrowable(response));
                    return;
                }
                upperLimitLiveData.postValue(response.body());
            }
        });

    }

    /**
     * 加载短信使用量
     */
    public void loadSmsUpperLimit() {
        // The bean's view field stays null for this overload, because the view passed on is null.
        loadSmsUpperLimit(null);
    }

    /**
     * The view travels back inside the posted bean, as in loadOnlineUsers, so the observer knows
     * which view made the request.
     */
    public void loadSmsUpperLimit(final View view) {
        // The same service call as loadOnlineUsers is used here with the type "SMS". The two
        // differ only in the type string and in how they handle failure.
        RetrofitHelper.getDefault().createService(IMemberService.class).getSmsUpperLimit("SMS")
            .enqueue(new Callback<MemberSmsUpperLimitBean>() {
                @Override
                public void onFailure(Call<MemberSmsUpperLimitBean> call, Throwable th) {
                    // On failure null is posted with no view attached, so the observer cannot tell
                    // which view made the request.
                    smsUpperLimitLiveData.postValue(null);
                    com.huawei.android.klt.Utils.showToast(getApplication(), th.getMessage());
                }

                @Override
                public void onResponse(Call<MemberSmsUpperLimitBean> call,
                    Response<MemberSmsUpperLimitBean> response) {
                    if (!isResponseSuccessful(response)) {
                        onFailure(call, createResponseThrowable(response));
                        return;
                    }
                    MemberSmsUpperLimitBean upperLimit = response.body();
                    // A successful reply with no body posts null, and the guard prevents setting
                    // view on a null bean.
                    if (upperLimit != null) {
                        upperLimit.view = view;
                    }
                    smsUpperLimitLiveData.postValue(upperLimit);
                }
            });
    }

    /**
     * 加载在线用户数量
     */
    public void loadOnlineUsers(final View view) {
        RetrofitHelper.getDefault().createService(IMemberService.class).getSmsUpperLimit("ONLINE_USERS")
            .enqueue(new Callback<MemberSmsUpperLimitBean>() {
                @Override
                public void onFailure(Call<MemberSmsUpperLimitBean> call, Throwable th) {
                    // Failure here posts a new empty bean carrying the view rather than null, so
                    // the observer still knows which view to update.
                    MemberSmsUpperLimitBean upperLimit = new MemberSmsUpperLimitBean();
                    upperLimit.view = view;
                    onlineUsersLiveData.postValue(upperLimit);
                    com.huawei.android.klt.Utils.showToast(getApplication(), th.getMessage());
                }

                @Override
                public void onResponse(Call<MemberSmsUpperLimitBean> call,
                    Response<MemberSmsUpperLimitBean> response) {
                    if (!isResponseSuccessful(response)) {
                        // An HTTP 401 posts null with no toast. Other HTTP errors go through
                        // onFailure, which posts an empty bean with the view and shows a toast. So
                        // null reaches observers only for a 401 or a successful reply with no
                        // body.
                        if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                            onlineUsersLiveData.postValue(null);
                        } else {
                            onFailure(call, createResponseThrowable(response));
                        }
                        return;
                    }
                    MemberSmsUpperLimitBean upperLimit = response.body();
                    if (upperLimit != null) {
                        upperLimit.view = view;
                    }
                    onlineUsersLiveData.postValue(upperLimit);
                }
            });
    }


}
