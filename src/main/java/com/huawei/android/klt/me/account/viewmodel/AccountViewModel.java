/*
 * Sends account-binding requests through IPhoneService and publishes each parsed result to a
 * public KltLiveData field for observers. Every request method follows the same pattern. It
 * creates the service from RetrofitHelper.getDefault(), enqueues an asynchronous call, and on
 * success parses the String body with Gson into an AccountBaseBean. A transport failure, a non-2xx
 * response or any parse exception posts null instead. Several methods share one output field, so
 * an observer cannot tell which call produced a value. buildVerifyBody and buildSmsBody build the
 * JSON bodies for the two bindMobile calls.
 */
package com.huawei.android.klt.me.account.viewmodel;

import com.google.gson.Gson;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.me.bean.AccountBaseBean;
import com.huawei.android.klt.me.service.IPhoneService;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 账号（手机、邮箱）绑定相关ViewModel
 *
 */
public class AccountViewModel extends BaseViewModel {
    /**
     * Written by both sendSmsCode and checkPhone.
     */
    public KltLiveData<AccountBaseBean> smsResult = new KltLiveData();
    /**
     * Written by both bindPhone and verifyPhoneCode.
     */
    public KltLiveData<AccountBaseBean> phoneResult = new KltLiveData();
    /**
     * Written by both getBindStatus and getAccountInfo.
     */
    public KltLiveData<AccountBaseBean> accountInfo = new KltLiveData();
    public KltLiveData<AccountBaseBean> bindResult = new KltLiveData();
    public KltLiveData<AccountBaseBean> emailResult = new KltLiveData();

