/*
 * Drives a deep link carrying tenantId=s2001 through the splash screen into TransferActivity and
 * from there into LoginActivity. At each hop it checks the target class and that the tenant
 * travels on as the "id" extra. Each screen is built with Robolectric from the intent the previous
 * screen started, between a StartTestSupport.lastStarted call and a startsAfter call, and what it
 * launched is read through its shadow's getNextStartedActivity.
 */
package com.huawei.android.klt.login;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.login.ui.LoginActivity;
import com.huawei.android.klt.login.ui.TransferActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** Job 5: a link with a tenantId goes through TransferActivity to the school's log-in. */
@RunWith(LocalServerRunner.class)
public class TransferTest {

    @Before
    public void useLocalServer() {
        StartTestSupport.useLocalServer();
    }

    @Test
    public void tenantLinkLeadsToTheSchoolsLogin() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("klt://app.example/open?tenantId=s2001"));
        Intent last = StartTestSupport.lastStarted();
        // setup() runs create through resume, so the splash screen has already started its next
        // screen before the shadow is asked for it.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        StartTestSupport.startsAfter(last);
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(TransferActivity.class.getName(), next.getComponent().getClassName());
        // The tenantId query parameter reaches the transfer screen under the extra name "id", not
        // under its own name.
        assertEquals("s2001", next.getStringExtra("id"));
        last = StartTestSupport.lastStarted();
        // The transfer screen is built from the very intent the splash started, so it sees the
        // same extras a real launch would.
        Activity transfer = Robolectric.buildActivity(TransferActivity.class, next).setup().get();
        StartTestSupport.startsAfter(last);
        Intent login = Shadows.shadowOf(transfer).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("s2001", login.getStringExtra("id"));
    }
}
