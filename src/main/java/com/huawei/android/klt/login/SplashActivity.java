/*
 * Shows the splash screen, sizes it for the current breakpoint and language, and then decides
 * which screen to open next. onCreate styles the window, sets up the layout and loads school data,
 * then posts checkDeviceAndLoad one second later. checkDeviceAndLoad requests the bulletin config,
 * and onBulletinLoaded passes control to goToNextPage. Depending on the environment, goToNextPage
 * opens site selection or the main page, or requests the login config, which arrives at
 * openBrochure. For private deployments, the loginConfigLiveData observer stores splash image URLs
 * in preferences, and updateBackground reads them back. onCreate and checkDeviceAndLoad use view
 * models that only initView assigns.
 */
package com.huawei.android.klt.login;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.huawei.android.klt.MainModel;
import com.huawei.android.klt.R;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.font.FontUtils;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.http.OkHttpInterceptorFactory;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.login.bean.KLTBulletinConfig;
import com.huawei.android.klt.core.login.bean.LoginConfigBean;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.system.statusbar.StatusBarUtils;
import com.huawei.android.klt.core.utility.DeviceUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.IntentUtils;
import com.huawei.android.klt.core.utility.LanguageUtils;
import com.huawei.android.klt.core.utility.OSUtils;
import com.huawei.android.klt.core.utility.PreferenceUtils;
import com.huawei.android.klt.core.utility.configproperty.ConfigHelper;
import com.huawei.android.klt.home.index.utils.ImageLoaderHelper;
import com.huawei.android.klt.login.viewmodel.SchoolViewModel;
import com.huawei.android.klt.login.viewmodel.UserViewModel;
import com.huawei.android.klt.manage.ui.BrochureActivity;
import com.huawei.android.klt.manage.viewmodel.BrochureViewModel;
import com.huawei.android.klt.manage.viewmodel.MemberDetailViewModel;
import com.huawei.android.klt.school.viewmodel.SchoolDetailViewModel;
import com.huawei.android.klt.school.viewmodel.SchoolLogoViewModel;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.tool.screenshot.GlobalScreenShotUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each navigation path calls finish(), so the splash screen never stays on the back stack after it
 * hands off to another screen.
 */
public class SplashActivity extends BaseMvvmActivity {

    /**
     * Runs the delayed checkDeviceAndLoad. onDestroy clears every pending callback, so the check
     * cannot run after the activity is destroyed.
     */
    public final Handler handler = new Handler();
    /**
     * Assigned in initView. onCreate and goToNextPage call it to request the login config.
     */
    public BrochureViewModel brochureViewModel;
    /**
     * Assigned in initView. checkDeviceAndLoad calls loadBulletin on it, and the result returns
     * through bulletinConfigLive.
     */
    public SchoolViewModel schoolViewModel;

