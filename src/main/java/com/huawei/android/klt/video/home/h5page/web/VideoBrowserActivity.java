/*
 * A general in-app browser that loads the URL passed in the "url" intent extra into a WebView from
 * the layout, under a title bar. The JavaScript bridge "klt" and the WebViewClient both get this
 * activity's Handler. Its handleMessage turns message 1 into a title update and message 2 into
 * finish, and passes any other message to a hook. Back navigation, from the title bar or from the
 * system, first steps back through the WebView history and leaves the activity only when there is
 * no page to go back to.
 */
package com.huawei.android.klt.video.home.h5page.web;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.video.R;
import com.huawei.android.klt.widget.custom.KltTitleBar;
import com.huawei.android.klt.widget.titilebar.widget.CommonTitleBar;

public class VideoBrowserActivity extends BaseMvvmActivity implements CommonTitleBar.OnTitleBarListener {

    public WebView webView;
    public KltTitleBar titleBar;
    public BrowserJsBridge jsBridge;
    /**
     * The no-argument Handler binds to the looper of the thread building the activity, so messages
     * are handled on that thread. Messages arriving while the activity is finishing or destroyed
     * are dropped.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isFinishingOrDestroyed()) {
                return;
            }
            switch (msg.what) {
                case 1:// 设置页面标题
                    if (null != msg.obj) {
                        updateTitle(msg.obj.toString());
                    }
                    break;
                case 2:// 关闭页面
                    finish();
                    break;
                default:
                    handleOtherMessage(msg);
                    break;
            }
        }
    };

    /**
     * Empty hook. Subclasses override it to handle message codes other than 1 and 2.
     */
    public void handleOtherMessage(Message msg) {

    }

    @Override
    public void initViewModel() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_browser_activity);
        initViews();
        loadUrlFromIntent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes pending messages so none are handled after destroy.
        handler.removeCallbacksAndMessages(null);
    }

    public final void loadUrlFromIntent() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        // A missing or empty URL is logged and leaves the WebView blank.
        if (TextUtils.isEmpty(url)) {
            LogTool.warn("BrowserActivity", "url is null");
            return;
        }
        webView.loadUrl(url);
    }

    public final void initViews() {
        titleBar = findViewById(R.id.titlebar);
        titleBar.setListener(this);

        webView = findViewById(R.id.webview);
        WebViewInitializer.init(webView);
        jsBridge = new BrowserJsBridge(handler);
        webView.addJavascriptInterface(jsBridge, "klt");
        // The client gets the same handler as the bridge, so both can send messages down the same
        // path.
        webView.setWebViewClient(new BrowserWebViewClient(handler));
    }

    public final void updateTitle(String title) {
        titleBar.getCenterTextView().setText(title);
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        // Only the left action is handled. It goes through onBackPressed so it follows the same
        // history rule as the system back key.
        if (action == CommonTitleBar.ACTION_LEFT) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
