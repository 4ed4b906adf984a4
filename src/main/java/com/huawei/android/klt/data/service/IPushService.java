/*
 * Three push-related calls: register an application endpoint, mark a push as read by id, and
 * update a close status. Each returns the raw reply text.
 */
package com.huawei.android.klt.data.service;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IPushService {
    @Headers({"Content-Type:application/json"})
    @POST("/api/universal/v1/CreateApplicationEndpoint")
    Call<String> createAppEndpoint(@Body String params);

    @GET("/api/universal/v1/readAppPush")
    Call<String> readAppPush(@Query("id") String id);

    @Headers({"Content-Type:application/json"})
    @POST("/api/universal/v1/updateCloseStatus")
    Call<String> updateCloseStatus(@Body String params);
}
