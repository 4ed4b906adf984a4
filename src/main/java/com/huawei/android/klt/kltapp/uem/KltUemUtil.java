/*
 * Bridges the app's analytics hooks to the UEM tracking SDK: registerAnalytics installs a callback
 * whose methods forward page, fragment, event and click notifications to UemTracker. A single
 * hasInit flag, shared by those methods, gates forwarding. onPageEnd initializes the SDK and sets
 * the flag, while onPageResume clears the data, shuts the SDK down and resets the flag. Calls made
 * while the flag is false are dropped silently.
 */
package com.huawei.android.klt.kltapp.uem;

import android.app.Application;
import android.content.Context;
import android.view.View;

import com.huawei.android.klt.core.system.BasicApplication;
import com.huawei.android.klt.sdk.util.KltUemAnalyticsUtils;
import com.huawei.his.uem.sdk.UemTracker;
import com.huawei.his.uem.sdk.config.UemConfig;
import com.huawei.his.uem.sdk.model.UemEventExtra;
import com.huawei.his.uem.sdk.model.UemExtra;

public class KltUemUtil {
    public static void registerAnalytics() {
        // Each call installs a fresh instance, so hasInit starts false again until onPageEnd runs.
        KltUemAnalyticsUtils.setUemAnalyticsCall(new UemAnalyticsCallImpl());
    }

    public static class UemAnalyticsCallImpl implements KltUemAnalyticsUtils.IUemAnalyticsCall {

        /**
         * Public and unsynchronized, and every forwarding method reads it, so nothing reaches the
         * SDK until it is true.
         */
        public boolean hasInit = false;

        @Override
        public void onPageStart(String clsName) {
            if (!hasInit) {
                return;
            }
            UemTracker.setUserId(clsName);
        }

        @Override
        public void onPageEnd() {
            Application curApp = BasicApplication.getApplication();
            // Without an application object, the SDK stays uninitialized and hasInit keeps its old
            // value.
            if (curApp == null) {
                return;
            }
            UemTracker.init(curApp, new UemConfig()
                    .setEnv("pro").setLength(5).setMAG(true).setEdition("heds")
                    .setCookie("cookietest").setUserId("userIdtest")
                    .setAppkey("YOUR_UEM_APP_KEY")
                    .setEnterpriseId("88888888888888888888888888888888"));
            // Set only after init returns, so an exception from init leaves forwarding disabled.
            hasInit = true;
        }

        @Override
        public void onPageResume() {
            // Data is cleared before the SDK is closed, and the flag then drops so later callbacks
            // do nothing until the next onPageEnd.
            UemTracker.clearUemData();
            UemTracker.closeUemSdk();
            hasInit = false;
        }

        @Override
        public void onFragmentStart(Object object) {
            if (!hasInit) {
                return;
            }
            UemTracker.onResume(object);
        }

        @Override
        public void onEvent(Context context, String name) {
            if (!hasInit) {
                return;
            }
            UemTracker.trackPageView(context, name);
        }

        @Override
        public void onEventWithValue(Context context, String name, String value) {
            if (!hasInit) {
                return;
            }
            UemExtra uemExtra = new UemExtra();
            uemExtra.setData(value);
            UemTracker.trackPageView(context, name, uemExtra);
        }

        @Override
        public void onFragmentEnd(Object object) {
            if (!hasInit) {
                return;
            }
            UemTracker.onCreate(object);
        }

        @Override
        public void onViewClick(View v,String name, String path) {
            if (!hasInit) {
                return;
            }

            // The name and path become the structured event's name and data.
            UemEventExtra eventExtra = new UemEventExtra().setName(name).setData(path);
            UemTracker.trackStructEvent(v, eventExtra);
        }

        @Override
        public void onFragmentResume(Object object) {
            if (!hasInit) {
                return;
            }
            UemTracker.onPause(object);
        }
    }
}
