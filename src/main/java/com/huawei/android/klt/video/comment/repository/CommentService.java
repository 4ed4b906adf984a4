package com.huawei.android.klt.video.comment.repository;

import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Requests of the short-video comments: the calls that the comment web pages hand to native code
 * (any url of the server, relative urls resolve against the server url) and the comment list that
 * feeds the danmaku of the landscape player.
 */
public interface CommentService {

    @GET
    Observable<String> get(@Url String url, @QueryMap Map<String, String> query, @HeaderMap Map<String, String> headers);

    @POST
    Observable<String> post(@Url String url, @Body RequestBody body, @HeaderMap Map<String, String> headers);

    @PUT
    Observable<String> put(@Url String url, @Body RequestBody body, @HeaderMap Map<String, String> headers);

    @HTTP(method = "DELETE", hasBody = true)
    Observable<String> delete(@Url String url, @Body RequestBody body, @HeaderMap Map<String, String> headers);

    /**
     * One page of the comments of a resource, newest first.
     */
    @GET("/api/universal/v2/comment/list")
    Observable<String> getCommentList(@Query("resourceId") String resourceId, @Query("pageNum") int pageNum,
                                      @Query("pageSize") int pageSize);
}
