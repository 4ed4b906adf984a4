/*
 * Declares one Retrofit call that posts a JSON string to a caller-supplied address and parses the
 * reply as login configuration.
 */
package com.huawei.android.klt.data.service;

import com.huawei.android.klt.core.login.bean.LoginConfigBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface BrochureService {
    @Headers({"Content-Type:application/json"})
    @POST
    Call<LoginConfigBean> postBrochureJson(@Url String url, @Body String body);
}
