/*
 * Shared static helpers for the login flow. They store account, password, user info, timestamp,
 * login code and login type in SPUtils, either globally or under a group. They also build the
 * default device headers for requests. successCallback and failureCallback invoke a possibly null
 * callback, record elapsed time with TraceUtils and end the login log.
 */
package com.huawei.hae.mcloud.bundle.base.login;

import android.os.Build;

import com.huawei.hae.mcloud.bundle.base.common.Callback;
import com.huawei.hae.mcloud.bundle.base.login.model.User;
import com.huawei.hae.mcloud.bundle.base.util.AppUtils;
import com.huawei.hae.mcloud.bundle.base.util.NetUtils;
import com.huawei.hae.mcloud.bundle.base.util.SPUtils;
import com.huawei.hae.mcloud.bundle.base.util.TraceUtils;
import com.huawei.hae.mcloud.bundle.log.MLog;

import java.util.HashMap;
import java.util.Map;

public class LoginHelper {
    public static final String LOCAL_AREA_ACCOUNT = "localAreaAccount";
    public static final String LOCAL_AREA_RSA_PASSWORD = "localAreaRsaPassword";
    public static final String CALLBACK_IS_NULL = "callback is null.";

    
    /**
     * Resets the global entries to empty strings and the login type to 0. The timestamp and login
     * code are left untouched.
     */
    public static void clear() {
        MLog.p("Login", "StorageUtils.clear");
        LoginHelper.saveLocalAreaAccount("");
        LoginHelper.saveLocalAreaRsaPassword("");
        LoginHelper.saveUserInfo("");
        LoginHelper.saveLoginType(0);
    }
    
    public static void failureCallback(Callback loginCallback, int code, String errorMessage, String className,
            String methodName, long startTime) {
      // A null callback is not an error: only a trace marked CALLBACK_IS_NULL and a warning are
      // recorded, and the login log is not ended.
      if(loginCallback == null) {
          TraceUtils.trace(className, methodName, System.currentTimeMillis() - startTime, CALLBACK_IS_NULL);
          MLog.w("Login", CALLBACK_IS_NULL);
          return;
      }
        loginCallback.onFailure(code, errorMessage);
        // Elapsed time is measured from the caller's startTime, for example 1500 ms if the request
        // began 1.5 s ago.
        TraceUtils.trace(className, methodName, System.currentTimeMillis() - startTime, errorMessage);
        AppUtils.endLog("Login", "Lark.LoginHelper");
    }

    /**
     * A new map is returned on every call, so callers may add their own headers without affecting
     * other requests.
     */
    public static Map<String, String> getDefaultHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("deviceName", AppUtils.getDeviceName());
        headers.put("nflag", "1");
        headers.put("networkType", NetUtils.getNetworkType());
        headers.put("osTarget", "0");
        headers.put("osVersion", String.valueOf(Build.VERSION.SDK_INT));
        headers.put("mCloudSdkVersion", "2.3.1");
        return headers;
    }

    public static Map<String, String> getDefaultHeadersForToken(String oid) {
        Map<String, String> headers = new HashMap<>();
        headers.put("deviceName", AppUtils.getDeviceName());
        headers.put("appName", AppUtils.getAppName());
        headers.put("buildCode", AppUtils.getVersionCode());
        headers.put("appVersion", AppUtils.getVersionName());
        headers.put("osTarget", "0");
        headers.put("osVersion", String.valueOf(Build.VERSION.SDK_INT));
        return headers;
    }

    public static String getLocalAreaAccount() {
        return (String) SPUtils.get(LOCAL_AREA_ACCOUNT, "");
    }

    public static String getLocalAreaRsaPassword() {
        return (String) SPUtils.get(LOCAL_AREA_RSA_PASSWORD, "");
    }

    /**
     * The default is a boxed Long 0, so an unset timestamp returns 0.
     */
    public static long getLocalAreaTimestamp() {
        // The cast assumes the stored value is a Long, which saveLocalAreaTimestamp writes.
        return ((Long) SPUtils.get("localAreaTimestamp",(long)0)).longValue();
    }

    public static String getUserInfo() {
        return (String) SPUtils.get("userInfo", "");
    }

    public static void saveLocalAreaAccount(String account) {
        SPUtils.put(LOCAL_AREA_ACCOUNT, account);
    }

    public static void saveLocalAreaRsaPassword(String rsaPassword) {
        SPUtils.put(LOCAL_AREA_RSA_PASSWORD, rsaPassword);
    }

    public static void saveLocalAreaTimestamp(long timestamp) {
        SPUtils.put("localAreaTimestamp", timestamp);
    }

    public static void saveLoginCode(int code){
        SPUtils.put("loginCode",code);
    }

    public static void saveLoginType(int loginType){
        SPUtils.put("login_type", loginType);
    }

    public static void saveUserInfo(String userInfo) {
        SPUtils.put("userInfo", userInfo);
    }

    public static void successCallback(User user, Callback loginCallback, String className, String methodName,
            long startTime) {
        // Same null handling as failureCallback: trace, warn, and return without ending the log.
        if(loginCallback == null) {
            MLog.w("Login", CALLBACK_IS_NULL);
            TraceUtils.trace(className, methodName, System.currentTimeMillis() - startTime,CALLBACK_IS_NULL);
            return;
        }
        loginCallback.onSuccess(user);
        TraceUtils.trace(className, methodName, System.currentTimeMillis() - startTime);
        AppUtils.endLog("Login", "Lark.LoginHelper");
    }

    /**
     * The group overloads read and write the same key names within the given group's scope,
     * separate from the global entries.
     */
    public static String getLocalAreaAccount(String group) {
        return (String) SPUtils.get(group,LOCAL_AREA_ACCOUNT, "");
    }

    public static String getLocalAreaRsaPassword(String group) {
        return (String) SPUtils.get(group,LOCAL_AREA_RSA_PASSWORD, "");
    }

    public static String getUserInfo(String group) {
        return (String) SPUtils.get(group,"userInfo", "");
    }

    public static void saveLocalAreaAccount(String account, String group) {
        SPUtils.put(group,LOCAL_AREA_ACCOUNT, account);
    }

    public static void saveLocalAreaRsaPassword(String rsaPassword, String group) {
        SPUtils.put(group,LOCAL_AREA_RSA_PASSWORD, rsaPassword);
    }

    public static void saveUserInfo(String userInfo, String group) {
        SPUtils.put(group,"userInfo", userInfo);
    }

    /**
     * Clears the global entries, then records the timestamp. A null timestamp throws
     * NullPointerException when unboxed, after the clear has already run.
     */
    public static void clear(Long timestamp){
        clear();
        saveLocalAreaTimestamp(timestamp);
    }

    /**
     * Unlike clear(), this does not reset the login type.
     */
    public static void clear(String group) {
        MLog.p("Login", "StorageUtils.clear");
        LoginHelper.saveLocalAreaAccount("",group);
        LoginHelper.saveLocalAreaRsaPassword("",group);
        LoginHelper.saveUserInfo("",group);
    }
}
