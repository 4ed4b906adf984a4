package com.huawei.android.klt.data.service;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface IOpenSchoolService {
    @GET
    Call<String> getOpenSchoolList(@Url String str, @Query("page") int i, @Query("pageSize") int i2);

    /**
     * This variant pages by pageNumber, unlike getOpenSchoolList, which uses page.
     */
    @GET
    Call<String> getOpenSchoolUsersByUrl(@Url String str, @Query("pageNumber") int i, @Query("pageSize") int i2);

    @GET("api/ischool/v1/schools/open-school-user")
    Call<String> getOpenSchoolUsers(@Query("pageNumber") int i, @Query("pageSize") int i2);
}
