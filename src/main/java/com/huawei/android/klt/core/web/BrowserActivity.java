/*
 * Hosts a WebView for the url passed in the intent. onCreate inflates the layout, wires the title
 * bar, the WebView settings, the "klt" JavaScript bridge and the custom clients, then loads the
 * url. Bridge and client events arrive as messages on messageHandler, which updates the title,
 * closes the page, navigates, or marks the page for recreation after a render-process crash. That
 * recreation happens on the next onResume. Subclasses extend the page through updateTitle,
 * onPageUrlReceived and handleOtherMessage.
 */
package com.huawei.android.klt.core.web;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.huawei.android.klt.core.constants.SCREEN_SWITCH_MODULE;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.kltcore.R;
import com.huawei.android.klt.widget.custom.KltTitleBar;
import com.huawei.android.klt.widget.route.KltRouteUtils;
import com.huawei.android.klt.widget.titilebar.widget.CommonTitleBar;
import com.huawei.android.klt.widget.tool.screenshot.GlobalScreenController;
import com.huawei.android.klt.widget.web.KltWebChromeClient;

import java.io.Serializable;

/**
 * @desc : 显示html的页面
 */
public class BrowserActivity extends BaseMvvmActivity implements CommonTitleBar.OnTitleBarListener {
    private static final String TAG = "BrowserActivity";
    public WebView webView;
    public String url;
    /**
     * Set by setPendingRecreate when the renderer crashes, and used once in onResume.
     */
    public boolean needRecreate = false;

    public KltTitleBar titleBar;

    @Override
    public void initView() {
    }

    @Override
    public void onBackPressed() {
        // Back moves through the WebView history first and only leaves the activity when there is
        // no history left.
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    public void initData() {
        url = getIntent().getStringExtra("url");

        Serializable serializable = getIntent().getSerializableExtra("module");
        // The module extra is optional; anything that is not a SCREEN_SWITCH_MODULE is ignored and
        // no screen control is applied.
        if (serializable instanceof SCREEN_SWITCH_MODULE) {
            SCREEN_SWITCH_MODULE module = (SCREEN_SWITCH_MODULE) serializable;
            GlobalScreenController.controlModuleScreen(this, module);
        }
        // Screen control above is applied even when the url is missing, in which case nothing is
        // loaded.
        if (TextUtils.isEmpty(url)) {
            LogTool.error(TAG, "url is null");
            return;
        }
        webView.loadUrl(StringUtils.removeLineBreaks(url));
    }

    /**
     * 子类可以继承使用
     *
     * @param titleName ...
     */
    public void updateTitle(final String titleName) {
        titleBar.getCenterTextView().setText(titleName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.host_browser_activity);
        initViews();
        // initViews must run first because initData uses webView.
        initData();
    }

    public void initViews() {
        titleBar = findViewById(R.id.titlebar);
        titleBar.setListener(this);
        webView = findViewById(R.id.webview);
        WebViewUtils.configure(webView);
        // The bridge and the client post to the same messageHandler, so their message codes must
        // not collide: 1 to 4 from the bridge, 101 and 901 from the client.
        KltJavascriptInterface interfaceObj = new KltJavascriptInterface(messageHandler, webView);
        webView.addJavascriptInterface(interfaceObj, "klt");
        webView.setWebViewClient(new KltWebClient(messageHandler));
        webView.setWebChromeClient(new KltWebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The arrival of a page title is used as the signal to report the current url to
                // subclasses.
                super.onReceivedTitle(view, title);

                // 通知子类当前页面url
                onPageUrlReceived(view.getUrl());
            }
        });
    }

    /**
     * The handler is created with the thread that builds the activity, so bridge calls arriving on
     * the WebView's own thread are handed over to it before any view work is done.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after finish or destroy are dropped, so no view or navigation
            // work runs on a dead activity.
            if (isFinishingOrDestroyed()) return;
            // An exception from any branch is logged as a warning instead of reaching the looper.
            try {
                switch (msg.what) {
                    case KltJavascriptInterface.WHAT_SET_TITLE:
                        if (msg.obj != null) {
                            updateTitle(msg.obj.toString());
                        }
                        break;
                    case KltJavascriptInterface.WHAT_CLOSE:
                        BrowserActivity.this.finish();
                        break;
                    case KltJavascriptInterface.WHAT_GOTO_PERSONAL:
                        if (msg.obj != null) {
                            String iUrl = "ui://klt.me/MeSpaceActivity?user_id=" + msg.obj.toString();
                            Route.getApi().navigate(BrowserActivity.this, iUrl);
                        }
                        break;
                    case KltJavascriptInterface.WHAT_GOTO_EXAM_DETAIL:
                        if (msg.obj != null) {
                            KltRouteUtils.openExamInfo(BrowserActivity.this, msg.obj.toString());
                        }
                        break;
                    case KltWebClient.WHAT_RENDER_PROCESS_CRASH:
                        // This only sets the flag; the actual recreate happens in the next
                        // onResume.
                        setPendingRecreate(BrowserActivity.this, true);
                        break;
                    default:
                        // Unknown codes, such as KltWebClient's OAuth result 101, go to
                        // handleOtherMessage, which does nothing here.
                        handleOtherMessage(msg);
                }
            } catch (Exception e) {
                LogTool.warn(TAG, e.getMessage());
            }
        }
    };

    /**
     * 收到页面标题时回调当前页面url
     *
     * @param url ...
     */
    public void onPageUrlReceived(String url) {

    }

    public void handleOtherMessage(Message msg) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Queued bridge and client messages are removed, so none are handled against the destroyed
        // WebView.
        messageHandler.removeCallbacksAndMessages(null);
        if (webView != null) {
            webView.removeJavascriptInterface("klt");
            webView.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRecreate) {
            // The flag is reset before recreate so that it is used only once.
            needRecreate = false;
            recreate();
        }
    }

    @Override
    public void onClicked(View view, int action, String extra) {
        // 左侧返回按钮
        if (action == 1) {
            // Reuses onBackPressed, so the title-bar button also walks back through the WebView
            // history first.
            onBackPressed();
        }
    }

    public static void setPendingRecreate(BrowserActivity browserActivity, boolean needRecreate) {
        browserActivity.needRecreate = needRecreate;
    }
}
