/*
 * Opens the course picker through App's API and checks both ways of picking. Ticking a row and
 * confirming returns the choice as a JSON array in the result intent. The search screen that the
 * picker starts filters the results by name. openPicker logs in, reads the started intent, builds
 * the picker and waits for a seeded exam, so each test begins with the exam list loaded.
 */
package com.huawei.android.klt.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.home.coursepicker.ui.CoursePickerActivity;
import com.huawei.android.klt.home.coursepicker.ui.CourseSearchActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/** Job 16: pick the resources of a team goal (AppAPI.openCoursePicker), from the list or by search. */
@RunWith(LocalServerRunner.class)
public class CoursePickerTest {

    private static CoursePickerActivity openPicker() throws Exception {
        Activity from = HomeTestSupport.logIn();
        // 7 and the empty string are passed as they are; the tests show that this opens the picker
        // on exams.
        App.getApi().openCoursePicker(from, 7, "");
        Intent started = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(CoursePickerActivity.class.getName(), started.getComponent().getClassName());
        CoursePickerActivity picker = Robolectric.buildActivity(CoursePickerActivity.class, started).setup().get();
        // The wait is not asserted here; the tests assert the shown items themselves.
        LocalServerRunner.runUntil(() -> HomeTestSupport.shows(picker, "Email Etiquette Quiz"));
        return picker;
    }

    /**
     * findViewHolderForAdapterPosition finds holders only after layout, so the list is measured
     * and laid out by hand before a row is looked up.
     */
    private static void layOut(RecyclerView list) {
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void teamGoalPicksAnExamFromTheList() throws Exception {
        CoursePickerActivity picker = openPicker();
        // a team goal starts on exams: the seeded exams, not the courses
        assertTrue(HomeTestSupport.shows(picker, "Email Etiquette Quiz"));
        assertTrue(HomeTestSupport.shows(picker, "Spreadsheet Skills Test"));
        assertFalse(HomeTestSupport.shows(picker, "Writing Clear Emails"));

        layOut(picker.recyclerView);
        // Clicking the tick view selects row 0, and the confirm view then finishes the picker with
        // its result.
        picker.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_check).performClick();
        picker.confirmView.performClick();

        ShadowActivity shadow = Shadows.shadowOf(picker);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The result extra is a JSON string with one object per picked item; the item here carries
        // the exam's applicationId.
        JSONArray picked = new JSONArray(shadow.getResultIntent().getStringExtra(CoursePickerActivity.EXTRA_SELECTED_DATA));
        assertEquals(1, picked.length());
        assertEquals("exam-301", picked.getJSONObject(0).getString("applicationId"));
    }

    @Test
    public void searchFindsByNameWithinTheType() throws Exception {
        CoursePickerActivity picker = openPicker();
        // Search opens a separate activity instead of filtering the picker in place.
        picker.searchView.performClick();
        Intent started = Shadows.shadowOf(picker).getNextStartedActivity();
        assertEquals(CourseSearchActivity.class.getName(), started.getComponent().getClassName());
        CourseSearchActivity search = Robolectric.buildActivity(CourseSearchActivity.class, started).setup().get();

        EditText edit = search.findViewById(R.id.et_search);
        edit.setText("skills");
        // The search editor action runs the query, just as the keyboard's search key would.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(LocalServerRunner.runUntil(() -> HomeTestSupport.shows(search, "Spreadsheet Skills Test")));
        // "skills" matches the spreadsheet test but not the email quiz.
        assertFalse(HomeTestSupport.shows(search, "Email Etiquette Quiz"));

        // "spreadsheet" also names a course, which a team goal's exam list leaves out
        edit.setText("spreadsheet");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // the same exam again and a course left out: a fixed time for the new answer
        LocalServerRunner.runFor(3);
        assertTrue(HomeTestSupport.shows(search, "Spreadsheet Skills Test"));
        assertFalse(HomeTestSupport.shows(search, "Spreadsheet Basics"));
    }
}
