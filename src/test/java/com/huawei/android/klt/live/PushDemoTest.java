/*
 * Robolectric tests drive the push demo's screens without a real device. The guide's button starts
 * the main screen, whose spinner defaults are checked before its start button begins a push; the
 * push is confirmed by a connect message in the "dev" log. Other tests hand a status message
 * straight to the main screen, answer its first-launch permission request, and give the player
 * screen a video address. Each test builds its own activities, so no state carries over between
 * tests.
 */
package com.huawei.android.klt.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.widget.Spinner;

import com.huawei.android.klt.LocalServerRunner;
import com.ixtavik.yagupusher.GuideActivity;
import com.ixtavik.yagupusher.MainActivity;
import com.ixtavik.yagupusher.VideoViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVideoView;

import java.util.Arrays;

import app.common.support.Ids;

/**
 * The live push SDK's demo (com.ixtavik.yagupusher): its guide opens the main screen, which shows its settings and
 * pushes on the engine (the SDK's stand-in, which reports the connection) when its start button is tapped.
 */
@RunWith(LocalServerRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class PushDemoTest {

    /**
     * Reads the spinner's selected item text by view id. A view that is not a Spinner, or a
     * spinner with nothing selected, makes this throw instead of returning.
     */
    private static String selected(MainActivity main, int id) {
        return ((Spinner) main.findViewById(id)).getSelectedItem().toString();
    }

    @Test
    public void guideOpensTheDemoWhoseStartButtonPushes() throws Exception {
        // Granting camera and microphone before setup lets the screen go on to its engine, unlike
        // the first-launch test, which grants nothing and sees the request instead.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        guide.findViewById(app.push.common.R.id.to_main).performClick();
        // Robolectric records started activities instead of launching them, so the intent is taken
        // here and built into the main screen by hand.
        Intent intent = Shadows.shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals("2500 kbps", selected(main, Ids.bitRate));
        assertEquals("Hard encode", selected(main, Ids.EncodeType));
        assertEquals("Front camera", selected(main, Ids.CameraType));
        assertEquals("16:9 preview", selected(main, Ids.ratio));
        assertEquals("No effect", selected(main, Ids.Effect));

        // tapped before the push that the screen schedules for itself
        main.startButton.performClick();
        assertTrue(main.isPushing);
        assertEquals("Stop", main.startButton.getText().toString());
        // Running the main looper's pending work lets the engine's connection report reach the log
        // before the loop below scans it.
        ShadowLooper.idleMainLooper();
        boolean connected = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("dev")) {
            // The |= keeps the flag true once any "dev" entry contains the connect message, so
            // other log lines in between don't matter.
            connected |= item.msg.contains("YAGUPUSH_MSG_CONNECT_SUCCESS");
        }
        assertTrue(connected);
    }

    @Test
    public void pushStatusMessageShowsOnTheDemo() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onPushMessage(268435465, "reconnecting", null);
        // Idling afterwards runs any work the call posted to the main thread before the text is
        // checked.
        ShadowLooper.idleMainLooper();
        assertEquals("reconnecting", main.pushMessageView.getText().toString());
    }

    @Test
    public void firstLaunchAsksForCameraAndAudioAtOnceAndWaitsForTheAnswer() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        // Nothing was granted in this test, so setup had to ask; the shadow keeps the last
        // request's permission array.
        String[] asked = Shadows.shadowOf(screen.get()).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(asked).containsAll(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)));
        assertNull(screen.get().liveEngine);
        // answered (here: denied), the screen is built again and starts its preview
        screen.get().onRequestPermissionsResult(101, asked, new int[] {-1, -1, -1});
        ShadowLooper.idleMainLooper();
        assertTrue(screen.get().isPreviewing);
    }

    @Test
    public void playerPlaysTheVideoItIsGiven() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoViewActivity.class)
            .putExtra("videoUrl", "file:///sdcard/demo.mp4");
        VideoViewActivity player = Robolectric.buildActivity(VideoViewActivity.class, intent).setup().get();
        // The shadow records the path and the playback state set on the view, so START shows that
        // start() was called without decoding anything.
        ShadowVideoView video = Shadows.shadowOf(player.videoView);
        assertEquals("file:///sdcard/demo.mp4", video.getVideoPath());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }
}
