/*
 * Drives the exam list against the local server. It logs in, navigates by route URI and builds the
 * list activity from the intent that navigation recorded. It waits for an assigned exam to appear,
 * then clicks the first row and builds the detail screen from the intent that click started. The
 * two screens are linked only through these recorded intents, so each step reads the next started
 * activity before building it.
 */
package com.huawei.android.klt.exam;

import static com.huawei.android.klt.me.MeTestSupport.logIn;
import static com.huawei.android.klt.me.MeTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.exam.ui.activity.ExamDetailPageActivity;
import com.huawei.android.klt.exam.ui.activity.ExamListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Job 18: the exam module's export lists the user's exams; a row opens the exam's details. */
@RunWith(LocalServerRunner.class)
public class ExamListTest {

    @Test
    public void examListOpensTheTappedExam() throws Exception {
        logIn();
        // The route is navigated from the application context, so the started intent is read from
        // the application's shadow rather than from an activity's.
        Route.getApi().navigate(RuntimeEnvironment.getApplication(), "ui://klt.exam/ExamListActivity");
        Intent open = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ExamListActivity.class.getName(), open.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(ExamListActivity.class, open).setup().get();
        // runUntil keeps processing the server's reply until the condition holds; assertTrue fails
        // if the text never appears.
        assertTrue(LocalServerRunner.runUntil(() -> shows(list, "标题:Email Etiquette Quiz")));
        // an exam the user is not assigned is not listed
        assertFalse(shows(list, "标题:Trainer Certification"));

        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The first child is the first row on screen, and the test expects it to be exam 5001, so
        // the server's order is part of the check.
        rows.getChildAt(0).performClick();
        Intent detail = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals("5001", detail.getStringExtra("examId"));
        // The detail page is built from the click's intent alone, so its examId extra must be
        // enough to load the description.
        Activity page = Robolectric.buildActivity(ExamDetailPageActivity.class, detail).setup().get();
        assertTrue(LocalServerRunner.runUntil(() -> shows(page, "Ten questions on clear business email.")));
    }
}
