package com.huawei.android.klt.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.center.bean.course.CourseResponseData;
import com.huawei.android.klt.center.widget.StudyTabItemView;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.knowledge.KcSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;


/** Job 31: the center tab (my study center) against the local server. */
@RunWith(LocalServerRunner.class)
public class CenterTabTest {

    @After
    public void closeTab() {
        KcSession.close();
    }

    @Test
    public void centerTabShowsMyTasksAndMyCourseCounts() throws Exception {
        KcSession.logIn();
        // The router returns the fragment for the URI; the cast fails if it returns anything else.
        Fragment tab = (Fragment) Route.getApi().navigate(RuntimeEnvironment.getApplication(),
            "ui://klt.center/mainFragment");
        Activity host = KcSession.host(tab);
        LocalServerRunner.runUntil(() -> KcSession.shows(host, "Finish the onboarding map") && KcSession.shows(host, "Ongoing 1")
            && KcSession.shows(host, "All 2")
            && KcSession.texts(host.getWindow().getDecorView()).contains("[2][Assigned][2][Unfinished][0][Due soon]"));
        String texts = KcSession.texts(host.getWindow().getDecorView());
        // the task card: the seeded tasks and their counts
        assertTrue(texts, KcSession.shows(host, "Finish the onboarding map"));
        assertTrue(texts, texts.contains("[2][Assigned][2][Unfinished][0][Due soon]"));
        // my courses: two in all, one ongoing, one finished
        assertTrue(texts, KcSession.shows(host, "All 2"));
        assertTrue(texts, KcSession.shows(host, "Ongoing 1"));
    }

    @Test
    public void theCardsAboveMyCoursesScrollAway() throws Exception {
        KcSession.logIn();
        Fragment tab = (Fragment) Route.getApi().navigate(RuntimeEnvironment.getApplication(),
            "ui://klt.center/mainFragment");
        Activity host = KcSession.host(tab);
        LocalServerRunner.runUntil(() -> KcSession.shows(host, "Writing Clear Emails") && KcSession.shows(host, "Ongoing 1"));
        // a scroll takes away all that stands above the tab row (title, task card, notice card), so the list gets the room
        AppBarLayout bar = host.findViewById(R.id.appbar_layout);
        View tabRow = host.findViewById(R.id.rl_tab);
        // A top above zero shows that something stands above the tab row. An equal scroll range
        // means the app bar scrolls exactly that far, which leaves the tab row at the top.
        assertTrue(tabRow.getTop() > 0);
        assertEquals(tabRow.getTop(), bar.getTotalScrollRange());
    }

    @Test
    public void theFourStatusTabsShareTheRow() throws Exception {
        KcSession.logIn();
        Fragment tab = (Fragment) Route.getApi().navigate(RuntimeEnvironment.getApplication(),
            "ui://klt.center/mainFragment");
        Activity host = KcSession.host(tab);
        LocalServerRunner.runUntil(() -> KcSession.shows(host, "Ended 0"));
        // All, Ongoing, Finished and Ended of my courses each get room in their row, so each can be tapped
        View ongoing = null;
        // Breadth-first walk of the whole view tree from the decor view, looking for the
        // StudyTabItemView that shows Ongoing 1. A matching view's children are not queued, and if
        // several match, the last one found wins.
        java.util.ArrayDeque<View> left = new java.util.ArrayDeque<>(java.util.List.of(host.getWindow().getDecorView()));
        while (!left.isEmpty()) {
            View v = left.pop();
            if (v instanceof StudyTabItemView && KcSession.shows(v, "Ongoing 1")) {
                ongoing = v;
            } else if (v instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                    left.add(((android.view.ViewGroup) v).getChildAt(i));
                }
            }
        }
        android.view.ViewGroup row = (android.view.ViewGroup) ongoing.getParent();
        assertEquals(4, row.getChildCount());
        for (int i = 0; i < 4; i++) {
            View t = row.getChildAt(i);
            // Each tab has a positive width and ends within the row, so no tab is squeezed to
            // nothing or pushed past the row's right edge.
            assertTrue(KcSession.texts(t), t.getWidth() > 0 && t.getRight() <= row.getWidth());
        }
    }

    @Test
    public void courseListHasMoreWhileTheCountExceedsThePagesShown() {
        CourseResponseData d = new CourseResponseData();
        // With 25 items and 10 per page, pages 1 to 2 cover 20 items, so more remain; page 3
        // covers 30, so nothing remains. With 30 items page 3 covers exactly 30, and again nothing
        // remains.
        d.count = 25;
        d.pageSize = 10;
        d.pageNum = 2;
        assertTrue(d.hasMoreData());
        d.pageNum = 3;
        assertFalse(d.hasMoreData());
        d.count = 30;
        assertEquals(false, d.hasMoreData());
    }
}
