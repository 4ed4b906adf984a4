/*
 * Drives the video-control notification helper through show, hide and show again by feeding it
 * three JSON status updates that differ only in showStatus, and checks a bound service's
 * foreground state after each. The test creates the service with Robolectric and registers that
 * instance's binder under the service's component name, so when the helper binds, it reaches this
 * instance, whose shadow records foreground starts and stops. The helper is a single per-process
 * instance, so it is first unbound and its currentInfo cleared; otherwise an earlier test's
 * notification could make the first update look like a repeat.
 */
package com.huawei.android.klt.widget.notification;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import com.huawei.android.klt.LocalServerRunner;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowService;

/** A course video's player controls in the notification: the page hides them and shows them again. */
@RunWith(LocalServerRunner.class)
public class VideoControlNotificationTest {

    @Test
    public void controlsHiddenThenShownAgainComeBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(Activity.class).setup();
        VideoControlNotificationService service = Robolectric.buildService(VideoControlNotificationService.class).create().get();
        // onBind is called directly to get the binder the shadow application then hands out
        // whenever this component is bound.
        IBinder binder = service.onBind(new Intent(app, VideoControlNotificationService.class));
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
            new ComponentName(app, VideoControlNotificationService.class), binder);
        ShadowService shadow = Shadows.shadowOf(service);
        VideoControlNotificationHelper helper = VideoControlNotificationHelper.getInstance();
        // the helper is one per process: it starts from no notification
        helper.unbindAndStop(app);
        helper.currentInfo = null;
        // The %s is filled with true or false at each step and every other field stays fixed, so
        // the third update carries exactly the content of the first.
        String video = "{\"showStatus\":%s,\"title\":\"Video 1: Subject lines\",\"playbackTime\":\"00:10\","
            + "\"totalTime\":\"03:00\",\"btnPlaybackStatus\":1}";

        helper.update(app, new JSONObject(String.format(video, "true")), null);
        assertTrue(LocalServerRunner.runUntil(() -> shadow.getLastForegroundNotification() != null && !shadow.isForegroundStopped()));
        helper.update(app, new JSONObject(String.format(video, "false")), null);
        assertTrue(LocalServerRunner.runUntil(shadow::isForegroundStopped));

        // shown again with the same content
        helper.update(app, new JSONObject(String.format(video, "true")), null);
        // The check is that the service is back in the foreground rather than that a notification
        // exists, since the notification from the first step is still recorded as the last one.
        assertTrue(LocalServerRunner.runUntil(() -> !shadow.isForegroundStopped()));
    }
}
