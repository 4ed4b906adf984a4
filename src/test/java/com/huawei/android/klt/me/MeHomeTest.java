package com.huawei.android.klt.me;

import static com.huawei.android.klt.me.MeTestSupport.hostTab;
import static com.huawei.android.klt.me.MeTestSupport.logIn;
import static com.huawei.android.klt.me.MeTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.me.space.activity.MeFollowAndFanListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** Jobs 36 and 38: the me tab shows the profile and space counts from the server; its counts open the follow and fan lists. */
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
}
