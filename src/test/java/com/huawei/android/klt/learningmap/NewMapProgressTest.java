/*
 * Creates a map through the create screen against the local server and follows it into its detail,
 * checking the three progress bars there. The create screen gets a name and dates starting
 * tomorrow, and confirm posts them. The detail intent that the screen starts after the server
 * answers is then built into an activity, which loads the map's progress.
 */
package com.huawei.android.klt.learningmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.R;
import com.huawei.android.klt.knowledge.KcSession;
import com.huawei.android.klt.learningmap.ui.CreateMapActivity;
import com.huawei.android.klt.learningmap.ui.LearningMapDetailActivity;
import com.huawei.android.klt.view.custom.CommonInputItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.time.LocalDate;

/** Job 33: a map just created opens its detail with the set-up progress the server computes for it. */
@RunWith(LocalServerRunner.class)
public class NewMapProgressTest {

    @Test
    public void newMapsDetailShowsItsBasicInfoDone() throws Exception {
        KcSession.logIn();
        CreateMapActivity create = Robolectric.buildActivity(CreateMapActivity.class).setup().get();
        ((CommonInputItemView) create.findViewById(R.id.item_name)).getItemText().setText("Support Basics");
        // Dates are relative to today, so the start is in the future whatever day the test runs;
        // the end is 30 days after the start.
        LocalDate start = LocalDate.now().plusDays(1);
        LocalDate end = start.plusDays(30);
        create.setStartDate(start.getYear(), start.getMonthValue(), start.getDayOfMonth());
        create.setEndDate(end.getYear(), end.getMonthValue(), end.getDayOfMonth());
        create.findViewById(R.id.tv_confirm).performClick();
        // The detail starts only after the create call returns. peek waits without consuming the
        // intent that getNextStartedActivity then takes.
        assertTrue(LocalServerRunner.runUntil(() -> Shadows.shadowOf(create).peekNextStartedActivity() != null));
        Intent detail = Shadows.shadowOf(create).getNextStartedActivity();
        assertEquals(LearningMapDetailActivity.class.getName(), detail.getComponent().getClassName());

        // the new map has a name and dates but no steps and no members yet
        LearningMapDetailActivity shown = Robolectric.buildActivity(LearningMapDetailActivity.class, detail).setup().get();
        // The basic bar is awaited because the detail fills it from the server. The other two bars
        // are read once it reaches 100 and must both be 0.
        assertTrue(LocalServerRunner.runUntil(() -> shown.basicProgress.getProgress() == 100));
        assertEquals(0, shown.checkpointProgress.getProgress());
        assertEquals(0, shown.studentProgress.getProgress());
    }
}
