/*
 * Asks the MAM or WeLink store which of an app's plugins have updates and reports the per-plugin
 * result through the caller's callback. The two public methods store the app, plugin list and
 * store type in the inherited fields and call request. request validates the fields, builds the
 * request with buildRequest and reads the whole response body as a string. The body is then
 * dispatched on the storeType field. MAM bodies are parsed as a list of MamPluginVersion, and
 * WeLink bodies as one WeLinkPluginVersion whose result list is walked. Each plugin gets a
 * version_status from 101 to 104. The isMam flag only chooses the end-log tag for failures inside
 * request.
 */
package com.huawei.hae.mcloud.bundle.base.upgrade;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.huawei.hae.mcloud.bundle.base.common.Request;
import com.huawei.hae.mcloud.bundle.base.network.Network;
import com.huawei.hae.mcloud.bundle.base.network.callback.InputStreamCallback;
import com.huawei.hae.mcloud.bundle.base.upgrade.bean.MamPluginVersion;
import com.huawei.hae.mcloud.bundle.base.upgrade.bean.WeLinkPluginVersion;
import com.huawei.hae.mcloud.bundle.base.upgrade.callback.MamPluginCallback;
import com.huawei.hae.mcloud.bundle.base.upgrade.callback.WeLinkPluginCallback;
import com.huawei.hae.mcloud.bundle.base.util.AppUtils;
import com.huawei.hae.mcloud.bundle.base.util.IOUtils;
import com.huawei.hae.mcloud.bundle.base.util.TraceUtils;
import com.huawei.hae.mcloud.bundle.base.util.UrlUtils;
import com.huawei.hae.mcloud.bundle.log.MLog;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 检查插件版本
 *
 */
public class CheckPluginVersion extends BaseCheckVersion {

    /**
     * Messages given to failureCallback and TraceUtils when the body is empty or cannot be used.
     */
    public static final String RESPONSE_DATA_IS_ERROR = "response data is error.";

    public static final String RESPONSE_DATA_IS_NULL = "response data is null.";

    public static final String CHECK_PLUGIN_VERSION_REQUEST = "CheckPluginVersion.request";
    public static final String CHECK_PLUGIN_VERSION_PROCESS_MAM_RESPONSE = "CheckPluginVersion.processMamResponse";
    public static final String CHECK_PLUGIN_VERSION_PROCESS_WE_LINK_RESPONSE = "CheckPluginVersion.processWeLinkResponse";
    public static final String LOGIN_CHECK_MAM_PLUGIN_VERSION = "Login.checkMamPluginVersion";

    /**
     * MAM headers carry both installParas from structHeader and the plugin list from
     * structCheckParams, while WeLink gets only installParas. For storeType 1 or any other value,
     * headers stays null, but the public methods only ever set 2 or 3.
     */
    private Request buildRequest() {
        Map<String, String> headers = null;
        // storeType: 2 = MAM, 3 = WeLink, other stores send no headers
        switch (storeType) {
            case 2:
                headers = structCheckParams(structHeader());
                headers.put("larkOid", MLog.getOid());
                break;
            case 3:
                headers = structHeader();
                headers.put("larkOid", MLog.getOid());
                break;
            case 1:
            default:
                break;
        }
        return new Request.Builder().headers(headers).url(UrlUtils.upgradeUrl()).build();
    }

    /**
     * bundleId carries each plugin's status code: 0 and -2 give 101, 2 gives 103, -1 gives 104,
     * and anything else gives 102, so bundleId "5" becomes 102. A non-numeric or null bundleId
     * throws NumberFormatException, which processMamResponse reports as failure 16001.
     */
    private void handleMamResponseList(List<MamPluginVersion> mamPluginVersionList){
        for (int i = 0; i < mamPluginVersionList.size(); i++) {
            int status = Integer.parseInt(mamPluginVersionList.get(i).bundleId);
            switch (status) {
                case 0:
                    mamPluginVersionList.get(i).version_status = 101;
                    break;
                case 2:
                    mamPluginVersionList.get(i).version_status = 103;
                    break;
                case -1:
                    mamPluginVersionList.get(i).version_status = 104;
                    break;
                case -2:
                    mamPluginVersionList.get(i).version_status = 101;
                    break;
                default:
                    mamPluginVersionList.get(i).version_status = 102;
                    break;
            }
        }
    }

