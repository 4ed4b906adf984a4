/*
 * Asks one of three app stores whether an app version is current and reports the answer through
 * the caller's callback. Each public check method stores its arguments in the inherited fields and
 * calls the matching request method. That method validates the fields, builds a GET request with
 * headers from structHeader plus store-specific extras, and sends it to the upgrade URL. The
 * response handler turns the store's own status fields into a version_status from 101 to 104
 * before calling onSuccess, or routes errors through failureCallback. The handlers read the
 * callback field, so if a response arrives after another check on the same instance has reset that
 * field, it goes to the newer callback.
 */
package com.huawei.hae.mcloud.bundle.base.upgrade;

import android.os.Build;
import android.text.TextUtils;

import com.huawei.hae.mcloud.bundle.base.common.Request;
import com.huawei.hae.mcloud.bundle.base.network.Network;
import com.huawei.hae.mcloud.bundle.base.network.callback.BeanCallback;
import com.huawei.hae.mcloud.bundle.base.upgrade.bean.MamAppVersion;
import com.huawei.hae.mcloud.bundle.base.upgrade.bean.W3AppVersion;
import com.huawei.hae.mcloud.bundle.base.upgrade.bean.WeLinkAppVersion;
import com.huawei.hae.mcloud.bundle.base.upgrade.callback.MamAppCallback;
import com.huawei.hae.mcloud.bundle.base.upgrade.callback.W3AppCallback;
import com.huawei.hae.mcloud.bundle.base.upgrade.callback.WeLinkAppCallback;
import com.huawei.hae.mcloud.bundle.base.util.AppUtils;
import com.huawei.hae.mcloud.bundle.base.util.StringUtils;
import com.huawei.hae.mcloud.bundle.base.util.TraceUtils;
import com.huawei.hae.mcloud.bundle.base.util.UrlUtils;
import com.huawei.hae.mcloud.bundle.log.MLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查App版本
 * 
 */
public class CheckAppVersion extends BaseCheckVersion {

    /**
     * These names are passed to failureCallback as the place that failed. The LOGIN_ ones are the
     * tags given to AppUtils.endLog to close each store's log.
     */
    public static final String CHECK_APP_VERSION_REQUEST_MAM_STORE = "CheckAppVersion.requestMamStore";
    public static final String CHECK_APP_VERSION_REQUEST_W3_STORE = "CheckAppVersion.requestW3Store";
    public static final String CHECK_APP_VERSION_REQUEST_WE_STORE = "CheckAppVersion.requestWeStore";
    public static final String LOGIN_CHECK_MAM_APP_VERSION = "Login.checkMamAppVersion";
    public static final String LOGIN_CHECK_W3_APP_VERSION = "Login.checkW3AppVersion";
    public static final String LOGIN_CHECK_WE_LINK_APP_VERSION = "Login.checkWeLinkAppVersion";

    /**
     * Every branch starts from structHeader and adds larkOid from MLog. MAM also gets a
     * checkParams JSON header, and W3 adds client, which requestW3Store has already checked is
     * non-empty. WeLink uses storeType 3 and so takes the default branch.
     */
    private Request buildRequest() {
        Map<String, String> headers = null;
        // storeType: 1 = W3, 2 = MAM, other = WeLink
        switch (storeType) {
            case 2:
                headers = generateMamAppInfo(structHeader());
                headers.put("larkOid", MLog.getOid());
                break;
            case 1:
                headers = structHeader();
                headers.put("client", client);
                headers.put("larkOid", MLog.getOid());
                break;
            default:
                headers = structHeader();
                headers.put("larkOid", MLog.getOid());
                break;
        }

        // Every store hits the same UrlUtils.upgradeUrl(); the reqStoreType header is what tells
        // the stores apart.
        return new Request.Builder().headers(headers).url(UrlUtils.upgradeUrl()).build();
    }

