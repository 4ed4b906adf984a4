/*
 * Wraps each live-module server call as an RxJava Observable from an Api service made by
 * BaseRepository.createService. Every method only shapes arguments and delegates. Several choose
 * between open and logged-in endpoints, either by LiveManager.checkLiveMode or by LoginManager
 * login state. Most tool and analytics calls read the media token from LiveManager at call time
 * and pass it as the first argument, adding "Bearer " only when it is non-empty. Bodies are built
 * in HashMaps and turned into JSON strings by a fresh Gson. Analytics bodies also pull visitor,
 * project, session and page-view ids from LiveManager, so they carry whatever it holds at that
 * moment.
 */
package com.huawei.android.klt.live.repository;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.huawei.android.klt.core.data.BaseRepository;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.live.api.Api;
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
import com.huawei.android.klt.live.data.bean.LinkInUser;
import com.huawei.android.klt.live.util.LiveManager;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * LiveRepository for live
 */
public class LiveRepository extends BaseRepository {
    public String token = "";

    public Observable<LiveResp<Object>> queryLiveDetail(String eventId, int liveMode) {
        // checkLiveMode true selects the open endpoint and false the logged-in one. liveMode only
        // steers this choice and is not sent.
        if (LiveManager.getInstance().checkLiveMode(liveMode)) {
            return ((Api) createService(Api.class)).seenLiveBroadcastOpen(eventId);
        } else {
            return ((Api) createService(Api.class)).seenLiveBroadcast(eventId);
        }
    }

    public Observable<LiveResp<Object>> queryLiveByLogin(String eventId, int liveMode, String token) {
        // The choice here depends on login state, not liveMode. Both endpoints receive eventId,
        // liveMode and the token parameter, which shadows the token field.
        if (!LoginManager.getInstance().isLoggedIn()) {
            return ((Api) createService(Api.class)).promptReplayOpen(eventId, liveMode, token);
        } else {
            return ((Api) createService(Api.class)).promptReplay(eventId, liveMode, token);
        }
    }

    public Observable<LiveResp<Object>> queryLiveById(String id) {
        return ((Api) createService(Api.class)).chatLiveBroadcast(id);
    }

    public Observable<LiveLimitResult> queryLiveRoom(String eventId, int liveMode) {
        return ((Api) createService(Api.class)).getLiveLimit(eventId);
    }

    public Observable<LiveResp<GetLiveAddressResult>> queryPlayback(String eventId) {
        // eventId fills both arguments of getLiveAddress.
        return ((Api) createService(Api.class)).getLiveAddress(eventId, eventId);
    }

    public Observable<LiveResp<LiveDetailResult>> queryLiveByPair(String activityId, String anonymous) {
        return ((Api) createService(Api.class)).getLiveInfo(activityId, anonymous);
    }

    public Observable<GetBoardResult> fetchWithParams(String cookie, String contextId) {
        String accessToken = LiveManager.getInstance().getMediaToken();
        // TextUtils.isEmpty is true for null as well as "", so a missing token is passed on
        // unchanged rather than as a bare "Bearer ". Every method below that reads the media token
        // does the same.
        if (!TextUtils.isEmpty(accessToken)) {
            accessToken = "Bearer " + accessToken;
        }
        return ((Api) createService(Api.class)).getBoard(accessToken, cookie, contextId);
    }

    public Observable<GetLastActionHistoryResult> fetchLiveDetail(String token) {
        String accessToken = LiveManager.getInstance().getMediaToken();
        if (!TextUtils.isEmpty(accessToken)) {
            accessToken = "Bearer " + accessToken;
        }
        // The token parameter travels as a separate argument alongside the Bearer value, not in
        // place of it.
        return ((Api) createService(Api.class)).getLastActionHistory(accessToken, token);
    }

