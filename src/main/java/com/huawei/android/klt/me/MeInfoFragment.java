/*
 * Drives the personal "me" page: a profile header with avatar, name, department, VIP ring and
 * counters, a learning-data card, a grid of entrances with badges, and a header themed by time of
 * day. Lifecycle callbacks, pull-to-refresh and EventBus events call loadPageData or
 * refreshBadgeData. These ask the view models for data, and each LiveData observer registered in
 * initViewModel renders one part of the page. The entrance grid comes from a chain. School open
 * details set hasSellLicense and either load the role directly or go through the order config
 * (isOrderWhitelist) first. The role result sets hasCollegeRole and hasHomeworkRole, then
 * updateEntranceList filters and binds the grid, and refreshBadgeData requests the counts that the
 * school-num, coupon and message observers push into the bound adapters. Because the flags are
 * shared fields, each filtering pass uses whatever the latest results left in them.
 */
package com.huawei.android.klt.me;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.huawei.android.klt.compre.activity.ActivityOperateViewModel;
import com.huawei.android.klt.compre.center.CommonCenterHelper;
import com.huawei.android.klt.compre.center.CommonCenterViewModel;
import com.huawei.android.klt.compre.center.model.LearningDataBean;
import com.huawei.android.klt.compre.points.model.IntearalViewModel;
import com.huawei.android.klt.compre.points.model.UserPointDetailDto;
import com.huawei.android.klt.compre.school.template.KLTNavigationHelper;
import com.huawei.android.klt.core.activity.ActivityOperateHelper;
import com.huawei.android.klt.core.activity.bean.ActivityBean;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointUtil;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.login.bean.CheckNameManager;
import com.huawei.android.klt.core.login.bean.SchoolOpenDetailsBean;
import com.huawei.android.klt.core.mvvm.BaseMvvmFragment;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.system.statusbar.StatusBarUtils;
import com.huawei.android.klt.core.utility.AppUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.core.utility.PopupWindowHelper;
import com.huawei.android.klt.core.utility.PreferenceUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.core.utility.configproperty.bean.QueryConfigBean;
import com.huawei.android.klt.me.activity.MePersonalCenterActivity;
import com.huawei.android.klt.me.activity.MeSettingActivity;
import com.huawei.android.klt.me.bean.MsgCountBean;
import com.huawei.android.klt.me.bean.SchoolNumBean;
import com.huawei.android.klt.me.bean.SubSchoolRoleBean;
import com.huawei.android.klt.me.bean.info.MemberDetailBean;
import com.huawei.android.klt.me.bean.info.PersonSpaceBean;
import com.huawei.android.klt.me.bean.info.UserInfoData;
import com.huawei.android.klt.me.bean.info.UserResBean;
import com.huawei.android.klt.me.databinding.MeFragmentInfoBinding;
import com.huawei.android.klt.me.space.activity.MeFollowAndFanListActivity;
import com.huawei.android.klt.me.space.listener.OnMultiClickListener;
import com.huawei.android.klt.me.space.viewmodel.MeVideoListViewModel;
import com.huawei.android.klt.me.utils.KltMePageHelping;
import com.huawei.android.klt.core.utility.TimeUtils;
import com.huawei.android.klt.me.utils.UIUtils;
import com.huawei.android.klt.me.utils.Utils;
import com.huawei.android.klt.me.viewmodel.CouponViewModel;
import com.huawei.android.klt.me.viewmodel.MePersonalInfoViewModel;
import com.huawei.android.klt.me.viewmodel.MsgViewModel;
import com.huawei.android.klt.me.widget.KltSwitchActionDialog;
import com.huawei.android.klt.me.widget.MainWorkVisitorDialog;
import com.huawei.android.klt.me.widget.entrance.EntranceListAdapter;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.bean.UserRoleBean;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.loading.KltLoadingHeaderView;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.huawei.android.klt.widget.qrcode.CaptureActivity;
import com.huawei.android.klt.widget.tool.Tools;
import com.huawei.android.klt.widget.userpermissions.PermissionHelper;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人信息
 */
public class MeInfoFragment extends BaseMvvmFragment {
    /**
     * Set in onCreateView; every render and click method reads views through it, so they assume
     * the view has been inflated.
     */
    public MeFragmentInfoBinding binding;
    public MsgViewModel msgViewModel;
    public CouponViewModel couponViewModel;
    public MePersonalInfoViewModel personalInfoViewModel;
    public CommonCenterViewModel commonCenterViewModel;
    public ActivityOperateViewModel activityOperateViewModel;
    public MeVideoListViewModel videoListViewModel;
    /**
     * Starts true so the first onStart runs a full loadPageData, which resets it to false; a
     * "modify_need_refresh" event sets it again so the next onStart reloads everything.
     */
    public boolean needRefresh = true;
    /**
     * Filled by showMemberDetail with the group name, or with the "no group" string when it is
     * missing or empty.
     */
    public String groupName;
    public String positionName;
    /**
     * Set by showPersonSpace and passed with focusCount to the follow/fan list screen as its
     * starting numbers.
     */
    public int fansCount;
    public int focusCount;
    /**
     * Set from the loaded user resource; onAvatarClick opens a preview only when it is non-empty.
     */
    public String avatarUrl;
    /**
     * Set by either the main-school role observer or onSubSchoolRole; it keeps the college-manage
     * entrance and makes refreshBadgeData request the school count and coupon.
     */
    public boolean hasCollegeRole = false;

    /**
     * Only the main-school role observer sets this (from Utils.isLecturer); onSubSchoolRole leaves
     * it unchanged. Without it the homework entrance is removed.
     */
    public boolean hasHomeworkRole = false;

    /**
     * Result of the assignment-management permission check; when false, showEntrances removes the
     * task-assignment entrance.
     */
    public boolean hasAssignmentPermission = false;

    /**
     * From the school open details; it decides whether the order, coupon and redeem entrances stay
     * and whether the role loads directly or after the order config.
     */
    public boolean hasSellLicense = false;

    /**
     * 是否为订单白名单用户
     */
    public boolean isOrderWhitelist = false;
    /**
     * Popup that shows the full user name when the name view is ellipsized; one instance at a
     * time, because the previous one is dismissed before a new one is built.
     */
    public PopupWindow namePopup;
    /**
     * Name-check prompt built by showUserInfo; setCurrentTab dismisses it when another tab becomes
     * current.
     */
    public PopupWindow checkNamePopup;
    public String userName;
    /**
     * Wall-clock milliseconds of the latest pull gesture, written whether or not that pull was
     * throttled.
     */
    public long lastRefreshTime = 0L;

    /**
     * Cached by showUserRes so that updateJoinDays can recompute the join-day count without a new
     * load.
     */
    public UserResBean userResBean;
    public long loadTime = -1L;
    public IntearalViewModel integralViewModel;
    /**
     * 0 means this page's tab is current; the name-check prompt is only shown while it is 0.
     */
    public int currentTab;

    /**
     * Grid items built by Utils.buildGridIcons from the filtered labels. They are kept so a
     * breakpoint change can rebind the same items with a new column count and item limit.
     */
    public List entranceList;

