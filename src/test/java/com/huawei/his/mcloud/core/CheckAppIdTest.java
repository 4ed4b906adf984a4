package com.huawei.his.mcloud.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;

import com.huawei.his.mcloud.core.internal.CheckAppIdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 63: the bundled SDK, traced with no appId configured, tells the user the appId is not valid. */
@RunWith(RobolectricTestRunner.class)
public class CheckAppIdTest {

    @Test
    public void traceWithoutAppIdShowsTheNotice() {
        Application app = RuntimeEnvironment.getApplication();
        // the host's config, applied before the SDK starts (no crash handler in a test process)
        MCloudConfig.Builder.create().enableCrashHandler(false).enableTrace(false).apply();
        MCloud.init(app, "");
        MCloud.trace("lark-base", "1.16.6", "Network", "get", 12L);
        Intent notice = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull(notice);
        assertEquals(CheckAppIdActivity.class.getName(), notice.getComponent().getClassName());
        assertTrue((notice.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        Robolectric.buildActivity(CheckAppIdActivity.class, notice).setup();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.check_appid_dialog_notice), Shadows.shadowOf(dialog).getMessage().toString());
        // only its button leaves it
        assertFalse(Shadows.shadowOf(dialog).isCancelable());
    }
}
