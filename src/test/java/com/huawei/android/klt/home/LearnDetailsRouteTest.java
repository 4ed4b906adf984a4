/*
 * Builds a link whose url parameter is the Base64 of a ui route, passes it to
 * RouteUtils.openLearningCircleDetail, and checks that the started intent targets
 * LearnDetailsActivity and that the opened page took the circle id and built its url from the
 * klt.server property and the route's parameters.
 */
package com.huawei.android.klt.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.core.route.RouteUtils;
import com.huawei.android.klt.home.index.ui.home.LearnDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.nio.charset.StandardCharsets;

/** Job 12: a learning-circle link becomes ui://klt.home/learnDetailsActivity and opens the entry's page. */
@RunWith(LocalServerRunner.class)
public class LearnDetailsRouteTest {

    @Test
    public void learningCircleLinkOpensTheEntryPage() throws Exception {
        Activity from = HomeTestSupport.logIn();
        String route = "ui://klt.learningCircle/detail?circleId=circle-7&tenantId=s2001";
        // NO_WRAP keeps the encoding on one line, with no line breaks inside the query value.
        String link = "klt://app.example/open?url="
            + Base64.encodeToString(route.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);

        RouteUtils.openLearningCircleDetail(from, link);

        Intent started = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(LearnDetailsActivity.class.getName(), started.getComponent().getClassName());
        LearnDetailsActivity page = Robolectric.buildActivity(LearnDetailsActivity.class, started).setup().get();
        assertEquals("circle-7", page.circleId);
        // startsWith lets the page add more parameters after the ones taken from the route.
        assertTrue(page.url, page.url.startsWith(System.getProperty("klt.server")
            + "/ih5-discuss/learningCircle.html?circleId=circle-7&tenantId=s2001"));
    }
}
