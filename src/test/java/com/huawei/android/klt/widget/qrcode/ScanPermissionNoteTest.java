package com.huawei.android.klt.widget.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.WidgetLogin;
import com.huawei.android.klt.widget.dialog.KltDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Job 56: the scanner opened again without the camera: the note says why it is needed under its own title. */
@RunWith(LocalServerRunner.class)
public class ScanPermissionNoteTest {

    @Test
    public void secondScanWithoutCameraExplainsUnderTheNotesTitle() throws Exception {
        WidgetLogin.logIn();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // the first scan asks the system; the second, still without the camera, shows the app's note
        Robolectric.buildActivity(CaptureActivity.class, new Intent(home, CaptureActivity.class)).setup();
        CaptureActivity scanner =
            Robolectric.buildActivity(CaptureActivity.class, new Intent(home, CaptureActivity.class)).setup().get();
        assertTrue(LocalServerRunner.runUntil(() -> ShadowDialog.getLatestDialog() instanceof KltDialog));
        KltDialog note = (KltDialog) ShadowDialog.getLatestDialog();
        assertEquals(scanner.getString(R.string.host_permissions_camera_title), note.getTitleView().getText().toString());
        assertEquals(scanner.getString(R.string.host_permissions_camera_content), note.getMessageView().getText().toString());
    }
}
