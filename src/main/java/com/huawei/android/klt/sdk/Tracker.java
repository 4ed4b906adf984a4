/*
 * Builds tracking messages and posts them as JSON through Retrofit. Each track method first
 * creates an event map holding the code, type, page and view time. trackEventAsync moves work off
 * the main thread, and buildAndSendMessage adds device, app, user and network fields. It then
 * wraps the map in an envelope with msgTime and msgType and hands it to upload. upload picks the
 * logged-in or open endpoint and enqueues the call with a StringCallback, which logs success and
 * forwards to an optional caller callback. trackLaunch and trackCollect build their own bodies and
 * skip the event enrichment.
 */
package com.huawei.android.klt.sdk;

import android.os.Build;
import android.view.View;

import com.google.gson.Gson;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.module.util.ThreadExecutor;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.core.utility.DeviceUtils;
import com.huawei.android.klt.core.utility.LanguageUtils;
import com.huawei.android.klt.core.utility.NetworkUtils;
import com.huawei.android.klt.core.utility.OSUtils;
import com.huawei.android.klt.core.utility.PackageUtils;
import com.huawei.android.klt.sdk.interfaces.ITracker;
import com.huawei.android.klt.sdk.service.BuriedPointService;
import com.huawei.android.klt.sdk.util.ViewUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 埋点上报器
 *
 */
public class Tracker implements ITracker {
    public Tracker() {
    }

    public static Tracker getInstance() {
        return Singleton.getInstance();
    }

    public void trackClick(String eventCode, View view) {
        trackClickWithCallback(eventCode, view, null);
    }

    public void trackClickWithCallback(String eventCode, View view, Callback callback) {
        // The identifier is derived from the view and from the activity found through the view's
        // context. This runs on the calling thread, before any hand-off to the executor.
        String name = ViewUtil.getViewIdentifier(ViewUtil.getActivityFromContext(view.getContext()), view);
        Map eventMap = buildEventMap(eventCode, "click", name, "");
        trackEventAsync(eventMap, null, callback);
    }

    public void trackClickByClass(String eventCode, Class clazz) {
        // Uses the class's simple name as the page. trackEvent applies the same thread rule as
        // trackEventAsync, with no callback.
        Map eventMap = buildEventMap(eventCode, "click", clazz.getSimpleName(), "");
        trackEvent(eventMap, null);
    }

    public void trackClickByName(String eventCode, String eventName) {
        Map eventMap = buildEventMap(eventCode, "click", eventName, "");
        trackEvent(eventMap, null);
    }

    public final void sendEventInternal(Map eventMap, Map eventAttrs, Callback callback) {
        buildAndSendMessage(eventMap, eventAttrs, callback);
    }

    public void trackEvent(Map eventMap, Map eventAttributes) {
        trackEventAsync(eventMap, eventAttributes, null);
    }

    public void trackEventAsync(Map eventMap, Map eventAttributes, Callback callback) {
        // On the main thread the enrichment and serialization run on the executor; on other
        // threads they run inline. In both cases the network call itself is enqueued
        // asynchronously.
        if (SystemUtil.isMainThread()) {
            ThreadExecutor.getInstance().execute(() -> {
                sendEventInternal(eventMap, eventAttributes, callback);
            });
        } else {
            buildAndSendMessage(eventMap, eventAttributes, callback);
        }
    }

    public void trackView(String eventCode, String eventName, Map eventAttributes) {
        Map eventMap = buildEventMap(eventCode, "view", eventName, "");
        trackEvent(eventMap, eventAttributes);
    }

    public void trackViewExit(String eventCode, String eventName, String startTime, Map eventAttributes) {
        Map eventMap = buildEventMap(eventCode, "view_exit", eventName, startTime);
        trackEvent(eventMap, eventAttributes);
    }

    /**
     * 记录启动时间
     *
     * @param userId     标识id
     * @param launchTime 启动时间
     */
    public void trackLaunch(String userId, long launchTime) {
        // Sent as a launchLog envelope straight to upload on the calling thread, without the
        // executor hand-off or the device fields added to ordinary events.
        Date nowDate = new Date();
        Map msgContent = new HashMap();
        msgContent.put("launchTime", launchTime);
        msgContent.put("deviceID", DeviceUtils.getAndroidId());
        msgContent.put("userID", userId);
        msgContent.put("osType", OSUtils.getOsName());
        msgContent.put("appVersion", PackageUtils.getVersionName());
        Map tempMap = new HashMap();
        tempMap.put("msgTime", DateTimeUtils.formatDate(nowDate, "yyyy-MM-dd'T'HH:mm.SS'Z'"));
        tempMap.put("msgContent", msgContent);
        tempMap.put("msgType", "launchLog");

        upload(tempMap, null);
    }

    /**
     * 采集 上传接口
     *
     * @param body body
     */
    public void trackCollect(Map body) {
        // Same thread rule as trackEventAsync, but the body goes unchanged to the collect endpoint
        // and no caller callback is used.
        if (SystemUtil.isMainThread()) {
            ThreadExecutor.getInstance().execute(() -> {
                sendCollectInternal(body);
            });
        } else {
            sendCollectRequest(body);
        }
    }

    /**
     * 采集 上传接口
     *
     * @param body body
     */
    public final void sendCollectInternal(Map body) {
        sendCollectRequest(body);
    }

    public final void sendCollectRequest(Map body) {
        postCollect(body, null);
    }

    public void trackPageView(String eventCode, String eventName) {
        Map eventMap = buildEventMap(eventCode, "view", eventName, "");
        trackEvent(eventMap, null);
    }

