/*
 * Holds one process-wide IUemAnalyticsCall that other code registers and reads back, and defines
 * its event, page, fragment and view-click hooks.
 */
package com.huawei.android.klt.sdk.util;

import android.content.Context;
import android.view.View;

public class KltUemAnalyticsUtils {

    /**
     * Null until a setter call or a direct assignment; the public static field means the getter
     * returns whatever was assigned most recently.
     */
    public static IUemAnalyticsCall uemAnalyticsCall;

    public static IUemAnalyticsCall getUemAnalyticsCall() {
        return uemAnalyticsCall;
    }

    /**
     * @description 设置uem上报方法
     */
    public static void setUemAnalyticsCall(IUemAnalyticsCall uemAnalyticsCall) {
        KltUemAnalyticsUtils.uemAnalyticsCall = uemAnalyticsCall;
    }

    /**
     * @description uem上报方法
     */
    public interface IUemAnalyticsCall {
        void onEvent(final Context context, String eventId);

        void onEventWithValue(Context context, String eventId, String json);

        void onPageStart(String pageName);

        void onPageEnd();

        void onPageResume();

        void onFragmentStart(Object obj);

        void onFragmentResume(Object obj);

        void onFragmentEnd(Object obj);

        void onViewClick(View v, String childCode, String childName);
    }
}
