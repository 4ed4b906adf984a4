package com.huawei.android.klt.home;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.MainActivity;
import com.huawei.android.klt.home.index.ui.home.fragment.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Job 11: pulling the home tab down to its second level opens the study room with the user's open tasks. */
@RunWith(LocalServerRunner.class)
public class StudyRoomTest {

    private static MainFragment find(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof MainFragment) {
                return (MainFragment) f;
            }
            MainFragment inner = f.isAdded() ? find(f.getChildFragmentManager()) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    @Test
    public void studyRoomListsTheOpenTasksOnly() throws Exception {
        Activity from = HomeTestSupport.logIn();
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(from, MainActivity.class))
            .setup().get();
        LocalServerRunner.runUntil(() -> find(main.getSupportFragmentManager()) != null
            && find(main.getSupportFragmentManager()).studyRoomFragment != null);
        MainFragment home = find(main.getSupportFragmentManager());
        assertNotNull(home);
        assertNotNull(home.studyRoomFragment);

        // the two-level header opened: once its animation ends the study room reloads
        home.onTwoLevelOpenAction();
        home.studyRoomFragment.refreshData();
        View room = home.studyRoomFragment.getView();
        LocalServerRunner.runUntil(() -> HomeTestSupport.shows(room, "1/2") && HomeTestSupport.shows(room, "25%"));
        // two open tasks (the finished one is left out): the card counter reads 1/2, the first card's rate 25%
        assertTrue(HomeTestSupport.texts(room), HomeTestSupport.shows(room, "1/2"));
        assertTrue(HomeTestSupport.shows(room, "25%"));
    }
}
