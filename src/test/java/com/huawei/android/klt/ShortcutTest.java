package com.huawei.android.klt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.huawei.android.klt.kltapp.activity.HostShortcutActivity;
import com.huawei.android.klt.login.SplashActivity;
import com.huawei.android.klt.login.StartTestSupport;
import com.huawei.android.klt.login.ui.LoginOperateActivity;
import com.huawei.android.klt.widget.qrcode.CaptureActivity;
import com.huawei.android.klt.widget.web.KltWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Job 7: the desktop shortcuts (res/xml/host_shortcuts.xml). The launcher starts HostShortcutActivity with
 * VIEW klt://app.example/fromShortcut{Scan,Search,MyTask}; it hands the link to the running main screen, or, on a
 * cold start, to the launcher's splash, which brings it to the main screen; there each opens its screen.
 */
@RunWith(LocalServerRunner.class)
public class ShortcutTest {

    @Before
    public void useLocalServer() {
        StartTestSupport.useLocalServer();
    }

    /** The intent of a shortcut as the launcher builds it from host_shortcuts.xml. */
    private static Intent shortcut(String id) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("klt://app.example/" + id))
            .setClassName(RuntimeEnvironment.getApplication(), HostShortcutActivity.class.getName());
    }

    /** Starts the shortcut's activity; returns what it started. */
    private static Intent launch(String id) {
        Activity entry = Robolectric.buildActivity(HostShortcutActivity.class, shortcut(id)).create().get();
        assertTrue(entry.isFinishing());
        return Shadows.shadowOf(entry).getNextStartedActivity();
    }

    @Test
    public void eachShortcutOpensItsScreenFromTheRunningMainScreen() throws Exception {
        MainActivity main = MainScreenTest.openMain();

        Intent toMain = launch("fromShortcutScan");
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertEquals("klt://app.example/fromShortcutScan", toMain.getStringExtra("uri"));
        main.onNewIntent(toMain);
        assertEquals(CaptureActivity.class.getName(),
            Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.onNewIntent(launch("fromShortcutSearch"));
        Intent search = Shadows.shadowOf(main).getNextStartedActivity();
        // the search page (H5) on the school's server
        assertEquals(KltWebViewActivity.class.getName(), search.getComponent().getClassName());
        assertTrue(search.getStringExtra("url").endsWith("/h5/weportal/#/search?word="));

        Intent last = StartTestSupport.lastStarted();
        main.onNewIntent(launch("fromShortcutMyTask"));
        StartTestSupport.startsAfter(last);
        Intent task = Shadows.shadowOf(main).getNextStartedActivity();
        // my tasks: the center tab, and the tasks page over it
        assertEquals(KltWebViewActivity.class.getName(), task.getComponent().getClassName());
        assertTrue(task.getStringExtra("url").endsWith("/h5/order/#/task/harmony?"));
        assertEquals("center", main.navigationManager.getSelectedBean().getTabModule());
    }

    @Test
    public void coldStartGoesThroughTheSplashToTheMainScreen() throws Exception {
        // logged in with the school picked, the app not running
        Activity login = StartTestSupport.logIn();
        Intent operate = Shadows.shadowOf(login).getNextStartedActivity();
        Intent last = StartTestSupport.lastStarted();
        Robolectric.buildActivity(LoginOperateActivity.class, operate).setup();
        StartTestSupport.startsAfter(last);
        Utils.initialized = false;
        Intent toSplash = launch("fromShortcutScan");
        assertEquals(SplashActivity.class.getName(), toSplash.getComponent().getClassName());
        assertEquals("klt://app.example/fromShortcutScan", toSplash.getDataString());
        last = StartTestSupport.lastStarted();
        Activity splash = Robolectric.buildActivity(SplashActivity.class, toSplash).setup().get();
        StartTestSupport.startsAfter(last);
        Intent toMain = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertEquals("klt://app.example/fromShortcutScan", toMain.getStringExtra("uri"));
        last = StartTestSupport.lastStarted();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        StartTestSupport.startsAfter(last);
        assertEquals(CaptureActivity.class.getName(),
            Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
