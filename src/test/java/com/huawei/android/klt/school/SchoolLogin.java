package com.huawei.android.klt.school;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.login.StartTestSupport;
import com.huawei.android.klt.login.ui.LoginOperateActivity;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** Test helper of the school and manage jobs: logs the seeded account in (as the phone form does) and reads screens. */
public final class SchoolLogin {
    private SchoolLogin() {
    }

    /** Logs in with the seed's phone and code, lets the post-login screen pick the school, and drops the screens started so far. */
    public static void login() throws Exception {
        Intent operate = Shadows.shadowOf(StartTestSupport.logIn()).getNextStartedActivity();
        Intent last = StartTestSupport.lastStarted();
        Activity next = Robolectric.buildActivity(LoginOperateActivity.class, operate).setup().get();
        StartTestSupport.startsAfter(last);
        // the school's set-up after the log-in goes on after the main screen's start
        LocalServerRunner.runUntilSettled();
        while (Shadows.shadowOf(next).getNextStartedActivity() != null) {
            // drop the main screen that the log-in starts
        }
    }

    /** Whether a visible text view under view shows text (or contains it, when part is set). */
    public static boolean shows(View view, String text, boolean part) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView) {
            String shown = ((TextView) view).getText().toString();
            if (part ? shown.contains(text) : shown.equals(text)) {
                return true;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text, part)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text, true);
    }
}
