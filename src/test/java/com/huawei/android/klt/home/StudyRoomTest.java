package com.huawei.android.klt.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.MainActivity;
import com.huawei.android.klt.home.index.ui.home.fragment.MainFragment;
import com.huawei.android.klt.login.StartTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkCapabilities;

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

    private FragmentActivity main;

    /** Logs in, opens the main screen and its study room, and waits for the room's tasks. */
    private View openStudyRoom() throws Exception {
        Activity from = HomeTestSupport.logIn();
        main = Robolectric.buildActivity(MainActivity.class, new Intent(from, MainActivity.class))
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
        return room;
    }

    @Test
    public void studyRoomListsTheOpenTasksOnly() throws Exception {
        View room = openStudyRoom();
        // two open tasks (the finished one is left out): the card counter reads 1/2, the first card's rate 25%
        assertTrue(HomeTestSupport.texts(room), HomeTestSupport.shows(room, "1/2"));
        assertTrue(HomeTestSupport.shows(room, "25%"));
    }

    /** The first task's "team study" asks whether the user has a team for its course: the seeded one opens the team list. */
    @Test
    public void teamStudyOpensTheCoursesTeamList() throws Exception {
        RecyclerView list = openStudyRoom().findViewById(R.id.recycler_task);
        // the first task's card, as the list binds it (the room's open animation does not end under Robolectric)
        RecyclerView.ViewHolder card = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(card, 0);
        // the device is online (the tap checks for a validated network first)
        ConnectivityManager cm = main.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        StartTestSupport.pause();
        card.itemView.findViewById(R.id.tv_team).performClick();
        LocalServerRunner.runUntil(() -> main.getSupportFragmentManager().findFragmentByTag("webDialog") != null);
        Fragment web = main.getSupportFragmentManager().findFragmentByTag("webDialog");
        assertNotNull(web);
        String url = web.getArguments().getString("url");
        assertTrue(url, url.contains("teamListPage?id=course-101&type=course"));
    }

    /** The first task is a course: its right button (resume learning) opens that course. */
    @Test
    public void courseTasksButtonOpensTheCourse() throws Exception {
        RecyclerView list = openStudyRoom().findViewById(R.id.recycler_task);
        RecyclerView.ViewHolder card = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(card, 0);
        StartTestSupport.pause();
        Intent last = StartTestSupport.lastStarted();
        card.itemView.findViewById(R.id.tv_right_btn).performClick();
        assertTrue(StartTestSupport.startsAfter(last));
        assertEquals("course-101", StartTestSupport.lastStarted().getStringExtra("courseId"));
    }
}
