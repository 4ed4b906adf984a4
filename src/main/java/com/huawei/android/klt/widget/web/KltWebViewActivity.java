package com.huawei.android.klt.widget.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.system.statusbar.StatusBarUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.custom.KltTitleBarFullView;
import com.huawei.android.klt.widget.dialog.sharemenu.ShareData;
import com.huawei.android.klt.widget.dialog.sharemenu.ShareUtils;
import com.huawei.android.klt.widget.web.jsbridge.KltJsCallbackBean;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * The app's generic H5 container. It shows the page given by the "url" extra in a
 * KltBaseWebFragment under a KltTitleBarFullView, and answers the page's local bridge calls
 * (title, close, back, share, navigation bar). Extras are the ones KltWebUtils.startWebViewActivity
 * writes; subclasses may put their own before calling super.onCreate.
 */
public class KltWebViewActivity extends BaseMvvmActivity implements IKltUrlHandler, IKltVideoFullScreen {
    private static final String TAG = "KltWebViewActivity";

    public KltTitleBarFullView fullTitleBar;
    public KltBaseWebFragment webFragment;
    public KltApiContext apiContext;
    public ShareData shareData;
    public String url;
    public String fixedTitle;

    /**
     * Read from the page url's query, so a course page knows what it shows.
     */
    public String pageType = "";
    public String courseId = "";
    public String classId = "";

    public boolean screenMode;
    public boolean statusBarMode;
    public boolean rightShare;
    public boolean allowH5ShowNavigationBar = true;

    /**
     * Set by subclasses before super.onCreate: a page of their own (certificates), or a course page.
     */
    public boolean isOtherPage = false;
    public boolean isCoursePage = false;

