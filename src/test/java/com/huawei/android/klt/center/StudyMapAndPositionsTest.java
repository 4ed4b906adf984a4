/*
 * Opens the study map list, the study map tab and the position search by their classes against the
 * local server, after a KcSession log-in. One test empties the store's mapMembers array and
 * restores it in a finally block; another hosts the map tab and changes its status filter or
 * rebuilds its view. The position search test checks the best match and the Intent that its second
 * row starts.
 */
package com.huawei.android.klt.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonArray;
import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.center.ability.activity.AbilityJobDegreeListActivity;
import com.huawei.android.klt.center.ability.activity.SearchJobListActivity;
import com.huawei.android.klt.center.studymap.ui.StudyMapFragment;
import com.huawei.android.klt.center.studymap.ui.StudyMapListActivity;
import com.huawei.android.klt.knowledge.KcSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Jobs 31 and 32, the screens no code of this version starts (StudyMapListActivity, StudyMapFragment) or that only such a screen
 * starts (SearchJobListActivity, from AbilityImprovementDetailsActivity): opened by their class, as their callers'
 * Intents do.
 */
@RunWith(LocalServerRunner.class)
public class StudyMapAndPositionsTest {

    @Test
    public void studyMapListShowsOnlyTheMapsSharedWithTheUser() throws Exception {
        KcSession.logIn();
        StudyMapListActivity maps = Robolectric.buildActivity(StudyMapListActivity.class).setup().get();
        // The task count text is center_study_task_count formatted with 1; the wait also needs the
        // shared map's name.
        LocalServerRunner.runUntil(() -> KcSession.shows(maps, maps.getString(R.string.center_study_task_count, 1))
            && KcSession.shows(maps, "Team Lead Path"));
        String texts = KcSession.texts(maps.getWindow().getDecorView());
        assertTrue(texts, KcSession.shows(maps, "Team Lead Path"));
        assertTrue(texts, KcSession.shows(maps, maps.getString(R.string.center_study_task_count, 1)));
        // the other map of the school is neither shared with the user nor open to all
        assertFalse(texts, KcSession.shows(maps, "New Staff Onboarding"));
    }

    @Test
    public void studyMapListWithoutMapsSaysItIsEmpty() throws Exception {
        KcSession.logIn();
        // no map is shared with anyone
        JsonArray members = LocalServerRunner.server().store().array("mapMembers");
        // A deep copy of the seeded members is kept for the finally block. The array is emptied in
        // place because it is the store's own array.
        JsonArray seeded = members.deepCopy();
        while (members.size() > 0) {
            members.remove(0);
        }
        try {
            StudyMapListActivity maps = Robolectric.buildActivity(StudyMapListActivity.class).setup().get();
            String empty = maps.getString(com.huawei.android.klt.widget.R.string.host_state_empty);
            assertTrue(KcSession.texts(maps.getWindow().getDecorView()),
                LocalServerRunner.runUntil(() -> KcSession.shows(maps, empty)));
        } finally {
            // Puts the seeded members back even when the assertion fails, so later code reading
            // the store sees them.
            members.addAll(seeded);
        }
    }

    @Test
    public void studyMapTabListsTheUsersMapsAndItsStatusFilterNarrowsThem() throws Exception {
        KcSession.logIn();
        StudyMapFragment tab = new StudyMapFragment();
        Activity host = KcSession.host(tab);
        LocalServerRunner.runUntil(() -> KcSession.shows(host, "Team Lead Path"));
        assertTrue(KcSession.texts(host.getWindow().getDecorView()), KcSession.shows(host, "Team Lead Path"));
        // "failed" maps: the user has none
        tab.statusFilter = "3";
        // refreshData reloads the list with the new filter; the wait passes once the map's name is
        // gone.
        tab.refreshData();
        LocalServerRunner.runUntil(() -> !KcSession.shows(host, "Team Lead Path"));
        assertFalse(KcSession.texts(host.getWindow().getDecorView()), KcSession.shows(host, "Team Lead Path"));
        KcSession.close();
    }

    @Test
    public void studyMapTabShowsItsMapsAgainWhenItsViewIsMadeAnew() throws Exception {
        KcSession.logIn();
        StudyMapFragment tab = new StudyMapFragment();
        AppCompatActivity host = KcSession.host(tab);
        LocalServerRunner.runUntil(() -> KcSession.shows(host, "Team Lead Path"));
        // as on a return from the back stack: the fragment stays, its view is made anew
        host.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        LocalServerRunner.runUntil(() -> KcSession.shows(host, "Team Lead Path"));
        assertTrue(KcSession.texts(host.getWindow().getDecorView()), KcSession.shows(host, "Team Lead Path"));
        KcSession.close();
    }

    @Test
    public void positionSearchListsThePositionsAndOpensADegreeList() throws Exception {
        KcSession.logIn();
        SearchJobListActivity search = Robolectric.buildActivity(SearchJobListActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), SearchJobListActivity.class)).setup().get();
        // Waits for both the best-match text and the list, which may fill at different times.
        LocalServerRunner.runUntil(() -> "Customer Service".contentEquals(search.binding.bestMatchText.getText())
            && KcSession.shows(search, "Sales"));
        String texts = KcSession.texts(search.getWindow().getDecorView());
        assertTrue(texts, KcSession.shows(search, "Sales"));
        // the best match is the position whose degree the user studies
        assertEquals("Customer Service", search.binding.bestMatchText.getText().toString());
        // Row 1, the second row, is expected to be Sales, and its click must start the degree list
        // with that position's id and name as extras.
        search.binding.recyclerView.getChildAt(1).performClick();
        Intent next = Shadows.shadowOf(search).getNextStartedActivity();
        assertEquals(AbilityJobDegreeListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("p9002", next.getStringExtra("positionId"));
        assertEquals("Sales", next.getStringExtra("positionName"));
    }
}
