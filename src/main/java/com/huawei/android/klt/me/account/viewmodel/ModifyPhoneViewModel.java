/*
 * Runs the change-phone flow as four independent asynchronous requests, each reporting on its own
 * KltLiveData field. The requests load the current phone, send a code for the old phone, request a
 * code for the new phone, and verify the new phone. The service returns ModifyPhoneData directly,
 * so no Gson step happens here. On success the response body is posted as is, and it may be null.
 * On a transport failure the field receives null and a toast shows the throwable's message. On a
 * non-2xx response the field receives null and a toast shows the text from
 * getErrorMessageFromResponse.
 */
package com.huawei.android.klt.me.account.viewmodel;

import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.me.bean.ModifyPhoneData;
import com.huawei.android.klt.me.service.IPhoneService;
import com.huawei.android.klt.me.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ModifyPhoneViewModel extends BaseViewModel {
    public KltLiveData<ModifyPhoneData> currentPhoneData = new KltLiveData();
    public KltLiveData<ModifyPhoneData> oldPhoneCode = new KltLiveData();
    public KltLiveData<ModifyPhoneData> newPhoneCode = new KltLiveData();
    public KltLiveData<ModifyPhoneData> newPhoneVerify = new KltLiveData();

    /**
     * Sends the captcha to verifyCellphone and reports on oldPhoneCode.
     */
    public void sendOldPhoneCode(String captcha) {
        RetrofitHelper.getDefault().createService(IPhoneService.class).verifyCellphone(captcha)
            .enqueue(new Callback<ModifyPhoneData>() {
                @Override
                public void onFailure(Call<ModifyPhoneData> call, Throwable t) {
                    oldPhoneCode.postValue(null);
                    // The toast uses getApplication() rather than an activity context, so it does
                    // not depend on any screen being alive.
                    Utils.showToast(getApplication(), t.getMessage());
                }

                @Override
                public void onResponse(Call<ModifyPhoneData> call, Response<ModifyPhoneData> response) {
                    if (!response.isSuccessful()) {
                        oldPhoneCode.postValue(null);
                        Utils.showToast(getApplication(), parseOldCodeError(response));
                        return;
                    }

                    // 返回处理
                    oldPhoneCode.postValue(response.body());
                }
            });
    }

    public void sendNewPhoneCode(String countryCode, String phone) {
        // Builds the body inline, in the same shape as the mobile and countryCode JSON used
        // elsewhere. phone must be non-null, and spaces are removed before it is added.
        JSONObject jsonParams = new JSONObject();
        try {
            String realPhone = phone.replaceAll(" ", "");
            jsonParams.put("countryCode", countryCode);
            jsonParams.put("mobile",realPhone);
        } catch (JSONException e) {
            LogTool.logError(getClass().getSimpleName(), e.getMessage());
        }

        RetrofitHelper.getDefault().createService(IPhoneService.class)
            .getNewCellphoneCode(jsonParams.toString()).enqueue(new Callback<ModifyPhoneData>() {
            @Override
            public void onFailure(Call<ModifyPhoneData> call, Throwable t) {
                newPhoneCode.postValue(null);
                Utils.showToast(getApplication(), t.getMessage());
            }

            @Override
            public void onResponse(Call<ModifyPhoneData> call, Response<ModifyPhoneData> response) {
                if (!response.isSuccessful()) {
                    newPhoneCode.postValue(null);
                    Utils.showToast(getApplication(), parseNewCodeError(response));
                    return;
                }

                // 返回处理
                newPhoneCode.postValue(response.body());
            }
        });
    }

    /**
     * Fetches the current phone data through getCellphoneCode and posts it on currentPhoneData.
     */
    public void loadCurrentPhone() {
        RetrofitHelper.getDefault().createService(IPhoneService.class).getCellphoneCode().enqueue(new Callback<ModifyPhoneData>() {
            @Override
            public void onFailure(Call<ModifyPhoneData> call, Throwable t) {
                currentPhoneData.postValue(null);
                Utils.showToast(getApplication(), t.getMessage());
            }

            @Override
            public void onResponse(Call<ModifyPhoneData> call, Response<ModifyPhoneData> response) {
                if (!response.isSuccessful()) {
                    currentPhoneData.postValue(null);
                    Utils.showToast(getApplication(), parseCurrentPhoneError(response));
                    return;
                }

                // 返回处理
                currentPhoneData.postValue(response.body());
            }
        });
    }

    /**
     * Submits the captcha to updateCellphone and reports the outcome on newPhoneVerify.
     */
    public void verifyNewPhone(String captcha) {
        RetrofitHelper.getDefault().createService(IPhoneService.class).updateCellphone(captcha)
            .enqueue(new Callback<ModifyPhoneData>() {
            @Override
            public void onFailure(Call<ModifyPhoneData> call, Throwable t) {
                newPhoneVerify.postValue(null);
                Utils.showToast(getApplication(), t.getMessage());
            }

            @Override
            public void onResponse(Call<ModifyPhoneData> call, Response<ModifyPhoneData> response) {
                if (!response.isSuccessful()) {
                    newPhoneVerify.postValue(null);
                    Utils.showToast(getApplication(), parseVerifyError(response));
                    return;
                }

                // 返回处理
                newPhoneVerify.postValue(response.body());
            }
        });
    }

    /**
     * All four parse methods return getErrorMessageFromResponse(response) unchanged, so each call
     * site names its step while sharing one extraction.
     */
    private String parseCurrentPhoneError(Response response) {
        return getErrorMessageFromResponse(response);
    }
    private String parseOldCodeError(Response response) {
        return getErrorMessageFromResponse(response);
    }

    private String parseNewCodeError(Response response) {
        return getErrorMessageFromResponse(response);
    }

    private String parseVerifyError(Response response) {
        return getErrorMessageFromResponse(response);
    }
}
