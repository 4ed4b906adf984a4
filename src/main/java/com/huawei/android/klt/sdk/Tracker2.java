/*
 * Builds analytics event messages as nested maps and posts them as JSON. reportEvent puts the
 * current user and school ids, the event type and subtype, the main and assistant attributes,
 * device details and optional subject data into one content map. It wraps that map with a message
 * type and a formatted timestamp and hands it to sendMessage, which serializes it with Gson and
 * enqueues an asynchronous POST. The static result helpers build standalone success or failure
 * maps. The class has no fields, so the shared instance and any other instance behave alike.
 */
package com.huawei.android.klt.sdk;

import android.os.Build;

import com.google.gson.Gson;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.core.utility.DeviceUtils;
import com.huawei.android.klt.core.utility.NetworkUtils;
import com.huawei.android.klt.core.utility.OSUtils;
import com.huawei.android.klt.core.utility.PackageUtils;
import com.huawei.android.klt.sdk.service.BuriedPointService;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Tracker2 {
  public static class Singleton {
    /**
     * Created eagerly when the nested class is first loaded, so getTracker always returns this
     * same object.
     */
    public static final Tracker2 INSTANCE = new Tracker2();

    public static Tracker2 getInstance() {
      return INSTANCE;
    }
  }

  public static Tracker2 getTracker() {
    return Singleton.getInstance();
  }

  public Tracker2() {}

  /**
   * Returns an empty map when both arguments are null; each non-null map is stored by reference
   * under its own key, not copied.
   */
  public final Map buildEventAttributes(Map mainAttribute, Map assistantAttribute) {
    Map attributes = new HashMap();
    if (mainAttribute != null) {
      attributes.put("mainAttribute", mainAttribute);
    }
    if (assistantAttribute != null) {
      attributes.put("assistantAttribute", assistantAttribute);
    }
    return attributes;
  }

  /**
   * Each key is added only when it applies: a logged-out user gives no userId and no selected
   * school gives no tenantId, so both keys can be absent from the message.
   */
  public final Map buildUserInfo() {
    Map userInfo = new HashMap();

    if (LoginManager.getInstance().isLoggedIn()) {
      userInfo.put("userId", LoginManager.getInstance().getUserId());
    }
    if (SchoolManager.getInstance().hasSelectedSchool()) {
      userInfo.put("tenantId", SchoolManager.getInstance().getSchoolId());
    }
    return userInfo;
  }

  /**
   * Read fresh on every call, so networkType reflects the connection at the moment the event is
   * reported.
   */
  public final Map buildDeviceInfo() {
    Map attr = new HashMap();
    attr.put("osType", OSUtils.getOsName());
    attr.put("osVersion", OSUtils.getOsRelease());
    attr.put("phoneManufacturer", Build.BRAND);
    attr.put("phoneType", Build.MODEL);
    attr.put("deviceId", DeviceUtils.getAndroidId());
    attr.put("appVersion", PackageUtils.getVersionName());
    attr.put("networkType", NetworkUtils.getNetworkTypeName());

    return attr;
  }

  public static Map buildFailedEvent(int errorCode, long happenTime, long stopTime) {
    return buildResultMap(false, errorCode, happenTime, stopTime);
  }

  public static Map buildSuccessEvent(long happenTime, long stopTime) {
    return buildResultMap(true, 0, happenTime, stopTime);
  }

  /**
   * Example: buildFailedEvent(404, 1000, 1500) gives result Failed, errorCode 404, happenTime
   * 1000, stopTime 1500; buildSuccessEvent(1000, 1500) gives result Succ with the same times and
   * no errorCode key, since the 0 passed for success is never stored.
   */
  public static Map buildResultMap(boolean succ, int errorCode, long happenTime, long stopTime) {
    Map map = new HashMap();
    if (succ) {
      map.put("result", "Succ");
    } else {
      map.put("result", "Failed");
      map.put("errorCode", errorCode);
    }
    map.put("happenTime", happenTime);
    map.put("stopTime", stopTime);
    return map;
  }

  public void reportEvent(String eventType, String eventSubType, Map mainAttribute, Map assistantAttribute, Map subjectInfo) {
    Date d = new Date();
    Map msgContent = new HashMap();

    Map userInfo = buildUserInfo();
    // User keys go at the top level of the content, beside eventType, not under a nested key.
    msgContent.putAll(userInfo);

    msgContent.put("eventType", eventType);
    msgContent.put("eventSubType", eventSubType);
    // eventActions is always present, as an empty object when both attribute maps are null.
    msgContent.put("eventActions", buildEventAttributes(mainAttribute, assistantAttribute));
    msgContent.put("basicInfo", buildDeviceInfo());
    if (subjectInfo != null) {
      msgContent.put("subjectInfo", subjectInfo);
    }

    Map msg = new HashMap();
    msg.put("msgType", "MixDataCollection");
    msg.put("msgContent", msgContent);
    // Uses d, created at the start of the method, so the time marks when reporting began rather
    // than when the request is sent.
    msg.put("msgTime", DateTimeUtils.formatDate(d, "yyyy-MM-dd'T'HH:mm.SS'Z'"));
    sendMessage(msg);
  }

  /**
   * @param eventSubType The sub type of the request
   * @param mainAttribute The main attribute
   * @param assistantAttribute The assistant attribute
   */
  public void reportRequest(String eventSubType, Map mainAttribute, Map assistantAttribute) {
    reportRequestWithSubject(eventSubType, mainAttribute, assistantAttribute, null);
  }

  /**
   * eventType is fixed to request; a null subjectInfo leaves the subjectInfo key out of the
   * message.
   */
  public void reportRequestWithSubject(String eventSubType, Map mainAttribute, Map assistantAttribute, Map subjectInfo) {
    this.reportEvent("request", eventSubType, mainAttribute, assistantAttribute, subjectInfo);
  }

  // Logged-in users post to the authenticated endpoint, others to the open one
  public final void sendMessage(Map msg) {
    // Gson turns the nested maps into nested JSON objects; a new Gson is created for each message.
    String dataString = new Gson().toJson(msg);
    RequestBody body = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"), dataString);

    // Login state is read here, at send time, to choose the path, separately from the read in
    // buildUserInfo.
    if (LoginManager.getInstance().isLoggedIn()) {

      // enqueue runs the request asynchronously, so sendMessage returns before any response
      // arrives.
      RetrofitHelper.getDefault().createService(BuriedPointService.class).postEvent(body)
          .enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
              // Only responses with a 2xx code log their status code and message; other responses
              // and failures produce no log.
              if (response.isSuccessful()) {
                LogTool.log("已登录 埋点接口：", response.code() + "");
                LogTool.log("已登录 埋点接口：", response.message() + "");
              }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
          });
    } else {

      // Same body and callback shape as above, sent to the open path.
      RetrofitHelper.getDefault().createService(BuriedPointService.class).postOpenEvent(body)
          .enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
              if (response.isSuccessful()) {
                LogTool.log("无登录 埋点接口：", response.code() + "");
                LogTool.log("无登录 埋点接口：", response.message() + "");
              }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
          });
    }
  }
}
