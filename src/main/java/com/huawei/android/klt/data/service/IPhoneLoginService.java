/*
 * Retrofit calls for phone sign-in: checking a number, verifying a code, logging in with form
 * fields, and posting or putting a phone binding. Every call goes to a caller-supplied URL.
 */
package com.huawei.android.klt.data.service;

import com.huawei.android.klt.core.data.BaseResultBean;
import com.huawei.android.klt.core.login.bean.LoginBean;
import com.huawei.android.klt.data.bean.StatusBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

public interface IPhoneLoginService {
    @POST
    @FormUrlEncoded
    Call<StatusBean> phoneCheck(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Call<LoginBean> phoneLogin(@Url String url, @FieldMap Map<String, String> params);

    @POST
    @FormUrlEncoded
    Call<StatusBean> phoneVerifyCode(@Url String url, @FieldMap Map<String, String> params);

    /**
     * The binding calls send the JSON body with Authorization and user_id headers. Retrofit drops
     * a header whose value is null.
     */
    @Headers({"Content-Type:application/json"})
    @POST
    Call<BaseResultBean> postPhoneBinding(@Url String url, @Header("Authorization") String authorization, @Header("user_id") String userId, @Body String body);

    @Headers({"Content-Type:application/json"})
    @PUT
    Call<BaseResultBean> putPhoneBinding(@Url String url, @Header("Authorization") String authorization, @Header("user_id") String userId, @Body String body);
}
