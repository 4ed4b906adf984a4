package com.huawei.android.klt.me;

import static com.huawei.android.klt.me.MeTestSupport.logIn;
import static com.huawei.android.klt.me.MeTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.me.space.activity.MeSpaceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Job 38: another user's personal space opens from its route with the user's profile; following them is kept by the server. */
@RunWith(LocalServerRunner.class)
public class MeSpaceTest {

    @Test
    public void otherUsersSpaceShowsThemAndFollows() throws Exception {
        logIn();
        // as HomeUtils opens a user's space
        Route.getApi().navigate(RuntimeEnvironment.getApplication(), "ui://klt.me/MeSpaceActivity?user_id=1003");
        Intent open = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MeSpaceActivity.class.getName(), open.getComponent().getClassName());
        Activity space = Robolectric.buildActivity(MeSpaceActivity.class, open).setup().get();
        assertTrue(LocalServerRunner.runUntil(() -> shows(space, "Wei Hua") && shows(space, space.getString(R.string.me_focus))));

        MeSpaceActivity.getBinding((MeSpaceActivity) space).userInfo.editInfoText.performClick();
        assertTrue(LocalServerRunner.runUntil(() -> shows(space, space.getString(R.string.me_focused))));
        // the follow is the server's: a new space screen shows it followed
        Activity again = Robolectric.buildActivity(MeSpaceActivity.class, open).setup().get();
        assertTrue(LocalServerRunner.runUntil(() -> shows(again, again.getString(R.string.me_focused))));
    }
}
