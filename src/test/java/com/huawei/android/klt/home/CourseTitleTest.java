/*
 * Opens the course page with only a course id and waits until the title view holds the loaded
 * course's name. Since the link carries no title, that name can only come from the server's reply.
 */
package com.huawei.android.klt.home;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.home.index.ui.course.activity.CourseIntroductionSignupActivity;
import com.huawei.android.klt.home.index.utils.HomeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** Jobs 14, 62: a course link carries only the course's id; the page shows the title from the course it loads. */
@RunWith(LocalServerRunner.class)
public class CourseTitleTest {

    @Test
    public void coursePageShowsTheLoadedCoursesTitle() throws Exception {
        Activity from = HomeTestSupport.logIn();
        HomeUtils.openCourseDetail(from, "1", "course-101", "", "", "", "", "");
        Intent detail = Shadows.shadowOf(from).getNextStartedActivity();
        CourseIntroductionSignupActivity course =
            Robolectric.buildActivity(CourseIntroductionSignupActivity.class, detail).setup().get();
        // The title view's text is compared exactly, so the same string shown elsewhere on the
        // page does not satisfy the check.
        assertTrue(LocalServerRunner.runUntil(
            () -> "Writing Clear Emails".equals(course.mainBinding.courseTitleText.getText().toString())));
    }
}
