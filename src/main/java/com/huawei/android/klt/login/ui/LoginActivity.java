/*
 * Hosts the login screen and chooses which login UI to show. Creation reads the intent, then
 * either sends an overseas user with no site or valid country to country selection, or starts
 * loading configuration: domestic builds fetch school data first, which then requests the login
 * config, while overseas builds request the config for the given school domain. The config
 * observer either hands off to a third-party login page for methods "2", "3" and "4", or shows the
 * email or phone fragment, applies the configured background and consumes the pending result code.
 * Layout and background follow the responsive breakpoint and are recomputed on breakpoint events.
 */
package com.huawei.android.klt.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.huawei.android.klt.R;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.base.BaseHostActivity;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointUtil;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.bean.LoginConfigBean;
import com.huawei.android.klt.core.login.bean.SchoolData;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.system.statusbar.StatusBarUtils;
import com.huawei.android.klt.core.utility.AppUtils;
import com.huawei.android.klt.core.utility.LanguageUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.data.bean.site.SiteCountryHelper;
import com.huawei.android.klt.login.LoginHelper;
import com.huawei.android.klt.login.ui.base.IBaseLogin;
import com.huawei.android.klt.login.ui.fragment.EmailLoginFragment;
import com.huawei.android.klt.login.ui.fragment.PhoneLoginFragment;
import com.huawei.android.klt.login.viewmodel.LoginViewModel;
import com.huawei.android.klt.login.viewmodel.SchoolViewModel;
import com.huawei.android.klt.utils.SchoolUtils;
import com.huawei.android.klt.view.dialog.DeviceLogoutTipsDialog;
import com.huawei.android.klt.widget.custom.KltTitleBar;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.huawei.android.klt.widget.tool.screenshot.GlobalScreenShotUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseHostActivity implements IBaseLogin {

    public KltTitleBar titleBar;
    public ImageView loginBgView;
    public SimpleStateView loadingView;
    public View frameContentParent;

    public EmailLoginFragment emailFragment;
    public PhoneLoginFragment phoneFragment;

    /**
     * Set to true only by prepareLoginPage and reported back through isLoginBusy; nothing in this
     * class resets it to false.
     */
    public boolean loadFinished;

    /**
     * Read once from the intent, returned by shouldReturnToCaller and forwarded to the third-party
     * login page.
     */
    public boolean noJumpMainPage;
    /**
     * Pending result code from the intent; it is handled at most once, because handleResultCode
     * and clearResultCode null it and remove the matching extra.
     */
    public String resultCode;
    public String schoolDomain;

    /**
     * Taken from the first config entry and copied into fragment arguments only when a fragment is
     * first created, so a fragment created before the config arrives keeps a null value.
     */
    public String schoolLoginMethod;

    /**
     * Null until the school data observer runs; each school flag method below reads it only
     * through isSchoolDataInvalid.
     */
    public SchoolData schoolData;

    /**
     * An empty value means the bundled breakpoint image is used; the config observer may replace
     * it with a per-language URL.
     */
    public String backgroundUrl = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setAutoRotate(false);
        super.onCreate(savedInstanceState);
        StatusBarUtils.adaptStatusBarStyle(getWindow(), 0);
        setContentView(R.layout.host_login_activity);
        initViews();
        initIntentParams();
        LoginManager.getInstance().clearLoginData(false);
        GlobalScreenShotUtil.registerActivity(this);
    }

    private void initIntentParams() {
        noJumpMainPage = getIntent().getBooleanExtra("noJumpMainPage", false);
        resultCode = getIntent().getStringExtra("result_code");
        schoolDomain = getIntent().getStringExtra("school_domain");
        if (Utils.shouldShowLoginBack(getIntent())) {
            titleBar.getLeftImageButton().setVisibility(View.VISIBLE);
        } else {
            titleBar.getLeftImageButton().setVisibility(View.GONE);
        }
        // Both site checks failed, so the country selection page is opened with false and this
        // page closes without loading any configuration.
        if (Environment.isOverseas()
            && (!LoginHelper.hasLoginSite() && !LoginHelper.isCountryValid())) {
            refreshLoginView();
            finish();
            return;
        }
        Utils.showResourceLoginTip(getIntent());
        // 国内站或指定了学校域名时先加载配置，否则直接显示手机号登录
        if (hasAgreedStatement()) {
            // The loading state stays until a config observer branch calls showNormal; the
            // third-party branch finishes the page instead.
            loadingView.showLoading();
            if (!Environment.isOverseas()) {
                // 国内学校流程
                getViewModel(SchoolViewModel.class).fetchSchoolData();
            } else {
                // 其他站点按学校域名加载登录配置
                getViewModel(LoginViewModel.class).getLoginConfig(schoolDomain);
            }
        } else {
            // No config request is made on this path, so the phone fragment and the result code
            // are handled right away.
            showPhoneLogin();
            handleResultCode(resultCode);
        }
    }

    private void initViews() {
        titleBar = findViewById(R.id.title_bar);
        loginBgView = findViewById(R.id.login_bg_iv);
        loadingView = findViewById(R.id.loading_view);
        frameContentParent = findViewById(R.id.frame_content_parent);
        updateLayoutBreakpoint();
        // 适配底部导航栏，为内容区域留出边距
        ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView().findViewById(android.R.id.content),
            new OnApplyWindowInsetsListener() {

                @Override
                public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
                    // Navigation bar insets become margins on all four sides of frame_content; for
                    // example, a 48px bottom bar gives bottomMargin 48.
                    Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
                    final View frameContent;
                    frameContent = findViewById(R.id.frame_content);
                    ViewGroup.MarginLayoutParams params =
                        (ViewGroup.MarginLayoutParams) frameContent.getLayoutParams();
                    params.bottomMargin = systemBars.bottom;
                    params.leftMargin = systemBars.left;
                    params.rightMargin = systemBars.right;
                    params.topMargin = systemBars.top;
                    frameContent.setLayoutParams(params);
                    // Returning the insets unchanged leaves them available to other listeners and
                    // child views.
                    return insets;
                }
            });
    }

    private void updateLayoutBreakpoint() {
        // The cast requires frame_content_parent to sit directly inside a ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) frameContentParent.getLayoutParams();
        int rightPadding = KltBreakpointUtil.getMarginPx();
        int verticalPadding;
        int leftPadding;
        // 宽屏时内容按栅格占 5 列宽度，否则铺满屏幕
        if (KltBreakpointSystem.isLarge()) {
            // Width 0 lets the percentage apply; on a large screen with 12 columns the content
            // takes 5/12, about 42% of the width, and the left padding is dropped.
            layoutParams.width = 0;
            layoutParams.matchConstraintPercentWidth = 5.0f / KltBreakpointUtil.getColumnCount();
            leftPadding = 0;
            // Large screens get twice the grid margin above and below the content.
            verticalPadding = KltBreakpointUtil.getMarginPx() * 2;

        } else {
            layoutParams.width = 0;
            layoutParams.matchConstraintPercentWidth = 1f;
            leftPadding = KltBreakpointUtil.getMarginPx();
            verticalPadding = KltBreakpointUtil.getMarginPx();
        }
        // The right padding is always the grid margin; only the left and vertical padding depend
        // on the breakpoint.
        frameContentParent.setPadding(leftPadding,verticalPadding,rightPadding,verticalPadding);
        frameContentParent.setLayoutParams(layoutParams);

        // The background is recomputed here so a breakpoint change also swaps the bundled image
        // used as the resource or the placeholder.
        if (TextUtils.isEmpty(backgroundUrl)) {
            loginBgView.setImageResource(selectLoginBgResource());
        } else {
            ImageLoader.getInstance().loadPath(backgroundUrl).withPlaceholder(selectLoginBgResource()).withContext(this).into(loginBgView);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent makes later getIntent reads, such as uri or the login back flag,
        // use the newest launch data.
        setIntent(intent);
        Utils.showResourceLoginTip(intent);
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    @Override
    public void initViewModel() {
        // 注册 EventBus
        EventBusHelper.register(this);

        // School data arrives first on domestic builds, and its handler requests the login config,
        // so this observer chains into the one below.
        getViewModel(SchoolViewModel.class).schoolDataLive.observe(this, this::onSchoolDataLoaded);
        getViewModel(LoginViewModel.class).loginConfigLiveData.observe(this, new Observer<LoginConfigBean>() {
            @Override
            public void onChanged(LoginConfigBean loginConfigBean) {
                // Without at least one config entry, loading simply stops and the result code is
                // handled; no fragment is shown in this branch.
                if (loginConfigBean != null
                    && loginConfigBean.data != null
                    && loginConfigBean.data.app != null
                    && loginConfigBean.data.app.size() > 0) {
                    // Only the first entry decides the login method; the other entries matter only
                    // for the background lookup.
                    LoginConfigBean.DataBean.AppBean appBean = loginConfigBean.data.app.get(0);
                    schoolLoginMethod = appBean.loginMethod;
                    // 华为账号、统一门户和企业认证登录直接跳转第三方登录页
                    if (TextUtils.equals(appBean.loginMethod, "2")
                        || TextUtils.equals(appBean.loginMethod, "3")
                        || TextUtils.equals(appBean.loginMethod, "4")) {
                        startThirdLogin(appBean);
                        // The code is cleared only after startThirdLogin, so the third-party page
                        // still receives the pending result code.
                        clearResultCode();
                    } else {
                        // 国际站或学校配置限制手机号时显示邮箱登录，否则显示手机号登录
                        if (Environment.isOverseas()) {
                            // Overseas builds always show email login; domestic builds show it
                            // only when the school config limits phone login.
                            showEmailLogin();
                        } else if (isSchoolLogin()) {
                            showEmailLogin();
                        } else {
                            showPhoneLogin();
                        }
                        // 处理登录错误返回码
                        handleResultCode(resultCode);
                        loadingView.showNormal();
                        // Each entry whose lang contains the saved locale overwrites the URL, so
                        // the last matching entry wins; with no match the earlier value stays.
                        for (int index = 0; index < loginConfigBean.data.app.size(); index++) {
                            if (loginConfigBean.data.app.get(index).lang.contains(LanguageUtils.getSavedLocaleCode())) {
                                backgroundUrl = loginConfigBean.data.app.get(index).background;
                            }
                        }
                        ImageLoader.getInstance().loadPath(backgroundUrl).withPlaceholder(selectLoginBgResource()).withContext(LoginActivity.this).into(loginBgView);
                    }
                } else {
                    loadingView.showNormal();
                    handleResultCode(resultCode);
                }

            }
        });
    }

    public final void clearResultCode() {
        resultCode = null;
        // Removing the extra keeps a later read of the intent from handling the same code again.
        getIntent().removeExtra("result_code");
    }

    public final int selectLoginBgResource() {
        // Small maps to the phone image, medium to the md image, and every other breakpoint to the
        // lg image.
        if (KltBreakpointSystem.isSmall()) {
            return R.mipmap.host_login_phone_bg;
        } else if (KltBreakpointSystem.isMedium()) {
            return R.mipmap.host_login_phone_bg_md;
        } else {
            return R.mipmap.host_login_phone_bg_lg;
        }
    }

    // 处理登录返回码
    public final void handleResultCode(String code) {
        // 返回码 030059 时弹出设备下线提示
        if (!TextUtils.isEmpty(code) && code.equals("030059")) {
            // Only the exact code "030059" shows the device logout dialog; null or empty codes
            // skip this check.
            new DeviceLogoutTipsDialog(this).show();
        }
        // The code is cleared whether or not a dialog was shown.
        clearResultCode();
        // The bulletin is shown on every call, including when no code was present.
        SchoolUtils.showBulletin(LoginActivity.this);
    }

    /**
     * 第三方登录流程
     */
    public final void startThirdLogin(LoginConfigBean.DataBean.AppBean appBean) {
        String url;
        LoginConfigBean.LOGIN_TYPE loginType;
        // Method "2" uses the Huawei auth URL and "3" the uniportal one; any other value, which in
        // the observer means "4", builds an enterprise OAuth2 request.
        if (TextUtils.equals(appBean.loginMethod, "2")) {
            url = AppUtils.getHuaweiAuthUrl();
            loginType = LoginConfigBean.LOGIN_TYPE.HUAWEI;
        } else if (TextUtils.equals(appBean.loginMethod, "3")) {
            url = AppUtils.getUniportalAuthUrl();
            loginType = LoginConfigBean.LOGIN_TYPE.UNI_PORTAL;
        } else {
            LoginConfigBean.DataBean.Oath2Config oath2Config = appBean.oath2Config;
            String authorizeServiceUrl;
            // The authorize URL gets client_id, response_type=code, the URL-encoded redirect_uri,
            // a fixed scope and display, state and the saved language appended as query
            // parameters.
            authorizeServiceUrl = oath2Config.authorizeServiceUrl + "?";
            authorizeServiceUrl += "client_id=" + oath2Config.clientId;
            authorizeServiceUrl += "&response_type=code";
            authorizeServiceUrl += "&redirect_uri=" + StringUtils.urlEncode(oath2Config.redirectUrl);
            authorizeServiceUrl += "&scope=base.profile";
            authorizeServiceUrl += "&display=mobile";
            // The state value is the school domain, URL-encoded first and then Base64-encoded.
            authorizeServiceUrl += "&state=" + StringUtils.base64Encode(StringUtils.urlEncode(oath2Config.schoolDomain));
            authorizeServiceUrl += "&sxz-lang=" + LanguageUtils.getSavedLocaleCode();
            url = authorizeServiceUrl;
            loginType = LoginConfigBean.LOGIN_TYPE.ENTERPRISE;
        }
        // The uri extra is forwarded to the third-party page along with the return flag and the
        // pending result code.
        String uri = getIntent().getStringExtra("uri");
        ThirdLoginActivity.start(this, new ThirdLoginActivity.StartBuilder().setUrl(url)
            .setUri(uri)
            .setNoJumpMainPage(noJumpMainPage)
            .setShowLoginBack(Utils.shouldShowLoginBack(getIntent()))
            .setResultCode(resultCode)
            .setLoginType(loginType));
        // The login page closes once the third-party page has been started.
        finish();
    }

    @Override
    public boolean isLoginBusy() {
        return loadFinished;
    }

    public final boolean isSchoolDataInvalid() {
        // True when the data is absent, unsuccessful or has no payload; in each such case the
        // three school flag methods below return false.
        return schoolData == null || !schoolData.isSuccess() || schoolData.data == null;
    }

    @Override
    public boolean isEnterpriseLogin() {
        return !isSchoolDataInvalid() && schoolData.data.isHandleLocalLimitEmail();
    }

    @Override
    public boolean isPrivacyAgreed() {
        return !isSchoolDataInvalid() && schoolData.data.isHandleOSPhone();
    }

    @Override
    public boolean isSchoolLogin() {
        // 读取学校配置是否限制手机号
        return !isSchoolDataInvalid()
            && schoolData.data.isHandleLocalLimitPhone();
    }

    @Override
    public void setLoadingState(boolean isEmailLogin) {
        // True shows the email fragment and false the phone fragment.
        if (isEmailLogin) {
            showEmailLogin();
        } else {
            showPhoneLogin();
        }
    }

    @Override
    public boolean shouldReturnToCaller() {
        return noJumpMainPage;
    }

    @Override
    public boolean hasAgreedStatement() {
        // False only on overseas builds launched without a school domain; for example, an overseas
        // build with an empty domain goes straight to phone login.
        return !Environment.isOverseas() || !TextUtils.isEmpty(schoolDomain);
    }

    @Override
    public void prepareLoginPage() {
        loadFinished = true;
    }

    @Override
    public void refreshLoginView() {
        // The flag tells the selection page whether a login site or valid country already exists.
        SiteCountryHelper.openSelectCountryPage(this, LoginHelper.hasLoginSite() || LoginHelper.isCountryValid());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData busData) {
        // Events without an action are ignored before the switch, so a null action never reaches
        // it.
        if (TextUtils.isEmpty(busData.action)) {
            return;
        }
        switch (busData.action) {
            // Breakpoint changes rerun the layout and background calculation; "login_close" closes
            // this page.
            case "ACTION_BREAK_POINT_SYS":
                updateLayoutBreakpoint();
                break;
            case "login_close":
                finish();
                break;
            default:
        }
    }

    /**
     * The data is stored, even when null, before the config is requested. This way
     * isSchoolLogin sees it when the config observer runs.
     */
    public final void onSchoolDataLoaded(SchoolData data) {
        // 国内站学校信息配置
        this.schoolData = data;
        // 加载登录配置
        getViewModel(LoginViewModel.class).getLoginConfig(schoolDomain);
    }

    public final void showEmailLogin() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Each fragment is created and added to frame_content only once; later calls just toggle
        // visibility between the two.
        if (emailFragment == null) {
            emailFragment = new EmailLoginFragment();
            Bundle bundle = new Bundle();
            bundle.putString("school_login_method", schoolLoginMethod);
            emailFragment.setArguments(bundle);
            transaction.add(R.id.frame_content, emailFragment);
        }
        showFragment(transaction, emailFragment);
        hideFragment(transaction, phoneFragment);
        // commitAllowingStateLoss allows the switch after the state has been saved, at the cost of
        // losing it if the activity is recreated.
        transaction.commitAllowingStateLoss();
    }

    public final void showPhoneLogin() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (phoneFragment == null) {
            phoneFragment = new PhoneLoginFragment();
            Bundle bundle = new Bundle();
            bundle.putString("school_login_method", schoolLoginMethod);
            phoneFragment.setArguments(bundle);
            transaction.add(R.id.frame_content, phoneFragment);
        }
        showFragment(transaction, phoneFragment);
        hideFragment(transaction, emailFragment);
        transaction.commitAllowingStateLoss();
    }
}
