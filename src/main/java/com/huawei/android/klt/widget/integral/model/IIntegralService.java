package com.huawei.android.klt.widget.integral.model;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 积分接口
 */
public interface IIntegralService {
    /**
     * 上报学习积分
     */
    @Headers("Content-Type:application/json")
    @POST("api/point/v1/event/learn")
    Call<String> postLearnEvent(@Body String learnEvent);

    /**
     * 上报分享积分
     */
    @Headers("Content-Type:application/json")
    @POST("api/point/v1/event/share")
    Call<String> postShareEvent(@Body String shareModel);

    /**
     * 获取积分列表
     */
    @Headers("Content-Type:application/json")
    @GET("api/point/v1/bonus")
    Call<String> fetchBonus(@Query("subType") String subType, @Query("type") String type);
}
