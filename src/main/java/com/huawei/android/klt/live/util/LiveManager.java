/*
 * Singleton hub for live-room helpers. It stores session values in the "preferences_klt"
 * preference file: analytic session and id, media token, tool hash id, WLT user id, visitor id,
 * page view id and note flags. It also builds route and web URLs, prepares the floating
 * mini-window, formats chat enter and leave lines, and builds the JSON messages for link-up
 * requests. Each save method writes one field and returns its argument unchanged, and the matching
 * getter reads the same key, falling back to 0, "" or a flag default.
 */
package com.huawei.android.klt.live.util;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.system.HttpUtil;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.AnimationUtils;
import com.huawei.android.klt.core.utility.DeviceUtils;
import com.huawei.android.klt.core.utility.LanguageUtils;
import com.huawei.android.klt.core.utility.NumUtils;
import com.huawei.android.klt.core.utility.PreferenceUtils;
import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.data.bean.CreateSessionResult;
import com.huawei.android.klt.live.data.bean.GetMediaInfoResult;
import com.huawei.android.klt.live.data.bean.LiveUserEvent;
import com.huawei.android.klt.live.data.bean.OnPageViewResult;
import com.huawei.android.klt.live.data.bean.RegisterAnonymousResult;
import com.huawei.android.klt.live.data.bean.UserAuthResult;
import com.huawei.android.klt.live.data.bean.mudu.ToolConfigData;
import com.huawei.android.klt.live.data.bean.mudu.ToolTokenData;
import com.huawei.android.klt.live.data.klt.livedetail.LiveIntroduceDetailBean;
import com.huawei.android.klt.widget.adapter.KltClickableSpanUtils;
import com.huawei.android.klt.widget.floating.FloatData;
import com.huawei.android.klt.widget.floating.KltFloatManager;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述 活动 相关操作
 */
public class LiveManager {
    public static LiveManager instance;

    public static synchronized LiveManager getInstance() {
        if (instance == null) {
            instance = new LiveManager();
        }
        return instance;
    }

    /**
     * Always true; nothing is checked.
     */
    public boolean isAvailable() {
        return true;
    }

    /**
     * True when the user is logged out or has not selected a school; needLogin returns the same
     * value.
     */
    public boolean isLoginOrSchoolMissing() {
        return !LoginManager.getInstance().isLoggedIn() || !SchoolManager.getInstance().hasSelectedSchool();
    }

    /**
     * Reads result.analytic_session without a null check, so result must be non-null.
     */
    public CreateSessionResult saveAnalyticSession(CreateSessionResult result) {
        PreferenceUtils.saveStringCommit(LIVE_PREFERENCES_KEY, KEY_ANALYTIC_SESSION, result.analytic_session);
        return result;
    }

    public RegisterAnonymousResult saveMediaToken(RegisterAnonymousResult result) {
        PreferenceUtils.saveStringCommit(LIVE_PREFERENCES_KEY, KEY_MEDIA_TOKEN, result.token);
        return result;
    }

    public void clearMediaToken() {
        // Writes "" instead of removing the key, so getMediaToken then returns "", the same as
        // when nothing was stored.
        PreferenceUtils.saveStringCommit(LIVE_PREFERENCES_KEY, KEY_MEDIA_TOKEN, "");
    }

    public void updateHttpConfig(String value) {
        HttpUtil.setHost(value);
    }

    public GetMediaInfoResult saveAnalyticId(GetMediaInfoResult result) {
        // Needs result, result.result and its Config to be non-null.
        PreferenceUtils.saveIntCommit(LIVE_PREFERENCES_KEY, KEY_ANALYTIC_ID, result.result.Config.AnalyticID);
        return result;
    }

    public int getAnalyticId() {
        return PreferenceUtils.getIntValue(LIVE_PREFERENCES_KEY, KEY_ANALYTIC_ID, 0);
    }

    public String getDeviceId() {
        return DeviceUtils.getAndroidId();
    }

    public String getAnalyticSession() {
        return PreferenceUtils.getStringValue(LIVE_PREFERENCES_KEY, KEY_ANALYTIC_SESSION, "");
    }

