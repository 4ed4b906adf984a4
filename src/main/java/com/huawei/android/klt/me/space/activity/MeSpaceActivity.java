/*
 * Shows one user's personal space page: an avatar and name header, group and position lines, fan
 * and focus counts, a focus or edit button, an icon grid, and two pager tabs for works and
 * visitors. onCreate inflates the binding, and initData resolves userId and isSelf and then calls
 * refreshPage, which asks personalInfoViewModel for user info, loads the icon configuration and
 * checks assignment permissions. The LiveData observers registered in initViewModel feed each
 * result into a bind or handle method, and the school-details result chains into config and role
 * queries that rebuild the icon grid. EventBus events and pull-to-refresh run refreshPage again,
 * and the shared fragments list is filled once by setupTabs.
 */
package com.huawei.android.klt.me.space.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.huawei.android.klt.compre.report.ReportUtils;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.login.bean.SchoolOpenDetailsBean;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.system.statusbar.StatusBarUtils;
import com.huawei.android.klt.core.utility.AppUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.core.utility.PopupWindowHelper;
import com.huawei.android.klt.core.utility.StringFormatUtils;
import com.huawei.android.klt.core.utility.configproperty.bean.QueryConfigBean;
import com.huawei.android.klt.me.R;
import com.huawei.android.klt.me.activity.MePersonalCenterActivity;
import com.huawei.android.klt.me.bean.AddFocusBean;
import com.huawei.android.klt.me.bean.MsgCountBean;
import com.huawei.android.klt.me.bean.SchoolNumBean;
import com.huawei.android.klt.me.bean.SubSchoolRoleBean;
import com.huawei.android.klt.me.bean.info.MemberDetailBean;
import com.huawei.android.klt.me.bean.info.PersonSpaceBean;
import com.huawei.android.klt.me.bean.info.UserInfoData;
import com.huawei.android.klt.me.bean.info.UserResBean;
import com.huawei.android.klt.me.databinding.MeMainFragmentBinding;
import com.huawei.android.klt.me.space.adapter.MeVisitorsAdapter;
import com.huawei.android.klt.me.space.fragment.MeISpacePageFragmentAdapter;
import com.huawei.android.klt.me.space.fragment.MeSpaceAllWorksFragment;
import com.huawei.android.klt.me.space.fragment.MeSpaceVisitorListFragment;
import com.huawei.android.klt.me.space.viewmodel.MeSpaceViewModel;
import com.huawei.android.klt.me.utils.UIUtils;
import com.huawei.android.klt.me.utils.Utils;
import com.huawei.android.klt.me.viewmodel.CouponViewModel;
import com.huawei.android.klt.me.viewmodel.MePersonalInfoViewModel;
import com.huawei.android.klt.me.viewmodel.MsgViewModel;
import com.huawei.android.klt.me.viewmodel.OrganizeViewModel;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.bean.UserRoleBean;
import com.huawei.android.klt.widget.custom.AppBarStateChangeListener;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.custom.ShapePagerIndicator;
import com.huawei.android.klt.home.index.ui.home.widget.ShapePagerTitleView;
import com.huawei.android.klt.widget.dialog.sharemenu.KltShareDialogExtraListener;
import com.huawei.android.klt.widget.dialog.sharemenu.ShareBean;
import com.huawei.android.klt.widget.dialog.sharemenu.ShareData;
import com.huawei.android.klt.widget.dialog.sharemenu.ShareDialogItem;
import com.huawei.android.klt.widget.dialog.sharemenu.ShareUtils;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.huawei.android.klt.widget.userpermissions.PermissionHelper;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人空间页面
 */
public class MeSpaceActivity extends BaseMvvmActivity {

    /**
     * Assigned in initData: true when the viewed userId differs from the logged-in user's ID,
     * false when they match. It chooses between the focus-button and edit-button header, hides or
     * shows the icon grid, and controls the visitor record and the focus-state reading in
     * bindVipState.
     */
    public boolean isSelf;

    /**
     * These view models are assigned lazily by initViewModels. The null checks elsewhere skip
     * calls made while a model is still unassigned.
     */
    public MePersonalInfoViewModel personalInfoViewModel;
    public MeSpaceViewModel meSpaceViewModel;
    public MsgViewModel msgViewModel;
    public CouponViewModel couponViewModel;
    public OrganizeViewModel organizeViewModel;

    /**
     * Inflated in onCreate before any other step. Every UI method writes through it, so none of
     * them may run before it is assigned.
     */
    public MeMainFragmentBinding binding;
    /**
     * Comes from the "user_id" intent extra, or from the logged-in user's ID when that extra is
     * empty.
     */
    public String userId;
    /**
     * Holds a string form of a focus type. updateFocusState treats "1" or "2" as focused and any
     * other value as not focused.
     */
    public String focusType;
    /**
     * Set by handleUserRole or handleSubSchoolRole. It gates the college-manage icon and the
     * school-number and coupon loads in refreshViewModels.
     */
    public boolean hasTeachingRole = false;
    /**
     * Set by handleSchoolOpenDetails. When false, refreshIconList drops the order and coupon
     * icons.
     */
    public boolean hasLicense = false;
    /**
     * True only when the queried config value equals "1". Without a license it keeps the redeem
     * icon in the grid.
     */
    public boolean isConfigEnabled = false;
    /**
     * Set by onPermissionResult. When false, setupIconGrid removes the task-assignment icon.
     */
    public boolean hasAssignmentPermission = false;
    /**
     * Holds the full-text name popup. showFullTextPopup dismisses the previous popup before it
     * replaces this reference.
     */
    public PopupWindow popupWindow;
    public String userName;
    public String introduction;
    public String avatarUrl;
    /**
     * Copied from the person-space data. updateVisibilityFromSettings reads it to decide which
     * sections to block.
     */
    public List<PersonSpaceBean.PersonSetting> settingList;
    /**
     * Rebuilt on each setupIconGrid call. Message, approval and coupon results that arrive while
     * it is null are dropped.
     */
    public MeVisitorsAdapter visitorsAdapter;
    /**
     * Shared by the pager adapter, refreshAfterLogin, updateAllWorksFragment, refreshAllWorks and
     * updateVisibilityFromSettings. It stays empty until the first setupTabs call.
     */
    public List<Fragment> fragments = new ArrayList<>();

    /**
     * Starts true. Each expand click flips it and passes the new value to the adapter's
     * setExpanded.
     */
    public boolean isListCollapsed = true;
    /**
     * Stored by bindPersonSpace so that openFollowList can pass both counts to the follow-list
     * screen.
     */
    public int fansCount;
    public int focusCount;
    public String groupName;
    public String positionName;
    /**
     * Decides whether toggleFocus sends an add request or a cancel request. bindVipState and
     * handleFocusResult update it.
     */
    public boolean isFocused;

    // 避免重复调用刷新这个页面
    public long lastRefreshTime = 0L;

    // 是否是组织账号
    public boolean isOrganization = false;

