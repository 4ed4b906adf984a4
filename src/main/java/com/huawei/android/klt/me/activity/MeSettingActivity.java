/*
 * Drives the personal settings screen: it inflates the layout, wires each row to a click handler,
 * and mirrors several view models' LiveData onto the rows (notification row visibility, version
 * check result, alliance switch, school authentication). Data loading goes through refreshData,
 * which runs again from onStart when an EventBus "modify_need_refresh" event has set needRefresh,
 * and through MeSettingViewModel.checkVersion, whose result fills the upgrade fields that the
 * update and download dialogs later read. Logout goes through a delayed click, a reused
 * confirmation dialog and then logout(). The flavor switch also calls logout() before it clears
 * preferences and restarts the app. The held dialogs are dismissed and the EventBus subscription
 * removed in onDestroy.
 */
package com.huawei.android.klt.me.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.huawei.android.klt.compre.school.template.KLTCollegeTabBarTemplateType;
import com.huawei.android.klt.compre.school.template.KLTNavigationHelper;
import com.huawei.android.klt.compre.school.viewmodel.SchoolMsgViewModel;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.app.install.ApkInstaller;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.constants.SchoolAuthStatus;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.login.bean.CheckNameManager;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.FileUtils;
import com.huawei.android.klt.core.utility.LanguageUtils;
import com.huawei.android.klt.core.utility.PackageUtils;
import com.huawei.android.klt.core.utility.PreferenceUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.me.R;
import com.huawei.android.klt.me.account.ui.AccountSecurityActivity;
import com.huawei.android.klt.me.databinding.MeActivitySettingBinding;
import com.huawei.android.klt.me.dialog.MeSwitchFlavorsDialog;
import com.huawei.android.klt.me.viewmodel.MePersonalInfoViewModel;
import com.huawei.android.klt.me.viewmodel.MeSettingViewModel;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.sdk.util.FastClickUtil;
import com.huawei.android.klt.widget.alliance.AllianceManagerViewModel;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.dialog.KltDialog;
import com.huawei.android.klt.widget.dialog.KltDownloadDialog;
import com.huawei.android.klt.widget.dialog.KltUpdateDialog;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人设置
 */
public class MeSettingActivity extends BaseMvvmActivity {
    /**
     * Counts taps on the title text; onVersionClick resets it to 0 each time it reaches 10.
     */
    public int clickCount;

    /**
     * Created on first use by showLogoutDialog and then reused, so repeated logout taps show the
     * same dialog instance.
     */
    public KltDialog logoutDialog;

    /**
     * Replaced by a new instance on each update click while the red dot is visible; kept so
     * dismissAllDialogs can close it.
     */
    public KltUpdateDialog updateDialog;

    /**
     * Replaced on each downloadApk call; kept so dismissAllDialogs can close it.
     */
    public KltDownloadDialog downloadDialog;

    public MePersonalInfoViewModel personalInfoViewModel;

    public MeActivitySettingBinding binding;

    public AllianceManagerViewModel allianceViewModel;

    public SchoolMsgViewModel schoolMsgViewModel;

    /**
     * This and the next three fields are set only by onUpVersionChanged when the check returns a
     * non-empty URL, and stay null otherwise.
     */
    public String upgradeUrl;

    public String lastVersion;

    public String forcibleUpgrade;

    public List descriptionDatas;

    /**
     * Set by an EventBus event and cleared in onStart, so one event causes at most one refresh.
     */
    public boolean needRefresh = false;

    /**
     * Read once when the activity object is built; it picks the label of the navigation bar row in
     * initViews.
     */
    public final KLTCollegeTabBarTemplateType tabBarTemplateType = KLTNavigationHelper.getInstance().getTabBarTemplate();

    /**
     * Created lazily by onSwitchFlavorsClick and reused for later taps.
     */
    public MeSwitchFlavorsDialog switchFlavorsDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is assigned first because initViews, setClickListeners and the LiveData
        // callbacks all dereference it.
        binding = MeActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        EventBusHelper.registerIfNeeded(this);

