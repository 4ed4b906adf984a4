package com.huawei.android.klt.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.live.ui.activity.LiveCreateActivity;
import com.huawei.android.klt.live.ui.activity.LiveDetailActivity;
import com.huawei.android.klt.live.ui.activity.LiveMineActivity;
import com.huawei.android.klt.live.ui.activity.LiveSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Job 29: host my own lives: my lives by status, live an ended one again (create), its detail, search. */
@RunWith(LocalServerRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class LiveHostTest {

    private static LiveMineActivity mine() throws Exception {
        LiveTestSupport.logIn();
        LiveMineActivity mine = Robolectric.buildActivity(LiveMineActivity.class).setup().get();
        LocalServerRunner.runFor(3);
        return mine;
    }

    private static String at(long fromNowMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date(System.currentTimeMillis() + fromNowMillis));
    }

    @Test
    public void myLivesAreListedWithTheirCountsByStatus() throws Exception {
        LiveMineActivity mine = mine();
        // u1001 hosts live1002 (not started) and live1003 (ended); live1001 is another lecturer's
        assertTrue(LiveTestSupport.shows(mine, mine.getString(R.string.live_mine_tab_all) + " 2"));
        assertTrue(LiveTestSupport.shows(mine, mine.getString(R.string.live_mine_tab_not_start) + " 1"));
        assertTrue(LiveTestSupport.shows(mine, mine.getString(R.string.live_mine_tab_ended) + " 1"));
        assertTrue(LiveTestSupport.shows(mine, "Leadership Basics: Weekly Q&A"));
        assertTrue(LiveTestSupport.shows(mine, "Writing Clear Emails (replay)"));
        assertFalse(LiveTestSupport.shows(mine, "Quarterly Sales Kick-off"));
    }

    @Test
    public void liveAgainCreatesALiveThatTheServerKeeps() throws Exception {
        LiveMineActivity mine = mine();
        TextView again = LiveTestSupport.find(mine.getWindow().getDecorView(), R.id.btn_top,
            mine.getString(R.string.live_mine_to_live_once_again));
        assertNotNull(again);
        again.performClick();
        Intent intent = Shadows.shadowOf(mine).getNextStartedActivity();
        assertEquals(LiveCreateActivity.class.getName(), intent.getComponent().getClassName());

        LiveCreateActivity create = Robolectric.buildActivity(LiveCreateActivity.class, intent).setup().get();
        assertEquals("Writing Clear Emails (replay)", create.binding.etName.getText().toString());
        create.binding.etName.setText("Writing Clear Emails, again");
        create.binding.btnTimeValue.setText(at(24 * 3600_000L));
        create.binding.btnEndtimeValue.setText(at(25 * 3600_000L));
        create.binding.cbRead.setChecked(true);
        create.binding.tvConfirm.performClick();
        LocalServerRunner.runFor(2);

        assertTrue(create.isFinishing());
        JsonObject kept = null;
        for (com.google.gson.JsonElement e : LocalServerRunner.server().store().array("lives")) {
            if ("Writing Clear Emails, again".equals(e.getAsJsonObject().get("title").getAsString())) {
                kept = e.getAsJsonObject();
            }
        }
        assertNotNull(kept);
        assertEquals("u1001", kept.get("createdBy").getAsString());
        assertEquals("notStart", kept.get("status").getAsString());
        // the cover of the live it repeats goes with it
        assertEquals("http://127.0.0.1/covers/1003.png", kept.get("cover").getAsString());
    }

    @Test
    public void aTappedLiveOpensItsDetail() throws Exception {
        LiveMineActivity mine = mine();
        TextView title = LiveTestSupport.find(mine.getWindow().getDecorView(), R.id.tv_title,
            "Leadership Basics: Weekly Q&A");
        assertNotNull(title);
        android.view.View row = title;
        while (row.getId() != R.id.layout_item) {
            row = (android.view.View) row.getParent();
        }
        row.performClick();
        Intent intent = Shadows.shadowOf(mine).getNextStartedActivity();
        assertEquals(LiveDetailActivity.class.getName(), intent.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(LiveDetailActivity.class, intent).setup().get();
        assertTrue(LiveTestSupport.shows(detail, "Leadership Basics: Weekly Q&A"));
        assertTrue(LiveTestSupport.shows(detail, detail.getString(R.string.live_detail_status_not_start)));
    }

    @Test
    public void searchFindsMyLivesByTitle() throws Exception {
        LiveMineActivity mine = mine();
        mine.findViewById(com.huawei.android.klt.widget.R.id.title_bar_right_button).performClick();
        Intent intent = Shadows.shadowOf(mine).getNextStartedActivity();
        assertEquals(LiveSearchActivity.class.getName(), intent.getComponent().getClassName());
        LiveSearchActivity search = Robolectric.buildActivity(LiveSearchActivity.class, intent).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("leader");
        search.findViewById(R.id.iv_search).performClick();
        LocalServerRunner.runFor(3);
        assertTrue(LiveTestSupport.shows(search, "Leadership Basics: Weekly Q&A"));
        assertFalse(LiveTestSupport.shows(search, "Writing Clear Emails (replay)"));
    }

    @Test
    public void createRefusesTimesOutsideItsRules() throws Exception {
        LiveCreateActivity create = Robolectric.buildActivity(LiveCreateActivity.class).setup().get();
        long h = 3600_000L;
        assertFalse(create.checkDateRange(create.getString(R.string.live_create_hint_select_date), at(h)));
        assertFalse(create.checkDateRange(at(60_000L), at(h)));                      // starts within 4 minutes
        assertFalse(create.checkDateRange(at(101 * 24 * h), at(101 * 24 * h + h)));  // more than 100 days ahead
        assertFalse(create.checkDateRange(at(2 * h), at(h)));                        // ends before it starts
        assertFalse(create.checkDateRange(at(h), at(h + 72 * h + 60_000L)));         // longer than 72 hours
        assertTrue(create.checkDateRange(at(h), at(h + 72 * h)));
    }
}
