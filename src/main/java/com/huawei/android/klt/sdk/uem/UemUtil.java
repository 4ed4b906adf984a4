/*
 * Routes UI analytics calls either to a registered analytics callback or, for H5 events in
 * mobile-enabled environments, to Tracker as a flat string map. isAnalyticsEnabled checks whether
 * KltUemAnalyticsUtils currently holds a callback. Every method that uses the callback returns
 * without doing anything when it is absent, and otherwise forwards its arguments to one callback
 * method. recordH5Event is the only method that consults Environment, and nullToEmpty replaces
 * null bean fields with empty strings in its map.
 */
package com.huawei.android.klt.sdk.uem;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.ParserUtils;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.sdk.util.KltUemAnalyticsUtils;

import java.util.HashMap;
import java.util.Map;

public class UemUtil {
    /**
     * 是否开启埋点功能
     *
     * @return boolean
     */
    public static boolean isAnalyticsEnabled() {
        // There is no buffering: events reported while this is false are dropped, not queued for
        // later.
        return KltUemAnalyticsUtils.getUemAnalyticsCall() != null;
    }

    /**
     * Record H5 event.
     *
     * @param handlerName Handler name
     * @param tagName     Content of the analytics
     */
    public static void recordH5Event(String handlerName, String tagName, Object position) {
        // School-only environments record no H5 events at all, on either path.
        if (Environment.isSchoolOnly()) {
            return;
        }

        // On this path the position argument is expected to hold JSON; its toString is parsed into
        // UemH5Bean, and handlerName and tagName are not used.
        if (Environment.isMobileEnabled()) {
            if (position == null) {
                return;
            }
            UemH5Bean uemH5Bean = ParserUtils.parseType(position.toString(), new TypeToken<UemH5Bean>() {
            }.getType());
            // A null position or a null parse result ends the call without recording anything.
            if (uemH5Bean == null) {
                return;
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("tenantId", SchoolManager.getInstance().getSchoolId());
            map.put("actionName", nullToEmpty(uemH5Bean.action_name));
            // Position values go through String.valueOf rather than nullToEmpty, so they are
            // always turned into text, whatever their type.
            map.put("actionPosition", String.valueOf(uemH5Bean.action_position));
            map.put("actionPositionAbsolute", String.valueOf(uemH5Bean.action_position_absolute));
            map.put("actionType", nullToEmpty(uemH5Bean.action_type));
            map.put("contentUrl", nullToEmpty(uemH5Bean.content_url));
            map.put("serviceId", nullToEmpty(uemH5Bean.service_id));
            map.put("uniqueKey", nullToEmpty(uemH5Bean.unique_key));

            // Logged-out users get the fixed id 10000, so the userId key is always filled.
            if (LoginManager.getInstance().isLoggedIn()) {
                map.put("userId", LoginManager.getInstance().getUserId());
            } else {
                map.put("userId", "10000");
            }
            map.put("keyword", nullToEmpty(uemH5Bean.keyword));

            // 终端类型
            map.put("terminalType", "android");
            // 环境类型
            map.put("envType", "his");
            Tracker.getInstance().trackCollect(map);
        } else {
            // Otherwise the event goes to the analytics callback, with no view and the tag name as
            // JSON.
            if (!isAnalyticsEnabled()) {
                return;
            }
            // Gson quotes the tag, so share becomes "share" with the quotes included, and a null
            // tag becomes the text null.
            KltUemAnalyticsUtils.getUemAnalyticsCall().onViewClick(
                null, handlerName, new Gson().toJson(tagName));
        }
    }

    /**
     * Returns the same reference when it is not null; only null is replaced, and an empty string
     * passes through unchanged.
     */
    public static String nullToEmpty(String string) {
        if (string == null) {
            return "";
        }
        return string;
    }

    /**
     * Begin object track.
     *
     * @param object the tracked object
     */
    public static void beginObjectTrack(Object object) {
        if (!isAnalyticsEnabled()) {
            return;
        }
        KltUemAnalyticsUtils.getUemAnalyticsCall().onFragmentEnd(object);
    }

    /**
     * End object track.
     *
     * @param object the tracked object
     */
    public static void endObjectTrack(Object object) {
        if (!isAnalyticsEnabled()) {
            return;
        }
        KltUemAnalyticsUtils.getUemAnalyticsCall().onFragmentResume(object);
    }

    /**
     * Record object event.
     *
     * @param object the tracked object
     */
    public static void recordObjectEvent(Object object) {
        if (!isAnalyticsEnabled()) {
            return;
        }
        KltUemAnalyticsUtils.getUemAnalyticsCall().onFragmentStart(object);
    }

    /**
     * Record the page.
     *
     * @param pagePath Path of the page
     */
    public static void recordPage(String pagePath) {
        if (!isAnalyticsEnabled()) {
            return;
        }
        KltUemAnalyticsUtils.getUemAnalyticsCall().onPageStart(pagePath);
    }

    /**
     * Record the activity event.
     *
     * @param activity  Analysis object
     * @param eventName Event name
     * @param extra     Extra information
     */
    public static void recordActivityEvent(Activity activity, String eventName, String extra) {
        if (!isAnalyticsEnabled()) {
            return;
        }
        KltUemAnalyticsUtils.getUemAnalyticsCall().onEventWithValue(activity, eventName, extra);
    }

    /**
     * Record the context event.
     *
     * @param context Current context object
     * @param extra   Extra information
     */
    public static void recordContextEvent(Context context, String extra) {
        if (!isAnalyticsEnabled()) {
            return;
        }
        KltUemAnalyticsUtils.getUemAnalyticsCall().onEvent(context, extra);
    }

    /**
     * Report the view event.
     *
     * @param view      Analysis object
     * @param eventName Event name
     * @param extra     Extra information
     */
    public static void recordViewEvent(View view, String eventName, String extra) {
        if (!isAnalyticsEnabled()) {
            return;
        }
        KltUemAnalyticsUtils.getUemAnalyticsCall().onViewClick(view, eventName, extra);
    }

    /**
     * Stop analytics.
     */
    public static void stopAnalytics() {
        if (!isAnalyticsEnabled()) {
            return;
        }
        KltUemAnalyticsUtils.getUemAnalyticsCall().onPageResume();
    }

    /**
     * Flush the data.
     */
    public static void flushAnalytics() {
        if (!isAnalyticsEnabled()) {
            return;
        }
        KltUemAnalyticsUtils.getUemAnalyticsCall().onPageEnd();
    }
}
