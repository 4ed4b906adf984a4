/*
 * Checks that the community-home route reaches the web view by way of a forwarding screen, with
 * the right page address. The test opens the route from a bare caller activity and takes the
 * intent it started. It then creates ComHomeAc from that intent, takes that screen's own forward,
 * and reads its url extra.
 */
package com.huawei.android.klt.knowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.knowledge.business.h5page.ComHomeAc;
import com.huawei.android.klt.widget.web.KltWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** Job 21: a community's home, opened by its route, is the community H5 page of the current school. */
@RunWith(LocalServerRunner.class)
public class CommunityJobTest {

    @Test
    public void communityHomeRouteOpensTheCommunityPage() throws Exception {
        // Log-in comes first because the expected url carries the school id s2001, which logIn
        // refuses to finish without.
        KcSession.logIn();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Route.getApi().open(caller, "ui://klt.knowledge/communityHome?communityIdKey=c4001");
        Intent home = Shadows.shadowOf(caller).getNextStartedActivity();
        assertEquals(ComHomeAc.class.getName(), home.getComponent().getClassName());
        // Only create() runs here, and the assertions below show that this is enough for ComHomeAc
        // to start the web view and finish itself.
        Activity forward = Robolectric.buildActivity(ComHomeAc.class, home).create().get();
        Intent web = Shadows.shadowOf(forward).getNextStartedActivity();
        assertEquals(KltWebViewActivity.class.getName(), web.getComponent().getClassName());
        String url = web.getStringExtra("url");
        assertTrue(url, url.startsWith(System.getProperty("klt.server")));
        assertTrue(url, url.endsWith("/ih5-discuss/communityH5Detail.html?communityId=c4001&schoolId=s2001&isupply=false"));
        assertTrue(forward.isFinishing());
    }
}
