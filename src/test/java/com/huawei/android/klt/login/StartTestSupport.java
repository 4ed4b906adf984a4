package com.huawei.android.klt.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.R;
import com.huawei.android.klt.ApplicationInitManage;
import com.huawei.android.klt.core.http.OkHttpClientFactory;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.login.SchoolManager.SchoolSaveFlag;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.login.ui.LoginActivity;
import com.huawei.android.klt.me.space.listener.OnMultiClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Shared steps of the start tests: the phone log-in of the seeded account and a look at what a screen shows. */
public final class StartTestSupport {
    private StartTestSupport() {
    }

    /**
     * Runs the app's start again for this test's Application, which then reads the klt.server of this test class's
     * local server. The start (ApplicationInitManage) runs once per process, and a suite runs in one process: without
     * this the app keeps the server setting and the Application of the first test that started it. The school
     * manager's cached "school selected" flag and the HTTP clients (built with or without the local server's
     * interceptor) are set back to what a new process has.
     */
    public static void useLocalServer() {
        OkHttpClientFactory.defaultClient = null;
        OkHttpClientFactory.glideClient = null;
        OkHttpClientFactory.retrofitClient = null;
        OkHttpClientFactory.uploadClient = null;
        RetrofitHelper.helperCache.clear();
        // a new process has a new event bus: screens of earlier tests (Robolectric does not destroy them) would
        // otherwise take this test's events and answer them with receivers this test never registered
        try {
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ApplicationInitManage.getInstance().initialized = false;
        ApplicationInitManage.getInstance().onAttachBaseContext(RuntimeEnvironment.getApplication(), false);
        SchoolManager.getInstance().saveFlag = SchoolSaveFlag.UNKNOWN;
        // nor has it shown the agreement dialog yet (an earlier test's guide or log-in sets this)
        com.huawei.android.klt.login.LoginHelper.agreementDialogShown = false;
    }

    /** Logs the seeded account in on the phone form, as the user does; returns the log-in screen. */
    public static Activity logIn() throws Exception {
        return logIn("13800000001");
    }

    /** Logs in on the phone form with a seeded account's phone number and code. */
    public static Activity logIn(String phone) throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LocalServerRunner.runUntil(() -> login.findViewById(R.id.et_phone) != null);
        pause();
        ((TextView) login.findViewById(R.id.et_phone)).setText(phone);
        ((TextView) login.findViewById(R.id.et_code)).setText("246810");
        ((CheckBox) login.findViewById(R.id.cb_privacy)).setChecked(true);
        Intent last = lastStarted();
        login.findViewById(R.id.sl_submit).performClick();
        startsAfter(last);
        return login;
    }

    /** A user's pause before a tap: the app drops taps within 0.6 s (some within 1 s) of the last one, of any test. */
    public static void pause() throws InterruptedException {
        LocalServerRunner.runUntil(() -> System.currentTimeMillis() - FastClickUtils.lastClickTime > 600
            && System.currentTimeMillis() - OnMultiClickListener.lastClickTime >= 1000);
    }

    /** The intent that the app started last (Robolectric keeps one list, newest first, for all screens). */
    public static Intent lastStarted() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /** Runs the app until it starts an activity after the one that lastStarted() gave before the step. */
    public static boolean startsAfter(Intent last) throws InterruptedException {
        return LocalServerRunner.runUntil(() -> lastStarted() != last);
    }

    public static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }
}
