package com.huawei.android.klt.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.R;
import com.huawei.android.klt.login.ui.ScanLoginActivity;
import com.huawei.android.klt.login.ui.ScanLoginStatusActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Job 4: approve a PC log-in whose QR code the user scanned (SchoolEntryActivity hands on the sessionId). */
@RunWith(LocalServerRunner.class)
public class ScanLoginTest {

    @Before
    public void useLocalServer() {
        StartTestSupport.useLocalServer();
    }

    private static Activity scan(String sessionId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanLoginActivity.class);
        intent.putExtra("sessionId", sessionId);
        ScanLoginActivity scan = Robolectric.buildActivity(ScanLoginActivity.class, intent).setup().get();
        // the server's check of the session
        LocalServerRunner.runUntil(() -> scan.viewModel.scanLoginDataLive.getValue() != null);
        return scan;
    }

    @Test
    public void scannedSessionIsConfirmedAndCannotBeUsedAgain() throws Exception {
        StartTestSupport.logIn();
        Activity scan = scan("qr-session-1");
        assertFalse(scan.isFinishing());
        scan.findViewById(R.id.tv_allow_login).performClick();
        // the server accepted the approval (a refusal would leave the page open with a toast)
        assertTrue(LocalServerRunner.runUntil(scan::isFinishing));

        // the same code again: the server refuses it and the status page tells so
        Activity again = scan("qr-session-1");
        assertEquals(ScanLoginStatusActivity.class.getName(),
            Shadows.shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