    /**
     * Set to true by a focus event, and nothing in this class sets it back to false. Once it is
     * true, every later user-info result only rebinds the counts through bindPersonSpace and skips
     * the full handleUserInfo pass.
     */
    public boolean needRefresh = false;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The base class runs first, then the binding is inflated and set as content. initData
        // writes to views, so the binding must exist before it runs.
        super.onCreate(savedInstanceState);
        this.binding = MeMainFragmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initData();
        // This runs after initData assigns isSelf, so trackPageView sees the resolved value.
        trackPageView();
        // Listeners are bound after initData, so the header views already have their initial text
        // and visibility.
        bindClickListeners();
        // Registered last, so bus events only arrive once the page data and listeners are in
        // place.
        EventBusHelper.registerIfNeeded(this);
    }

    @Override
    public void onDestroy() {
        // Unregisters to match the registerIfNeeded call in onCreate, so no event reaches a
        // destroyed activity.
        super.onDestroy();
        EventBusHelper.unregisterIfNeeded(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData busData) {
        if (busData == null) {
            return;
        }

        if (TextUtils.equals("modify_need_refresh", busData.action)) {
            refreshPage();
        }
        if (TextUtils.equals("login_success", busData.action)
            || TextUtils.equals("user_info_update", busData.action)) {
            refreshAfterLogin();
            refreshPage();
        }

        // 处理空间页面关注用户后刷新状态
        if (TextUtils.equals("SPACE_FOCUS_STATUS", busData.action)
                || TextUtils.equals("SPACE_CANCEL_FOCUS_STATUS", busData.action)) {
            // A focus event is acted on only when its data is Boolean true and the space view
            // model exists. Non-Boolean, false or null data is ignored.
            if (meSpaceViewModel == null || !(busData.data instanceof Boolean) || !(Boolean) busData.data) {
                return;
            }
            refreshPage();
            // Setting this flag makes the following user-info results rebind only the fan and
            // focus counts, so tabs and header text are not rebuilt.
            needRefresh = true;
        }
    }

    @Override
    public void initViewModel() {
        initViewModels();
        msgViewModel.msgCountLiveData.observe(this, (Observer<MsgCountBean>) this::updateMsgCount);
        couponViewModel.couponLiveData.observe(this, (Observer<String>) this::updateVisitorFilter);
        personalInfoViewModel.schoolNum.observe(this, (Observer<SchoolNumBean>) this::updateApprovalCount);
        personalInfoViewModel.pageState.observe(this, (Observer<SimpleStateView.State>) this::handleStateChange);
        meSpaceViewModel.focusResultLiveData.observe(this, (Observer<AddFocusBean>) this::handleFocusResult);
        personalInfoViewModel.schoolOpenDetails.observe(this,
                (Observer<SchoolOpenDetailsBean>) this::handleSchoolOpenDetails);
        personalInfoViewModel.configLiveData.observe(this, (Observer<QueryConfigBean.OneConfig>) this::handleConfig);
        personalInfoViewModel.subSchoolRole.observe(this, (Observer<SubSchoolRoleBean>) this::handleSubSchoolRole);
        personalInfoViewModel.userRole.observe(this, (Observer<UserRoleBean>) this::handleUserRole);
        // The bind-status result, requested by handleUserInfo, is passed as the refresh flag for
        // the works fragment.
        personalInfoViewModel.bindStatus.observe(this, refresh -> updateAllWorksFragment(refresh));
        personalInfoViewModel.userInfoData.observe(this, (Observer<UserInfoData>) this::onUserInfoLoaded);
    }

    /**
     * Static accessor that returns the activity's binding.
     */
    public static MeMainFragmentBinding getBinding(MeSpaceActivity activity) {
        return activity.binding;
    }

    /**
     * 绑定点击事件监听器。
     * 此方法设置用户界面中各个组件的点击监听器，以响应用户的点击操作。
     */
    private void bindClickListeners() {
        // 头像点击事件
        binding.userInfo.headerImage.setOnClickListener(this::onAvatarClick);
        // 关注/编辑资料按钮点击事件
        binding.userInfo.editInfoText.setOnClickListener(this::onFocusOrEditClick);
        // 展开/收起图标列表按钮点击事件
        binding.userInfo.expandLayout.setOnClickListener(this::onExpandClick);
        // 用户名点击事件
        binding.userInfo.nameText.setOnClickListener(this::onNameClick);
        // 组信息点击事件
        binding.userInfo.deptInfoText.setOnClickListener(this::onGroupClick);
        // 关注、粉丝列表点击事件
        binding.userInfo.userFansLayout.setOnClickListener(this::onFansClick);
        // updateVisibilityFromSettings may later replace the fans and focus listeners set here
        // with a no-permission toast.
        binding.userInfo.userFocusLayout.setOnClickListener(this::onFocusCountClick);
        // 返回按钮点击事件
        binding.headBack.setOnClickListener(this::onBackButtonClick);
        // 折叠时的返回按钮点击事件
        binding.collapsedHeadBack.setOnClickListener(this::onCloseButtonClick);
        // 折叠时的头像点击事件
        binding.titleHead.setOnClickListener(this::onAvatarClick);
        // 折叠时的关注按钮点击事件
        binding.titleFocus.setOnClickListener(this::onFocusButtonClick);
        // 更多按钮点击事件
        binding.titleMoreBig.setOnClickListener(this::onMoreClick);
        binding.titleMore.setOnClickListener(this::onCollapsedMoreClick);
    }

    /**
     * 初始化数据。
     * 此方法主要用于初始化页面所需的数据，包括解析用户ID、更新访客、设置标题栏和刷新控件以及加载页面数据。
     */
    private void initData() {
        String extraUserId = getIntent().getStringExtra("user_id");
        // An empty or missing extra means the logged-in user's own space is shown.
        if (TextUtils.isEmpty(extraUserId)) {
            userId = LoginManager.getInstance().getUserId();
        } else {
            userId = extraUserId;
        }
        // Example: extra "u2" with logged-in user "u1" gives isSelf true. With no extra, userId
        // equals the login ID and isSelf is false.
        isSelf = !userId.equals(LoginManager.getInstance().getUserId());
        setupFocusButton();
        if (isSelf && LoginManager.getInstance().isLoggedIn()) {
            // Records a visit only when a logged-in user views someone else's space. This call
            // needs meSpaceViewModel, which initViewModels assigns.
            meSpaceViewModel.updateVisitor(userId);
        }
        setupAppBar();
        setupRefresh();
        refreshPage();
    }

    /**
     * Issues three independent requests. User info arrives through onUserInfoLoaded, the icon
     * config through the school-details chain, and the permission check through
     * onPermissionResult, which rebuilds the icon grid.
     */
    private void refreshPage() {
        loadPersonalInfo();
        loadIconConfig();
        // The three assignment-management permission codes are joined into one comma-separated
        // string for a single check.
        PermissionHelper.checkPermissions("TEACHING_ACTIVITY_ASSIGNMENT_MANAGMENT_VIEW,"
                + "TEACHING_ACTIVITY_ASSIGNMENT_MANAGMENT_EDIT," + "TEACHING_ACTIVITY_ASSIGNMENT_MANAGMENT_DELETE",
                this::onPermissionResult);
    }

    private void loadPersonalInfo() {
        // When logged out, the header shows the login or register prompt and no user-info request
        // is sent.
        if (!LoginManager.getInstance().isLoggedIn()) {
            binding.userInfo.nameText.setText(getString(R.string.me_main_login_register));
            binding.userInfo.sexIcon.setVisibility(View.GONE);
            binding.titleName.setText(R.string.me_main_login_register);
            return;
        }
        if (personalInfoViewModel == null) {
            return;
        }
        personalInfoViewModel.loadUserInfo(userId);
    }

    /**
     * 处理用户信息。
     *
     * @param data 包含用户信息的对象，可为空。
     */
    private void handleUserInfo(UserInfoData data) {
        if (data == null) {
            return;
        }

        bindUserRes(data.userRes);
        if (!isOrganization) {
            bindMemberDetail(data.memberDetail);
        }
        bindPersonSpace(data.personSpaceVo);
        bindVipState(data.personSpaceVo);
        // setupTabs builds the fragments only on the first call, so the isOrganization value read
        // at that moment is the one the fragments keep.
        setupTabs();

        if (!isOrganization) {
            updateVisibilityFromSettings();
            // The result arrives through the bindStatus observer, which reloads the works
            // fragment.
            personalInfoViewModel.queryBindStatus(SchoolManager.getInstance().getSchoolId(), userId);
        }
    }

    /**
     * 处理用户信息变化
     */
    private void bindUserRes(UserResBean userRes) {
        // 这里需要将个人信息放到页面上
        if (userRes == null) {
            return;
        }
        userName = userRes.getUserName();
        introduction = userRes.introduction;

        avatarUrl = userRes.getAvatarUrl();
        loadCoverImage(avatarUrl);
        loadImage(avatarUrl, binding.titleHead);
        loadImage(avatarUrl, binding.userInfo.headerImage);

        binding.titleName.setText(userRes.getUserName());
        binding.userInfo.nameText.setText(userRes.getUserName());

        // Read by almost every later step: tab tracking, member details, the fans layout, the
        // follow-list intent and icon loading.
        isOrganization = userRes.isOrganizationAccount;
        if (isOrganization) {
            Tracker.getInstance().trackPageView("05110306", this.getClass().getSimpleName());
        }
        UIUtils.setGenderIcon(binding.userInfo.sexIcon, userRes.getGender());
        // For the user ID "100", the job line shows the introduction and the dept line and its
        // divider are hidden.
        if (TextUtils.equals("100", userId)) {
            binding.userInfo.jobInfoText.setText(userRes.introduction);
            binding.userInfo.jobDivider.setVisibility(View.GONE);
            binding.userInfo.deptInfoText.setVisibility(View.GONE);
        }

        // For an organization account the introduction goes into the dept line, and the job line
        // and divider are hidden.
        if (isOrganization) {
            binding.userInfo.deptInfoText.setText(userRes.introduction);
            binding.userInfo.jobDivider.setVisibility(View.GONE);
            binding.userInfo.jobInfoText.setVisibility(View.GONE);
        }
    }

    private void setupTabs() {
        // This fills the shared fragments list once, which the pager, refreshAfterLogin and the
        // works and visitor lookups all iterate; later calls keep the fragments the pager shows.
        if (fragments.isEmpty()) {
            fragments.add(new MeSpaceAllWorksFragment(isSelf, userId, isOrganization));
            MeSpaceVisitorListFragment fragment = MeSpaceVisitorListFragment.newInstance(isSelf, userId);
            fragment.setSelfSpace(isOrganization);
            fragments.add(fragment);
        }

        // The tab count comes from the string array, not from fragments.size(). The two must stay
        // the same length for titles to match pages.
        String[] tabTitles = getResources().getStringArray(R.array.me_space_tab);
        CommonNavigator tabNavigator = new CommonNavigator(this);
        tabNavigator.setScrollPivotX(0.35f);
        tabNavigator.setBackgroundColor(Color.TRANSPARENT);
        tabNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return createIndicator(context);
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ShapePagerTitleView titleView = new ShapePagerTitleView(context) {
                    @Override
                    public void onDeselected(int index, int totalCount) {
                        super.onDeselected(index, totalCount);
                        getPaint().setFakeBoldText(false);
                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        super.onSelected(index, totalCount);
                        getPaint().setFakeBoldText(true);
                        // The first tab gets a centered layout and a 20 dp start margin only while
                        // its left margin is below 10 px, so the margin is not applied again once
                        // it is in place.
                        if (index == 0 && getLayoutParams() != null) {
                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) getLayoutParams();
                            if (lp.leftMargin < 10) {
                                lp.gravity = Gravity.CENTER;
                                lp.setMarginStart(DisplayUtils.dp2pxWithContext(getContext(), 20));
                                setLayoutParams(lp);
                            }
                        }
                        // The last tab gets a 20 dp end margin each time it is selected.
                        if (index == totalCount - 1 && getLayoutParams() != null) {
                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) getLayoutParams();
                            lp.gravity = Gravity.CENTER;
                            lp.setMarginEnd(DisplayUtils.dp2pxWithContext(getContext(), 20));
                            setLayoutParams(lp);
                        }
                    }
                };
                titleView.setText(tabTitles[index]);
                titleView.setNormalColor(Color.parseColor("#FF666666"));
                titleView.setSelectedColor(Color.parseColor("#FF333333"));
                titleView.setPadding(DisplayUtils.dp2pxWithContext(MeSpaceActivity.this, 20),
                        DisplayUtils.dp2pxWithContext(MeSpaceActivity.this, 9),
                        DisplayUtils.dp2pxWithContext(MeSpaceActivity.this, 20),
                        DisplayUtils.dp2pxWithContext(MeSpaceActivity.this, 9));
                // A tab click moves the pager and sends that tab's click-tracking event.
                titleView.setOnClickListener(view -> selectTab(index, view));
                return titleView;
            }
        });

        MeISpacePageFragmentAdapter pagerAdapter = new MeISpacePageFragmentAdapter(getSupportFragmentManager(),
                fragments);
        binding.viewPager.setAdapter(pagerAdapter);
        // Keeps every page except the current one alive offscreen. With the two fragments here the
        // limit is 1.
        binding.viewPager.setOffscreenPageLimit(fragments.size() - 1);
        binding.tabIndicator.setNavigator(tabNavigator);
        // Links the indicator to the pager so that swiping and tab selection stay in sync.
        ViewPagerHelper.bind(binding.tabIndicator, binding.viewPager);
    }

    /**
     * Any page state, success or failure, ends the pull-to-refresh animation.
     */
    private void handleStateChange(SimpleStateView.State pageState) {
        binding.refreshLayout.finishRefresh();
    }

    private void onBackButtonClick(View view) {
        onBackPressed();
    }

    private void onCloseButtonClick(View view) {
        onBackPressed();
    }

    private void onFocusButtonClick(View view) {
        toggleFocus();
    }

    /**
     * When isSelf is false the user is looking at their own space, so the button opens the
     * personal center. Otherwise it follows or unfollows.
     */
    private void onFocusOrEditClick(View v) {
        if (!isSelf) {
            // 进入个人中心页面
            openPersonalCenter(v);
            return;
        }
        if (isOrganization) {
            Tracker.getInstance().trackClick("0511030601", v);
        }
        toggleFocus();
    }

    private void onExpandClick(View v) {
        toggleVisitorListExpanded();
    }

    /**
     * Logged-in users get the full-name popup, which only shows when the name is ellipsized.
     * Logged-out users are sent to login.
     */
    private void onNameClick(View v) {
        if (LoginManager.getInstance().isLoggedIn()) {
            showFullTextPopup(binding.userInfo.nameText, userName);
        } else {
            requestLogin();
        }
    }

    private void onGroupClick(View v) {
        // The popup text is the stored introduction, whatever the dept line currently shows.
        showFullTextPopup(binding.userInfo.deptInfoText, introduction);
    }

    private void onFansClick(View v) {
        // Type 3 opens the fans list and type 4 opens the focus list. Both pass the same counts
        // and owner flags.
        openFollowList(3, v);
        Tracker.getInstance().trackClick("05110302", v);
    }

    private void onFocusCountClick(View v) {
        openFollowList(4, v);
        Tracker.getInstance().trackClick("05110301", v);
    }

    public final void updateMsgCount(MsgCountBean bean) {
        // Dropped when the grid adapter has not been built yet. refreshViewModels asks again after
        // each grid rebuild.
        if (bean == null || visitorsAdapter == null) {
            return;
        }
        visitorsAdapter.setMsgCount(bean.data);

    }

    public final void updateApprovalCount(SchoolNumBean schoolNumBean) {
        if (schoolNumBean == null || (schoolNumBean.data == null || visitorsAdapter == null)) {
            return;
        }
        // Shows the sum of waiting and being-approved items. Example: 2 waiting and 3 being
        // approved shows 5.
        visitorsAdapter.setCollegeManageCount(
                schoolNumBean.data.waitingCount + schoolNumBean.data.beingApprovedCount);

    }

    /**
     * 处理学校详情
     */
    public final void handleSchoolOpenDetails(SchoolOpenDetailsBean detailsBean) {
        // Missing details count as no license. Without a license the config is queried first, and
        // handleConfig then asks for roles. With a license the role query runs at once.
        if (detailsBean == null || detailsBean.data == null) {
            hasLicense = false;
        } else {
            hasLicense = detailsBean.data.hasSellLicense();
        }
        if (!hasLicense) {
            personalInfoViewModel.listenConfig();
        } else {
            // Main schools use the user-role query and other schools use the sub-school role
            // query. Both results end in refreshIconList.
            if (App.getApi().isMainSchool()) {
                personalInfoViewModel.loadUserRole();
            } else {
                personalInfoViewModel.loadSubSchoolRole();
            }
        }
    }

    /**
     * 处理子校角色
     */
    public final void handleSubSchoolRole(SubSchoolRoleBean bean) {
        // Sets the role flag before refreshIconList so the rebuilt grid reflects it, then tracks
        // one of two page-view events.
        hasTeachingRole = Utils.isCurrentSchoolRole(bean);
        refreshIconList();

        if (hasTeachingRole) {
            Tracker.getInstance().trackPageView("051115", this.getClass().getSimpleName());
        } else {
            Tracker.getInstance().trackPageView("051114", this.getClass().getSimpleName());
        }
    }

    /**
     * 处理用户角色
     */
    public final void handleUserRole(UserRoleBean data) {
        // Same flow as handleSubSchoolRole, but for main schools; the role comes from
        // Utils.hasRoles.
        hasTeachingRole = Utils.hasRoles(data);
        refreshIconList();

        if (hasTeachingRole) {
            Tracker.getInstance().trackPageView("051115", this.getClass().getSimpleName());
        } else {
            Tracker.getInstance().trackPageView("051114", this.getClass().getSimpleName());
        }
    }

    /**
     * 跟踪页面埋点。
     * <p>
     * 仅在用户已登录且埋点开关打开时发送页面埋点信息。
     * 对于不同的用户（自己或他人），使用不同的埋点ID。
     */
    public final void trackPageView() {
        // Nothing is tracked when the user is logged out or when isNewUserNotSchool is false.
        if (!LoginManager.getInstance().isLoggedIn() || !App.getApi().isNewUserNotSchool()) {
            return;
        }
        // The event ID is chosen from isSelf, which initData has already resolved.
        String eventId = isSelf ? "051113" : "051112";
        Tracker.getInstance().trackPageView(eventId, MeSpaceActivity.this.getClass().getSimpleName());
    }

    /**
     * 处理头像点击事件。
     * <p>
     * 当用户点击头像时，检查登录状态和头像URL的有效性。
     * 如果用户未登录，则请求用户登录。
     * 如果用户已登录且头像URL有效，则打开图片查看。
     *
     * @param v 被点击的视图，通常是头像ImageView。
     */
    public final void onAvatarClick(View v) {
        // 在短时间内避免重复点击，防止快速点击导致的多次事件触发。
        if (FastClickUtils.isFastClick()) {
            return;
        }
        // 检查用户是否已登录，如果没有，请求用户登录。
        if (!LoginManager.getInstance().isLoggedIn()) {
            requestLogin();
            return;
        }
        if (TextUtils.isEmpty(avatarUrl) || !LoginManager.getInstance().isLoggedIn()) {
            return;
        }

        App.getApi().previewImages(this, new String[]{avatarUrl}, 0, false);
    }

    /**
     * 展示更多功能菜单。
     * 该方法构建一个包含举报选项的对话框，并在特定条件下响应用户的交互。
     */
    public final void showMoreMenu() {
        // 创建并设置分享数据
        ShareData shareData = new ShareData();
        // 设置分享对话框标题
        ShareBean shareBean = new ShareBean();
        shareBean.dialogTitle = getString(com.huawei.android.klt.widget.R.string.host_more);
        // A 16 title size and four items per row are passed to the share dialog.
        shareBean.dialogTitleSize = 16;
        shareBean.forceNumPerRow = 4;
        shareData.shareBean = shareBean;

        // 创建分享对话框的菜单项列表
        List<ShareDialogItem> items = new ArrayList<>();
        items.add(new ShareDialogItem(com.huawei.android.klt.resource.R.drawable.common_sharedlg_icon_report,
                getString(com.huawei.android.klt.widget.R.string.host_report),
                1));

        // 显示分享对话框
        ShareUtils.showShareDialogWithFlags(this, shareData, false,
                false, false, false, items, new KltShareDialogExtraListener() {
                    @Override
                    public void onExtraAction(View view, int value) {
                        if (value == 1) {
                            Tracker.getInstance().trackClick("0511030103", view);
                            reportUserInfo();
                        }
                    }

                    @Override
                    public void onExtraSelected(int value) {

                    }
                }, null);
    }

    /**
     * 上报用户信息。
     * <p>
     * 此方法用于获取当前用户的信息，并使用这些信息来启动一个报告过程。
     * 它从个人信息ViewModel中获取用户数据，然后使用这些数据来初始化一个报告对话框。
     */
    public final void reportUserInfo() {
        // 从个人信息ViewModel中获取用户数据
        UserInfoData data = personalInfoViewModel.userInfoData.getValue();
        // 检查数据是否为空，以及用户资源数据是否为空
        if (data == null || data.userRes == null) {
            return;
        }
        // 构造报告对话框所需的键值对，以识别被举报的用户
        String clientKey = ReportUtils.userInfoKey(null);
        // 启动报告过程，传递必要的信息给报告工具类
        ReportUtils.startReport(this, clientKey, data.userRes.id, data.userRes.getUserName(),
                data.userRes.getAvatarUrl());
    }

    /**
     * 文本被省略时，弹窗显示完整内容
     */
    public final void showFullTextPopup(TextView titleName, String name) {
        // getLayout is null before the text has been laid out, so no ellipsis count can be read
        // yet.
        if (titleName.getLayout() == null) {
            return;
        }

        // Reads the ellipsis count of the last visible line. Example: a name cut to "Alexan…"
        // hides characters, the count is at least 1, and the popup opens. A fully visible name
        // gives 0 and nothing happens.
        int ellipsisCount = titleName.getLayout().getEllipsisCount(titleName.getLineCount() - 1);
        if (ellipsisCount < 1) {
            return;
        }
        Tracker.getInstance().trackClick("051111", titleName);
        // Any popup that is already showing is dismissed before the field is replaced.
        dismissPopupFromName(this);
        View view = LayoutInflater.from(this).inflate(R.layout.me_popup_name, null);
        // The third argument, true, makes the popup focusable, so it takes touches while it is
        // shown.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        // Drops the popup below the text view, shifted 10 dp up so it sits close to the text.
        PopupWindowHelper.showDropDownFitScreenWithOffset(popupWindow, titleName, 0,
            -DisplayUtils.dp2pxInt(10));
        // Tapping anywhere on the popup's root layout closes it.
        view.findViewById(R.id.me_pop_name_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupFromName(MeSpaceActivity.this);
            }
        });
        TextView tvName = view.findViewById(R.id.me_popup_name);
        tvName.setText(name);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissPopupFromName(MeSpaceActivity.this);
            }
        });
    }

    /**
     * 刷新ViewModel中的数据。
     * <p>
     * 该方法负责触发ViewModel中数据的更新操作，确保用户界面可以展示最新的数据状态。
     * 它包括加载消息计数、学校数量以及优惠券信息等操作。
     */
    public final void refreshViewModels() {
        // 加载消息计数
        if (msgViewModel != null) {
            msgViewModel.loadMsgCount();
        }

        if (personalInfoViewModel != null && hasTeachingRole) {
            personalInfoViewModel.loadSchoolNum();
        }

        // 更新优惠券信息
        if (couponViewModel != null && hasTeachingRole) {
            couponViewModel.exchangeCoupon(SchoolManager.getInstance().getSchoolId(),
                    LoginManager.getInstance().getUserId());
        }
    }

    /**
     * 加载图标配置。
     * <p>
     * 未登录时加载访客图标列表；
     * 已登录且查看的不是他人或组织空间时，加载学校详情。
     */
    public final void loadIconConfig() {
        // Logged-out users get the visitor icon array straight away. Logged-in users see icons
        // only in their own non-organization space, where isSelf and isOrganization are both
        // false, through the school-details chain. In every other case nothing is loaded.
        if (!LoginManager.getInstance().isLoggedIn()) {
            setupIconGrid(new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.me_icon_visitor_list))));
        } else {
            if (!isSelf && !isOrganization) {
                if (personalInfoViewModel != null) {
                    personalInfoViewModel.loadSchoolOpenDetails(SchoolManager.getInstance().getSchoolId());
                }
            }
        }
    }

    // 关注列表
    public final void openFollowList(int listType, View view) {
        // Fast repeat taps are ignored so the list screen does not open twice.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        Intent intent = new Intent(this, MeFollowAndFanListActivity.class);
        intent.putExtra("listType", listType);
        intent.putExtra("userType", isSelf);
        intent.putExtra("userId", userId);
        intent.putExtra("focusCount", focusCount);
        intent.putExtra("fansCount", fansCount);
        // The receiving screen gets the list type, owner flag, user ID, both counts and the
        // organization flag.
        intent.putExtra("isOrg", isOrganization);
        startActivity(intent);
    }

    // 进入个人中心
    public final void openPersonalCenter(View v) {
        // Fast repeat taps are ignored, and logged-out users are sent to login before the personal
        // center can open.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        if (!LoginManager.getInstance().isLoggedIn()) {
            // 去登录
            requestLogin();
            return;
        }
        openActivity(MePersonalCenterActivity.class);
        Tracker.getInstance().trackClick("051101", v);
    }

    /**
     * Falls back to the "no group" and "no position" strings when the bean is null or a field is
     * empty. It then shows the dept line and divider again.
     */
    public final void bindMemberDetail(MemberDetailBean bean) {
        if (bean == null) {
            groupName = getString(R.string.me_main_no_group);
            positionName = getString(R.string.me_main_no_position);
        } else {
            groupName = TextUtils.isEmpty(bean.getGroupName()) ? getString(R.string.me_main_no_group) : bean.getGroupName();
            positionName = TextUtils.isEmpty(bean.getPositionName()) ? getString(R.string.me_main_no_position) : bean.getPositionName();
        }
        binding.userInfo.jobInfoText.setText(positionName);
        binding.userInfo.deptInfoText.setText(groupName);
        binding.userInfo.deptInfoText.setVisibility(View.VISIBLE);
        binding.userInfo.jobDivider.setVisibility(View.VISIBLE);
    }

    public final void bindPersonSpace(PersonSpaceBean personSpace) {
        if (personSpace == null) {
            return;
        }
        // Counts and settings are cached for the follow-list intent and for
        // updateVisibilityFromSettings.
        fansCount = personSpace.getFansCount();
        focusCount = personSpace.getFocusCount();
        settingList = personSpace.getSettingList();

        // 粉丝：个数
        binding.userInfo.userFansCount.setText(StringFormatUtils.formatCount(fansCount));
        binding.userInfo.userFocusCount.setText(StringFormatUtils.formatCount(focusCount));
        // Only counts above 1 use the plural label. Example: 0 and 1 use the singular label, 2
        // uses the plural.
        if (fansCount > 1) {
            binding.userInfo.fansText.setText(R.string.me_fans_numbers);
        } else {
            binding.userInfo.fansText.setText(R.string.me_fans_number);
        }

        // Organization spaces hide the fans block and its divider.
        if (isOrganization) {
            binding.userInfo.userFansLayout.setVisibility(View.GONE);
            binding.userInfo.divider1.setVisibility(View.GONE);
        }
    }

    /**
     * Static bridge that closes the popup of the given activity.
     */
    public static void dismissPopupFromName(MeSpaceActivity activity) {
        activity.dismissPopup();
    }

    public final void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Static bridge that builds a tab indicator through the given activity.
     */
    public static ShapePagerIndicator createIndicatorFor(MeSpaceActivity activity, Context context) {
        return activity.createIndicator(context);
    }

    /**
     * Static bridge that starts a user report through the given activity.
     */
    public static void reportUserInfoFromShare(MeSpaceActivity activity) {
        activity.reportUserInfo();
    }

    public final void requestLogin() {
        // Opens the default login flow; the second argument is passed as null.
        App.getApi().loginWithDefaultUrl(this, null);
    }

    /**
     * 刷新IconList的列表，以便重新渲染Icon图标的UI
     */
    public final void refreshIconList() {
        // A full icon list is used only when the user has the teaching role, has a license and
        // isNewUserNotSchool is false. Otherwise icons are filtered: with no license, order and
        // coupon are removed; with no license and the config off, redeem is removed too; with no
        // teaching role, college manage is removed. Example: license but no role removes only
        // college manage.
        String[] array = getResources().getStringArray(R.array.me_icon_list);
        if (!hasTeachingRole || App.getApi().isNewUserNotSchool() || !hasLicense) {
            List<String> titles = new ArrayList<>(Arrays.asList(array));
            if (!hasLicense) {
                titles.remove(getString(R.string.me_label_order));
                titles.remove(getString(R.string.me_coupon));
            }
            if (!hasLicense && !isConfigEnabled) {
                titles.remove(getString(R.string.me_redeem));
            }
            if (!hasTeachingRole) {
                titles.remove(getString(R.string.me_label_college_manage));
            }
            setupIconGrid(titles);
        } else {
            setupIconGrid(new ArrayList<>(Arrays.asList(array)));
        }
    }

    /**
     * 处理关注或取消关注的操作。
     * <p>
     * 此方法首先检查点击操作是否过于快速出现以至于不予处理。如果用户当前未关注，则触发添加关注的请求；
     * 如果用户已经关注，则触发取消关注的请求。
     */
    public final void toggleFocus() {
        // The request is chosen from isFocused. The server result comes back through
        // focusResultLiveData into handleFocusResult, which updates the flag and both buttons.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        if (!isFocused) {
            // 当前未关注，进行关注操作
            meSpaceViewModel.addFocus(userId);
        } else {
            // 当前已关注，进行取消关注操作
            meSpaceViewModel.cancelFocus(userId);
        }
    }

    /**
     * Styles the collapsed-title button and the header button together, so both always show the
     * same focus state.
     */
    private void updateFocusButton(boolean isFocused) {
        if (isFocused) {
            binding.titleFocus.setText(getString(R.string.me_focused));
            binding.titleFocus.setBackgroundResource(R.drawable.me_bg_gray_16);
            binding.titleFocus.setTextColor(AppUtils.getColorFromContext(this, com.huawei.android.klt.widget.R.color.host_white));
            binding.userInfo.editInfoText.setText(getString(R.string.me_focused));
            binding.userInfo.editInfoText.setBackgroundResource(R.drawable.me_bg_gray_16);
            binding.userInfo.editInfoText.setTextColor(AppUtils.getColorFromContext(this, com.huawei.android.klt.widget.R.color.host_white));
        } else {
            binding.titleFocus.setText(getString(R.string.me_focus));
            binding.titleFocus.setBackgroundResource(R.drawable.me_bg_gradient_blue);
            binding.titleFocus.setTextColor(AppUtils.getColorFromContext(this, com.huawei.android.klt.widget.R.color.host_white));
            binding.userInfo.editInfoText.setText(getString(R.string.me_focus));
            binding.userInfo.editInfoText.setBackgroundResource(R.drawable.me_bg_gradient_blue);
            binding.userInfo.editInfoText.setTextColor(AppUtils.getColorFromContext(this, com.huawei.android.klt.widget.R.color.host_white));
        }
    }

    /**
     * Opens the member center web page and tracks the click on the VIP icon.
     */
    public final void onVipClick(View v) {
        // 跳转页面
        KltWebUtils.openWebPageWithFlags(MeSpaceActivity.this, AppUtils.getMemberCenterUrl(), false, false);
        Tracker.getInstance().trackClick("051115", binding.userInfo.vipIcon);
    }

    /**
     * The cover image is loaded from the avatar URL passed in by bindUserRes.
     */
    public final void loadCoverImage(String background) {
        loadImage(background, binding.topBg);
    }

    /**
     * Shows the default avatar placeholder until the image has loaded, and also when the URL is
     * empty.
     */
    public final void loadImage(String url, ImageView imageView) {
        ImageLoader.getInstance().loadPath(url)
            .withContext(this)
            .withPlaceholder(com.huawei.android.klt.resource.R.drawable.common_default_avatar_fill)
            .into(imageView);
    }

    /**
     * Builds the rounded, shadowed pill drawn behind the selected tab. Its 20 dp and 9 dp paddings
     * match the title padding set in setupTabs.
     */
    public final ShapePagerIndicator createIndicator(Context context) {
        ShapePagerIndicator indicator = new ShapePagerIndicator(context);
        indicator.setHorizontalPadding(DisplayUtils.dp2pxWithContext(MeSpaceActivity.this, 20));
        indicator.setVerticalPadding(DisplayUtils.dp2pxWithContext(MeSpaceActivity.this, 9));
        indicator.setRoundRadius(DisplayUtils.dp2pxWithContext(MeSpaceActivity.this, 20));
        indicator.setFillColor(Color.parseColor("#66FFFFFF"));
        indicator.setShadowColor(Color.parseColor("#1A000000"));
        indicator.setShadowOffsetX(0);
        indicator.setShadowOffsetY(DisplayUtils.dp2pxWithContext(MeSpaceActivity.this, 8));
        indicator.setShadowBlur(DisplayUtils.dp2pxWithContext(MeSpaceActivity.this, 15));
        return indicator;
    }

    /**
     * 刷新作品列表。
     * <p>
     * 此方法遍历页面列表，对第一个MeSpaceAllWorksFragment对象调用loadWorks方法。
     * 如果用户ID是特定的“100”，则将刷新标志设置为true，以确保作品列表得到刷新。
     *
     * @param refresh 一个布尔值，指示是否需要刷新作品列表。如果用户ID是“100”，则此参数被忽略。
     */
    public final void updateAllWorksFragment(boolean refresh) {
        // Nothing happens before setupTabs has filled the list.
        if (fragments == null || fragments.isEmpty()) {
            return;
        }
        // 如果用户是ID为100的用户，强制刷新
        if ("100".equalsIgnoreCase(userId)) {
            refresh = true;
        }
        // 遍历页面列表，寻找作品页面
        for (Fragment fragment : fragments) {
            // Only the first works fragment found is reloaded.
            if (fragment instanceof MeSpaceAllWorksFragment) {
                // 当找到作品页面时，调用其loadWorks方法并传入刷新标志
                ((MeSpaceAllWorksFragment) fragment).loadWorks(refresh);
                break;
            }
        }
    }

    public final void bindVipState(PersonSpaceBean personSpace) {
        if (personSpace == null) {
            return;
        }
        int vipLevel = personSpace.getVip();
        // VIP level 1 gives the avatar a 6-width stroke in a fixed color.
        if (vipLevel == 1) {
            ColorStateList colorStateList = new ColorStateList(new int[][] {new int[] {android.R.attr.state_enabled}},
                    new int[] {Color.parseColor("#F6C36A")});
            binding.userInfo.headerImage.setStrokeColor(colorStateList);
            binding.userInfo.headerImage.setStrokeWidth(6);
        }
        // When viewing another user, the focus type is read and both buttons are styled. Example:
        // focusType 2 gives isFocused true and the "focused" style.
        if (isSelf) {
            focusType = String.valueOf(personSpace.getFocusType());
            isFocused = "1".equals(focusType) || "2".equals(focusType);

            // 关注状态
            updateFocusState();

            if (vipLevel == 1) {
                binding.userInfo.vipIcon.setImageResource(R.drawable.me_icon_vip_no_right);
            }

        } else {
            // vip 状态
            if (vipLevel == 1) {
                binding.userInfo.vipIcon.setImageResource(R.drawable.me_icon_vip);
            } else if (vipLevel == 2) {
                binding.userInfo.vipIcon.setImageResource(R.drawable.me_icon_vip_gray);
            }
            binding.userInfo.vipIcon.setOnClickListener(this::onVipClick);
        }
    }

    /**
     * 根据设置更新可见性。
     * 遍历设置列表，根据个人类型和是否可见的配置，
     * 对未设置为可见的内容显示禁止访问或无权限提示。
     */
    public final void updateVisibilityFromSettings() {
        // Runs only when viewing another user and the settings have loaded. Each section counts as
        // visible only if some setting with its type has isVisible equal to 1.
        if (settingList == null) {
            return;
        }
        if (!isSelf) {
            return;
        }
        boolean allWorks = false;
        boolean school = false;
        boolean visitor = false;
        // Types 1, 3 and 4 map to works, fans and focus, and visitors. Example: a list where only
        // type 1 is visible blocks the fan and focus lists and shows the visitor tab as forbidden.
        for (PersonSpaceBean.PersonSetting s : settingList) {
            if (s.personType == 1 && s.isVisible == 1) {
                allWorks = true;
            }
            if (s.personType == 3 && s.isVisible == 1) {
                school = true;
            }

            if (s.personType == 4 && s.isVisible == 1) {
                visitor = true;
            }
        }
        // 作品不可见
        if (!allWorks) {
            // refreshAllWorks checks again that the viewed user is not the logged-in user before
            // it marks works forbidden.
            refreshAllWorks();
        }

        if (!school) {
            // Replaces the list-opening listeners set in bindClickListeners, so taps only show the
            // no-permission toast.
            View.OnClickListener onClickListener = this::showNoPermissionToast;
            binding.userInfo.userFansLayout.setOnClickListener(onClickListener);
            binding.userInfo.userFocusLayout.setOnClickListener(onClickListener);
        }
        if (!visitor) {
            // Only the first visitor fragment is marked forbidden.
            for (Fragment fragment : fragments) {
                if (fragment instanceof MeSpaceVisitorListFragment) {
                    ((MeSpaceVisitorListFragment) fragment).showForbidden();
                    break;
                }
            }
        }
    }

    public final void updateFocusState() {
        // Focus types "1" and "2" give the grey "focused" style. Every other value, including
        // null, gives the blue "focus" style.
        if ("1".equals(focusType) || "2".equals(focusType)) {
            binding.titleFocus.setText(getString(R.string.me_focused));
            binding.titleFocus.setBackgroundResource(R.drawable.me_bg_gray_16);
            binding.titleFocus.setTextColor(AppUtils.getColorFromContext(this, com.huawei.android.klt.widget.R.color.host_white));
            binding.userInfo.editInfoText.setText(getString(R.string.me_focused));
            binding.userInfo.editInfoText.setBackgroundResource(R.drawable.me_bg_gray_16);
            binding.userInfo.editInfoText.setTextColor(AppUtils.getColorFromContext(this, com.huawei.android.klt.widget.R.color.host_white));
        } else {
            binding.titleFocus.setText(getString(R.string.me_focus));
            binding.titleFocus.setBackgroundResource(R.drawable.me_bg_gradient_blue);
            binding.titleFocus.setTextColor(AppUtils.getColorFromContext(this, com.huawei.android.klt.widget.R.color.host_white));
            binding.userInfo.editInfoText.setText(getString(R.string.me_focus));
            binding.userInfo.editInfoText.setBackgroundResource(R.drawable.me_bg_gradient_blue);
            binding.userInfo.editInfoText.setTextColor(AppUtils.getColorFromContext(this, com.huawei.android.klt.widget.R.color.host_white));
        }
    }

    /**
     * 设置图标网格和列表配置。
     * <p>
     * 此方法负责初始化用户界面上显示的图标网格，包括根据用户权限和配置过滤图标列表。
     *
     * @param iconList 要显示在网格中的图标列表。如果为空，则默认使用预定义的图标数组。
     */
    public final void setupIconGrid(List<String> iconList) {
        // 如果传入的图标列表为空或不包含任何项目，则使用默认的图标数组
        List<String> availableIcons = (iconList != null && iconList.size() > 0)
                ? iconList
                : new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.me_icon_list)));

        // 如果用户没有分配任务的权限，则在可用图标列表中移除该选项
        if (!hasAssignmentPermission) {
            availableIcons.remove(getString(R.string.me_label_task_assignment));
        }

        // 海外版移除该入口
        if (Environment.isOverseas()) {
            availableIcons.remove(getString(com.huawei.android.klt.widget.R.string.exam_detail_my_team));
        }

        // 根据可用图标列表构建网格图标数据
        List iconData = new ArrayList<>(
                Utils.buildGridIcons(availableIcons.toArray(new String[0]), this));
        // 图标超过8个时显示展开按钮
        binding.userInfo.expandLayout.setVisibility(iconData.size() > 8 ? View.VISIBLE : View.GONE);

        // 初始化图标适配器
        visitorsAdapter = new MeVisitorsAdapter(iconData, this);
        // 设置网格布局管理器
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        binding.userInfo.iconList.setLayoutManager(layoutManager);
        binding.userInfo.iconList.setAdapter(visitorsAdapter);
        // 加载初始数据
        refreshViewModels();
    }

    /**
     * 切换图标列表的展开状态并更新箭头图标
     */
    public final void toggleVisitorListExpanded() {
        // Does nothing before the first grid exists. Otherwise it flips the state and swaps the
        // arrow between down (collapsed) and up.
        if (visitorsAdapter == null) {
            return;
        }
        isListCollapsed = !isListCollapsed;
        visitorsAdapter.setExpanded(isListCollapsed);
        binding.userInfo.expandIcon.setBackgroundResource(isListCollapsed
                ? com.huawei.android.klt.resource.R.drawable.common_arrow_down_line
                : com.huawei.android.klt.resource.R.drawable.common_arrow_up_line);
    }

    public final void setupRefresh() {
        // Only pull-to-refresh is used. Load-more is turned off because the header has no paging.
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setEnableOverScrollDrag(true);
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(this::onRefreshLoad);
    }

    public final void onRefreshLoad(RefreshLayout refreshLayout) {
        long currentTime = System.currentTimeMillis();

        // 距离上次刷新时间超过5秒，重新刷新
        if (currentTime - lastRefreshTime < 5000) {
            refreshLayout.finishRefresh();
        } else {
            // The bus event goes out before the page reload so other listeners can refresh
            // alongside it.
            EventBusHelper.post(new EventBusData("action_pull_up_refresh"));
            refreshPage();
        }

        lastRefreshTime = System.currentTimeMillis();
    }

    /**
     * Static bridge that selects a tab through the given activity.
     */
    public static void selectTabFromNav(MeSpaceActivity activity, int position, View view) {
        activity.selectTab(position, view);
    }

    public final void selectTab(int position, View view) {
        // Tracking differs by page and account type. Position 0 sends one of two work-tab events,
        // position 1 one of two visitor-tab events, and any other position sends nothing.
        binding.viewPager.setCurrentItem(position);
        if (position == 0) {
            if (isOrganization) {
                Tracker.getInstance().trackClick("0511030602", view);
            } else {
                Tracker.getInstance().trackClick("05110303", view);
            }
        } else if (position == 1) {
            if (isOrganization) {
                Tracker.getInstance().trackClick("0511030603", view);
            } else {
                Tracker.getInstance().trackClick("05110304", view);
            }
        }
    }

    public final void onUserInfoLoaded(UserInfoData data) {
        // Stops the refresh animation first, then either rebinds only the counts after a focus
        // event or runs the full user-info binding.
        binding.refreshLayout.finishRefresh();

        if (needRefresh) {
            bindPersonSpace(data.personSpaceVo);
        } else {
            handleUserInfo(data);
        }
    }

    public final void onPermissionResult(boolean hasAssignmentPermission) {
        // Each permission result rebuilds the icon grid, and with it the adapter and the counts.
        this.hasAssignmentPermission = hasAssignmentPermission;
        refreshIconList();
    }

    public static void setCollapsedViews(MeSpaceActivity activity, boolean isCollapsed) {
        // Static bridge used by the app-bar listener to switch the header views.
        activity.updateHeaderViews(isCollapsed);
    }

    /**
     * 更新头部视图的可见性。
     *
     * @param isCollapsed 是否展开，true表示展开，false表示折叠。
     */
    public final void updateHeaderViews(boolean isCollapsed) {
        // True shows the large back button and large more button. False shows the title avatar,
        // the name and the small more button. Both more buttons stay hidden in overseas builds.
        if (isCollapsed) {
            // 展开状态下，隐藏标题栏的头像和标题
            binding.titleHead.setVisibility(View.GONE);
            binding.titleName.setVisibility(View.GONE);
            binding.rlBack.setVisibility(View.VISIBLE);
            binding.collapsedHeadBack.setVisibility(View.GONE);
            binding.layoutTitleMore.setVisibility(View.GONE);
            // 根据是否为海外环境，显示或隐藏更多按钮
            binding.titleMoreBig.setVisibility(Environment.isOverseas() ? View.GONE : View.VISIBLE);
        } else {
            // 折叠状态下，显示标题栏的头像和标题
            binding.titleHead.setVisibility(View.VISIBLE);
            binding.titleName.setVisibility(View.VISIBLE);
            binding.rlBack.setVisibility(View.GONE);
            binding.collapsedHeadBack.setVisibility(View.VISIBLE);
            binding.layoutTitleMore.setVisibility(View.VISIBLE);
            // 根据是否为海外环境，显示或隐藏标题栏的更多按钮
            binding.titleMore.setVisibility(Environment.isOverseas() ? View.GONE : View.VISIBLE);
            binding.titleMoreBig.setVisibility(View.GONE);
        }
    }

    /**
     * 设置 AppBar 的滚动监听器，用于处理不同折叠状态下的 UI 展示。
     * 此方法通过设置状态变化监听器，根据 AppBar 的折叠状态，显示或隐藏相关的 UI 元素。
     */
    public final void setupAppBar() {
        // 调整 Toolbar 的顶部边距，以适应不同设备的状态栏高度
        ViewGroup.MarginLayoutParams toolBarParams = (ViewGroup.MarginLayoutParams) binding.toolbar.getLayoutParams();
        // Pushes the toolbar below the status bar by the status bar's measured height.
        toolBarParams.setMargins(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        binding.toolbar.setLayoutParams(toolBarParams);

        // 设置 AppBar 的滚动状态变化监听器
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Only the fully expanded and fully collapsed states switch views. In between,
                // only the toolbar title is cleared and the last header layout stays.
                if (State.EXPANDED == state) {
                    // 当 AppBar 展开时，展示相关的 UI 元素
                    setCollapsedViews(MeSpaceActivity.this, true);
                } else if (State.COLLAPSED == state) {
                    // 当 AppBar 折叠时，隐藏相关的 UI 元素
                    setCollapsedViews(MeSpaceActivity.this, false);
                } else {
                    // 中间状态时，将 Toolbar 标题设置为空，确保视觉上的简洁
                    binding.toolbarLayout.setTitle("");
                }
            }
        });

        // 默认状态为展开，因此调用展示相关的 UI 元素的方法
        setCollapsedViews(this, true);
    }

    /**
     * 根据传入的状态显示或隐藏关注、粉丝等视图。
     */
    public final void setOwnerViewsVisible(boolean isSelf) {
        // refreshAfterLogin passes the login state here, so pull-to-refresh is turned on only for
        // logged-in users.
        if (isSelf) {
            binding.userInfo.userFansLayout.setVisibility(View.VISIBLE);
            binding.userInfo.userFansLayout.setVisibility(View.VISIBLE);
            binding.userInfo.userFocusLayout.setVisibility(View.VISIBLE);
            binding.userInfo.divider1.setVisibility(View.VISIBLE);
            binding.userInfo.editInfoText.setVisibility(View.VISIBLE);
        } else {
            binding.userInfo.userFansLayout.setVisibility(View.GONE);
            binding.userInfo.userFansLayout.setVisibility(View.GONE);
            binding.userInfo.userFocusLayout.setVisibility(View.GONE);
            binding.userInfo.divider1.setVisibility(View.GONE);
            binding.userInfo.editInfoText.setVisibility(View.GONE);
        }

        // 设置刷新布局的状态，使其与视图可见性一致
        binding.refreshLayout.setEnableRefresh(isSelf);
    }

    /**
     * 根据 isSelf 设置关注按钮或编辑资料按钮的文本、背景和文字颜色。
     */
    public final void setupFocusButton() {
        // When viewing another user, the header button shows the blue follow style and the icon
        // grid is hidden. In the user's own space it reads "edit info", the title follow button is
        // hidden and the grid is shown.
        if (isSelf) {
            binding.userInfo.editInfoText.setText(getString(R.string.me_focus));
            binding.userInfo.editInfoText.setBackgroundResource(R.drawable.me_bg_gradient_blue);
            binding.userInfo.editInfoText.setTextColor(AppUtils.getColorFromContext(this, com.huawei.android.klt.widget.R.color.host_white));
            binding.userInfo.iconListLayout.setVisibility(View.GONE);
            return;
        }

        binding.userInfo.editInfoText.setText(getString(R.string.me_edit_info));
        binding.titleFocus.setVisibility(View.GONE);
        binding.userInfo.iconListLayout.setVisibility(View.VISIBLE);
    }

    public final void refreshAfterLogin() {
        // 埋点
        if (LoginManager.getInstance().isLoggedIn() && App.getApi().isNewUserNotSchool()) {
            Tracker.getInstance().trackPageView("051112", this.getClass().getSimpleName());
        }
       // 根据登录状态刷新UI界面
       setOwnerViewsVisible(LoginManager.getInstance().isLoggedIn());

       // 刷新作品和访客控件
       for (Fragment fragment : fragments) {
           if (fragment instanceof MeSpaceVisitorListFragment) {
               ((MeSpaceVisitorListFragment) fragment).loadInitialData();
               continue;
           }
           if (fragment instanceof MeSpaceAllWorksFragment) {
               MeSpaceAllWorksFragment allWorksFragment = (MeSpaceAllWorksFragment) fragment;
               allWorksFragment.loadWorksPage();
           }
       }
    }

    public final void initViewModels() {
        // Each model is created only if it is still null, so repeated calls keep the same
        // instances.
        if (personalInfoViewModel == null) {
            personalInfoViewModel = getViewModel(MePersonalInfoViewModel.class);
        }
        if (meSpaceViewModel == null) {
            meSpaceViewModel = getViewModel(MeSpaceViewModel.class);
        }
        if (msgViewModel == null) {
            msgViewModel = getViewModel(MsgViewModel.class);
        }
        if (couponViewModel == null) {
            couponViewModel = getViewModel(CouponViewModel.class);
        }
        if (organizeViewModel == null) {
            organizeViewModel = getViewModel(OrganizeViewModel.class);
        }
    }

    public final void openActivity(Class cls) {
        final Intent intent = new Intent(MeSpaceActivity.this, cls);
        // Passes the cached position and the dept line's current text to the opened screen.
        intent.putExtra("user_job", positionName);
        intent.putExtra("user_dept", binding.userInfo.deptInfoText.getText().toString());
        startActivity(intent);
    }

    public final void showNoPermissionToast(View view) {
        // Shows the no-permission message that replaces the fans and focus list taps.
        KltToast.makeText(MeSpaceActivity.this, getApplication().getResources().getString(R.string.me_no_permission)).show();
    }

    public final void onMoreClick(View view) {
        showMoreMenu();
    }

    public final void onCollapsedMoreClick(View view) {
        showMoreMenu();
    }

    /**
     * 查看他人空间时，将作品列表设置为禁止访问。
     */
    public final void refreshAllWorks() {
        // 如果当前登录用户与传递的用户ID不相同，则处理作品列表
        String loginUserId = LoginManager.getInstance().getUserId();
        // Acts only when the viewed user is not the logged-in user, then marks the first works
        // fragment as forbidden.
        if (!userId.equals(loginUserId)) {
            // 遍历页面列表，检查是否存在MeSpaceAllWorksFragment实例
            for (Fragment fragment : fragments) {
                if (fragment instanceof MeSpaceAllWorksFragment) {
                    // 显示禁止访问状态
                    ((MeSpaceAllWorksFragment) fragment).showForbidden();
                    break;
                }
            }
        }
    }

    public final void handleConfig(QueryConfigBean.OneConfig config) {
        // A null config or any value other than "1" leaves the config off. Either way the role
        // query follows, which ends in refreshIconList.
        isConfigEnabled = config != null && Objects.equals(config.configValue, "1");
        if (App.getApi().isMainSchool()) {
            personalInfoViewModel.loadUserRole();
        } else {
            personalInfoViewModel.loadSubSchoolRole();
        }
    }

    public final void updateVisitorFilter(String couponStatus) {
        // Results are dropped while the icon adapter is missing or the status is null.
        if (couponStatus == null || visitorsAdapter == null) {
            return;
        }
        visitorsAdapter.setCouponStatus(couponStatus);
    }

    public final void handleFocusResult(AddFocusBean addFocusBean) {
        if (addFocusBean == null || addFocusBean.data == null) {
            return;
        }
        // A null focused-user type is stored as "0", which counts as not focused. The button
        // style, however, follows the isValid flag from the result.
        focusType = addFocusBean.data.focusedUserType == null ? "0" : addFocusBean.data.focusedUserType;
        isFocused = addFocusBean.data.isValid;
        updateFocusButton(isFocused);
    }
}
