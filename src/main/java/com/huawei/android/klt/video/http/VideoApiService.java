/*
 * Declares the video module's HTTP endpoints as a Retrofit interface. Relative paths resolve
 * against the Retrofit instance's base URL, while methods taking @Url accept a full address, such
 * as one built by VideoUrls. Many methods return Call<String>, leaving parsing to the caller, as
 * VideoCountViewModel does for view records; others return typed DTOs produced by the configured
 * converter. Nothing is sent until the returned Call is enqueued or executed.
 */
package com.huawei.android.klt.video.http;

import com.huawei.android.klt.data.bean.upload.UploadUrlData;
import com.huawei.android.klt.video.home.bean.AddFocusBean;
import com.huawei.android.klt.video.http.dto.GenericsDataDto;
import com.huawei.android.klt.video.http.dto.GenericsDto;
import com.huawei.android.klt.data.bean.StatusBean;
import com.huawei.android.klt.video.http.dto.VideoPlayCount;
import com.huawei.android.klt.video.http.dto.VideoSubSchoolRoleDto;
import com.huawei.android.klt.widget.bean.UserRoleBean;
import com.huawei.ilearning.knowledge.entity.video.CreateVideoSeriesDto;
import com.huawei.ilearning.knowledge.entity.video.SmallVideoDataDto;
import com.huawei.ilearning.knowledge.entity.video.SmallVideoUserTravelDataDto;
import com.huawei.ilearning.knowledge.entity.video.VideoSeriesDataDto;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface VideoApiService {
    @GET("api/acl/v1/user/roles")
    @Headers("Content-Type:application/json")
    Call<UserRoleBean> getUserRoles(@Query("tenantId") String tenantId);

    /**
     * The caller supplies already-serialized text; the header declares it as JSON.
     */
    @Headers("Content-Type:application/json")
    @POST("api/video/v1/content/moderation")
    Call<String> moderateContent(@Body String body);

    /**
     * Retrofit leaves out query parameters whose value is null, so a null lastVideoId, limit or
     * page is not sent. The primitive onlyTransCode is always sent.
     */
    @GET("api/video/v1/my-videos")
    Call<GenericsDto<GenericsDataDto<ArrayList<SmallVideoDataDto>>>> getMyVideos(@Query("isJoinedSeries") String isJoinedSeries,
                                                                                 @Query("lastVideoId") Long lastVideoId,
                                                                                 @Query("limit") Integer limit,
                                                                                 @Query("page") Integer page,
                                                                                 @Query("sorting") String sorting,
                                                                                 @Query("status") String status,
                                                                                 @Query("userId") String userId,
                                                                                 @Query("onlyTransCode") int onlyTransCode);

    /**
     * The video id goes in the path and the duration travels as a string query parameter; the
     * header is declared even though there is no body.
     */
    @Headers("Content-Type:application/json")
    @PUT("api/video/v1/view/record/{videoId}")
    Call<String> updateViewRecord(@Path("videoId") String videoId, @Query("viewDuration") String viewDuration);

    @Headers("Content-Type:application/json")
    @POST("api/video/v1/videos/tag")
    Call<String> addVideoTags(@Body String tagForm);

    /**
     * The VideoPlayCount object is serialized by the Retrofit converter rather than passed as
     * text.
     */
    @POST("api/universal/v1/view/supplements")
    Call<String> uploadViewSupplements(@Body VideoPlayCount videoPlayCount);

    /**
     * Same path and filters as getMyVideos, minus lastVideoId, and it returns the raw response
     * text instead of a typed DTO.
     */
    @GET("api/video/v1/my-videos")
    Call<String> getMyVideosSimple(@Query("isJoinedSeries") String isJoinedSeries,
                                   @Query("limit") Integer limit,
                                   @Query("page") Integer page,
                                   @Query("sorting") String sorting,
                                   @Query("status") String status,
                                   @Query("userId") String userId,
                                   @Query("onlyTransCode") int onlyTransCode);

    /**
     * The trailing slash is part of the declared path and is sent as written.
     */
    @GET("api/ischool/v1/members/get-member-is-valid/")
    Call<StatusBean> checkMemberValid(@Query("tenantId") String tenantId, @Query("userId") String userId);

    @PUT
    Call<String> putFile(@Url String url, @Body RequestBody requestBody, @HeaderMap Map<String, String> headers);

    /**
     * A GET to a caller-built full URL; the response is mapped to UploadUrlData.
     */
    @GET
    Call<UploadUrlData> getUploadUrl(@Url String url);

    @GET
    Call<String> fetchUrl(@Url String url);

    /**
     * partSize is a long, so sizes beyond the int range can be expressed; bucketName and module
     * travel as query parameters beside the JSON body.
     */
    @Headers("Content-Type:application/json")
    @POST("api/common/api/partfile/v1/initPartUploadTaskByEntity")
    Call<String> initPartUploadTask(@Query("bucketName") String bucketName,
                                    @Body String body,
                                    @Query("module") String module,
                                    @Query("partSize") long size);

    /**
     * VideoCountViewModel.cancelFocus calls this with a Gson-serialized form; success is judged by
     * the resultCode in the AddFocusBean.
     */
    @Headers("Content-Type:application/json")
    @POST("api/personal-center/cancelFocus")
    Call<AddFocusBean> cancelFocus(@Body String cancelFocusForm);

    @Headers("Content-Type:application/json")
    @POST("api/universal/v1/share")
    Call<String> shareContent(@Body String shareContentForm);

    /**
     * VideoCountViewModel.addFocus calls this with the same form shape as cancelFocus.
     */
    @Headers("Content-Type:application/json")
    @POST("api/personal-center/addFocus")
    Call<AddFocusBean> addFocus(@Body String addFocusForm);

    @GET
    Call<String> fetchUrlContent(@Url String url);

    /**
     * The school id travels as the School-Id header, not as a query parameter.
     */
    @GET("api/acl/v1/user/role/subSchoolIds")
    @Headers("Content-Type:application/json")
    Call<VideoSubSchoolRoleDto> getSubSchoolRoles(@Header("School-Id") String schoolId,
                                                  @Query("queryType") int queryType,
                                                  @Query("resourceId") String resourceId,
                                                  @Query("roleCode") String roleCode);


    /**
     * Multipart request: the MultipartBody.Part carries the payload, while the upload id, the part
     * list and the combine flag go in the query string.
     */
    @Multipart
    @POST("api/common/api/partfile/v1/open/uploadPart")
    Call<String> uploadPart(@Query("uploadId") String uploadId,
                            @Query("partNumberList") String partNumberList,
                            @Query("combine") String combine,
                            @Part MultipartBody.Part part);

    @GET("api/video/v1/videos/{videoId}")
    Call<String> getVideoDetail(@Path("videoId") String videoId);

    @HTTP(hasBody = true, method = "DELETE", path = "api/video/v1/videos")
    @Headers("Content-Type:application/json")
    Call<String> deleteVideos(@Body String body);

    @GET("api/portal/api/v1/portal/search-video-resource")
    Call<String> searchVideoResource(@Query("platform") int platform,
                                     @Query("pageNumber") int pageNumber,
                                     @Query("pageSize") int pageSize,
                                     @Query("orderBy") int orderBy);

    @GET("api/video/v1/my-videos/travel")
    Call<GenericsDataDto<SmallVideoUserTravelDataDto>> getMyTravelVideos(@Query("userId") String userId);

    @GET("api/common/api/partfile/v1/combinePart")
    @Headers("Content-Type:application/json")
    Call<String> combinePart(@Query("uploadId") String uploadId);

    @GET("api/video/v1/permission")
    @Headers("Content-Type:application/json")
    Call<StatusBean> getVideoPermission();

    @Headers("Content-Type:application/json")
    @POST
    Call<String> postUrl(@Url String url, @Body String body);

    /**
     * platform=1 is fixed in the path, and Retrofit appends the four query parameters after it; a
     * null currPage or pageSize is left out.
     */
    @GET("api/portal/api/v1/portal/manualUpdateMore?platform=1")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Call<String> getManualUpdateMore(@Query("pageDetailsUuid") String pageDetailsUuid,
                                     @Query("cardId") String cardId,
                                     @Query("currPage") Integer currPage,
                                     @Query("pageSize") Integer pageSize);

    @GET("api/video/v1/series/{seriesId}")
    Call<GenericsDto<VideoSeriesDataDto>> getVideoSeries(@Path("seriesId") Long seriesId, @Query("userId") String userId);

    /**
     * Uses the same path as cancelTopVideo; only the HTTP method differs, PUT here and DELETE
     * there.
     */
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @PUT("api/video/v1/videos/top/{videoId}")
    Call<String> setTopVideo(@Path("videoId") String videoId);

    @Headers("Content-Type:application/json")
    @POST("api/video/v1/view/uploadRealViewDuration")
    Call<String> uploadViewDuration(@Body String body);

    @Headers("Content-Type:application/x-www-form-urlencoded")
    @DELETE("api/video/v1/videos/top/{videoId}")
    Call<String> cancelTopVideo(@Path("videoId") String videoId);

    @Headers("Content-Type:application/json")
    @PUT("api/video/v1/shelf")
    Call<String> shelveVideo(@Body String body);

    @POST("api/video/v1/series")
    Call<String> createVideoSeries(@Body CreateVideoSeriesDto createVideoSeriesDto);

    @GET("api/video/v1/org/account/my-org-account")
    Call<String> getMyOrgAccount(@Query("pageNum") Integer pageNum, @Query("pageSize") Integer pageSize);

    /**
     * limit and page are nullable, while staSorting is a primitive and is always sent.
     */
    @GET("api/video/v1/series")
    Call<GenericsDto<GenericsDataDto<ArrayList<VideoSeriesDataDto>>>> getVideoSeriesList(@Query("userId") String userId, @Query("limit") Integer limit, @Query("page") Integer page, @Query("staSorting") int staSorting);
    
    /**
     * Used by VideoCountViewModel.loadViewRecords. page and limit are primitives, so both are
     * always sent, and the raw body is parsed by the caller.
     */
    @GET("api/video/v1/video/record")
    Call<String> getViewRecords(@Query("resourceId") String resourceId, @Query("page") int page, @Query("limit") int limit);
    /**
     * A PUT to a caller-built full URL with a JSON string body.
     */
    @PUT
    @Headers("Content-Type:application/json")
    Call<String> putUrl(@Url String url, @Body String body);
}