    /**
     * Adds a checkParams header holding a JSON object with osTarget "0" and a one-element
     * bundleVersionList describing the app itself. appVersion is sent as both version and
     * buildCode, so for appName A and version 3 the entry is bundleName A, version 3, buildCode 3.
     * The header map passed in is changed and returned.
     */
    private Map<String, String> generateMamAppInfo(Map<String, String> headers) {
        JSONObject checkParams = new JSONObject();
        JSONObject bundleVersionsObj = new JSONObject();
        JSONArray bundleVersionsList = new JSONArray();
        try {
            bundleVersionsObj.put("bundleName", appName);
            bundleVersionsObj.put("version", appVersion);
            bundleVersionsObj.put("buildCode", appVersion);
            bundleVersionsList.put(bundleVersionsObj);
            checkParams.put("osTarget", "0");
            checkParams.put("bundleVersionList", bundleVersionsList);
        } catch (JSONException e) {
            MLog.w(LOG_TAG, "CheckAppVersion.generateMamAppInfo", e);
        }

        headers.put("checkParams", checkParams.toString());

        return headers;
    }

    /**
     * Maps the WeLink status in resp.result.status to version_status; for example, "3" becomes 103
     * and "1" becomes 101. A code outside the listed ones leaves version_status as parsed. A
     * non-numeric status or a null result throws, and requestWeStore's catch reports that as
     * failure 16002.
     */
    private void getVersionStatus(WeLinkAppVersion resp) {
        int status = Integer.parseInt(resp.result.status);
        switch (status) {
            case -2:
            case -1:
            case 0:
            case 5:
            case 9:
                resp.version_status = 104;
                break;
            case 1:
                resp.version_status = 101;
                break;
            case 2:
                resp.version_status = 102;
                break;
            case 3:
            case 4:
            case 8:
                resp.version_status = 103;
                break;
            default:
                break;
        }
    }

    /**
     * Sets version_status from bundleId alone: "0" and "-2" give 101, "-1" gives 104, and any
     * other value, including null, gives 102. Unlike the W3 and WeLink handlers, costTime is
     * already the elapsed time, worked out by the caller.
     */
    private void processMamResponse(MamAppVersion mamAppVersion, String className, String methodName, long costTime) {
        MLog.p(LOG_TAG, "CheckAppVersion.requestMamStore: " + mamAppVersion);
        if ("0".equals(mamAppVersion.bundleId)) {
            mamAppVersion.version_status = 101;
        } else if ("-1".equals(mamAppVersion.bundleId)) {
            mamAppVersion.version_status = 104;
        } else if ("-2".equals(mamAppVersion.bundleId)) {
            mamAppVersion.version_status = 101;
        } else {
            mamAppVersion.version_status = 102;
        }

        callback.onSuccess(mamAppVersion);
        TraceUtils.trace(className, methodName, costTime);
        AppUtils.endLog(LOG_TAG, LOGIN_CHECK_MAM_APP_VERSION);
    }

    /**
     * Derives version_status from status and MS_LATEST_VERSION together. Status "1" with 0 gives
     * 102 and with 1 gives 101; status "0" with 0 gives 103 and with 1 gives 104. Any other
     * combination leaves version_status unchanged, and onSuccess is called in every case, so a
     * status other than "1" is not treated as a failure here.
     */
    private void processW3Response(W3AppVersion w3AppVersion, String className, String methodName, long startTime) {
        if ("1".equals(w3AppVersion.status)) {
            if (w3AppVersion.MS_LATEST_VERSION == 0) {
                w3AppVersion.version_status = 102;
            } else if (w3AppVersion.MS_LATEST_VERSION == 1) {
                w3AppVersion.version_status = 101;
            }
        } else if ("0".equals(w3AppVersion.status)) {
            if (w3AppVersion.MS_LATEST_VERSION == 0) {
                w3AppVersion.version_status = 103;
            } else if (w3AppVersion.MS_LATEST_VERSION == 1) {
                w3AppVersion.version_status = 104;
            }
        }
        callback.onSuccess(w3AppVersion);
        TraceUtils.trace(className, methodName, System.currentTimeMillis() - startTime);
        AppUtils.endLog(LOG_TAG, LOGIN_CHECK_W3_APP_VERSION);
    }

