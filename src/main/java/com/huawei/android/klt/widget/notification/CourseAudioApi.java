/*
 * Declares the Retrofit endpoints for course audio progress and block lists. Every method sends a
 * caller-built JSON string as the body with a JSON content type and returns the body as a String.
 * updateProgress is keyed by a course uuid and updateApplicationProgress by a resource apply id,
 * matching the two branches CourseAudioUtil.reportProgress chooses between.
 */
package com.huawei.android.klt.widget.notification;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * @description : 更新音频章节进度的API
 */

public interface CourseAudioApi {
    /**
     * 更新章节阅读进度
     */
    @Headers({"Content-Type:application/json"})
    @PUT("/api/student/api/student/course/progress/{uuid}")
    Call<String> updateProgress(@Path("uuid") String uuid, @Body String json);

    /**
     * 更新教辅章节阅读进度
     */
    @Headers({"Content-Type:application/json"})
    @PUT("/api/student/api/student/course/progress/application/{resourceApplyId}")
    Call<String> updateApplicationProgress(@Path("resourceApplyId") String resourceApplyId, @Body String json);

    /**
     * POSTs the JSON body to fetch a block list for the resource apply id given in the path.
     */
    @Headers({"Content-Type:application/json"})
    @POST("/api/student/api/student/courses/application/block/getBlockList/{resource_apply_id}")
    Call<String> getBlockList(@Path("resource_apply_id") String resourceApplyInfoId, @Body String json);

    /**
     * PUTs progress to the forProgress path for one resource apply id.
     */
    @Headers({"Content-Type:application/json"})
    @PUT("/api/student/api/student/course/progress/application/forProgress/{resource_apply_id}")
    Call<String> updateForProgress(@Path("resource_apply_id") String resourceApplyId, @Body String json);

    /**
     * Has no path parameter, so any identifier must travel inside the JSON body.
     */
    @Headers({"Content-Type:application/json"})
    @POST("/api/student/api/student/course/progress/application/addStuProgress")
    Call<String> addStuProgress(@Body String json);
}
