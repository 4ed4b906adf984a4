/*
 * Checks that tapping the intro-video card on the school manage screen starts the player, and that
 * the player's url serves exactly the bytes the server store holds for the intro video. The test
 * logs in and opens the manage route from a bare host activity. It builds the manage activity from
 * the intent that host started, and retries the tap until a start is recorded. Last, it compares
 * the fetched stream with the base64-decoded seed entry.
 */
package com.huawei.android.klt.manage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.R;
import com.huawei.android.klt.core.player.PlayerActivity;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.manage.ui.SchoolManageActivity;
import com.huawei.android.klt.school.SchoolLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.net.URL;
import java.util.Base64;

/** Job 51: the manage screen's "how to manage your school" card plays the school's intro video, which the server serves. */
@RunWith(LocalServerRunner.class)
public class SchoolIntroVideoTest {

    @Test
    public void introCardPlaysTheServedVideo() throws Exception {
        SchoolLogin.login();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Route.getApi().open(host, "ui://klt.school/manage?schoolCount=1");
        Activity manage = Robolectric.buildActivity(SchoolManageActivity.class,
            Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        // the card plays once the school's config (its video) has come
        assertTrue(LocalServerRunner.runUntil(() -> {
            // The tap is repeated inside the condition because a tap made before the school's
            // config arrives starts nothing. peekNextStartedActivity leaves the intent queued, so
            // getNextStartedActivity below can still take it.
            manage.findViewById(R.id.cl_school_video).performClick();
            return Shadows.shadowOf(manage).peekNextStartedActivity() != null;
        }));
        Intent player = Shadows.shadowOf(manage).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        byte[] seeded = Base64.getDecoder().decode(LocalServerRunner.server().store().object("mediaFiles")
            .get("school-manage-intro.mp4").getAsString());
        assertArrayEquals(seeded, new URL(player.getStringExtra("url")).openStream().readAllBytes());
    }
}
