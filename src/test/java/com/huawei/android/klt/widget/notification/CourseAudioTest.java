/*
 * Robolectric tests for course audio playback, run by LocalServerRunner with the test server
 * address in the klt.server property. The first test drives the whole path. It binds a
 * CourseService through Robolectric's registered binder, then sends playAudioList with two audios,
 * the second selected, through the course page's klt bridge. It checks the page's callback, the
 * started service and its foreground notification. The notification's inflated layout must show
 * the selected title, and its course area must lead through NotifyHelpActivity to an intent
 * carrying that audio's page url. The second test feeds MediaPlayHelper the same key-size error
 * twice and checks that the listener receives the message once the single retry is spent.
 */
package com.huawei.android.klt.widget.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.content.Intent;
import android.os.IBinder;
import android.view.View;
import android.widget.FrameLayout;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.WidgetScreens;
import com.huawei.android.klt.widget.player.MediaPlayHelper;
import com.huawei.android.klt.widget.web.KltWebViewActivity;
import com.huawei.android.klt.widget.web.jsbridge.KltJsInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Job 15: a course page plays its audio list through the bridge; CourseService shows the player notification, whose tap opens the course page again. */
@RunWith(LocalServerRunner.class)
public class CourseAudioTest {

    @Test
    public void playAudioListShowsTheNotificationAndItsTapOpensTheCourse() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the service the helper binds to (Robolectric hands out the binder registered for it)
        CourseService service = Robolectric.buildService(CourseService.class).create().get();
        // The service is created by hand, and its binder is registered on the next line so that a
        // bindService call for CourseService gets this instance.
        IBinder binder = service.onBind(new Intent(app, CourseService.class));
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CourseService.class), binder);

        // the cover the notification shows, as a local file
        File cover = new File(app.getCacheDir(), "cover-a2.png");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            // A real 53x30 PNG, because cardImageUrl in the list below points at this path for the
            // notification's cover.
            Bitmap.createBitmap(53, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        KltWebViewActivity page = WidgetScreens.openWebPage(System.getProperty("klt.server") + "/h5/weportal/#/course/101");
        ShadowWebView web = Shadows.shadowOf(WidgetScreens.webView(page));
        // Two entries: a1 with selected false, and a2 with selected true and the cover. Everything
        // checked later refers to a2, which is index 1.
        String list = "{\"data\":[{\"audioId\":\"a1\",\"displayName\":\"Lesson 1: Greetings\",\"duration\":95,\"time\":0,"
            + "\"selected\":false,\"url\":\"/h5/weportal/#/course/101?block=a1\",\"audioUrl\":\"" + System.getProperty("klt.server")
            + "/media/a1.mp3\"},{\"audioId\":\"a2\",\"displayName\":\"Lesson 2: Small Talk\",\"duration\":120,\"time\":0,"
            + "\"selected\":true,\"cardImageUrl\":\"" + cover.getAbsolutePath() + "\",\"url\":\"/h5/weportal/#/course/101?block=a2\",\"audioUrl\":\"" + System.getProperty("klt.server")
            + "/media/a2.mp3\"}]}";
        ((KltJsInterface) web.getJavascriptInterface("klt")).callBridge("playAudioList", list, "window.onList", "cb-a");
        // The JavaScript answer and the foreground notification arrive separately, so the wait
        // covers both before any assertion runs.
        LocalServerRunner.runUntil(() -> web.getLastEvaluatedJavascript() != null
            && Shadows.shadowOf(service).getLastForegroundNotification() != null);

        // the page hears back the list it handed over
        assertTrue(web.getLastEvaluatedJavascript(), web.getLastEvaluatedJavascript().contains("Lesson 2: Small Talk"));
        // Shows that the service was started, not only bound.
        Intent started = Shadows.shadowOf(app).getNextStartedService();
        assertEquals(CourseService.class.getName(), started.getComponent().getClassName());

        // the foreground notification shows the selected audio
        Notification notification = Shadows.shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        // RemoteViews need a parent to inflate into; the result is then attached so that the
        // visibility walk in shows sees a real tree.
        FrameLayout parent = new FrameLayout(app);
        View shown = notification.contentView.apply(app, parent);
        parent.addView(shown);
        assertTrue(WidgetScreens.shows(shown, "Lesson 2: Small Talk"));

        // a tap on it opens NotifyHelpActivity for that audio, which hands its course page to the main screen
        shown.findViewById(R.id.rl_course).performClick();
        Intent help = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(NotifyHelpActivity.class.getName(), help.getComponent().getClassName());
        // current is 1 because a2, the selected audio, sits at index 1 in the list.
        assertEquals(1, help.getIntExtra("current", -1));
        NotifyHelpActivity helpActivity = Robolectric.buildActivity(NotifyHelpActivity.class, help).setup().get();
        // NotifyHelpActivity forwards during setup, so the forwarded intent is already queued when
        // setup returns.
        Intent course = Shadows.shadowOf(helpActivity).getNextStartedActivity();
        assertNotNull(course);
        // The extras go into the failure message. The check only requires the uri to end with a2's
        // url, so whatever comes before it does not matter.
        assertTrue(String.valueOf(course.getExtras()), String.valueOf(course.getStringExtra("uri")).endsWith("/h5/weportal/#/course/101?block=a2"));
    }

    @Test
    public void keySizeErrorAfterItsOneRetryIsReported() {
        MediaPlayHelper helper = new MediaPlayHelper(RuntimeEnvironment.getApplication());
        List<String> errors = new ArrayList<>();
        // Only onError matters here; the other callbacks are left empty.
        helper.setListener(new MediaPlayHelper.IMediaPlayListener() {
            @Override public void onPrepare() { }
            @Override public void onDuration(int duration) { }
            @Override public void onStart() { }
            @Override public void onError(String msg, int code) { errors.add(msg); }
            @Override public void onCompletion() { }
            @Override public void onVideoSize(int w, int h, float aspectRatio) { }
            @Override public void onReady() { }
            @Override public void onLoading() { }
            @Override public void onPause() { }
        });
        helper.setUrl(System.getProperty("klt.server") + "/media/a1.mp3");
        // Starts the first attempt, which the retry below counts against.
        helper.play();
        String keySize = "java.security.InvalidKeyException: Unsupported key size: 54 bytes";
        // the first failure starts the audio again; the same failure after that retry is reported
        helper.onError(keySize);
        helper.onError(keySize);
        // Stops the helper before the check so no playback continues after the test.
        helper.stop();
        // Uses contains rather than an exact list, so the test passes as long as the key-size
        // message was reported after the second failure.
        assertTrue(String.valueOf(errors), errors.contains(keySize));
    }
}
