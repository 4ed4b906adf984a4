/*
 * Covers the video player. App.getApi().playVideo builds an intent for PlayerActivity, and the
 * test replays that intent to create the player and read the path and title it took from the
 * extras. A player started without a URL loads nothing and keeps no title. The last test drives
 * DefaultMediaController against a fake MediaPlayerControl whose position and playing state live
 * in one-element arrays, and it advances the main looper's clock so the controller refreshes its
 * time text.
 */
package com.huawei.android.klt.core.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.MediaController;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.widget.player.DefaultMediaController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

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
        // The title extra is present, yet no title is kept when the URL is missing.
        assertNull(player.title);
    }

    @Test
    public void afterPauseAndPlayTheTimeMovesOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout anchor = new FrameLayout(activity);
        activity.setContentView(anchor);
        // One-element arrays let the anonymous control read values the test changes later;
        // playback starts at 5000 ms of a 60000 ms clip.
        int[] position = {5000};
        boolean[] playing = {true};
        DefaultMediaController controller = new DefaultMediaController(activity);
        controller.setAnchorView(anchor);
        controller.setMediaPlayer(new MediaController.MediaPlayerControl() {
            @Override public void start() { playing[0] = true; }
            @Override public void pause() { playing[0] = false; }
            @Override public int getDuration() { return 60000; }
            @Override public int getCurrentPosition() { return position[0]; }
            @Override public void seekTo(int pos) { position[0] = pos; }
            @Override public boolean isPlaying() { return playing[0]; }
            @Override public int getBufferPercentage() { return 100; }
            @Override public boolean canPause() { return true; }
            @Override public boolean canSeekBackward() { return true; }
            @Override public boolean canSeekForward() { return true; }
            @Override public int getAudioSessionId() { return 0; }
        });
        // show(0) shows the controller with no hide timeout, so it stays visible through the
        // clicks and clock advances below.
        controller.show(0);
        ShadowLooper.idleMainLooper();

        // pause, then play again while the controller shows; playback then reaches 0:30
        controller.mPlayPauseButton.performClick();
        // Two seconds of main-looper time let any delayed work posted by the pause click run
        // before playing again.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        controller.mPlayPauseButton.performClick();
        // The fake position jumps to 30000 ms after resuming; the next refresh formats 30000 /
        // 1000 = 30 seconds as "00:30".
        position[0] = 30000;
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("00:30", controller.mCurrentTime.getText().toString());
    }
}
