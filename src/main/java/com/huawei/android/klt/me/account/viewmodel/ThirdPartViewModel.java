/*
 * Loads, binds and unbinds third-party accounts through IPhoneService and posts results to three
 * KltLiveData fields. Each request is asynchronous. A successful String body is parsed with Gson,
 * while a failure, a non-2xx status or an exception while parsing posts null. bindThirdPart sends
 * a JSON body built by buildThirdPartBody, while unbindThirdPart passes its arguments directly to
 * the service. loadThirdPartAccounts posts only the inner data of the parsed bean rather than the
 * bean itself.
 */
package com.huawei.android.klt.me.account.viewmodel;

import com.google.gson.Gson;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.me.bean.AccountBaseBean;
import com.huawei.android.klt.me.bean.ThirdPartAccountBean;
import com.huawei.android.klt.me.service.IPhoneService;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 第三方账号相关ViewModel
 *
 */
public class ThirdPartViewModel extends BaseViewModel {

    /**
     * Declared without a type argument because it holds the value of
     * ThirdPartAccountBean.getData() or null, not a whole bean.
     */
    public KltLiveData thirdPartAccounts = new KltLiveData<>();

    public KltLiveData<AccountBaseBean> bindResult = new KltLiveData<>();
    public KltLiveData<AccountBaseBean> unbindResult = new KltLiveData<>();

    /**
     * Reports on bindResult. A null there covers transport failure, a non-2xx status and a parse
     * error alike.
     */
    public void bindThirdPart(String id, String platformType, String tid, String code) {
        RetrofitHelper.getDefault().createService(IPhoneService.class).bindThirdUser(buildThirdPartBody(id, platformType, tid, code)).enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                bindResult.postValue(null);
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!response.isSuccessful()) {
                    bindResult.postValue(null);
                    return;
                }
                try {
                    String json = response.body();
                    AccountBaseBean dataBean = new Gson().fromJson(json, AccountBaseBean.class);
                    bindResult.postValue(dataBean);
                } catch (Exception e) {
                    bindResult.postValue(null);
                }
            }
        });
    }

    /**
     * The tid argument is stored under the "state" key, not under "tid". On a JSONException the
     * error is logged and a partial body is returned.
     */
    public final String buildThirdPartBody(String id, String platformType, String tid, String code) {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("platformType", platformType);
            json.put("state", tid);
            json.put("code", code);
        } catch (JSONException e) {
            LogTool.logError(getClass().getSimpleName(), e.getMessage());
        }
        return json.toString();
    }

    public void loadThirdPartAccounts() {
        RetrofitHelper.getDefault().createService(IPhoneService.class).getThirdAccounts().enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                thirdPartAccounts.postValue(null);
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!response.isSuccessful()) {
                    thirdPartAccounts.postValue(null);
                    return;
                }
                try {
                    String json = response.body();
                    ThirdPartAccountBean accountsData = new Gson().fromJson(json, ThirdPartAccountBean.class);
                    // An empty list posts null, the same value as a failure, so observers cannot
                    // tell "no accounts" from "request failed". If getData() returns null, the
                    // resulting NullPointerException is caught below and also posts null.
                    if (accountsData == null || accountsData.getData().isEmpty()) {
                        thirdPartAccounts.postValue(null);
                    } else {
                        // Only the list from getData() is posted, so observers never see the
                        // surrounding bean.
                        thirdPartAccounts.postValue(accountsData.getData());
                    }
                } catch (Exception e) {
                    thirdPartAccounts.postValue(null);
                }
            }
        });
    }

    /**
     * Sends unionId and platformType straight to unbindThirdAccount and reports the parsed
     * AccountBaseBean, or null, on unbindResult.
     */
    public void unbindThirdPart(String unionId, String platformType) {
        RetrofitHelper.getDefault().createService(IPhoneService.class).unbindThirdAccount(unionId, platformType).enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                unbindResult.postValue(null);
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!response.isSuccessful()) {
                    unbindResult.postValue(null);
                    return;
                }
                try {
                    String json = response.body();
                    AccountBaseBean dataBean = new Gson().fromJson(json, AccountBaseBean.class);
                    unbindResult.postValue(dataBean);
                } catch (Exception e) {
                    unbindResult.postValue(null);
                }
            }
        });
    }
}
