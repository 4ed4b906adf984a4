/*
 * Shows a promotional leaflet before the app's regular entry, using the login configuration passed
 * in the launching intent. initViews picks the first configured app, loads its English or Chinese
 * leaflet image and starts a three-second countdown. When the countdown ends, or its text is
 * tapped, the page goes to the default entry and finishes. Tapping the image opens the app's jump
 * URL, asking for login first when the user is logged out; a login_success event then calls
 * jumpToApp, which sends the user to a tenant transfer page or straight to the route. The
 * countdown is cancelled in onPause and restarted in onResume.
 */
package com.huawei.android.klt.manage.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.android.klt.R;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.base.BaseActivity;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.login.bean.LoginConfigBean;
import com.huawei.android.klt.core.system.statusbar.StatusBarUtils;
import com.huawei.android.klt.core.utility.LanguageUtils;
import com.huawei.android.klt.home.index.utils.ImageLoaderHelper;
import com.huawei.android.klt.login.ui.TransferActivity;
import com.huawei.android.klt.widget.tool.screenshot.GlobalScreenShotUtil;

import java.io.Serializable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BrochureActivity extends BaseActivity {
    public ConstraintLayout brochureLayout;
    public ImageView logoView;
    public TextView countDownView;
    // 是否已发起登录，返回本页时按常规入口跳转
    public boolean loginPending = false;
    // 是否点击过宣传图，点击后倒计时结束不再跳转首页
    public boolean jumpClicked = false;

    /**
     * Null until initViews finds a configured app; onResume restarts the countdown only when it is
     * set, and both click paths check it before jumping.
     */
    public LoginConfigBean.DataBean.AppBean selectedApp;

    /**
     * Three seconds in one-second ticks; created with the activity but only started from initViews
     * or onResume.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(3000L, 1000L) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Adds one so the text counts 3, 2, 1 rather than 2, 1, 0: a first tick at about 2998
            // ms left gives 2 + 1 = 3, and the last at about 998 ms gives 0 + 1 = 1.
            int remainSeconds = (int) (millisUntilFinished / 1000L) + 1;
            showCountDown(remainSeconds);
        }

        @Override
        public void onFinish() {
            finishWithoutJump();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        if (window != null) {
            StatusBarUtils.setTransparentStatusBar(window);
            StatusBarUtils.setStatusBarDarkMode(window);
        }

        // Registered here and unregistered in onDestroy so the login_success event can reach
        // onEventMainThread while the login screen is on top of this page.
        EventBusHelper.registerIfNeeded(this);
        setContentView(R.layout.host_brochure_activity);
        initViews();
        bindClickListeners();
        GlobalScreenShotUtil.destroyScreenShot(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregisterIfNeeded(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData data) {
        // jumpToApp reads its target from selectedApp, so nothing else in the event is used.
        if ("login_success".equals(data.action)) {
            jumpToApp();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling here stops onFinish from navigating while the page is hidden, for example
        // behind the login screen. onResume starts the countdown again.
        countDownTimer.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (loginPending) {
            // Set when the image was tapped while logged out; coming back here afterwards goes to
            // the default entry instead of restarting the countdown.
            Utils.jumpFromSplashDefault(this);
            finish();
        } else if (selectedApp != null) {
            // The countdown cancelled in onPause starts again from its full length. Cancelling
            // first keeps the one started in initViews from running twice.
            countDownTimer.cancel();
            countDownTimer.start();
        }
    }

    private void initViews() {
        logoView = findViewById(R.id.iv_brochure_logo);
        countDownView = findViewById(R.id.tv_brochure_count);
        brochureLayout = findViewById(R.id.cl_brochure);
        applyStatusBarMargin();

        LoginConfigBean loginConfigBean = getLoginConfig();

        // isBrochureEmpty is checked first, so app is known to be non-null before isEmpty is
        // called on it.
        if (isBrochureEmpty(loginConfigBean) || loginConfigBean.data.app.isEmpty()) {
            // 无宣传配置时按常规入口跳转。
            Utils.jumpFromSplashDefault(this);
            finish();
            return;
        }

        // 仅展示配置返回的第一个应用。
        selectedApp = loginConfigBean.data.app.get(0);

        // 英文环境使用英文宣传图，否则使用中文宣传图。
        String logoUrl = LanguageUtils.isEnglishLanguage() ? selectedApp.leafletUrlEn : selectedApp.leafletUrlCn;
        ImageLoaderHelper.loadImage(logoView, logoUrl, 0);

        countDownTimer.start();
    }

    public final boolean isBrochureEmpty(LoginConfigBean loginConfigBean) {
        return loginConfigBean == null || loginConfigBean.data == null || loginConfigBean.data.app == null;
    }

    private LoginConfigBean getLoginConfig() {
        // Anything under this key that is not a LoginConfigBean, including a missing extra,
        // becomes null and is treated as no brochure.
        Serializable brochureData = getIntent().getSerializableExtra("extra_brochure_data");
        return brochureData instanceof LoginConfigBean ? (LoginConfigBean) brochureData : null;
    }

    private void bindClickListeners() {
        countDownView.setOnClickListener(this::onSkipClicked);
        logoView.setOnClickListener(this::onAppClicked);
    }

    /**
     * The status bar is made transparent in onCreate, so the content is pushed down by its height
     * to stay below it; the cast requires the layout's params to be MarginLayoutParams.
     */
    private void applyStatusBarMargin() {
        ViewGroup.MarginLayoutParams layoutParams =
            (ViewGroup.MarginLayoutParams) brochureLayout.getLayoutParams();
        layoutParams.setMargins(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        brochureLayout.setLayoutParams(layoutParams);
    }

    private void showCountDown(int remainSeconds) {
        countDownView.setText(getString(R.string.host_brochure_count_down, remainSeconds));
    }

    private void finishWithoutJump() {
        // Once the image was tapped, the page leaves through the app jump or the login path, so
        // the end of the timer must not also open the default entry.
        if (!jumpClicked) {
            Utils.jumpFromSplashDefault(this);
            finish();
        }
    }

    private void onSkipClicked(View view) {
        Utils.jumpFromSplashDefault(this);
        finish();
    }

    private void onAppClicked(View view) {
        // Without a jump URL the tap does nothing and the countdown keeps running.
        if (selectedApp == null || TextUtils.isEmpty(selectedApp.jumpUrl)) {
            return;
        }
        jumpClicked = true;
        if (!LoginManager.getInstance().isLoggedIn()) {
            // loginPending makes onResume send the user to the default entry when they come back
            // from the login screen.
            loginPending = true;
            App.getApi().login(this, null);
            return;
        }
        jumpToApp();
    }

    public final void jumpToApp() {
        if (selectedApp == null || TextUtils.isEmpty(selectedApp.jumpUrl)) {
            Utils.jumpFromSplashDefault(this);
            finish();
            return;
        }

        String jumpUrl = selectedApp.jumpUrl;
        // The tenant id is looked for in order: query tenantId, query tenant_id, tenantId in the
        // hash route, then a path segment; the first non-empty value wins.
        Uri uri = Uri.parse(jumpUrl);
        String tenantId = uri.getQueryParameter("tenantId");
        if (TextUtils.isEmpty(tenantId)) {
            tenantId = uri.getQueryParameter("tenant_id");
        }
        if (TextUtils.isEmpty(tenantId) && jumpUrl.contains("/#/")) {
            // hash 路由中的参数不会在 Uri 的 query 中，需要解析 fragment。
            try {
                // For a URL whose part after # is /page?tenantId=42, Uri finds no query in the
                // main part, but parsing the fragment /page?tenantId=42 gives tenantId 42.
                Uri hashUri = Uri.parse(uri.getFragment());
                tenantId = hashUri.getQueryParameter("tenantId");
            } catch (Exception e) {
                LogTool.error(e.getMessage());
            }
        }
        if (TextUtils.isEmpty(tenantId)) {
            // 从跳转地址中抽取路由请求参数
            String segment = Utils.extractLongPathSegment(jumpUrl);
            if (!TextUtils.isEmpty(segment)) {
                tenantId = segment;
            }
        }
        // A tenant that differs from the current school's goes through TransferActivity with the
        // URL passed along; a matching or empty tenant is routed directly.
        if (!TextUtils.isEmpty(tenantId) && !TextUtils.equals(tenantId, SchoolManager.getInstance().getTenantId())) {
            Intent intent = new Intent(BrochureActivity.this, TransferActivity.class);
            intent.putExtra("id", tenantId);
            intent.putExtra("uri", jumpUrl);
            intent.putExtra("brochure_uri", jumpUrl);
            startActivity(intent);
        } else {
            Utils.routeToPage(BrochureActivity.this, jumpUrl);
        }
        // Runs after either branch, so the brochure does not stay on the back stack.
        finish();
    }
}
