/*
 * Retrofit endpoints for comments. Two take caller-supplied URLs: a PUT file upload and a GET for
 * upload URL data. Three JSON POSTs submit a reply, like or unlike, and favour or unfavour; each
 * sends the tenant and user ids as headers and returns the raw response body as a string.
 */
package com.huawei.android.klt.compre.comment.data;

import com.huawei.android.klt.data.bean.upload.UploadUrlData;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

/**
 * 评论服务接口
 */

public interface ICommentService {
    /**
     * The target URL and every request header come from the caller, so an absolute URL here
     * replaces Retrofit's base URL for this call.
     */
    @PUT
    Call<String> uploadFile(@Url String url, @Body RequestBody requestBody, @HeaderMap Map<String, String> headerMap);

    /**
     * Also takes a full URL from the caller; the response is converted into UploadUrlData.
     */
    @GET
    Call<UploadUrlData> getUploadUrl(@Url String url);

    /**
     * 提交评论
     */
    @POST("/api/universal/v2/comment/replySource")
    @Headers("Content-Type:application/json")
    Call<String> postReply(@Body String jsonString, @Header("tenantId") String tenantId, @Header("user_id") String userId);

    /**
     * 点赞或者取消点赞
     */
    @POST("/api/universal/v1/liked")
    @Headers("Content-Type:application/json")
    Call<String> likeComment(@Body String jsonString, @Header("tenantId") String tenantId, @Header("user_id") String userId);

    /**
     * 收藏或者取消收藏
     */
    @POST("/api/universal/v1/favor")
    @Headers("Content-Type:application/json")
    Call<String> favorComment(@Body String jsonString, @Header("tenantId") String tenantId, @Header("user_id") String userId);
}
