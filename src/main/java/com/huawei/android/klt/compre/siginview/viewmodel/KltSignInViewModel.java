package com.huawei.android.klt.compre.siginview.viewmodel;

import com.google.gson.Gson;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.core.utility.DateTimeUtils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every failure path posts null, so observers get exactly one value per load: a parsed DTO or
 * null.
 */
public class KltSignInViewModel extends BaseViewModel {
    public KltLiveData<SignCompCuntDto> signInInfoLiveData = new KltLiveData<>();

    /**
     * 请求学校签到信息
     */
    public void loadSignInInfo() {
        // The queried day is the device's local today, formatted as yyyy-MM-dd.
        String currentDate = DateTimeUtils.formatTimestamp(System.currentTimeMillis(), "yyyy-MM-dd");
        ISignInService service = RetrofitHelper.getDefault().createService(ISignInService.class);
        service.getSchoolClockInInfo(currentDate).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful() && response.body() != null) {
                    String body = (String) response.body();
                    try {
                        JSONObject object = new JSONObject(body);
                        // Only resultCode 200 counts as success; a missing resultCode reads as 0
                        // and posts null.
                        if (object.optInt("resultCode") == 200) {
                            // Throws JSONException when "data" is absent or not an object, which
                            // the catch below turns into null.
                            JSONObject jsonObject = object.getJSONObject("data");
                            SignCompCuntDto resultDto = new Gson().fromJson(jsonObject.toString(), SignCompCuntDto.class);
                            signInInfoLiveData.postValue(resultDto);
                        } else {
                            signInInfoLiveData.postValue(null);
                        }
                    } catch (JSONException e) {
                        LogTool.logError("getSchoolPunchTheClockInfo:" + e.getMessage());
                        signInInfoLiveData.postValue(null);
                    }
                } else {
                    signInInfoLiveData.postValue(null);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                LogTool.logError("getSchoolPunchTheClockInfo onFailure :" + t.getMessage());
                signInInfoLiveData.postValue(null);
            }
        });
    }
}