    @Override
    public void initView() {
        // 获取开屏以及轮播图数据
        brochureViewModel = getViewModel(BrochureViewModel.class);
        // This observer only caches splash URLs and preloads the images; it never navigates. If
        // there is no app entry or no exclusive start data, it returns early and leaves the saved
        // preferences unchanged.
        brochureViewModel.loginConfigLiveData.observe(this, newSplashData -> {
            if (!hasAppData(newSplashData) || newSplashData.data.app.isEmpty()) {
                return;
            }
            LoginConfigBean.DataBean.ExclusiveStartData exclusiveStartData =
                newSplashData.data.app.get(0).exclusiveInitiateVO;
            if (exclusiveStartData == null) {
                return;
            }

            // An empty default means a URL missing from the response is saved as an empty string,
            // so updateBackground falls back to the bundled splash image.
            String cnImage = "";
            String cnLogo = "";
            String enImage = "";
            String enLogo = "";
            if (!TextUtils.isEmpty(exclusiveStartData.backgroundUrlCn)) {
                cnImage = exclusiveStartData.backgroundUrlCn;
            }
            // A logo is kept only if its background exists. For example, if elementUrlCn is set
            // but backgroundUrlCn is empty, cnLogo stays empty. This matches updateBackground,
            // which only shows the element inside the branch that has a background.
            if (!TextUtils.isEmpty(exclusiveStartData.elementUrlCn) && !TextUtils.isEmpty(cnImage)) {
                cnLogo = exclusiveStartData.elementUrlCn;
            }
            if (!TextUtils.isEmpty(exclusiveStartData.backgroundUrlEn)) {
                enImage = exclusiveStartData.backgroundUrlEn;
            }
            if (!TextUtils.isEmpty(exclusiveStartData.elementUrlEn) && !TextUtils.isEmpty(enImage)) {
                enLogo = exclusiveStartData.elementUrlEn;
            }

            // Saved asynchronously under the same preference file that updateBackground reads. A
            // refreshLayout that runs before the write finishes may still see the old values.
            PreferenceUtils.saveStringAsync(
                "preferences_klt_encrypt", "key_splash_bg_cn_url", cnImage);
            PreferenceUtils.saveStringAsync("preferences_klt_encrypt",
                "key_splash_element_cn_url", cnLogo);
            PreferenceUtils.saveStringAsync(
                "preferences_klt_encrypt", "key_splash_bg_en_url", enImage);
            PreferenceUtils.saveStringAsync("preferences_klt_encrypt",
                "key_splash_element_en_url", enLogo);
            // Each non-empty URL starts loading with the application context, which outlives this
            // activity even though it may finish soon.
            if (!TextUtils.isEmpty(cnImage)) {
                ImageLoader.getInstance().loadPath(cnImage).withContext(getApplicationContext()).load();
            }
            if (!TextUtils.isEmpty(cnLogo)) {
                ImageLoader.getInstance().loadPath(cnLogo).withContext(getApplicationContext()).load();
            }
            if (!TextUtils.isEmpty(enImage)) {
                ImageLoader.getInstance().loadPath(enImage).withContext(getApplicationContext()).load();
            }
            if (!TextUtils.isEmpty(enLogo)) {
                ImageLoader.getInstance().loadPath(enLogo).withContext(getApplicationContext()).load();
            }
        });

        // The login config goes straight to openBrochure, which always leaves this screen, either
        // for the brochure or for the main page.
        brochureViewModel.otherLoginConfigLiveData.observe(this, this::onLoginConfigLoaded);
        schoolViewModel = getViewModel(SchoolViewModel.class);
        // checkDeviceAndLoad triggers this result. Every emission stores the config and navigates.
        schoolViewModel.bulletinConfigLive.observe(this, this::onBulletinLoaded);
    }

    public final void onLoginConfigLoaded(LoginConfigBean newSplashData) {
        openBrochure(newSplashData);
    }

