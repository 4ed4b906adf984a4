package com.huawei.android.klt.video;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.video.publish.PublishActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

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
}
