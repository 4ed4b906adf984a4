/*
 * Hosts the certificate list web page inside the shared web view screen and handles the page's
 * share requests natively. onCreate writes the page address and display options into the launching
 * Intent, then styles the title bar and background. Share calls from the page arrive through
 * tryHandleShare, which passes the JSON parameters to handleShareData. That method checks for
 * rapid repeats, missing data, connectivity and a card image, then posts either a toast or the
 * share dialog onto the title bar's queue.
 */
package com.huawei.android.klt.me.certificate.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.BitmapUtils;
import com.huawei.android.klt.core.utility.ColorUtils;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.core.utility.NetworkUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.dialog.sharemenu.KltShareDialog;
import com.huawei.android.klt.widget.tool.Tools;
import com.huawei.android.klt.widget.web.KltWebViewActivity;
import com.huawei.android.klt.widget.web.jsbridge.KltJsCallbackBean;

import org.json.JSONObject;

public class MeCertificateActivity extends KltWebViewActivity {
    public String logTag = "MeCertificateActivity";
    public KltShareDialog shareDialog2;

    private void setPageTitle(String title) {
        this.fullTitleBar.setTitleContent(title);
    }

    public final void showNetworkWeakToast2() {
        KltToast.makeText(getApplication(), getString(R.string.host_network_weak_error_toast)).show();
    }

    public final void showShareFailToast2() {
        // Tints the close-line icon white and converts it to a bitmap for the toast with a centred
        // image.
        Drawable tintedDrawable = ViewUtils.getTintedDrawable(com.huawei.android.klt.resource.R.drawable.common_clear_line, androidx.media3.ui.R.color.exo_white);
        KltToast.makeTextImgCentre(getApplication(), getString(R.string.host_integral_share_fail_toast), BitmapUtils.drawableToBitmap(tintedDrawable)).show();
    }

    /**
     * Dismisses any dialog still held before replacing the reference, so a repeated share does not
     * leave the earlier dialog open.
     */
    public final void showShareDialog(final JSONObject jSONObject) {
        if (this.shareDialog2 != null) {
            this.shareDialog2.dismiss();
        }
        this.shareDialog2 = Tools.showShareDialog(this, null, jSONObject);
    }

    public final void handleShareData(final JSONObject jSONObject) {
        // Calls within 1000 ms of the previous accepted one are ignored.
        if (FastClickUtils.isFastClickWithin(1000L)) {
            return;
        }
        if (jSONObject == null) {
            LogTool.log(this.logTag, "share data is null");
            return;
        }
        try {
            // org.json's getJSONObject throws when "extra" is missing or is not an object; the
            // exception lands in the catch below and is only logged.
            JSONObject extra = jSONObject.getJSONObject("extra");
            if (extra == null) {
                LogTool.log(this.logTag, "share data extra is null");
                return;
            }
            if (!NetworkUtils.isNetworkConnected()) {
                // View.post queues the work on the main thread; each outcome below takes the same
                // route.
                this.fullTitleBar.post(new Runnable() {
                    @Override
                    public final void run() {
                        MeCertificateActivity.this.showNetworkWeakToast2();
                    }
                });
                return;
            }
            String optString = extra.optString("cardImageUrl");
            // The literal text "null" is treated like an empty value, so an image URL serialized
            // as that string counts as missing and gives the failure toast.
            if (TextUtils.isEmpty(optString) || "null".equals(optString)) {
                this.fullTitleBar.post(new Runnable() {
                    @Override
                    public final void run() {
                        MeCertificateActivity.this.showShareFailToast2();
                    }
                });
            } else {
                this.fullTitleBar.post(new Runnable() {
                    @Override
                    public final void run() {
                        // Only the extra object is handed to the dialog, not the whole share
                        // payload.
                        MeCertificateActivity.this.showShareDialog(extra);
                    }
                });
            }
        } catch (Exception e) {
            LogTool.logError(this.logTag, e);
        }
    }

    @Override
    public boolean tryHandleShare(KltJsCallbackBean kltJsCallbackBean) {
        if (kltJsCallbackBean == null) {
            return true;
        }
        handleShareData(kltJsCallbackBean.paramJson);
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The extras are written before super.onCreate so they are already on the Intent when the
        // superclass sets up. If getIntent() returns null, no page address is supplied.
        this.isOtherPage = true;
        Intent intent = getIntent();
        if (intent != null) {
            intent.putExtra("url", Environment.getServerUrl() + "/icertification/myCertificate.htm");
            intent.putExtra("statusBarMode", true);
            intent.putExtra("rightShare", false);
            intent.putExtra("screenMode", true);
        }
        super.onCreate(bundle);
        // The title bar and web fragment are used only after super.onCreate has run.
        this.fullTitleBar.setMenuStatus(8);
        // Fully transparent ARGB colour behind the back button.
        this.fullTitleBar.setBackLayoutBackground(ColorUtils.parseColor("#00000000"));
        this.fullTitleBar.setBackImageResource(com.huawei.android.klt.resource.R.drawable.common_back_black_towhite);
        this.webFragment.setBackgroundColor("#FF162042");
        // When offline, a local string is set as the page title.
        if (!NetworkUtils.isNetworkConnected()) {
            setPageTitle(getString(com.huawei.android.klt.me.R.string.me_label_my_honor));
        }
    }

    /**
     * Does nothing; all setup for this screen runs in onCreate.
     */
    @Override
    public void initView() {
    }
}
