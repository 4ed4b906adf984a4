/*
 * Logs in, opens the Me tab in a host, opens the fans list from its fans count and follows one
 * fan. The row helper finds a fan's row by walking the view tree for the tvName TextView with that
 * text and taking its parent. This lets the test read and tap that row's follow button. Each wait
 * calls row again on every check, so a row rebuilt after the server answers is found afresh.
 */
package com.huawei.android.klt.me;

import static com.huawei.android.klt.me.MeTestSupport.hostTab;
import static com.huawei.android.klt.me.MeTestSupport.logIn;
import static com.huawei.android.klt.me.MeTestSupport.shows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.me.space.activity.MeFollowAndFanListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** Job 38: following a fan from the Me tab's fans list; the button then reads the relation the server answers. */
@RunWith(LocalServerRunner.class)
public class MeFanListTest {

    /** The list row whose name is name. */
    private static View row(View view, String name) {
        // The match is on the name view itself, and its parent is taken as the row, so btn_follow
        // has to be a descendant of that parent.
        if (view instanceof TextView && view.getId() == R.id.tvName && name.contentEquals(((TextView) view).getText())) {
            return (View) view.getParent();
        }
        // The instanceof test sits in the loop condition, so a leaf view that is not the name ends
        // at once with null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = row(((ViewGroup) view).getChildAt(i), name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void followedFanKeepsTheLabel() throws Exception {
        logIn();
        Activity host = hostTab("ui://klt.me/mainFragment");
        LocalServerRunner.runUntil(() -> shows(host, "Sales Training"));
        host.findViewById(R.id.view_user_fans).performClick();
        Activity fans = Robolectric.buildActivity(MeFollowAndFanListActivity.class,
            Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        View decor = fans.getWindow().getDecorView();
        // a fan whom the user does not follow
        assertTrue(LocalServerRunner.runUntil(() -> row(decor, "Wei Hua") != null
            && shows(row(decor, "Wei Hua"), fans.getString(R.string.me_focus))));
        row(decor, "Wei Hua").findViewById(R.id.btn_follow).performClick();
        assertTrue(LocalServerRunner.runUntil(() -> shows(row(decor, "Wei Hua"), fans.getString(R.string.me_focused))));
    }
}
