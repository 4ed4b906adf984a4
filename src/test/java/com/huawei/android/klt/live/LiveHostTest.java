/*
 * Tests the host's side of lives on the local server: my lives with per-status counts, creating a
 * live again from an ended one, opening a detail, searching, and the create screen's time rules.
 * mine logs in and waits for the list to show a seeded title. at formats times relative to now.
 * Because the server keeps posts across tests, methods run in name order, so the count test still
 * sees only the seeded lives when it runs before the live-again test adds one.
 */
package com.huawei.android.klt.live;

import static com.huawei.android.klt.LocalServerRunner.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.live.ui.activity.LiveAddIntroduceActivity;
import com.huawei.android.klt.live.ui.activity.LiveCreateActivity;
import com.huawei.android.klt.live.ui.activity.LiveDetailActivity;
import com.huawei.android.klt.live.ui.activity.LiveMineActivity;
import com.huawei.android.klt.live.ui.activity.LiveSearchActivity;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Job 29: host my own lives: my lives by status, live an ended one again (create), its detail, search. */
@RunWith(LocalServerRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
// the server keeps what each test posts: the list counts run before a live is added or started
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LiveHostTest {

    /**
     * Waits for the ended live's replay title as the sign that the list has loaded; callers then
     * read its tabs and rows.
     */
    private static LiveMineActivity mine() throws Exception {
        LiveTestSupport.logIn();
        LiveMineActivity mine = Robolectric.buildActivity(LiveMineActivity.class).setup().get();
        runUntil(() -> LiveTestSupport.shows(mine, "Writing Clear Emails (replay)"));
        return mine;
    }

    /**
     * Same minute-precision format as the create screen's time fields; the offset is in
     * milliseconds.
     */
    private static String at(long fromNowMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date(System.currentTimeMillis() + fromNowMillis));
    }

    @Test
    public void allMyLivesAreListedWithTheirCountsByStatus() throws Exception {
        LiveMineActivity mine = mine();
        // 1001 hosts live1002 (not started) and live1003 (ended, its replay on); live1001 is another lecturer's
        assertTrue(runUntil(() -> LiveTestSupport.shows(mine, mine.getString(R.string.live_mine_tab_all) + " 2")));
        assertTrue(LiveTestSupport.shows(mine, mine.getString(R.string.live_mine_tab_not_start) + " 1"));
        assertTrue(LiveTestSupport.shows(mine, mine.getString(R.string.live_mine_tab_ended) + " 1"));
        assertTrue(LiveTestSupport.shows(mine, "Leadership Basics: Weekly Q&A"));
        assertTrue(LiveTestSupport.shows(mine, "Writing Clear Emails (replay)"));
        assertFalse(LiveTestSupport.shows(mine, "Quarterly Sales Kick-off"));
    }

    @Test
    public void liveAgainCreatesALiveThatTheServerKeeps() throws Exception {
        LiveMineActivity mine = mine();
        // find matches a view by both its id and its text, so this is the button carrying the
        // live-again string.
        TextView again = LiveTestSupport.find(mine.getWindow().getDecorView(), R.id.btn_top,
            mine.getString(R.string.live_mine_to_live_once_again));
        assertNotNull(again);
        again.performClick();
        Intent intent = Shadows.shadowOf(mine).getNextStartedActivity();
        assertEquals(LiveCreateActivity.class.getName(), intent.getComponent().getClassName());

        LiveCreateActivity create = Robolectric.buildActivity(LiveCreateActivity.class, intent).setup().get();
        // The create screen opens prefilled with the ended live's title.
        assertEquals("Writing Clear Emails (replay)", create.binding.etName.getText().toString());
        create.binding.etName.setText("Writing Clear Emails, again");
        // the introduction: the editor opens on the one it repeats, and a second tap hands back the edit
        create.binding.tvAddIntroduction.performClick();
        Intent edit = Shadows.shadowOf(create).getNextStartedActivity();
        assertEquals(LiveAddIntroduceActivity.class.getName(), edit.getComponent().getClassName());
        LiveAddIntroduceActivity introduce = Robolectric.buildActivity(LiveAddIntroduceActivity.class, edit).setup().get();
        assertEquals("The recording of the last session.", introduce.binding.etIntroduce.getText().toString());
        introduce.binding.titleBar.getRightTextView().performClick();
        introduce.binding.etIntroduce.setText("Second run, with the questions from the first.");
        introduce.binding.titleBar.getRightTextView().performClick();
        assertTrue(introduce.isFinishing());
        // The editor's result intent is handed back to the create screen by hand, because the two
        // activities were built separately.
        Shadows.shadowOf(create).receiveResult(edit, Activity.RESULT_OK, Shadows.shadowOf(introduce).getResultIntent());
        // start is kept so the list can later be checked for the same string after the server
        // stores it.
        String start = at(24 * 3600_000L);
        create.binding.btnTimeValue.setText(start);
        create.binding.btnEndtimeValue.setText(at(25 * 3600_000L));
        create.binding.cbRead.setChecked(true);
        // the screen drops a tap within 0.6 s of the last one, as a user's taps are further apart
        LocalServerRunner.runFor(1);
        create.binding.tvConfirm.performClick();
        runUntil(create::isFinishing);

        assertTrue(create.isFinishing());

        // the server kept it: my lives count it, as a live not started yet
        LiveMineActivity again2 = Robolectric.buildActivity(LiveMineActivity.class).setup().get();
        // A new list screen is built so it reloads from the server. The wait needs both the all
        // count of 3 and the start text.
        runUntil(() -> LiveTestSupport.shows(again2, again2.getString(R.string.live_mine_tab_all) + " 3")
            && LiveTestSupport.shows(again2, start));
        assertTrue(LiveTestSupport.shows(again2, again2.getString(R.string.live_mine_tab_all) + " 3"));
        assertTrue(LiveTestSupport.shows(again2, again2.getString(R.string.live_mine_tab_not_start) + " 2"));
        // with its start time, which the server keeps in the form the list reads
        assertTrue(LiveTestSupport.shows(again2, start));
    }

    /** Taps the row of my live with this title and starts the detail screen it opens. */
    private static Activity openDetail(LiveMineActivity mine, String title) {
        // find returns the tv_title view with this text. The loop walks up the parents to the
        // layout_item row, which is the view that gets clicked.
        android.view.View row = LiveTestSupport.find(mine.getWindow().getDecorView(), R.id.tv_title, title);
        assertNotNull(row);
        while (row.getId() != R.id.layout_item) {
            row = (android.view.View) row.getParent();
        }
        row.performClick();
        Intent intent = Shadows.shadowOf(mine).getNextStartedActivity();
        assertEquals(LiveDetailActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LiveDetailActivity.class, intent).setup().get();
    }

    @Test
    public void aTappedLiveOpensItsDetail() throws Exception {
        Activity detail = openDetail(mine(), "Leadership Basics: Weekly Q&A");
        assertTrue(LiveTestSupport.shows(detail, "Leadership Basics: Weekly Q&A"));
        assertTrue(LiveTestSupport.shows(detail, detail.getString(R.string.live_detail_status_not_start)));
    }

    @Test
    public void searchFindsMyLivesByTitle() throws Exception {
        LiveMineActivity mine = mine();
        // The title bar's right button opens search.
        mine.findViewById(com.huawei.android.klt.widget.R.id.title_bar_right_button).performClick();
        Intent intent = Shadows.shadowOf(mine).getNextStartedActivity();
        assertEquals(LiveSearchActivity.class.getName(), intent.getComponent().getClassName());
        LiveSearchActivity search = Robolectric.buildActivity(LiveSearchActivity.class, intent).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("leader");
        search.findViewById(R.id.iv_search).performClick();
        // The lower-case "leader" must still find "Leadership Basics", so the search is expected
        // to match regardless of case.
        assertTrue(runUntil(() -> LiveTestSupport.shows(search, "Leadership Basics: Weekly Q&A")));
        assertFalse(LiveTestSupport.shows(search, "Writing Clear Emails (replay)"));
    }

    @Test
    public void createRefusesTimesOutsideItsRules() throws Exception {
        // No login here: checkDateRange is called directly with pairs of formatted times.
        LiveCreateActivity create = Robolectric.buildActivity(LiveCreateActivity.class).setup().get();
        long h = 3600_000L;
        // The date hint used as a start stands for a start that was never picked, and it is
        // refused.
        assertFalse(create.checkDateRange(create.getString(R.string.live_create_hint_select_date), at(h)));
        assertFalse(create.checkDateRange(at(60_000L), at(h)));                      // starts within 4 minutes
        assertFalse(create.checkDateRange(at(101 * 24 * h), at(101 * 24 * h + h)));  // more than 100 days ahead
        assertFalse(create.checkDateRange(at(2 * h), at(h)));                        // ends before it starts
        assertFalse(create.checkDateRange(at(h), at(h + 72 * h + 60_000L)));         // longer than 72 hours
        // Exactly 72 hours is accepted, while the earlier case one minute longer is refused, so
        // the limit includes 72 hours.
        assertTrue(create.checkDateRange(at(h), at(h + 72 * h)));
    }
}
