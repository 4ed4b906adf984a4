package com.huawei.android.klt.me;

import static com.huawei.android.klt.me.MeTestSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.me.share.ShareAppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 46: the me tab's share entrance opens the app's share card with the school's download QR code, and saves it. */
@RunWith(LocalServerRunner.class)
public class ShareAppTest {

    @Test
    public void shareCardShowsTheSchoolsQrCodeAndSaves() throws Exception {
        logIn();
        // as EntranceListAdapter.onShareClick starts it
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShareAppActivity.class);
        ShareAppActivity share = Robolectric.buildActivity(ShareAppActivity.class, open).setup().get();
        LocalServerRunner.runUntil(() -> share.viewModel.shareQrLiveData.getValue() != null);
        // the QR image is served by the server whose address the answer names
        String qr = share.viewModel.shareQrLiveData.getValue().data.appDownloadQrCode;
        assertEquals(System.getProperty("klt.server") + "/riverside/app-qr.png", qr);
        java.net.HttpURLConnection image = (java.net.HttpURLConnection) new java.net.URL(qr).openConnection();
        assertEquals(200, image.getResponseCode());
        assertEquals("image/png", image.getContentType());

        share.findViewById(R.id.cvSaveLocal).performClick();
        assertTrue(MeTestSupport.shows(ShadowToast.getLatestToast().getView(), share.getString(R.string.me_share_save)));
        share.findViewById(R.id.cvClose).performClick();
        assertEquals(true, ((Activity) share).isFinishing());
    }
}
