/*
 * Drives the department picker against the local server after a school log-in. The picker is
 * opened as the map members screen opens it; the first test goes from a department to its members,
 * checks one, follows the count to the picked-people list, confirms and reads the result Intent.
 * That test then sends the picked id through MapMemberViewModel.shareMap and checks that the
 * server store kept it. The second test unchecks a member inside the picked list, and the third
 * drives the search box through its editor action. The row helper finds the list row holding a
 * text, and the tests click rows through it.
 */
package com.huawei.android.klt.compre;

import static com.huawei.android.klt.me.MeTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.compre.select.data.bean.SchoolDeptBean;
import com.huawei.android.klt.school.SchoolLogin;
import com.huawei.android.klt.compre.select.ui.depttree.MembersListActivity;
import com.huawei.android.klt.compre.select.ui.depttree.SearchDeptActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * Job 34: the map members screen's picker shows the school's department tree from the server; a department opens its
 * members, a checked member is counted and handed back on confirm; the search finds members and departments.
 */
@RunWith(LocalServerRunner.class)
// a phone-sized screen: the picker's bars leave the list no room on Robolectric's default 470dp
@Config(qualifiers = "w360dp-h760dp")
public class PeoplePickerTest {

    @Test
    public void pickedMemberIsHandedBack() throws Exception {
        // the log-in with its school, whose department tree the picker reads
        SchoolLogin.login();
        // as LearningMapMemberActivity.openSearch starts it, with the map's current members (none)
        Intent open = new Intent().putExtra("select_list", new ArrayList<SchoolDeptBean>());
        // Setting the package and class names gives the picker an explicit Intent.
        open.setClassName("com.huawei.android.klt", SearchDeptActivity.class.getName());
        SearchDeptActivity picker = Robolectric.buildActivity(SearchDeptActivity.class, open).setup().get();
        // Both departments must show before row looks one up; otherwise row returns null and the
        // click fails.
        assertTrue(LocalServerRunner.runUntil(() -> shows(picker, "Sales") && shows(picker, "Training")));

        row(picker.getWindow().getDecorView(), "Training").performClick();
        LocalServerRunner.runUntil(() -> shows(picker, "Noah Berg"));
        // the department's members, not another department's
        assertTrue(shows(picker, "Noah Berg"));
        assertFalse(shows(picker, "Mia Chen"));
        // Clicks the cb_selected checkbox inside the member's row to pick the member.
        row(picker.getWindow().getDecorView(), "Noah Berg").findViewById(R.id.cb_selected).performClick();
        // The expected count is host_select_num formatted with 1; the wait compares it with
        // tvSelectNum by content.
        String one = picker.getString(com.huawei.android.klt.widget.R.string.host_select_num, 1);
        LocalServerRunner.runUntil(() -> one.contentEquals(picker.binding.tvSelectNum.getText()));
        assertEquals(one, picker.binding.tvSelectNum.getText().toString());

        // the picked-people list opens on the count and lists the one picked
        picker.binding.tvSelectNum.performClick();
        // The picked list is built from the Intent that the click on the count started.
        Activity list = Robolectric.buildActivity(MembersListActivity.class,
            Shadows.shadowOf(picker).getNextStartedActivity()).setup().get();
        LocalServerRunner.runUntil(() -> shows(list, "Noah Berg"));
        assertTrue(shows(list, "已选择1人"));
        assertTrue(shows(list, "Noah Berg"));

        picker.binding.btnConfirm.performClick();
        // Waits for the picker to finish; the result code and result Intent are then read from
        // Robolectric's shadow of the picker.
        LocalServerRunner.runUntil(picker::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(picker).getResultCode());
        ArrayList<SchoolDeptBean> picked = Shadows.shadowOf(picker).getResultIntent()
            .getParcelableArrayListExtra("selectData");
        assertEquals(1, picked.size());
        // The field and the getter give different values for the same member, and the field's
        // value is the one passed to shareMap below.
        assertEquals("2002", picked.get(0).userId);
        assertEquals("E2002", picked.get(0).getUserId());
        // the map members screen saves the picked member (MapMemberViewModel sends each id as a number)
        new com.huawei.android.klt.learningmap.viewmodel.MapMemberViewModel()
            .shareMap("m8001", java.util.Collections.singletonList(picked.get(0).userId), false);
        // Searches the store's JSON text for the quoted id pair, so the check holds however the
        // saved entry orders its other fields.
        assertTrue(LocalServerRunner.runUntil(() -> LocalServerRunner.server().store().array("mapMembers").toString()
            .contains("\"userId\":\"2002\"")));
    }

