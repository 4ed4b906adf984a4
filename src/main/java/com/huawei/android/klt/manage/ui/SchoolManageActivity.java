/*
 * Drives the school management dashboard: it binds the screen, wires click targets and fills cards
 * from several ViewModels whose LiveData results land in the handler methods below. initView
 * creates the ViewModels and registers observers. onCreate binds views and starts the first loads.
 * onResume and onRestart refresh stats, school info, review counts, sync status and equity
 * details. Member-related taps first pass an SMS limit check, whose answer carries the tapped view
 * back to handleMemberClick. The static manageState holds the sync outcome read by several
 * handlers, and flags in "preferences_klt" make the video card, tips, hot badge and guide popups
 * go away for good once dismissed.
 */
package com.huawei.android.klt.manage.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.huawei.android.klt.R;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.login.bean.SchoolBean;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.system.statusbar.StatusBarUtils;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.core.utility.LanguageUtils;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.core.utility.NumUtils;
import com.huawei.android.klt.core.utility.PreferenceUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.data.bean.agreement.ConventionAgreementBean;
import com.huawei.android.klt.data.bean.member.MemberSmsUpperLimitBean;
import com.huawei.android.klt.data.bean.member.MemberUpperLimitBean;
import com.huawei.android.klt.data.bean.school.JoinReViewCountBean;
import com.huawei.android.klt.data.bean.school.SchoolConfigBean;
import com.huawei.android.klt.data.bean.school.SchoolConfigData;
import com.huawei.android.klt.data.bean.school.SchoolDataCenterBean;
import com.huawei.android.klt.data.bean.school.SchoolEquityDetailsBean;
import com.huawei.android.klt.data.bean.school.SchoolStatsData;
import com.huawei.android.klt.data.bean.school.SyncStatusBean;
import com.huawei.android.klt.data.bean.school.SyncStatusData;
import com.huawei.android.klt.learningmap.ui.LearningMapListActivity;
import com.huawei.android.klt.login.viewmodel.MemberViewModel;
import com.huawei.android.klt.manage.SchoolHelper;
import com.huawei.android.klt.manage.viewmodel.EquityViewModel;
import com.huawei.android.klt.manage.viewmodel.ReViewCountViewModel;
import com.huawei.android.klt.manage.viewmodel.SchoolManageViewModel;
import com.huawei.android.klt.school.adapter.SchoolInfoPagerAdapter;
import com.huawei.android.klt.school.ui.SchoolDetailActivity;
import com.huawei.android.klt.school.viewmodel.SchoolDetailViewModel;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.utils.EquityUtils;
import com.huawei.android.klt.utils.ReviewUtils;
import com.huawei.android.klt.utils.SchoolUtils;
import com.huawei.android.klt.view.custom.SchoolManageItemView;
import com.huawei.android.klt.view.dialog.MemberUpperLimitDialog;
import com.huawei.android.klt.view.popwindow.SchoolGuidePop;
import com.huawei.android.klt.widget.bean.PermissionBean;
import com.huawei.android.klt.widget.custom.CircleImageView;
import com.huawei.android.klt.widget.dialog.ConventionAgreementDialog;
import com.huawei.android.klt.widget.userpermissions.PermissionHelper;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;

import java.math.BigDecimal;
import java.util.Arrays;

/**
 * 学校管理
 */
public class SchoolManageActivity extends BaseMvvmActivity implements View.OnClickListener {
    /**
     * Becomes true in initData only for a positive numeric "data" extra, and nothing in this class
     * sets it back to false; while true, the text back button is shown in place of the image.
     */
    public boolean hasIntentCount;

    public TextView childSchoolText;
    public TextView groupCountText;
    public TextView memberCountText;
    /**
     * Filled by updateDataCenter; the count text views around it are filled by showSchoolStats,
     * and all of them are bound in findDetailViews.
     */
    public TextView dataCenterStudyText;
    public TextView dataCenterCompletionText;
    public TextView dataCenterPassText;
    public TextView courseCountText;
    public TextView examCountText;
    public TextView knowledgeCountText;
    public TextView mapCountText;
    public TextView inactiveCountText;

    public TextView openStatusText;
    public TextView schoolNameText;
    public TextView centerTitleText;
    public TextView versionNameText;
    public TextView upperLimitText;
    public TextView descText;

    public ImageView backImage;
    public ImageView editIcon;
    public ImageView versionIcon;
    public ImageView masonryImage;
    public ImageView resourceTipsImage;

    public ImageView videoCloseImage;
    public LinearLayout versionLayout;
    public TextView switchText;
    public TextView backText;
    public TextView goPortalText;

    public SchoolManageItemView memberGroupItem;
    public SchoolManageItemView addMemberItem;
    public SchoolManageItemView advancedFeatureItem;
    public SchoolManageItemView memberJoinReviewItem;
    public SchoolManageItemView learningMapItem;

    /**
     * 学校管理状态,当前学校是否正在纳管
     */
    public static int manageState;

    public CircleImageView schoolLogoImage;
    public ImageView headImage;
    public ConstraintLayout schoolVideoLayout;
    public ConstraintLayout introLayout;
    public LinearLayout dataCenterLayout;

    /**
     * Stays null until a successful config result reaches handleSchoolConfig. playSchoolVideo does
     * nothing while it is null, and a failed result keeps the earlier value.
     */
    public SchoolConfigBean schoolConfig;
    public CardView schoolVideoCard;
    public CardView memberManagerCard;
    public CardView dataCenterCard;

    public LinearLayout equityCenterLayout;

    public RelativeLayout memberCountLayout;
    public RelativeLayout groupCountLayout;
    public RelativeLayout inactiveCountLayout;
    public View memberDot;
    public View groupDot;
    public LinearLayout resourceManagerLayout;
    public View resourceLine;
    public Space resourceSpace;
    public ViewPager2 viewPager;

    public LinearLayout resourceTipsLayout;

