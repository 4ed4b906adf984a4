/*
 * QR-code login steps: scan, confirm and cancel, each a form POST of the caller's field map parsed
 * into ScanLoginData.
 */
package com.huawei.android.klt.data.service;

import com.huawei.android.klt.data.bean.scanlogin.ScanLoginData;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IScanLoginService {
    @FormUrlEncoded
    @POST("api/auth/rest/v1/qrcode.login/cancel")
    Call<ScanLoginData> cancelScanLogin(@FieldMap Map<String, String> params);
    @FormUrlEncoded
    @POST("api/auth/rest/v1/qrcode.login/confirm")
    Call<ScanLoginData> confirmScanLogin(@FieldMap Map<String, String> params);
    @FormUrlEncoded
    @POST("api/auth/rest/v1/qrcode.login/scan")
    Call<ScanLoginData> scanQrLogin(@FieldMap Map<String, String> params);
}
