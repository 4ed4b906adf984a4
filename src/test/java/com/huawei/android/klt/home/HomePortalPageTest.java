package com.huawei.android.klt.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.home.index.ui.home.activity.HomePortalPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** Job 8: a portal page opened by id (as MainFragment does for a page that is no tab) shows its cards. */
@RunWith(LocalServerRunner.class)
public class HomePortalPageTest {

    @Test
    public void portalPageShowsItsCards() throws Exception {
        Activity from = HomeTestSupport.logIn();
        HomePortalPageActivity.start(from, "p-skills", "s2001");
        Intent started = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(HomePortalPageActivity.class.getName(), started.getComponent().getClassName());

        Activity page = Robolectric.buildActivity(HomePortalPageActivity.class, started).setup().get();
        LocalServerRunner.runFor(4);
        View root = page.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        assertTrue(HomeTestSupport.texts(page.getWindow().getDecorView()), HomeTestSupport.shows(page, "Knowledge picks"));
        assertTrue(HomeTestSupport.shows(page, "Five habits of fast learners"));
    }
}