    public String getMediaToken() {
        return PreferenceUtils.getStringValue(LIVE_PREFERENCES_KEY, KEY_MEDIA_TOKEN, "");
    }

    public String getToolHashId() {
        return PreferenceUtils.getStringValue(LIVE_PREFERENCES_KEY, KEY_MEDIA_TOOL_HASHID, "");
    }
    public int getWltId() {
        return PreferenceUtils.getIntValue(LIVE_PREFERENCES_KEY, KEY_MEDIA_WLTID, 0);
    }

    public void setNeedShowNoteTips(boolean need) {
        PreferenceUtils.saveBooleanCommit(LIVE_PREFERENCES_KEY, KEY_NEED_SHOW_NOTE_TIPS, need);
    }

    public boolean needShowNoteTips() {
        return PreferenceUtils.getBooleanValue(LIVE_PREFERENCES_KEY, KEY_NEED_SHOW_NOTE_TIPS, true);
    }

    public void setNotePrivate() {
        PreferenceUtils.saveBooleanCommit(LIVE_PREFERENCES_KEY, KEY_PRIVATE, true);
    }

    public boolean isNotePrivate() {
        return PreferenceUtils.getBooleanValue(LIVE_PREFERENCES_KEY, KEY_PRIVATE, false);
    }

    public String getUserId() {
        // Returns LoginManager's full display name.
        return LoginManager.getInstance().getFullDisplayName();
    }

    public void showFloatWindow(LiveIntroduceDetailBean bean, boolean isNotStart, int watchCount, boolean onDemand) {
        // Does nothing for a null bean, missing data, an empty title or cover, or a tenant that
        // differs from the selected school.
        if(bean == null) return;
        if (null == bean.getData() || TextUtils.isEmpty(bean.getData().title) || TextUtils.isEmpty(
            bean.getData().cover) ) {
            return;
        }
        // The tenant id is compared as text, so tenantId 42 matches school id "42".
        if (!TextUtils.equals(String.valueOf(bean.getData().tenantId), SchoolManager.getInstance().getSchoolId())) {
            return;
        }
        String openUri =
            buildLiveUrl(String.valueOf(bean.getData().tenantId), bean.getData().id, bean.getData().actid,
                NumUtils.safeParseInt(bean.getData().scope), onDemand ? 1 : 0);
        // buildLiveUrl returns "" only when the id is empty, so a detail without an id shows no
        // float window.
        if (TextUtils.isEmpty(openUri)) {
            return;
        }
        FloatData floatData = new FloatData();
        floatData.title = bean.getData().title;
        // The description uses the not-started or the ended view-count text, with watchCount
        // filled in.
        if (isNotStart) {
            floatData.desc = SystemUtil.getAppContext().getString(R.string.live_detail_not_start_view_count,
                String.valueOf(watchCount));
        } else {
            floatData.desc =
                SystemUtil.getAppContext().getString(R.string.live_detail_ended_view_count, String.valueOf(watchCount));
        }
        floatData.cover = bean.getData().cover;
        floatData.openUri = openUri;
        floatData.id = bean.getData().id;
        // Type 101 marks on-demand replay and 100 marks live.
        if (onDemand) {
            floatData.type = 101;
        } else {
            floatData.type = 100;
        }
        // Resets the floating manager's course audio before the new data is installed.
        dismissFloat();
        KltFloatManager.getInstance().setFloatData(floatData);
    }

    public String buildLiveUrl(String tenantId, String liveId, String actId, int scope, int onDemand) {
        if (TextUtils.isEmpty(liveId)) {
            return "";
        }
        String openUri =
            "ui://klt.live/LiveMainActivity?liveId=" + liveId + "&actId=" + actId + "&scope=" + scope + "&rePlay="
                + onDemand + "&act_anim=1&live_from=float";
        if (!TextUtils.isEmpty(tenantId)) {
            openUri += "&tenantId=" + tenantId;
        }
        return openUri;
    }

    public void dismissFloat() {
        KltFloatManager.getInstance().resetCourseAudio();
    }


    public void shakeView(View view) {
        AnimationUtils.startRotationXAnimation(view, 45, 50);
    }


    public boolean checkLiveMode(int scope) {
        return isLiveMode(scope);
    }

