/*
 * Reads the share link, title, description and thumbnail from the launching intent, opens a
 * ShareDialog, and turns the user's choice into a WeChat share before finishing. The dialog's
 * listener routes a selection through handleShareResult to performShare and a dismissal straight
 * to finish, so the activity lives only as long as the dialog. onDestroy detaches that listener.
 */
package com.huawei.android.klt.core.share;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.android.klt.R;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.base.BaseActivity;
import com.huawei.android.klt.core.utility.KltAgreementUtil;
import com.huawei.android.klt.view.dialog.ShareDialog;
import com.huawei.android.klt.widget.share.ShareManager;

/**
 * 分享Activity
 */
public class ShareActivity extends BaseActivity {

    public String shareUrl;
    public String shareTitle;
    public String shareDesc;
    public Bitmap shareThumb;
    public ShareDialog shareDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.host_share_activity);
        shareUrl = getIntent().getStringExtra("share_url");
        shareTitle = getIntent().getStringExtra("share_title");
        shareDesc = getIntent().getStringExtra("share_desc");
        shareThumb = getIntent().getParcelableExtra("share_thumb");
        // Url and title are both required. When either is null or empty, the user sees a
        // parameter-error toast and the activity closes without showing a dialog.
        if (TextUtils.isEmpty(shareUrl) || TextUtils.isEmpty(shareTitle)) {
            Utils.showToast(this, getString(R.string.host_param_error));
            finish();
            return;
        }
        // A missing description becomes an empty string, so the WeChat call never receives null
        // for it.
        if (TextUtils.isEmpty(shareDesc)) {
            shareDesc = "";
        }
        showShareDialog();
    }

    private void showShareDialog() {
        // Reuses an existing dialog instance, but the listener is set again on every call.
        if (shareDialog == null) {
            shareDialog = new ShareDialog();
        }
        shareDialog.setShareListener(new ShareDialog.OnShareListener() {
            @Override
            public void onShareSelected(int shareType) {
                handleShareResult(ShareActivity.this, shareType);
            }

            @Override
            public void onDismiss() {
                finish();
            }
        });
        shareDialog.show(getSupportFragmentManager(), "ShareDialog");
    }

    /**
     * 处理分享结果
     *
     * @param activity 当前Activity
     * @param type 分享类型
     */
    public static void handleShareResult(ShareActivity activity, int type) {
        activity.performShare(type);
    }

    /**
     * 执行分享操作
     *
     * @param shareType 分享类型，1 为微信分享
     */
    public final void performShare(int shareType) {
        // Only type 1 does anything; any other value just finishes.
        if (shareType == 1) {
            // 未同意协议时先处理协议
            if (!KltAgreementUtil.isAgreementSigned()) {
                App.getApi().showAgreementDialog(this, null);
                // Returns without finish, leaving the activity open behind the agreement dialog.
                return;
            }
            if (ShareManager.getInstance().isWeChatInstalled()) {
                ShareManager.getInstance().shareToWeChat(shareUrl, shareTitle, shareDesc, shareThumb);
            } else {
                Utils.showToast(this, getString(R.string.host_install_wechat_first));
            }
        }
        finish();
    }

    @Override
    public void onDestroy() {
        if (shareDialog != null) {
            shareDialog.setShareListener(null);
        }
        super.onDestroy();
    }
}
