/*
 * Receives callbacks from the SDK after a share. onCreate and onNewIntent pass the activity's
 * intent to the ShareManager singleton with this activity as the IWXAPIEventHandler, which leads
 * to onReq or onResp. onResp clears temporary images and shows a success toast when errCode is 0.
 * Each callback ends by finishing the activity through finishSafely, and onDestroy clears the
 * ShareToastManager instance.
 */
package com.huawei.android.klt.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.huawei.android.klt.core.base.BaseActivity;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.ImageUtils;
import com.huawei.android.klt.widget.integral.ShareToastManager;
import com.huawei.android.klt.widget.share.ShareManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * Wraps finish() so that any Throwable it raises is logged instead of propagating out of an
     * SDK callback.
     */
    public final void finishSafely() {
        try {
            finish();
        } catch (Throwable th) {
            LogTool.error("WXEntryActivity", "finish error " + th.getMessage());
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ShareManager.getInstance().handleIntent(getIntent(), this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ShareToastManager.clearInstance();
    }

    @Override // android.app.Activity
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ShareManager.getInstance().handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        LogTool.info("WXEntryActivity", "onReq");
        finishSafely();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        LogTool.info("WXEntryActivity", "onResp errCode:" + baseResp.errCode);
        ImageUtils.clearTempImages();
        if (baseResp.errCode == 0) {
            ShareToastManager.showSuccessToast(this);
        }
        finishSafely();
    }
}
