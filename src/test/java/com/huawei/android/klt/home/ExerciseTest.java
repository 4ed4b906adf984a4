/*
 * Builds MainActivity after login, finds the exercise fragment in the nested fragment tree, moves
 * its parent's pager to it and waits for the server's exercises and counts. find searches each
 * manager and then its children's, so fragments inside the home page's tabs are reached. A second
 * test calls the view model's query builder directly, without a server.
 */
package com.huawei.android.klt.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.MainActivity;
import com.huawei.android.klt.home.data.bean.ExerciseListBean;
import com.huawei.android.klt.home.index.ui.home.fragment.HomeExerciseFragment;
import com.huawei.android.klt.home.index.ui.home.fragment.HomePageFragment;
import com.huawei.android.klt.home.index.viewmodel.HomeExerciseViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Job 11: the home tab's exercise page (a navigation page with isView 5) shows the user's counts and exercises. */
@RunWith(LocalServerRunner.class)
public class ExerciseTest {

    /**
     * Returns the first fragment of the given type, searching each fragment before its children.
     * It gives null if the whole tree has none.
     */
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            // getChildFragmentManager throws on a fragment that is not attached, so only added
            // fragments are searched.
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    @Test
    public void exerciseTabListsTheExercisesAndCounts() throws Exception {
        Activity from = HomeTestSupport.logIn();
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(from, MainActivity.class))
            .setup().get();
        // The fragment is waited for and found before its tab is selected, so it exists before its
        // page is shown.
        LocalServerRunner.runUntil(() -> find(main.getSupportFragmentManager(), HomeExerciseFragment.class) != null);
        // the exercise page is the second sub-tab of the "Skills" page (then the learning circle, community and cards)
        HomeExerciseFragment exercises = find(main.getSupportFragmentManager(), HomeExerciseFragment.class);
        assertNotNull(exercises);
        HomePageFragment tabs = (HomePageFragment) exercises.getParentFragment();
        assertEquals(5, tabs.tabs.size());
        // Position 1 is the exercise page, and the wait below follows this switch.
        tabs.binding.viewPager.setCurrentItem(1);
        // The adapter is checked for null because it is set later. The list size and the count
        // text are waited on together because they arrive as separate updates.
        LocalServerRunner.runUntil(() -> exercises.adapter != null && exercises.adapter.getData().size() == 3
            && "3题".contentEquals(exercises.binding.tvAllNum.getText()));

        List<String> titles = new ArrayList<>();
        // Titles are compared in adapter order, so the server's order is part of the check.
        for (ExerciseListBean.DataBean.RecordsBean r : exercises.adapter.getData()) {
            titles.add(r.subjectTitle);
        }
        assertEquals(List.of("Which line makes the best email subject?", "SUM adds the cells of a range.",
            "Pick every personal data item below."), titles);
        // three exercises: one not answered, one answered wrong
        assertEquals("3题", exercises.binding.tvAllNum.getText().toString());
        assertEquals("1题", exercises.binding.tvUnfinishedNum.getText().toString());
        assertEquals("1题", exercises.binding.tvErrorNum.getText().toString());
    }

    /** The list filter leaves out what is neutral: no knowledge points, difficulty 0, type 0, status 2. */
    @Test
    public void listFilterSendsOnlyChosenValues() {
        HomeExerciseViewModel model = new HomeExerciseViewModel();
        // With an empty set, 0, 0 and status 2, every value is neutral, so the map is empty.
        assertTrue(model.buildQueryParams(new HashSet<>(), 0, 0, 2).isEmpty());
        Map params = model.buildQueryParams(new HashSet<>(Set.of("k1")), 3, 2, 0);
        // Each chosen value gets its own key: the single knowledge id as the string "k1", and the
        // others as integers, status 0 included.
        assertEquals(Map.of("knowledgeIds", "k1", "difficulty", 3, "exerciseSubjectType", 2, "status", 0), params);
        // Status -1 is kept, and a null knowledge set is accepted in place of an empty one.
        assertEquals(-1, model.buildQueryParams(null, 0, 0, -1).get("status"));
    }
}