    /**
     * A new dialog object is created each time either dialog is shown, so these fields always
     * point at the latest instance, which its own button listeners dismiss.
     */
    public ConventionAgreementDialog serviceAgreementDialog;
    public ConventionAgreementDialog cancelAgreementDialog;
    /**
     * Replaced with a fresh adapter on every equity result.
     */
    public SchoolInfoPagerAdapter infoPagerAdapter;
    /**
     * manageViewModel, equityViewModel and memberViewModel are assigned in initView;
     * detailViewModel and reviewCountViewModel are assigned later, in observeViewModels.
     */
    public SchoolManageViewModel manageViewModel;
    public SchoolDetailViewModel detailViewModel;
    public ReViewCountViewModel reviewCountViewModel;
    public EquityViewModel equityViewModel;
    public MemberViewModel memberViewModel;
    public ClipboardManager clipboardManager;
    /**
     * Null until the first non-empty permission result reaches applyPermission; dispatchClick
     * passes it to the SCHOOL_INFO check.
     */
    public PermissionBean permissionBean;
    public ScrollView scrollView;
    public View statusBarView;
    /**
     * Highest privilege type in use, taken from the latest equity details and also persisted as
     * "school_equity_version"; null until those details arrive.
     */
    public String equityVersion;

    private void openSwitchManage() {
        startActivity(new Intent(this, SwitchManageActivity.class));
    }

    /**
     * Reached only from handleMemberUpperLimit, when the member limit is not reported as reached.
     */
    private void openInviteHome() {
        startActivity(new Intent(this, InviteHomeActivity.class));
    }

    /**
     * Non-zero means handleSyncStatus has stored a result: 1 for a finished sync, 2 for an
     * unfinished one or no data. initData resets the static to 0, so a fresh screen reports false
     * until the sync answer comes back.
     */
    public static boolean hasSchoolState() {
        return manageState != 0;
    }

    /**
     * True only for state 1, which handleSyncStatus sets when the result carries data whose
     * isSyncFinish is true.
     */
    public static boolean isSchoolSynced() {
        return manageState == 1;
    }

    /**
     * Reads the launch extra and starts the first loads. It dereferences detailViewModel and
     * manageViewModel, so it relies on initView having created them, and on initViews for every
     * view it toggles.
     */
    private void initData() {
        String intentData = getIntent().getStringExtra("data");
        // Non-numeric extras count as zero. For example, "3" gives 3 and switches to the text back
        // button, while "abc" or "0" keep the image.
        int intentCount = StringUtils.isDigitsOnly(intentData) ? NumUtils.safeParseInt(intentData) : 0;

        if (intentCount > 0) {
            hasIntentCount = true;
        }
        if (hasIntentCount) {
            backImage.setVisibility(View.GONE);
            backText.setVisibility(View.VISIBLE);
        }

        // Resetting the static state makes isSchoolSynced false until handleSyncStatus runs, so a
        // managed school first shows the add-member item in handleSchoolInfo.
        manageState = 0;
        initVisibility();
        // The result arrives in handleSchoolInfo, which then asks for the sync status when the
        // school is managed.
        detailViewModel.loadSchoolInfo(SchoolManager.getInstance().getSchoolId());
        // The answer goes to onAgreementChanged, which opens the service agreement dialog only
        // when a data-process agreement is still needed.
        manageViewModel.fetchConventionAgreement();
    }

    /**
     * The activity itself is the click listener for every bound view, and onClick routes the taps
     * by view id.
     */
    private void initViews() {
        scrollView = findViewById(R.id.scrollView);

        statusBarView = findViewById(R.id.status_bar);
        // onCreate makes the status bar transparent, so this spacer view is sized to the status
        // bar height to keep the content below it.
        adjustStatusBarHeight();
        centerTitleText = findViewById(R.id.tv_center_title);

        backImage = findViewById(R.id.iv_back);
        backImage.setOnClickListener(this);
        backText = findViewById(R.id.tv_back);
        backText.setOnClickListener(this);
        switchText = findViewById(R.id.tv_switch);
        switchText.setOnClickListener(this);
        // Private deployment and the mobile environment hide the switch entry; the listener above
        // stays attached.
        if (Environment.isPrivateDeployEnabled() || Environment.isMobileEnabled()) {
            switchText.setVisibility(View.GONE);
        }
        schoolVideoCard = findViewById(R.id.cv_school_video);
        schoolVideoLayout = findViewById(R.id.cl_school_video);
        schoolVideoLayout.setOnClickListener(this);
        videoCloseImage = findViewById(R.id.iv_video_close);
        videoCloseImage.setOnClickListener(this);
        goPortalText = findViewById(R.id.tv_go_portal);
        goPortalText.setOnClickListener(this);
        findViewById(R.id.ll_school_more).setOnClickListener(this);
        schoolLogoImage = findViewById(R.id.iv_school_logo);
        schoolNameText = findViewById(R.id.tv_school_name);
        openStatusText = findViewById(R.id.tv_school_open_status);
        upperLimitText = findViewById(R.id.tv_school_upper_limit);
        descText = findViewById(R.id.tv_school_desc);
        childSchoolText = findViewById(R.id.tv_school_child);
        resourceTipsLayout = findViewById(R.id.ll_resource_tips);
        resourceTipsImage = findViewById(R.id.iv_resource_tips);
        resourceTipsImage.setOnClickListener(this);
        memberGroupItem = findViewById(R.id.item_member_group);
        memberGroupItem.setOnClickListener(this);
        addMemberItem = findViewById(R.id.item_add_member);
        addMemberItem.setOnClickListener(this);
        if (Environment.isMobileEnabled()) {
            addMemberItem.setVisibility(View.GONE);
        }
        advancedFeatureItem = findViewById(R.id.item_advanced_feature);

        equityCenterLayout = findViewById(R.id.card_equity_center);
        dataCenterCard = findViewById(R.id.card_data_center);
        memberManagerCard = findViewById(R.id.card_member_manager);
        resourceManagerLayout = findViewById(R.id.card_resource_manager);
        resourceLine = findViewById(R.id.view_resource_line);
        resourceSpace = findViewById(R.id.view_resource_space);
        // On mobile the advanced item is hidden and gets no listener, so its id never reaches
        // dispatchClick there.
        if (Environment.isMobileEnabled()) {
            advancedFeatureItem.setVisibility(View.GONE);
        } else {
            advancedFeatureItem.setOnClickListener(this);
        }

        // Must run before updateDividers, which reads memberJoinReviewItem; that field is assigned
        // in findDetailViews and would still be null otherwise.
        findDetailViews();
        editIcon = findViewById(R.id.img_school_edit_icon);
        // Sets the first divider state from the layout's default visibilities.
        // applyPermissionViews, updateMemberItems and updateReviewCount recompute it later.
        updateDividers();
    }

