package com.huawei.android.klt.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.center.bean.course.CourseResponseData;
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
        Fragment tab = (Fragment) Route.getApi().navigate(RuntimeEnvironment.getApplication(),
            "ui://klt.center/mainFragment");
        Activity host = KcSession.host(tab);
        LocalServerRunner.runUntil(() -> KcSession.shows(host, "Finish the onboarding map") && KcSession.shows(host, "Ongoing 1")
            && KcSession.shows(host, "All 2")
            && KcSession.texts(host.getWindow().getDecorView()).contains("[1][Assigned][1][Unfinished][0][Due soon]"));
        String texts = KcSession.texts(host.getWindow().getDecorView());
        // the task card: the seeded task and its counts
        assertTrue(texts, KcSession.shows(host, "Finish the onboarding map"));
        assertTrue(texts, texts.contains("[1][Assigned][1][Unfinished][0][Due soon]"));
        // my courses: two in all, one ongoing, one finished
        assertTrue(texts, KcSession.shows(host, "All 2"));
        assertTrue(texts, KcSession.shows(host, "Ongoing 1"));
    }

    @Test
    public void courseListHasMoreWhileTheCountExceedsThePagesShown() {
        CourseResponseData d = new CourseResponseData();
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