    public Observable<GetWebSocketAddressResult> fetchLiveList() {
        String accessToken = LiveManager.getInstance().getMediaToken();
        if (!TextUtils.isEmpty(accessToken)) {
            accessToken = "Bearer " + accessToken;
        }
        return ((Api) createService(Api.class)).getWebSocketAddress(accessToken);
    }

    public Observable<GetMediaInfoResult> fetchStatus() {
        String accessToken = LiveManager.getInstance().getMediaToken();
        if (!TextUtils.isEmpty(accessToken)) {
            accessToken = "Bearer " + accessToken;
        }
        return ((Api) createService(Api.class)).getMediaInfo(accessToken);
    }

    public Observable<ToolConfigData> fetchLiveState(String token) {
        String accessToken = LiveManager.getInstance().getMediaToken();
        if (!TextUtils.isEmpty(accessToken)) {
            accessToken = "Bearer " + accessToken;
        }
        // As above, token goes next to the Bearer value rather than replacing it.
        return ((Api) createService(Api.class)).getToolConfig(accessToken, token);
    }

    public Observable<NotifyLiveExperienceData> fetchLiveCount(String param) {
        // No media token is read; param is forwarded as given.
        return ((Api) createService(Api.class)).notifyLiveExperience(param);
    }

    public Observable<BaseResult> submitLinkInAudience(String eventId, LinkInUser linkInUser) {
        // linkInUser must be non-null because its fields are read directly. Unlike
        // submitLinkInUserType, this body has no userType key.
        Map<String, String> param = new HashMap<>();
        param.put("audienceId", LiveManager.getInstance().nullToEmpty(linkInUser.audienceId));
        param.put("audienceName", LiveManager.getInstance().nullToEmpty(linkInUser.audienceName));
        param.put("audienceWltId", LiveManager.getInstance().nullToEmpty(linkInUser.audienceWltId));
        param.put("linkedInAddress", LiveManager.getInstance().nullToEmpty(linkInUser.linkedInAddress));
        param.put("liveId", LiveManager.getInstance().nullToEmpty(eventId));
        String json = new Gson().toJson(param);
        return ((Api) createService(Api.class)).removeAudience(json);
    }

    public Observable<BaseResult> submitLinkInUserType(String eventId, LinkInUser linkInUser) {
        Map<String, String> param = new HashMap<>();
        param.put("audienceId", LiveManager.getInstance().nullToEmpty(linkInUser.audienceId));
        param.put("audienceName", LiveManager.getInstance().nullToEmpty(linkInUser.audienceName));
        param.put("audienceWltId", LiveManager.getInstance().nullToEmpty(linkInUser.audienceWltId));
        param.put("linkedInAddress", LiveManager.getInstance().nullToEmpty(linkInUser.linkedInAddress));
        // A null or empty userType is sent as "other".
        param.put("userType", TextUtils.isEmpty(linkInUser.userType) ? "other" : linkInUser.userType);
        param.put("liveId", LiveManager.getInstance().nullToEmpty(eventId));
        String json = new Gson().toJson(param);
        return ((Api) createService(Api.class)).addAudience(json);
    }

    public Observable<UserAuthResult> fetchAuthorized() {
        String accessToken = LiveManager.getInstance().getMediaToken();
        if (!TextUtils.isEmpty(accessToken)) {
            accessToken = "Bearer " + accessToken;
        }
        return ((Api) createService(Api.class)).getUserAuth(accessToken);
    }

    public Observable<CreateSessionResult> fetchVisitorConfig() {
        String accessToken = LiveManager.getInstance().getMediaToken();
        int visitorId = LiveManager.getInstance().getVisitorId();
        int projectId = LiveManager.getInstance().getAnalyticId();

        Map<String, Object> param = new HashMap<>();
        // language and screen_resolution are fixed literals. visitor and project_id are ints, so
        // Gson writes them as JSON numbers rather than strings.
        param.put("language", "en");
        param.put("screen_resolution", "1680x1050");
        param.put("visitor", visitorId);
        param.put("project_id", projectId);

        if (!TextUtils.isEmpty(accessToken)) {
            accessToken = "Bearer " + accessToken;
        }
        return ((Api) createService(Api.class)).createSession(accessToken, new Gson().toJson(param));
    }

