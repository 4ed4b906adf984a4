/*
 * Logs the seeded account in, then opens the school check screen as a new task and follows its
 * next start. That start must be the school list, and the list must report one joined school for
 * the seeded account. Each start is awaited with lastStarted() and startsAfter(), because the
 * screens reach the server first.
 */
package com.huawei.android.klt.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.school.ui.CheckSchoolActivity;
import com.huawei.android.klt.school.ui.SchoolListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Job 5: the school check (MemberHelper.startCheckSchoolActivity) finds the user's school and lists the schools. */
@RunWith(LocalServerRunner.class)
public class SchoolPickTest {

    @Before
    public void useLocalServer() {
        StartTestSupport.useLocalServer();
    }

    @Test
    public void checkLeadsToTheListOfMySchools() throws Exception {
        StartTestSupport.logIn();
        Intent check = new Intent(RuntimeEnvironment.getApplication(), CheckSchoolActivity.class);
        // Started from the application context, as here, an activity needs FLAG_ACTIVITY_NEW_TASK;
        // CLEAR_TASK goes with it.
        check.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Intent last = StartTestSupport.lastStarted();
        Activity checking = Robolectric.buildActivity(CheckSchoolActivity.class, check).setup().get();
        // The check asks the server about the user's schools before it starts anything, so the
        // test waits for that start.
        StartTestSupport.startsAfter(last);
        Intent next = Shadows.shadowOf(checking).getNextStartedActivity();
        assertEquals(SchoolListActivity.class.getName(), next.getComponent().getClassName());

        // The list is built from the check's own intent, so it gets whatever the check passed on.
        Activity list = Robolectric.buildActivity(SchoolListActivity.class, next).setup().get();
        // the seed's account is a member of one school
        assertTrue(LocalServerRunner.runUntil(() -> StartTestSupport.shows(list, "Joined schools (1)")));
    }
}
