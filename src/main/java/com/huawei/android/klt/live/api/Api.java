/*
 * Declares the Retrofit endpoints the live module calls, each returning an RxJava 3 Observable
 * that sends its HTTP request only when subscribed. The first group uses absolute URLs on a
 * separate host. These replace the Retrofit base URL, and the access token is passed explicitly as
 * an Authorization header. The analytics calls in that group also carry a session id header. The
 * rest use paths resolved against the base URL and mostly wrap their payloads in LiveResp. Request
 * bodies are plain strings, so callers serialize JSON themselves, and how a String is written
 * depends on the converter registered on the Retrofit instance.
 */
package com.huawei.android.klt.live.api;

import com.huawei.android.klt.live.data.LiveResp;
import com.huawei.android.klt.live.data.bean.ActAuthResult;
import com.huawei.android.klt.live.data.bean.BaseResult;
import com.huawei.android.klt.live.data.bean.CreateSessionResult;
import com.huawei.android.klt.live.data.bean.GetLastActionHistoryResult;
import com.huawei.android.klt.live.data.bean.GetLiveAddressResult;
import com.huawei.android.klt.live.data.bean.GetLiveStatusResult;
import com.huawei.android.klt.live.data.bean.GetPushInfoResult;
import com.huawei.android.klt.live.data.bean.LectureUpdateBean;
import com.huawei.android.klt.live.data.bean.GetLiveInfoOpenResult;
import com.huawei.android.klt.live.data.bean.GetMediaInfoResult;
import com.huawei.android.klt.live.data.bean.GetVideoInfoResult;
import com.huawei.android.klt.live.data.bean.GetWebSocketAddressResult;
import com.huawei.android.klt.live.data.bean.GetUserLiveListResult;
import com.huawei.android.klt.live.data.bean.LiveDetailResult;
import com.huawei.android.klt.live.data.bean.LiveLimitResult;
import com.huawei.android.klt.live.data.bean.LiveScopeResult;
import com.huawei.android.klt.live.data.bean.LiveStatusResult;
import com.huawei.android.klt.live.data.bean.NotifyLiveExperienceData;
import com.huawei.android.klt.live.data.bean.OnPageExitResult;
import com.huawei.android.klt.live.data.bean.OnPageViewResult;
import com.huawei.android.klt.live.data.bean.OnlineResult;
import com.huawei.android.klt.live.data.bean.OnlineUsersResult;
import com.huawei.android.klt.live.data.bean.RegisterAnonymousResult;
import com.huawei.android.klt.live.data.bean.UserAuthResult;
import com.huawei.android.klt.live.data.bean.mudu.GetBoardResult;
import com.huawei.android.klt.live.data.bean.mudu.MuduBaseData;
import com.huawei.android.klt.live.data.bean.mudu.MRTCUrlData;
import com.huawei.android.klt.live.data.bean.mudu.StreamIdData;
import com.huawei.android.klt.live.data.bean.mudu.ToolConfigData;
import com.huawei.android.klt.live.data.bean.mudu.ToolTokenData;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit generates the implementation through Retrofit.create, and the Observable return types
 * only work when an RxJava 3 call adapter factory is registered on the builder. Each subscription
 * issues a fresh request, so subscribing twice sends the call twice.
 */
public interface Api {

    /**
     * An absolute URL here replaces the base URL entirely, so this call reaches the same host
     * however the Retrofit instance is configured. The token is copied verbatim into the header,
     * so any scheme prefix must already be part of it, and a null token drops the header.
     */
    @GET("https://ilearning.evp.mudu.tv/hubuser/api/auth")
    Observable<UserAuthResult> getUserAuth(@Header("Authorization") String accessToken);

    /**
     * Both the static Content-Type and the dynamic Authorization header are sent. actid goes into
     * the query string and is left out when null.
     */
    @GET("https://ilearning.evp.mudu.tv/activity/api/view/v1/tool/config")
    @Headers("Content-Type:application/json")
    Observable<ToolConfigData> getToolConfig(@Header("Authorization") String accessToken, @Query("actid") String actid);

