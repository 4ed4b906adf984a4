package com.huawei.android.klt.widget.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Base64;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.core.utility.activity.ActivityLifeUtils;
import com.huawei.android.klt.manage.SchoolEntryActivity;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.WidgetLogin;
import com.huawei.android.klt.widget.WidgetScreens;
import com.huawei.hms.ml.scan.HmsScan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

/** Job 56: the scanner (opened as the home tab's scan button does) hands a decoded link to the router, which opens the screen the link is for. */
@RunWith(LocalServerRunner.class)
public class ScanRouteTest {

    private static CaptureActivity openScanner() {
        Application app = RuntimeEnvironment.getApplication();
        // The scanner routes from the screen below it, which ActivityLifeUtils tracks. The app registers that
        // tracker once per process, on the first test's Application; this test's Application gets it here.
        ActivityLifeUtils.getInstance().activities.clear();
        app.registerActivityLifecycleCallbacks(ActivityLifeUtils.getInstance());
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        return Robolectric.buildActivity(CaptureActivity.class, new Intent(home, CaptureActivity.class)).setup().get();
    }

    private static Intent scan(CaptureActivity scanner, String text) throws Exception {
        CaptureFragment fragment = (CaptureFragment) scanner.getSupportFragmentManager().findFragmentById(R.id.fragment_scan);
        assertNotNull("the camera view is shown", fragment);
        fragment.onScanResult(new HmsScan[] {new HmsScan(text, "QR_CODE")});
        LocalServerRunner.runFor(2);
        return Shadows.shadowOf(scanner).getNextStartedActivity();
    }

    @Test
    public void scannedSchoolLinkOpensTheSchoolEntry() throws Exception {
        WidgetLogin.logIn();
        CaptureActivity scanner = openScanner();
        // a picture with no code in it is reported and the scanner stays
        scanner.onDecodeResult("");
        assertTrue(WidgetScreens.shows(ShadowToast.getLatestToast().getView(), scanner.getString(R.string.host_scan_qr_nothing)));
        assertFalse(scanner.isFinishing());
        String link = System.getProperty("klt.server") + "/joinCollegePage.htm?schoolId=s2001&inviteCode=7731";
        Intent next = scan(scanner, link);
        assertTrue(scanner.isFinishing());
        assertNotNull(next);
        assertEquals(SchoolEntryActivity.class.getName(), next.getComponent().getClassName());
        // the whole link travels Base64-encoded in the route's url parameter
        String url = next.getStringExtra("url");
        assertNotNull(String.valueOf(next.getExtras()), url);
        assertEquals(link, new String(Base64.decode(url, Base64.DEFAULT), StandardCharsets.UTF_8).trim());
    }
}
