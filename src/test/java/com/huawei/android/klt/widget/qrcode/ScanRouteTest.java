package com.huawei.android.klt.widget.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.core.utility.activity.ActivityLifeUtils;
import com.huawei.android.klt.manage.SchoolEntryActivity;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.WidgetLogin;
import com.huawei.android.klt.widget.WidgetScreens;
import com.huawei.android.klt.widget.imagepicker.model.ImageMediaItem;
import com.huawei.android.klt.widget.imagepicker.model.MediaItem;
import com.huawei.hms.ml.scan.HmsScan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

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
        LocalServerRunner.runUntil(() -> scanner.isFinishing() && Shadows.shadowOf(scanner).peekNextStartedActivity() != null);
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

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void albumButtonScansAQrPicture() throws Exception {
        WidgetLogin.logIn();
        CaptureActivity scanner = openScanner();
        // the title bar's album button opens the picker for one picture
        ArrayList<View> found = new ArrayList<>();
        scanner.findViewById(R.id.title_bar).findViewsWithText(found, scanner.getString(R.string.host_album),
            View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        found.get(0).performClick();
        assertNotNull(Shadows.shadowOf(scanner).getNextStartedActivityForResult());

        // the picture chosen holds the QR code of a school link
        String link = System.getProperty("klt.server") + "/joinCollegePage.htm?schoolId=s2001&inviteCode=7731";
        com.google.zxing.common.BitMatrix code = new com.google.zxing.qrcode.QRCodeWriter().encode(link,
            com.google.zxing.BarcodeFormat.QR_CODE, 300, 300);
        Bitmap picture = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                picture.setPixel(x, y, code.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        File file = new File(scanner.getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<MediaItem> picked = new ArrayList<>();
        picked.add(new ImageMediaItem("1", file.getAbsolutePath(), file.length(), "image/png"));
        scanner.onActivityResult(65110, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("selectedResult", picked));
        // a first step with the looper clock moving, as the loop here had: idled at once, the picker comes first
        LocalServerRunner.runFor(0.2);
        Intent[] next = {null};
        // the picker's own start (above) may still stand in the queue of started screens: it is not the scan's answer
        LocalServerRunner.runUntil(() -> (next[0] = Shadows.shadowOf(scanner).getNextStartedActivity()) != null
            && !String.valueOf(next[0].getComponent()).contains("ImagePickerActivity"));
        assertNotNull(next[0]);
        assertEquals(SchoolEntryActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