    /**
     * Overloaded by the later getLiveStatus that takes a liveId and an int scope. Java picks the
     * method by parameter list, and this three-String form targets the external host and returns
     * LiveStatusResult rather than a LiveResp wrapper.
     */
    @GET("https://ilearning.evp.mudu.tv/live/api/info")
    Observable<LiveStatusResult> getLiveStatus(@Header("Authorization") String accessToken, @Query("actid") String actid, @Query("view_page") String viewPage);

    /**
     * Both actid and docid are sent as query parameters, and a null value leaves its parameter out
     * rather than sending an empty one.
     */
    @GET("https://ilearning.evp.mudu.tv/documents/api/get_board")
    Observable<GetBoardResult> getBoard(@Header("Authorization") String accessToken, @Query("actid") String actid, @Query("docid") String docid);

    /**
     * Same header-plus-actid pattern as getToolConfig, without the static Content-Type header.
     */
    @GET("https://ilearning.evp.mudu.tv/documents/api/get_last_action_history")
    Observable<GetLastActionHistoryResult> getLastActionHistory(@Header("Authorization") String accessToken, @Query("actid") String actid);

    /**
     * The query key is id rather than the actid used by the neighbouring calls.
     */
    @GET("https://ilearning.evp.mudu.tv/videos/api/get_video_info")
    @Headers("Content-Type:application/json")
    Observable<GetVideoInfoResult> getVideoInfo(@Header("Authorization") String accessToken, @Query("id") String id);

    /**
     * POST with a String body and a static JSON Content-Type, which Retrofit applies as the body's
     * media type, so the caller must supply already serialized JSON text. The response is parsed
     * into the shared base data type, with no tool-specific payload.
     */
    @Headers("Content-Type:application/json")
    @POST("https://ilearning.evp.mudu.tv/activity/api/view/v1/tool/audience/apply")
    Observable<MuduBaseData> applyForTool(@Header("Authorization") String accessToken, @Body String json);

    /**
     * Same request shape as applyForTool, but the response is parsed as ToolTokenData instead of
     * the base data type.
     */
    @Headers("Content-Type:application/json")
    @POST("https://ilearning.evp.mudu.tv/activity/api/view/v1/tool/audience/free_login")
    Observable<ToolTokenData> freeLoginTool(@Header("Authorization") String accessToken, @Body String json);

    @Headers("Content-Type:application/json")
    @POST("https://ilearning.evp.mudu.tv/webtool/api/tools/{tool_id}/online/users/{user_id}")
    Observable<StreamIdData> reportToolOnlineUser(@Header("Authorization") String accessToken, @Path("tool_id") String tool_id, @Path("user_id") int user_id);

    /**
     * Needs only the Authorization header, with no query or body parameters.
     */
    @GET("https://ilearning.evp.mudu.tv/mediahub/api/info")
    Observable<GetMediaInfoResult> getMediaInfo(@Header("Authorization") String accessToken);

    /**
     * Same header-only GET as getMediaInfo, with the response parsed as GetWebSocketAddressResult.
     */
    @GET("https://ilearning.evp.mudu.tv/mediahub/api/config_info")
    Observable<GetWebSocketAddressResult> getWebSocketAddress(@Header("Authorization") String accessToken);

    /**
     * Sends a caller-built JSON string with the Authorization header, like the other POSTs on this
     * host.
     */
    @Headers("Content-Type:application/json")
    @POST("https://ilearning.evp.mudu.tv/hubuser/api/register_anonymous")
    Observable<RegisterAnonymousResult> registerAnonymous(@Header("Authorization") String accessToken, @Body String jsonStr);

    /**
     * createSession is the call in this interface whose result is a session result. The three
     * analytics calls below each need a session id in the X-Analytic-Session header.
     */
    @Headers("Content-Type:application/json")
    @POST("https://ilearning.evp.mudu.tv/analytics/api/create_session")
    Observable<CreateSessionResult> createSession(@Header("Authorization") String accessToken, @Body String jsonStr);

    /**
     * JSON POST whose response is parsed as ActAuthResult, and the body content is left entirely
     * to the caller.
     */
    @Headers("Content-Type:application/json")
    @POST("https://ilearning.evp.mudu.tv/actauth/api/auth")
    Observable<ActAuthResult> getActAuth(@Header("Authorization") String accessToken, @Body String jsonStr);