    private void adjustStatusBarHeight() {
        int statusHeight = StatusBarUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        params.height = statusHeight;
        statusBarView.setLayoutParams(params);
    }


    /**
     * A failure shows the server message and leaves any earlier config in place. A success stores
     * the config that playSchoolVideo reads later.
     */
    public final void handleSchoolConfig(SchoolConfigData result) {
        if (!result.isSuccess()) {
            Utils.showToast(this, result.getMessage());
            return;
        }
        schoolConfig = result.data;
    }

    /**
     * Fills the member and school-data counters. A failed result only shows a toast and leaves the
     * previous numbers on screen.
     */
    public final void showSchoolStats(SchoolStatsData result) {
        if (!result.isSuccess()) {
            Utils.showToast(this, result.getMessage());
            return;
        }

        childSchoolText.setText(getString(R.string.host_child_school_count, result.data.subCollegeCount));
        // The child-school line is hidden when the count is 0. For example, 0 sub-colleges hides
        // it, and 2 shows the formatted text.
        if (result.data.subCollegeCount > 0) {
            childSchoolText.setVisibility(View.VISIBLE);
        } else {
            childSchoolText.setVisibility(View.GONE);
        }
        groupCountText.setText(String.valueOf(result.data.groupCount));
        // Dots mark groups and members counted as not yet clicked; a count of 0 hides each dot.
        groupDot.setVisibility(result.data.notClickedGroupCount > 0 ? View.VISIBLE : View.GONE);
        memberCountText.setText(String.valueOf(result.data.memberCount));
        memberDot.setVisibility(result.data.notClickedMemberCount > 0 ? View.VISIBLE : View.GONE);
        inactiveCountText.setText(String.valueOf(result.data.inactiveCount));
        // 学校数据
        courseCountText.setText(String.valueOf(result.data.curriculumQty));
        examCountText.setText(String.valueOf(result.data.examQty));
        knowledgeCountText.setText(String.valueOf(result.data.knowledgeCount));
        mapCountText.setText(String.valueOf(result.data.mapCount));
    }

    /**
     * Maps the sync answer onto manageState: missing data or an unfinished sync gives 2, and a
     * finished sync gives 1.
     */
    public final void handleSyncStatus(SyncStatusData result) {
        if (!result.isSuccess()) {
            Utils.showToast(this, result.getMessage());
            return;
        }
        SyncStatusBean syncResult = result.data;
        if (syncResult == null || !syncResult.isSyncFinish()) {
            manageState = 2;
        } else {
            manageState = 1;
        }
        // While the sync is unfinished the add-member item is shown; once it is finished the item
        // is hidden. On mobile, updateMemberItems hides it either way.
        if (!isSchoolSynced()) {
            updateMemberItems(true);
        } else {
            updateMemberItems(false);
        }
    }

    /**
     * Stores false so that initVisibility, whose default is true, stops showing the tips on later
     * visits; the write is asynchronous.
     */
    public final void hideResourceTips() {
        resourceTipsLayout.setVisibility(View.GONE);
        PreferenceUtils.saveBooleanAsync("preferences_klt", "school_manage_show_resource_tips", false);
    }

    /**
     * Same pattern for the intro video. The stored false keeps the card hidden and also stops
     * initVisibility from fetching the school config.
     */
    public final void hideVideo() {
        schoolVideoCard.setVisibility(View.GONE);
        PreferenceUtils.saveBooleanAsync("preferences_klt", "school_manage_show_video", false);
    }

    /**
     * Puts the portal base URL on the clipboard under the label "text" and confirms with a toast.
     * Private deployments use this in place of the advanced screen.
     */
    public final void copyLink() {
        String portalUrl = Environment.getBaseUrl();
        ClipData clipData = ClipData.newPlainText("text", portalUrl);
        clipboardManager.setPrimaryClip(clipData);
        Utils.showToastById(this, R.string.host_copy_link_tips2);
    }