    /**
     * Passes smsCode as the first argument and phone as the second to bindEmail. The result goes
     * to phoneResult, not emailResult.
     */
    public void bindPhone(String phone, String smsCode) {
        RetrofitHelper.getDefault().createService(IPhoneService.class).bindEmail(smsCode, phone)
            .enqueue(new Callback<String>() {
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Posting null signals failure on the same field that carries success, so
                    // observers must null-check.
                    phoneResult.postValue(null);
                }

                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (!response.isSuccessful()) {
                        phoneResult.postValue(null);
                        return;
                    }
                    try {
                        String json = response.body();
                        // Gson returns null for a null or empty body, so an empty successful
                        // response also posts null.
                        AccountBaseBean dataBean = new Gson().fromJson(json, AccountBaseBean.class);
                        phoneResult.postValue(dataBean);
                    } catch (Exception e) {
                        phoneResult.postValue(null);
                    }
                }
            });
    }

    /**
     * Uses the same bindMobile endpoint as sendSmsCode. The difference is that this body also
     * carries smsCode, so it submits the code rather than requesting one.
     */
    public void verifyPhoneCode(String phone, String captcha, String countryCode) {
        RetrofitHelper.getDefault().createService(IPhoneService.class)
            .bindMobile(buildVerifyBody(phone, captcha, countryCode)).enqueue(new Callback<String>() {
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    phoneResult.postValue(null);
                }

                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (!response.isSuccessful()) {
                        phoneResult.postValue(null);
                        return;
                    }
                    try {
                        String json = response.body();
                        AccountBaseBean dataBean = new Gson().fromJson(json, AccountBaseBean.class);
                        phoneResult.postValue(dataBean);
                    } catch (Exception e) {
                        phoneResult.postValue(null);
                    }
                }
            });
    }

    /**
     * 构建接口请求参数
     *
     * @return 拼接后的 json 字符串
     */
    public final String buildVerifyBody(String phone, String captcha, String countryCode) {
        // phone must be non-null, because replaceAll runs on it and only JSONException is caught.
        // Spaces are stripped, so "123 456" is sent as "123456".
        JSONObject json = new JSONObject();
        try {
            json.put("mobile", phone.replaceAll(" ", ""));
            json.put("smsCode", captcha);
            json.put("countryCode", countryCode);
        } catch (JSONException e) {
            LogTool.logError(getClass().getSimpleName(), e.getMessage());
        }
        return json.toString();
    }

    /**
     * 构建接口请求参数
     *
     * @return 拼接后的 json 字符串
     */
    public final String buildSmsBody(String phone, String countryCode) {
        // Produces the same body as buildVerifyBody without the smsCode key. Spaces are stripped
        // from phone in the same way, and phone must be non-null.
        JSONObject json = new JSONObject();
        try {
            json.put("mobile", phone.replaceAll(" ", ""));
            json.put("countryCode", countryCode);
        } catch (JSONException e) {
            LogTool.logError(getClass().getSimpleName(), e.getMessage());
        }
        return json.toString();
    }

    /**
     * Calls updateEmail with the given email and publishes the parsed result, or null, on
     * emailResult.
     */
    public void checkEmail(String email) {
        RetrofitHelper.getDefault().createService(IPhoneService.class).updateEmail(email)
            .enqueue(new Callback<String>() {
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    emailResult.postValue(null);
                }

                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (!response.isSuccessful()) {
                        emailResult.postValue(null);
                        return;
                    }
                    try {
                        String json = response.body();
                        AccountBaseBean dataBean = new Gson().fromJson(json, AccountBaseBean.class);
                        emailResult.postValue(dataBean);
                    } catch (Exception e) {
                        emailResult.postValue(null);
                    }
                }
            });
    }

    /**
     * Sends the mobile and countryCode body through bindMobile and reports the outcome on
     * smsResult.
     */
    public void sendSmsCode(String phone, String countryCode) {
        RetrofitHelper.getDefault().createService(IPhoneService.class).bindMobile(buildSmsBody(phone, countryCode))
            .enqueue(new Callback<String>() {
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    smsResult.postValue(null);
                }

                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (!response.isSuccessful()) {
                        smsResult.postValue(null);
                        return;
                    }
                    try {
                        String json = response.body();
                        AccountBaseBean dataBean = new Gson().fromJson(json, AccountBaseBean.class);
                        smsResult.postValue(dataBean);
                    } catch (Exception e) {
                        smsResult.postValue(null);
                    }
                }
            });
    }

    /**
     * Calls getNewEmailCode with the email but reports on accountInfo, the same field that
     * getAccountInfo writes.
     */
    public void getBindStatus(String email) {
        RetrofitHelper.getDefault().createService(IPhoneService.class).getNewEmailCode(email)
            .enqueue(new Callback<String>() {
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    accountInfo.postValue(null);
                }

                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (!response.isSuccessful()) {
                        accountInfo.postValue(null);
                        return;
                    }
                    try {
                        String json = response.body();
                        AccountBaseBean dataBean = new Gson().fromJson(json, AccountBaseBean.class);
                        accountInfo.postValue(dataBean);
                    } catch (Exception e) {
                        accountInfo.postValue(null);
                    }
                }
            });
    }

    /**
     * Calls getEmailCode with no arguments and posts the result on accountInfo.
     */
    public void getAccountInfo() {
        RetrofitHelper.getDefault().createService(IPhoneService.class).getEmailCode()
            .enqueue(new Callback<String>() {
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    accountInfo.postValue(null);
                }

                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (!response.isSuccessful()) {
                        accountInfo.postValue(null);
                        return;
                    }
                    try {
                        String json = response.body();
                        AccountBaseBean dataBean = new Gson().fromJson(json, AccountBaseBean.class);
                        accountInfo.postValue(dataBean);
                    } catch (Exception e) {
                        accountInfo.postValue(null);
                    }
                }
            });
    }

    /**
     * Calls getBindSmsCode with the phone and posts on smsResult, so its results mix with those of
     * sendSmsCode.
     */
    public void checkPhone(String phone) {
        RetrofitHelper.getDefault().createService(IPhoneService.class).getBindSmsCode(phone)
            .enqueue(new Callback<String>() {
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    smsResult.postValue(null);
                }

                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (!response.isSuccessful()) {
                        smsResult.postValue(null);
                        return;
                    }
                    try {
                        String json = response.body();
                        AccountBaseBean dataBean = new Gson().fromJson(json, AccountBaseBean.class);
                        smsResult.postValue(dataBean);
                    } catch (Exception e) {
                        smsResult.postValue(null);
                    }
                }
            });
    }

    /**
     * Sends the captcha to verifyEmail and publishes the outcome on bindResult, the only writer of
     * that field.
     */
    public void unbindAccount(String captcha) {
        RetrofitHelper.getDefault().createService(IPhoneService.class).verifyEmail(captcha)
            .enqueue(new Callback<String>() {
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
}
