/*
 * Opens the share screen twice. With only a link it must finish at once and show the
 * parameter-error toast. With a link and a title it shows the share dialog, whose WeChat row leads
 * to the install toast and the screen finishing.
 */
package com.huawei.android.klt.me;

import static com.huawei.android.klt.me.MeTestSupport.logIn;
import static com.huawei.android.klt.me.MeTestSupport.shows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.core.share.ShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 46, the share screen: without a link and title it closes at once; with them it offers WeChat, which ends in the
 * install notice here (the WeChat SDK reports no WeChat app on this machine).
 */
@RunWith(LocalServerRunner.class)
public class ShareActivityTest {

    @Test
    public void shareNeedsLinkAndTitleAndThenWeChat() throws Exception {
        logIn();
        Intent missing = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
            .putExtra("share_url", "https://riverside.learn.corp.example/course/1");
        ShareActivity refused = Robolectric.buildActivity(ShareActivity.class, missing).setup().get();
        // Checked right after setup, so the refusal must happen during launch.
        assertTrue(refused.isFinishing());
        assertTrue(shows(ShadowToast.getLatestToast().getView(), refused.getString(com.huawei.android.klt.R.string.host_param_error)));

        // Copies the first intent's extras and adds the title, so only the title differs between
        // the two launches.
        Intent full = new Intent(missing).putExtra("share_title", "Writing Clear Emails");
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, full).setup().get();
        // Waits for the dialog fragment tagged ShareDialog to be added.
        LocalServerRunner.runUntil(() -> share.getSupportFragmentManager().findFragmentByTag("ShareDialog") != null);
        DialogFragment panel = (DialogFragment) share.getSupportFragmentManager().findFragmentByTag("ShareDialog");
        panel.requireView().findViewById(com.huawei.android.klt.R.id.rl_wechat).performClick();
        // Read straight after the tap, with no wait, so the toast must come from the tap itself.
        assertTrue(shows(ShadowToast.getLatestToast().getView(), share.getString(com.huawei.android.klt.R.string.host_install_wechat_first)));
        assertTrue(share.isFinishing());
    }
}