    /**
     * These two methods behave like trackView and trackViewExit without attributes.
     * ActivityLifecycle calls them with the activity's local class name as the page.
     */
    public void trackPageViewExit(String eventCode, String eventName, String startTime) {
        Map eventMap = buildEventMap(eventCode, "view_exit", eventName, startTime);
        trackEvent(eventMap, null);
    }

    /**
     * 封装消息体并发送
     *
     * @param eventMap   事件
     * @param attributes 事件的属性值
     */
    public final void buildAndSendMessage(Map eventMap, Map attributes, Callback callback) {
        Date nowDate = new Date();
        // 未登录时为 tracking_open
        boolean isLogin = LoginManager.getInstance().isLoggedIn();
        String msgType = isLogin ? "tracking" : "tracking_open";
        // The caller's map is modified in place, so a map passed to trackEvent gains these fields
        // and should not be reused for another event. eventTime and msgTime come from one Date, so
        // they are equal.
        eventMap.put("eventTime", DateTimeUtils.formatDate(nowDate, "yyyy-MM-dd'T'HH:mm.SS'Z'"));
        eventMap.put("os", TrackDataPrivate.getOsInfo());
        eventMap.put("osLanguage", TrackDataPrivate.getLanguage2());
        eventMap.put("clientVersion", TrackDataPrivate.getClientVersion());
        eventMap.put("referer", Environment.getServerUrl());
        eventMap.put("lang", LanguageUtils.getSavedLanguage());
        eventMap.put("uuid", DeviceUtils.getAndroidId());
        eventMap.put("deviceName", "android_" + Build.MODEL + "_" + Build.VERSION.RELEASE);
        eventMap.put("appName", Environment.getAppName());
        eventMap.put("appVersion", PackageUtils.getVersionName());
        eventMap.put("networkType", NetworkUtils.getNetworkTypeName());
        eventMap.put("userId", LoginManager.getInstance().getUserId());
        eventMap.put("tenantId", SchoolManager.getInstance().getSchoolId());
        eventMap.put("channel", LoginManager.getInstance().getUserChannel());
        eventMap.put("operatorName", DeviceUtils.getUnknownInfo());
        eventMap.put("isRoot", DeviceUtils.isDeviceRooted());
        // 屏幕大小
        eventMap.put("displaySize", DeviceUtils.getScreenWidth() + ":" + DeviceUtils.getScreenHeight());
        // Mobile mode marks the terminal as the SDK and adds its version; otherwise sdkVersion is
        // absent.
        if (Environment.isMobileEnabled()) {
            eventMap.put("terminal", "android-sdk");
            eventMap.put("sdkVersion", Environment.getVersionName());
        } else {
            eventMap.put("terminal", "android");
        }
        eventMap.put("source_type", "2");
        // Caller attributes are nested under one key rather than merged into the event map.
        eventMap.put("eventAttribute", attributes);

        Map tempMap = new HashMap();
        tempMap.put("msgTime", DateTimeUtils.formatDate(nowDate, "yyyy-MM-dd'T'HH:mm.SS'Z'"));
        tempMap.put("msgContent", eventMap);
        tempMap.put("msgType", msgType);

        upload(tempMap, callback);
    }

    /**
     * pvTime is an empty string for view and click events and the recorded start time for
     * view_exit events.
     */
    public Map buildEventMap(String eventCode, String action, String pageOrEventName, String pvTime) {
        Map map = new HashMap();
        map.put("eventCode", eventCode);
        map.put("eventType", action);
        map.put("page", pageOrEventName);
        map.put("pv_time", pvTime);
        return map;
    }

    public void upload(Map elements, Callback callback) {
        // Gson serializes the whole envelope, nested maps included, into the JSON request body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(elements));
        // The endpoint follows the login state read again at upload time, not the msgType already
        // stored in the envelope.
        if (LoginManager.getInstance().isLoggedIn()) {
            RetrofitHelper.getDefault()
                    .createService(BuriedPointService.class)
                    .postEvent(body)
                    .enqueue(new StringCallback(callback));
        } else {
            RetrofitHelper.getDefault()
                    .createService(BuriedPointService.class)
                    .postOpenEvent(body)
                    .enqueue(new StringCallback(callback));
        }
    }

    /**
     * 上传采集数据
     *
     * @param body body
     */
    public final void postCollect(Map body, Callback callback) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(body));
        // The collect request always goes to a full URL passed to postToUrl, whatever the login
        // state.
        RetrofitHelper.getDefault()
                .createService(BuriedPointService.class)
                .postToUrl("https://tracking.example/api/message/search/v1/open/event/collect", requestBody)
                .enqueue(new StringCallback(callback));
    }

    public static class Singleton {
        /**
         * Created when Singleton is first loaded; Tracker has no fields, so every caller shares
         * one stateless object.
         */
        public static final Tracker INSTANCE = new Tracker();

        public static Tracker getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Adapts an optional caller callback; when it is null, results are only logged.
     */
    public static class StringCallback implements Callback<String> {
        public final Callback delegate;

        public StringCallback(Callback callback) {
            this.delegate = callback;
        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {
            if (this.delegate != null) {
                delegate.onFailure(call, t);
            }
        }

        @Override
        public void onResponse(Call<String> call, Response<String> response) {
            // Only successful responses are logged. The delegate gets every response and every
            // failure, successful or not.
            if (response.isSuccessful()) {
                // 成功
                LogTool.info("已登录 埋点接口：" + "code ", response.code() + "");
                LogTool.info("已登录 埋点接口：" + "message ", response.message() + "");
            }

            if (this.delegate != null) {
                delegate.onResponse(call, response);
            }
        }
    }
}
