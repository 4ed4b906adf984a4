package com.huawei.android.klt.video;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.R;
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
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LocalServerRunner.runFor(1);
        ((TextView) login.findViewById(R.id.et_phone)).setText("13800000001");
        ((TextView) login.findViewById(R.id.et_code)).setText("246810");
        ((CheckBox) login.findViewById(R.id.cb_privacy)).setChecked(true);
        login.findViewById(R.id.sl_submit).performClick();
        LocalServerRunner.runFor(3);
        Intent operate = Shadows.shadowOf(login).getNextStartedActivity();
        Robolectric.buildActivity(LoginOperateActivity.class, operate).setup();
        LocalServerRunner.runFor(3);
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

    static void dump(View view, String indent) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("TEXT " + indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
