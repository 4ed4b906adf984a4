/*
 * Starts the splash from the app's real launcher intent and follows the screen it opens. On a
 * first run that screen is the guide, whose three buttons each start their own screen. Once the
 * guide is marked as seen and no school is chosen, it is the public school list instead.
 * fromSplash waits for the splash's start with startsAfter, since the splash may reach the server
 * first. A third test calls portal endpoints of the local server over plain HTTP, without a token.
 */
package com.huawei.android.klt.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.R;
import com.huawei.android.klt.login.ui.GuideActivity;
import com.huawei.android.klt.login.ui.GuideCreateActivity;
import com.huawei.android.klt.login.ui.LoginActivity;
import com.huawei.android.klt.school.ui.CheckDefaultPublicActivity;
import com.huawei.android.klt.school.ui.PublicSchoolListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Jobs 1 and 2: the launcher's splash leads to the first-run guide, whose three choices open their screens. */
@RunWith(LocalServerRunner.class)
public class SplashGuideTest {

    @Before
    public void useLocalServer() {
        StartTestSupport.useLocalServer();
    }

    private static Intent fromSplash() throws Exception {
        // Taken from the package manager, so the splash gets the same intent as a launch from the
        // home screen.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
            .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Intent last = StartTestSupport.lastStarted();
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        StartTestSupport.startsAfter(last);
        return Shadows.shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstLaunchShowsTheGuideAndItsChoices() throws Exception {
        Intent next = fromSplash();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        Activity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        // shows() counts only visible views, so this waits until the guide's first page text is
        // actually on screen.
        assertTrue(LocalServerRunner.runUntil(() -> StartTestSupport.shows(guide, guide.getString(R.string.host_guide_01))));

        // These two starts are read right after their taps without running the app, unlike the
        // log-in choice below.
        guide.findViewById(R.id.tv_have_look).performClick();
        assertEquals(CheckDefaultPublicActivity.class.getName(),
            Shadows.shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        guide.findViewById(R.id.tv_create_join).performClick();
        assertEquals(GuideCreateActivity.class.getName(),
            Shadows.shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // The log-in choice is awaited with startsAfter, because its start does not come straight
        // after the tap.
        Intent last = StartTestSupport.lastStarted();
        guide.findViewById(R.id.fl_login).performClick();
        StartTestSupport.startsAfter(last);
        assertEquals(LoginActivity.class.getName(),
            Shadows.shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterLaunchWithoutSchoolShowsThePublicSchoolList() throws Exception {
        // Marks the guide as seen, as after a first run, so the splash goes to the school list.
        LoginHelper.setUserFirstGuide(false);
        Intent next = fromSplash();
        assertEquals(PublicSchoolListActivity.class.getName(), next.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(PublicSchoolListActivity.class, next).setup().get();
        // the list of open schools (none in the seed) with the ways to create or join one
        assertTrue(LocalServerRunner.runUntil(() -> StartTestSupport.shows(list, "Join a school")));
        // The wait above has already let the list load, so the second text is checked directly.
        assertTrue(StartTestSupport.shows(list, "Create a school"));
    }

    @Test
    public void guestReadsThePublicSpacePortalWithoutLogIn() throws Exception {
        // "Have a look first": the bottom tabs, navigations and pages of the public space need no token
        for (String path : new String[] {"mobile-template-list", "navigations", "pages?id=p-home"}) {
            // A bare HttpURLConnection sends no token, so a 200 shows the endpoint is open to a
            // guest.
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                LocalServerRunner.server().url() + "/api/portal/api/v1/portal/" + path).openConnection();
            // The path is the message, so a failure names the endpoint that refused.
            assertEquals(path, 200, c.getResponseCode());
        }
    }
}