    /**
     * Only scope 1 counts as live mode; checkLiveMode delegates here.
     */
    public boolean isLiveMode(int scope) {
        return scope == 1;
    }

    private static final String KEY_NEED_SHOW_NOTE_TIPS = "need_show_live_note_tips";
    private static final String LIVE_PREFERENCES_KEY = "preferences_klt";
    private static final String KEY_ANALYTIC_ID = "live_analytic_id";
    private static final String KEY_ANALYTIC_SESSION = "live_analytic_session";
    private static final String KEY_MEDIA_TOKEN = "live_media_token";
    private static final String KEY_PRIVATE = "live_note_private";
    private static final String KEY_MEDIA_TOOL_HASHID = "live_media_tool_hashid";
    private static final String KEY_MEDIA_WLTID = "live_media_wltId";
    public static Pattern linkPattern = Pattern.compile("\\[((?:https?|http)?:\\/\\/[^\\s\\[\\]]+)\\]",Pattern.CASE_INSENSITIVE);

    public static void showAgreement(Context context) {
        // Chinese-language users get the Chinese agreement page and everyone else the English one,
        // both under Environment.getBaseUrl().
        if (LanguageUtils.isChineseLanguage()) {
            KltWebUtils.openWebPageWithFlags(context, Environment.getBaseUrl() + "/h5/public/html/agreement-live.html",false,false);
        } else {
            KltWebUtils.openWebPageWithFlags(context,Environment.getBaseUrl() + "/h5/public/html/agreement-live-en.html",false,false);
        }
    }

    /**
     * 描述：获取url中的后面参数
     *
     * @param url   url
     * @param param 参数
     * @return url中的后面参数
     */
    public static String getQueryParam(String url, String param) {
        // Takes everything after the first '?', or the whole string if there is none, splits it on
        // '&' and returns the value of the first pair that starts with param followed by '='. For
        // example, "a?x=1&y=2" with param "y" gives "2". Returns null for a null or empty url or
        // when nothing matches; values are not URL-decoded.
        if (url == null || url.length() <= 0) {
            return null;
        }

        int index = url.indexOf("?");
        if (index >= 0) {
            url = url.substring(index + 1);
        }

        String[] params = url.split("&");
        // Appending '=' stops param "x" from matching a key such as "xy", and a bare key without
        // '=' never matches.
        param = param + "=";

        for (String item : params) {
            int length = param.length();
            if (item.indexOf(param) == 0) {
                return item.substring(length);
            }
        }

        return null;
    }

    /**
     * 描述：获取参数
     *
     * @param url 根url
     * @param param 参数名
     * @return param
     */
    public static String getParam(String url, String param) {
        // An empty url gives "" here instead of null, but a url without the parameter still gives
        // null from getQueryParam.
        String queryParam = "";
        if (!TextUtils.isEmpty(url)) {
            queryParam = getQueryParam(url, param);
        }
        return queryParam;
    }


    public String nullToEmpty(String value) {
        return value == null ?"":value;
    }

    public int getVisitorId() {
        // The visitor id is stored under the literal key "live_visitor" with default 0;
        // saveVisitorId writes result.user.id there.
        return PreferenceUtils.getIntValue(LIVE_PREFERENCES_KEY, "live_visitor", 0);
    }

    public UserAuthResult saveVisitorId(UserAuthResult result) {
        PreferenceUtils.saveIntCommit(LIVE_PREFERENCES_KEY, "live_visitor", result.user.id);
        return result;
    }