    /**
     * When true, page titles are not copied into the title bar.
     */
    public boolean fullScreenTitle = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.host_klt_webview_activity);
        readIntent(getIntent());
        initTitleBar();
        initWebFragment();
    }

    public final void readIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        url = intent.getStringExtra("url");
        // Some callers pass the url URL-encoded; a plain url always holds "://".
        if (!TextUtils.isEmpty(url) && !url.contains("://")) {
            url = StringUtils.urlDecode(url);
        }
        screenMode = intent.getBooleanExtra("screenMode", false);
        statusBarMode = intent.getBooleanExtra("statusBarMode", false);
        rightShare = intent.getBooleanExtra("rightShare", false);
        allowH5ShowNavigationBar = intent.getBooleanExtra("allowH5ShowNavigationBar", true);
        fixedTitle = intent.getStringExtra("titlebar_title");
        Serializable data = intent.getSerializableExtra("shareData");
        if (data instanceof ShareData) {
            shareData = (ShareData) data;
        }
        if (!TextUtils.isEmpty(url)) {
            try {
                Uri uri = Uri.parse(url);
                pageType = valueOrEmpty(uri.getQueryParameter("pageType"));
                courseId = valueOrEmpty(uri.getQueryParameter("courseId"));
                classId = valueOrEmpty(uri.getQueryParameter("classId"));
            } catch (Exception e) {
                LogTool.error(TAG, e.getMessage());
            }
        }
    }

    private static String valueOrEmpty(String value) {
        return value == null ? "" : value;
    }

    public final void initTitleBar() {
        View root = findViewById(R.id.klt_webview_root);
        fullTitleBar = findViewById(R.id.title_bar);
        View container = findViewById(R.id.fl_container);
        // Without statusBarMode the page starts below the status bar.
        if (!statusBarMode) {
            StatusBarUtils.addStatusBarPadding(this, root);
        }
        // In screenMode the page fills the screen and the title bar floats over it.
        if (!screenMode) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getLayoutParams();
            params.addRule(RelativeLayout.BELOW, R.id.title_bar);
            container.setLayoutParams(params);
        }
        fullTitleBar.setTitleContent(fixedTitle);
        fullTitleBar.setCloseStatus(getIntent() != null && getIntent().getBooleanExtra("isShowClose", true)
            ? View.VISIBLE : View.GONE);
        // The share button shows when the caller asked for it or handed share data.
        setShareVisibility(rightShare || shareData != null ? View.VISIBLE : View.GONE);
        fullTitleBar.setMoreStatus(View.GONE);
        fullTitleBar.setOnFullTitleListener(new KltTitleBarFullView.FullTitleListener() {
            @Override
            public void onMenuClick(View v) {
                onShareFallback();
            }

            @Override
            public void onMoreClick(View v) {
                onShareFallback();
            }

            @Override
            public void onRightCustomizeClick(View v) {
            }

            @Override
            public void onBackClick(View v) {
                onBackPressed();
            }

            @Override
            public void onCloseClick(View v) {
                closePage();
            }

            @Override
            public void onCustomizationClick(View v) {
            }
        });
    }

    public final void initWebFragment() {
        webFragment = new KltBaseWebFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putInt("loadingType", getIntent() == null ? 0 : getIntent().getIntExtra("loadingType", 0));
        webFragment.setArguments(args);
        apiContext = createApiContext();
        apiContext.setPageUrl(url);
        // The api context must be set before the fragment creates its WebView.
        webFragment.setApiContext(apiContext);
        String pageColor = getIntent() == null ? null : getIntent().getStringExtra("page_backgroud_color");
        if (!TextUtils.isEmpty(pageColor)) {
            webFragment.setBackgroundColor(pageColor);
        }
        String containerColor = getIntent() == null ? null : getIntent().getStringExtra("backgroud_color");
        if (!TextUtils.isEmpty(containerColor)) {
            webFragment.setContainerColor(containerColor);
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, webFragment).commitNowAllowingStateLoss();
    }

    public KltApiContext createApiContext() {
        return new KltApiContext() {
            @Override
            public Activity getContext() {
                return KltWebViewActivity.this;
            }

            @Override
            public Fragment getFragment() {
                return webFragment;
            }

            @Override
            public boolean handleLocalCall(String method, KltJsCallbackBean jsCall) {
                return KltWebViewActivity.this.handleLocalCall(method, jsCall);
            }

            @Override
            public void onBridgeError(String title) {
                onPageTitle(title);
            }
        };
    }

    /**
     * Local bridge calls the page makes to its container. Bridge modules call this off the main
     * thread, so view work is posted to it.
     */
    public boolean handleLocalCall(String method, KltJsCallbackBean jsCall) {
        if (TextUtils.isEmpty(method)) {
            return false;
        }
        switch (method) {
            case "setTitle":
                if (jsCall != null && jsCall.paramJson != null) {
                    String title = jsCall.paramJson.optString("title");
                    runOnUiThread(() -> fullTitleBar.setTitleContent(title));
                }
                return true;
            case "close":
            case "closeWindow":
            case "closeNativeCurrentPage":
                runOnUiThread(this::finish);
                return true;
            case "navigateBack":
                runOnUiThread(this::navigateBack);
                return true;
            case "shareData":
            case "showShareDialog":
                runOnUiThread(() -> {
                    if (!tryHandleShare(jsCall)) {
                        onShareFallback();
                    }
                });
                return true;
            case "setNavigationBarStatus":
                runOnUiThread(() -> applyNavigationBarStatus(jsCall));
                return true;
            case "stopLoading":
            case "hideSkeleton":
                runOnUiThread(this::hidePageLoading);
                return true;
            default:
                return false;
        }
    }

    /**
     * The page's title goes into the title bar unless the caller fixed one, the title is only the
     * url, or the page keeps its own title.
     */
    public void onPageTitle(String title) {
        if (fullScreenTitle || !TextUtils.isEmpty(fixedTitle) || TextUtils.isEmpty(title)
            || title.startsWith("http") || (url != null && url.contains(title))) {
            return;
        }
        runOnUiThread(() -> fullTitleBar.setTitleContent(title));
    }

    public final void navigateBack() {
        if (webFragment == null || !webFragment.goBackInWebView()) {
            finish();
        }
    }

    public final void hidePageLoading() {
        if (webFragment != null && webFragment.binding != null) {
            webFragment.binding.kltWebviewLoadingView.showNormal();
        }
    }

    /**
     * Shows or hides the title bar as the page asks ("show", default true) and answers with the
     * status bar and title bar heights.
     */
    public final void applyNavigationBarStatus(KltJsCallbackBean jsCall) {
        if (jsCall == null) {
            return;
        }
        boolean show = jsCall.paramJson == null || jsCall.paramJson.optBoolean("show", true);
        boolean allowed = isNavBarAllowed();
        if (allowed) {
            fullTitleBar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        int titleHeight = fullTitleBar.getVisibility() == View.VISIBLE ? fullTitleBar.getHeight() : 0;
        KltWebUtils.postNavBarStatus(jsCall, statusBarHeight, titleHeight, allowed);
    }

    /**
     * Whether the page may hide or show the title bar.
     */
    public boolean isNavBarAllowed() {
        return allowH5ShowNavigationBar;
    }

    /**
     * Share data sent by the page. The default keeps title, desc and url for the share button;
     * subclasses that handle sharing themselves return true.
     */
    public boolean tryHandleShare(KltJsCallbackBean jsCallbackBean) {
        if (jsCallbackBean == null || jsCallbackBean.paramJson == null) {
            return false;
        }
        JSONObject params = jsCallbackBean.paramJson;
        shareData = ShareUtils.createShareData(params.optString("title"), params.optString("desc"),
            StringUtils.urlDecode(params.optString("url")), null, 0);
        setShareVisibility(View.VISIBLE);
        return true;
    }

    /**
     * Share button: shows the share dialog for the data at hand.
     */
    public void onShareFallback() {
        if (shareData == null) {
            LogTool.info(TAG, "no share data");
            return;
        }
        ShareUtils.showDefaultShareDialog(this, shareData);
    }

    public void setShareVisibility(int visibility) {
        fullTitleBar.setMenuStatus(visibility);
    }

    public void setShareIcon(int resId) {
        fullTitleBar.binding.titleBarFullMenu.setImageResource(resId);
    }

    public Context getContext() {
        return this;
    }

    public final void closePage() {
        // The page may keep itself open through its close listener.
        if (webFragment != null && webFragment.tryWebFinish()) {
            return;
        }
        finish();
    }

    @Override
    public boolean handleUrl(String url) {
        return false;
    }

    @Override
    public void onFullScreenChanged(boolean isFullScreen) {
        fullTitleBar.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
        setRequestedOrientation(isFullScreen ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    /**
     * The bridge modules start the camera and pickers from this activity; the fragment hands their
     * results to the page.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (webFragment != null) {
            webFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        if (webFragment != null && webFragment.binding != null && webFragment.handleBackPress()) {
            return;
        }
        super.onBackPressed();
    }
}