        loadData();
        initViews();
        setClickListeners();
    }

    /**
     * Starts the version check, whose result arrives through upVersionLiveData observed in
     * initView, then asks for member, notification and auth data through refreshData.
     */
    private void loadData() {
        MeSettingViewModel viewModel = getViewModel(MeSettingViewModel.class);
        viewModel.checkVersion();
        refreshData();
    }

    private void initViews() {
        binding.rlNavigationBar.setVisibility(KLTNavigationHelper.getInstance().isEnabled() ? View.VISIBLE : View.GONE);
        binding.tvNavigationBar.setText(tabBarTemplateType == KLTCollegeTabBarTemplateType.LEARN ? R.string.me_setting_learn_navigation : R.string.me_setting_discover_navigation);
        binding.tvLanguage.setText(getLanguageName());
        updateSwitchFlavorsVisibility();
        // The flavor switch row is shown only when the build is neither a release build nor
        // mobile-enabled.
        binding.meSwitch.setVisibility(!Environment.isReleaseBuild() && !Environment.isMobileEnabled() ? View.VISIBLE : View.GONE);

        // 未登录时隐藏退出登录按钮
        if (!LoginManager.getInstance().isLoggedIn()) {
            binding.btnLogout.setVisibility(View.GONE);
        } else {
            binding.btnLogout.setVisibility(View.VISIBLE);
        }
        // 响应式适配
        KltBreakpointSystem.applySideMargin(binding.layoutContent, Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);
        // Each section gets a bottom gutter after the content container gets its side margins.
        KltBreakpointSystem.applyGutterMargin(binding.layoutSchoolSetting, Gravity.BOTTOM);
        KltBreakpointSystem.applyGutterMargin(binding.rlAccountSafe, Gravity.BOTTOM);
        KltBreakpointSystem.applyGutterMargin(binding.rlNotification, Gravity.BOTTOM);
        KltBreakpointSystem.applyGutterMargin(binding.rlLanguage, Gravity.BOTTOM);
        KltBreakpointSystem.applyGutterMargin(binding.rlNavigationBar, Gravity.BOTTOM);
        KltBreakpointSystem.applyGutterMargin(binding.layoutOtherSetting, Gravity.BOTTOM);
        KltBreakpointSystem.applyGutterMargin(binding.btnLogout, Gravity.BOTTOM);
    }

    private void setClickListeners() {
        binding.rlSwitchSchool.setOnClickListener(this::onProfileClick);
        // The school name and the version label are set here once; onUpVersionChanged later
        // replaces the version label when an update exists.
        binding.tvSchoolName.setText(App.getApi().getSchoolName());
        binding.rlAccountSafe.setOnClickListener(this::onAccountSecurityClick);
        // A static reference is enough here because the handler needs only the view's own context.
        binding.rlNotification.setOnClickListener(MeSettingActivity::onNotificationSettingsClick);
        binding.btnLogout.setOnClickListener(this::onLogoutClick);
        binding.meAboutTv.setOnClickListener(this::onAboutClick);
        // The label is the "latest version" string followed directly by the installed version
        // name.
        binding.meCheckUpdateVersion.setText(getString(R.string.me_latest_version) + PackageUtils.getVersionName());
        binding.meCheckUpdate.setOnClickListener(this::onUpdateClick);
        binding.titleBar.getCenterTextView().setOnClickListener(this::onVersionClick);
        binding.mePrivacy.setOnClickListener(this::onPrivacySettingClick);
        binding.rlLanguage.setOnClickListener(this::onLanguageClick);
        binding.rlNavigationBar.setOnClickListener(this::onNavigationBarClick);
        binding.meSwitch.setOnClickListener(this::onSwitchFlavorsClick);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData data) {
        // Only two actions are handled and any other action is ignored; "modify_need_refresh" only
        // sets the flag, so the reload waits until onStart.
        if (data == null) {
            return;
        }
        if (TextUtils.equals("modify_need_refresh", data.action)) {
            needRefresh = true;
        }
        // On login the logout button appears and the switch school row is re-evaluated, but only
        // while the activity is neither finishing nor destroyed.
        if (TextUtils.equals("login_success", data.action) && !isDestroyed() && !isFinishing()) {
            binding.btnLogout.setVisibility(View.VISIBLE);
            updateSwitchFlavorsVisibility();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The guide tip is re-evaluated on every resume, so it reflects the guide flag after
        // returning from another screen.
        binding.meNavigationBarTip.setVisibility(KLTNavigationHelper.getInstance().isTabBarGuideShown() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (needRefresh) {
            // The flag is cleared before refreshing so that a later event can set it again.
            needRefresh = false;
            refreshData();
        }
    }

    private static void onNotificationSettingsClick(View view) {
        Tracker.getInstance().trackClick("05013004", view);
        // The page URL is the configured server base URL with a fixed path appended.
        String url = Environment.getServerUrl() + "/ih5-class/notificationSettings.htm";
        KltWebUtils.startWebViewActivity(view.getContext(), new KltWebUtils.WebStartBuilder().setUrl(url));
    }

    /**
     * 退出登录
     */
    private void onLogoutClick(View view) {
        Tracker.getInstance().trackClick("05110202", view);
        // The dialog opens 200 ms after the click through a Handler bound to the calling thread's
        // looper.
        new Handler().postDelayed(this::onLogoutRequested, 200);
    }

    public final void onLogoutRequested() {
        showLogoutDialog();
    }

    /**
     * 点击关于
     */
    private void onAboutClick(View view) {
        startActivity(new Intent(this, KltAboutActivity.class));
        Tracker.getInstance().trackClick("05110203", view);
    }

    /**
     * 连续点击标题获取版本信息
     */
    private void onVersionClick(View view) {
        // There is no time window: with clickCount at 9, the next tap triggers the action and the
        // tap after that counts as 1 again, however far apart the taps are.
        clickCount++;
        if (clickCount == 10) {
            // Production builds only get a toast, and every other build gets the debug dialog.
            if (PackageUtils.isProduction()) {
                // 包构建时间
                KltToast.makeText(this, "20260923 11:52").show();
            } else {
                showDebugInfoDialog();
            }
            clickCount = 0;
        }
    }

    /**
     * Collects build, user, tenant, push and login values into one text block, each entry followed
     * by a blank line, and shows it in a dialog whose two buttons both just dismiss it.
     */
    public final void showDebugInfoDialog() {
        KltDialog negativeDialog = new KltDialog(this);
        StringBuilder info = new StringBuilder();
        // 包构建时间
        info.append("packageTime = ").append("20260923 11:52").append("\n\n");
        // 用户ID
        info.append("userId = ").append(LoginManager.getInstance().getUserId()).append("\n\n");
        // 租户ID
        info.append("tenantId = ").append(SchoolManager.getInstance().getSchoolId()).append("\n\n");
        // pushToken
        info.append("pushToken = ").append(PreferenceUtils.getStringValue("preferences_klt", "push_token", "")).append("\n\n");
        // accessToken
        info.append("accessToken = ").append(LoginManager.getInstance().getAccessToken()).append("\n\n");
        // refreshToken
        info.append("refreshToken = ").append(LoginManager.getInstance().getRefreshToken()).append("\n\n");
        negativeDialog.setContentText(info.toString(), true);
        // 3 equals Gravity.LEFT, so the lines are left-aligned.
        negativeDialog.setContentGravity(3);
        negativeDialog.setNegativeButton(getString(com.huawei.android.klt.widget.R.string.host_cancel), MeSettingActivity::dismissInfoDialog);
        negativeDialog.setPositiveButton(getString(com.huawei.android.klt.widget.R.string.host_sure), MeSettingActivity::dismissConfirmDialog);
        negativeDialog.show();
    }

    // 显示退出登录弹窗
    private void showLogoutDialog() {
        // Because the show is posted 200 ms after the click, the activity may already be
        // finishing; in that case no dialog is shown.
        if (isFinishing()) {
            return;
        }
        if (logoutDialog == null) {
            logoutDialog = new KltDialog(this);
            logoutDialog.setMessage(getString(R.string.me_logout_tip));
            logoutDialog.setNegativeButton(getString(com.huawei.android.klt.widget.R.string.host_cancel), this::onCancelClick);
            logoutDialog.setPositiveButton(getString(com.huawei.android.klt.widget.R.string.host_sure), this::onConfirmClick);
        }
        logoutDialog.show();
    }

    public final void onCancelClick(DialogInterface dialog, int which) {
        if (logoutDialog == null) {
            return;
        }
        logoutDialog.dismiss();
    }

    /**
     * The dialog is dismissed before logout() starts the logout flow.
     */
    public final void onConfirmClick(DialogInterface dialog, int which) {
        if (logoutDialog == null) {
            return;
        }
        logoutDialog.dismiss();
        logout();
    }

    /**
     * Always reveals the auth layout, wraps any non-empty display value in full-width parentheses,
     * and sets icon and text by status. The three enterprise-like statuses share one icon and
     * text. Any other status leaves tvAuthType as it was.
     */
    private void updateAuthStatus(SchoolAuthStatus status) {
        binding.layoutAuth.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(status.getDisplayValue())) {
            binding.tvAuthSubject.setVisibility(View.GONE);
        } else {
            binding.tvAuthSubject.setVisibility(View.VISIBLE);
            binding.tvAuthSubject.setText("（" + status.getDisplayValue() + "）");
        }
        switch (status.getStatus()) {
            case NOT_AUTHENTICATED: {
                binding.tvAuthType.setVisibility(View.VISIBLE);
                binding.tvAuthType.setCompoundDrawablesWithIntrinsicBounds(
                        com.huawei.android.klt.widget.R.mipmap.host_icon_auth_not, 0, 0, 0);
                binding.tvAuthType.setText(com.huawei.android.klt.widget.R.string.host_school_auth_not);
                break;
            }
            case INDIVIDUAL_AUTHENTICATION: {
                binding.tvAuthType.setVisibility(View.VISIBLE);
                binding.tvAuthType.setCompoundDrawablesWithIntrinsicBounds(
                        com.huawei.android.klt.widget.R.mipmap.host_icon_auth_individual, 0, 0, 0);
                binding.tvAuthType.setText(com.huawei.android.klt.widget.R.string.host_school_auth_individual);
                break;
            }
            case ENTERPRISE_AUTHENTICATION:
            case HUAWEI_AUTHENTICATION:
            case CLOUD_AUTHENTICATION: {
                binding.tvAuthType.setVisibility(View.VISIBLE);
                binding.tvAuthType.setCompoundDrawablesWithIntrinsicBounds(
                        com.huawei.android.klt.widget.R.mipmap.host_icon_auth_enterprise, 0, 0, 0);
                binding.tvAuthType.setText(com.huawei.android.klt.widget.R.string.host_school_auth_enterprise);
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * One click is recorded under two tracking events.
     */
    private void onProfileClick(View view) {
        App.getApi().openSchoolListDefault(this);
        Tracker.getInstance().trackClick("05110201", view);
        Tracker.getInstance().trackClick("0223", view);
    }

    /**
     * 点击账号安全
     */
    public final void onAccountSecurityClick(View view) {
        // A guest is sent to the login page, and no click is tracked in that case.
        if (!LoginManager.getInstance().isLoggedIn()) {
            App.getApi().loginWithDefaultUrl(this, null);
        } else {
            startActivity(new Intent(this, AccountSecurityActivity.class));
            // 跳转埋点
            Tracker.getInstance().trackClick("05110205", view);
            // 点击埋点
            Tracker.getInstance().trackClick("0224", view);
        }
    }

    /**
     * 点击检查更新
     */
    public final void onUpdateClick(View view) {
        // 红点存在时可点击检查更新
        if (binding.meCheckUpdateCircle.getVisibility() == View.VISIBLE) {
            updateDialog = new KltUpdateDialog(this, lastVersion, descriptionDatas, forcibleUpgrade);
            updateDialog.show();
            updateDialog.setUpNowCall(new KltUpdateDialog.UpNowCall() {
                @Override
                public void close() {
                    // do nothing
                }

                @Override
                public void onUpdateNow() {
                    // Reaches downloadApk through the static helper.
                    triggerDownload(MeSettingActivity.this);
                }
            });
        }
        Tracker.getInstance().trackClick("05110204", view);
    }

    // 退出登录
    public final void logout() {
        // 标记当前学校的首页弹窗已经弹出过
        PreferenceUtils.saveBooleanCommit("preferences_klt",
            "main_manager_dialog_status_"
                + SchoolManager.getInstance().getSchoolId(), true);

        NotificationManager notificationManager =
            (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();

        //清除免登登录状态
        CheckNameManager.getInstance().setEnabled(false);

        MeSettingViewModel viewModel = getViewModel(MeSettingViewModel.class);
        viewModel.logout(LoginManager.getInstance().getAccessToken());
        App.getApi().logoutWithFlag(this, false);
    }

    /**
     * 点击隐私设置
     */
    public final void onPrivacySettingClick(View view) {
        // Uses the same login gate as account security.
        if (!LoginManager.getInstance().isLoggedIn()) {
            App.getApi().loginWithDefaultUrl(this, null);
        } else {
            startActivity(new Intent(this, PrivacySettingActivity.class));
        }
    }

    /**
     * 点击语言
     */
    public final void onLanguageClick(View view) {
        // Ignores rapid repeat taps so the language screen is not opened twice.
        if (FastClickUtil.isFastClick()) {
            return;
        }

        startActivity(new Intent(this, MeLanguageActivity.class));

        Tracker.getInstance().trackClick("05110207", view);
    }

    /**
     * 点击底部导航栏
     */
    public final void onNavigationBarClick(View view) {
        // 底部导航栏埋点
        Tracker.getInstance().trackClick("0242", view);
        startActivity(new Intent(this, MeNavigationBarActivity.class));
    }

    /**
     * Maps the saved language code to a display name. "zh" uses a string resource, the other
     * listed codes return their native names, and any other code falls back to the English
     * resource.
     */
    public final String getLanguageName() {
        String language = LanguageUtils.getSavedLanguage();
        switch (language) {
            case "zh":
                return getString(R.string.me_language_zh);
            case "ja":
                return "日本語";
            case "ko":
                return "한국어";
            case "es":
                return "Español";
            case "fr":
                return "Français";
            case "ru":
                return "русский";
            case "pt":
                return "Português";
            case "ar":
                return "اللغة العربية";
            case "de":
                return "Deutsch";
            case "tr":
                return "türkçe";
            case "pl":
                return "Polski";
            default:
                return getString(R.string.me_language_en);
        }
    }

    /**
     * This helper and the next one have the same body and only dismiss the dialog.
     */
    public static void dismissInfoDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static void dismissConfirmDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Private deployment hides the switch school row; updateSwitchVisibility also writes this row,
     * so whichever runs last decides its visibility.
     */
    public final void updateSwitchFlavorsVisibility() {
        if (Environment.isPrivateDeployEnabled()) {
            binding.rlSwitchSchool.setVisibility(View.GONE);
            return;
        }
        binding.rlSwitchSchool.setVisibility(View.VISIBLE);
    }

    /**
     * 切换版本
     */
    public final void onSwitchFlavorsClick(View view) {
        if (switchFlavorsDialog == null) {
            switchFlavorsDialog = new MeSwitchFlavorsDialog(this, (v, flavor) -> onSwitchFlavor(v, flavor));
        }
        switchFlavorsDialog.show();
    }

    /**
     * Order matters: logs are flushed, then logout() writes its preference flag, then both
     * preference files are cleared. That clear also removes the flag, and only the chosen flavor
     * is saved afterwards, right before the restart.
     */
    public final void onSwitchFlavor(View v, String flavor) {
        LogTool.flush();
        logout();
        PreferenceUtils.clearPreferences("preferences_klt");
        PreferenceUtils.clearPreferences("preferences_klt_encrypt");
        PreferenceUtils.saveStringCommit("preferences_klt",
            "key_switch_flavor", flavor);
        App.getApi().restartApp(SystemUtil.getAppContext());
    }

    /**
     * Static accessors like this one and triggerDownload are what the anonymous callbacks use to
     * reach the activity.
     */
    public static String getLastVersion(MeSettingActivity meSettingActivity) {
        return meSettingActivity.lastVersion;
    }

    public static void triggerDownload(MeSettingActivity meSettingActivity) {
        meSettingActivity.downloadApk();
    }

    // 更新消息通知设置项的显示状态
    public final void setItemVisibility(Boolean notification) {
        // Driven by personalInfoViewModel.notification, which refreshData re-queries.
        binding.rlNotification.setVisibility(notification ? View.VISIBLE : View.GONE);
    }

    // 处理版本更新检查结果
    public final void onUpVersionChanged(MeSettingViewModel.UpVersionBean bean) {
        // An empty URL leaves the stored fields and the red dot as they were. Otherwise the label
        // is replaced by the bare version name, without the "latest version" prefix set in
        // setClickListeners.
        if (!StringUtils.isEmpty(bean.url)) {
            upgradeUrl = bean.url;
            lastVersion = bean.lastVersion;
            forcibleUpgrade = bean.isForcibleUpgrade;
            descriptionDatas = bean.descriptionDatas;
            // 版本有更新给红点提示
            binding.meCheckUpdateCircle.setVisibility(View.VISIBLE);
            binding.meCheckUpdateVersion.setText(String.valueOf(PackageUtils.getVersionName()));
        }
    }

    /**
     * Shows the switch school row only when the alliance status is true.
     */
    public final void updateSwitchVisibility(Boolean allianceStatus) {
        if (allianceStatus) {
            binding.rlSwitchSchool.setVisibility(View.VISIBLE);
        } else {
            binding.rlSwitchSchool.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        // Registers every LiveData observer this screen relies on and stores the view models that
        // refreshData needs.
        MeSettingViewModel viewModel = getViewModel(MeSettingViewModel.class);
        personalInfoViewModel = getViewModel(MePersonalInfoViewModel.class);

        personalInfoViewModel.notification.observe(this, this::setItemVisibility);
        viewModel.upVersionLiveData.observe(this, this::onUpVersionChanged);

        allianceViewModel = getViewModel(AllianceManagerViewModel.class);
        allianceViewModel.allianceStatus.observe(this, this::updateSwitchVisibility);

        // The alliance switch is fetched only for a logged-in user in private deployment without
        // mobile mode.
        if (LoginManager.getInstance().isLoggedIn() && Environment.isPrivateDeployEnabled() && !Environment.isMobileEnabled()) {
            allianceViewModel.fetchAllianceSwitch();
        }

        schoolMsgViewModel = getViewModel(SchoolMsgViewModel.class);
        schoolMsgViewModel.authStatus.observe(this, this::onSchoolAuthChanged);
    }

    public final void onSchoolAuthChanged(SchoolAuthStatus status) {
        if (status != null) {
            updateAuthStatus(status);
        }
    }

    /**
     * Returns without loading anything until initView has stored the view models; if only
     * personalInfoViewModel is set, the school auth request is skipped.
     */
    public final void refreshData() {
        if (personalInfoViewModel == null) {
            return;
        }
        personalInfoViewModel.loadCurrentMemberDetail();
        personalInfoViewModel.queryNotification();

        if (schoolMsgViewModel == null) {
            return;
        }
        schoolMsgViewModel.loadSchoolAuthStatus();
    }

    /**
     * 下载更新版本
     */
    public final void downloadApk() {
        // The APK directory is deleted before each download, so a file left from an earlier
        // attempt does not remain there.
        if (!TextUtils.isEmpty(FileUtils.getApkDir())) {
            FileUtils.deleteDirectory(FileUtils.getApkDir());
        }
        downloadDialog = new KltDownloadDialog(this, upgradeUrl, lastVersion);
        downloadDialog.show();
        downloadDialog.setCallBack(new KltDownloadDialog.UpDownloadCallBack() {
            @Override
            public void onSuccess() {
                ApkInstaller mApkInstaller = new ApkInstaller(MeSettingActivity.this);
                // The path is the APK directory string followed directly by "Klt-" and the last
                // version; for last version 3.2.0 the file name is Klt-3.2.0.apk.
                String apkPath = FileUtils.getApkDir() + "Klt-" + getLastVersion(MeSettingActivity.this) + ".apk";
                mApkInstaller.install(MeSettingActivity.this, new File(apkPath));
            }

            @Override
            public void onError() {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus, then closes any held dialog that is still showing.
        EventBusHelper.unregisterIfNeeded(this);
        dismissAllDialogs();
    }

    /**
     * Each dialog is checked for null and for being shown before it is dismissed.
     */
    public final void dismissAllDialogs() {
        if (logoutDialog != null && logoutDialog.isShowing()) {
            logoutDialog.dismiss();
        }
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.dismiss();
        }
    }
}
