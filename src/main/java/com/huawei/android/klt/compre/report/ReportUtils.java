/*
 * Builds report payloads and opens the report web activity with them. Account complaints go
 * through startComplainReport, with startReport and startWorksReport feeding it a works page URL.
 * Content reports go through reportFromJson, which reads a JSON object like the ones the article
 * and short video builders produce. Both paths fill a ComplainAddinfo from buildComplainAddinfo,
 * add scene ids and context entries, serialize it with Gson and pass it as the "reportJs" extra.
 */
package com.huawei.android.klt.compre.report;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.huawei.android.klt.compre.report.bean.ComplainAddinfo;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.DeviceUtils;
import com.huawei.android.klt.core.utility.LanguageUtils;
import com.huawei.android.klt.sdk.util.FastClickUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportUtils {
    /**
     * Example: school id "S1" and key "post9" give "S1_post9". Only the JSON builders prefix the
     * key. startComplainReport uses the caller's key as is.
     */
    public static String prefixWithTenant(String key) {
        return SchoolManager.getInstance().getSchoolId() + "_" + key;
    }

    /**
     * Sets the device, channel and key fields and puts the tenant id and name into
     * additionalContext. Callers then set the scene ids and add more context entries.
     */
    public static ComplainAddinfo buildComplainAddinfo(String businessKey) {
        ComplainAddinfo complainAddinfo = new ComplainAddinfo();
        complainAddinfo.accessToken = "";
        complainAddinfo.deviceId = DeviceUtils.getAndroidId();
        complainAddinfo.channelId = "Android";
        complainAddinfo.businessKey = businessKey;
        complainAddinfo.additionalContext.put("tenantId", SchoolManager.getInstance().getSchoolId());
        complainAddinfo.additionalContext.put("tenantName", SchoolManager.getInstance().getSchoolNameCn());
        return complainAddinfo;
    }

    public static String buildWorksUrl(String baseUrl, String creatorId, String contentId) {
        // A null or empty contentId yields "", so startComplainReport then leaves out the profile
        // URL. Example: base "B", creator "c", content "x" and locale code L give
        // "B/personSpace/c/works?spaceId=x&sxz-lang=L".
        if (TextUtils.isEmpty(contentId)) {
            return "";
        }
        return String.format("%s/personSpace/%s/works?spaceId=%s&sxz-lang=%s",
            baseUrl, creatorId, contentId, LanguageUtils.getSavedLocaleCode());
    }

    /**
     * Produces the shape reportFromJson expects, with scene "2" and sub scene "3". org.json drops
     * a key whose value is null, so a null title or URL is simply absent. The method returns null
     * only if a JSONException is thrown.
     */
    public static JSONObject buildArticleReportJson(String title,
        String contentId, String serverUrl, String businessKey) {
        try {
            JSONObject json = new JSONObject();
            JSONObject additionalContext = new JSONObject();
            additionalContext.put("contentTitle", title);
            additionalContext.put("contentId", contentId);
            additionalContext.put("contentURL", serverUrl);
            json.put("additionalContext", additionalContext);
            json.put("businessKey", prefixWithTenant(businessKey));
            json.put("sceneId", "2");
            json.put("subSceneId", "3");
            return json;
        } catch (JSONException ignored) {
            LogTool.logError("ReportUtils", ignored);
        }
        return null;
    }

    /**
     * Same shape as the article builder but with sub scene "4", a fixed content type label and a
     * CDN entry instead of a URL.
     */
    public static JSONObject buildShortVideoReportJson(String contentTitle,
        String contentId, String contentCDN, String businessKey) {
        try {
            JSONObject json = new JSONObject();
            JSONObject additionalContext = new JSONObject();
            additionalContext.put("contentTitle", contentTitle);
            additionalContext.put("contentId", contentId);
            additionalContext.put("contentType", "短视频");
            additionalContext.put("contentCDN", contentCDN);
            json.put("additionalContext", additionalContext);
            json.put("businessKey", prefixWithTenant(businessKey));
            json.put("sceneId", "2");
            json.put("subSceneId", "4");
            return json;
        } catch (JSONException ignored) {
            LogTool.logError("ReportUtils", ignored);
        }
        return null;
    }

    public static String nullToEmpty(String s) {
        return (s == null ? "" : s);
    }

    /**
     * Example: an empty key with school "S1" gives "S1_userInfo", and key "k" gives "k_userInfo".
     */
    public static String userInfoKey(String businessKey) {
        if (TextUtils.isEmpty(businessKey)) {
            return SchoolManager.getInstance().getSchoolId() + "_" + "userInfo";
        }
        return businessKey + "_" + "userInfo";
    }

    public static void reportFromJson(Context context, JSONObject json) {
        String businessKey = json.optString("businessKey", "");
        String sceneId = json.optString("sceneId", "");
        String subSceneId = json.optString("subSceneId", "");
        JSONObject additionalContext = json.optJSONObject("additionalContext");
        // If any required field is missing or empty, the method returns without opening anything
        // and without logging.
        if (TextUtils.isEmpty(businessKey)
                || TextUtils.isEmpty(sceneId)
                || TextUtils.isEmpty(subSceneId)
                || additionalContext == null) {
            return;
        }
        // optString turns non-string values into text, so a numeric 3 becomes "3". The copy is
        // applied after the tenant fields, so a context key named tenantId would overwrite the
        // tenant value.
        Iterator<String> keys = additionalContext.keys();
        Map<String, String> ctx = new HashMap<>();
        while (keys.hasNext()) {
            String key = keys.next();
            ctx.put(key, additionalContext.optString(key));
        }

        ComplainAddinfo info = ReportUtils.buildComplainAddinfo(businessKey);
        info.sceneId = sceneId;
        info.subSceneId = subSceneId;
        info.additionalContext.putAll(ctx);
        ReportUtils.startReportActivity(context, new Gson().toJson(info));
    }

    public static void startReportActivity(Context context, String reportJs) {
        Intent intent = new Intent(context, KltReportWebViewActivity.class);
        // A non-Activity context such as the application needs FLAG_ACTIVITY_NEW_TASK, or
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("reportJs", reportJs);
        context.startActivity(intent);
    }

    public static void startReport(Context context, String businessKey, String accountId,
        String accountName, String accountAvatar) {
        // The account id is passed as the content id and the school id as the creator id, so the
        // works URL uses the school id as its path segment and the account id as spaceId.
        startWorksReport(context, businessKey, accountId, accountName, accountAvatar,
            accountId, Environment.getServerUrl(), SchoolManager.getInstance().getSchoolId());
    }

    public static void startComplainReport(Context context, String businessKey, String accountId,
        String accountName, String accountAvatar, String accountProfileUrl) {
        // The fast-click guard also covers startReport and startWorksReport, because both delegate
        // here. reportFromJson has no such guard.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        ComplainAddinfo info = ReportUtils.buildComplainAddinfo(businessKey);
        info.sceneId = "1";
        info.subSceneId = "1";
        // Null values become "", so the serialized payload always contains these three account
        // keys.
        info.additionalContext.put("complaintAccountId", nullToEmpty(accountId));
        info.additionalContext.put("complaintAccountName", nullToEmpty(accountName));
        info.additionalContext.put("complaintAccountAvatar", nullToEmpty(accountAvatar));
        // The profile URL key is added only when a non-empty URL is given.
        if (!TextUtils.isEmpty(accountProfileUrl)) {
            info.additionalContext.put("complaintAccountProfileURL", nullToEmpty(accountProfileUrl));
        }
        ReportUtils.startReportActivity(context, new Gson().toJson(info));
    }

    public static void startWorksReport(Context context, String businessKey, String accountId,
        String accountName, String accountAvatar, String contentId, String serverUrl, String creatorId) {
        startComplainReport(context, businessKey, accountId, accountName, accountAvatar,
            buildWorksUrl(serverUrl, creatorId, contentId));
    }
}