    public SpannableStringBuilder buildUserEventText(LiveUserEvent event) {
        // Returns null for a null event; otherwise the result is the name followed by the enter or
        // leave hint.
        if (null == event) {return null;}
        String id = null == event.id ?"":event.id;
        if (TextUtils.isEmpty(id)) {
            id = "";
        } else {
            // Keeps only the last four characters, e.g. id "12345678" becomes "5678"; shorter ids
            // are used whole.
            if (id.length() >= 4) {
                id = id.substring(id.length() - 4);
            }
        }
        String name;
        // The name prefers realName, then nickName, then a lecturer or visitor label followed by
        // the shortened id. The lecturer label is used only when lecturer is non-null and true.
        if (!TextUtils.isEmpty(event.realName)) {
            name = event.realName;
        } else if (!TextUtils.isEmpty(event.nickName)) {
            name = event.nickName;
        } else {
            if(event.lecturer != null && event.lecturer){
                name = SystemUtil.getAppContext().getString(R.string.live_chat_lecture) + id;
            }else{
                name = SystemUtil.getAppContext().getString(R.string.live_chat_visitor) + id;
            }
        }
        String hint;
        // Only the exact status "ONLINE" counts as entering; any other value, including null,
        // shows the leave text.
        if (TextUtils.equals("ONLINE", event.liveStatus)) {
             hint = SystemUtil.getAppContext().getString(R.string.live_enter_room);
        } else {
            hint = SystemUtil.getAppContext().getString(R.string.live_out_room);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The name is cut to 12 characters plus "..." and shown in color #B3D9FF; the hint is
        // appended without a span.
        builder.append(KltClickableSpanUtils.buildSpannableString(truncate(name,12),Color.parseColor("#B3D9FF"),false,null));
        builder.append(hint);
        return builder;
    }

    public ToolConfigData saveToolHashId(ToolConfigData result) {
        // A null result or null data is returned without saving anything.
        if (result != null && result.data != null) {
            PreferenceUtils.saveStringCommit(LIVE_PREFERENCES_KEY, KEY_MEDIA_TOOL_HASHID, result.data.tool_hashid);
        }
        return result;
    }

    public ToolTokenData saveWltUserId(ToolTokenData result) {
        if (result != null && result.data != null) {
            PreferenceUtils.saveIntCommit(LIVE_PREFERENCES_KEY, KEY_MEDIA_WLTID, result.data.wlt_user_id);
        }
        return result;
    }

    public OnPageViewResult savePageViewId(OnPageViewResult result) {
        // The page view id is stored as a long under "live_view_page_id", so result must be
        // non-null.
        PreferenceUtils.saveLongCommit(LIVE_PREFERENCES_KEY, "live_view_page_id", result.page_view_id);
        return result;
    }

    public long getPageViewId() {
        return PreferenceUtils.getLongValue(LIVE_PREFERENCES_KEY, "live_view_page_id", 0);
    }

    public boolean isLoggedInWithSchool() {
        // Returns true only when the user is logged in but has not selected a school; logged-out
        // users and users with a school both get false.
        if (LoginManager.getInstance().isLoggedIn()) {
            if (SchoolManager.getInstance().hasSelectedSchool()) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * 描述：打开讨论详情
     */
    public void openDiscuss(Context context, String disscussUrl, String communityId) {
        // disscussUrl goes into communityIdKey and communityId into IdKey, in that order. Routing
        // failures are logged and not thrown.
        String schemaUrl = "ui://klt.knowledge/discussDetail?communityIdKey=" + disscussUrl + "&IdKey=" + communityId;
        try {
            Route.getApi().navigate(context, schemaUrl);
        } catch (Exception e) {
            LogTool.error("uiShot---", e.getMessage());
        }
    }

    public String buildViewerApplyJson(String userId, int wltId, String userName, String avatar, String visitorId) {
        try {
            // putOpt skips null values, so a null name, avatar or visitor id is left out of the
            // message. Any JSONException makes the method return "".
            final JSONObject jsO = new JSONObject();
            jsO.putOpt("type", "viewerApplyLinked");
            jsO.putOpt("audienceUrl", userId);
            jsO.putOpt("audienceId", wltId);
            jsO.putOpt("audienceName", userName);
            jsO.putOpt("audinceAvatar", avatar);
            jsO.putOpt("from", "a");
            jsO.putOpt("audinceUserId", visitorId);
            return jsO.toString();
        } catch (JSONException e) {
        }
        return "";
    }

    public String buildHangUpJson(int wltId, int applyWltId, String userId, String userName, String currentUserId) {
        try {
            final JSONObject jsO = new JSONObject();
            // userId is written as linkedInAddress and currentUserId as audinceAvatar. Apart from
            // the type, the layout matches buildAddLinkedInJson.
            jsO.putOpt("type", "hangUpByViewer");
            jsO.putOpt("audienceId", wltId);
            jsO.putOpt("audienceWltId", applyWltId);
            jsO.putOpt("linkedInAddress", userId);
            jsO.putOpt("audienceName", userName);
            jsO.putOpt("audinceAvatar", currentUserId);
            jsO.putOpt("from", "a");
            return jsO.toString();
        } catch (JSONException e) {
        }
        return "";
    }

    public String buildAddLinkedInJson(int wltId, int applyWltId, String address, String userName, String currentUserId) {
        try {
            final JSONObject jsO = new JSONObject();
            jsO.putOpt("type", "addLinkedInAddress");
            jsO.putOpt("audienceId", wltId);
            jsO.putOpt("audienceWltId", applyWltId);
            jsO.putOpt("linkedInAddress", address);
            jsO.putOpt("audienceName", userName);
            jsO.putOpt("audinceAvatar", currentUserId);
            jsO.putOpt("from", "a");
            return jsO.toString();
        } catch (JSONException e) {
        }
        return "";
    }

    public String buildCancelApplyJson(String userId, int wltId, String userName, String avatar) {
        try {
            final JSONObject jsO = new JSONObject();
            // Same fields as the apply message without audinceUserId, plus audienceDeclineType
            // "self".
            jsO.putOpt("type", "cancelLinkedInApplication");
            jsO.putOpt("audienceUrl", userId);
            jsO.putOpt("audienceId", wltId);
            jsO.putOpt("audienceName", userName);
            jsO.putOpt("audinceAvatar", avatar);
            jsO.putOpt("audienceDeclineType", "self");
            jsO.putOpt("from", "a");
            return jsO.toString();
        } catch (JSONException e) {
        }
        return "";
    }

    public String buildTestViewerUrl(String liveId, String actId, String schoolId, String domain) {
        // Without a domain, the page is under Environment.getApiUrl(); with one, it is the HTTPS
        // scheme plus the domain. tenant_id comes from the selected school, isLogin is 1 or 0, and
        // the schoolId argument is sent as testId.
        if (TextUtils.isEmpty(domain)) {
            return Environment.getApiUrl() + "/live/liveTestViewer.htm?liveId=" + liveId + "&actId=" + actId + "&tenant_id=" + SchoolManager.getInstance().getSchoolId() + "&isLogin=" + (LoginManager.getInstance().isLoggedIn() ? 1 : 0) + "&testId=" + schoolId;
        } else {
            return Environment.getHttpsScheme() + domain + "/live/liveTestViewer.htm?liveId=" + liveId + "&actId=" + actId + "&tenant_id=" + SchoolManager.getInstance().getSchoolId() + "&isLogin=" + (LoginManager.getInstance().isLoggedIn() ? 1 : 0) + "&testId=" + schoolId;
        }
    }

    public String truncate(String content) {
        // Default limit of 20 characters.
        return truncate(content, 20);
    }

    public String truncate(String content, int maxLength) {
        // Returns "" for null or empty text, and the text unchanged, newlines included, when
        // maxLength is 0 or less. Otherwise newlines become spaces, and longer text is cut to
        // maxLength characters plus "...", e.g. "hello world" with maxLength 5 gives "hello...".
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        if (maxLength <= 0) {
            return content;
        }
        String singleLine = content.replaceAll("\n", " ");
        if (singleLine.length() <= maxLength) {
            return singleLine;
        }
        singleLine = singleLine.substring(0, maxLength);
        return singleLine + "...";
    }
    public String getDeviceIdNoDash() {
        // Removes every '-' from DeviceUtils.getRandomId().
        return DeviceUtils.getRandomId().replaceAll("-","");
    }

    public boolean needLogin() {
        return isLoginOrSchoolMissing();
    }

    public String getPermissionText(int mode) {
        String permissionHint;
        // Mode 3 picks the school-range permission text; every other mode gets the plain school
        // text.
        if (mode == 3) {
            permissionHint = SystemUtil.getAppContext().getResources().getString(com.huawei.android.klt.widget.R.string.host_state_permission_school_range);
        } else {
            permissionHint = SystemUtil.getAppContext().getResources().getString(com.huawei.android.klt.widget.R.string.host_state_permission_school);
        }
        return permissionHint;
    }

}