    /**
     * The hot badge is cleared for good, by storing false, before the tap is acted on.
     */
    public final void openAdvancedFeature() {
        advancedFeatureItem.setHotVisible(false);
        PreferenceUtils.saveBooleanAsync("preferences_klt", "school_manage_show_workbench_hot", false);
        if (Environment.isPrivateDeployEnabled()) {
            copyLink();
        } else {
            Intent intent = new Intent(this, AdvancedFeatureActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Builds the address from the base URL, the "/istats/#/home" route and the saved language as
     * "sxz-lang", then tracks the tap under "021719".
     */
    public final void openDataCenter(View v) {
        String url = Environment.getBaseUrl()
                + "/istats/#/home?sxz-lang=" + LanguageUtils.getSavedLanguage();
        App.getApi().openWebPage(this, url);
        Tracker.getInstance().trackClick("021719", v);
    }

    /**
     * Passes the privilege value type derived from equityVersion as "currentVersion". Before the
     * equity details arrive, equityVersion is still null.
     */
    public final void openEquityPurchases(View v) {
        Intent intent = new Intent(this, EquityPurchasesActivity.class);
        intent.putExtra("currentVersion", EquityUtils.getPrivilegeValueType(equityVersion));
        startActivity(intent);
        Tracker.getInstance().trackClick("021718", v);
    }

    /**
     * Tracking for this tap happens in onClick, after this call returns.
     */
    public final void openPortal() {
        App.getApi().openUrl(this, Environment.getBaseUrl());
    }

    public final void openLearningMap() {
        Intent intent = new Intent(this, LearningMapListActivity.class);
        startActivity(intent);
    }

    public final void openMemberGroup() {
        Intent intent = new Intent(this, MemberGroupActivity.class);
        startActivity(intent);
    }

    public final void openInactiveMembers() {
        Intent intent = new Intent(this, InactiveMemberActivity.class);
        startActivity(intent);
    }

    /**
     * manageState is passed along so the review flow sees the current sync outcome, or 0 if it has
     * not arrived yet.
     */
    public final void openJoinReview() {
        ReviewUtils.jumpToJoinReview(this, manageState);
    }


    /**
     * Runs only after handleSmsUpperLimit found no excess, and receives the view that was
     * originally tapped. Each branch opens a screen or starts a check, and every branch except
     * add-member logs its own tracking id.
     */
    public final void handleMemberClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_group_count) {
            openMemberGroup();
            // The group and member count tiles open the same screen but notify the ViewModel
            // differently, through fetchGroupInfo and fetchMemberInfo.
            manageViewModel.fetchGroupInfo();
            Tracker.getInstance().trackClick("021714", v);
        } else if (id == R.id.rl_member_count) {
            openMemberGroup();
            manageViewModel.fetchMemberInfo();
            Tracker.getInstance().trackClick("021715", v);
        } else if (id == R.id.rl_inactive_count) {
            openInactiveMembers();
            Tracker.getInstance().trackClick("021716", v);
        } else if (id == R.id.item_member_group) {
            openMemberGroup();
            Tracker.getInstance().trackClick("021702", v);
        } else if (id == R.id.item_add_member) {
            // Adding members needs one more check. loadUpperLimit answers in
            // handleMemberUpperLimit, which either shows the limit dialog or opens the invite
            // screen.
            memberViewModel.loadUpperLimit();
        } else if (id == R.id.item_member_join_review) {
            openJoinReview();
            Tracker.getInstance().trackClick("021720", v);
        }
    }

    public final void openSchoolDetail() {
        Intent intent = new Intent(this, SchoolDetailActivity.class);
        startActivity(intent);
    }


    /**
     * The group item shows its divider when at least one item below it is visible. The add-member
     * item shows its divider only when the join-review item follows it. For example, add-member
     * visible with review gone turns the group divider on and the add-member divider off; both
     * gone turns both off.
     */
    public final void updateDividers() {
        if (addMemberItem.getVisibility() != View.VISIBLE && memberJoinReviewItem.getVisibility() != View.VISIBLE) {
            memberGroupItem.setDividerVisible(false);
        } else {
            memberGroupItem.setDividerVisible(true);
        }
        if (memberJoinReviewItem.getVisibility() == View.VISIBLE) {
            addMemberItem.setDividerVisible(true);
        } else {
            addMemberItem.setDividerVisible(false);
        }
    }

    /**
     * Second stage of click routing after onClick. A fast repeat tap is dropped before any id is
     * examined.
     */
    public final void dispatchClick(View v) {
        if (FastClickUtils.isFastClick()) return;
        int id = v.getId();

        // Every id in this list first goes through the SMS limit check, whose result carries the
        // view back to handleMemberClick.
        Integer[] memberIds = new Integer[]{R.id.rl_group_count, R.id.rl_member_count, R.id.rl_inactive_count,
                R.id.item_member_group, R.id.item_add_member, R.id.item_member_join_review};

        if (id == R.id.ll_school_more) {
            // 0 is View.VISIBLE, the same value applyPermissionViews uses to show
            // SCHOOL_INFO-gated views. Any other result ignores the tap.
            boolean schoolInfo = PermissionHelper.resolvePermission(permissionBean, "SCHOOL_INFO") == 0;

            if (schoolInfo) {
                openSchoolDetail();
                Tracker.getInstance().trackClick("021701", v);
            }
        } else if (id == R.id.iv_resource_tips) {
            // Dismissing the tips here is permanent because hideResourceTips stores the flag.
            hideResourceTips();
        } else if (Arrays.asList(memberIds).contains(id)) {
            // 成员管理或者邀请入校
            memberViewModel.loadSmsUpperLimit(v);
        } else if (id == R.id.item_advanced_feature) {
            openAdvancedFeature();
        } else if (id == R.id.item_learning_map) {
            openLearningMap();
        } else if (id == R.id.ll_equity_purchases) {
            openEquityPurchases(v);
        } else if (id == R.id.ll_school_data_center) {
            openDataCenter(v);
        }
    }

    /**
     * The cache is read before it is overwritten, which lets this method tell whether this answer
     * is the one that granted DATA_CENTRE.
     */
    public final void applyPermission(PermissionBean permission) {
        boolean dataCentreLoaded = PermissionHelper.hasPermission("DATA_CENTRE");
        // Cached before the check below, so that hasPermission reflects this answer.
        PermissionHelper.cachePermissionBean(permission);
        this.permissionBean = permission;
        applyPermissionViews(permission);
        // observeViewModels loaded the figures only if the cache already granted DATA_CENTRE.
        if (!dataCentreLoaded && PermissionHelper.hasPermission("DATA_CENTRE")) {
            manageViewModel.fetchSchoolDataCenter();
        }
    }

    /**
     * Each permission key is resolved straight into a visibility constant. On mobile, both member
     * items are then hidden whatever the grants say.
     */
    public final void applyPermissionViews(PermissionBean bean) {
        equityCenterLayout.setVisibility(PermissionHelper.resolvePermission(bean,
                "PRIVILEGE_CENTER"));
        dataCenterCard.setVisibility(PermissionHelper.resolvePermission(bean, "DATA_CENTRE"));
        int showMemberManager = PermissionHelper.resolvePermission(bean, "MEMBERS_MANAGEMENT_MEMBERS_LIST");
        memberManagerCard.setVisibility(showMemberManager);

        int showResourceManager = PermissionHelper.resolvePermission(bean, "INDEX");
        resourceManagerLayout.setVisibility(showResourceManager);

        // Only the visible case swaps the spacer for a divider line. Any other result leaves both
        // as the layout or an earlier call left them.
        if (showResourceManager == View.VISIBLE) {
            resourceLine.setVisibility(View.VISIBLE);
            resourceSpace.setVisibility(View.GONE);
        }

        addMemberItem.setVisibility(PermissionHelper.resolvePermission(bean,
                "MEMBERS_MANAGEMENT_MEMBERS_LIST_MEMBERS_ADD_MEMBERS"));
        memberJoinReviewItem.setVisibility(PermissionHelper.resolvePermission(bean,
                "MEMBERS_MANAGEMENT_MEMBERS_LIST_MEMBERS_REVIEW_MEMBERS"));
        if (Environment.isMobileEnabled()) {
            addMemberItem.setVisibility(View.GONE);
            memberJoinReviewItem.setVisibility(View.GONE);
        }

        // Dividers are recomputed only after both member items have their final visibility, so
        // they match what is on screen.
        updateDividers();
        editIcon.setVisibility(PermissionHelper.resolvePermission(bean, "SCHOOL_INFO"));

        // The guide sequence starts only for schools that are neither managed nor pending, and
        // only when the member management card is visible.
        if (!SchoolHelper.isManagedSchool() && !SchoolHelper.isPendingSchool()
                && showMemberManager == View.VISIBLE) {
            showGuideIfNeeded();
        }
    }

    /**
     * Applies the stored one-off flags, which all default to true, so a first visit shows the
     * video, the resource tips and the hot badge. Managed or pending schools start with the
     * add-member item hidden.
     */
    public final void initVisibility() {
        if (SchoolHelper.isManagedSchool() || SchoolHelper.isPendingSchool()) {
            updateMemberItems(false);
        }
        boolean schoolVideo = PreferenceUtils.getBooleanValue("preferences_klt", "school_manage_show_video", true);
        // Private deployments never show the video card. The config is still fetched below
        // whenever the stored video flag is true.
        if (!Environment.isPrivateDeployEnabled() && schoolVideo) {
            schoolVideoCard.setVisibility(View.VISIBLE);
        }

        boolean resourceTips = PreferenceUtils.getBooleanValue("preferences_klt", "school_manage_show_resource_tips", true);
        if (resourceTips) {
            resourceTipsLayout.setVisibility(View.VISIBLE);
        }

        // WorkBench new hot
        boolean workBenchHot = PreferenceUtils.getBooleanValue("preferences_klt", "school_manage_show_workbench_hot", true);
        if (workBenchHot) {
            advancedFeatureItem.setHotVisible(true);
        }

        if (schoolVideo) {
            manageViewModel.fetchSchoolConfig();
        }
    }

    /**
     * Reloads school info, pending reviews, sync status for managed schools, and equity details
     * when the user comes back to this screen.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        detailViewModel.loadSchoolInfo(SchoolManager.getInstance().getSchoolId());
        reviewCountViewModel.loadReViewCount();
        if (SchoolHelper.isManagedSchool()) {
            manageViewModel.fetchSyncStatus();
        }
        equityViewModel.loadSchoolEquityDetails();
    }

    /**
     * Runs on the first show and on every return. The logo and description come from
     * SchoolManager, and an empty description falls back to the "no intro" text.
     */
    @Override
    public void onResume() {
        super.onResume();
        Utils.loadSchoolImage(this, schoolLogoImage, SchoolManager.getInstance().getLogo());
        String info = SchoolManager.getInstance().getDescription();
        if (!TextUtils.isEmpty(info)) {
            descText.setText(info);
        } else {
            descText.setText(R.string.host_no_intro);
        }
        // Stats are reloaded each time the screen comes to the front, so counts and dots are
        // refreshed on every return.
        manageViewModel.fetchSchoolStats();
    }

    /**
     * A null result skips the UI update, but the sync check at the end still runs, using whatever
     * SchoolHelper held before.
     */
    public final void handleSchoolInfo(SchoolBean result) {
        if (result != null) {
            // SchoolHelper is updated first because the status, name and managed checks below all
            // read from it.
            SchoolHelper.setSchool(result);
            // The label is only ever hidden here; no code in this class shows it again.
            if (!SchoolHelper.isSchoolOpened()) {
                openStatusText.setVisibility(View.GONE);
            }
            schoolNameText.setText(SchoolHelper.getSchoolName());
            adjustNameWidth();
            if (SchoolHelper.isManagedSchool() || SchoolHelper.isPendingSchool()) {
                // A managed school whose sync is not known to be finished shows the add-member
                // item. Right after initData manageState is 0, so the first pass shows it and
                // handleSyncStatus adjusts it later.
                if (SchoolHelper.isManagedSchool() && !isSchoolSynced()) {
                    updateMemberItems(true);
                } else {
                    updateMemberItems(false);
                }
            }
        }
        if (SchoolHelper.isManagedSchool()) {
            manageViewModel.fetchSyncStatus();
        }
    }

    /**
     * Does nothing until a school config has been stored; the video URL and name come from that
     * config.
     */
    public final void playSchoolVideo() {
        if (this.schoolConfig != null) {
            App.getApi().playVideo(this, schoolConfig.videoUrl, this.schoolConfig.videoName);
        }
    }

    /**
     * The name width is the screen width minus a fixed margin, passed through dpToPx. The margin
     * is 185 when the school is opened, because the open-status label stays visible then, and 145
     * otherwise.
     */
    public final void adjustNameWidth() {
        try {
            RelativeLayout.LayoutParams nameLp = (RelativeLayout.LayoutParams) schoolNameText.getLayoutParams();
            int offset = SchoolHelper.isSchoolOpened() ? 185 : 145;
            nameLp.width = getResources().getDisplayMetrics().widthPixels - dpToPx(offset);
            schoolNameText.setLayoutParams(nameLp);
        } catch (Exception exception) {
            LogTool.error(exception.getMessage());
        }
    }

    /**
     * The divider set on the first line is recomputed by updateDividers at the end. On mobile, the
     * add-member item always stays hidden.
     */
    public final void updateMemberItems(boolean show) {
        memberGroupItem.setDividerVisible(show);
        addMemberItem.setVisibility(show ? View.VISIBLE : View.GONE);
        if (Environment.isMobileEnabled()) {
            addMemberItem.setVisibility(View.GONE);
        }
        updateDividers();
    }

    /**
     * @param latestAgreement 最新协议
     */
    public final void showCancelAgreementDialog(ConventionAgreementBean latestAgreement) {
        // Shown when the user declines the updated service agreement. Exiting finishes this
        // screen, while going back reopens the service agreement with the same bean, so the two
        // dialogs alternate until the user agrees or exits.
        cancelAgreementDialog = new ConventionAgreementDialog(this);

        cancelAgreementDialog.setTextLocked(true);
        cancelAgreementDialog.enableAgree();

        cancelAgreementDialog.setTitleText(getString(R.string.host_school_user_agreement_cancel_title));
        cancelAgreementDialog.setContent(getString(R.string.host_school_user_agreement_cancel_content_manager));

        cancelAgreementDialog.getContentView().setGravity(Gravity.CENTER_HORIZONTAL);
        cancelAgreementDialog.setNegativeButton(getString(R.string.host_agreement_exit), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancelAgreementDialog.dismiss();
                SchoolManageActivity.this.finish();
            }
        });
        cancelAgreementDialog.setPositiveButton(getString(R.string.host_agreement_back_and_go), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancelAgreementDialog.dismiss();
                showServiceAgreementDialog(latestAgreement);
            }
        });
        cancelAgreementDialog.show();
    }

    /**
     * Loads the agreement text from latestAgreement.data.latestAgreement.url. Any exception there,
     * such as a null part of that chain, is logged and the dialog is still shown.
     */
    public final void showServiceAgreementDialog(ConventionAgreementBean latestAgreement) {
        serviceAgreementDialog = new ConventionAgreementDialog(this);
        serviceAgreementDialog.setTitleText(getString(R.string.host_school_service_agreement_update));
        serviceAgreementDialog.reset();
        try {
            serviceAgreementDialog.loadObsContent(latestAgreement.data.latestAgreement.url);
        } catch (Exception exception) {
            LogTool.error(exception.getMessage());
        }

        serviceAgreementDialog.setNegativeButton(getString(R.string.host_agreement_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                serviceAgreementDialog.dismiss();
                showCancelAgreementDialog(latestAgreement);
            }
        });
        // A tap is ignored while the dialog's agreeEnabled flag is false. Once it is enabled, the
        // tap dismisses the dialog and asks the ViewModel to sign the data-process agreement.
        serviceAgreementDialog.setPositiveButton(getString(com.huawei.android.klt.widget.R.string.host_statement_tips_agree),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!serviceAgreementDialog.agreeEnabled) {
                            return;
                        }
                        serviceAgreementDialog.dismiss();
                        SchoolManageViewModel viewModel = getViewModel(SchoolManageViewModel.class);
                        viewModel.signDataProcessAgreement();
                    }
                });
        serviceAgreementDialog.show();
    }

    /**
     * Results without data are ignored. Otherwise the theme is applied and a new pager adapter
     * holding the details replaces the previous one.
     */
    public final void handleEquityDetails(SchoolEquityDetailsBean bean) {
        if (bean == null || bean.data == null) {
            return;
        }
        applyEquityVersion(bean);
        infoPagerAdapter = new SchoolInfoPagerAdapter();
        infoPagerAdapter.equityDetails = bean;
        viewPager.setAdapter(infoPagerAdapter);
    }

    /**
     * Persists the privilege type and themes the header for one of four recognized types. An
     * unrecognized value leaves the theme untouched, but the limit text below is still updated.
     */
    public final void applyEquityVersion(SchoolEquityDetailsBean bean) {
        equityVersion = bean.data.usingMaxLevelVersionTypePrivilegeType;
        PreferenceUtils.saveStringAsync("preferences_klt", "school_equity_version", equityVersion);
        if (EquityUtils.isPrivilegeTypeOne(equityVersion)) {
            headImage.setImageResource(R.drawable.host_school_info_experience_bg);
            introLayout.setBackgroundResource(R.drawable.host_school_info_experience_head_bg);
            versionIcon.setBackgroundResource(R.mipmap.host_school_version_experience);
            versionNameText.setText(getString(R.string.host_equity_purchases_version_experience));
            masonryImage.setBackgroundResource(R.mipmap.host_school_masonry_experience);
            versionLayout.setBackgroundResource(R.drawable.host_school_equity_experience_bg);
        } else if (EquityUtils.isPrivilegeTypeTwo(equityVersion)) {
            headImage.setImageResource(R.drawable.host_school_info_standard_bg);
            introLayout.setBackgroundResource(R.drawable.host_school_info_standard_head_bg);
            versionIcon.setBackgroundResource(R.mipmap.host_school_version_standard);
            versionNameText.setText(getString(R.string.host_equity_purchases_version_standard));
            masonryImage.setBackgroundResource(R.mipmap.host_school_masonry_standard);
            versionLayout.setBackgroundResource(R.drawable.host_school_equity_standard_bg);
        } else if (EquityUtils.isPrivilegeTypeThree(equityVersion)) {
            headImage.setImageResource(R.drawable.host_school_info_specialization_bg);
            introLayout.setBackgroundResource(R.drawable.host_school_info_specialization_head_bg);
            versionIcon.setBackgroundResource(R.mipmap.host_school_version_specialization);
            versionNameText.setText(getString(R.string.host_equity_purchases_version_specialization));
            // Only this third type also recolors the title, version name and switch text and swaps
            // the back icon; the other branches do not reset these.
            int specializationColor = Color.parseColor("#AB7808");
            versionNameText.setTextColor(specializationColor);
            centerTitleText.setTextColor(specializationColor);
            switchText.setTextColor(specializationColor);
            masonryImage.setBackgroundResource(R.mipmap.host_school_masonry_specialization);
            versionLayout.setBackgroundResource(R.drawable.host_school_equity_specialization_bg);
            backImage.setImageResource(R.drawable.host_school_left_specialization_back_auto);
        } else if (EquityUtils.isPrivilegeTypeFour(equityVersion)) {
            headImage.setImageResource(R.drawable.host_school_info_esteemed_bg);
            introLayout.setBackgroundResource(R.drawable.host_school_info_esteemed_head_bg);
            versionIcon.setBackgroundResource(R.mipmap.host_school_version_esteemed);
            versionNameText.setText(getString(R.string.host_equity_purchases_version_exclusive));
            masonryImage.setBackgroundResource(R.mipmap.host_school_masonry_esteemed);
            versionLayout.setBackgroundResource(R.drawable.host_school_equity_esteemed_bg);
        }

        // Type one shows the member upper-number string alone. Every other type, including
        // unrecognized ones, shows "valid until" followed by endTime reformatted to the yyyy-MM-dd
        // pattern.
        String date = bean.data.endTime;
        String prefixString;
        if (EquityUtils.isPrivilegeTypeOne(equityVersion)) {
            prefixString = getString(R.string.host_equity_member_upper_number);
        } else {
            prefixString = getString(R.string.host_equity_member_valid_until) + " " + DateTimeUtils.reformatDate(date, "yyyy-MM-dd");
        }
        upperLimitText.setText(prefixString);
    }

    /**
     * Second guide popup. The page scrolls to the bottom so the advanced item is on screen, and
     * dismissing the popup scrolls back to the top.
     */
    public final void showAdvancedGuide() {
        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
        SchoolGuidePop advanceGuide = new SchoolGuidePop(this, false);
        advanceGuide.setOnDismissListener(this::scrollToTop);
        advanceGuide.show(advancedFeatureItem);
    }


    public final void scrollToTop() {
        scrollView.fullScroll(ScrollView.FOCUS_UP);
    }

    /**
     * A null result falls through to opening the invite screen. Only a result flagged as at the
     * limit shows the dialog with the maximum member count.
     */
    private void handleMemberUpperLimit(MemberUpperLimitBean result) {
        if (result != null && result.isUpperLimit()) {
            new MemberUpperLimitDialog(this)
                    .setLimitTips(result.data.maxMemberCount)
                    .show();
        } else {
            openInviteHome();
            Tracker.getInstance().trackClickByClass("021703", SchoolManageActivity.class);
        }
    }

    /**
     * Gate for every member-related tap. An excess result shows the dialog with the H5 purchase
     * link; otherwise the tapped view carried in the result is replayed through handleMemberClick.
     * A result without data still replays the view, while a null result or a missing view does
     * nothing.
     */
    public final void handleSmsUpperLimit(MemberSmsUpperLimitBean result) {
        if (result != null && result.data != null) {
            if (result.isExcessData()) {
                new MemberUpperLimitDialog(this)
                        .setPurchaseOptions(true, result.data.purchaseLinkageH5)
                        .show();
            } else {
                if (result.view != null) {
                    // 可添加
                    handleMemberClick(result.view);
                }
            }
        } else {
            if (result != null) {
                if (result.view != null) {
                    // 可添加
                    handleMemberClick(result.view);
                }
            }
        }
    }

    /**
     * Runs only while the stored guide flag is true. The popup is posted 100 ms later on the
     * add-member item and is skipped if the activity is finishing or destroyed by then.
     */
    public final void showGuideIfNeeded() {
        boolean showGuide = PreferenceUtils.getBooleanValue("preferences_klt", "school_manage_show_guide", true);
        if (!showGuide) {
            return;
        }
        addMemberItem.postDelayed(() -> {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            showGuidePop();
        }, 100L);
    }

    /**
     * The flag is cleared as soon as the first popup shows, so the sequence does not repeat even
     * if it is dismissed early. Dismissing it chains into showAdvancedGuide.
     */
    public final void showGuidePop() {
        SchoolGuidePop memberGuide = new SchoolGuidePop(this, true);
        memberGuide.setOnDismissListener(this::showAdvancedGuide);
        memberGuide.show(addMemberItem);
        PreferenceUtils.saveBooleanAsync("preferences_klt", "school_manage_show_guide", false);
    }

    /**
     * These small observer wrappers drop null values before calling the real handlers.
     */
    public final void onStatsChanged(SchoolStatsData it) {
        if (it != null) {
            showSchoolStats(it);
        }
    }

    public final void onSyncChanged(SyncStatusData it) {
        if (it != null) {
            handleSyncStatus(it);
        }
    }

    /**
     * Opens the service agreement dialog only when the result says a data-process agreement is
     * still needed.
     */
    public final void onAgreementChanged(ConventionAgreementBean it) {
        if (it != null
                && it.data != null
                && it.data.needSchoolDataProcessAgreement()) {
            showServiceAgreementDialog(it);
        }
    }

    /**
     * An empty permission map is ignored, so the layout's default visibilities stay until a real
     * answer arrives.
     */
    public final void onPermissionChanged(PermissionBean it) {
        if (it != null && it.data != null && !it.data.isEmpty()) {
            applyPermission(it);
        }
    }

    public final void onConfigChanged(SchoolConfigData it) {
        if (it != null) {
            handleSchoolConfig(it);
        }
    }

    /**
     * The badge shows waiting plus being-approved requests; for example, 2 waiting and 3 in
     * approval show 5. Mobile hides the item, and the dividers are recomputed either way.
     */
    public final void updateReviewCount(JoinReViewCountBean it) {
        if (it != null && it.data != null) {
            memberJoinReviewItem.setReviewHotText(it.data.waitingCount + it.data.beingApprovedCount);
            if (Environment.isMobileEnabled()) {
                memberJoinReviewItem.setVisibility(View.GONE);
            }
            updateDividers();
        }
    }

    /**
     * The per-capita learning duration is divided by 3600 and rounded half up to one decimal. For
     * example, "5400" gives "1.5" and "4000" gives "1.1". A value that fails to parse is logged
     * and passed on unchanged.
     */
    public final void updateDataCenter(SchoolDataCenterBean it) {
        if (it != null && it.data != null) {
            String school_data_center_study_time = it.data.perCapitaLearningDuration;
            try {
                if (!TextUtils.isEmpty(school_data_center_study_time)) {
                    school_data_center_study_time =
                            "" + new BigDecimal(Double.parseDouble(school_data_center_study_time) / 3600).setScale(
                                    1, BigDecimal.ROUND_HALF_UP).doubleValue();
                }
            } catch (Exception exception) {
                LogTool.warn(getClass().getSimpleName(), exception.getMessage());
            }
            // All three figures go through the same formatter, with 1 as its second argument.
            dataCenterStudyText.setText(SchoolUtils.formatPeopleCount(school_data_center_study_time, 1));
            dataCenterCompletionText.setText(SchoolUtils.formatPeopleCount(it.data.completionRate, 1));
            dataCenterPassText.setText(SchoolUtils.formatPeopleCount(it.data.examPassRate, 1));
        }
    }

    /**
     * detailViewModel is assigned here, and initData and onRestart use it afterwards.
     * manageViewModel must already be set by initView. Without a cached DATA_CENTRE grant the
     * figures load in applyPermission once the permission answer grants it.
     */
    public final void observeViewModels() {
        manageViewModel.schoolStats.observe(this, it -> {
            onStatsChanged(it);
        });
        manageViewModel.syncStatus.observe(this, it -> {
            onSyncChanged(it);
        });
        manageViewModel.conventionAgreement.observe(this, it -> {
            onAgreementChanged(it);
        });
        detailViewModel = getViewModel(SchoolDetailViewModel.class);
        detailViewModel.schoolInfo.observe(this, it -> {
            handleSchoolInfo(it);
        });
        if (PermissionHelper.hasPermission("DATA_CENTRE")) {
            manageViewModel.fetchSchoolDataCenter();
        }
        manageViewModel.schoolDataCenter.observe(this, it -> {
            updateDataCenter(it);
        });
        // Created here and loaded once right away; onRestart reloads it on later returns.
        reviewCountViewModel = getViewModel(ReViewCountViewModel.class);
        reviewCountViewModel.reViewCountLiveData.observe(this, it -> {
            updateReviewCount(it);
        });
        reviewCountViewModel.loadReViewCount();
    }

    /**
     * Each load started here follows the registration of its observer. manageViewModel is assigned
     * before observeViewModels, which uses it.
     */
    @Override
    public void initView() {
        equityViewModel = getViewModel(EquityViewModel.class);
        equityViewModel.schoolEquityLiveData.observe(this, it -> {
            handleEquityDetails(it);
        });
        equityViewModel.loadSchoolEquityDetails();

        memberViewModel = getViewModel(MemberViewModel.class);
        memberViewModel.upperLimitLiveData.observe(this, it -> {
            handleMemberUpperLimit(it);
        });
        memberViewModel.smsUpperLimitLiveData.observe(this, it -> handleSmsUpperLimit(it));

        manageViewModel = getViewModel(SchoolManageViewModel.class);
        manageViewModel.permissionBean.observe(this, it -> {
            onPermissionChanged(it);
        });
        // The answer flows through onPermissionChanged to applyPermission.
        manageViewModel.checkPermissions();
        manageViewModel.schoolConfig.observe(this, it -> {
            onConfigChanged(it);
        });
        observeViewModels();
    }

    /**
     * First stage of click routing. Back, switch, video and portal taps are handled here, with
     * fast-click guards only on the switch and portal taps. Every other id goes to dispatchClick.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back || id == R.id.tv_back) {
            finish();
        } else if (id == R.id.tv_switch) {
            if (FastClickUtils.isFastClick()) return;
            openSwitchManage();
            Tracker.getInstance().trackClick("021707", v);
        } else if (id == R.id.iv_video_close) {
            hideVideo();
            Tracker.getInstance().trackClick("021711", v);
        } else if (id == R.id.cl_school_video) {
            playSchoolVideo();
            Tracker.getInstance().trackClick("021709", v);
        } else if (id == R.id.tv_go_portal) {
            if (FastClickUtils.isFastClick()) return;
            openPortal();
            Tracker.getInstance().trackClick("021710", v);
        } else {
            dispatchClick(v);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window mWindow = getWindow();
        if (mWindow != null) {
            StatusBarUtils.setTransparentStatusBar(mWindow);
            StatusBarUtils.setStatusBarLightMode(mWindow);
        }

        // The clipboard service is kept for copyLink.
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Must come before initViews, since every findViewById there needs the inflated layout.
        setContentView(R.layout.host_school_manage_activity);
        initViews();
        // initData uses the views bound just above and the ViewModels created in initView.
        initData();
    }

    /**
     * Binds the detail cards and counters and attaches the shared click listener. On mobile the
     * join-review item is hidden here, and applyPermissionViews and updateReviewCount hide it
     * again later.
     */
    public final void findDetailViews() {
        learningMapItem = findViewById(R.id.item_learning_map);
        learningMapItem.setOnClickListener(this);

        memberJoinReviewItem = findViewById(R.id.item_member_join_review);
        memberJoinReviewItem.setOnClickListener(this);
        if (Environment.isMobileEnabled()) {
            memberJoinReviewItem.setVisibility(View.GONE);
        }

        groupCountLayout = findViewById(R.id.rl_group_count);
        groupCountLayout.setOnClickListener(this);
        groupCountText = findViewById(R.id.tv_group_count);
        groupDot = findViewById(R.id.dot_group);

        memberCountLayout = findViewById(R.id.rl_member_count);
        memberCountLayout.setOnClickListener(this);
        memberCountText = findViewById(R.id.tv_member_count);
        memberDot = findViewById(R.id.dot_member);

        inactiveCountLayout = findViewById(R.id.rl_inactive_count);
        inactiveCountLayout.setOnClickListener(this);
        inactiveCountText = findViewById(R.id.tv_inactive_count);

        courseCountText = findViewById(R.id.tv_course_count);
        examCountText = findViewById(R.id.tv_exam_count);
        knowledgeCountText = findViewById(R.id.tv_knowledge_count);
        mapCountText = findViewById(R.id.tv_map_count);

        viewPager = findViewById(R.id.viewPager2);
        findViewById(R.id.ll_equity_purchases).setOnClickListener(this);
        headImage = findViewById(R.id.iv_head);
        introLayout = findViewById(R.id.cl_school_info_introduction);
        versionIcon = findViewById(R.id.imgVersionIcon);
        versionNameText = findViewById(R.id.tvVersionName);
        masonryImage = findViewById(R.id.imgMasonry);
        versionLayout = findViewById(R.id.llVersion);
        dataCenterStudyText = findViewById(R.id.tvDataCenterStudy);
        dataCenterCompletionText = findViewById(R.id.tvDataCenterCompletionRate);
        dataCenterPassText = findViewById(R.id.tvDataCenterPassRate);
        dataCenterLayout = findViewById(R.id.ll_school_data_center);
        dataCenterLayout.setOnClickListener(this);
    }
}