    /**
     * Carries two dynamic headers. If sessionId is null, Retrofit omits X-Analytic-Session instead
     * of sending an empty value.
     */
    @Headers("Content-Type:application/json")
    @POST("https://ilearning.evp.mudu.tv/analytics/api/on_page_view")
    Observable<OnPageViewResult> onPageView(@Header("Authorization") String accessToken, @Header("X-Analytic-Session") String sessionId, @Body String jsonStr);

    /**
     * Same headers and body shape as onPageView, posting to the page-exit analytics path.
     */
    @Headers("Content-Type:application/json")
    @POST("https://ilearning.evp.mudu.tv/analytics/api/on_page_exit")
    Observable<OnPageExitResult> onPageExit(@Header("Authorization") String accessToken, @Header("X-Analytic-Session") String sessionId, @Body String jsonStr);

    /**
     * Same headers and body shape as onPageView and onPageExit, with the response parsed as
     * OnlineResult.
     */
    @Headers("Content-Type:application/json")
    @POST("https://ilearning.evp.mudu.tv/analytics/api/online")
    Observable<OnlineResult> online(@Header("Authorization") String accessToken, @Header("X-Analytic-Session") String sessionId, @Body String jsonStr);

    // 网校用户添加用户
    @POST("/api/chat/livestreamchat/v1/audience/add")
    @Headers("Content-Type:application/json")
    Observable<BaseResult> addAudience(@Body String paramsStr);

    // 网校用户删除用户
    @HTTP(method = "DELETE", path = "/api/chat/livestreamchat/v1/audience/removeOne", hasBody = true)
    @Headers("Content-Type:application/json")
    Observable<BaseResult> removeAudience(@Body String paramsStr);

    // 网校用户日志采集服务
    @GET("api/live/api/lives/v1/seenLiveBroadcast")
    Observable<LiveResp<Object>> seenLiveBroadcast(@Query("liveId") String liveId);

    // 网校用户日志采集服务
    @GET("api/live/api/lives/v1/open/seenLiveBroadcast")
    Observable<LiveResp<Object>> seenLiveBroadcastOpen(@Query("liveId") String liveId);

    /**
     * A path without a leading slash is resolved relative to the base URL's path, so a base URL
     * ending in a directory keeps that prefix, while the slash-prefixed paths further down replace
     * the base path. The data type is Object, so any payload is left to the converter's default
     * mapping.
     */
    @GET("api/live/api/lives/v1/chatLiveBroadcast")
    Observable<LiveResp<Object>> chatLiveBroadcast(@Query("liveId") String liveId);

    //获取直播信息
    @GET("api/live/api/lives/v1/getLiveInfo")
    Observable<LiveResp<LiveDetailResult>> getLiveInfo(
            @Query("actId") String actId,
            @Query("liveId") String liveId
    );

    //获取直播间地址拉流地址
    @GET("api/live/api/lives/v1/live-address/{liveId}")
    Observable<LiveResp<GetLiveAddressResult>> getLiveAddress(
            @Path("liveId") String liveId,
            @Query("liveId") String liveId1
    );

    //公开课获取直播信息
    @GET("api/live/api/lives/v1/open/getLiveInfoOpen")
    Observable<LiveResp<GetLiveInfoOpenResult>> getOpenLiveInfo(
            @Query("liveId") String liveId,
            @Query("actId") String actId
    );


    // 通知直播学习经验
    @GET("api/universal/v1/experience/live/notifyLiveExperience")
    Observable<NotifyLiveExperienceData> notifyLiveExperience(@Query("liveId") String liveId);

    // 提示回放
    @POST("api/live/api/lives/v1/replay/promptReplay")
    Observable<LiveResp<Object>> promptReplay(
            @Query("liveId") String liveId,
            @Query("type") int type,
            @Query("videoId") String videoId
    );

    // 公开课提示回放
    @POST("api/live/api/lives/v1/replay/open/promptReplay")
    Observable<LiveResp<Object>> promptReplayOpen(
            @Query("liveId") String liveId,
            @Query("type") int type,
            @Query("videoId") String videoId
    );

