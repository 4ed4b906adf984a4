/*
 * Hosts the app's tabbed home screen. A NavigationManager binds the bottom tabs, launch and push
 * URIs are routed to tabs or pages, and EventBus actions from other modules are handled here. A
 * startup chain runs through MainModel LiveData observers in this order: agreements, convention
 * agreement, version update, emotional care, activity operation and navigation tip. Each step's
 * result triggers the next, and completeStartupFlow marks the chain done, showing the bulletin at
 * most once per instance. Red-dot flags from MainModel and RedHotCacheHelper decide which tabs are
 * re-selected, and an AI web panel slides over the content when requested.
 */
package com.huawei.android.klt;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.huawei.android.klt.center.entry.CenterMainFragment;
import com.huawei.android.klt.compre.activity.ActivityOperateViewModel;
import com.huawei.android.klt.compre.dialog.KltEmotionalCareDialog;
import com.huawei.android.klt.compre.school.template.KLTCollegeTabBarTemplateType;
import com.huawei.android.klt.compre.school.template.KLTNavigationHelper;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.app.bean.LogoutConfig;
import com.huawei.android.klt.core.app.install.ApkInstaller;
import com.huawei.android.klt.core.base.IPageStyle;
import com.huawei.android.klt.core.base.ITabPage;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.http.OkHttpInterceptorFactory;
import com.huawei.android.klt.core.http.eventbus.LoginLimitEvent;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.login.bean.CheckNameManager;
import com.huawei.android.klt.core.module.util.KltAsyncTask;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.route.Config;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.system.HttpUtil;
import com.huawei.android.klt.core.system.statusbar.StatusBarUtils;
import com.huawei.android.klt.core.utility.FileUtils;
import com.huawei.android.klt.core.utility.PreferenceUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.core.utility.configproperty.ConfigHelper;
import com.huawei.android.klt.core.utility.configproperty.bean.QueryConfigBean;
import com.huawei.android.klt.data.RedHotCacheHelper;
import com.huawei.android.klt.data.bean.StatusBean;
import com.huawei.android.klt.data.bean.agreement.AgreementBean;
import com.huawei.android.klt.data.bean.agreement.AgreementData;
import com.huawei.android.klt.data.bean.agreement.ConventionAgreementBean;
import com.huawei.android.klt.home.data.bean.TabIndexBean;
import com.huawei.android.klt.home.index.ui.home.KltAiWebFragment;
import com.huawei.android.klt.home.index.ui.home.fragment.MainFragment;
import com.huawei.android.klt.home.index.ui.home.fragment.MainManagersFragment;
import com.huawei.android.klt.home.index.utils.HomeUtils;
import com.huawei.android.klt.interactive.fragement.InteractiveHomeFragment;
import com.huawei.android.klt.knowledge.business.KnowledgeMainFrg;
import com.huawei.android.klt.login.LoginHelper;
import com.huawei.android.klt.login.viewmodel.PushViewModel;
import com.huawei.android.klt.manage.MemberHelper;
import com.huawei.android.klt.manage.SchoolHelper;
import com.huawei.android.klt.manage.viewmodel.MemberDetailViewModel;
import com.huawei.android.klt.me.MeHomeFragment;
import com.huawei.android.klt.me.MeManagerFragment;
import com.huawei.android.klt.me.dialog.MeNavigationSwitchTipDialog;
import com.huawei.android.klt.school.ui.SchoolIPLimitActivity;
import com.huawei.android.klt.school.ui.SchoolLoginLimitActivity;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.utils.SchoolUtils;
import com.huawei.android.klt.video.home.SmallVideoHomeFragment;
import com.huawei.android.klt.view.TabHelper;
import com.huawei.android.klt.view.loading.TabLoadingFragment2;
import com.huawei.android.klt.view.navigation.NavBean;
import com.huawei.android.klt.view.navigation.NavigationManager;
import com.huawei.android.klt.widget.alliance.AllianceManagerViewModel;
import com.huawei.android.klt.widget.dialog.ConventionAgreementDialog;
import com.huawei.android.klt.widget.dialog.KltAlertDialog;
import com.huawei.android.klt.widget.dialog.KltCommonDialog;
import com.huawei.android.klt.widget.dialog.KltDownloadDialog;
import com.huawei.android.klt.widget.dialog.KltUpdateDialog;
import com.huawei.android.klt.widget.dialog.KltWarmPromptDialog;
import com.huawei.android.klt.widget.dialog.data.bean.EmotionalCareBean;
import com.huawei.android.klt.widget.floating.KltFloatManager;
import com.huawei.android.klt.widget.integral.util.OpenHelper;
import com.huawei.android.klt.widget.loading.KltDefendActivity;
import com.huawei.android.klt.widget.qrcode.CaptureActivity;
import com.huawei.android.klt.widget.route.KltRouteUtils;
import com.huawei.android.klt.widget.share.ShareManager;
import com.huawei.android.klt.widget.tool.screenshot.GlobalScreenController;
import com.huawei.android.klt.widget.userpermissions.PermissionHelper;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseMvvmActivity implements IPageStyle {
    /**
     * Set when the version check finds no update or the update dialog is closed; while it is set,
     * onResume asks MainModel for emotional care again.
     */
    public boolean versionCheckPending;
    /**
     * Time of the last back press that showed the exit toast; a second press within 2000 ms of it
     * exits.
     */
    public long lastBackPressTime;
    public ActivityOperateViewModel activityOperateViewModel;
    public MainModel mainModel;
    public AllianceManagerViewModel allianceManagerViewModel;
    public NavigationManager navigationManager;
    public KltUpdateDialog updateDialog;
    public KltDownloadDialog downloadDialog;
    public KltEmotionalCareDialog emotionalCareDialog;
    /**
     * Copied from the version bean when the user chooses to update now; latestVersion also names
     * the downloaded APK file.
     */
    public String downloadUrl;
    public String latestVersion;
    /**
     * Keeps startDefendActivity from launching the defend page more than once per instance.
     */
    public boolean defendActivityShown;
    public View contentView;
    public View floatingLayout;
    /**
     * Study type taken from the last tab_switch event; stays -1 until one arrives.
     */
    public int pendingStudyType = -1;
    /**
     * Delay before the navigation switch tip dismisses itself, unless its listener runs first.
     */
    public long switchTipDelay = 5000L; // 5 seconds
    /**
     * Raised by the tab_data_changed_to_stu event and consumed by the next tab selection, which
     * then retries the navigation switch tip.
     */
    public boolean pendingTabSwitch = false;
    public MeNavigationSwitchTipDialog navigationSwitchTipDialog;
    /**
     * Guards attachNavigation so the tab views bind once; cleared to force a rebind.
     */
    public boolean navigationAttached = false;
    /**
     * Returned by getNavContainer; isFullScreen is true while this container is visible.
     */
    public ViewGroup webPlayerContainer;

    /**
     * Page-style flags written by the IPageStyle setters and read back by its getters, paired by
     * field. For example, setNavVisible writes bottomBarShown and isTranslucent returns it.
     */
    public boolean bottomBarShown = true;
    public boolean mainTabsEnabled = true;
    public boolean navBarHidden = false;
    public boolean tabSwitchAllowed = true;
    public boolean backPressAllowed = true;
    public boolean startupFlowDone;

    /**
     * Main-thread handler for the deferred navigation bind and the tip auto-dismiss; onDestroy
     * removes all its callbacks.
     */
    public Handler handler = new Handler();
    /**
     * Runs 3000 ms after onCreate when tab data is still loading, unless onTabDataChanged removes
     * it first.
     */
    public Runnable deferredNavigationInit = () -> initNavigationIfAlive();

    /**
     * Registers the tab selection callback, which refreshes the chosen page and recomputes the
     * other tabs' marks each time a tab is selected.
     */
    private void setNavigationListener() {
        navigationManager.setSelectTabListener(tabIndex -> {
            // Runs first, so a tip deferred by tab_data_changed_to_stu is handled on the first
            // selection after that event.
            handlePendingTabSwitch();
            // Orientation is set before the tab is selected, so the knowledge tab opens in
            // portrait.
            applyKnowledgeOrientation();
            selectTab(tabIndex, 0, true);
            updateMeTab();
            updateCenterTab();
            Fragment tabFragment = navigationManager.getCurrentFragment();
            // The home fragment's own refreshes run only when home is the selected tab; otherwise
            // home's tab mark is recomputed from its top search visibility.
            if (!(tabFragment instanceof MainFragment)) {
                updateHomeTab();
            }
            if (tabFragment instanceof MainFragment) {
                refreshHomeFragment();
                refreshHomeFragmentTabs();
            }
            if (tabFragment instanceof MainManagersFragment) {
                refreshManagerFragment();
            }
            // 红点
            Boolean knowledgeRedDot = getViewModel(MainModel.class).knowledgeCardRedDot.getValue();
            Boolean smallVideoRedDot = getViewModel(MainModel.class).smallVideoRedDot.getValue();
            // Null LiveData values count as false. Example: knowledge null and small video true
            // gives hasRedDot true, so the knowledge tab is re-selected unless it is current.
            boolean hasRedDot = ((knowledgeRedDot != null && knowledgeRedDot) || (smallVideoRedDot != null && smallVideoRedDot));
            if (!(tabFragment instanceof KnowledgeMainFrg) && hasRedDot) {
                selectKnowledgeTab();
            }

            Boolean teamRedDot = getViewModel(MainModel.class).teamRedDot.getValue();
            if (!(tabFragment instanceof SmallVideoHomeFragment) && teamRedDot != null && teamRedDot) {
                selectVideoTab();
            }
            Boolean interactionRedDot = getViewModel(MainModel.class).interactionRedDot.getValue();
            if (interactionRedDot != null) {
                updateInteractionTab(interactionRedDot ? 1 : 0);
            }
            // Tracking and the home toggle use the fragment that was current after the selection
            // above.
            trackFragmentView(tabFragment);
            refreshMainFragmentState(tabFragment, navigationManager);
            // Every tab other than knowledge and small video calls setNavBackVisible(false), which
            // updates the selected tab and re-applies the system navigation bar colour.
            if (!(tabFragment instanceof KnowledgeMainFrg) && !(tabFragment instanceof SmallVideoHomeFragment)) {
                setNavBackVisible(false);
            }
        });
    }

    /**
     * Read on a background task by checkManagerRequest; defaults to false when the key was never
     * written.
     */
    public static Boolean isManagerRequested() {
        return PreferenceUtils.getBooleanValue("preferences_klt", "key_is_request_manager", false);
    }

    /**
     * The delayed bind may fire after the activity began finishing, so it checks first and then
     * does nothing.
     */
    private void initNavigationIfAlive() {
        if (!isFinishing() && !isDestroyed()) {
            attachNavigation();
        }
    }

    /**
     * Uses onlyNotChecked false, so a URI carrying the checked flag is still dispatched on each
     * bind.
     */
    public final void handleIntentUri(Intent intent) {
        dispatchIntentUri(intent, false);
    }

    /**
     * Wires each LiveData to its next startup step; the chain advances only through these
     * callbacks.
     */
    @Override
    public void initView() {
        // Enables onLoginLimited's reaction to login-limit events.
        HttpUtil.contentCheckEnabled = true;
        // Registers onEventMainThread; onDestroy unregisters it.
        EventBusHelper.registerIfNeeded(this);
        mainModel = getViewModel(MainModel.class);
        KltManager.init(this);
        // A bean means an update exists. Null means none, so the chain moves to emotional care,
        // and versionCheckPending lets onResume retry that request.
        mainModel.upVersionLiveData.observe(this, upVersionBean -> {
            if (upVersionBean != null) {
                showUpdateDialog(upVersionBean);
            } else {
                versionCheckPending = true;
                if (mainModel != null) {
                    mainModel.getEmotionalCare();
                }
            }
        });
        // Any agreement status result ends the loading state.
        mainModel.agreementLiveData.observe(this, statusBean -> hideLoading());
        // Null agreement data falls back to the convention agreement step.
        mainModel.agreementData.observe(this,
            agreementData -> {
                if (agreementData != null) {
                    handleAgreementData(agreementData);
                } else {
                    loadAgreementStatus();
                }
            });
        mainModel.conventionAgreementData.observe(this,
            conventionAgreementBean -> {
                // No bean, no data or nothing to sign skips straight to the version check.
                if (conventionAgreementBean == null || conventionAgreementBean.data == null
                    || !conventionAgreementBean.data.needAgreementSign()) {
                    skipStartupFlow();
                    return;
                }
                requestConfigThenAgreement(conventionAgreementBean);
            });
        // Only non-null results are checked; a successful status for a batch or filling join shows
        // the disabled-account dialog.
        getViewModel(MemberDetailViewModel.class).memberValidityLiveData.observe(this, statusBean -> {
            if (statusBean != null) {
                checkMemberStatus((StatusBean) statusBean);
            }
        });
        // Only true values act: the flag is cached and broadcast, and the knowledge tab is
        // re-selected unless it is current. False values, such as those set by setFragment, do
        // nothing here.
        mainModel.knowledgeCardRedDot.observe(this, aBoolean -> {
            if (aBoolean) {
                RedHotCacheHelper.setKnowledgeRedHot(true);
                EventBusHelper.post(new EventBusData("post_knowledge_red_hot_event"));
                Fragment tabFragment = navigationManager.getCurrentFragment();
                if (!(tabFragment instanceof KnowledgeMainFrg)) {
                    selectKnowledgeTab();
                }
            }
        });
        // A team red dot marks both the small video tab and the knowledge tab, caching each flag
        // and re-selecting each tab unless it is the current one.
        mainModel.teamRedDot.observe(this, aBoolean -> {
            if (aBoolean) {
                RedHotCacheHelper.setSmallVideoRedHot(true);
                EventBusHelper.post(new EventBusData("post_small_video_red_hot_event"));
                Fragment tabFragment = navigationManager.getCurrentFragment();
                if (!(tabFragment instanceof SmallVideoHomeFragment)) {
                    selectVideoTab();
                }
                RedHotCacheHelper.setKnowledgeRedHot(true);
                if (!(tabFragment instanceof KnowledgeMainFrg)) {
                    selectKnowledgeTab();
                }
            }
        });
        // Maps true to 1 and false to 0 for updateInteractionTab.
        mainModel.interactionRedDot.observe(this, aBoolean -> updateInteractionTab(aBoolean ? 1 : 0));

        mainModel.emotionalCareLiveData.observe(this, bean -> showEmotionalCare(bean));

        activityOperateViewModel = getViewModel(ActivityOperateViewModel.class);
        // True shows the navigation switch tip; false ends the startup chain here.
        activityOperateViewModel.resultLiveData.observe(this, isShow -> {
            if (isShow) {
                showNavigationSwitchTip();
            } else {
                completeStartupFlow();
            }
        });
        initAllianceViewModel();
    }

    @Override
    public boolean isStatusBarDark() {
        return navBarHidden;
    }

    @Override
    public boolean isNavBarVisible() {
        return backPressAllowed;
    }

    @Override
    public boolean isSwipeEnabled() {
        return mainTabsEnabled;
    }

    @Override
    public boolean isTranslucent() {
        return bottomBarShown;
    }

    /**
     * Position selected in the NavigationManager; every selectTabByModule call in this class
     * passes it as the first argument.
     */
    public int getCurrentTabIndex() {
        return navigationManager.getSelectedPosition();
    }

    public final void initAllianceViewModel() {
        allianceManagerViewModel = getViewModel(AllianceManagerViewModel.class);
    }

    /**
     * Null data skips ahead to the activity operation. A bean that asks for a dialog is bound to
     * one reused dialog, and dismissing that dialog continues to the activity operation.
     */
    public final void showEmotionalCare(EmotionalCareBean bean) {
        if (bean == null) {
            showActivityOperation();
            return;
        }
        if (bean.isShowDialog()) {
            // Created once, and the dismiss listener is set only here, so every later dismissal of
            // this dialog also requests the activity operation.
            if (emotionalCareDialog == null) {
                emotionalCareDialog = new KltEmotionalCareDialog(this );
                emotionalCareDialog.setOnDismissListener(dialog -> showActivityOperation());
            }
            // The show listener is set again on each call and completes the startup chain when the
            // dialog is shown.
            emotionalCareDialog.setOnShowListener(dialog -> {
                completeStartupFlow();
            });
            emotionalCareDialog.bindData(bean);
        } else {
            // A bean that needs no dialog still rebinds a dialog already on screen; otherwise the
            // chain moves on.
            if (emotionalCareDialog != null && emotionalCareDialog.isShowing()) {
                emotionalCareDialog.setOnShowListener(dialog -> {
                    completeStartupFlow();
                });
                emotionalCareDialog.bindData(bean);
            } else {
                showActivityOperation();
            }
        }
    }

    /**
     * The answer arrives in resultLiveData, which initView observes.
     */
    public final void showActivityOperation() {
        activityOperateViewModel.requestActivity(this );
    }

    /**
     * The flag is read on a background task and cleared with a commit before the identity check,
     * so each saved request triggers the check once.
     */
    public final void checkManagerRequest() {
        KltAsyncTask.getInstance().runCallable(MainActivity::isManagerRequested,
            requested -> {
                if (requested) {
                    PreferenceUtils.saveBooleanCommit("preferences_klt", "key_is_request_manager", false);
                    allianceManagerViewModel.checkManagerIdentity();
                }
            });
    }

    /**
     * Thin wrapper over selectTabAt; the callers here pass 0 with true or 1 with false.
     */
    public void selectTab(int index, int bottomMargin, boolean preserveState) {
        navigationManager.selectTabAt(index, bottomMargin, preserveState);
    }

    /**
     * Tells the home MainFragment whether it is the current tab. It gets true when it is current;
     * otherwise the home tab's fragment gets false. Null does nothing.
     */
    public final void refreshMainFragmentState(final Fragment fragment, final NavigationManager navigationManager) {
        if (fragment == null) {
            return;
        }
        if (fragment instanceof MainFragment) {
            ((MainFragment) fragment).postToggleTab(true);
        } else {
            Fragment homeFragment = navigationManager.getTabFragment("home");
            if (homeFragment != null && homeFragment instanceof MainFragment) {
                ((MainFragment) homeFragment).postToggleTab(false);
            }
        }
    }

    /**
     * Each tab class maps to a fixed tracker id and name; a fragment of any other class is not
     * tracked.
     */
    public final void trackFragmentView(Fragment fragment) {
        if (fragment != null) {
            if (fragment instanceof MainFragment) {
                Tracker.getInstance().trackClickByName("010454", "HOME");
            } else if (fragment instanceof KnowledgeMainFrg) {
                Tracker.getInstance().trackClickByName("010455", "Knowledge");
            } else if (fragment instanceof SmallVideoHomeFragment) {
                Tracker.getInstance().trackClickByName("010456", "SmallVideo");
            } else if (fragment instanceof CenterMainFragment) {
                Tracker.getInstance().trackClickByName("010457", "Center");
            } else if (fragment instanceof MeHomeFragment) {
                Tracker.getInstance().trackClickByName("010458", "Me");
            } else if (fragment instanceof InteractiveHomeFragment) {
                Tracker.getInstance().trackClickByName("010465", "Interactivity");
            } else if (fragment instanceof MainManagersFragment) {
                Tracker.getInstance().trackClickByName("010469", "ManagerHome");
            } else if (fragment instanceof MeManagerFragment) {
                Tracker.getInstance().trackClickByName("010470", "ManagerMe");
            }
        }
    }

    /**
     * Passes 1 when the tab bar guide should show, else 0, for the me tab at the current position.
     */
    public final void updateMeTab() {
        int shouldShowGuide = KLTNavigationHelper.getInstance().shouldShowTabBarGuide() ? 1 : 0;
        navigationManager.selectTabByModule(getCurrentTabIndex(), "me", shouldShowGuide, false);
    }

    /**
     * Being on the interaction tab clears its mark, because condition is forced to 0 while that
     * tab is current. Example: a true red dot (1) arriving while interaction is current yields 0.
     */
    public final void updateInteractionTab(int condition) {
        if (navigationManager == null) {
            return;
        }
        if (navigationManager.isCurrentTab("interaction")) {
            condition = 0;
        }
        navigationManager.selectTab("interaction", condition,false);
    }

    /**
     * Knowledge turns on reverse orientation and requests portrait; any other tab turns reverse
     * orientation off. With no selected bean nothing changes.
     */
    public final void applyKnowledgeOrientation() {
        NavBean navBean = navigationManager.getSelectedBean();
        if (navBean != null) {
            if (TextUtils.equals(navBean.relateType, "knowledge")) {
                setReverseOrientation(true);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setReverseOrientation(false);
            }
        }
    }

    /**
     * Re-selects the current position with 0 and true, the same values as a user tap, so the tab
     * is redrawn after a red dot clears.
     */
    public final void selectCurrentTab() {
        selectTab(navigationManager.getSelectedPosition(), 0, true);
    }

    /**
     * Passes 1 when the center fragment's header is expanded, else 0; does nothing until that tab
     * holds a CenterMainFragment.
     */
    public final void updateCenterTab() {
        Fragment centerFragment = navigationManager.getTabFragment("center");
        if (centerFragment instanceof CenterMainFragment) {
            boolean isHome = ((CenterMainFragment) centerFragment).isHeaderExpanded();
            navigationManager.selectTabByModule(getCurrentTabIndex(), "center", isHome ? 1 : 0, false);
        }
    }

    /**
     * Updates home only while its top search is visible. With no cached tabs it goes through
     * selectTabByModule; otherwise it selects each index whose module is home, without the index
     * shift used for knowledge and video.
     */
    public final void updateHomeTab() {
        Fragment fragment = navigationManager.getTabFragment("home");
        if (fragment instanceof MainFragment) {
            boolean isTopBarVisible = ((MainFragment) fragment).isTopSearchVisible();
            List<NavBean> tabs = navigationManager.getCachedTabs();
            if (tabs == null || tabs.isEmpty()) {
                if (isTopBarVisible) {
                    navigationManager.selectTabByModule(getCurrentTabIndex(), "home", 1, false);
                }
            } else {
                for (int i = 0; i < tabs.size(); i++) {
                    NavBean item = tabs.get(i);
                    if (StringUtils.checkEqual(item.getTabModule(), "home") && isTopBarVisible) {
                        selectTab(i, 1, false);
                    }
                }
            }
        }
    }

    /**
     * Also accepts the loading placeholder fragment, so the mark can be set before the knowledge
     * page has loaded.
     */
    public final void selectKnowledgeTab() {
        Fragment tabFragment = navigationManager.getTabFragment("knowledge");
        if (tabFragment instanceof KnowledgeMainFrg || tabFragment instanceof TabLoadingFragment2) {
            List<NavBean> tabs = navigationManager.getCachedTabs();
            if (tabs == null || tabs.isEmpty()) {
                int currentTabIndex = getCurrentTabIndex();
                navigationManager.selectTabByModule(currentTabIndex, "knowledge", 1, false);
                return;
            }
            for (int i = 0; i < tabs.size(); i++) {
                NavBean item = tabs.get(i);
                if (StringUtils.checkEqual(item.getTabModule(), "knowledge")) {
                    // With more than five cached tabs, indexes above 3 are shifted up by one.
                    // Example: with six tabs and knowledge at index 4, position 5 is selected;
                    // with five tabs, index 4 stays 4.
                    selectTab(tabs.size() > 5 && i > 3 ? i + 1 : i, 1, false);
                }
            }
        }
    }

    public final void selectVideoTab() {
        Fragment tabFragment = navigationManager.getTabFragment("video");
        if (tabFragment instanceof SmallVideoHomeFragment || tabFragment instanceof TabLoadingFragment2) {
            List<NavBean> tabs = navigationManager.getCachedTabs();
            // Unlike the knowledge tab, no fallback runs when the tab cache is empty.
            if (tabs == null || tabs.isEmpty()) {
                return;
            }
            for (int i = 0; i < tabs.size(); i++) {
                NavBean item = tabs.get(i);
                if (StringUtils.checkEqual(item.getTabModule(), "video")) {
                    selectTab(tabs.size() > 5 && i > 3 ? i + 1 : i, 1, false);
                }
            }
        }
    }

    /**
     * Each refresh helper acts only when the named tab holds the expected fragment class.
     */
    public final void refreshHomeFragment() {
        Fragment homeFragment = navigationManager.getTabFragment("home");
        if (homeFragment instanceof MainFragment) {
            ((MainFragment) homeFragment).refreshViewModel();
        }
    }

    public final void refreshHomeFragmentTabs() {
        Fragment homeFragment = navigationManager.getTabFragment("home");
        if (homeFragment instanceof MainFragment) {
            ((MainFragment) homeFragment).refreshMainData();
        }
    }

    public final void refreshManagerFragment() {
        Fragment fragment = navigationManager.getTabFragment("manager_home");
        if (fragment instanceof MainManagersFragment) {
            ((MainManagersFragment) fragment).refreshAllianceState();
        }
    }

    /**
     * If a download dialog is already showing, the startup chain simply completes. The update
     * dialog is built on the first call only, so later calls show it with the first bean's
     * version, description and force flag.
     */
    public final void showUpdateDialog(final MainModel.UpVersionBean versionBean) {
        if (downloadDialog != null && downloadDialog.isShowing()) {
            completeStartupFlow();
            return;
        }
        if (updateDialog == null) {
            updateDialog = new KltUpdateDialog(this, versionBean.lastVersion, versionBean.descriptionDatas,
                versionBean.isForcibleUpgrade);
            updateDialog.setUpNowCall(new KltUpdateDialog.UpNowCall() {
                @Override
                public void onUpdateNow() {
                    Tracker.getInstance().trackClickByName("124001", "立即升级");
                    // An empty URL leaves the dialog open without starting a download.
                    if (!StringUtils.isEmpty(versionBean.url)) {
                        downloadUrl = versionBean.url;
                        latestVersion = versionBean.lastVersion;
                        startApkDownload(downloadUrl, latestVersion);
                    }
                }

                @Override
                public void close() {
                    Tracker.getInstance().trackClickByName("124002", "关闭升级");
                    versionCheckPending = true;
                    if (mainModel != null) {
                        mainModel.getEmotionalCare();
                    }
                }
            });
        }
        Tracker.getInstance().trackPageView("1240", "KltUpdateDialog");
        updateDialog.show();
        // 展示升级界面，直接完成初始化
        completeStartupFlow();
    }

    /**
     * Clears the APK directory before each download, and cancels and replaces any earlier download
     * dialog.
     */
    public final void startApkDownload(String url, String updateText) {
        if (!TextUtils.isEmpty(FileUtils.getApkDir())) {
            FileUtils.deleteDirectory(FileUtils.getApkDir());
        }
        if (downloadDialog != null) {
            downloadDialog.cancel();
            downloadDialog = null;
        }
        downloadDialog = new KltDownloadDialog(this, url, updateText);
        downloadDialog.setCallBack(new KltDownloadDialog.UpDownloadCallBack() {
            @Override
            public void onError() {
                // On failure the chain resumes at the version check after 100 ms, posted on
                // contentView; if contentView is null, nothing resumes.
                if (contentView != null) {
                    contentView.postDelayed(() -> {
                        skipStartupFlow();
                    }, 100L);
                }
            }

            @Override
            public void onSuccess() {
                // Installs the file named from updateText. Example: updateText X gives
                // FileUtils.getApkDir() followed by Klt-X.apk.
                ApkInstaller apkInstaller = new ApkInstaller(MainActivity.this );
                apkInstaller.install(MainActivity.this, new File(FileUtils.getApkDir() + "Klt-" + updateText + ".apk"));
            }
        });
        downloadDialog.show();
    }

    /**
     * Continues the startup chain at the version check; the answer arrives in upVersionLiveData.
     */
    public final void skipStartupFlow() {
        getViewModel(MainModel.class).checkVersionUpdate();
    }

    /**
     * Logged-out users skip the convention agreement and go straight to the version check.
     */
    public final void loadAgreementStatus() {
        if (LoginManager.getInstance().isLoggedIn()) {
            getViewModel(MainModel.class).getConventionAgreement();
        } else {
            skipStartupFlow();
        }
    }

    public final void checkMemberStatus(StatusBean status) {
        if (status.isSuccess()) {
            if (MemberHelper.isBatchOrFillingJoin(status.data)) {
                showAccountDisabledDialog();
            }
        }
    }

    /**
     * Fetches the configured title before building the dialog; a null config leaves the school
     * name null, which selects the default title text.
     */
    public final void requestConfigThenAgreement(final ConventionAgreementBean agreementBean) {
        ConfigHelper.fetchXtgyTitle(config -> showConventionAgreementDialog(agreementBean, config != null ? ((QueryConfigBean.OneConfig) config).configValue : null));
    }

    /**
     * Builds a fresh dialog on each call. Refusing leads to the exit dialog, which can call back
     * here; agreeing posts the signature and continues at the version check.
     */
    public final void showConventionAgreementDialog(final ConventionAgreementBean agreementBean, String schoolName) {
        conventionDialog = new ConventionAgreementDialog(this);
        // The positive button ignores clicks while agreeEnabled is false: reset clears it and starts
        // the 10 s countdown that sets it again.
        conventionDialog.reset();
        int titleId;
        // Updated agreements get the update title and others get the sign title, each formatted
        // with the school name.
        if (agreementBean.data.isAgreementUpdated()) {
            titleId = R.string.host_school_user_agreement_update;
        } else {
            titleId = R.string.host_school_user_agreement_sign;
        }
        String titleName = TextUtils.isEmpty(schoolName) ? getString(R.string.host_school_user_agreement_title) : schoolName;
        conventionDialog.setTitleText(getString(titleId, titleName));
        // A missing latestAgreement throws here. The exception is logged, the dialog is not
        // shown and the flow continues at the version check.
        try {
            conventionDialog.loadObsContent(agreementBean.data.latestAgreement.url);
            Tracker.getInstance().trackPageView("1238", conventionDialog.getClass().getSimpleName());
        } catch (Exception e) {
            LogTool.error("MainActivity", "loadObsContent:" + e.getMessage());
            skipStartupFlow();
            return;
        }
        conventionDialog.setNegativeButton(getString(R.string.host_agreement_cancel),
            (dialog, which) -> {
                Tracker.getInstance().trackClickByName("123802", "拒绝");
                conventionDialog.dismiss();
                showExitSchoolDialog(agreementBean, schoolName);
            });
        conventionDialog.setPositiveButton(getString(com.huawei.android.klt.widget.R.string.host_statement_tips_agree), (dialog, which) -> {
            if (!conventionDialog.agreeEnabled) {
                return;
            }
            Tracker.getInstance().trackClickByName("123801", "同意");
            conventionDialog.dismiss();
            // The signature is posted and the chain continues without waiting for the post's
            // result.
            getViewModel(MainModel.class).postConventionSign();
            skipStartupFlow();
        });
        conventionDialog.show();
        // 展示协议，主页面已经完成初始化
        completeStartupFlow();
    }

    /**
     * Offers leaving the school or going back; going back rebuilds the agreement dialog, which
     * restarts its countdown.
     */
    public final void showExitSchoolDialog(final ConventionAgreementBean agreementBean, final String schoolName) {
        KltCommonDialog exitDialog = new KltCommonDialog(this);
        exitDialog.setTitleText(getString(R.string.host_school_user_agreement_cancel_title_home));
        exitDialog.setTitleGravity(Gravity.CENTER_HORIZONTAL);
        exitDialog.setMessage(getString(R.string.host_school_user_agreement_cancel_content_home));
        KltCommonDialog.ButtonData exitBtn = KltCommonDialog.ButtonData.normal(getString(R.string.host_agreement_exit_school),
            (dialog, which) -> {
                Tracker.getInstance().trackClickByName("123803", "退出");
                exitDialog.dismiss();
                // Leaves the school and then finishes this activity.
                App.getApi().exitSchool(this );
                finish();
            });
        KltCommonDialog.ButtonData continueBtn = KltCommonDialog.ButtonData.confirm(getString(R.string.host_agreement_back_and_go),
            (dialog, which) -> {
                Tracker.getInstance().trackClickByName("123804", "同意并继续");
                exitDialog.dismiss();
                showConventionAgreementDialog(agreementBean, schoolName);
            });
        exitDialog.setButtons(exitBtn, continueBtn);
        exitDialog.show();
    }

    /**
     * Confirming dismisses the alert and opens the school check page.
     */
    public final void showAccountDisabledDialog() {
        KltAlertDialog alertDialog = new KltAlertDialog(this);
        alertDialog.showConfirm(getString(R.string.host_account_disable_tips), getString(R.string.host_i_know),
            (dialog, which) -> {
                dialog.dismiss();
                MemberHelper.startCheckSchoolActivity(this );
            });
        alertDialog.show();
    }

    @Override
    public void onBackPressed() {
        // A translationY of 0 or less means the AI panel is fully shown, since hideAiPanel moves
        // it down by the content height, so back closes the panel first.
        if (findViewById(R.id.web_ai_container).getTranslationY() <= 0) {
            closeAiPanel();
            return;
        }
        Fragment currentFragment = navigationManager.getCurrentFragment();
        // A tab page that reports its tab as visible consumes the press, and nothing else happens.
        if (currentFragment instanceof ITabPage && ((ITabPage) currentFragment).isTabVisible()) {
            return;
        } else {
            // 在首页点击二次返回退出
            if (System.currentTimeMillis() - lastBackPressTime < 2000) {
                // Example: a first press at 10000 ms and a second at 11500 ms gives 1500 < 2000,
                // so name checking is disabled and the activity exits; a press at 12500 ms instead
                // shows the toast again and restarts the window.
                CheckNameManager.getInstance().setEnabled(false);
                super.onBackPressed();
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.host_exit_again_toast_), Toast.LENGTH_SHORT)
                    .show();
                lastBackPressTime = System.currentTimeMillis();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setAutoRotate(false);
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            StatusBarUtils.setTransparentStatusBar(window);
            StatusBarUtils.setStatusBarDarkMode(window);
        }
        setContentView(R.layout.host_main_activity2);
        contentView = findViewById(R.id.we_content_layout);
        webPlayerContainer = findViewById(R.id.web_player_container);
        // Created before the navigation bar style is applied, because that style reads the
        // manager's background colour.
        navigationManager = new NavigationManager(this);
        if (window != null) {
            StatusBarUtils.setNavigationBarStyle(window, navigationManager.getNavBackgroundColor(), true);
        }
        floatingLayout = findViewById(R.id.w3_floating_layout);
        navigationAttached = false;
        // Starts disabled; showNavigationSwitchTip reads this value.
        KLTNavigationHelper.getInstance().setEnabled(false);
        // While tab data is loading, the bind waits 3000 ms; a tab_data_changed event can bind
        // sooner and cancel the wait.
        if (TabHelper.isLoadingData()) {
            handler.postDelayed(deferredNavigationInit, 3000);
        } else {
            attachNavigation();
        }
        ShareManager.getInstance().register(getApplicationContext());
        // Login state is captured before ensureLoggedIn, so the member check reflects the state at
        // launch.
        boolean isLoginLastTime = LoginManager.getInstance().isLoggedIn();
        ensureLoggedIn();
        if (isLoginLastTime) {
            // The membership validity query runs only for a user logged in at launch when
            // isKltSchoolEnabled is false.
            if (!SchoolHelper.isKltSchoolEnabled()) {
                getViewModel(MemberDetailViewModel.class).queryMemberValidity(SchoolHelper.getCurrentSchoolId());
            }
        }
        setNavigationListener();
        checkManagerRequest();

        // Posted rather than run now, because in onCreate contentView has not been laid out and
        // its height is 0.
        postAiPanelHide();
        // Cleared again in onDestroy.
        Utils.initialized = true;
    }

    /**
     * navigationAttached makes this idempotent. onTabDataChanged with true and a school switch clear the flag to
     * force a rebind. The launch intent URI is dispatched on each bind with onlyNotChecked false.
     */
    public final void attachNavigation() {
        if (navigationManager != null && !navigationAttached) {
            navigationManager.bindView(contentView);
            handleIntentUri(getIntent());
            navigationAttached = true;
            refreshRedHotTabs();
        }
    }

    /**
     * Restores cached red-dot marks after each bind.
     */
    public final void refreshRedHotTabs() {
        boolean isKnowledgeRedHot = RedHotCacheHelper.isKnowledgeRedHot();
        if (isKnowledgeRedHot) {
            selectKnowledgeTab();
        }
        boolean isSmallVideoRedHot = RedHotCacheHelper.isSmallVideoRedHot();
        if (isSmallVideoRedHot) {
            selectVideoTab();
        }
    }

    /**
     * In private deployment without a signed agreement, this method is passed to showPrivacyDialog
     * as its callback and the chain is marked done meanwhile. Otherwise a logged-in user's
     * agreements are fetched for the agreementData observer, and anyone else skips to the version
     * check.
     */
    public final void ensureLoggedIn() {
        if (Environment.isPrivateDeployEnabled() && !LoginHelper.isAgreementSigned()) {
            LoginHelper.showPrivacyDialog(this, this::ensureLoggedIn);
            completeStartupFlow();
            return;
        }

        if (LoginManager.getInstance().isLoggedIn()) {
            getViewModel(MainModel.class).getAgreement();
        } else {
            skipStartupFlow();
        }
    }

    /**
     * Pending copies are removed first, so a runnable that is both scheduled and run now executes
     * once. Example: the tip's dismiss action is posted for 5000 ms; if the listener fires at 2000
     * ms, that post is removed and the dismissal happens immediately.
     */
    public final void runDeferred(Runnable runnable) {
        handler.removeCallbacks(runnable);
        runnable.run();
    }

    /**
     * Opens the launch intent's uri extra with the given route config after URL-decoding it; any
     * failure is logged, not thrown.
     */
    @Override
    public void applyRouteConfig(Config options) {
        try {
            String openUri = getIntent().getStringExtra("uri");
            if (null == openUri) {
                LogTool.info("MainActivity", "handleUri openUri is null");
                return;
            }
            openUri = StringUtils.urlDecode(openUri);
            Route.getApi().openWithConfig(this, openUri, options);
        } catch (Exception e) {
            LogTool.error("MainActivity", "handleUri:" + e.getMessage());
        }
    }

    /**
     * brochure_uri takes precedence over uri. With onlyNotChecked true, as from onNewIntent, a URI
     * carrying the checked flag is ignored unless exitPageWhenNoPerm is set. The prefix checks run
     * in order, so the first match decides; unmatched URIs go to handleDefaultUri, and exceptions
     * are logged.
     */
    public final void dispatchIntentUri(Intent intent, boolean onlyNotChecked) {
        String openUri = intent.getStringExtra("uri");
        boolean exitPageWhenNoPerm = intent.getBooleanExtra("exitPageWhenNoPerm", false);
        String brochure = intent.getStringExtra("brochure_uri");
        if (!TextUtils.isEmpty(brochure)) {
            HomeUtils.openUrl(this, brochure);
            return;
        }
        LogTool.info("MainActivity", "openUri " + openUri);
        if (TextUtils.isEmpty(openUri)) {
            return;
        }
        if (onlyNotChecked && Utils.hasCheckedFlag(openUri) && !exitPageWhenNoPerm) {
            return;
        }
        try {
            if (Utils.isFromShortcut(openUri)) {
                handleShortcutUri(openUri);
            } else if (openUri.startsWith("klt://knowledge/articlelist")) {
                navigateToTab("knowledge", openUri);
            } else if (openUri.startsWith("klt://knowledge/documentlibrary")) {
                handleKnowledgeDocument(openUri);
            } else if (openUri.startsWith("klt://push.learning.example")) {
                handlePushUri(openUri);
            } else if (openUri.startsWith("ui://klt.video/play")) {
                handleVideoUri(openUri);
            } else if (openUri.startsWith("klt://live.room")) {
                handleLiveUri(openUri);
            } else if (openUri.startsWith("ui://klt.learningCircle/detail")) {
                handleLearningCircleUri(openUri);
            } else if (KltRouteUtils.isChatRoomUrl(openUri)) {
                handleRouteUri(openUri);
            } else if (openUri.startsWith("ui://klt.search")) {
                handleSearchUri(openUri);
            } else {
                handleDefaultUri(openUri);
            }
        } catch (Exception e) {
            LogTool.error("MainActivity", e.getMessage());
        }
    }

    /**
     * The first path segment names the shortcut; a user who is not logged in is sent to login with
     * the URI instead.
     */
    public final void handleShortcutUri(String openUri) {
        Uri uri = Uri.parse(openUri);
        if (uri == null) {
            return;
        }
        List<String> pathSegments = uri.getPathSegments();
        if (pathSegments == null || pathSegments.isEmpty()) {
            return;
        }
        String key = pathSegments.get(0);
        if (!LoginManager.getInstance().isLoggedIn()) {
            App.getApi().loginWithDefaultUrl(this, openUri);
            return;
        }
        // Keys other than these three do nothing.
        String SCAN = "fromShortcutScan";
        String SEARCH = "fromShortcutSearch";
        String My_task = "fromShortcutMyTask";
        if (TextUtils.equals(key, SCAN)) {
            Intent scanIntent = new Intent(this, CaptureActivity.class);
            startActivity(scanIntent);
        } else if (TextUtils.equals(key, SEARCH)) {
            KltWebUtils.startWebViewActivity(this,
                new KltWebUtils.WebStartBuilder().setUrl(Environment.getServerUrl() + KltRouteUtils.buildH5SearchUrl(
                    KltRouteUtils.H5SearchParam.obtain()))
            );
        } else if (TextUtils.equals(key, My_task)) {
            // My task selects the center tab and also opens the order tasks page with -1 for both
            // values.
            navigateToTab("center", openUri);
            KltRouteUtils.openOrderTasks(this, -1, -1);
        }
    }

    /**
     * Reports the push id when logged in, runs any web or native link from page and extra, then
     * maps module to a tab. Example: module=live gives home; module=mall opens the mall item named
     * by resourceId in extra and stops; an unknown module gives null, which navigateToTab ignores.
     */
    public final void handlePushUri(String openUri) {
        if (LoginManager.getInstance().isLoggedIn()) {
            getViewModel(PushViewModel.class).loadAndReportPushId();
        }

        Uri uri = Uri.parse(openUri);
        String type = uri.getQueryParameter("module");
        String operateType = uri.getQueryParameter("page");
        String extra = uri.getQueryParameter("extra");
        // Runs for every module, before the tab is chosen and even when the module later returns
        // early.
        handleWebOrNativeLink(operateType, extra);

        boolean isHome = "portal".equalsIgnoreCase(type) || "course".equalsIgnoreCase(type) || "school".equalsIgnoreCase(type);
        boolean isTheme = "live".equalsIgnoreCase(type) || "class".equalsIgnoreCase(type) || "learningCircle".equalsIgnoreCase(type) || "questionnaire".equalsIgnoreCase(type);
        boolean isCertificate = "certificate".equalsIgnoreCase(type);
        String kind;
        if (isHome || isTheme || isCertificate) {
            kind = "home";
        } else if ("knowledge".equalsIgnoreCase(type)) {
            kind = "knowledge";
        } else if ("smallVideo".equalsIgnoreCase(type) || "video".equalsIgnoreCase(type)) {
            // Small video pushes go to knowledge when the navigation mode is 1. Otherwise they go
            // to knowledge or video, whichever navigation is on, checking knowledge first, or to
            // no tab.
            if (!SchoolManager.getInstance().getNavigationMode().equals("1")) {
                if (SchoolManager.getInstance().isKnowledgeNavigationOn()) {
                    kind = "knowledge";
                } else if (SchoolManager.getInstance().isVideoNavigationOn()) {
                    kind = "video";
                } else {
                    kind = null;
                }
            } else {
                kind = "knowledge";
            }
        } else if ("center".equalsIgnoreCase(type)) {
            kind = "center";
        } else if ("me".equalsIgnoreCase(type)) {
            kind = "me";
        } else if ("formteam".equalsIgnoreCase(type)) {
            kind = "interaction";
        } else if ("mall".equalsIgnoreCase(type)) {
            try {
                JSONObject object = new JSONObject(extra);
                OpenHelper.openMallDetail(this, object.optString("resourceId"));
            } catch (JSONException e) {
                LogTool.e(e.getMessage());
            }
            return;
        } else if ("moderation".equalsIgnoreCase(type)) {
            handleModerationUri(uri);
            return;
        } else {
            kind = null;
        }

        // A school push with page=report opens the complaint report instead of switching to home.
        if ("school".equalsIgnoreCase(type)) {
            boolean isReport = handleReportUri(uri);
            if (isReport) {
                return;
            }
        }

        navigateToTab(kind, openUri);
    }

    /**
     * Uses the same tab choice as small video pushes: mode 1 goes to knowledge, otherwise to the
     * first of knowledge and video whose navigation is on; with neither on, nothing opens.
     */
    public final void handleVideoUri(String openUri) {
        if (SchoolManager.getInstance().getNavigationMode().equals("1")) {
            navigateToTab("knowledge", openUri);
        } else {
            boolean offKnowledge = SchoolManager.getInstance().isKnowledgeNavigationOn();
            boolean offVideo = SchoolManager.getInstance().isVideoNavigationOn();
            if (offKnowledge) {
                navigateToTab("knowledge", openUri);
            } else if (offVideo) {
                navigateToTab("video", openUri);
            }
        }
    }

    /**
     * Builds the H5 search URL in result mode with the vipPackageId query value, which may be
     * null, and opens it in a web view.
     */
    public final void handleSearchUri(String openUri) {
        try {
            //?vipPackageId=****
            Uri uri = Uri.parse(openUri);
            String vipPackageId = uri.getQueryParameter("vipPackageId");
            String url = Environment.getServerUrl()
                + KltRouteUtils.buildH5SearchUrl(KltRouteUtils.H5SearchParam.obtain().setResultMode(true).setVipPackageId(vipPackageId));
            KltWebUtils.startWebViewActivity(this, new KltWebUtils.WebStartBuilder().setUrl(url));
        } catch (Exception e) {
            LogTool.error("MainActivity", e.getMessage());
        }
    }

    /**
     * Selects the interaction tab only for URIs without the checked flag; the decoded URI is
     * opened only when it has no teamStatus parameter.
     */
    public final void handleRouteUri(String openUri) {
        try {
            if (!Utils.hasCheckedFlag(openUri)) {
                navigateToTab("interaction", openUri);
            }
            Uri param = Uri.parse(openUri);
            String status = param.getQueryParameter("teamStatus");
            if (TextUtils.isEmpty(status)) {
                String routeUrl = StringUtils.urlDecode(openUri);
                Route.getApi().open(this, routeUrl);
            }
        } catch (Exception e) {
            LogTool.error("MainActivity", e.getMessage());
        }
    }

    public final void handleLiveUri(String openUri) {
        // 直播间UIUri 兼容模块化处理
        try {
            String[] split = openUri.split("\\?");
            if (split.length > 1) {
                openUri = "ui://klt.live/LiveMainActivity?" + split[1];
                Route.getApi().open(this, openUri);
            }
        } catch (Exception e) {
            LogTool.error("MainActivity", e.getMessage());
        }
    }

    /**
     * The member check is asynchronous and does not block, so the knowledge tab is selected right
     * away and the privilege page may open later if the user is not in the school.
     */
    public final void handleKnowledgeDocument(String openUri) {
        if (!LoginManager.getInstance().isLoggedIn()) {
            App.getApi().loginWithDefaultUrl(this, openUri);
            return;
        }
        if (App.getApi().isMemberCheckEnabled()) {
            PermissionHelper.checkMemberInSchool(isInSchool -> {
                routeWhenNotAllowed(isInSchool);
            });
        }
        navigateToTab("knowledge", openUri);
    }

    public final void routeWhenNotAllowed(boolean isInSchool) {
        if (!isInSchool) {
            KltRouteUtils.openSchoolPrivilegePageWithClick(this, false, true);
        }
    }

    /**
     * Passes empty strings for the last three values.
     */
    public final void handleLearningCircleUri(String openUri) {
        Uri uri = Uri.parse(openUri);
        String id = uri.getQueryParameter("circleId");
        String tenantId = uri.getQueryParameter("tenantId");
        HomeUtils.shareLearningCircle(this, tenantId, id, "", "", "");
    }

    /**
     * The value is JSON. For webView, webViewUrl is base64-decoded and prefixed with the server
     * URL; for native, androidUri is decoded and opened as is. Other keys do nothing.
     */
    public final void handleWebOrNativeLink(String key, String value) {
        if ("webView".equalsIgnoreCase(key)) {
            //跳转网页
            String webViewUrl = StringUtils.getJsonString(value, "webViewUrl");
            if (!TextUtils.isEmpty(webViewUrl)) {
                String url = Environment.getServerUrl() + StringUtils.base64Decode(webViewUrl);
                try {
                    Route.getApi().open(this, url);
                } catch (Exception e) {
                    LogTool.error("MainActivity", e.getMessage());
                }
            }
        } else if ("native".equalsIgnoreCase(key)) {
            try {
                //跳到原生页面
                String androidUri = StringUtils.getJsonString(value, "androidUri");
                if (!TextUtils.isEmpty(androidUri)) {
                    String urlString = StringUtils.base64Decode(androidUri);
                    Route.getApi().open(this, urlString);
                }
            } catch (Exception e) {
                LogTool.error("MainActivity", e.getMessage());
            }
        }
    }

    /**
     * Null or empty tab names are ignored, which is how unmapped push modules end.
     */
    public final void navigateToTab(String tab, String openUri) {
        if (TextUtils.isEmpty(tab)) {
            return;
        }
        navigationManager.selectTabWithUri(tab, openUri);
    }

    /**
     * Opens the decoded URI, then also selects home when its isToHome query is exactly true.
     */
    public final void handleDefaultUri(String openUri) {
        try {
            String url = StringUtils.urlDecode(openUri);
            Route.getApi().open(this, url);
            String isToHome = Uri.parse(openUri).getQueryParameter("isToHome");
            if (StringUtils.isEmpty(isToHome) || !isToHome.equals("true")) {
                return;
            }
            navigationManager.openTab("home");
        } catch (Exception e) {
            LogTool.error("MainActivity", e.getMessage());
        }
    }

    /**
     * Returns true for page=report even when extra fails to parse, so the caller still skips its
     * tab switch.
     */
    public final boolean handleReportUri(Uri uri) {
        String extra = uri.getQueryParameter("extra");
        String operateType = uri.getQueryParameter("page");
        if (TextUtils.equals(operateType, "report")) {
            try {
                JSONObject object = new JSONObject(extra);
                String reportId = object.optString("id");
                String tenantId = object.optString("tenantId");
                KltRouteUtils.openComplaintReport(this, tenantId, reportId);
            } catch (JSONException e) {
                LogTool.e(e.getMessage());
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * reviewContent opens content review, and any other page opens the viewing review details;
     * both need extra to parse as JSON.
     */
    public final void handleModerationUri(Uri uri) {
        String extra = uri.getQueryParameter("extra");
        String operateType = uri.getQueryParameter("page");
        try {
            JSONObject object = new JSONObject(extra);
            String id = object.optString("id");
            String tenantId = object.optString("tenantId");
            if (TextUtils.equals(operateType, "reviewContent")) {
                KltRouteUtils.openContentReview(this, tenantId, id);
            } else {
                KltRouteUtils.openViewingReviewDetails(this, tenantId, id);
            }
        } catch (JSONException e) {
            LogTool.e(e.getMessage());
        }
    }

    /**
     * Maps the module query of the event's URI string to a tab; unknown modules and non-string
     * data do nothing.
     */
    public final void handlePointsTabSwitch(final EventBusData eventBusData) {
        if (eventBusData == null) {
            return;
        }
        final Object obj = eventBusData.data;
        if (obj instanceof String) {
            final String uriString = (String)obj;
            final String module = StringUtils.getQueryParam(Uri.parse(uriString), "module");
            String strPage;
            if ("module_home".equals(module)) {
                strPage = "home";
            } else if ("module_knowledge".equals(module)) {
                strPage = "knowledge";
            } else if ("module_small_video".equals(module)) {
                strPage = "video";
            } else if ("module_me".equals(module)) {
                strPage = "me";
            } else {
                return;
            }
            if (navigationManager != null) {
                navigationManager.selectTabWithUri(strPage, uriString);
            }
        }
    }


    /**
     * Adds the AI web fragment only if none is attached to its container. It then slides the panel
     * from the content height up to 0 over 300 ms and disables screenshots while the panel is
     * open.
     */
    public final void showAiWebPanel() {
        View container = findViewById(R.id.web_ai_container);
        View aiRoot = findViewById(R.id.web_ai);

        KltAiWebFragment aiFragment = (KltAiWebFragment) getSupportFragmentManager()
            .findFragmentById(aiRoot.getId());

        if (aiFragment == null) {
            KltAiWebFragment fragment = new KltAiWebFragment();
            Bundle bundle = new Bundle();
            bundle.putString("url", Environment.getServerUrl() + "/mobile/AIChat.htm?from=home");
            fragment.setArguments(bundle);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(aiRoot.getId(), fragment);
            ft.commit();
        }

        container.setVisibility(View.VISIBLE);
        ObjectAnimator.ofFloat(container, "translationY", contentView.getHeight(), 0).setDuration(300).start();
        //防止截屏，录屏
        GlobalScreenController.setScreenShotEnabled(this, false);
        GlobalScreenController.resetScreenControl();
    }

    /**
     * Used both at creation and for the ai_hide event.
     */
    public final void postAiPanelHide() {
        contentView.post(() -> {
            hideAiPanel();
        });
    }


    /**
     * Slides the panel down by the content height, which onBackPressed then reads as closed, and
     * re-enables screenshots.
     */
    public final void hideAiPanel() {
        View container = findViewById(R.id.web_ai_container);
        ObjectAnimator animator = ObjectAnimator.ofFloat(container, "translationY", contentView.getHeight());
        animator.setDuration(300).start();
        GlobalScreenController.setScreenShotEnabled(this, true);
        GlobalScreenController.resetScreenControl();
    }


    /**
     * Hiding is delegated to the fragment; with no fragment attached, nothing happens.
     */
    public final void closeAiPanel() {
        View aiRoot = findViewById(R.id.web_ai);
        KltAiWebFragment aiFragment = (KltAiWebFragment) getSupportFragmentManager()
            .findFragmentById(aiRoot.getId());
        if (aiFragment == null) {
            return;
        }
        aiFragment.runHideOnUiThread();
    }

    /**
     * The flag is cleared before the check, so one pending switch is handled at most once; if the
     * activity operation has not answered yet, the tip is not shown.
     */
    public final void handlePendingTabSwitch() {
        if (!pendingTabSwitch) {
            return;
        }
        pendingTabSwitch = false;

        if (activityOperateViewModel.resultLiveData.getValue() == null) {
            return;
        }
        showNavigationSwitchTip();
    }

    /**
     * An existing tip dialog is never recreated; if it is not showing, the chain completes. A new
     * one is shown only when the helper is enabled, the tab bar template is LEARN and the guide is
     * enabled.
     */
    public final void showNavigationSwitchTip() {
        if (navigationSwitchTipDialog != null) {
            if (!navigationSwitchTipDialog.isShowing()) {
                finishStartupStep();
            }
            return;
        }
        boolean isEnable = KLTNavigationHelper.getInstance().isEnabled();
        boolean isCollegeEnabled = KLTNavigationHelper.getInstance().isNavSwitchGuideEnabled();
        KLTCollegeTabBarTemplateType tab2Type = KLTNavigationHelper.getInstance().getTabBarTemplate();
        if (isEnable && tab2Type == KLTCollegeTabBarTemplateType.LEARN && isCollegeEnabled) {
            navigationSwitchTipDialog = new MeNavigationSwitchTipDialog(this);
            Runnable dismissAction = () -> {
                hideNavigationSwitchTip();
            };
            // The listener runs the dismissal through runDeferred, which cancels the scheduled
            // auto-dismiss so the dismissal runs once.
            navigationSwitchTipDialog.setListener(() -> runDeferred(dismissAction));
            navigationSwitchTipDialog.show();
            navigationSwitchTipDialog.setOnDismissListener(dialog -> {
                finishStartupStep();
            });
            // 5秒后自动关闭弹窗
            handler.postDelayed(dismissAction, switchTipDelay);
            // The chain completes as soon as the tip shows; the later dismiss listener finds it
            // already done.
            completeStartupFlow();
        } else {
            finishStartupStep();
        }
    }

    public final void finishStartupStep() {
        completeStartupFlow();
    }

    /**
     * Idempotent: the first call shows the bulletin, and later calls, including those from dismiss
     * and show listeners, return at once.
     */
    public final void completeStartupFlow() {
        if (startupFlowDone) {
            return;
        }
        startupFlowDone = true;
        SchoolUtils.showBulletin(this);
    }

    /**
     * Disables the guide first, so a later showNavigationSwitchTip finds it off.
     */
    public final void hideNavigationSwitchTip() {
        KLTNavigationHelper.getInstance().setNavSwitchGuideEnabled(false);
        navigationSwitchTipDialog.dismiss();
    }

    /**
     * Dispatches on action in order. The LoginLimitEvent branch matches on the data's type, so any
     * later action whose data is a LoginLimitEvent is handled there instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData data) {
        if ("action_shortcut_handle".equals(data.action)) {
            if (data.data instanceof String) {
                handleShortcutUri((String) data.data);
            }
        } else if ("ai_show".equals(data.action)) {
            showAiWebPanel();
        } else if ("ai_hide".equals(data.action)) {
            postAiPanelHide();
        } else if ("points_tab_switch".equals(data.action)) {
            handlePointsTabSwitch(data);
        } else if ("token_overdue".equals(data.action)) {
            // The logout runs only if the interceptor reports that a refresh is needed; the
            // outcome is then stored with setRefreshed.
            boolean needRefresh = OkHttpInterceptorFactory.shouldRefresh();
            if (needRefresh) {
                LogoutConfig config = new LogoutConfig();
                config.token = Utils.getStringOrEmpty(data.data);
                LoginManager.getInstance().notifyLogout(this ,config);
            }
            OkHttpInterceptorFactory.setRefreshed(needRefresh);
        } else if ("tab_switch".equals(data.action)) {
            onStudyTypeSwitched(data);
        } else if ("tab_switch_discover".equals(data.action)) {
            if (navigationManager != null) {
                navigationManager.openTab("home");
            }
        } else if ("90110000".equals(data.action)) {
            startDefendActivity();
        } else if ("901100004".equals(data.action)) {
            handleIpLimit(data);
        } else if (data.data instanceof LoginLimitEvent) {
            onLoginLimited((LoginLimitEvent) data.data);
        } else if ("901100005".equals(data.action)) {
            // Uses the same refresh gate as token_overdue, but starts login instead of logging
            // out.
            boolean need = OkHttpInterceptorFactory.shouldRefresh();
            if (need) {
                Utils.startLogin(this , null, false, false);
            }
            OkHttpInterceptorFactory.setRefreshed(need);
        } else if ("tab_data_changed".equals(data.action)) {
            onTabDataChanged(data);
        } else if ("switch_school_success".equals(data.action)) {
            // SchoolHelper.switchSchool: the "tab_data_changed" that its loadTabs posts binds the new school's tabs
            navigationAttached = false;
        } else if ("tab_data_changed_to_stu".equals(data.action)) {
            pendingTabSwitch = true;
        } else if ("login_success_manager".equals(data.action)) {
            if (LoginManager.getInstance().isLoggedIn()) {
                allianceManagerViewModel.checkManagerIdentity();
            }
        }
    }

    /**
     * Limits reported for the message event endpoints are ignored; any other URL opens the IP
     * limit page.
     */
    public final void handleIpLimit(EventBusData data) {
        Object dataObj = data.data;
        if (dataObj != null) {
            String eventUrl = dataObj.toString();
            if (!eventUrl.contains("api/message/v1/event") && !eventUrl.contains("api/message/v1/open/event")) {
                SchoolIPLimitActivity.start(this, true);
            }
        }
    }

    /**
     * Acts only while HttpUtil.contentCheckEnabled is true, which initView sets, and ignores the
     * same message event endpoints as handleIpLimit.
     */
    public final void onLoginLimited(LoginLimitEvent loginLimitEvent) {
        if (HttpUtil.contentCheckEnabled) {
            String url = loginLimitEvent.currUrl;
            if (!(url.contains("api/message/v1/event") || url.contains("api/message/v1/open/event"))) {
                SchoolLoginLimitActivity.start(this, loginLimitEvent.httpLoginLimitBean, true);
            }
        }
    }

    /**
     * Opens the defend page once per instance in a new, cleared task, which removes this
     * activity's task stack.
     */
    public final void startDefendActivity() {
        if (!defendActivityShown) {
            defendActivityShown = true;
            Intent intent = new Intent(this, KltDefendActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    /**
     * A Boolean true payload clears navigationAttached so the tabs rebind; the deferred 3000 ms
     * bind is then cancelled because binding has already run.
     */
    public final void onTabDataChanged(EventBusData data) {
        if (data.data != null && data.data instanceof Boolean) {
            boolean isClear = (boolean) data.data;
            if (isClear) {
                navigationAttached = false;
            }
        }
        attachNavigation();
        handler.removeCallbacks(deferredNavigationInit);
    }

    /**
     * The data is cast to TabIndexBean; the study type is kept and, if center becomes current,
     * passed to its fragment.
     */
    public final void onStudyTypeSwitched(EventBusData data) {
        TabIndexBean selectData = (TabIndexBean) data.data;
        if (navigationManager != null) {
            pendingStudyType = selectData.studyType;
            navigationManager.openTab("center");
            Fragment fragment = navigationManager.getCurrentFragment();
            if (fragment instanceof CenterMainFragment) {
                ((CenterMainFragment) fragment).setCurrentTab(selectData.studyType);
            }
        }
    }

    /**
     * The current tab fragment receives the result before the base class handles it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Fragment currentFragment = navigationManager.getCurrentFragment();
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Later intents pass onlyNotChecked true, so URIs carrying the checked flag are skipped.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        dispatchIntentUri(intent, true);
    }

    /**
     * The timer starts here and stops in onStop. A pending version outcome retries emotional care
     * on each resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        getViewModel(MainModel.class).releaseSchoolModel();
        getViewModel(MainModel.class).startTimer();
        KltFloatManager.getInstance().showFloatView(floatingLayout);
        updateMeTab();
        if (versionCheckPending && mainModel != null) {
            mainModel.getEmotionalCare();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        getViewModel(MainModel.class).stopTimer();
    }

    /**
     * Removing all handler callbacks cancels both the deferred bind and the tip auto-dismiss.
     */
    @Override
    public void onDestroy() {
        EventBusHelper.unregisterIfNeeded(this);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        if (emotionalCareDialog != null && emotionalCareDialog.isShowing()) {
            emotionalCareDialog.dismiss();
        }
        ShareManager.getInstance().unregister(getApplicationContext());
        KltFloatManager.getInstance().release();
        dismissDialogs();
        Utils.initialized = false;
    }

    /**
     * Dismisses only the dialogs that are still showing.
     */
    public final void dismissDialogs() {
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.dismiss();
        }
    }

    @Override
    public ViewGroup getNavContainer() {
        return webPlayerContainer;
    }

    @Override
    public boolean isFullScreen() {
        return webPlayerContainer != null && webPlayerContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * The value goes to the navigation manager and is broadcast as tab_visible to other modules.
     */
    @Override
    public void setNavBgColor(int visibility) {
        navigationManager.setNavigationVisible(visibility);
        EventBusData data = new EventBusData("tab_visible");
        data.data = visibility;
        EventBusHelper.post(data);
    }

    @Override
    public boolean isNavBarEnabled() {
        return tabSwitchAllowed;
    }

    @Override
    public void setNavTitleStyle(String tabClickTitle, int type, boolean isTransTab) {
        navigationManager.selectTabByModule(getCurrentTabIndex(), tabClickTitle, type, isTransTab);
    }

    /**
     * Stores the two flags read back by isSwipeEnabled and isStatusBarDark, then clears the
     * navigation.
     */
    @Override
    public void setNavCloseVisible(boolean visible, boolean condition) {
        mainTabsEnabled = visible;
        navBarHidden = condition;
        refreshNavigation();
    }

    public final void refreshNavigation() {
        if (navigationManager == null) {
            return;
        }
        navigationManager.clearNavigation();
    }

    /**
     * Updates the selected tab, then re-applies the system navigation bar colour from the manager.
     */
    @Override
    public void setNavBackVisible(boolean ishome) {
        navigationManager.updateSelectedTab(ishome);
        Window window = getWindow();
        if (window != null) {
            StatusBarUtils.setNavigationBarColor(window, navigationManager.getNavBackgroundColor());
        }

    }

    @Override
    public void setNavShadowEnabled(boolean finish) {
        backPressAllowed = finish;
    }

    @Override
    public void setNavBarEnabled(boolean visible) {
        tabSwitchAllowed = visible;
        refreshNavigation();
    }

    /**
     * Only hiding clears the navigation; showing just records the flag.
     */
    @Override
    public void setNavVisible(boolean visible) {
        bottomBarShown = visible;
        if (!visible) {
            refreshNavigation();
        }
    }

    /**
     * Visiting small video or knowledge clears that tab's red-dot LiveData and cache and redraws
     * the current tab; interaction instead requests a new team red dot.
     */
    @Override
    public void setFragment(Fragment currentFragment) {
        if (currentFragment instanceof SmallVideoHomeFragment) {
            getViewModel(MainModel.class).teamRedDot.setValue(false);
            RedHotCacheHelper.setSmallVideoRedHot(false);
            selectCurrentTab();
        }
        if (currentFragment instanceof KnowledgeMainFrg) {
            getViewModel(MainModel.class).knowledgeCardRedDot.setValue(false);
            getViewModel(MainModel.class).smallVideoRedDot.setValue(false);
            RedHotCacheHelper.setKnowledgeRedHot(false);
            selectCurrentTab();
        }
        if (currentFragment instanceof InteractiveHomeFragment) {
            getViewModel(MainModel.class).getTeamRedDot();
            selectCurrentTab();
        }
    }

    /**
     * These three getters return 0 before the navigation manager exists.
     */
    @Override
    public int getNavBgColor() {
        if (navigationManager == null) {
            return 0;
        }
        return navigationManager.getNavBackgroundColor();
    }

    @Override
    public int getNavHeight() {
        if (navigationManager == null) {
            return 0;
        }
        return navigationManager.getNavHeight();
    }

    @Override
    public int getNavCornerSize() {
        if (navigationManager == null) {
            return 0;
        }
        return navigationManager.getNavCornerSize();
    }


    /**
     * Reassigned on each showConventionAgreementDialog call; the button lambdas read this field,
     * so they act on the latest dialog.
     */
    public ConventionAgreementDialog conventionDialog;

    /**
     * Needs both the FW and YS beans; if either is missing or the call failed, the chain skips to
     * the version check. The prompt type is 0 when both need signing, 1 for FW only and 2 for YS
     * only. With nothing to sign, the flow moves to the convention agreement.
     */
    public final void handleAgreementData(AgreementData agreementData) {
        if (agreementData.isSuccess()) {
            AgreementBean fw = agreementData.getAgreementBean("FW");
            AgreementBean ys = agreementData.getAgreementBean("YS");
            if (fw == null || ys == null) {
                skipStartupFlow();
                return;
            }
            if (fw.needAgreementSign() || ys.needAgreementSign()) {
                // A dialog already shown at login counts as consent, so the signature is posted
                // without prompting.
                if (LoginHelper.agreementDialogShown) {
                    getViewModel(MainModel.class).postAgreementSign();
                    loadAgreementStatus();
                    return;
                }
                if (fw.needAgreementSign() && ys.needAgreementSign()) {
                    showAgreementPrompt(getString(com.huawei.android.klt.widget.R.string.host_statement_update_tips_title),
                        getString(com.huawei.android.klt.widget.R.string.host_statement_update_tips_part1),
                        getString(com.huawei.android.klt.widget.R.string.host_statement_update_tips_part2),
                        getString(com.huawei.android.klt.widget.R.string.host_statement_update_tips_part3),0);
                    // 展示协议，主页面已经完成初始化
                    completeStartupFlow();
                } else if (fw.needAgreementSign()) {
                    showAgreementPrompt(getString(com.huawei.android.klt.widget.R.string.host_service_update_tips_title),
                        getString(com.huawei.android.klt.widget.R.string.host_service_update_tips_part1),
                        getString(com.huawei.android.klt.widget.R.string.host_service_update_tips_part2),
                        getString(com.huawei.android.klt.widget.R.string.host_service_update_tips_part3),1);
                    // 展示协议，主页面已经完成初始化
                    completeStartupFlow();
                } else if (ys.needAgreementSign()) {
                    showAgreementPrompt(getString(com.huawei.android.klt.widget.R.string.host_privacy_update_tips_title),
                        getString(com.huawei.android.klt.widget.R.string.host_privacy_update_tips_part1),
                        getString(com.huawei.android.klt.widget.R.string.host_privacy_update_tips_part2),
                        getString(com.huawei.android.klt.widget.R.string.host_privacy_update_tips_part3),2);
                    // 展示协议，主页面已经完成初始化
                    completeStartupFlow();
                }
            } else {
                loadAgreementStatus();
            }
        } else {
            skipStartupFlow();
        }
    }

    /**
     * The dismiss listener reloads the agreement status, so any dismissal, whether agreed or
     * refused, moves on to the convention agreement step.
     */
    public final void showAgreementPrompt(String title,String message1,String message2,String message3,int type) {
        final KltWarmPromptDialog warmDialog = new KltWarmPromptDialog(this);
        warmDialog.setTitleText(title);
        LoginHelper.makeTextViewClickable(warmDialog.getContentText());
        warmDialog.setMessage(LoginHelper.buildSpannableText(this, message1,message2,message3 ,type));
        // The first refusal does not dismiss; it swaps in shorter text and second-round buttons.
        warmDialog.setNegativeButton(getString(com.huawei.android.klt.widget.R.string.host_statement_tips_notagree), (dialog, which) ->
            showShortTipsPrompt(warmDialog, dialog, which));
        warmDialog.setPositiveButton(getString(com.huawei.android.klt.widget.R.string.host_statement_tips_agree_go),
            (dialog, which) -> onFirstPromptConfirm(warmDialog, dialog, which));
        warmDialog.setOnDismissListener(dialog -> reloadAgreementStatus(dialog));
        warmDialog.show();
    }

    /**
     * Both confirm handlers mark the agreement signed; they differ only in tracker id.
     */
    public static void onFirstPromptConfirm(final KltWarmPromptDialog warmDialog, DialogInterface dialog, int which) {
        warmDialog.dismiss();
        LoginHelper.setAgreementSigned(true);
        Tracker.getInstance().trackClick("120401",warmDialog.getPositiveButton());
    }

    public static void onSecondPromptConfirm(final KltWarmPromptDialog warmDialog, DialogInterface dialog, int which) {
        warmDialog.dismiss();
        LoginHelper.setAgreementSigned(true);
        Tracker.getInstance().trackClick("120406", warmDialog.getPositiveButton());
    }

    public final void reloadAgreementStatus(DialogInterface dialog) {
        loadAgreementStatus();
    }

    public final void showShortTipsPrompt(KltWarmPromptDialog warmDialog, DialogInterface dialog, int which) {
        Tracker.getInstance().trackClick("120404", warmDialog.getNegativeButton());
        warmDialog.setMessage(LoginHelper.buildPrivacyTipText(this,
            getString(com.huawei.android.klt.widget.R.string.host_statement_short_tips_part1),
            getString(com.huawei.android.klt.widget.R.string.host_statement_short_tips_part2)));
        warmDialog.setNegativeButton(getString(com.huawei.android.klt.widget.R.string.host_statement_tips_notagree),
            (dialog1, which1) -> onPromptCancelled(warmDialog, dialog1, which1));
        warmDialog.setPositiveButton(getString(com.huawei.android.klt.widget.R.string.host_statement_tips_agree_go),
            (dialog1, which1) -> onSecondPromptConfirm(warmDialog, dialog1, which1));
    }

    /**
     * The second refusal dismisses the dialog, marks the agreement unsigned and logs out a
     * logged-in user.
     */
    public final void onPromptCancelled(KltWarmPromptDialog warmDialog, DialogInterface dialog, int which) {
        Tracker.getInstance().trackClick("120405", warmDialog.getNegativeButton());
        warmDialog.dismiss();
        LoginHelper.setAgreementSigned(false);
        if (LoginManager.getInstance().isLoggedIn()) {
            App.getApi().logoutWithFlag(this , true);
        }
    }

}
