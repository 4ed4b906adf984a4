/*
 * Calls Utils.jumpFromSplashDefault on a bare Activity that carries a deep link and reads the
 * intent it starts: which screen is chosen, and with which extras. The class uses the plain
 * Robolectric runner, and each test first resets the app's start, clears the cached log-in and
 * marks the guide as seen, so no earlier test's state changes the choice. A last test runs the
 * brochure screen through a trip to the background during its countdown.
 */
package com.huawei.android.klt.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.huawei.android.klt.MainActivity;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.login.bean.LoginConfigBean;
import com.huawei.android.klt.core.login.bean.SchoolBean;
import com.huawei.android.klt.login.ui.FreeLoginActivity;
import com.huawei.android.klt.login.ui.TransferActivity;
import com.huawei.android.klt.manage.ui.BrochureActivity;
import com.huawei.android.klt.school.ui.PublicSchoolListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The rules behind the splash's next screen (Utils.jumpFromSplash with a deep link): which screen, with what. */
@RunWith(RobolectricTestRunner.class)
public class SplashJumpRulesTest {

    @Before
    public void freshStart() {
        // The same reset as in the server tests, so that HTTP clients, event bus and start
        // settings from earlier tests do not carry in.
        StartTestSupport.useLocalServer();
        // a new process holds no log-in; an earlier test's stays in the log-in's memory cache
        com.huawei.android.klt.core.login.LoginManager.getInstance().clearCache();
        // With the guide seen, the splash's choice depends only on the link, the school and the
        // log-in.
        LoginHelper.setUserFirstGuide(false);
    }

    private static Intent jump(String link) {
        // A null link gives an ACTION_VIEW intent with no data at all, not an empty URI.
        Intent intent = new Intent(Intent.ACTION_VIEW, link == null ? null : Uri.parse(link));
        // Only create() runs; the jump needs nothing but an activity and its intent.
        Activity splash = Robolectric.buildActivity(Activity.class, intent).create().get();
        Utils.jumpFromSplashDefault(splash);
        return Shadows.shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void deepLinkParameters() {
        // "undefined" is no code; tenant_id stands in for a missing tenantId
        Intent next = jump("klt://app.example/open?codeToken=undefined&tenant_id=s9");
        assertEquals(TransferActivity.class.getName(), next.getComponent().getClassName());
        // The value of tenant_id ends up as the "id" extra of TransferActivity.
        assertEquals("s9", next.getStringExtra("id"));

        // a code wins over a tenant switch
        next = jump("klt://app.example/open?codeToken=c1&tenantId=s9");
        assertEquals(FreeLoginActivity.class.getName(), next.getComponent().getClassName());
        // When codeToken holds a real code, the code goes to the free log-in screen and tenantId
        // is passed over.
        assertEquals("c1", next.getStringExtra("code"));

        // no link, no school, guide seen: the public school list
        next = jump(null);
        assertEquals(PublicSchoolListActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void linkToTheSelectedSchoolStaysOnTheMainScreen() {
        SchoolBean school = new SchoolBean();
        school.id = "s2001";
        // Only the id is saved, which is enough to mark s2001 as the selected school.
        SchoolManager.getInstance().saveSchoolInfo(school);
        Intent next = jump("klt://app.example/open?tenantId=s2001");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // No "id" extra is passed, because the link names the school that is already selected.
        assertNull(next.getStringExtra("id"));
    }

    @Test
    public void brochureLeftAndReopenedStillCountsDownToTheNextScreen() {
        LoginConfigBean.DataBean.AppBean app = new LoginConfigBean.DataBean.AppBean();
        // Both language variants point to the same local file, so the result does not depend on
        // the locale.
        app.leafletUrlCn = app.leafletUrlEn = "file:///leaflet.png";
        LoginConfigBean config = new LoginConfigBean();
        config.data = new LoginConfigBean.DataBean();
        config.data.app = java.util.Collections.singletonList(app);
        Intent intent = new Intent().putExtra("extra_brochure_data", config);
        ActivityController<BrochureActivity> brochure = Robolectric.buildActivity(BrochureActivity.class, intent).setup();
        // One second of the countdown passes on the main looper before the screen goes to the
        // background.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // sent to the background during the countdown, then back
        brochure.pause().stop().restart().start().resume();
        // Four more seconds, making five in all; by then the screen must have finished and started
        // the public school list, even after the pause and resume.
        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(brochure.get().isFinishing());
        assertEquals(PublicSchoolListActivity.class.getName(),
            Shadows.shadowOf(brochure.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
