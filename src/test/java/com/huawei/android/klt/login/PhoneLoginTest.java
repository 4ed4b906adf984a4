package com.huawei.android.klt.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.MainActivity;
import com.huawei.android.klt.R;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.login.ui.LoginActivity;
import com.huawei.android.klt.login.ui.LoginOperateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Job 3 and the start: log in by phone and SMS code against the local server, then the main screen's home tab. */
@RunWith(LocalServerRunner.class)
public class PhoneLoginTest {

    @Before
    public void useLocalServer() {
        StartTestSupport.useLocalServer();
    }

    private static Activity submit(String code) throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LocalServerRunner.runUntil(() -> login.findViewById(R.id.et_phone) != null);
        StartTestSupport.pause();
        ((TextView) login.findViewById(R.id.et_phone)).setText("13800000001");
        ((TextView) login.findViewById(R.id.et_code)).setText(code);
        ((CheckBox) login.findViewById(R.id.cb_privacy)).setChecked(true);
        Intent last = StartTestSupport.lastStarted();
        login.findViewById(R.id.sl_submit).performClick();
        // the server's answer: the next screen, or a refusal's toast
        LocalServerRunner.runUntil(() -> StartTestSupport.lastStarted() != last || ShadowToast.getLatestToast() != null);
        return login;
    }

    @Test
    public void seededAccountLogsInAndReachesTheHomeTab() throws Exception {
        Activity login = submit("246810");
        assertTrue(LoginManager.getInstance().isLoggedIn());
        Intent operate = Shadows.shadowOf(login).getNextStartedActivity();
        assertEquals(LoginOperateActivity.class.getName(), operate.getComponent().getClassName());

        Intent last = StartTestSupport.lastStarted();
        Activity next = Robolectric.buildActivity(LoginOperateActivity.class, operate).setup().get();
        StartTestSupport.startsAfter(last);
        // the school's set-up after the log-in (its tabs among it) goes on after the main screen's start; nothing
        // on screen marks its end, so the app runs until it has no call left at the server
        LocalServerRunner.runUntilSettled();
        Intent main = Shadows.shadowOf(next).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        Activity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // the seeded school's home page lists its course card
        assertTrue(LocalServerRunner.runUntil(() -> shows(home.getWindow().getDecorView(), "Writing Clear Emails")));
    }

    @Test
    public void wrongCodeIsRefusedAndStaysOnTheLoginScreen() throws Exception {
        Activity login = submit("111111");
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
        assertTrue(!LoginManager.getInstance().isLoggedIn());
        // the server's refusal becomes the app's own "code incorrect or expired" toast
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull(toast);
        assertTrue(shows(toast.getView(), login.getString(R.string.host_code_incorrect_or_invalid)));
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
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
}
