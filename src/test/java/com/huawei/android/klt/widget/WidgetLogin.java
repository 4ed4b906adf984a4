package com.huawei.android.klt.widget;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.R;
import com.huawei.android.klt.login.ui.LoginActivity;
import com.huawei.android.klt.login.ui.LoginOperateActivity;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** Logs the seeded account in on the phone form and enters its school, as the app does after log-in. */
public final class WidgetLogin {
    private WidgetLogin() {
    }

    public static void logIn() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LocalServerRunner.runUntil(() -> login.findViewById(R.id.sl_submit) != null);
        // the app drops a tap within 0.6 s of the last one (FastClickUtils), here and on the next screen
        LocalServerRunner.runFor(0.7);
        ((TextView) login.findViewById(R.id.et_phone)).setText("13800000001");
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
        // the screens the log-in opened on its way are not what the tests look at
        while (Shadows.shadowOf(login).getNextStartedActivity() != null) {
            continue;
        }
    }
}
