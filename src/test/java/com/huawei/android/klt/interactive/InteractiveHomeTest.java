package com.huawei.android.klt.interactive;

import static com.huawei.android.klt.me.MeTestSupport.logIn;
import static com.huawei.android.klt.me.MeTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.interactive.activity.InteractiveHomeActivity;
import com.huawei.android.klt.widget.route.KltRouteUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Job 35: the me entrance's route opens the interaction screen, which lists the user's study teams. */
@RunWith(LocalServerRunner.class)
public class InteractiveHomeTest {

    @Test
    public void interactionScreenListsTheUsersTeams() throws Exception {
        logIn();
        KltRouteUtils.openInteractive(RuntimeEnvironment.getApplication());
        Intent open = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InteractiveHomeActivity.class.getName(), open.getComponent().getClassName());
        Activity teams = Robolectric.buildActivity(InteractiveHomeActivity.class, open).setup().get();
        LocalServerRunner.runFor(3);
        assertTrue(shows(teams, "Email Writing Circle"));
        assertTrue(shows(teams, "Sales Readers"));
        // a team the user is not in is not listed
        assertFalse(shows(teams, "Night Owls"));
    }
}
