/*
 * Drives two log-in paths against the local server inside Robolectric: typing an e-mail address
 * and code on the log-in screen's e-mail form, and opening a link that carries a codeToken through
 * the splash. Before each tap, lastStarted() is read so that startsAfter() can wait for the start
 * the tap causes. pause() waits out the app's dropping of quick taps. The link test opens the same
 * code twice to check that the server accepts it once.
 */
package com.huawei.android.klt.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.R;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.login.ui.FreeLoginActivity;
import com.huawei.android.klt.login.ui.LoginActivity;
import com.huawei.android.klt.login.ui.LoginOperateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** Job 3: log in by e-mail code, and by a link without password (codeToken) opened on the splash. */
@RunWith(LocalServerRunner.class)
public class EmailAndLinkLoginTest {

    @Before
    public void useLocalServer() {
        // The suite shares one process, so without this the app would keep the server, HTTP
        // clients and event bus of the first test that started it.
        StartTestSupport.useLocalServer();
    }

    @Test
    public void emailCodeLogsIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The switch to the e-mail form exists only once the screen has loaded, so the app runs
        // until it is there rather than being clicked at once.
        LocalServerRunner.runUntil(() -> login.findViewById(R.id.iv_switch_email) != null);
        login.findViewById(R.id.iv_switch_email).performClick();
        // The e-mail form is a fragment created by the click, and its view stays null until it is
        // attached, so both are awaited.
        LocalServerRunner.runUntil(() -> login.emailFragment != null && login.emailFragment.getView() != null);
        // Without this wait, the submit tap below could fall within the app's fast-click window of
        // an earlier tap and be dropped.
        StartTestSupport.pause();
        View email = login.emailFragment.getView();
        ((TextView) email.findViewById(R.id.et_email)).setText("lilei@school.example");
        ((TextView) email.findViewById(R.id.et_code)).setText("246810");
        ((CheckBox) email.findViewById(R.id.cb_privacy)).setChecked(true);
        // Read before the tap so that startsAfter can tell the start the submit causes from any
        // earlier one in Robolectric's shared list.
        Intent last = StartTestSupport.lastStarted();
        email.findViewById(R.id.sl_submit).performClick();
        StartTestSupport.startsAfter(last);
        // The log-in is checked only after the next screen has started, and that screen is started
        // after the server's answer.
        assertTrue(LoginManager.getInstance().isLoggedIn());
        assertEquals(LoginOperateActivity.class.getName(),
            Shadows.shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Opens a codeToken link through the splash, builds the free log-in screen it leads to, and
     * returns that screen once it has started its own next activity.
     */
    private static Activity openLink(String code) throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("klt://app.example/open?codeToken=" + code));
        Intent before = StartTestSupport.lastStarted();
        Activity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        // the splash may first open a landing page (the school list), then the link's page
        LocalServerRunner.runUntil(() -> StartTestSupport.lastStarted() != before && StartTestSupport.lastStarted()
            .getComponent().getClassName().equals(FreeLoginActivity.class.getName()));
        // Taken from the splash itself, so it is the splash's own start and not one from an
        // earlier screen.
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(FreeLoginActivity.class.getName(), next.getComponent().getClassName());
        Intent last = StartTestSupport.lastStarted();
        // Built from the splash's intent, so the free log-in screen gets whatever the splash put
        // into it.
        Activity free = Robolectric.buildActivity(FreeLoginActivity.class, next).setup().get();
        // The free log-in asks the server first and only then starts a screen, so once this wait
        // ends the answer has come and the log-in state can be asserted.
        StartTestSupport.startsAfter(last);
        return free;
    }

    @Test
    public void linkCodeLogsInOnceOnly() throws Exception {
        Activity free = openLink("fl-code-1");
        assertTrue(LoginManager.getInstance().isLoggedIn());
        assertEquals(LoginOperateActivity.class.getName(),
            Shadows.shadowOf(free).getNextStartedActivity().getComponent().getClassName());

        // the code is used up: the second open is refused and leads to the log-in screen (after the log-in's own
        // calls: one still under way when the token is gone fails its refresh and logs out over the next screens)
        LocalServerRunner.runUntilSettled();
        // Logging out first makes the isLoggedIn check below depend only on the second open;
        // otherwise the first log-in would still count.
        LoginManager.getInstance().logout();
        // Same code "fl-code-1" as before, now used up at the server.
        free = openLink("fl-code-1");
        assertFalse(LoginManager.getInstance().isLoggedIn());
        assertEquals(LoginActivity.class.getName(),
            Shadows.shadowOf(free).getNextStartedActivity().getComponent().getClassName());
    }
}
