/*
 * Shows the service base URL and offers to copy it to the clipboard or to open the QR scanner.
 * onCreate gets the clipboard service, inflates the layout and binds the three text views to one
 * click handler, then shows Environment.getBaseUrl() in the link view.
 */
package com.huawei.android.klt.manage.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.huawei.android.klt.R;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.base.BaseActivity;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.custom.KltTitleBar;

public class AdvancedFeatureActivity extends BaseActivity implements View.OnClickListener {
    public KltTitleBar titleBar;
    public TextView linkTextView;
    public TextView scanTextView;
    public TextView copyTextView;
    public ClipboardManager clipboardManager;

    private void loadData() {
        String baseUrl = Environment.getBaseUrl();
        this.linkTextView.setText(baseUrl);
    }

    /**
     * Tapping the link or the copy button copies the base URL and shows a toast, but only the copy
     * button is tracked. The scan button opens the scanner and is tracked. The URL is read again
     * from Environment rather than from the text view.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_url) {
            this.clipboardManager.setPrimaryClip(ClipData.newPlainText("text", Environment.getBaseUrl()));
            Utils.showToast(this, getString(R.string.host_copy_link_tips));
        } else if (id != R.id.tv_scan_immediately) {
            if (id == R.id.tv_copy) {
                this.clipboardManager.setPrimaryClip(ClipData.newPlainText("text", Environment.getBaseUrl()));
                Utils.showToast(this, getString(R.string.host_copy_link_tips));
                Tracker.getInstance().trackClick("02170801", view);
            }
        } else {
            App.getApi().openQrScanner(this);
            Tracker.getInstance().trackClick("02170802", view);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // "clipboard" is the value of Context.CLIPBOARD_SERVICE; it is fetched before any click
        // can reach onClick.
        this.clipboardManager = (ClipboardManager) getSystemService("clipboard");
        setContentView(R.layout.host_advanced_feature_activity);
        init();
        loadData();
    }

    private void init() {
        this.titleBar = (KltTitleBar) findViewById(R.id.title_bar);
        // Long titles are cut with an ellipsis at the end.
        this.titleBar.getCenterTextView().setEllipsize(TextUtils.TruncateAt.END);
        this.linkTextView = (TextView) findViewById(R.id.tv_url);
        this.linkTextView.setOnClickListener(this);
        this.scanTextView = (TextView) findViewById(R.id.tv_scan_immediately);
        this.scanTextView.setOnClickListener(this);
        this.copyTextView = (TextView) findViewById(R.id.tv_copy);
        this.copyTextView.setOnClickListener(this);
    }
}