    public Observable<OnPageExitResult> reportPageView(String actId) {
        String accessToken = LiveManager.getInstance().getMediaToken();
        // sessionId is passed as its own argument to onPageExit and is not part of the JSON body.
        String sessionId = LiveManager.getInstance().getAnalyticSession();
        int visitorId = LiveManager.getInstance().getVisitorId();
        int projectId = LiveManager.getInstance().getAnalyticId();
        long pageViewId = LiveManager.getInstance().getPageViewId();

        Map<String, Object> param = new HashMap<>();
        // For actId "42" the page value is "/activity/42".
        param.put("page", "/activity/" + actId);
        param.put("visitor", visitorId);
        param.put("project_id", projectId);
        // page_view_id is the only body key that reportPageVisit lacks.
        param.put("page_view_id", pageViewId);

        if (!TextUtils.isEmpty(accessToken)) {
            accessToken = "Bearer " + accessToken;
        }
        return ((Api) createService(Api.class)).onPageExit(accessToken, sessionId, new Gson().toJson(param));
    }

    public Observable<OnPageViewResult> reportPageVisit(String actId) {
        String accessToken = LiveManager.getInstance().getMediaToken();
        String sessionId = LiveManager.getInstance().getAnalyticSession();
        int visitorId = LiveManager.getInstance().getVisitorId();
        int projectId = LiveManager.getInstance().getAnalyticId();

        Map<String, Object> param = new HashMap<>();
        param.put("page", "/activity/" + actId);
        param.put("visitor", visitorId);
        param.put("project_id", projectId);

        if (!TextUtils.isEmpty(accessToken)) {
            accessToken = "Bearer " + accessToken;
        }
        return ((Api) createService(Api.class)).onPageView(accessToken, sessionId, new Gson().toJson(param));
    }

    public Observable<MuduBaseData> reportWatchUrl(String actId, String token) {
        String accessToken = LiveManager.getInstance().getMediaToken();

        Map<String, Object> param = new HashMap<>();
        param.put("actid", actId);
        // The token parameter is sent in the body as watch_url, while the first argument uses the
        // media token from LiveManager.
        param.put("watch_url", token);

        if (!TextUtils.isEmpty(accessToken)) {
            accessToken = "Bearer " + accessToken;
        }
        return ((Api) createService(Api.class)).applyForTool(accessToken, new Gson().toJson(param));
    }

    public Observable<RegisterAnonymousResult> fetchAuthorizedEmpty() {
        String accessToken = LiveManager.getInstance().getMediaToken();
        if (!TextUtils.isEmpty(accessToken)) {
            accessToken = "Bearer " + accessToken;
        }
        Map<String, Object> param = new HashMap<>();
        // With no entries, Gson serializes the map as "{}", so the body is an empty JSON object.
        return ((Api) createService(Api.class)).registerAnonymous(accessToken, new Gson().toJson(param));
    }

    public Observable<OnlineUsersResult> queryPageList(String eventId, int pageNum, int pageSize, String id, int liveMode) {
        // Same checkLiveMode split as queryLiveDetail: true uses getOnlineUsers and false uses
        // getOnlineUsers2, with identical arguments.
        if (LiveManager.getInstance().checkLiveMode(liveMode)) {
            return ((Api) createService(Api.class)).getOnlineUsers(eventId, pageNum, pageSize, id);
        } else {
            return ((Api) createService(Api.class)).getOnlineUsers2(eventId, pageNum, pageSize, id);
        }
    }

