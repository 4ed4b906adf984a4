package com.huawei.android.klt.wxapi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.utility.ImageUtils;
import com.huawei.android.klt.school.SchoolLogin;
import com.huawei.android.klt.widget.integral.ShareToastManager;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * Job 61: WeChat's answer to a share. WeChat starts WXEntryActivity and the WeChat SDK hands the answer to its
 * onResp only after checking the intent against the installed WeChat app's signature, which no machine here has;
 * so the screen is started as the system starts it and the answer is given to onResp as the SDK would.
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryTest {

    @Test
    public void aSharedAnswerClearsTheShareImagesShowsThePointsAndCloses() throws Exception {
        // what the share left behind: its image, the school's points switch and the points the share earned
        File image = new File(ImageUtils.getTempImageDir(), "share.png");
        image.getParentFile().mkdirs();
        assertTrue(image.createNewFile());
        SchoolManager.getInstance().setPointsSwitch("1");
        ShareToastManager.init(5);

        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup().get();
        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        shared.errCode = BaseResp.ErrCode.ERR_OK;
        entry.onResp(shared);
        assertTrue(entry.isFinishing());
        assertFalse(image.exists());
        assertTrue(SchoolLogin.shows(ShadowToast.getLatestToast().getView(), "+5积分", false));
    }

    @Test
    public void aCancelledShareOrARequestOnlyCloses() {
        SchoolManager.getInstance().setPointsSwitch("1");
        ShareToastManager.init(5);
        WXEntryActivity cancelled = Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup().get();
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        cancelled.onResp(resp);
        assertTrue(cancelled.isFinishing());
        assertNull(ShadowToast.getLatestToast());

        WXEntryActivity asked = Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup().get();
        asked.onReq(new SendMessageToWX.Req());
        assertTrue(asked.isFinishing());
    }
}
