/*
 * Checks the interaction screen reached through KltRouteUtils.openInteractive against the local
 * server's seeded teams. Each test logs in, takes the intent the route queued on the application,
 * builds InteractiveHomeActivity from it and waits for the two listed teams. It then drives
 * InteractiveHomeFragment through its fields (teamList, pageNum and the view models) rather than
 * through taps. One test follows a round trip to a team's detail and a team creation, another
 * pushes a hand-built answer into the detail LiveData, and the last cuts the network before a
 * load-more.
 */
package com.huawei.android.klt.interactive;

import static com.huawei.android.klt.me.MeTestSupport.logIn;
import static com.huawei.android.klt.me.MeTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.interactive.R;
import com.huawei.android.klt.interactive.activity.InteractiveHomeActivity;
import com.huawei.android.klt.interactive.beans.IntearalInfoBean;
import com.huawei.android.klt.interactive.beans.TeamInfoBean;
import com.huawei.android.klt.interactive.fragement.InteractiveHomeFragment;
import com.huawei.android.klt.widget.route.KltRouteUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Job 35: the me entrance's route opens the interaction screen, which lists the user's study teams. */
@RunWith(LocalServerRunner.class)
public class InteractiveHomeTest {

    @Test
    public void interactionScreenListsTheUsersTeams() throws Exception {
        logIn();
        KltRouteUtils.openInteractive(RuntimeEnvironment.getApplication());
        // The route was opened from the application context, so its intent is queued on the
        // application's shadow, not on an activity's.
        Intent open = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InteractiveHomeActivity.class.getName(), open.getComponent().getClassName());
        // The controller is kept so the same activity can be paused and resumed later in the test.
        org.robolectric.android.controller.ActivityController<InteractiveHomeActivity> screen =
            Robolectric.buildActivity(InteractiveHomeActivity.class, open).setup();
        Activity teams = screen.get();
        LocalServerRunner.runUntil(() -> shows(teams, "Email Writing Circle") && shows(teams, "Sales Readers"));
        assertTrue(shows(teams, "Email Writing Circle"));
        assertTrue(shows(teams, "Sales Readers"));
        // a team the user is not in is not listed
        assertFalse(shows(teams, "Night Owls"));

        // back from a team's chat, the team is read again and stays listed
        InteractiveHomeFragment home = (InteractiveHomeFragment) screen.get().getSupportFragmentManager()
            .findFragmentById(R.id.layout_interactive_home);
        home.openTeamDetail((IntearalInfoBean) home.teamList.get(0));
        // Pausing then resuming the same controller stands for returning from the chat; runFor
        // then gives the reread time to arrive before the list is checked.
        screen.pause().resume();
        LocalServerRunner.runFor(2);
        assertTrue(shows(teams, "Email Writing Circle"));
        // A size of 2 shows the reread replaced the team where it was instead of adding it a
        // second time.
        assertEquals(2, home.teamList.size());

        // a new team is created on the server, which hands back its id
        home.teamViewModel.createTeam("", 0);
        // The wait needs both the success toast and the server's teams array reaching 4, which is
        // the sign that the create request was stored.
        LocalServerRunner.runUntil(() -> ShadowToast.getLatestToast() != null
            && shows(ShadowToast.getLatestToast().getView(),
                teams.getString(R.string.interactive_detail_my_team_create_team_success))
            && LocalServerRunner.server().store().array("teams").size() == 4);
        // The toast's view is searched for the app's own success string resource, so the check
        // follows the resource rather than fixed text.
        assertTrue(shows(ShadowToast.getLatestToast().getView(),
            teams.getString(R.string.interactive_detail_my_team_create_team_success)));
        assertEquals(4, LocalServerRunner.server().store().array("teams").size());
    }

    /** Back from a team that was deleted, an empty team list in the answer takes the team off the list. */
    @Test
    public void deletedTeamAnsweredWithAnEmptyListLeavesTheList() throws Exception {
        logIn();
        KltRouteUtils.openInteractive(RuntimeEnvironment.getApplication());
        Intent open = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        InteractiveHomeActivity teams = Robolectric.buildActivity(InteractiveHomeActivity.class, open).setup().get();
        LocalServerRunner.runUntil(() -> shows(teams, "Email Writing Circle") && shows(teams, "Sales Readers"));
        InteractiveHomeFragment home = (InteractiveHomeFragment) teams.getSupportFragmentManager()
            .findFragmentById(R.id.layout_interactive_home);
        // The count before the answer, and the first listed team, which plays the deleted one.
        int listed = home.teamList.size();
        IntearalInfoBean deleted = (IntearalInfoBean) home.teamList.get(0);
        home.openTeamDetail(deleted);

        // The answer is built by hand: an empty myTeamDtoList, with refreshData pointing at the
        // team that was opened.
        TeamInfoBean answer = new TeamInfoBean();
        answer.myTeamDtoList = new ArrayList<>();
        answer.refreshData = deleted;
        // setValue delivers to active observers at once on the main thread, so the list can be
        // checked straight after without waiting.
        home.interactiveViewModel.teamAndGoalDetailLiveData.setValue(answer);
        // One fewer: with the two seeded teams listed, one remains.
        assertEquals(listed - 1, home.teamList.size());
        assertFalse(home.teamList.contains(deleted));
    }

    /** A load-more while offline keeps the page number, so the next load-more asks for the page after the list's. */
    @Test
    public void loadMoreOfflineSkipsNoPage() throws Exception {
        logIn();
        KltRouteUtils.openInteractive(RuntimeEnvironment.getApplication());
        Intent open = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        InteractiveHomeActivity teams = Robolectric.buildActivity(InteractiveHomeActivity.class, open).setup().get();
        LocalServerRunner.runUntil(() -> shows(teams, "Email Writing Circle") && shows(teams, "Sales Readers"));
        InteractiveHomeFragment home = (InteractiveHomeFragment) teams.getSupportFragmentManager()
            .findFragmentById(R.id.layout_interactive_home);
        // After the first load the fragment stands on page 1.
        assertEquals(1, home.pageNum);

        // A null active network makes the app see the device as offline.
        Shadows.shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The offline load-more must leave pageNum at 1, so the next one online asks for page 2
        // instead of skipping to 3.
        home.loadNextPage();
        assertEquals(1, home.pageNum);
    }
}
