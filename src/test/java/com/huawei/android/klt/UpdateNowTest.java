/*
 * Checks that the update dialog's update-now button downloads the whole newer package from the
 * local server. The test copies the seed's newer version into the store's appVersion object so the
 * server reports it, and takes the package size from the store's Base64 entry. It then opens the
 * main screen, waits for the update dialog and clicks its button. It passes once the main
 * activity's download dialog reports both total and downloaded sizes equal to that size.
 */
package com.huawei.android.klt;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.huawei.android.klt.login.StartTestSupport;
import com.huawei.android.klt.stubserver.Store;
import com.huawei.android.klt.widget.dialog.KltUpdateDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.Base64;
import java.util.Map;

/** Job 7: the version update dialog's "Update now" downloads the newer version's package from the server. */
@RunWith(LocalServerRunner.class)
public class UpdateNowTest {

    @Before
    public void useLocalServer() {
        StartTestSupport.useLocalServer();
    }

    /**
     * Scans Robolectric's record of shown dialogs and returns the first update dialog still
     * showing, or null; the null lets the runUntil condition keep polling until the dialog
     * appears.
     */
    private static KltUpdateDialog shownUpdate() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof KltUpdateDialog && dialog.isShowing()) {
                return (KltUpdateDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void updateNowDownloadsTheNewerPackage() throws Exception {
        // the seed's newer version (start.json's startDialogs part) is the server's version
        Store store = LocalServerRunner.server().store();
        JsonObject newer = store.object("startDialogs").getAsJsonObject("appVersion");
        // Holding the store's lock keeps other code that locks the store from reading appVersion
        // midway through the copy; add overwrites each key the newer version shares with the
        // current one.
        synchronized (store) {
            for (Map.Entry<String, JsonElement> e : newer.entrySet()) {
                store.object("appVersion").add(e.getKey(), e.getValue());
            }
        }
        // The expected size is the length of the decoded bytes, not of the Base64 text, which is
        // about a third longer than the bytes it encodes.
        int size = Base64.getDecoder().decode(store.object("apkFiles").get("klt-2.4.0.apk").getAsString()).length;
        MainActivity main = MainScreenTest.openMain();
        // Asserted, because the click on the next line needs shownUpdate to return a dialog rather
        // than null.
        assertTrue(LocalServerRunner.runUntil(() -> shownUpdate() != null));
        shownUpdate().findViewById(com.huawei.android.klt.widget.R.id.host_update_bottom_now).performClick();
        // the download dialog takes the whole package
        assertTrue(LocalServerRunner.runUntil(() -> main.downloadDialog != null
            && main.downloadDialog.totalSize == size && main.downloadDialog.downloadedSize == size));
    }
}
