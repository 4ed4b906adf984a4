/*
 * Follows the learning-map flow under LocalServerRunner. A plain Activity opens the mapList route,
 * which passes through SchoolEntryActivity to LearningMapListActivity, and each started intent is
 * used to build the next screen. From the list's title bar the create form is filled and
 * confirmed, which leads to the new map's detail screen, where the map is posted; a rebuilt list
 * then shows it. The second test checks that a form without an end date starts nothing and shows
 * its own message.
 */
package com.huawei.android.klt.learningmap;

import static com.huawei.android.klt.LocalServerRunner.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.R;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.knowledge.KcSession;
import com.huawei.android.klt.learningmap.ui.CreateMapActivity;
import com.huawei.android.klt.learningmap.ui.LearningMapDetailActivity;
import com.huawei.android.klt.learningmap.ui.LearningMapListActivity;
import com.huawei.android.klt.manage.SchoolEntryActivity;
import com.huawei.android.klt.view.custom.CommonInputItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.time.LocalDate;

/** Job 33: the school's learning maps, opened by their route, and a new map created from the list and posted. */
@RunWith(LocalServerRunner.class)
public class LearningMapJobTest {

    /**
     * Takes the next intent the activity started and removes it, returning null when there is
     * none, so a second call moves on to the following intent.
     */
    private static Intent next(Activity a) {
        return Shadows.shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void mapListRouteShowsTheSchoolsMapsAndANewMapIsCreated() throws Exception {
        KcSession.logIn();
        // A bare Activity is enough to open the route and capture the intent it starts.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Route.getApi().open(caller, "ui://klt.school/open?openPage=mapList");
        Intent entry = next(caller);
        assertEquals(SchoolEntryActivity.class.getName(), entry.getComponent().getClassName());
        Activity school = Robolectric.buildActivity(SchoolEntryActivity.class, entry).setup().get();
        // SchoolEntryActivity starts the list during setup, so its intent can be read straight
        // away.
        Intent listIntent = next(school);
        assertEquals(LearningMapListActivity.class.getName(), listIntent.getComponent().getClassName());

        LearningMapListActivity list = Robolectric.buildActivity(LearningMapListActivity.class, listIntent).setup().get();
        runUntil(() -> KcSession.shows(list, "New Staff Onboarding") && KcSession.shows(list, "Team Lead Path"));
        String texts = KcSession.texts(list.getWindow().getDecorView());
        assertTrue(texts, KcSession.shows(list, "New Staff Onboarding"));
        assertTrue(texts, KcSession.shows(list, "Team Lead Path"));

        // the title bar's Create text opens the form
        ((com.huawei.android.klt.widget.custom.KltTitleBar) list.findViewById(R.id.title_bar)).getRightTextView()
            .performClick();
        CreateMapActivity create = Robolectric.buildActivity(CreateMapActivity.class, next(list)).setup().get();
        ((CommonInputItemView) create.findViewById(R.id.item_name)).getItemText().setText("Sales Basics");
        // The dates are relative to today, so the map always starts tomorrow and ends 30 days
        // later, which keeps it not started once posted.
        LocalDate start = LocalDate.now().plusDays(1);
        LocalDate end = start.plusDays(30);
        create.setStartDate(start.getYear(), start.getMonthValue(), start.getDayOfMonth());
        create.setEndDate(end.getYear(), end.getMonthValue(), end.getDayOfMonth());
        create.findViewById(R.id.tv_confirm).performClick();
        // The test waits until the form has started the next screen. The detail intent carries the
        // created map's id, m9001.
        runUntil(() -> Shadows.shadowOf(create).peekNextStartedActivity() != null);
        Intent detail = next(create);
        assertEquals(LearningMapDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("m9001", detail.getStringExtra("id"));

        // the new map is not posted yet; posting it makes it a map not started (it starts tomorrow)
        LearningMapDetailActivity shown = Robolectric.buildActivity(LearningMapDetailActivity.class, detail).setup().get();
        // mapBean is awaited first; the next runUntil results are asserted, so a timeout fails the
        // test.
        runUntil(() -> shown.mapBean != null);
        assertTrue(runUntil(() -> KcSession.shows(shown, shown.getString(R.string.host_state_not_post))));
        shown.findViewById(R.id.tv_post).performClick();
        assertTrue(runUntil(() -> KcSession.shows(shown, shown.getString(R.string.host_state_not_start))));

        // the new map heads the school's list
        LearningMapListActivity again = Robolectric.buildActivity(LearningMapListActivity.class, listIntent).setup().get();
        runUntil(() -> KcSession.shows(again, "Sales Basics"));
        assertTrue(KcSession.texts(again.getWindow().getDecorView()), KcSession.shows(again, "Sales Basics"));
    }

    @Test
    public void mapWithoutAnEndDateIsNotSent() throws Exception {
        KcSession.logIn();
        // Unlike the flow above, the form is built without an intent.
        CreateMapActivity create = Robolectric.buildActivity(CreateMapActivity.class).setup().get();
        ((CommonInputItemView) create.findViewById(R.id.item_name)).getItemText().setText("No End");
        LocalDate start = LocalDate.now().plusDays(1);
        create.setStartDate(start.getYear(), start.getMonthValue(), start.getDayOfMonth());
        create.findViewById(R.id.tv_confirm).performClick();
        // runFor(1) gives any pending work time to act before the test checks that nothing was
        // started.
        LocalServerRunner.runFor(1);
        // null means confirm started no screen.
        assertEquals(null, next(create));
        // the form's own message: the end date is missing
        assertTrue(KcSession.toastSays(create.getString(R.string.host_set_end_time)));
    }
}
