/*
 * Checks the path from a screen-capture result to the feedback screen under Robolectric. The
 * fragment, attached to a bare activity, turns the capture result into a service start. A
 * separately built service is given a start with no action, then a captured bitmap. The activity
 * it opens from the page is built with the intent the page received. The shadow application
 * records started services, the shadow page records started activities, and runUntil pumps the
 * runner until asynchronous work shows its result.
 */
package com.huawei.android.klt.widget.tool.screenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.widget.WidgetLogin;
import com.huawei.android.klt.widget.WidgetScreens;
import com.huawei.android.klt.widget.imagepicker.model.MediaItem;
import com.huawei.android.klt.widget.suggestions.SuggestionsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;

/**
 * Job 58: a granted screen capture is handed to GlobalScreenShotService for the page it was asked on, and the
 * captured picture opens the feedback screen with it attached. (The capture itself is MediaProjection's.)
 */
@RunWith(LocalServerRunner.class)
public class ScreenShotFeedbackTest {

    @Test
    public void grantedCaptureStartsTheServiceAndTheShotOpensFeedback() throws Exception {
        WidgetLogin.logIn();
        Application app = RuntimeEnvironment.getApplication();
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        GlobalScreenShotFragment fragment = new GlobalScreenShotFragment();
        // commitNow attaches the fragment at once, so the onActivityResult calls below run on a
        // fragment whose activity is page, the instance whose toString the service intent must
        // carry.
        page.getFragmentManager().beginTransaction().add(fragment, "SXZ_GlobalScreenShotFragment_TAG").commitNow();

        // a refused capture starts nothing
        fragment.onActivityResult(1, Activity.RESULT_CANCELED, null);
        // getNextStartedService removes and returns the oldest recorded start, so null means the
        // cancelled result queued nothing, and the next call sees only the OK result's start.
        assertNull(Shadows.shadowOf(app).getNextStartedService());
        // An OK result with an empty data intent, under the same request code 1, is what makes the
        // fragment start the service.
        fragment.onActivityResult(1, Activity.RESULT_OK, new Intent());
        Intent capture = Shadows.shadowOf(app).getNextStartedService();
        assertNotNull(capture);
        assertEquals(GlobalScreenShotService.class.getName(), capture.getComponent().getClassName());
        assertEquals("action_screenshot", capture.getAction());
        assertEquals(page.toString(), capture.getStringExtra("param_curr_activity"));

        // The service is only created, not started, so onStartCommand and onScreenshotSuccess
        // below are called on it directly.
        GlobalScreenShotService service = Robolectric.buildService(GlobalScreenShotService.class).create().get();
        // the service's own notification tap starts it without the action: it stops
        service.onStartCommand(new Intent(app, GlobalScreenShotService.class), 0, 1);
        // isStoppedBySelf records a stopSelf call by the service itself.
        assertTrue(Shadows.shadowOf(service).isStoppedBySelf());

        // The success callback writes the 60x120 bitmap to a file and opens the feedback screen
        // from page; that happens off this thread, hence the wait that follows.
        service.onScreenshotSuccess(page, false, Bitmap.createBitmap(60, 120, Bitmap.Config.ARGB_8888));
        // peekNextStartedActivity leaves the intent queued, so the get on the next line returns
        // that same intent.
        LocalServerRunner.runUntil(() -> Shadows.shadowOf(page).peekNextStartedActivity() != null);
        Intent feedback = Shadows.shadowOf(page).getNextStartedActivity();
        assertNotNull(feedback);
        assertEquals(SuggestionsActivity.class.getName(), feedback.getComponent().getClassName());
        MediaItem shot = feedback.getParcelableExtra("media_item");
        // A non-empty file at the item's path shows the bitmap was actually written, not just
        // named.
        assertTrue(new File(shot.path).length() > 0);
        Activity screen = Robolectric.buildActivity(SuggestionsActivity.class, feedback).setup().get();
        LocalServerRunner.runUntil(() -> WidgetScreens.shows(screen, "1/4"));
        // The decor view's texts are the failure message, so a miss reports what the screen did
        // show.
        assertTrue(WidgetScreens.texts(screen.getWindow().getDecorView()), WidgetScreens.shows(screen, "1/4"));
    }
}