    //判断人数是否超出
    @GET("/api/live/api/concurrency/open/overLimit")
    Observable<LiveLimitResult> getLiveLimit(
            @Query("liveId") String liveId
    );

    //获取直播范围
    @GET("/api/live/api/lives/v1/open/getLiveScope")
    Observable<LiveScopeResult> getLiveScope(
            @Query("liveId") String liveId
    );

    //获取在线用户列表
    @GET("/api/chat/livestreamchat/v1/liveInfo/open/getUserOnlineList")
    Observable<OnlineUsersResult> getOnlineUsers(
            @Query("liveId") String liveId,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize,
            @Query("userId") String userId
    );

    //获取在线用户列表
    @GET("/api/chat/livestreamchat/v1/liveInfo/getUserOnlineList")
    Observable<OnlineUsersResult> getOnlineUsers2(
            @Query("liveId") String liveId,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize,
            @Query("userId") String userId
    );

    //学校信息
    @GET("api/school/schools/{tenantId}/")
    Observable<String> getSchoolInfo(@Path("tenantId") String tenantId);

    //学校成员信息
    @GET("api/school/members/{userId}/")
    Observable<String> getSchoolUserInfo(@Path("userId") String userId, @Query("tenantId") String tenantId);

    //分页获取聊天记录
    @GET("/api/chat/livestreamchat/v1/liveInfo/selectChatRecord")
    Observable<String> getChatMsg(
            @Query("liveId") String liveId,
            @Query("start") int start,
            @Query("size") int size,
            @Query("userId") String userId,
            @Query("end") int end
    );

    //课件学习时长
    @GET("api/live/api/lives/v1/getMaterialTime")
    Observable<String> getMaterialTime(@Query("courseId") String courseId, @Query("liveId") String actId);

    //课件浏览会话开始
    @POST("api/live/api/lives/v1/pageViewSession/create")
    Observable<String> pageViewSessionCreate(@Query("materialId") String materialId);

    //课件浏览会话结束
    @POST("api/live/api/lives/v1/pageViewSession/stop")
    Observable<String> pageViewSessionStop(@Query("materialId") String materialId);

    //我的直播列表（按状态、关键字分页）
    @GET("api/live/api/lives/v1/getUserLiveList")
    Observable<LiveResp<GetUserLiveListResult>> getUserLiveList(
            @Query("status") String status,
            @Query("keyword") String keyword,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize
    );

    //创建直播
    @POST("api/live/api/lives/v1/createLive")
    Observable<LiveResp<LiveDetailResult>> createLive(@Body String json);

    //更新直播
    @POST("api/live/api/lives/v1/updateLive")
    Observable<LiveResp<LiveDetailResult>> updateLive(@Body String json);

    //删除直播
    @HTTP(method = "DELETE", path = "api/live/api/lives/v1/{liveId}")
    Observable<LiveResp<Integer>> deleteLive(@Path("liveId") String liveId);

    //连麦推流地址（MRTC）
    @GET("api/live/api/lives/v1/getMrtcUrl")
    Observable<MRTCUrlData> getMrtcUrl(@Query("actId") String actId);

    //主播推流地址
    @GET("/api/live/api/lives/v1/push-info/{liveId}")
    Observable<LiveResp<GetPushInfoResult>> getPushInfo(@Path("liveId") String liveId);

    //直播结束后的统计（观看人数、发言人数）
    @GET("api/live/api/lives/v1/getLiveStatus")
    Observable<LiveResp<GetLiveStatusResult>> getLiveStatus(@Query("liveId") String liveId, @Query("scope") int scope);

    //保存讲师授权码
    @POST("api/live/api/lives/v1/saveLectureAuthCode")
    Observable<LiveResp<String>> saveLectureAuthCode(@Query("lpass") String lpass, @Query("liveId") String liveId);

    //更新讲师信息
    @POST("api/live/api/lives/v1/updateLecturer")
    Observable<LectureUpdateBean> updateLecturer(@Query("liveId") String liveId);

    //主播退出直播
    @POST("api/live/api/lives/v1/exitLive")
    Observable<LiveResp<Object>> exitLive(@Query("liveId") String liveId, @Query("userId") String userId);
}
