/*
 * Retrofit interface for posting comment replies, likes and favorites. Each call sends a JSON
 * string body, with tenantId and user_id headers, and returns the raw answer as a String. A
 * returned Call does nothing until it is enqueued or executed.
 */
package com.huawei.android.klt.widget.comment.data;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Comment, like and favorite endpoints of the universal content service.
 */
public interface ICommentService {
    @POST("/api/universal/v2/comment/replySource")
    @Headers("Content-Type:application/json")
    Call<String> postReply(@Body String jsonString, @Header("tenantId") String tenantId, @Header("user_id") String userId);

    @POST("/api/universal/v1/liked")
    @Headers("Content-Type:application/json")
    Call<String> likeComment(@Body String jsonString, @Header("tenantId") String tenantId, @Header("user_id") String userId);

    @POST("/api/universal/v1/favor")
    @Headers("Content-Type:application/json")
    Call<String> favorComment(@Body String jsonString, @Header("tenantId") String tenantId, @Header("user_id") String userId);
}
