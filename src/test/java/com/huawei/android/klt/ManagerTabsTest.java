/*
 * Checks that a member flagged as report manager in the local server's store gets a two-tab
 * manager navigation and can switch back to the learner's five tabs. The test sets the flag on the
 * stored membership before opening the main screen, so the log-in reads it. It then taps each
 * visible tab in the navigation view, waits for that tab's fragment, and checks both the fragment
 * class and the selected tab module. The flag is removed in a finally block, so the membership is
 * left as it was found whether the test passes or fails.
 */
package com.huawei.android.klt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.huawei.android.klt.login.StartTestSupport;
import com.huawei.android.klt.view.TabHelper;
import com.huawei.android.klt.view.navigation.DefaultTabView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 7: the manager tabs. A member whom the server reports as the school's report manager (the membership's
 * "reportManager" in the store) gets the manager navigation after log-in: Workbench (manager_home) and Me
 * (manager_me); switching to the trainee side there brings back the learner's tabs.
 */
@RunWith(LocalServerRunner.class)
public class ManagerTabsTest {

    @Before
    public void useLocalServer() {
        StartTestSupport.useLocalServer();
    }

    private static List<DefaultTabView> tabs(MainActivity main) {
        List<DefaultTabView> tabs = new ArrayList<>();
        // Only the navigation view is walked, not the whole window, so tab views elsewhere on
        // screen are not counted.
        collect((View) main.navigationManager.navigation, tabs);
        return tabs;
    }

    private static void collect(View view, List<DefaultTabView> into) {
        // Only tabs shown on screen are counted; a tab view that is present but hidden is skipped,
        // so the sizes 2 and 5 reflect what the user sees.
        if (view instanceof DefaultTabView && view.isShown()) {
            into.add((DefaultTabView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    private static String shownFragment(MainActivity main) {
        Fragment fragment = main.navigationManager.getCurrentFragment();
        return fragment == null ? null : fragment.getClass().getSimpleName();
    }

    @Test
    public void reportManagerGetsTheManagerTabsAndCanSwitchBack() throws Exception {
        JsonObject membership = LocalServerRunner.server().store().membership("1001", "s2001");
        membership.addProperty("reportManager", true);
        try {
            MainActivity main = MainScreenTest.openMain();
            // The result of this wait is not asserted; the size check below catches a timeout.
            LocalServerRunner.runUntil(() -> tabs(main).size() == 2);
            List<DefaultTabView> tabs = tabs(main);
            assertEquals(2, tabs.size());
            tabs.get(0).performClick();
            // The fragment swap after a click is awaited rather than assumed to be immediate.
            LocalServerRunner.runUntil(() -> "MainWebFragment".equals(shownFragment(main)));
            assertEquals("manager_home", main.navigationManager.getSelectedBean().getTabModule());
            assertEquals("MainWebFragment", shownFragment(main));
            tabs.get(1).performClick();
            LocalServerRunner.runUntil(() -> "MeManagerFragment".equals(shownFragment(main)));
            assertEquals("manager_me", main.navigationManager.getSelectedBean().getTabModule());
            assertEquals("MeManagerFragment", shownFragment(main));

            // "switch to trainee" on the manager's me tab: the learner's five tabs again
            View switchBack = main.navigationManager.getCurrentFragment().getView()
                .findViewById(com.huawei.android.klt.me.R.id.tv_switch_trainee);
            StartTestSupport.pause();
            assertTrue(switchBack.performClick());
            // The tab count alone is not enough: the wait also needs TabHelper to have finished
            // loading and a fragment to be current.
            assertTrue(LocalServerRunner.runUntil(() -> tabs(main).size() == 5 && !TabHelper.isLoadingData()
                && main.navigationManager.getCurrentFragment() != null));
        } finally {
            membership.remove("reportManager");
        }
    }
}
