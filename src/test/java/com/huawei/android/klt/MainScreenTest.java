package com.huawei.android.klt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.huawei.android.klt.login.StartTestSupport;
import com.huawei.android.klt.login.ui.LoginOperateActivity;
import com.huawei.android.klt.view.navigation.DefaultTabView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Job 7: the main screen after log-in; tapping each bottom tab shows that tab's screen. */
@RunWith(LocalServerRunner.class)
public class MainScreenTest {

    @Before
    public void useLocalServer() {
        StartTestSupport.useLocalServer();
    }

    static MainActivity openMain() throws Exception {
        Activity login = StartTestSupport.logIn();
        Intent operate = Shadows.shadowOf(login).getNextStartedActivity();
        Intent last = StartTestSupport.lastStarted();
        Activity next = Robolectric.buildActivity(LoginOperateActivity.class, operate).setup().get();
        StartTestSupport.startsAfter(last);
        // the school's set-up after the log-in (its tabs among it) goes on after the main screen's start; nothing
        // on screen marks its end, so the app runs until it has no call left at the server
        LocalServerRunner.runUntilSettled();
        Intent main = Shadows.shadowOf(next).getNextStartedActivity();
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        LocalServerRunner.runUntil(() -> home.navigationManager.getCurrentFragment() != null);
        return home;
    }

    @Test
    public void eachTabShowsItsScreen() throws Exception {
        MainActivity main = openMain();
        List<DefaultTabView> tabs = new ArrayList<>();
        collect(main.getWindow().getDecorView(), tabs);
        Map<String, String> shown = new HashMap<>();
        assertEquals(5, tabs.size());
        for (DefaultTabView tab : tabs) {
            tab.performClick();
            LocalServerRunner.runUntil(() -> main.navigationManager.getCurrentFragment() != null);
            Fragment fragment = main.navigationManager.getCurrentFragment();
            shown.put(main.navigationManager.getSelectedBean().getTabModule(),
                fragment == null ? null : fragment.getClass().getSimpleName());
        }
        assertEquals("MainFragment", shown.get("home"));
        assertEquals("KnowledgeMainFrg", shown.get("knowledge"));
        // the sample user has the AI assistant: its tab stands where interaction would (it opens the panel, no screen)
        assertFalse(shown.containsKey("interaction"));
        assertEquals("CenterMainFragment", shown.get("center"));
        assertEquals("MeHomeFragment", shown.get("me"));
    }

    /** Job 13: the AI tab takes its title from the school's AI logo settings (the server's AI model status). */
    @Test
    public void aiTabTakesTheSchoolsTitle() throws Exception {
        MainActivity main = openMain();
        List<DefaultTabView> tabs = new ArrayList<>();
        collect(main.getWindow().getDecorView(), tabs);
        List<String> titles = new ArrayList<>();
        for (DefaultTabView tab : tabs) {
            collectTexts(tab, titles);
        }
        assertTrue(titles.toString(), titles.contains("Study helper"));
    }

    private static void collectTexts(View view, List<String> into) {
        if (view instanceof android.widget.TextView) {
            into.add(((android.widget.TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    private static void collect(View view, List<DefaultTabView> into) {
        if (view instanceof DefaultTabView) {
            into.add((DefaultTabView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }
}
