package com.huawei.android.klt.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.android.klt.login.StartTestSupport;
import com.huawei.android.klt.login.ui.LoginOperateActivity;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** Logs the seeded account in the way the app does (phone form, then the post-login dispatcher) and reads screens. */
final class HomeTestSupport {
    private HomeTestSupport() {
    }

    /** Logs in with the seed's phone and code; returns the log-in screen, a live activity to start others from. */
    static Activity logIn() throws Exception {
        Intent operate = Shadows.shadowOf(StartTestSupport.logIn()).getNextStartedActivity();
        Intent last = StartTestSupport.lastStarted();
        Activity next = Robolectric.buildActivity(LoginOperateActivity.class, operate).setup().get();
        StartTestSupport.startsAfter(last);
        return next;
    }

    /** Whether a shown text view under the view holds the text. */
    static boolean shows(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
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

    /** The texts of the shown text views under the view, for a failing assertion's message. */
    static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append('[').append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }
}