    /**
     * Only status "1" counts as success; any other status is reported as failure 16001 with the
     * server's msg. The end log is written on both paths.
     */
    private void processWeLinkResponse(WeLinkAppVersion welinkAppVersion, String className, String methodName, long startTime) {
        if ("1".equals(welinkAppVersion.status)) {
            getVersionStatus(welinkAppVersion);
            callback.onSuccess(welinkAppVersion);
            TraceUtils.trace(className, methodName, System.currentTimeMillis() - startTime);
        } else {
            failureCallback(callback, "CheckAppVersion.processWeLinkResponse", 16001, welinkAppVersion.msg);
            TraceUtils.trace(className, methodName, System.currentTimeMillis() - startTime, welinkAppVersion.msg);
        }
        AppUtils.endLog(LOG_TAG, LOGIN_CHECK_WE_LINK_APP_VERSION);
    }

    /**
     * Validation failures from invalidArgument return without a trace or end log, whereas network
     * failures and empty responses write both.
     */
    private void requestMamStore(final String className, final String methodName, final long startTime) {
        if (invalidArgument(CHECK_APP_VERSION_REQUEST_MAM_STORE)) {
            return;
        }

        Request request = buildRequest();
        // The MAM store answers with a JSON array and only its first element is used. A null or
        // empty array, or a null first element, is failure 16002.
        Network.get(request.url(), request.headers(), request.bodies(), new BeanCallback<MamAppVersion[]>(MamAppVersion[].class) {
            @Override
            public void onFailure(int code, String message) {
                failureCallback(callback, CHECK_APP_VERSION_REQUEST_MAM_STORE, code, message);
                TraceUtils.trace(className, methodName, System.currentTimeMillis() - startTime, message);
                AppUtils.endLog(LOG_TAG, LOGIN_CHECK_MAM_APP_VERSION);
            }

            @Override
            public void onSuccess(Map headers, MamAppVersion[] result) {
                if (result == null || result.length == 0 || result[0] == null) {
                    failureCallback(callback, CHECK_APP_VERSION_REQUEST_MAM_STORE, 16002,
                            "response data is null. ");
                    TraceUtils.trace(className, methodName, System.currentTimeMillis() - startTime, "response data is null. ");
                    AppUtils.endLog(LOG_TAG, LOGIN_CHECK_MAM_APP_VERSION);
                } else {
                    processMamResponse(result[0], className, methodName, System.currentTimeMillis() - startTime);
                }
            }
        });

    }

    private void requestW3Store(final String className, final String methodName, final long startTime) {
        // client is needed only by W3, so it is checked here before the shared checks. This early
        // failure, unlike those in invalidArgument, also records a trace and closes the log.
        if (StringUtils.isEmpty(client)) {
            failureCallback(callback, CHECK_APP_VERSION_REQUEST_W3_STORE, 16001, "The params of client can not be null");
            TraceUtils.trace(className, methodName, System.currentTimeMillis() - startTime, "The params of client can not be null");
            AppUtils.endLog(LOG_TAG, LOGIN_CHECK_W3_APP_VERSION);
            return;
        }

        if (invalidArgument(CHECK_APP_VERSION_REQUEST_W3_STORE)) {
            return;
        }

        Request request = buildRequest();
        Network.get(request.url(), request.headers(), request.bodies(), new BeanCallback<W3AppVersion>(W3AppVersion.class) {
            @Override
            public void onFailure(int code, String message) {
                failureCallback(callback, CHECK_APP_VERSION_REQUEST_W3_STORE, code, message);
                TraceUtils.trace(className, methodName, System.currentTimeMillis() - startTime, message);
                AppUtils.endLog(LOG_TAG, LOGIN_CHECK_W3_APP_VERSION);
            }

            @Override
            public void onSuccess(Map headers, W3AppVersion result) {
                // A null body maps to 16002, the code these handlers use for missing or unusable
                // response data, as opposed to 16001 for empty parameters and server-rejected
                // requests.
                if (result == null) {
                    failureCallback(callback, CHECK_APP_VERSION_REQUEST_W3_STORE, 16002,
                            "response data is null. ");
                    TraceUtils.trace(className, methodName, System.currentTimeMillis() - startTime, "response data is null. ");
                    AppUtils.endLog(LOG_TAG, LOGIN_CHECK_W3_APP_VERSION);
                } else {
                    processW3Response(result, className, methodName, startTime);
                }
            }
        });
    }