    /**
     * Returns a fragment with an empty arguments Bundle; nothing reads arguments from it.
     */
    public static MeInfoFragment newInstance() {
        Bundle bundle = new Bundle();
        MeInfoFragment fragment = new MeInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @SuppressLint("FragmentLiveDataObserve")
    @Override
    public void initViewModel() {
        initViewModels();
        personalInfoViewModel.totalCount.observe(this, this::showWorkCount);
        activityOperateViewModel.resultLiveData.observe(this, this::showActivityEntrance);
        commonCenterViewModel.learningData.observe(this, this::showLearningData);
        personalInfoViewModel.checkFlag.observe(this, this::showSwitchRole);
        personalInfoViewModel.userInfoData.observe(this, this::onUserInfoLoaded);
        integralViewModel.userPointDetail.observe(this, this::showPoints);
        couponViewModel.couponLiveData.observe(this, this::showCoupon);
        msgViewModel.msgCountLiveData.observe(this, this::showMsgCount);
        personalInfoViewModel.pageState.observe(this, this::onStateChanged);
        observeSchoolConfig();
        observeSchoolRole();
    }

    @SuppressLint("FragmentLiveDataObserve")
    public final void observeSchoolConfig() {
        personalInfoViewModel.schoolOpenDetails.observe(this, this::onSchoolOpenDetails);
        personalInfoViewModel.configLiveData.observe(this, this::onOrderConfig);
        personalInfoViewModel.userRole.observe(this, new Observer<UserRoleBean>() {
            @Override
            public void onChanged(UserRoleBean userRoleBean) {
                // Main-school role result: both role flags are refreshed together before the
                // entrance list is rebuilt, so the filter sees a consistent pair.
                hasCollegeRole = Utils.hasRoles(userRoleBean);
                hasHomeworkRole = Utils.isLecturer(userRoleBean);
                updateEntranceList();
                // Page-view tracking differs by whether the user holds the college role.
                if (hasCollegeRole) {
                    Tracker.getInstance().trackPageView("051115", MeInfoFragment.this.getClass().getSimpleName());
                } else {
                    Tracker.getInstance().trackPageView("051114", MeInfoFragment.this.getClass().getSimpleName());
                }
            }
        });
    }

    /**
     * Sub-school role results feed the same flag as the main-school path; school counts go to the
     * entrance adapters as a badge.
     */
    public final void observeSchoolRole() {
        personalInfoViewModel.subSchoolRole.observe(this, this::onSubSchoolRole);
        personalInfoViewModel.schoolNum.observe(this, this::showSchoolNum);
    }

    /**
     * The guide hand shows only while the navigation helper says the tab bar guide is still due;
     * onResume calls this each time.
     */
    public final void updateTabGuideVisibility() {
        this.binding.ivHand.setVisibility(KLTNavigationHelper.getInstance().shouldShowTabBarGuide() ? View.VISIBLE : View.GONE);
    }

    /**
     * Asks for the identity-switch flag; the answer arrives through checkFlag in showSwitchRole.
     */
    public final void refreshUserState() {
        personalInfoViewModel.queryFlag();
    }

    /**
     * Each view model is fetched only when its field is still null, so calling this again keeps
     * the existing instances and observers.
     */
    public final void initViewModels() {
        if (activityOperateViewModel == null) {
            activityOperateViewModel = getViewModel(ActivityOperateViewModel.class);
        }

        if (videoListViewModel == null) {
            videoListViewModel = getViewModel(MeVideoListViewModel.class);
        }

        if (commonCenterViewModel == null) {
            commonCenterViewModel = getViewModel(CommonCenterViewModel.class);
        }

        if (personalInfoViewModel == null) {
            personalInfoViewModel = getViewModel(MePersonalInfoViewModel.class);
        }

        if (integralViewModel == null) {
            integralViewModel = getViewModel(IntearalViewModel.class);
        }

        if (msgViewModel == null) {
            msgViewModel = getViewModel(MsgViewModel.class);
        }

        if (couponViewModel == null) {
            couponViewModel = getViewModel(CouponViewModel.class);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the fragment container attaches the returned root.
        binding = MeFragmentInfoBinding.inflate(inflater);
        Tracker.getInstance().trackPageView("0511", getClass().getSimpleName());

        // Registration lasts until onDestroy, so events also arrive while the fragment is hidden.
        EventBusHelper.registerIfNeeded(this);
        // Refresh setup runs before initHeader, which installs the custom refresh header on the
        // same layout.
        initRefreshLayout();
        trackPageState();
        initHeader();
        initListeners();
        initTimeTheme();
        // Applies the current breakpoint's card split now; entrances are skipped until
        // entranceList exists.
        updateBreakpointLayout();
        return binding.getRoot();
    }

    /**
     * Pull-to-refresh stays off for visitors; a "login_success" or "user_info_update" event turns
     * it on later in handleLoginEvent.
     */
    private void initRefreshLayout() {
        binding.refreshLayout.setEnableOverScrollDrag(true);
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setEnableRefresh(false);
        if (LoginManager.getInstance().isLoggedIn()) {
            binding.refreshLayout.setEnableRefresh(true);
            binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        }
    }

    private void initListeners() {
        binding.ivActivity.setOnClickListener(MeInfoFragment::onActivityEntranceClick);
        // Runs on every layout pass of the info card; updateGroupMaxWidth only writes when the
        // width changes.
        binding.layoutInfoCard.getViewTreeObserver().addOnGlobalLayoutListener(this::updateGroupMaxWidth);
        binding.layoutUserLearning.setOnClickListener(this::onLearningDataClick);
        // Re-evaluates the two-card split after each layout of the learning card, since its
        // visibility can change after data arrives.
        binding.layoutUserLearning.getViewTreeObserver().addOnGlobalLayoutListener(this::updateDataCardLayout);
        binding.ivVipIcon.setOnClickListener(this::onVipClick);
        // 点击扫描按钮
        binding.ivExpandScan.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Opens the QR capture screen without waiting for a result.
                Intent intent = new Intent(getActivity(), CaptureActivity.class);
                startActivity(intent);
                Tracker.getInstance().trackClick("051120", v);
            }
        });
        binding.ivExpandSetting.setOnClickListener(this::onSettingClick);
        // Header and counter clicks are wired separately.
        initClickListeners();
    }

    public final void initClickListeners() {
        binding.ivHead.setOnClickListener(this::onAvatarClick);
        binding.tvEditInfo.setOnClickListener(this::onPersonalCenterClick);
        binding.ivWorks.setOnClickListener(this::onWorkClick);
        binding.ivVisitor.setOnClickListener(this::onVisitorClick);
        binding.viewUserFocus.setOnClickListener(this::onFocusClick);
        binding.viewUserFans.setOnClickListener(this::onFansClick);
        binding.viewUserIntegral.setOnClickListener(this::onPointsClick);
        binding.tvUserLogin.setOnClickListener(this::onLoginClick);
        binding.tvUserName.setOnClickListener(this::onUserNameClick);
        binding.ivExpandSwitch.setOnClickListener(this::onSwitchRoleClick);
    }

    /**
     * 两次刷新的最小间隔
     */
    private static final long REFRESH_DELTA = 5000;

    /**
     * 下拉刷新
     */
    public final void onRefresh(RefreshLayout refreshLayout) {
        // 大于5s 允许刷新
        if (FastClickUtils.isFastClickWithin(REFRESH_DELTA)) {
            refreshLayout.finishRefresh();
        } else {
            EventBusHelper.post(new EventBusData("action_pull_up_refresh"));
            loadPageData();
            refreshUserState();
        }

        lastRefreshTime = System.currentTimeMillis();
        Tracker.getInstance().trackClick("051112", binding.refreshLayout);
    }

    /**
     * Clears needRefresh first so a following onStart does not repeat the load. The permission
     * check answers asynchronously in onAssignmentPermissionResult, which rebuilds the entrance
     * list a second time with the new flag.
     */
    private void loadPageData() {
        needRefresh = false;
        loadUserInfo();
        loadEntrances();
        PermissionHelper.checkPermissions("TEACHING_ACTIVITY_ASSIGNMENT_MANAGMENT_VIEW,TEACHING_ACTIVITY_ASSIGNMENT_MANAGMENT_EDIT,TEACHING_ACTIVITY_ASSIGNMENT_MANAGMENT_DELETE"
                , this::onAssignmentPermissionResult);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregisterIfNeeded(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData eventBusData) {
        if (eventBusData == null) {
            return;
        }
        handleLoginEvent(eventBusData);
        handleFocusEvent(eventBusData);
        handleBreakpointEvent(eventBusData);
    }

    /**
     * "modify_need_refresh" only marks the page stale. Login or user-info updates enable
     * pull-to-refresh, switch the header to the logged-in layout and reload at once.
     */
    public final void handleLoginEvent(EventBusData eventBusData) {
        if (TextUtils.equals("modify_need_refresh", eventBusData.action)) {
            needRefresh = true;
        }
        if (TextUtils.equals("login_success", eventBusData.action)
                || TextUtils.equals("user_info_update", eventBusData.action)) {
            binding.refreshLayout.setEnableRefresh(true);
            binding.refreshLayout.setOnRefreshListener(this::onRefresh);
            onLoginStateChanged();
            loadPageData();
        }
    }


    /**
     * Re-applies the card split and entrance columns when the breakpoint system announces a
     * change.
     */
    public final void handleBreakpointEvent(EventBusData eventBusData) {
        if (!TextUtils.equals(eventBusData.action, "ACTION_BREAK_POINT_SYS")) {
            return;
        }
        switch (eventBusData.action) {
            case "ACTION_BREAK_POINT_SYS":
                updateBreakpointLayout();
                break;
            default:
                break;
        }
    }

    /**
     * 关注粉丝更新
     */
    public final void handleFocusEvent(EventBusData eventBusData) {
        if (!TextUtils.equals("SPACE_FOCUS_STATUS", eventBusData.action)
                && (!TextUtils.equals("SPACE_CANCEL_FOCUS_STATUS", eventBusData.action))) {
            return;
        }
        refreshFocusInfo(eventBusData);
    }

    /**
     * 关注、粉丝更新
     */
    public final boolean refreshFocusInfo(EventBusData eventBusData) {
        if (personalInfoViewModel == null) {
            return true;
        }

        final Object data = eventBusData.data;
        if (data instanceof Boolean) {
            boolean isFollow = (Boolean) data;
            if (!isFollow) {
                return true;
            }
            loadUserInfo();
        }

        return false;
    }

    @SuppressLint("SetTextI18n")
    private void showWorkCount(Integer count) {
        String valueString = String.valueOf(count);
        if (count < 0) {
            valueString = getString(R.string.me_join_time);
        } else if (count >= 10000) {
            valueString = "9999+";
        }

        binding.tvWorksNum.setText(valueString);
    }

    /**
     * 显示活动入口
     */
    public final void showActivityEntrance(Boolean hasVip) {
        ActivityBean.Data dataBean = ActivityOperateHelper.getActivityBean();
        if (dataBean != null && dataBean.display && !TextUtils.isEmpty(dataBean.getImageUrl())) {
            binding.ivActivity.setVisibility(View.VISIBLE);
            // Fit-center first, then corners of 20 dp converted to pixels, so the rounding applies
            // to the fitted image.
            Glide.with(binding.ivActivity.getContext()).load(dataBean.getImageUrl())
                    .transform(new FitCenter(), new RoundedCorners((int) DisplayUtils.dp2px(20f)))
                    .into(binding.ivActivity);
        } else {
            binding.ivActivity.setVisibility(View.GONE);
        }
    }

    /**
     * The card is made visible even for null data, which then shows zeros.
     */
    public final void showLearningData(LearningDataBean learningDataBean) {
        binding.layoutUserLearning.setVisibility(View.VISIBLE);
        if (learningDataBean == null) {
            binding.tvLearningTime.setText("0.0");
            binding.tvTotalLearning.setText("0");
            return;
        }
        binding.tvTotalLearning.setText(learningDataBean.day7Qty);
        // A zero duration skips BigDecimal. Other values are rounded half-up to one decimal: 2.04f
        // widens to 2.0399999618…, which shows "2.0". Any failure falls back to "0.0".
        if (learningDataBean.learningResourceTotalDuration == 0.0f) {
            binding.tvLearningTime.setText("0.0");
        } else {
            try {
                BigDecimal decimal = new BigDecimal(learningDataBean.learningResourceTotalDuration);
                String scale = decimal.setScale(1, BigDecimal.ROUND_HALF_UP).toString();
                binding.tvLearningTime.setText(scale);
            } catch (Exception e) {
                binding.tvLearningTime.setText("0.0");
            }
        }
    }

    /**
     * Throttled by FastClickUtils. Callers pass 3 for focus and 4 for fans, and the list opens for
     * the logged-in user's own id with the cached counts.
     */
    public final void openFollowList(int listType) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        Intent intent = new Intent(getActivity(), MeFollowAndFanListActivity.class);
        intent.putExtra("listType", listType);
        intent.putExtra("userType", false);
        intent.putExtra("userId", LoginManager.getInstance().getUserId());
        intent.putExtra("focusCount", focusCount);
        intent.putExtra("fansCount", fansCount);
        startActivity(intent);
    }

    @SuppressLint("SetTextColor")
    private void initTimeTheme() {
        // 根据时间段切换主题
        int timeType = Tools.getTimeOfDayPeriod();
        applyTimeTheme(timeType);
    }

    /**
     * 0, 1 and 2 pick morning, noon and night; any other value keeps the layout's own colours but
     * still starts the window animation. The animation repeats indefinitely (repeat count -1).
     */
    public void applyTimeTheme(int timeType) {
        if (binding == null || getContext() == null) {
            return;
        }

        if (timeType == 0) {
            applyMorningTheme();
        } else if (timeType == 1) {
            applyNoonTheme();
        } else if (timeType == 2) {
            applyNightTheme();
        }

        binding.ivWindow.loop(true);
        binding.ivWindow.setRepeatCount(-1);
        binding.ivWindow.playAnimation();
    }

    /**
     * Each theme method sets the same set of views, so applying one fully overwrites another.
     * Morning and noon tint the scan, setting and switch icons gray.
     */
    public final void applyMorningTheme() {
        binding.ivTable.setImageResource(R.drawable.me_table_morning);
        binding.rootLayout.setBackgroundColor(Color.parseColor("#E5F3FF"));
        binding.viewBottomFilling.setBackgroundColor(Color.parseColor("#9ECEF8"));

        binding.ivWorks.setImageResource(R.drawable.me_icon_morning_work);
        binding.ivVisitor.setImageResource(R.drawable.me_icon_morning_visitor);
        binding.ivTimer.setImageResource(R.drawable.me_icon_morning_timer);
        binding.ivBookShelf.setImageResource(R.drawable.me_icon_morning_bookshelf);

        binding.ivWindow.setAnimation("zaoshang.json");
        binding.tvWorksNum.setTextColor(Color.parseColor("#333333"));
        binding.tvVisitorNum.setTextColor(Color.parseColor("#333333"));
        binding.tvTimerDay.setTextColor(Color.parseColor("#4C8AE4"));
        binding.tvTimer.setTextColor(Color.parseColor("#4C8AE4"));

        binding.tvWork.setTextColor(Color.parseColor("#EAF6FF"));
        binding.tvVisitor.setTextColor(Color.parseColor("#EAF6FF"));

        binding.tvBack.setTextColor(Color.parseColor("#5B94E5"));
        binding.ivArrowhead.setImageResource(R.drawable.me_icon_morning_back_left);
        // 扫码,设置
        ViewUtils.setTintedImage(binding.ivExpandScan, R.drawable.klt_me_icon_scan, com.huawei.android.klt.widget.R.color.host_gray_33);
        ViewUtils.setTintedImage(binding.ivExpandSetting, R.drawable.klt_me_icon_config, com.huawei.android.klt.widget.R.color.host_gray_33);
        // 切换身份
        ViewUtils.setTintedImage(binding.ivExpandSwitch, R.drawable.klt_me_icon_roles, com.huawei.android.klt.widget.R.color.host_gray_33);
    }

    /**
     * Same views as the morning theme with noon images, colours and window animation.
     */
    public final void applyNoonTheme() {
        binding.ivTable.setImageResource(R.drawable.me_table_noon);
        binding.rootLayout.setBackgroundColor(Color.parseColor("#FFEFC3"));
        binding.viewBottomFilling.setBackgroundColor(Color.parseColor("#EFCF89"));

        binding.ivWorks.setImageResource(R.drawable.me_icon_noon_work);
        binding.ivVisitor.setImageResource(R.drawable.me_icon_noon_visitor);
        binding.ivTimer.setImageResource(R.drawable.me_icon_noon_timer);
        binding.ivBookShelf.setImageResource(R.drawable.me_icon_noon_bookshelf);
        binding.ivWindow.setAnimation("zhongwu.json");

        binding.tvWorksNum.setTextColor(Color.parseColor("#333333"));
        binding.tvVisitorNum.setTextColor(Color.parseColor("#333333"));
        binding.tvTimerDay.setTextColor(Color.parseColor("#8F5F23"));
        binding.tvTimer.setTextColor(Color.parseColor("#8F5F23"));

        binding.tvWork.setTextColor(Color.parseColor("#FFF1CE"));
        binding.tvVisitor.setTextColor(Color.parseColor("#FFF1CE"));

        binding.tvBack.setTextColor(Color.parseColor("#8F5F23"));
        binding.ivArrowhead.setImageResource(R.drawable.me_icon_noon_back_left);
        // 扫码,设置
        ViewUtils.setTintedImage(binding.ivExpandScan, R.drawable.klt_me_icon_scan, com.huawei.android.klt.widget.R.color.host_gray_33);
        ViewUtils.setTintedImage(binding.ivExpandSetting, R.drawable.klt_me_icon_config, com.huawei.android.klt.widget.R.color.host_gray_33);

        // 切换身份
        ViewUtils.setTintedImage(binding.ivExpandSwitch, R.drawable.klt_me_icon_roles, com.huawei.android.klt.widget.R.color.host_gray_33);
    }

    /**
     * The night theme uses light text on a dark background and tints the scan, setting and switch
     * icons white instead of gray.
     */
    public final void applyNightTheme() {
        binding.ivTable.setImageResource(R.drawable.me_table_night);
        binding.rootLayout.setBackgroundColor(Color.parseColor("#46475F"));
        binding.viewBottomFilling.setBackgroundColor(Color.parseColor("#2C2D40"));

        binding.ivWorks.setImageResource(R.drawable.me_icon_night_work);
        binding.ivVisitor.setImageResource(R.drawable.me_icon_night_visitor);
        binding.ivTimer.setImageResource(R.drawable.me_icon_night_timer);
        binding.ivBookShelf.setImageResource(R.drawable.me_icon_night_bookshelf);

        binding.ivWindow.setAnimation("yewan.json");

        binding.tvWorksNum.setTextColor(Color.parseColor("#D1D6FF"));
        binding.tvVisitorNum.setTextColor(Color.parseColor("#D1D6FF"));
        binding.tvTimerDay.setTextColor(Color.parseColor("#D1D6FF"));
        binding.tvTimer.setTextColor(Color.parseColor("#D1D6FF"));

        binding.tvWork.setTextColor(Color.parseColor("#313344"));
        binding.tvVisitor.setTextColor(Color.parseColor("#313344"));

        binding.tvBack.setTextColor(Color.parseColor("#FFFFFF"));
        binding.ivArrowhead.setImageResource(R.drawable.me_icon_night_back_left);

        // 扫码,设置
        ViewUtils.setTintedImage(binding.ivExpandScan, R.drawable.klt_me_icon_scan, com.huawei.android.klt.compre.R.color.white);
        ViewUtils.setTintedImage(binding.ivExpandSetting, R.drawable.klt_me_icon_config, com.huawei.android.klt.compre.R.color.white);

        // 切换身份
        ViewUtils.setTintedImage(binding.ivExpandSwitch, R.drawable.klt_me_icon_roles, com.huawei.android.klt.compre.R.color.white);
    }

    /**
     * The default filled avatar shows as the placeholder while the URL loads.
     */
    private void loadAvatar(String loadUrl, ImageView imageView) {
        ImageLoader.getInstance().loadPath(loadUrl).withContext(getContext())
                .withPlaceholder(com.huawei.android.klt.resource.R.drawable.common_default_avatar_fill).into(imageView);
    }

    @SuppressLint({"SetTextI18n", "StringFormatMatches"})
    public final void onUserInfoLoaded(UserInfoData infoData) {
        binding.refreshLayout.finishRefresh();
        showUserInfo(infoData);
    }


    /**
     * Header content is pushed below the status bar. The refresh header, the expand row and the
     * head icon get offsets, and the head icon gets an extra 40 dp. Without a context the offsets
     * are skipped, but the activity entrance is still evaluated.
     */
    private void initHeader() {
        // 全面屏模式，处理状态栏高度
        if (getContext() != null) {
            KltLoadingHeaderView kltLoadingHeaderView = new KltLoadingHeaderView(getContext());
            kltLoadingHeaderView.setBackgroundResource(android.R.color.transparent);
            kltLoadingHeaderView.setContentTopMargin(StatusBarUtils.getStatusBarHeight(getContext()));
            binding.refreshLayout.setRefreshHeader(kltLoadingHeaderView);

            // 调整状态栏高度
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.llExpandLayout.getLayoutParams();
            params.setMargins(0, StatusBarUtils.getStatusBarHeight(getContext()), 0, 0);
            binding.llExpandLayout.setLayoutParams(params);

            ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams) binding.rlHeadIcon.getLayoutParams();
            params1.setMargins(0, StatusBarUtils.getStatusBarHeight(getContext()) + DisplayUtils.dp2pxInt(40f), 0, 0);
            binding.rlHeadIcon.setLayoutParams(params1);
        }
        showActivityEntrance(true);
    }

    /**
     * Small breakpoints limit the grid to 8 entries and larger ones show every entry. The column
     * count comes from KltBreakpointUtil.
     */
    private void updateBreakpointLayout() {
        updateDataCardLayout();
        if (entranceList != null) {
            binding.viewEntranceCardView.bindEntrances(getActivity(), KltBreakpointSystem.isSmall() ? 8 : entranceList.size(), KltBreakpointUtil.getColumnCount(), entranceList);
        }
    }

    public final void updateDataCardLayout() {
        // Both cards must sit in a ConstraintLayout; otherwise the layout is left as it is.
        if (!(binding.layoutUserMsg.getLayoutParams() instanceof ConstraintLayout.LayoutParams)) {
            return;
        }
        if (!(binding.layoutUserLearning.getLayoutParams() instanceof ConstraintLayout.LayoutParams)) {
            return;
        }
        ConstraintLayout.LayoutParams lParams1 = (ConstraintLayout.LayoutParams) binding.layoutUserMsg.getLayoutParams();
        ConstraintLayout.LayoutParams lParams2 = (ConstraintLayout.LayoutParams) binding.layoutUserLearning.getLayoutParams();

        // On medium and larger breakpoints, and only while the learning card is visible, both
        // cards share one row. Medium splits it 0.5/0.5; larger breakpoints split it 0.666/0.334.
        // Width 0 lets the percent constraint decide the width. Otherwise both cards take width MATCH_PARENT
        // and lose the 8dp end padding.
        if (!KltBreakpointSystem.isSmall() && binding.layoutUserLearning.getVisibility() != View.GONE) {
            lParams1.width = 0;
            lParams1.matchConstraintPercentWidth = KltBreakpointSystem.isMedium() ? 0.5f : 0.666f;
            binding.layoutUserMsg.setPadding(0, 0, DisplayUtils.dp2pxInt(8f), 0);

            lParams2.width = 0;
            // Always the complement of the message card's share, so the two percentages add up to
            // 1.0.
            lParams2.matchConstraintPercentWidth = 1.0f - lParams1.matchConstraintPercentWidth;
            binding.layoutUserLearning.setPadding(0, 0, DisplayUtils.dp2pxInt(8f), 0);
        } else {
            lParams1.width = ViewGroup.LayoutParams.MATCH_PARENT;
            binding.layoutUserMsg.setPadding(0, 0, 0, 0);
            lParams2.width = ViewGroup.LayoutParams.MATCH_PARENT;
            binding.layoutUserLearning.setPadding(0, 0, 0, 0);
        }

        // Both parameter sets are written back in every branch, so the percent or MATCH_PARENT
        // choice takes effect.
        binding.layoutUserMsg.setLayoutParams(lParams1);
        binding.layoutUserLearning.setLayoutParams(lParams2);
    }

    /**
     * The mark shows for any positive balance; the plural label is used only above 1, so 0 and 1
     * points use the singular.
     */
    public final void showPoints(UserPointDetailDto userPointDetailDto) {
        binding.tvUserIntegral.setText(userPointDetailDto.getUserValidPoints());
        binding.ivUserIntegralMark.setVisibility(userPointDetailDto.validPoints > 0 ? View.VISIBLE : View.GONE);
        if (userPointDetailDto.validPoints > 1) {
            binding.pointTv.setText(getString(R.string.me_label_points));
        } else {
            binding.pointTv.setText(getString(R.string.me_label_point));
        }
    }

    /**
     * Missing data counts as unlicensed. Licensed schools load the role straight away: sub-schools
     * through loadSubSchoolRole, the main school through loadUserRole. Unlicensed schools first
     * fetch the order config, whose result in onOrderConfig then loads the role the same way.
     */
    public final void onSchoolOpenDetails(SchoolOpenDetailsBean bean) {
        if (bean != null && bean.data != null) {
            hasSellLicense = bean.data.hasSellLicense();
            String method = bean.data.loginMethod;
            if (method != null) {
                // Committed synchronously under key_is_enterprise as whether loginMethod contains
                // "4"; a null loginMethod leaves the stored value untouched.
                PreferenceUtils.saveBooleanCommit("preferences_klt", "key_is_enterprise", method.contains("4"));
            }
        } else {
            hasSellLicense = false;
        }
        if (hasSellLicense) {
            if (!App.getApi().isMainSchool()) {
                personalInfoViewModel.loadSubSchoolRole();
            } else {
                personalInfoViewModel.loadUserRole();
            }
        } else {
            personalInfoViewModel.listenConfig();
        }
    }

    // 订单白名单配置
    private void onOrderConfig(QueryConfigBean.OneConfig configBean) {
        isOrderWhitelist = configBean != null && Objects.equals(configBean.configValue, "1");
        if (!App.getApi().isMainSchool()) {
            personalInfoViewModel.loadSubSchoolRole();
        } else {
            personalInfoViewModel.loadUserRole();
        }
    }

    /**
     * Sets only hasCollegeRole; hasHomeworkRole keeps whatever value it had before this rebuild.
     */
    public final void onSubSchoolRole(SubSchoolRoleBean roleBean) {
        hasCollegeRole = Utils.isCurrentSchoolRole(roleBean);
        updateEntranceList();
        if (hasCollegeRole) {
            Tracker.getInstance().trackPageView("051115", getClass().getSimpleName());
        } else {
            Tracker.getInstance().trackPageView("051114", getClass().getSimpleName());
        }
    }

    /**
     * A null or empty list falls back to the full label array. Labels are matched against
     * localized strings with List.remove, which drops only the first match and ignores labels that
     * are not there. Badge requests follow binding, so their results land in the adapters just
     * built.
     */
    private void showEntrances(List<String> strings) {
        if (strings == null || strings.size() <= 0) {
            strings = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.me_icon_list)));
        }

        if (!hasAssignmentPermission) {
            strings.remove(getString(R.string.me_label_task_assignment));
        }
        if (Environment.isOverseas()) {
            strings.remove(getString(com.huawei.android.klt.widget.R.string.exam_detail_my_team));
        }

        entranceList = new ArrayList<>(Utils.buildGridIcons(strings.toArray(new String[0]), getContext()));
        binding.viewEntranceCardView.bindEntrances(getActivity(), KltBreakpointSystem.isSmall() ? 8 : entranceList.size(), KltBreakpointUtil.getColumnCount(), entranceList);
        refreshBadgeData();
    }

    /**
     * Visitors get no badge requests. Points and messages are requested for every logged-in user,
     * while the school count and coupon are requested only with the college role.
     */
    private void refreshBadgeData() {
        if (!LoginManager.getInstance().isLoggedIn()) {
            return;
        }
        //积分
        if (null != integralViewModel) {
            integralViewModel.fetchUserPointDetail();
        }
        if (personalInfoViewModel != null && hasCollegeRole) {
            personalInfoViewModel.loadSchoolNum();
        }
        //优惠券
        if (couponViewModel != null && hasCollegeRole) {
            couponViewModel.exchangeCoupon(SchoolManager.getInstance().getSchoolId(), LoginManager.getInstance().getUserId());
        }
        //消息
        if (msgViewModel != null) {
            msgViewModel.loadMsgCount();
        }
    }

    @SuppressLint("ResourceType")
    private void updateEntranceList() {
        Activity activity = getActivity();
        String[] myFunctions = activity.getResources().getStringArray(R.array.me_icon_list);
        if (canShowAllEntrances()) {
            showEntrances(new ArrayList<>(Arrays.asList(myFunctions)));
            return;
        }
        List<String> myOrientationFunctions = new ArrayList<>(Arrays.asList(myFunctions));
        if (!hasSellLicense) {
            myOrientationFunctions.remove(getString(R.string.me_label_order));
            myOrientationFunctions.remove(getString(R.string.me_coupon));
        }

        if (!(hasSellLicense || isOrderWhitelist)) {
            myOrientationFunctions.remove(getString(R.string.me_redeem));
        }

        if (!hasCollegeRole) {
            myOrientationFunctions.remove(getString(R.string.me_label_college_manage));
        }
        if (!hasHomeworkRole) {
            myOrientationFunctions.remove(getString(R.string.me_label_homeworke));
        }
        showEntrances(myOrientationFunctions);
    }

    /**
     * A new user without a school never gets the full list, whatever the flags say; otherwise all
     * three of college role, sell license and homework role are required.
     */
    public final boolean canShowAllEntrances() {
        boolean newUserNotSchool = App.getApi().isNewUserNotSchool();
        if (newUserNotSchool) {
            return false;
        }
        return hasCollegeRole && hasSellLicense && hasHomeworkRole;
    }

    /**
     * 处理游客未登录
     */
    private void loadEntrances() {
        if (!LoginManager.getInstance().isLoggedIn()) {
            showEntrances(new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.me_icon_visitor_list))));
            return;
        }

        if (personalInfoViewModel != null) {
            personalInfoViewModel.loadSchoolOpenDetails(SchoolManager.getInstance().getSchoolId());
        }
    }

    /**
     * Logged out, the header switches to the login prompt and the counters to the placeholder, and
     * the learning card is hidden. Logged in, both user info and learning data are requested, and
     * their observers render them.
     */
    private void loadUserInfo() {
        if (!LoginManager.getInstance().isLoggedIn()) {
            binding.layoutUserInfo.setVisibility(View.GONE);
            binding.tvUserLogin.setVisibility(View.VISIBLE);
            binding.layoutUserData.setVisibility(View.GONE);
            binding.tvTimerDay.setText(getString(R.string.me_join_time));
            binding.tvWorksNum.setText(getString(R.string.me_join_time));
            binding.tvVisitorNum.setText(getString(R.string.me_join_time));
            binding.layoutUserLearning.setVisibility(View.GONE);
            return;
        }
        if (personalInfoViewModel == null) {
            return;
        }
        personalInfoViewModel.loadUserInfo(LoginManager.getInstance().getUserId());
        commonCenterViewModel.loadLearningData();
    }

    /**
     * The badge is the sum of waiting and being-approved counts, for example 3 + 2 shows 5, pushed
     * to every adapter. It does nothing when the grid has no adapters yet.
     */
    public final void showSchoolNum(SchoolNumBean schoolNumBean) {
        if (schoolNumBean == null || schoolNumBean.data == null) {
            return;
        }
        List<EntranceListAdapter> adapters = binding.viewEntranceCardView.getAdapter();
        if (adapters == null) {
            return;
        }
        for (int i = 0; i < adapters.size(); i++) {
            EntranceListAdapter adapter = adapters.get(i);
            adapter.updateSchoolNum(schoolNumBean.data.waitingCount + schoolNumBean.data.beingApprovedCount);
        }
    }

    /**
     * Passes the coupon result string to every adapter; it does nothing before the grid is bound.
     */
    private void showCoupon(String appName) {
        List<EntranceListAdapter> adapters = binding.viewEntranceCardView.getAdapter();
        if (adapters == null) {
            return;
        }
        for (int i = 0; i < adapters.size(); i++) {
            EntranceListAdapter adapter = adapters.get(i);
            adapter.updateCoupon(appName);
        }
    }

    @SuppressLint("ResourceAsColor")
    public final void showMsgCount(MsgCountBean countBean) {
        if (countBean == null) {
            return;
        }
        List<EntranceListAdapter> adapters = binding.viewEntranceCardView.getAdapter();
        if (adapters == null) {
            return;
        }
        for (int i = 0; i < adapters.size(); i++) {
            EntranceListAdapter adapter = adapters.get(i);
            adapter.updateMsgNum(countBean.data);
        }
    }

    /**
     * Ends the refresh spinner whatever the state is.
     */
    public final void onStateChanged(SimpleStateView.State state) {
        binding.refreshLayout.finishRefresh();
    }

    /**
     * 显示身份切换入口
     */
    public final void showSwitchRole(boolean show) {
        if (show) {
            binding.ivExpandSwitch.setVisibility(View.VISIBLE);
            // 身份切换引领
            if (!PreferenceUtils.getBooleanValue("preferences_klt", "key_click_switch_identity", false)) {
                binding.layoutSwitchPop.rootLayout.setVisibility(View.VISIBLE);
            } else {
                binding.layoutSwitchPop.rootLayout.setVisibility(View.GONE);
            }
        } else {
            binding.ivExpandSwitch.setVisibility(View.GONE);
            binding.layoutSwitchPop.rootLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the login state again after a login event and updates the header to match.
     */
    private void onLoginStateChanged() {
        if (LoginManager.getInstance().isLoggedIn() && App.getApi().isNewUserNotSchool()) {
            Tracker.getInstance().trackPageView("051112", getClass().getSimpleName());
        }
        updateLoginViews(LoginManager.getInstance().isLoggedIn());
    }

    /**
     * The points counter and its divider follow the school's points switch. Refresh is enabled
     * only while logged in, and logging out also hides the VIP icon.
     */
    private void updateLoginViews(boolean isLogin) {
        if (isLogin) {
            binding.layoutUserInfo.setVisibility(View.VISIBLE);
            binding.tvUserLogin.setVisibility(View.GONE);
            binding.layoutUserData.setVisibility(View.VISIBLE);
            if (SchoolManager.getInstance().isPointsSwitchOn()) {
                binding.viewLineIntegral.setVisibility(View.VISIBLE);
                binding.viewUserIntegral.setVisibility(View.VISIBLE);
            } else {
                binding.viewLineIntegral.setVisibility(View.GONE);
                binding.viewUserIntegral.setVisibility(View.GONE);
            }
        } else {
            binding.layoutUserInfo.setVisibility(View.GONE);
            binding.tvUserLogin.setVisibility(View.VISIBLE);
            binding.layoutUserData.setVisibility(View.GONE);
            binding.ivVipIcon.setVisibility(View.GONE);
        }
        binding.refreshLayout.setEnableRefresh(isLogin);
    }

    /**
     * 按登录状态做页面埋点
     */
    private void trackPageState() {
        if (!LoginManager.getInstance().isLoggedIn()) {
            Tracker.getInstance().trackPageView("051109", getClass().getSimpleName());
        } else {
            if (App.getApi().isNewUserNotSchool()) {
                Tracker.getInstance().trackPageView("051112", getClass().getSimpleName());
            }
        }
    }

    /**
     * Throttled; opens settings, then records the click.
     */
    public final void onSettingClick(View v) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        openActivity(MeSettingActivity.class);
        Tracker.getInstance().trackClick("051102", v);
    }

    private void openActivity(Class cls) {
        Intent intent = new Intent(getContext(), cls);
        startActivity(intent);
    }

    /**
     * The parameter is the permission result. The entrance list is rebuilt at once so the
     * task-assignment entrance appears or disappears.
     */
    public final void onAssignmentPermissionResult(boolean isChief) {
        hasAssignmentPermission = isChief;
        updateEntranceList();
    }

    /**
     * Throttled; opens the member center page in the web container.
     */
    private void onVipClick(View v) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        KltWebUtils.openWebPageWithFlags(getContext(), AppUtils.getMemberCenterUrl(), false, false);
        Tracker.getInstance().trackClick("051115", binding.ivVipIcon);
    }

    /**
     * Static, so it reads the activity bean again at click time and uses the clicked view's
     * context; with no URL the click does nothing.
     */
    private static void onActivityEntranceClick(View v) {
        ActivityBean.Data data = ActivityOperateHelper.getActivityBean();
        if (data == null || TextUtils.isEmpty(data.activityUrl)) {
            return;
        }
        KltWebUtils.startWebViewActivity(v.getContext(), new KltWebUtils.WebStartBuilder().setUrl(data.activityUrl));
    }


    /**
     * Caps the department text at 70 % of the card width: a 1000 px card gives 700 px. Parameters
     * are written only when the value changes, so layout passes at the same width do not request
     * another layout.
     */
    public final void updateGroupMaxWidth() {
        ConstraintLayout.LayoutParams constraintLayoutParam = (ConstraintLayout.LayoutParams) binding.tvDepartment.getLayoutParams();
        int maxWidth = (int) (binding.layoutInfoCard.getWidth() * 0.7);
        if (maxWidth != constraintLayoutParam.matchConstraintMaxWidth) {
            constraintLayoutParam.matchConstraintMaxWidth = maxWidth;
            binding.tvDepartment.setLayoutParams(constraintLayoutParam);
        }
    }

    private void onLearningDataClick(View v) {
        CommonCenterHelper.openLearningData(getContext());
    }

    @SuppressLint("NonConstantResourceId")
    public final void onWorkClick(View v) {
        // Mode 0 opens the dialog on the works tab and mode 1 on the visitors tab.
        showWorkVisitorDialog(v, 0);
    }

    public final void onVisitorClick(View v) {
        showWorkVisitorDialog(v, 1);
    }

    /**
     * Any non-zero tab dismisses the name-check prompt so it does not stay over another page.
     */
    public void setCurrentTab(int isShow) {
        currentTab = isShow;
        if (currentTab != 0) {
            if (checkNamePopup != null) {
                checkNamePopup.dismiss();
            }
        }
    }

    /**
     * Throttled, and the dialog is shown with the child fragment manager.
     */
    public final void showWorkVisitorDialog(View v, int selectMode) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        new MainWorkVisitorDialog().showForTab(getChildFragmentManager(), selectMode);
    }

    /**
     * Opens the focus list (type 3) and records the click.
     */
    public final void onFocusClick(View v) {
        openFollowList(3);
        Tracker.getInstance().trackClick("05110302", v);
    }

    public final void onFansClick(View v) {
        openFollowList(4);
        Tracker.getInstance().trackClick("05110301", v);
    }

    /**
     * No throttle check here; openPointCenter decides between the toast and the points page.
     */
    public final void onPointsClick(View v) {
        openPointCenter();
    }

    /**
     * 登录
     */
    public final void login() {
        // Starts login with the default URL and a null extra argument.
        App.getApi().loginWithDefaultUrl(getContext(), null);
    }

    /**
     * With the points switch off, only a toast is shown; each outcome is tracked with its own
     * code.
     */
    public final void openPointCenter() {
        if (!SchoolManager.getInstance().isPointsSwitchOn()) {
            Tracker.getInstance().trackClick("1070", binding.viewUserIntegral);
            KltToast.makeText(getContext(), getString(com.huawei.android.klt.widget.R.string.host_toast_no_points_activity)).show();
            return;
        }
        Tracker.getInstance().trackClick("1069", binding.viewUserIntegral);
        KltMePageHelping.openPointCenter(getContext(), false);
    }

    public final void onLoginClick(View v) {
        login();
    }

    /**
     * Throttled; visitors are sent to login instead of the personal center.
     */
    private void onPersonalCenterClick(View v) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        if (!LoginManager.getInstance().isLoggedIn()) {
            login();
            return;
        }
        openActivity(MePersonalCenterActivity.class);
        Tracker.getInstance().trackClick("051101", v);
    }

    /**
     * Throttled; visitors go to login. Logged-in users preview their avatar as a one-image list
     * starting at index 0, and only when a URL is known.
     */
    private void onAvatarClick(View v) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        if (!LoginManager.getInstance().isLoggedIn()) {
            login();
            return;
        }
        if (TextUtils.isEmpty(avatarUrl) || !LoginManager.getInstance().isLoggedIn()) {
            return;
        }

        App.getApi().previewImages(getActivity(), new String[]{avatarUrl}, 0, false);
    }

    /**
     * Throttled; records the click before opening the dialog.
     */
    public final void onSwitchRoleClick(View v) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        Tracker.getInstance().trackClick("051121", v);
        showSwitchRoleDialog();
    }

    /**
     * Null member data or empty fields fall back to the "no group" and "no position" strings. The
     * job view gets a separator, then the position is appended, so the old position never stays.
     */
    private void showMemberDetail(MemberDetailBean memberBean) {
        if (memberBean == null) {
            groupName = getString(R.string.me_main_no_group);
            positionName = getString(R.string.me_main_no_position);
        } else {
            groupName = TextUtils.isEmpty(memberBean.getGroupName()) ?
                    getString(R.string.me_main_no_group) : memberBean.getGroupName();
            positionName = TextUtils.isEmpty(memberBean.getPositionName()) ?
                    getString(R.string.me_main_no_position) : memberBean.getPositionName();
        }
        binding.tvDepartment.setText(groupName);
        binding.tvJob.setText("  |  ");
        binding.tvJob.append(positionName);
    }

    @SuppressLint({"SetTextI18n", "StringFormatInvalid"})
    private void showUserRes(UserResBean userResBean) {
        if (userResBean == null) {
            return;
        }
        this.userResBean = userResBean;
        userName = userResBean.getUserName();
        avatarUrl = userResBean.getAvatarUrl();
        loadAvatar(avatarUrl, binding.ivHead);
        binding.tvUserName.setText(userResBean.getUserName());
        binding.tvAccount.setText(String.format(getString(R.string.me_account_tv), userResBean.getMainAccount()));
        binding.tvAccount.setVisibility(TextUtils.isEmpty(userResBean.getMainAccount()) ? View.GONE : View.VISIBLE);
        updateJoinDays();
        UIUtils.setGenderIcon(binding.ivGender, userResBean.getGender());
    }

    /**
     * Needs the cached user resource, the binding and a context. More than one day uses the plural
     * label, so 0 and 1 use the singular unit.
     */
    public void updateJoinDays() {
        if (userResBean == null || binding == null || getContext() == null) {
            return;
        }

        int days = TimeUtils.daysSince(userResBean.getCreatedTime());
        binding.tvTimerDay.setText(String.valueOf(days));
        if (days > 1) {
            binding.tvTimer.setText(getString(R.string.me_join_time_days));
        } else {
            binding.tvTimer.setText(getString(R.string.me_join_time_day_unit));
        }
    }

    /**
     * Hides the guide and saves the clicked flag, so showSwitchRole keeps the guide hidden from
     * then on.
     */
    public final void showSwitchRoleDialog() {
        binding.layoutSwitchPop.rootLayout.setVisibility(View.GONE);
        new KltSwitchActionDialog(getContext()).show();
        PreferenceUtils.saveBooleanCommit("preferences_klt", "key_click_switch_identity", true);
    }

    /**
     * The name-check prompt appears only for a non-legal real name while CheckNameManager is
     * disabled. It is enabled before the tab check, so a prompt skipped because another tab is
     * current is not offered again by later loads while it stays enabled. Member detail, user
     * resource and space data are rendered afterwards either way.
     */
    private void showUserInfo(UserInfoData userInfoData) {
        if (userInfoData == null) {
            return;
        }

        if (userInfoData.userRes != null && !CheckNameManager.getInstance().isEnabled() && !StringUtils.isLegalName(userInfoData.userRes.realName)) {
            CheckNameManager.getInstance().setEnabled(true);
            View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.me_popup_checkname, null);
            checkNamePopup = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            checkNamePopup.setOutsideTouchable(true);
            if (currentTab != 0) {
                if (checkNamePopup != null) {
                    checkNamePopup.dismiss();
                }
            } else {
                // Anchored under the edit-info button, moved 104 dp left and 5 dp down.
                checkNamePopup.showAsDropDown(binding.tvEditInfo, DisplayUtils.dp2pxInt(-104f), DisplayUtils.dp2pxInt(5f));

                TextView tvDay = inflate.findViewById(R.id.tv_day);
                // The joined-days line is filled only when a creation time is present; otherwise
                // the layout's own text stays.
                if (!TextUtils.isEmpty(userInfoData.userRes.getCreatedTime())) {
                    tvDay.setText(String.format(getString(R.string.me_day_count),
                            TimeUtils.daysSince(userInfoData.userRes.getCreatedTime()) + ""));
                }

                inflate.findViewById(R.id.tv_know).setOnClickListener(this::onKnowClick);
                inflate.findViewById(R.id.tv_check_name).setOnClickListener(this::onCheckNameClick);
            }
        }

        showMemberDetail(userInfoData.memberDetail);
        showUserRes(userInfoData.userRes);
        showPersonSpace(userInfoData.personSpaceVo);
    }

    /**
     * Records the click and closes the prompt; it does nothing if no prompt was ever built.
     */
    public final void onKnowClick(View v) {
        if (checkNamePopup != null) {
            Tracker.getInstance().trackClick("051117", v);
            checkNamePopup.dismiss();
        }
    }

    /**
     * Reuses the edit-info handler, so its throttle and login checks apply before the personal
     * center opens.
     */
    public final void onCheckNameClick(View v) {
        if (checkNamePopup != null) {
            Tracker.getInstance().trackClick("051118", v);
            checkNamePopup.dismiss();
            onPersonalCenterClick(binding.tvEditInfo);
        }
    }

    /**
     * Null space data leaves the counters as they are. Visitors are capped like works: 10000 shows
     * "9999+". countAllContent starts the works count, which arrives through totalCount in
     * showWorkCount.
     */
    private void showPersonSpace(PersonSpaceBean personSpaceVo) {
        if (personSpaceVo == null) {
            return;
        }

        String visitorCountString = String.valueOf(personSpaceVo.visitorCount);
        if (personSpaceVo.visitorCount >= 10000) {
            visitorCountString = "9999+";
        }
        personalInfoViewModel.countAllContent();
        binding.tvVisitorNum.setText(visitorCountString);

        fansCount = personSpaceVo.getFansCount();
        focusCount = personSpaceVo.getFocusCount();
        // vip层级处理
        int vipType = personSpaceVo.getVip();
        binding.tvUserFans.setText(String.valueOf(fansCount));
        // The plural fans label is used only above 1.
        if (fansCount > 1) {
            binding.fansTv.setText(getString(R.string.me_fans_numbers));
        } else {
            binding.fansTv.setText(getString(R.string.me_fans_number));
        }
        binding.tvUserFocus.setText(String.valueOf(focusCount));

        // VIP type 2 shows the gray icon with a light ring, type 1 the gold icon with a gold ring,
        // and anything else hides the icon with a transparent ring (colour 0). The stroke width
        // stays 6 in every case.
        if (vipType == 2) {
            binding.ivVipIcon.setVisibility(View.VISIBLE);
            binding.ivVipIcon.setImageResource(R.drawable.me_icon_vip_gray);
            ColorStateList colorStateList = new ColorStateList(new int[][]{{android.R.attr.state_enabled}},
                    new int[]{Color.parseColor("#F5F5F5")});
            binding.ivHead.setStrokeColor(colorStateList);
            binding.ivHead.setStrokeWidth(6f);
        } else if (vipType == 1) {
            binding.ivVipIcon.setVisibility(View.VISIBLE);
            binding.ivVipIcon.setImageResource(R.drawable.me_icon_vip);
            ColorStateList colorStateList = new ColorStateList(new int[][]{{android.R.attr.state_enabled}},
                    new int[]{Color.parseColor("#F6C36A")});
            binding.ivHead.setStrokeColor(colorStateList);
            binding.ivHead.setStrokeWidth(6f);
        } else {
            binding.ivVipIcon.setVisibility(View.GONE);
            ColorStateList colorStateList = new ColorStateList(new int[][]{{android.R.attr.state_enabled}},
                    new int[]{0});
            binding.ivHead.setStrokeColor(colorStateList);
            binding.ivHead.setStrokeWidth(6f);
        }
    }

    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    public final void onUserNameClick(View v) {
        if (!LoginManager.getInstance().isLoggedIn()) {
            login();
            return;
        }
        if (binding == null || binding.tvUserName.getLayout() == null) {
            return;
        }
        // 名称是否被省略截断
        if (binding.tvUserName.getLayout().getEllipsisCount(binding.tvUserName.getLineCount() - 1) < 1) {
            return;
        }

        Tracker.getInstance().trackClick("051111", v);
        // Closes any earlier popup before a new one replaces the reference.
        dismissNamePopup();
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.me_popup_name_bg_f1f3f5, null);
        namePopup = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        namePopup.setOutsideTouchable(true);
        // Matches the name view's width and sits 10 dp higher, using the helper that fits the
        // drop-down on screen.
        namePopup.setWidth(binding.tvUserName.getWidth());
        namePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        PopupWindowHelper.showDropDownFitScreenWithOffset(namePopup, binding.tvUserName, 0, -DisplayUtils.dp2pxInt(10f));
        inflate.findViewById(R.id.me_pop_name_rl).setOnClickListener(this::onNamePopupClick);
        TextView tv_name = inflate.findViewById(R.id.me_popup_name);
        tv_name.setText(userName);
        namePopup.setOnDismissListener(this::dismissNamePopup);
    }

    public final void onNamePopupClick(View v) {
        dismissNamePopup();
    }

    /**
     * Safe to call repeatedly; it only acts when a popup has been created.
     */
    private void dismissNamePopup() {
        if (namePopup != null) {
            namePopup.dismiss();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshBadgeData();
            refreshUserState();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUserState();
        updateTabGuideVisibility();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (needRefresh) {
            loadPageData();
        }
        refreshBadgeData();
    }

}
