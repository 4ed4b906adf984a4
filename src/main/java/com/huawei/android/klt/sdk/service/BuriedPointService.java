/*
 * Declares Retrofit POST calls that send a ready-made request body and expect a string response:
 * two use paths relative to the base URL, and postToUrl takes the target URL from the caller.
 */
package com.huawei.android.klt.sdk.service;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface BuriedPointService {

    @POST("api/message/v1/open/event")
    Call<String> postOpenEvent(@Body RequestBody body);

    @POST("api/message/v1/event")
    Call<String> postEvent(@Body RequestBody body);

    @POST
    Call<String> postToUrl(@Url String url, @Body RequestBody body);
}
