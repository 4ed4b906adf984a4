package com.huawei.android.klt.core.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.core.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** Job 17: AppAPI.playVideo opens the player on the given URL with its title. */
@RunWith(LocalServerRunner.class)
public class PlayerActivityTest {

    @Test
    public void playVideoOpensThePlayerOnTheUrl() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        App.getApi().playVideo(from, "file:///tmp/lesson.mp4", "Lesson 1");

        Intent started = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, started).setup().get();
        assertEquals("file:///tmp/lesson.mp4", player.videoView.videoPath);
        assertEquals("Lesson 1", player.title);
    }

    @Test
    public void withoutUrlNothingIsLoaded() {
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class,
            new Intent().putExtra("title", "Lesson 1")).setup().get();
        assertNull(player.videoView.videoPath);
        assertNull(player.title);
    }
}