    @Test
    public void memberUncheckedInThePickedListLeavesIt() throws Exception {
        SchoolLogin.login();
        Intent open = new Intent().putExtra("select_list", new ArrayList<SchoolDeptBean>());
        open.setClassName("com.huawei.android.klt", SearchDeptActivity.class.getName());
        SearchDeptActivity picker = Robolectric.buildActivity(SearchDeptActivity.class, open).setup().get();
        assertTrue(LocalServerRunner.runUntil(() -> shows(picker, "Training")));
        row(picker.getWindow().getDecorView(), "Training").performClick();
        LocalServerRunner.runUntil(() -> shows(picker, "Noah Berg"));
        row(picker.getWindow().getDecorView(), "Noah Berg").findViewById(R.id.cb_selected).performClick();
        picker.binding.tvSelectNum.performClick();
        Activity list = Robolectric.buildActivity(MembersListActivity.class,
            Shadows.shadowOf(picker).getNextStartedActivity()).setup().get();
        LocalServerRunner.runUntil(() -> shows(list, "Noah Berg"));

        // unchecked in the picked-people list itself
        row(list.getWindow().getDecorView(), "Noah Berg").findViewById(R.id.cb_selected).performClick();
        // Waits until the name has left the list; the count text then shows zero picked.
        LocalServerRunner.runUntil(() -> !shows(list, "Noah Berg"));
        assertTrue(shows(list, "已选择0人"));
        assertFalse(shows(list, "Noah Berg"));
    }

    @Test
    public void searchFindsMembersAndDepartmentsByName() throws Exception {
        SchoolLogin.login();
        Intent open = new Intent().putExtra("select_list", new ArrayList<SchoolDeptBean>());
        open.setClassName("com.huawei.android.klt", SearchDeptActivity.class.getName());
        SearchDeptActivity picker = Robolectric.buildActivity(SearchDeptActivity.class, open).setup().get();
        LocalServerRunner.runUntil(() -> shows(picker, "Training"));
        picker.binding.tvTip.performClick();
        // Clicking the tip brings up the search box, and the wait ends once et_search exists.
        LocalServerRunner.runUntil(() -> picker.findViewById(com.huawei.android.klt.widget.R.id.et_search) != null);
        EditText word = picker.findViewById(com.huawei.android.klt.widget.R.id.et_search);

        // an empty word is not sent
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The toast's message is read from the view of the latest toast.
        assertTrue(shows(ShadowToast.getLatestToast().getView(), "搜索内容不能为空"));

        // The test expects a lower-case part of the surname to find the member.
        word.setText("berg");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        LocalServerRunner.runUntil(() -> shows(picker, "Noah Berg"));
        assertTrue(shows(picker, "Noah Berg"));
        assertFalse(shows(picker, "Mia Chen"));

        // a department by its name, a member by the employee number
        word.setText("key");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(LocalServerRunner.runUntil(() -> shows(picker, "Key Accounts")));
        word.setText("E2001");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waiting also for Noah Berg to disappear makes sure the list shows this search's results,
        // not those of the previous one.
        LocalServerRunner.runUntil(() -> shows(picker, "Mia Chen") && !shows(picker, "Noah Berg"));
        assertTrue(shows(picker, "Mia Chen"));
        assertFalse(shows(picker, "Noah Berg"));
    }

    /** The list row that shows this text. */
    private static View row(View view, String text) {
        // A match needs the exact text and a view that is shown, so hidden views with the same
        // text are passed over.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            View v = view;
            // Climbs from the text view up to the direct child of the nearest RecyclerView or
            // AbsListView, which is the row that takes clicks.
            while (!(v.getParent() instanceof RecyclerView || v.getParent() instanceof AbsListView)) {
                v = (View) v.getParent();
            }
            return v;
        }
        if (view instanceof ViewGroup) {
            // Searches the children depth-first, in order, and returns the first match; it returns
            // null when the subtree has none.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
