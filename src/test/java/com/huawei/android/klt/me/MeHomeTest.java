package com.huawei.android.klt.me;

import static com.huawei.android.klt.me.MeTestSupport.hostTab;
import static com.huawei.android.klt.me.MeTestSupport.logIn;
import static com.huawei.android.klt.me.MeTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.me.space.activity.MeFollowAndFanListActivity;
import com.huawei.android.klt.widget.suggestions.SuggestionsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

/** Jobs 36, 38 and 45: the me tab shows the profile and space counts from the server; its counts open the follow and fan lists; its feedback goes as shown. */
@RunWith(LocalServerRunner.class)
public class MeHomeTest {

    @Test
    public void meTabShowsProfileAndOpensTheFollowList() throws Exception {
        logIn();
        Activity host = hostTab("ui://klt.me/mainFragment");
        // the profile, and the follow count that the follow list gets
        LocalServerRunner.runUntil(() -> shows(host, "Sales Training") && host.findViewById(R.id.tv_user_focus) != null
            && "1".contentEquals(((TextView) host.findViewById(R.id.tv_user_focus)).getText()));
        assertTrue(shows(host, "Lei"));
        assertTrue(shows(host, "Sales Training"));

        host.findViewById(R.id.view_user_focus).performClick();
        Intent list = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(MeFollowAndFanListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(1, list.getIntExtra("focusCount", -1));
        Activity follows = Robolectric.buildActivity(MeFollowAndFanListActivity.class, list).setup().get();
        assertTrue(LocalServerRunner.runUntil(() -> shows(follows, "Han Meimei")));

        // the fans count opens the same screen on its fans tab, which lists the fans, not the follows
        // past the click guard's 600 ms
        LocalServerRunner.runFor(0.7);
        host.findViewById(R.id.view_user_fans).performClick();
        Intent fansList = Shadows.shadowOf(host).getNextStartedActivity();
        Activity fans = Robolectric.buildActivity(MeFollowAndFanListActivity.class, fansList).setup().get();
        assertTrue(LocalServerRunner.runUntil(() -> shows(fans, "Wei Hua")));
    }

    @Test
    public void meTabHasItsPagesAgainWhenItsViewIsMadeAgain() throws Exception {
        logIn();
        FragmentActivity host = hostTab("ui://klt.me/mainFragment");
        MeHomeFragment me = (MeHomeFragment) host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        LocalServerRunner.runUntil(() -> shows(host, "Sales Training"));
        host.getSupportFragmentManager().beginTransaction().detach(me).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(me).commitNow();
        LocalServerRunner.runUntilSettled();
        assertEquals(2, me.binding.viewContent.getAdapter().getCount());
    }

    @Test
    public void theAvatarStandsWhole() throws Exception {
        logIn();
        Activity host = hostTab("ui://klt.me/mainFragment");
        LocalServerRunner.runUntil(() -> shows(host, "Sales Training"));
        // the head stands where MeInfoFragment's top margin puts it, inside its parent
        View head = host.findViewById(R.id.rl_head_icon);
        assertTrue(head.getHeight() > 0 && head.getBottom() <= ((View) head.getParent()).getHeight());
    }

    @Test
    @Config(qualifiers = "w400dp-h820dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theSchoolManagementTileShowsItsWholeLabel() throws Exception {
        logIn();
        Activity host = hostTab("ui://klt.me/mainFragment");
        assertTrue(LocalServerRunner.runUntil(() -> shows(host, "School management")));
        // the label's two lines stand whole in its tile: the grid does not cut the second one off
        ArrayList<View> found = new ArrayList<>();
        host.getWindow().getDecorView().findViewsWithText(found, "School management", View.FIND_VIEWS_WITH_TEXT);
        TextView label = (TextView) found.get(0);
        Rect seen = new Rect();
        assertTrue(label.getGlobalVisibleRect(seen));
        assertTrue(label.getLineCount() <= 2 && seen.height() == label.getHeight());
    }

    @Test
    public void feedbackIsSentAsItsPublicSwitchShows() throws Exception {
        logIn();
        SuggestionsActivity screen = Robolectric.buildActivity(SuggestionsActivity.class).setup().get();
        LocalServerRunner.runUntil(() -> shows(screen, "400-800-1234"));
        // the screen starts public, as the feedback would go; one tap makes it not public
        assertTrue(screen.binding.layoutDetail.switchSuggestPermission.isChecked());
        screen.binding.layoutDetail.switchSuggestPermission.performClick();
        screen.binding.layoutDetail.etSuggestSuggestion.setText("Please add a dark theme to the reader.");
        screen.binding.tvSuggestSubmit.performClick();
        assertTrue(LocalServerRunner.runUntil(() -> feedbacks().toString().contains("dark theme")));
        assertEquals("0", feedbacks().get(feedbacks().size() - 1).getAsJsonObject().get("allowContact").getAsString());
    }

    private static com.google.gson.JsonArray feedbacks() {
        return LocalServerRunner.server().store().array("feedbacks");
    }
}