    private void requestWeStore(final String className, final String methodName, final long startTime) {
        if (invalidArgument(CHECK_APP_VERSION_REQUEST_WE_STORE)) {
            return;
        }

        Request request = buildRequest();
        Network.get(request.url(), request.headers(), request.bodies(), new BeanCallback<WeLinkAppVersion>(WeLinkAppVersion.class) {
            @Override
            public void onFailure(int code, String message) {
                failureCallback(callback, CHECK_APP_VERSION_REQUEST_WE_STORE, code, message);
                TraceUtils.trace(className, methodName, System.currentTimeMillis() - startTime, message);
                AppUtils.endLog(LOG_TAG, LOGIN_CHECK_WE_LINK_APP_VERSION);
            }

            @Override
            public void onSuccess(Map headers, WeLinkAppVersion result) {
                // The catch turns any exception from processWeLinkResponse into failure 16002.
                // That includes a null response object, a null result, a non-numeric status, and
                // exceptions thrown by the caller's own onSuccess, in which case the caller gets
                // onFailure after onSuccess.
                try {
                    processWeLinkResponse(result, className, methodName, startTime);
                } catch (Exception e) {
                    MLog.p(LOG_TAG,"requestWeStore version: " + result);
                    failureCallback(callback, CHECK_APP_VERSION_REQUEST_WE_STORE, 16002,
                            "response data is error. " + e);
                    TraceUtils.trace(className, methodName, System.currentTimeMillis() - startTime, "response data is error. " + e);
                    AppUtils.endLog(LOG_TAG, LOGIN_CHECK_WE_LINK_APP_VERSION);
                }
            }
        });
    }

    /**
     * These headers are sent to every store. appName and appVersion are non-empty by this point
     * because every caller runs invalidArgument first. device and lang fall back to "3" and "zh"
     * when empty, and os is the Android SDK level.
     */
    private Map<String, String> structHeader() {
        Map<String, String> header = new HashMap<String, String>();
        header.put("aliasName", appName);
        header.put("reqStoreType", String.valueOf(storeType));
        header.put("appVCode", appVersion);
        header.put("os", String.valueOf(Build.VERSION.SDK_INT));
        header.put("device", TextUtils.isEmpty(device) ? "3" : device);
        header.put("lang", TextUtils.isEmpty(lang) ? "zh" : lang);
        return header;
    }

    /**
     * Each public check overwrites the shared fields before sending, so the store type set here
     * decides which extra headers buildRequest adds.
     */
    public void checkMamAppVersion(String appName, String appVersion, String device, String lang, MamAppCallback callback,
            String className, String methodName, long startTime) {
        this.storeType = 2;
        this.appName = appName;
        this.appVersion = appVersion;
        this.device = device;
        this.lang = lang;
        this.callback = callback;

        requestMamStore(className, methodName, startTime);
    }

    /**
     * Sets storeType 1, the only store that also needs client. startTime is carried through so
     * that every trace the request path writes measures time from it.
     */
    public void checkW3AppVersion(String appName, String appVersion, String client, String device, String lang, W3AppCallback callback,
            String className, String methodName, long startTime) {
        this.storeType = 1;
        this.appName = appName;
        this.appVersion = appVersion;
        this.client = client;
        this.device = device;
        this.lang = lang;
        this.callback = callback;

        requestW3Store(className, methodName, startTime);
    }

    /**
     * Uses storeType 3, which buildRequest handles in its default branch with no extra header
     * beyond larkOid.
     */
    public void checkWeLinkAppVersion(String appName, String appVersion, String device, String lang, WeLinkAppCallback callback,
            String className, String methodName, long startTime) {
        this.storeType = 3;
        this.appName = appName;
        this.appVersion = appVersion;
        this.device = device;
        this.lang = lang;
        this.callback = callback;

        requestWeStore(className, methodName, startTime);
    }

}
