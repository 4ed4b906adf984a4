package com.huawei.android.klt.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.center.bean.course.CourseResponseData;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.knowledge.KcSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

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
    public void draggingTheTabUpMovesTheCardsAwaySoMyCoursesShow() throws Exception {
        KcSession.logIn();
        Fragment tab = (Fragment) Route.getApi().navigate(RuntimeEnvironment.getApplication(),
            "ui://klt.center/mainFragment");
        Activity host = KcSession.host(tab);
        LocalServerRunner.runUntil(() -> KcSession.shows(host, "Writing Clear Emails") && KcSession.shows(host, "Ongoing 1"));
        View window = host.getWindow().getDecorView();
        float x = window.getWidth() / 2f;
        for (int i = 0; i < 3; i++) {
            // the user's finger drags up from the middle of the screen
            long t = SystemClock.uptimeMillis();
            float y = window.getHeight() / 2f;
            window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            for (int step = 1; step <= 10; step++) {
                window.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 20, MotionEvent.ACTION_MOVE, x, y - step * 40, 0));
            }
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, y - 400, 0));
        }
        // the first course of the shown list lies within the window
        View course = ((ViewGroup) window.findViewById(R.id.study_list)).getChildAt(0);
        int[] at = new int[2];
        BooleanSupplier shown = () -> {
            course.getLocationInWindow(at);
            return at[1] >= 0 && at[1] + course.getHeight() <= window.getHeight();
        };
        LocalServerRunner.runUntil(shown);
        assertTrue(at[1] + " + " + course.getHeight() + " in " + window.getHeight(), shown.getAsBoolean());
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
