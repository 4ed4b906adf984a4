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
}
