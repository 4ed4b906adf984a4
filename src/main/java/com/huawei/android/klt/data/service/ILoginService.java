/*
 * Retrofit calls for account sign-in: fetching text from a caller-given URL, requesting an image
 * captcha, and logging in by form fields, by a bare URL or with a JSON body. Most addresses are
 * supplied by the caller.
 */
package com.huawei.android.klt.data.service;

import com.huawei.android.klt.core.login.bean.LoginBean;
import com.huawei.android.klt.core.login.bean.LoginConfigBean;
import com.huawei.android.klt.core.login.bean.LoginData;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ILoginService {
    @GET
    Call<String> fetchLoginUrl(@Url String url);
    @GET("api/accounts/open/login/account/open/code/imagevalid")
    Call<String> getImageCaptcha(@Query("account") String account);
    @POST
    @FormUrlEncoded
    Call<LoginBean> loginByForm(@Url String url, @FieldMap Map<String, String> map);
    /**
     * Posts with no body parameter, so all input must be carried in the URL.
     */
    @POST
    Call<LoginBean> loginWithUrl(@Url String url);
    @Headers({"Content-Type:application/json"})
    @POST
    Call<LoginConfigBean> postLoginConfig(@Url String url, @Body String body);
    @Headers({"Content-Type:application/json"})
    @POST
    Call<LoginData> postLoginData(@Url String url, @Body String body);
}
