/*
 * Loads the app-share QR code and publishes it through shareQrLiveData. loadShareQrCode picks a
 * request by deployment mode. Private deployment calls a school endpoint built from getApiUrl();
 * otherwise it calls the service's getAppStoreIdOfVipConfig. Both callbacks parse the body into
 * ShareAppQRCDodeBean with Gson and publish the bean only when its data holds a non-empty
 * appDownloadQrCode. Every other outcome publishes null.
 */
package com.huawei.android.klt.me.viewmodel;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.me.bean.ShareAppQRCDodeBean;
import com.huawei.android.klt.me.service.IMeService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 分享应用
 */
public class ShareAppViewModel extends BaseViewModel {
    /**
     * Observers get either a bean whose data has a non-empty appDownloadQrCode, or null.
     */
    public KltLiveData<ShareAppQRCDodeBean> shareQrLiveData = new KltLiveData<>();

    public void loadShareQrCode() {
        IMeService service;
        if (Environment.isPrivateDeployEnabled()) {
            /* 私有化 */
            service = RetrofitHelper.getDefault().createService(IMeService.class);
            String requestUrl = Environment.getApiUrl() + "/api/school/biz/open/queryAppStoreIdOfSchoolVipConfig";
            // getFromUrl takes the full URL, so the endpoint is fixed here instead of in the
            // service interface.
            Call<String> query = service.getFromUrl(requestUrl);
            query.enqueue(new Callback<String>() {
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    shareQrLiveData.setValue(null);
                }

                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                        try {
                            Gson gson = new Gson();
                            // A null body makes Gson return null, so reading bean.data throws and
                            // the catch publishes null. Malformed JSON ends the same way.
                            ShareAppQRCDodeBean bean = gson.fromJson(response.body(), ShareAppQRCDodeBean.class);
                            // A bean whose data is present but whose appDownloadQrCode is null or
                            // empty counts as having no QR code.
                            if (bean.data == null || TextUtils.isEmpty(bean.data.appDownloadQrCode)) {
                                shareQrLiveData.setValue(null);
                            } else {
                                shareQrLiveData.setValue(bean);
                            }
                        } catch (Exception exception) {
                            shareQrLiveData.setValue(null);
                        }
                    } else {
                        shareQrLiveData.setValue(null);
                    }
                }
            });
        } else {
            service = RetrofitHelper.getDefault().createService(IMeService.class);
            // The handling below matches the private branch, and only the request differs, so any
            // change to the parsing rules must be made in both callbacks.
            Call<String> access = service.getAppStoreIdOfVipConfig();
            access.enqueue(new Callback<String>() {
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    shareQrLiveData.setValue(null);
                }

                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                        try {
                            Gson gson = new Gson();
                            ShareAppQRCDodeBean bean = gson.fromJson(response.body(), ShareAppQRCDodeBean.class);
                            if (bean.data == null || TextUtils.isEmpty(bean.data.appDownloadQrCode)) {
                                shareQrLiveData.setValue(null);
                            } else {
                                shareQrLiveData.setValue(bean);
                            }
                        } catch (Exception exception) {
                            shareQrLiveData.setValue(null);
                        }
                    } else {
                        shareQrLiveData.setValue(null);
                    }
                }
            });
        }
    }
}
