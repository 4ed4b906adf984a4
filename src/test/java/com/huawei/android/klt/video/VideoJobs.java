package com.huawei.android.klt.video;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.R;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.login.ui.LoginActivity;
import com.huawei.android.klt.login.ui.LoginOperateActivity;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** Shared steps of the short-video tests: log in with the seeded account, find texts on a screen. */
final class VideoJobs {
    private VideoJobs() {
    }

    /** Logs in on the phone form as the app does and lets the post-login dispatcher enter the school. */
    static void logIn() throws Exception {
        logOut();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LocalServerRunner.runUntil(() -> login.findViewById(R.id.sl_submit) != null);
        // the app drops a tap within 0.6 s of the last one (FastClickUtils), here and on the next screen
        LocalServerRunner.runFor(0.7);
        // once a school was entered, the screen offers the e-mail form of the same account
        TextView phone = login.findViewById(R.id.et_phone);
        if (phone != null) {
            phone.setText("13800000001");
        } else {
            ((TextView) login.findViewById(R.id.et_email)).setText("lilei@school.example");
        }
        ((TextView) login.findViewById(R.id.et_code)).setText("246810");
        ((CheckBox) login.findViewById(R.id.cb_privacy)).setChecked(true);
        login.findViewById(R.id.sl_submit).performClick();
        LocalServerRunner.runUntil(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null);
        Intent operate = Shadows.shadowOf(login).getNextStartedActivity();
        Activity next = Robolectric.buildActivity(LoginOperateActivity.class, operate).setup().get();
        // it picks the school, whose tabs it loads (a tab shown before they come is rebuilt), and opens the main screen
        LocalServerRunner.runUntil(() -> Shadows.shadowOf(next).peekNextStartedActivity() != null
            && !com.huawei.android.klt.view.TabHelper.isLoadingData());
        LocalServerRunner.runFor(0.7);
    }

    /** Logs out as the app does, so that the next test class starts on a fresh server from a logged-out app. */
    static void logOut() {
        LoginManager.getInstance().logout();
    }

    static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)
            && view.isShown()) {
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

    static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /** Starts the screen of an Intent that the app built and, unless shown is null, waits until it shows that text. */
    static Activity open(Intent intent, String shown) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        LocalServerRunner.runUntil(() -> shown == null || shows(activity, shown));
        return activity;
    }

    /** Opens a route from a host screen as the app does and starts the screen it asks for, as open does. */
    static Activity route(Activity host, String uri, String shown) throws Exception {
        Route.getApi().navigate(host, uri);
        Intent next = Shadows.shadowOf(host).getNextStartedActivity();
        return next == null ? null : open(next, shown);
    }

    /** The next screen that any screen started, skipping the main screen that the log-in opened. */
    static Intent nextStarted(Activity activity) {
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        while (next != null && next.getComponent() != null
            && next.getComponent().getClassName().equals("com.huawei.android.klt.MainActivity")) {
            next = Shadows.shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    /** Taps the shown view with that text (its clickable parent), as a user does. */
    static void tap(Activity activity, String text) {
        View v = find(activity.getWindow().getDecorView(), text);
        while (v != null && !v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text) && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
