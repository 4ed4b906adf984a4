/*
 * Tests the course page against the local server, and two of its widgets on their own. openCourse
 * starts the page through HomeUtils.openCourseDetail, builds it from the recorded intent and waits
 * for a string resource that matches the course's state. That string is the sign-up label for
 * course-101, course_full for course-104 and course_no_introduction for the unknown id. The
 * sign-up test clicks the same layout twice: first to sign up, then, once the label has changed,
 * to start learning. The last three tests need no server: orientation release, a recycled lesson
 * row and a countdown's timer.
 */
package com.huawei.android.klt.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.home.index.listenering.OrientationDetector;
import com.huawei.android.klt.home.index.ui.course.activity.CourseIntroductionSignupActivity;
import com.huawei.android.klt.home.index.ui.course.activity.CourseLearnDetailsActivity;
import com.huawei.android.klt.home.index.utils.HomeUtils;
import com.huawei.android.klt.home.index.widget.course.CircleProgressBar;
import com.huawei.android.klt.home.index.widget.course.CourseTableContentLayout;
import com.huawei.android.klt.home.index.widget.course.noderecycler.Childern;
import com.huawei.android.klt.home.index.widget.course.noderecycler.TreeNode;
import com.huawei.android.klt.widget.span.TimerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.Date;

/** Job 14: a course link (ui://klt.course/CourseDetail) opens the course page; sign up, then learn a chapter. */
@RunWith(LocalServerRunner.class)
public class CourseDetailTest {

    /** Opens the course's page and waits until it shows the text given. */
    private static CourseIntroductionSignupActivity openCourse(Activity from, String courseId, int shown)
        throws Exception {
        // The "1" and the empty strings are passed as they are; only the course id varies between
        // tests.
        HomeUtils.openCourseDetail(from, "1", courseId, "", "", "", "", "");
        Intent detail = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(CourseIntroductionSignupActivity.class.getName(), detail.getComponent().getClassName());
        CourseIntroductionSignupActivity course =
            Robolectric.buildActivity(CourseIntroductionSignupActivity.class, detail).setup().get();
        // Waiting on the expected label makes the helper return only after the page shows state
        // from the server.
        LocalServerRunner.runUntil(() -> HomeTestSupport.shows(course, course.getString(shown)));
        return course;
    }

    @Test
    public void courseLinkOpensTheCourseSignUpThenLearnItsFirstLesson() throws Exception {
        Activity from = HomeTestSupport.logIn();
        CourseIntroductionSignupActivity course = openCourse(from, "course-101", R.string.course_want_to_sign_up);
        // courseId is set on the page from the intent that openCourseDetail built.
        assertEquals("course-101", course.courseId);
        // the tap below signs up only once the catalogue (a call beside the sign state's) has come
        assertTrue(LocalServerRunner.runUntil(() -> HomeTestSupport.shows(course, "Short, direct business writing")
            && course.learningProgress != null));
        assertEquals(course.getString(R.string.course_want_to_sign_up), course.signText.getText().toString());

        // sign up: the server keeps it and the page now offers the lessons
        course.signLayout.performClick();
        // The applicant count is formatted with "1", the count once this user has signed up.
        String applicants = String.format(course.getString(R.string.number_of_applicants), "1");
        // Both conditions are needed because the count and the button label are separate updates,
        // and the next click must find the learn label.
        LocalServerRunner.runUntil(() -> HomeTestSupport.shows(course, applicants)
            && course.getString(R.string.start_learning).contentEquals(course.signText.getText()));
        assertEquals(course.getString(R.string.start_learning), course.signText.getText().toString());
        assertTrue(HomeTestSupport.shows(course, applicants));

        // The second click on the same layout now starts the learn page instead of signing up.
        course.signLayout.performClick();
        Intent learn = Shadows.shadowOf(course).getNextStartedActivity();
        assertEquals(CourseLearnDetailsActivity.class.getName(), learn.getComponent().getClassName());
        assertEquals("course-101", learn.getStringExtra("course_play_id"));
        // Building with setup checks that the learn activity starts from this intent without
        // failing.
        Robolectric.buildActivity(CourseLearnDetailsActivity.class, learn).setup();
    }

    @Test
    public void fullCourseRefusesSignUpAndUnknownCourseShowsNoIntroduction() throws Exception {
        Activity from = HomeTestSupport.logIn();
        // the limit (1) is taken by a seeded learner: the button is off and a tap signs nobody up
        CourseIntroductionSignupActivity full = openCourse(from, "course-104", R.string.course_full);
        assertEquals(full.getString(R.string.course_full), full.signText.getText().toString());
        assertFalse(full.signLayout.isEnabled());

        // a course the server does not know: its 404 leaves an empty page without a crash
        CourseIntroductionSignupActivity unknown = openCourse(from, "course-none", R.string.course_no_introduction);
        assertTrue(HomeTestSupport.shows(unknown, unknown.getString(R.string.course_no_introduction)));
        // learningProgress stays null because no course data arrived, whereas for the open course
        // the test waited for it to be set.
        assertNull(unknown.learningProgress);
    }

    @Test
    public void turningTheDeviceLetsTheCoursePageTurnAgain() throws Exception {
        CourseIntroductionSignupActivity course =
            openCourse(HomeTestSupport.logIn(), "course-104", R.string.course_full);
        // Auto-rotate is turned on and the page is locked to portrait, so that a sensor reading
        // has a lock to release.
        Settings.System.putInt(course.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        course.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The detector is made with an empty anonymous body and fed readings by hand, so no sensor
        // is involved.
        OrientationDetector detector = new OrientationDetector(course) {
        };
        // A reading of 85 degrees is expected to snap to 90. With rotation allowed, the page's
        // portrait lock is then lifted to unspecified.
        detector.onOrientationChanged(85);
        assertEquals(90, detector.orientation);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, course.getRequestedOrientation());
    }

    @Test
    public void aClickedLessonWithNoProgressDoesNotKeepTheTickOfTheRowBefore() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CourseTableContentLayout table = new CourseTableContentLayout(from, null);
        CircleProgressBar bar = new CircleProgressBar(from, null);
        TextView title = new TextView(from);
        Childern done = new Childern();
        done.progress = 100;
        // The row first shows a finished lesson at 100, so the bar and title hold a completed
        // state before the reuse.
        table.updateProgress(bar, title, new TreeNode<>(done));
        // the same row's views, recycled for a lesson opened but not yet learned
        Childern clicked = new Childern();
        clicked.isClicked = true;
        table.updateProgress(bar, title, new TreeNode<>(clicked));
        // After the clicked lesson with no progress, the bar must be back at NORMAL with 0 rather
        // than keep the finished state.
        assertEquals(CircleProgressBar.SHOWTYPE.NORMAL, bar.status);
        assertEquals(0, bar.progress);
    }

    @Test
    public void aCountdownTakenOffAnOpenPageStopsItsTimer() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        TimerView countdown = new TimerView(page, null);
        page.setContentView(countdown);
        // A target one hour ahead (3600000 ms) gives the view a running countdown before it is
        // removed.
        countdown.setTarget(new Date(System.currentTimeMillis() + 3600000L));
        ((ViewGroup) countdown.getParent()).removeView(countdown);
        // Detaching the view from the open page must clear its timer field.
        assertNull(countdown.timer);
    }
}
