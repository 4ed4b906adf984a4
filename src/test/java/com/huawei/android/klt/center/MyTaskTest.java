/*
 * Opens my tasks through the router, as the message list does, and builds the activity from the
 * Intent the router started. Against the local server it checks the seeded unfinished task, then
 * the empty state of the finished filter. The filter is changed by calling onStatusTabClick and
 * then applySelectedFilter, in that order, the same path its tab takes.
 */
package com.huawei.android.klt.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.center.task.ui.MyTaskActivity;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.knowledge.KcSession;
import com.huawei.android.klt.widget.loading.SimpleStateView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** Job 31: my tasks, opened by the route the message list opens (ui://klt.center/MyTaskActivity). */
@RunWith(LocalServerRunner.class)
public class MyTaskTest {

    @Test
    public void myTasksRouteShowsTheUnfinishedTaskAndTheFinishedFilterShowsNone() throws Exception {
        KcSession.logIn();
        // A bare activity acts as the caller so Robolectric records the Intent that the route
        // starts from it.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Route.getApi().open(caller, "ui://klt.center/MyTaskActivity");
        Intent intent = Shadows.shadowOf(caller).getNextStartedActivity();
        assertEquals(MyTaskActivity.class.getName(), intent.getComponent().getClassName());
        MyTaskActivity tasks = Robolectric.buildActivity(MyTaskActivity.class, intent).setup().get();
        LocalServerRunner.runUntil(() -> KcSession.shows(tasks, "Finish the onboarding map")
            && tasks.binding.loadingView.getState() == SimpleStateView.State.NORMAL);
        String texts = KcSession.texts(tasks.getWindow().getDecorView());
        // the seeded map task, unfinished, with its progress: 1 of 4 steps
        assertTrue(texts, KcSession.shows(tasks, "Finish the onboarding map"));
        // The format takes the step done as an int and the step total as a string.
        assertTrue(texts, KcSession.shows(tasks, tasks.getString(
            com.huawei.android.klt.widget.R.string.center_map_level, 1, "4")));
        assertEquals(SimpleStateView.State.NORMAL, tasks.binding.loadingView.getState());

        // the status filter's "finished": the user has none, so the list gives way to the empty state
        tasks.onStatusTabClick(tasks.binding.llSearchStatus);
        // The index is found by the finished tab's title in statusTitles, so the test does not
        // depend on the order of the titles. The assert below expects this choice to set
        // statusFilter to 1.
        tasks.applySelectedFilter(tasks.statusTitles.indexOf(tasks.getString(R.string.center_tab_finish)));
        // The filtered list comes back from the server later, so the empty state is awaited before
        // it is asserted.
        LocalServerRunner.runUntil(() -> tasks.binding.loadingView.getState() == SimpleStateView.State.EMPTY);
        assertEquals(1, tasks.statusFilter);
        assertEquals(SimpleStateView.State.EMPTY, tasks.binding.loadingView.getState());
        assertFalse(KcSession.texts(tasks.getWindow().getDecorView()),
            KcSession.shows(tasks, "Finish the onboarding map"));
    }
}
