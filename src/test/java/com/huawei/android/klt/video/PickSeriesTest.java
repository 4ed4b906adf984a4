package com.huawei.android.klt.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.video.publish.PublishActivity;
import com.huawei.android.klt.video.widget.dialog.VideoPublishCaretSeriesDialog;
import com.huawei.ilearning.knowledge.entity.video.CreateVideoSeriesDto;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 26: on the publishing form, tap Series, pick one of the member's series, and the form shows it. */
@RunWith(LocalServerRunner.class)
public class PickSeriesTest {
    @After
    public void logOut() {
        VideoJobs.logOut();
    }

    @Test
    public void pickedSeriesShowsOnTheForm() throws Exception {
        VideoJobs.logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishActivity.class);
        intent.putExtra("type", "type_video");
        PublishActivity publish = (PublishActivity) VideoJobs.open(intent, null);
        // the form is filled from the intent once the tenant check answers
        LocalServerRunner.runUntil(() -> publish.publishType != null);
        publish.binding.rlSeries.performClick();
        // the sheet lists "New series", "None", then the member's series from the server
        assertTrue(LocalServerRunner.runUntil(() -> publish.seriesDialog != null && publish.seriesDialog.binding != null
            && publish.seriesDialog.binding.recyclerView.getChildCount() > 2));
        RecyclerView list = publish.seriesDialog.binding.recyclerView;
        View row = list.getChildAt(2);
        assertTrue(VideoJobs.shows(row, "Office Basics"));
        row.performClick();
        assertTrue(LocalServerRunner.runUntil(() -> "Office Basics".equals(publish.binding.seriesName.getText().toString())
            && publish.seriesDialog == null));
        assertNull(publish.seriesDialog);
    }

    @Test
    public void newSeriesDialogKeepsItsAuthorWhenTheScreenIsRecreated() throws Exception {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        VideoPublishCaretSeriesDialog dialog = new VideoPublishCaretSeriesDialog("1001", "2001");
        dialog.show(screen.get().getSupportFragmentManager(), "caretSeries");
        LocalServerRunner.runUntil(() -> dialog.binding != null);
        // the screen rotates with the dialog open
        screen.recreate();
        VideoPublishCaretSeriesDialog restored =
            (VideoPublishCaretSeriesDialog) screen.get().getSupportFragmentManager().findFragmentByTag("caretSeries");
        LocalServerRunner.runUntil(() -> restored.binding != null);
        // the new series still goes to the department it was opened for
        CreateVideoSeriesDto sent = restored.buildSeriesDto("Office Basics Two");
        assertEquals("1001", sent.getAuthorId());
        assertEquals("2001", sent.getOrgManagerId());
    }
}