    /**
     * The bulletin config is stored in SchoolManager before goToNextPage runs, so any screen
     * opened next can read it.
     */
    public final void onBulletinLoaded(KLTBulletinConfig data) {
        SchoolManager.getInstance().setBulletinConfig(data);
        goToNextPage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so the rotation setting is in place before the base class
        // sets up the activity.
        setAutoRotate(false);
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        if (window != null) {
            StatusBarUtils.setTransparentStatusBar(window);
            StatusBarUtils.setStatusBarDarkMode(window);
            StatusBarUtils.setNavigationBarStyle(window, Color.TRANSPARENT, false);
        }
        // If the app already has a task root and is opened again from the launcher, this splash
        // finishes at once instead of stacking a second copy. The return skips all layout and
        // loading work.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (IntentUtils.isLauncherIntent(intent)) {
                finish();
                return;
            }
        }

        setContentView(R.layout.host_splash_activity);
        // 横竖屏和大小屏适配
        initLayout();
        // root设备检查
        if (!"0".equals(DeviceUtils.isDeviceRooted())) {
            KltToast.makeText(this, "当前手机已Root,禁止使用!").show();
        }
        // The flag is cleared here because checkDeviceAndLoad aborts if the flag is set when it
        // fires.
        OkHttpInterceptorFactory.setRefreshing(false);
        // A one-second delay before the device check and bulletin request. The handler field keeps
        // this callback cancellable in onDestroy.
        handler.postDelayed(this::checkDeviceAndLoad, 1000);
        // Only private deployments request splash data now. In that case, goToNextPage later
        // requests the login config again with false.
        if (Environment.isPrivateDeployEnabled()) {
            // 私有化请求开屏以及轮播图数据
            brochureViewModel.loadLoginConfig(true);
        }
        // Starts the school requests while the delayed check is still pending.
        loadSchoolData();
        GlobalScreenShotUtil.destroyScreenShot(this);
        // Registers for events that reach onEventMainThread; onDestroy removes the registration.
        EventBusHelper.registerIfNeeded(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing a null token removes every pending callback and message, including the delayed
        // checkDeviceAndLoad.
        handler.removeCallbacksAndMessages(null);
        EventBusHelper.unregisterIfNeeded(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData event) {
        // Guards the switch, because switching on a null String throws a NullPointerException.
        if (TextUtils.isEmpty(event.action)) {
            return;
        }
        switch (event.action) {
            // 刷新布局
            case "ACTION_BREAK_POINT_SYS":
                // Redoes visibility, images, sizes and insets when the breakpoint system reports a
                // change.
                refreshLayout();
                break;
        }
    }

    private void initLayout() {
        // 横竖屏和大小屏适配
        refreshLayout();
    }

    /**
     * Sets every size and visibility to an absolute value, so it can run again on each breakpoint
     * event without piling up margins.
     */
    private void refreshLayout() {
        updateBackground();
        ImageView logoIv = findViewById(R.id.iv_splash_logo_normal);
        logoIv.setImageResource(getSplashImageRes());
        // 小屏且非私有化展示的竖版开屏页
        if (KltBreakpointSystem.isSmall() && !Environment.isPrivateDeployEnabled()) {
            // The cast assumes the logo's parent is a FrameLayout. Gravity changes only in this
            // branch; other cases keep whatever gravity the view already has.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) logoIv.getLayoutParams();
            params.gravity = Gravity.BOTTOM;
            logoIv.setLayoutParams(params);
        }
        ImageView signageZh = findViewById(R.id.iv_splash_signage_zh);
        ImageView signageEn = findViewById(R.id.iv_splash_signage_en);
        // Only the visible language's base margin becomes non-zero. The hidden language passes 0
        // to applyBottomInsets.
        int bottomCn = 0;
        int bottomEn = 0;
        if (LanguageUtils.isChineseLanguage()) {
            View tipLayoutCn = findViewById(R.id.layout_tip_cn);
            TextView tipOneCn = findViewById(R.id.tv_tip_cn_1);
            TextView tipTwoCn = findViewById(R.id.tv_tip_cn_2);

            Typeface typeface = FontUtils.getTypeface(this);
            if (typeface != null) {
                tipOneCn.setTypeface(typeface);
                tipTwoCn.setTypeface(typeface);
            }

            // setTextSize(float) takes scaled pixels, so these values scale with the user's font
            // size.
            tipOneCn.setTextSize(getTipTextSizeCn());
            tipTwoCn.setTextSize(getTipTextSizeCn());
            ViewGroup.MarginLayoutParams tipCnParams = (ViewGroup.MarginLayoutParams) tipTwoCn.getLayoutParams();
            // The second line's top margin comes from the text size. For example, on a large
            // screen 40 × 2.8 = 112 dp, which is converted to pixels and truncated to int.
            tipCnParams.topMargin = (int) getTipSecondMarginCn();
            tipTwoCn.setLayoutParams(tipCnParams);

            // 调整slogan位置
            ViewGroup.MarginLayoutParams sloganLayoutParams =
                (ViewGroup.MarginLayoutParams) tipLayoutCn.getLayoutParams();
            sloganLayoutParams.topMargin = (int) getTipLayoutMarginCn();
            tipLayoutCn.setLayoutParams(sloganLayoutParams);

            // 调整中文签名大小
            ViewGroup.MarginLayoutParams signageZhParams =
                (ViewGroup.MarginLayoutParams) signageZh.getLayoutParams();
            signageZhParams.width = (int) getSignageWidthZh();
            // The 17 dp base margin, before applyBottomInsets adds the navigation bar height.
            bottomCn = DisplayUtils.dp2pxInt(17f);
            signageZhParams.bottomMargin = bottomCn;
            signageZh.setLayoutParams(signageZhParams);
        } else {
            View tipLayoutEn = findViewById(R.id.layout_tip_en);
            TextView tipOneEn = findViewById(R.id.tv_tip_en_1);
            TextView tipTwoEn = findViewById(R.id.tv_tip_en_2);
            tipOneEn.setTextSize(getTipTextSizeEn());
            tipTwoEn.setTextSize(getTipTextSizeEn());
            // 调整slogan位置
            ViewGroup.MarginLayoutParams sloganLayoutParams =
                (ViewGroup.MarginLayoutParams) tipLayoutEn.getLayoutParams();
            sloganLayoutParams.topMargin = (int) getTipLayoutMarginEn();
            tipLayoutEn.setLayoutParams(sloganLayoutParams);

            // 调整英文签名大小
            ViewGroup.MarginLayoutParams signageEnParams =
                (ViewGroup.MarginLayoutParams) signageEn.getLayoutParams();
            signageEnParams.width = (int) getSignageWidthEn();
            // The 20 dp base margin for the English signage. applyBottomInsets adds the navigation
            // bar height to it.
            bottomEn = DisplayUtils.dp2pxInt(20f);
            signageEnParams.bottomMargin = bottomEn;
            signageEn.setLayoutParams(signageEnParams);
        }
        // Registered after the margins are set, so the listener starts from the same base values.
        applyBottomInsets(bottomCn, bottomEn);

    }

    /**
     * Each call replaces the earlier listener on the content view. The listener rebuilds each
     * margin from its base value every time, so repeated inset dispatches do not add up. For
     * example, a base of 51 px with a 63 px bar always gives 114 px. The insets are returned
     * unconsumed, so child views still receive them.
     */
    public final void applyBottomInsets(int bottomCn, int bottomEn) {
        ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView().findViewById(android.R.id.content),
            new OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                    Insets navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
                    ImageView signageZh = findViewById(R.id.iv_splash_signage_zh);
                    ImageView signageEn = findViewById(R.id.iv_splash_signage_en);
                    ViewGroup.MarginLayoutParams signageZhParams =
                        (ViewGroup.MarginLayoutParams) signageZh.getLayoutParams();
                    ViewGroup.MarginLayoutParams signageEnParams =
                        (ViewGroup.MarginLayoutParams) signageEn.getLayoutParams();
                    signageZhParams.bottomMargin = bottomCn + navigationBars.bottom;
                    signageEnParams.bottomMargin = bottomEn + navigationBars.bottom;
                    signageZh.setLayoutParams(signageZhParams);
                    signageEn.setLayoutParams(signageEnParams);
                    return insets;
                }
            });
    }

    /**
     * Chooses between three layouts: private deployment with cached or bundled images, the
     * horizontal image for collaboration devices, and the public layout with language-specific
     * tips.
     */
    public final void updateBackground() {
        ImageView privateDeploySplash = findViewById(R.id.iv_splash_logo);
        ConstraintLayout publicSplash = findViewById(R.id.cl_splash);
        if (Environment.isPrivateDeployEnabled()) {
            // 私有化部署
            String splashCnUrl =
                PreferenceUtils.getStringValue("preferences_klt_encrypt",
                    "key_splash_bg_cn_url", "");
            String elementUrlCn =
                PreferenceUtils.getStringValue("preferences_klt_encrypt",
                    "key_splash_element_cn_url", "");
            // English reads the en keys; every other language reads the cn keys. A language that
            // is neither Chinese nor English therefore gets the Chinese images here, while
            // refreshLayout sizes the English views.
            if (LanguageUtils.isEnglishLanguage()) {
                splashCnUrl = PreferenceUtils.getStringValue("preferences_klt_encrypt",
                    "key_splash_bg_en_url", "");
                elementUrlCn = PreferenceUtils.getStringValue("preferences_klt_encrypt",
                    "key_splash_element_en_url", "");
            }
            if (!TextUtils.isEmpty(splashCnUrl)) {
                // The bundled splash resource for the current breakpoint is passed along with the
                // cached URL.
                ImageLoaderHelper.loadImage(privateDeploySplash, splashCnUrl, getSplashImageRes());

                // The element logo only becomes visible when a background URL exists, which
                // matches how the observer in initView saves the two values.
                if (!TextUtils.isEmpty(elementUrlCn)) {
                    ImageView elementLogo = findViewById(R.id.iv_element_logo);
                    elementLogo.setVisibility(View.VISIBLE);
                    ImageLoaderHelper.loadImage(elementLogo, elementUrlCn, 0);
                }
            } else {
                privateDeploySplash.setImageResource(getSplashImageRes());
            }
            privateDeploySplash.setVisibility(View.VISIBLE);
            publicSplash.setVisibility(View.GONE);
        } else {
            // 公有云，其中协同设备展示特殊开屏
            if (OSUtils.isCollaborationDevice()) {
                privateDeploySplash.setVisibility(View.VISIBLE);
                publicSplash.setVisibility(View.GONE);
                privateDeploySplash.setImageResource(R.mipmap.host_splash_hor);
            } else {
                privateDeploySplash.setVisibility(View.GONE);
                publicSplash.setVisibility(View.VISIBLE);

                View tipLayoutCn = findViewById(R.id.layout_tip_cn);
                View tipLayoutEn = findViewById(R.id.layout_tip_en);
                ImageView signageZh = findViewById(R.id.iv_splash_signage_zh);
                ImageView signageEn = findViewById(R.id.iv_splash_signage_en);

                // Only one language's tip and signage stay visible. refreshLayout makes the same
                // isChineseLanguage choice for which views it sizes.
                if (LanguageUtils.isChineseLanguage()) {
                    tipLayoutCn.setVisibility(View.VISIBLE);
                    signageZh.setVisibility(View.VISIBLE);
                    tipLayoutEn.setVisibility(View.GONE);
                    signageEn.setVisibility(View.GONE);
                } else {
                    tipLayoutCn.setVisibility(View.GONE);
                    signageZh.setVisibility(View.GONE);
                    tipLayoutEn.setVisibility(View.VISIBLE);
                    signageEn.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 进入开屏轮播图
     */
    public final void openBrochure(LoginConfigBean splashData) {
        // The brochure opens only if there is at least one app entry, the first entry enables
        // publication, and it has a leaflet URL for the current language. Otherwise the main page
        // opens.
        if (hasAppData(splashData) && !splashData.data.app.isEmpty()) {
            if (shouldShowPublication(splashData)) {
                Intent intent = new Intent(this, BrochureActivity.class);
                // Copies this intent's data Uri onto the brochure intent, so launch data is not
                // lost when this activity finishes.
                if (getIntent() != null && getIntent().getData() != null) {
                    intent.setData(getIntent().getData());
                }
                // Passing the whole bean as an extra requires LoginConfigBean to be Serializable
                // or Parcelable.
                intent.putExtra("extra_brochure_data", splashData);
                startActivity(intent);
                finish();
            } else {
                openMainPage();
            }
        } else {
            openMainPage();
        }
    }

    /**
     * Finishes right after the jump, so pressing back does not return to the splash.
     */
    public final void openMainPage() {
        Utils.jumpFromSplashDefault(this);
        finish();
    }

    /**
     * Runs once from the delayed post in onCreate and does not reschedule itself. If a guard
     * returns early, nothing here calls loadBulletin again.
     */
    public final void checkDeviceAndLoad() {
        if (OkHttpInterceptorFactory.isRefreshing()) {
            return;
        }
        // Skips loading if the activity started finishing during the one-second delay.
        if (isFinishingOrDestroyed()) {
            return;
        }
        // root设备直接退出
        if (!"0".equals(DeviceUtils.isDeviceRooted())) {
            finish();
            return;
        }
        // The result reaches onBulletinLoaded, which continues with goToNextPage.
        schoolViewModel.loadBulletin();
    }

    /**
     * Overseas users with no saved login site and an invalid country go to site selection first.
     * Private deployments wait for the login config. Everyone else goes straight to the main page.
     */
    public final void goToNextPage() {
        if (Environment.isOverseas() && !LoginHelper.hasLoginSite() && !LoginHelper.isCountryValid()) {
            startActivity(new Intent(this, com.huawei.android.klt.login.ui.LoginSitesActivity.class));
            finish();
        } else if (Environment.isPrivateDeployEnabled()) {
            // The screen does not change here; navigation continues in openBrochure when
            // otherLoginConfigLiveData emits.
            brochureViewModel.loadLoginConfig(false);
        } else {
            openMainPage();
        }
    }

    /**
     * fetchTenantList runs every time. The school requests only run when a school is selected.
     * They use new view model instances instead of getViewModel, so they are not tied to this
     * activity's lifecycle.
     */
    public final void loadSchoolData() {
        ConfigHelper.fetchTenantList(null);
        if (SchoolManager.getInstance().hasSelectedSchool()) {
            String userId = LoginManager.getInstance().getUserId();
            String schoolId = SchoolManager.getInstance().getSchoolId();
            if (LoginManager.getInstance().isLoggedIn()) {
                new UserViewModel().setSchoolFlag(false);
                new MemberDetailViewModel().updateSchoolSetting(schoolId, userId, false);
            }
            new SchoolDetailViewModel().selectSchool(schoolId);
            new SchoolLogoViewModel().saveSchoolLogo(schoolId);
            new MainModel().loadTabs(schoolId);
        }
    }

    /**
     * Checks for nulls only. An empty app list passes, so callers also check isEmpty before
     * reading index 0.
     */
    public final boolean hasAppData(LoginConfigBean configBean) {
        return configBean != null && configBean.data != null && configBean.data.app != null;
    }

    /**
     * Precondition: app must be non-empty, because get(0) throws on an empty list. openBrochure
     * checks this before calling.
     */
    public final boolean shouldShowPublication(LoginConfigBean configBean) {
        return configBean.data.app.get(0).isShowPublication && hasLeafletUrl(configBean.data.app.get(0));
    }

    /**
     * English uses leafletUrlEn; any other language uses leafletUrlCn, the same split
     * updateBackground uses.
     */
    public final boolean hasLeafletUrl(LoginConfigBean.DataBean.AppBean configData) {
        return LanguageUtils.isEnglishLanguage() ? !TextUtils.isEmpty(configData.leafletUrlEn)
            : !TextUtils.isEmpty(configData.leafletUrlCn);
    }

    /**
     * Private deployments always use the portrait image, even on medium or large screens. In
     * refreshLayout, only small public screens also move the logo to the bottom.
     */
    public final int getSplashImageRes() {
        if (KltBreakpointSystem.isSmall() || Environment.isPrivateDeployEnabled()) {
            // 如果是小屏或私有化，都使用竖版图片
            return com.huawei.android.klt.resource.R.drawable.host_splash;
        } else if (KltBreakpointSystem.isMedium()) {
            // 中屏
            return com.huawei.android.klt.resource.R.drawable.host_splash_md;
        } else {
            // 大屏
            return com.huawei.android.klt.resource.R.drawable.host_splash_lg;
        }
    }

    /**
     * Returns pixels. For example, a medium screen uses 178 dp in landscape and 200 dp in
     * portrait; a small screen uses 157 dp.
     */
    public final float getSignageWidthZh() {
        if (KltBreakpointSystem.isLarge()) {
            // 大屏
            return DisplayUtils.dp2px(211f);
        } else if (KltBreakpointSystem.isMedium()) {
            // 中屏
            return DisplayUtils.dp2px(KltBreakpointSystem.isLandscape(this) ? 178f : 200f);
        } else {
            // 小屏
            return DisplayUtils.dp2px(157f);
        }
    }

    /**
     * Medium landscape and small screens share 228 dp; medium portrait widens to 325 dp.
     */
    public final float getSignageWidthEn() {
        if (KltBreakpointSystem.isLarge()) {
            // 大屏
            return DisplayUtils.dp2px(346f);
        } else if (KltBreakpointSystem.isMedium()) {
            // 中屏
            return DisplayUtils.dp2px(KltBreakpointSystem.isLandscape(this) ? 228f : 325f);
        } else {
            // 小屏
            return DisplayUtils.dp2px(228f);
        }
    }

    /**
     * Medium portrait pushes the Chinese slogan down to 142 dp; medium landscape uses 33 dp, the
     * same as small screens.
     */
    public final float getTipLayoutMarginCn() {
        if (KltBreakpointSystem.isLarge()) {
            // 大屏
            return DisplayUtils.dp2px(10f);
        } else if (KltBreakpointSystem.isMedium()) {
            // 中屏
            return DisplayUtils.dp2px(KltBreakpointSystem.isLandscape(this) ? 33f : 142f);
        } else {
            // 小屏
            return DisplayUtils.dp2px(33f);
        }
    }

    /**
     * The text size in sp is reused as a dp value. For example, a small screen gives 31 × 2.8 =
     * 86.8 dp before conversion to pixels.
     */
    public final float getTipSecondMarginCn() {
        return DisplayUtils.dp2px(getTipTextSizeCn() * 2.8f);
    }

    /**
     * Returned in scaled pixels for setTextSize, not in pixels, unlike the margin and width
     * helpers.
     */
    public final float getTipTextSizeCn() {
        if (KltBreakpointSystem.isLarge()) {
            // 大屏
            return 40f;
        } else if (KltBreakpointSystem.isMedium()) {
            // 中屏
            return KltBreakpointSystem.isLandscape(this) ? 36f : 42f;
        } else {
            // 小屏
            return 31f;
        }
    }

    /**
     * Large screens share the 127 dp margin with small screens; only medium portrait uses 294 dp.
     */
    public final float getTipLayoutMarginEn() {
        if (KltBreakpointSystem.isMedium()) {
            // 中屏
            return DisplayUtils.dp2px(KltBreakpointSystem.isLandscape(this) ? 127f : 294f);
        } else {
            // 小屏和大屏
            return DisplayUtils.dp2px(127f);
        }
    }

    /**
     * Medium portrait matches large screens at 28 sp, and medium landscape matches small screens
     * at 20 sp.
     */
    public final float getTipTextSizeEn() {
        if (KltBreakpointSystem.isLarge()) {
            // 大屏
            return 28f;
        } else if (KltBreakpointSystem.isMedium()) {
            // 中屏
            return KltBreakpointSystem.isLandscape(this) ? 20f : 28f;
        } else {
            // 小屏
            return 20f;
        }
    }
}