    public Observable<StreamIdData> fetchWithTokenPage(String accessToken, String actId, int num) {
        // The token here comes from the caller, not from LiveManager, and gets the same
        // conditional "Bearer " prefix.
        if (!TextUtils.isEmpty(accessToken)) {
            accessToken = "Bearer " + accessToken;
        }
        return ((Api) createService(Api.class)).reportToolOnlineUser(accessToken, actId, num);
    }

    public Observable<ActAuthResult> fetchActivityInfo(String actId) {
        String accessToken = LiveManager.getInstance().getMediaToken();
        if (!TextUtils.isEmpty(accessToken)) {
            accessToken = "Bearer " + accessToken;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("actid", actId);
        // The body holds only actid; a null actId is still passed into the map.
        String param_json = new Gson().toJson(param);
        return ((Api) createService(Api.class)).getActAuth(accessToken, param_json);
    }

    public Observable<OnlineResult> reportPageViewLeave(String actId) {
        String accessToken = LiveManager.getInstance().getMediaToken();
        String sessionId = LiveManager.getInstance().getAnalyticSession();
        int visitorId = LiveManager.getInstance().getVisitorId();
        int projectId = LiveManager.getInstance().getAnalyticId();
        long pageViewId = LiveManager.getInstance().getPageViewId();

        Map<String, Object> param = new HashMap<>();
        param.put("page", "/activity/" + actId);
        // Same keys as reportPageView, but posted through online instead of onPageExit.
        param.put("page_view_id", pageViewId);
        param.put("visitor", visitorId);
        param.put("project_id", projectId);

        if (!TextUtils.isEmpty(accessToken)) {
            accessToken = "Bearer " + accessToken;
        }
        return ((Api) createService(Api.class)).online(accessToken, sessionId, new Gson().toJson(param));
    }

    public Observable<ToolTokenData> reportLiveWatch(String actId) {
        String sessionToken = LiveManager.getInstance().getMediaToken();
        Map<String, Object> param = new HashMap<>();
        param.put("actid", actId);
        // The raw token goes into the body only when non-empty. The map is filled before
        // sessionToken is rewritten below, which keeps the body token free of the "Bearer " prefix
        // that only the first argument carries.
        if (!TextUtils.isEmpty(sessionToken)) {
            param.put("token", sessionToken);
        }
        // actId fills both actid and watch_url.
        param.put("watch_url", actId);

        if (!TextUtils.isEmpty(sessionToken)) {
            sessionToken = "Bearer " + sessionToken;
        }
        return ((Api) createService(Api.class)).freeLoginTool(sessionToken, new Gson().toJson(param));
    }

    public Observable<GetVideoInfoResult> queryLiveByUrl(String address, String roomid) {
        // Arguments reach getVideoInfo in reversed order: roomid first, then address.
        return ((Api) createService(Api.class)).getVideoInfo(roomid, address);
    }

    public Observable<LiveResp<GetLiveInfoOpenResult>> fetchLiveItem(String anonymous, String id) {
        return ((Api) createService(Api.class)).getOpenLiveInfo(anonymous, id);
    }

    public Observable<LiveStatusResult> fetchLiveWithFlag(String id) {
        String accessToken = LiveManager.getInstance().getMediaToken();
        if (!TextUtils.isEmpty(accessToken)) {
            accessToken = "Bearer " + accessToken;
        }
        // The third argument is always the fixed string "0".
        return ((Api) createService(Api.class)).getLiveStatus(accessToken, id, "0");
    }

    public Observable<LiveScopeResult> fetchRoomInfo(String liveId) {
        return ((Api) createService(Api.class)).getLiveScope(liveId);
    }

    public Observable<String> getSchoolInfo(String schoolId) {
        return ((Api) createService(Api.class)).getSchoolInfo(schoolId);
    }

    public Observable<String> getSchoolUserInfo(String schoolId, String userId) {
        // schoolId and userId are passed to the Api method in reversed order.
        return ((Api) createService(Api.class)).getSchoolUserInfo(userId, schoolId);
    }

    public Observable<String> getChatMsg(String liveId, int start, int size, String userId, int end) {
        return ((Api) createService(Api.class)).getChatMsg(liveId, start, size, userId, end);
    }

    public Observable<String> getMaterialTime(String courseId, String actId) {
        return ((Api) createService(Api.class)).getMaterialTime(courseId, actId);
    }

    public Observable<String> pageViewSessionCreate(String materialId) {
        return ((Api) createService(Api.class)).pageViewSessionCreate(materialId);
    }

    public Observable<String> pageViewSessionStop(String materialId) {
        return ((Api) createService(Api.class)).pageViewSessionStop(materialId);
    }

    public Observable<LiveResp<GetUserLiveListResult>> queryUserLiveList(String status, String keyword, int pageNum, int pageSize) {
        return ((Api) createService(Api.class)).getUserLiveList(status, keyword, pageNum, pageSize);
    }

    /**
     * Body of a live to create or update; id is left out when it is empty (create).
     */
    public final String buildLiveBody(String id, String departmentId, String cover, boolean isVod, String overview,
            String startTime, String endTime, String title, String lecturer, int scope) {
        Map<String, Object> param = new HashMap<>();
        if (!TextUtils.isEmpty(id)) {
            param.put("id", id);
        }
        param.put("departmentId", departmentId);
        param.put("cover", cover);
        // isVod and scope become a JSON boolean and number; the remaining fields are written as
        // given.
        param.put("isVod", isVod);
        param.put("overview", overview);
        param.put("startTime", startTime);
        param.put("endTime", endTime);
        param.put("title", title);
        param.put("lecturer", lecturer);
        param.put("scope", scope);
        return new Gson().toJson(param);
    }

    public Observable<LiveResp<LiveDetailResult>> createLive(String departmentId, String cover, boolean isVod,
            String overview, String startTime, String endTime, String title, String lecturer, int scope) {
        // An empty id makes buildLiveBody leave out the id key, so the create body never contains
        // one.
        return ((Api) createService(Api.class)).createLive(buildLiveBody("", departmentId, cover, isVod, overview,
            startTime, endTime, title, lecturer, scope));
    }

    public Observable<LiveResp<LiveDetailResult>> updateLive(String id, String departmentId, String cover, boolean isVod,
            String overview, String startTime, String endTime, String title, String lecturer, int scope) {
        // If id is empty here too, the id key is dropped and the body matches what createLive
        // would send.
        return ((Api) createService(Api.class)).updateLive(buildLiveBody(id, departmentId, cover, isVod, overview,
            startTime, endTime, title, lecturer, scope));
    }

    public Observable<LiveResp<Integer>> deleteLive(String liveId) {
        return ((Api) createService(Api.class)).deleteLive(liveId);
    }

    public Observable<MRTCUrlData> getMrtcUrl(String actId) {
        return ((Api) createService(Api.class)).getMrtcUrl(actId);
    }

    public Observable<LiveResp<GetPushInfoResult>> getPushInfo(String liveId) {
        return ((Api) createService(Api.class)).getPushInfo(liveId);
    }

    public Observable<LiveResp<GetLiveStatusResult>> getLiveStatus(String liveId, int scope) {
        // A different getLiveStatus overload from fetchLiveWithFlag. It reads no media token and
        // passes the caller's scope as an int.
        return ((Api) createService(Api.class)).getLiveStatus(liveId, scope);
    }

    public Observable<LiveResp<String>> saveLectureAuthCode(String lpass, String liveId) {
        return ((Api) createService(Api.class)).saveLectureAuthCode(lpass, liveId);
    }

    public Observable<LectureUpdateBean> updateLecturer(String liveId) {
        return ((Api) createService(Api.class)).updateLecturer(liveId);
    }

    public Observable<LiveResp<Object>> exitLive(String liveId, String userId) {
        return ((Api) createService(Api.class)).exitLive(liveId, userId);
    }
}
