/*
 * Loads one certificate by its receive id and reports progress through loadState; certificate is
 * set before NORMAL, so observers have the data when the page shows. The reply arrives as a raw
 * string and is parsed with Gson here. HTTP errors, bad JSON, non-200 codes and network failures
 * all end in ERROR.
 */
package com.huawei.android.klt.me.certificate.viewmodel;

import com.google.gson.Gson;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.me.bean.CertificateData;
import com.huawei.android.klt.me.service.IMeService;
import com.huawei.android.klt.widget.loading.SimpleStateView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 证书详情：按领取 id 查询个人证书，结果放入 certificate，加载状态放入 loadState
 */
public class CertificateViewModel extends BaseViewModel {
    public KltLiveData<SimpleStateView.State> loadState = new KltLiveData<>();
    public KltLiveData<CertificateData.CertificateBean> certificate = new KltLiveData<>();

    public void loadCertificate(String certificateReceiveId) {
        // LOADING is set before the request is queued, so the page shows progress at once.
        loadState.setValue(SimpleStateView.State.LOADING);
        RetrofitHelper.getDefault().createService(IMeService.class)
            .getPersonalCertificateDetail(certificateReceiveId).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (!response.isSuccessful()) {
                        loadState.setValue(SimpleStateView.State.ERROR);
                        return;
                    }
                    try {
                        CertificateData data = new Gson().fromJson(response.body(), CertificateData.class);
                        // A null body parses to null. Any code other than 200 is an error; for
                        // example, 500 goes to ERROR.
                        if (data == null || data.code != 200) {
                            loadState.setValue(SimpleStateView.State.ERROR);
                            return;
                        }
                        // A successful reply without data means there is nothing to show, so the
                        // state is EMPTY rather than ERROR.
                        if (data.data == null) {
                            loadState.setValue(SimpleStateView.State.EMPTY);
                            return;
                        }
                        certificate.setValue(data.data);
                        loadState.setValue(SimpleStateView.State.NORMAL);
                    } catch (Exception e) {
                        // Malformed JSON throws from Gson and is reported as ERROR instead of
                        // crashing the callback.
                        loadState.setValue(SimpleStateView.State.ERROR);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    loadState.setValue(SimpleStateView.State.ERROR);
                }
            });
    }
}
