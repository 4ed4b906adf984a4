package com.huawei.android.klt.me;

import static com.huawei.android.klt.me.MeTestSupport.shows;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.me.space.activity.MeSpaceActivity;
import com.huawei.android.klt.school.SchoolLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Me -> my space: the Works tab lists the user's own article from the server once the school membership is known, and its Videos tab the user's series. */
@RunWith(LocalServerRunner.class)
public class MeSpaceWorksTest {

    @Test
    public void worksTabListsOwnArticle() throws Exception {
        // a member of the school, whose space shows the works
        SchoolLogin.login();
        Route.getApi().navigate(RuntimeEnvironment.getApplication(), "ui://klt.me/MeSpaceActivity");
        Intent open = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity space = Robolectric.buildActivity(MeSpaceActivity.class, open).setup().get();
        // the seed's user wrote a3001
        assertTrue(LocalServerRunner.runUntil(() -> shows(space, "How to write a clear summary")));
    }

    @Test
    public void videosTabListsMySeries() throws Exception {
        SchoolLogin.login();
        Route.getApi().navigate(RuntimeEnvironment.getApplication(), "ui://klt.me/MeSpaceActivity");
        Intent open = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity space = Robolectric.buildActivity(MeSpaceActivity.class, open).setup().get();
        // the seed's user has two video series
        assertTrue(LocalServerRunner.runUntil(() -> shows(space, "Office Basics") && shows(space, "Presenting Well")));
        // my videos are listed, so the tab's empty note stays away
        LocalServerRunner.runUntilSettled();
        assertFalse(shows(space, "No works yet"));
    }
}
