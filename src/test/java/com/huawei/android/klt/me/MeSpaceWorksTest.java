package com.huawei.android.klt.me;

import static com.huawei.android.klt.me.MeTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.me.space.activity.MeSpaceActivity;
import com.huawei.android.klt.school.SchoolLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Me -> my space: the Works tab lists the user's own article from the server once the school membership is known, and its Videos tab the user's series. */
@RunWith(LocalServerRunner.class)
public class MeSpaceWorksTest {

    @Test
    public void worksTabListsOwnArticle() throws Exception {
        // a member of the school, whose space shows the works
        SchoolLogin.login();
        Route.getApi().navigate(RuntimeEnvironment.getApplication(), "ui://klt.me/MeSpaceActivity");
        Intent open = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity space = Robolectric.buildActivity(MeSpaceActivity.class, open).setup().get();
        // the seed's user wrote a3001
        assertTrue(LocalServerRunner.runUntil(() -> shows(space, "How to write a clear summary")));
    }

    @Test
    public void videosTabListsMySeries() throws Exception {
        SchoolLogin.login();
        Route.getApi().navigate(RuntimeEnvironment.getApplication(), "ui://klt.me/MeSpaceActivity");
        Intent open = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity space = Robolectric.buildActivity(MeSpaceActivity.class, open).setup().get();
        // the seed's user has two video series
        assertTrue(LocalServerRunner.runUntil(() -> shows(space, "Office Basics") && shows(space, "Presenting Well")));
        // my videos are listed, so the tab's empty note stays away
        LocalServerRunner.runUntilSettled();
        assertFalse(shows(space, "No works yet"));
    }

    @Test
    public void examsTabShowsEachExamsQuestionCount() throws Exception {
        SchoolLogin.login();
        Route.getApi().navigate(RuntimeEnvironment.getApplication(), "ui://klt.me/MeSpaceActivity");
        Intent open = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity space = Robolectric.buildActivity(MeSpaceActivity.class, open).setup().get();
        // the seed's exam 5002 (20 questions) is the user's finished exam
        assertTrue(LocalServerRunner.runUntil(() -> row(space.getWindow().getDecorView(), "Sales Basics Test") != null));
        TextView count = row(space.getWindow().getDecorView(), "Sales Basics Test").findViewById(R.id.tv_see_nums);
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals("20", count.getText().toString());
    }

    /** The works list row that shows the title. */
    private static View row(View view, String title) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                if (view.getId() == R.id.rcv_works && shows(child, title)) {
                    return child;
                }
                View found = row(child, title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
