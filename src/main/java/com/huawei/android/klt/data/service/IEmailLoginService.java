/*
 * Retrofit calls for e-mail sign-in: checking an address, submitting a verification, logging in
 * with form fields, and reading or setting an authorization state identified by the Authorization
 * and user_id headers. Every endpoint address comes from the caller through @Url.
 */
package com.huawei.android.klt.data.service;

import com.huawei.android.klt.core.data.BaseResultBean;
import com.huawei.android.klt.core.login.bean.LoginBean;
import com.huawei.android.klt.data.bean.StatusBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

public interface IEmailLoginService {
    @GET
    Call<BaseResultBean> fetchEmailAuthorized(@Url String url, @Header("Authorization") String authorization, @Header("user_id") String userId);
    @POST
    @FormUrlEncoded
    Call<LoginBean> emailLogin(@Url String url, @FieldMap Map<String, String> params);
    @PUT
    Call<BaseResultBean> putEmailAuthorized(@Url String url, @Header("Authorization") String authorization, @Header("user_id") String userId);
    /**
     * left is an int, so it is always sent as a form field, even when it is zero.
     */
    @FormUrlEncoded
    @POST
    Call<StatusBean> submitEmailVerification(@Url String url, @Field("email") String email, @Field("key") String key, @Field("left") int left);
    @FormUrlEncoded
    @POST
    Call<StatusBean> checkEmail(@Url String url, @Field("email") String email);
}
