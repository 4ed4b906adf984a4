/*
 * Declares Retrofit endpoints for the platform's live pages. Each returns a Retrofit Call that
 * sends nothing until execute or enqueue is called and can be used only once, so retries need
 * clone. Fixed paths cover pull addresses, knowledge resources, chat records, live and replay
 * details and view counts, usually in paired normal and open forms. Methods taking @Url instead
 * receive a full or relative address from the caller, which becomes the whole request address.
 */
package com.huawei.android.klt.live.data;

import com.huawei.android.klt.live.data.bean.ExperienceVOData;
import com.huawei.android.klt.live.data.bean.LinkInUsersResult;
import com.huawei.android.klt.live.data.bean.LiveKnowledgeResourceResult;
import com.huawei.android.klt.live.data.bean.LiveToolsResult;
import com.huawei.android.klt.live.data.bean.NewBaseResult;
import com.huawei.android.klt.live.data.bean.NewBaseStringResult;
import com.huawei.android.klt.live.data.bean.QuerySeenCountResult;
import com.huawei.android.klt.live.data.klt.appointment.LiveAppointBean;
import com.huawei.android.klt.live.data.klt.belongtoschool.ResponseBean;
import com.huawei.android.klt.live.data.klt.cancellive.LiveCancelAppointBean;
import com.huawei.android.klt.live.data.klt.livedetail.LiveIntroduceDetailBean;
import com.huawei.android.klt.live.data.klt.watchliveadress.LiveAddressBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

// 网校平台接口
public interface ILiveService {
    /**
     * A leading slash makes this path replace any path on the base URL, and liveId is URL-encoded
     * into the final segment.
     */
    @GET("/api/live/api/lives/v1/pull-info/{liveId}")
    Call<LiveAddressBean> getPullInfo(@Path("liveId") String liveId);

    @GET("/api/live/api/lives/v1/open/pull-infoOpen/{liveId}")
    Call<LiveAddressBean> getOpenPullInfo(@Path("liveId") String liveId);

    @GET("api/live/api/lives/v1/getKnowledgeResourceByLiveId")
    Call<LiveKnowledgeResourceResult> getLiveKnowledgeResource(@Query("liveId") String liveId);

    @GET("api/live/api/lives/v1/open/getKnowledgeResourceByLiveId")
    Call<LiveKnowledgeResourceResult> getLiveOpenKnowledgeResource(@Query("liveId") String liveId);

    @GET
    Call<LiveToolsResult> requestLiveTools(@Url String uuid);

    @GET
    Call<ExperienceVOData> requestLiveExperience(@Url String requestUrl);

    @GET
    Call<ExperienceVOData> requestLiveStudySchedule(@Url String url);

    /**
     * The static Content-Type is applied to the String body, so the caller passes both serialized
     * JSON and the target address.
     */
    @Headers("Content-Type:application/json")
    @PUT
    Call<NewBaseResult> putLiveStudySchedule(@Url String url, @Body String json);

    @GET
    Call<LiveAppointBean> requestAppoint(@Url String liveActivityUserUrl);

    @HTTP(method = "DELETE")
    @Headers("Content-Type:application/json")
    Call<NewBaseResult> deleteRegister(@Url String url);

    // 上报回放观看节点
    @Headers("Content-Type:application/json")
    @POST("/api/live/api/lives/v1/replay/reportWatchingNode")
    Call<String> reportReplayStudySchedule(@Body String json);

    /**
     * Retrofit uses this static Content-Type in place of the media type carried by the
     * RequestBody, so the body is labelled JSON UTF-8 whatever type it was built with.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST
    Call<NewBaseStringResult> reportLiveStudySchedule(@Url String url, @Body() RequestBody requestBody);

    /**
     * Fetches any address and returns the raw body as a String, which needs a converter able to
     * produce String.
     */
    @GET
    Call<String> requestUrl(@Url String url);

    @GET("/api/chat/livestreamchat/v1/liveInfo/selectRecentlyChatRecord")
    Call<ChatRecordResult> getRecentlyChatRecord(@Query("liveId") String liveId);

    @GET("/api/chat/livestreamchat/v1/liveInfo/open/selectRecentlyChatRecord")
    Call<ChatRecordResult> getLiveOpenRecentlyChatRecord(@Query("liveId") String liveId);

    // 获取直播信息
    @GET("/api/live/api/lives/v1/getLiveInfo")
    Call<LiveIntroduceDetailBean> getLiveInfo(
            @Query("actId") String actId,
            @Query("liveId") String liveId
    );

    // 获取公开课直播信息
    @GET("/api/live/api/lives/v1/open/getLiveInfoOpen")
    Call<LiveIntroduceDetailBean> getLiveInfoOpen(
            @Query("actId") String actId,
            @Query("liveId") String liveId
    );

    @GET("/api/live/api/lives/v1/replay/detailsByLiveId")
    Call<LiveIntroduceDetailBean> getReplayDetailsByLiveId(@Query("liveId") String liveId);

    @GET("/api/live/api/lives/v1/replay/open/detailsByLiveId")
    Call<LiveIntroduceDetailBean> getLiveReplayDetailsByLiveId(@Query("liveId") String liveId);

    @GET("/api/live/api/lives/v1/verifyTenant")
    Call<ResponseBean> requestVerifyTenant(@Query("liveId") String liveId);

    @GET
    Call<LiveCancelAppointBean> requestCancelAppoint(@Url String url);


    /**
     * The boolean is written as true or false in the query string.
     */
    @GET("/api/chat/livestreamchat/v1/liveInfo/selectViewInfoUserCount")
    Call<QuerySeenCountResult> selectViewInfoUserCount(@Query("liveId") String liveId,@Query("isReplay") boolean isReplay);

    @GET("/api/chat/livestreamchat/v1/liveInfo/open/selectViewInfoUserCount")
    Call<QuerySeenCountResult> selectViewInfoUserCountOpen(@Query("liveId") String liveId,@Query("isReplay") boolean isReplay);

    @GET("/api/chat/livestreamchat/v1/audience/list")
    Call<LinkInUsersResult> getAudienceList(@Query("liveId") String liveId);
}
