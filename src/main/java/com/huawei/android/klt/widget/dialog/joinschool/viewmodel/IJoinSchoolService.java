package com.huawei.android.klt.widget.dialog.joinschool.viewmodel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

//接口类，一个接口方法表示一个网络请求接口
public interface IJoinSchoolService {
    //@Headers注解，标记请求头
    @Headers("Content-Type:application/json")
    //@POST注解, 使用POST请求
    @POST("/api/school/Invitation/fillingJoinSchoolNew")
    Call<String> postFillingJoinSchool(@Body String dto);
}