    /**
     * Rewrites each result entry in place from its status. 0, 1, -1, -2, 5 and 9 give 101; 2, 3
     * and 8 give 102; 4 gives 103; so status "8" becomes 102. Unlisted codes leave version_status
     * as parsed, and a non-numeric status throws into processWeLinkResponse's catch.
     */
    private void handleWelinkResponse(WeLinkPluginVersion welinkVersion) {
        for (int i = 0; i < welinkVersion.result.size(); i++) {
            int status = Integer.parseInt(welinkVersion.result.get(i).status);
            switch (status) {
                case 1:
                case 0:
                case -1:
                case -2:
                case 5:
                case 9:
                    welinkVersion.result.get(i).version_status = 101;
                    break;
                case 2:
                case 8:
                    welinkVersion.result.get(i).version_status = 102;
                    break;
                case 3:
                    welinkVersion.result.get(i).version_status = 102;
                    break;
                case 4:
                    welinkVersion.result.get(i).version_status = 103;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Picks the end-log tag for failures in request, where the store is known only from the isMam
     * argument.
     */
    private void printEndLog(boolean isMam){
        if (isMam){
            AppUtils.endLog(LOG_TAG, LOGIN_CHECK_MAM_PLUGIN_VERSION);
        } else {
            AppUtils.endLog(LOG_TAG, "Login.checkWeLinkPluginVersion");
        }
    }

    /**
     * Peeks at the first JSON value to tell the two body shapes apart before Gson parses anything.
     * The object path returns early, so it closes the log with the tag "checkMamPluginVersion"
     * instead of the one at the end. An array holding one plugin with bundleId "0" yields a
     * one-element list whose version_status is 101.
     */
    private void processMamResponse(String response, String className, String methodName, long startTime) {
        try {
            JSONTokener jsonParser = new JSONTokener(response);
            Object responseObject = jsonParser.nextValue();
            // an object instead of a list carries the server's error info
            if (responseObject instanceof JSONObject){
                JSONObject jsonObject = new JSONObject(response);
                // optString gives an empty message when errorInfo is absent.
                failureCallback(callback, CHECK_PLUGIN_VERSION_PROCESS_MAM_RESPONSE, 16001, jsonObject.optString("errorInfo"));
                TraceUtils.trace(className, methodName, System.currentTimeMillis() - startTime, RESPONSE_DATA_IS_NULL);
                AppUtils.endLog(LOG_TAG, "checkMamPluginVersion");
                return;
            }

            Type mamPluginType = new TypeToken<List<MamPluginVersion>>() {
            }.getType();
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            // A body that is the literal null passes the object check and makes Gson return null.
            // size() then throws, and the catch reports failure 16001.
            List<MamPluginVersion> mamPluginVersionList= gson.fromJson(response, mamPluginType);
            if (mamPluginVersionList.size() > 0) {
                handleMamResponseList(mamPluginVersionList);
                // An exception from the caller's onSuccess is also caught below, so the caller
                // would then receive onFailure as well.
                callback.onSuccess(mamPluginVersionList);
                TraceUtils.trace(className, methodName, System.currentTimeMillis() - startTime);
            } else {
                failureCallback(callback, CHECK_PLUGIN_VERSION_PROCESS_MAM_RESPONSE, 16001, RESPONSE_DATA_IS_ERROR);
                TraceUtils.trace(className, methodName, System.currentTimeMillis() - startTime, RESPONSE_DATA_IS_ERROR);
            }
        } catch (Exception e) {
            failureCallback(callback, CHECK_PLUGIN_VERSION_PROCESS_MAM_RESPONSE, 16001, RESPONSE_DATA_IS_ERROR);
            MLog.w(LOG_TAG, CHECK_PLUGIN_VERSION_PROCESS_MAM_RESPONSE, e);
            TraceUtils.trace(className, methodName, System.currentTimeMillis() - startTime, RESPONSE_DATA_IS_ERROR);
        }
        AppUtils.endLog(LOG_TAG, LOGIN_CHECK_MAM_PLUGIN_VERSION);
    }

    /**
     * Success needs status "1". The result list is walked only when non-empty, and an empty list
     * still counts as success. A missing result list, a body Gson cannot parse, or a null parse
     * result all throw and end as failure 16001 with RESPONSE_DATA_IS_ERROR.
     */
    private void processWeLinkResponse(String response, String className, String methodName, long startTime) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        try {
            WeLinkPluginVersion welinkVersion = gson.fromJson(response, WeLinkPluginVersion.class);

            if ("1".equals(welinkVersion.status)) {
                if (welinkVersion.result.size()>0) {
                    handleWelinkResponse(welinkVersion);
                }

                callback.onSuccess(welinkVersion);
                TraceUtils.trace(className, methodName, System.currentTimeMillis() - startTime);
            } else {
                failureCallback(callback, CHECK_PLUGIN_VERSION_PROCESS_WE_LINK_RESPONSE, 16001, welinkVersion.msg);
                TraceUtils.trace(className, methodName, System.currentTimeMillis() - startTime, welinkVersion.msg);
            }
        } catch (Exception e) {
            failureCallback(callback, CHECK_PLUGIN_VERSION_PROCESS_WE_LINK_RESPONSE, 16001, RESPONSE_DATA_IS_ERROR);
            MLog.w(LOG_TAG, CHECK_PLUGIN_VERSION_PROCESS_WE_LINK_RESPONSE, e);
            TraceUtils.trace(className, methodName, System.currentTimeMillis() - startTime, RESPONSE_DATA_IS_ERROR);
        }
        AppUtils.endLog(LOG_TAG, "Login.checkWeLinkPluginVersion");
    }

    /**
     * Checks run in order: first the shared app arguments, then a non-empty pluginList, which both
     * header builders read. Only the pluginList failure records a trace and closes the log before
     * returning.
     */
    private void request(final String className, final String methodName, final long startTime, final boolean isMam) {
        if (invalidArgument(CHECK_PLUGIN_VERSION_REQUEST)) {
            return;
        }

        if (pluginList == null || pluginList.isEmpty()) {
            failureCallback(callback, CHECK_PLUGIN_VERSION_REQUEST, 16001, "The params of pluginList can not be null");
            TraceUtils.trace(className, methodName, System.currentTimeMillis() - startTime, "The params of pluginList can not be null");
            printEndLog(isMam);
            return;
        }

        Request request = buildRequest();
        Network.get(request.url(), request.headers(), request.bodies(), new InputStreamCallback() {
            @Override
            public void onFailure(int code, String message) {
                failureCallback(callback, CHECK_PLUGIN_VERSION_REQUEST, code, message);
                TraceUtils.trace(className, methodName, System.currentTimeMillis() - startTime, message);
                printEndLog(isMam);
            }

            @Override
            public void onSuccess(Map<String, String> headers, InputStream inputStream) {
                // The whole stream is read into one string and logged before any parsing. That
                // lets an empty body be rejected as RESPONSE_DATA_IS_NULL without reaching either
                // parser.
                String response = IOUtils.streamToString(inputStream);
                MLog.p(LOG_TAG, "CheckPluginVersion.request:" + response);
                if (TextUtils.isEmpty(response)) {
                    failureCallback(callback, CHECK_PLUGIN_VERSION_REQUEST, 16001, RESPONSE_DATA_IS_NULL);
                    TraceUtils.trace(className, methodName, System.currentTimeMillis() - startTime, RESPONSE_DATA_IS_NULL);
                    printEndLog(isMam);
                    return;
                }
                // Dispatch reads the storeType field when the response arrives, not isMam. A check
                // started on the same instance in between would therefore change which parser
                // runs.
                if (storeType == 2) {
                    processMamResponse(response, className, methodName, startTime);
                } else {
                    processWeLinkResponse(response, className, methodName, startTime);
                }
            }
        });
    }

    /**
     * Builds a checkParams JSON object holding the app alias, the version code, osTarget "0", and
     * one bundleVersionList entry per plugin. Each entry takes bundleName from the plugin map's
     * aliasName and both version and buildCode from its ver. For a plugin map with aliasName p and
     * ver 7, the entry is bundleName p, version 7, buildCode 7. A missing key gives a null value,
     * which JSONObject.put leaves out. Errors are only logged, so a partly built object is still
     * put in the header.
     */
    private Map<String, String> structCheckParams(Map<String, String> header) {
        JSONObject checkParams = new JSONObject();
        JSONArray bundleVersions = new JSONArray();
        try {
            checkParams.put("osTarget", "0");
            checkParams.put("appAlias", appName);
            checkParams.put("appVersionCode", appVersion);

            for (int i = 0; i < pluginList.size(); i++) {
                JSONObject bundleVersion = new JSONObject();
                bundleVersion.put("bundleName", pluginList.get(i).get("aliasName"));
                bundleVersion.put("version", pluginList.get(i).get("ver"));
                bundleVersion.put("buildCode", pluginList.get(i).get("ver"));
                bundleVersions.put(bundleVersion);
            }
            checkParams.put("bundleVersionList", bundleVersions);
        } catch (Exception e) {
            MLog.w(LOG_TAG, "", e);
        }
        header.put("checkParams", checkParams.toString());
        return header;
    }

    /**
     * Besides the fields also sent for apps, adds installParas: the Gson JSON of a map whose one
     * key, paras, holds the whole pluginList, such as {"paras":[{"aliasName":"p","ver":"7"}]}.
     */
    private Map<String, String> structHeader() {
        Map<String, String> header = new HashMap<String, String>();
        header.put("aliasName", appName);
        header.put("reqStoreType", String.valueOf(storeType));
        header.put("appVCode", appVersion);
        Map<String, List<Map<String, String>>> map = new HashMap<String, List<Map<String, String>>>();
        map.put("paras", pluginList);
        Gson gson = new GsonBuilder().create();
        header.put("installParas", gson.toJson(map));
        header.put("os", String.valueOf(Build.VERSION.SDK_INT));
        header.put("device", TextUtils.isEmpty(device) ? "3" : device);
        header.put("lang", TextUtils.isEmpty(lang) ? "zh" : lang);
        return header;
    }

    /**
     * Sets storeType 2, which makes buildRequest add checkParams and makes the response be parsed
     * as a MAM plugin list. isMam true selects the MAM end-log tag.
     */
    public void checkMamPluginVersion(String appName, String appVersion, List<Map<String, String>> pluginList, String device,
            String lang, MamPluginCallback callback, String className, String methodName, long startTime) {
        this.storeType = 2;
        this.appName = appName;
        this.appVersion = appVersion;
        this.pluginList = pluginList;
        this.device = device;
        this.lang = lang;
        this.callback = callback;

        request(className, methodName, startTime, true);
    }


    /**
     * Sets storeType 3, so the response is parsed as a WeLinkPluginVersion. isMam false selects
     * the WeLink end-log tag.
     */
    public void checkWeLinkPluginVersion(String appName, String appVersion, List<Map<String, String>> pluginList,
                                            String device, String lang, WeLinkPluginCallback callback, String className, String methodName, long startTime) {
        this.storeType = 3;
        this.appName = appName;
        this.appVersion = appVersion;
        this.pluginList = pluginList;
        this.device = device;
        this.lang = lang;
        this.callback = callback;

        request(className, methodName, startTime, false);
    }
}
