/*
 * Three paged GET calls that return raw text. One calls a caller URL with page; two fetch
 * open-school users with pageNumber, one at a fixed path and one at a caller URL.
 */
package com.huawei.android.klt.data.service;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface IOpenSchoolService {
    @GET
    Call<String> getOpenSchoolList(@Url String url, @Query("page") int page, @Query("pageSize") int pageSize);

    @GET
    Call<String> getOpenSchoolUsersByUrl(@Url String url, @Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize);

    @GET("api/ischool/v1/schools/open-school-user")
    Call<String> getOpenSchoolUsers(@Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize);
}
