/*
 * Retrofit interface for the points service endpoints. Every call is typed `Call<String>`, so the
 * raw response body arrives as a string and the caller parses the JSON envelope itself. The GET
 * methods send a JSON Content-Type header, and the two POST methods send no body.
 */
package com.huawei.android.klt.compre.points.model;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IIntearalService {

    // 获取宠物基本信息
    @GET("api/point/v1/pet")
    @Headers("Content-Type:application/json")
    Call<String> getPet();

    // 孵化电子宠物
    @POST("api/point/v1/event/pet")
    Call<String> hatchPet();

    // 获取用户积分信息
    @GET("api/point/v1/user")
    @Headers("Content-Type:application/json")
    Call<String> getUserPointDetail();

    // 获取积分奖励信息
    @GET("api/point/v1/bonus")
    @Headers("Content-Type:application/json")
    Call<String> getBonus(@Query("subType") String subType, @Query("type") String type);

    // 获取用户任务列表
    @GET("api/point/v1/user/tasks")
    @Headers("Content-Type:application/json")
    Call<String> getTasks(@Query("page") int page, @Query("pageSize") int pageSize);

    // 获取用户签到任务信息
    @GET("api/point/v1/checkin")
    @Headers("Content-Type:application/json")
    Call<String> getCheckin();

    /**
     * The type argument is put into the URL path and action is sent as a query parameter. For
     * example, `postWish("task", 0)` requests `api/point/v1/wish/task?action=0`.
     */
    @POST("api/point/v1/wish/{type}")
    Call<String> postWish(@Path("type") String type, @Query("action") int action);

}
