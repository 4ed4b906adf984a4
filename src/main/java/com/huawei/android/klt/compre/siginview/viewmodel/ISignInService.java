package com.huawei.android.klt.compre.siginview.viewmodel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * 签到相关接口
 */
public interface ISignInService {

    /* 获取学校打卡记录 */
    @GET("api/personal-center/clockIn/getSchoolPunchTheClockInfo")
    @Headers("Content-Type:application/json")
    Call<String> getSchoolClockInInfo(@Query("clockInDay") String clockInDate);

    /* 获取本人某天的打卡信息：连续天数、累计天数、打卡时间和名次 */
    @GET("api/personal-center/clockIn/getPunchTheClockInfo")
    @Headers("Content-Type:application/json")
    Call<String> getClockInInfo(@Query("clockInDay") String clockInDate);

    /* 获取本人某月的打卡记录，clockInMonth 格式 yyyy-MM */
    @GET("api/personal-center/clockIn/getPunchTheClockRecord")
    @Headers("Content-Type:application/json")
    Call<String> getMonthClockInList(@Query("clockInMonth") String clockInMonth);

    /* 获取签到卡片：本人的签到卡片，每次请求返回下一批 */
    @GET("api/personal-center/clockIn/getPunchTheClockCardList")
    @Headers("Content-Type:application/json")
    Call<String> getClockInCardList();

    /* 获取签到评论（弹幕）的一页 */
    @GET("api/personal-center/clockIn/getPunchTheClockCommentList")
    @Headers("Content-Type:application/json")
    Call<String> getClockInCommentList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /* 获取打卡分享码 */
    @GET("api/personal-center/clockIn/getShareCode")
    @Headers("Content-Type:application/json")
    Call<String> getShareCode();
}
