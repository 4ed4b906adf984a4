/*
 * Gives typed access to the views of the me_fragment_info layout and builds that access in one
 * checked pass. bind looks up every required child id in a fixed order and casts each view to its
 * widget type. It wraps the view at layout_switch_pop in a nested MePopupSwitchBinding and takes
 * the root itself as both rootView and rootLayout. The first id that cannot be found stops the
 * walk and is reported by resource name in a NullPointerException. Both inflate overloads inflate
 * the layout without letting the inflater attach it, add it to the parent themselves if asked,
 * then hand the root to bind. Every field is final, so a built instance never changes which views
 * it points to.
 */
package com.huawei.android.klt.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.huawei.android.klt.me.R;
import com.huawei.android.klt.me.widget.entrance.EntranceCardView;
import com.huawei.android.klt.widget.custom.MediumBoldTextView;
import com.huawei.android.klt.widget.custom.ShapeLinearLayout;
import com.huawei.android.klt.widget.custom.ShapeRelativeLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The public constructor stores whatever views it is given and checks nothing. bind and the two
 * inflate methods are the paths that verify each required view exists under the root and has the
 * declared widget type before an instance is made.
 */
public final class MeFragmentInfoBinding implements ViewBinding {
    /**
     * Filled by bind from id layout_user_learning. The view found there must be a
     * ShapeRelativeLayout, or the cast in bind throws ClassCastException.
     */
    @NonNull
    public final ShapeRelativeLayout layoutUserLearning;
    /**
     * From layout_user_msg, cast to LinearLayout. If that id is absent, bind throws the
     * missing-view error instead of building the binding.
     */
    @NonNull
    public final LinearLayout layoutUserMsg;
    /**
     * From ll_expand_layout, cast to ConstraintLayout, so the layout must use that class or a
     * subclass at this id.
     */
    @NonNull
    public final ConstraintLayout llExpandLayout;
    /**
     * From point_tv, a required TextView. bind looks it up after ll_expand_layout and before
     * refresh_layout.
     */
    @NonNull
    public final TextView pointTv;
    /**
     * From refresh_layout, cast to the SmartRefreshLayout class imported from the smart refresh
     * library.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    /**
     * From rl_bookshelf, a RelativeLayout. It is a different view from ivBookShelf, which bind
     * reads from iv_bookshelf much earlier in its order.
     */
    @NonNull
    public final RelativeLayout rlBookShelf;
    /**
     * From rl_head_icon, a RelativeLayout. It is the last child lookup before bind casts the root
     * into rootLayout.
     */
    @NonNull
    public final RelativeLayout rlHeadIcon;
    /**
     * Not looked up by id: bind casts the root view itself to ConstraintLayout and stores it here.
     * When built by bind, it is therefore the same instance as rootView and as the value getRoot
     * returns.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * From tv_account, the first lookup after the root cast. A root of the wrong type fails before
     * this id is ever searched.
     */
    @NonNull
    public final TextView tvAccount;
    /**
     * From tv_back, held as a TextView and required like every other child in bind.
     */
    @NonNull
    public final TextView tvBack;
    /**
     * From tv_department, a TextView that bind looks up between tv_back and tv_edit_info.
     */
    @NonNull
    public final TextView tvDepartment;
    /**
     * From tv_edit_info, but typed and cast as ImageView, not TextView. A TextView at that id
     * would pass the null check and then fail the cast.
     */
    @NonNull
    public final ImageView tvEditInfo;
    /**
     * From tv_job, a required TextView.
     */
    @NonNull
    public final TextView tvJob;
    /**
     * From tv_learningTime, an id written in mixed case, so a search for a snake_case form will
     * not match it.
     */
    @NonNull
    public final TextView tvLearningTime;
    /**
     * From tv_timer, a TextView, distinct from ivTimer, which bind reads from iv_timer.
     */
    @NonNull
    public final TextView tvTimer;
    /**
     * From tv_timer_day, a required TextView looked up right after tv_timer.
     */
    @NonNull
    public final TextView tvTimerDay;
    /**
     * From tv_totalLearning, another mixed-case id, cast to TextView.
     */
    @NonNull
    public final TextView tvTotalLearning;
    /**
     * From tv_user_fans, a TextView. Its container viewUserFans comes from the separate id
     * view_user_fans.
     */
    @NonNull
    public final TextView tvUserFans;
    /**
     * From tv_user_focus, a TextView. Its container viewUserFocus comes from view_user_focus.
     */
    @NonNull
    public final TextView tvUserFocus;
    /**
     * From tv_user_integral, a TextView. Its container viewUserIntegral comes from
     * view_user_integral.
     */
    @NonNull
    public final TextView tvUserIntegral;
    /**
     * From tv_user_login, cast to MediumBoldTextView, so a plain TextView at this id fails in
     * bind.
     */
    @NonNull
    public final MediumBoldTextView tvUserLogin;
    /**
     * From tv_user_name, also cast to MediumBoldTextView rather than TextView.
     */
    @NonNull
    public final MediumBoldTextView tvUserName;
    /**
     * From tv_visitor, a required TextView.
     */
    @NonNull
    public final TextView tvVisitor;
    /**
     * From tv_visitor_num, a TextView looked up immediately after tv_visitor.
     */
    @NonNull
    public final TextView tvVisitorNum;
    /**
     * From tv_work, a TextView. The similar id tv_works_num is a separate lookup for tvWorksNum.
     */
    @NonNull
    public final TextView tvWork;
    /**
     * From tv_works_num, a required TextView.
     */
    @NonNull
    public final TextView tvWorksNum;
    /**
     * From the id viewBottomFilling, spelled like the field, and kept as a plain View with no
     * cast. Any widget type at that id is accepted. MeFragmentLeisureBinding reads the same id
     * name for its own field.
     */
    @NonNull
    public final View viewBottomFilling;
    /**
     * From view_entrance_card_view, cast to EntranceCardView, so the layout must place that class
     * at this id.
     */
    @NonNull
    public final EntranceCardView viewEntranceCardView;
    /**
     * From view_job_and_department, kept as a plain View, so only its presence is checked, not its
     * type.
     */
    @NonNull
    public final View viewJobAndDepartment;
    /**
     * From view_line_integral, another plain View with only a presence check.
     */
    @NonNull
    public final View viewLineIntegral;
    /**
     * From view_user_fans, cast to LinearLayout.
     */
    @NonNull
    public final LinearLayout viewUserFans;
    /**
     * From view_user_focus, cast to LinearLayout.
     */
    @NonNull
    public final LinearLayout viewUserFocus;
    /**
     * From view_user_integral, cast to LinearLayout. It is the final lookup in bind, so it is the
     * last id that can appear in the missing-view message.
     */
    @NonNull
    public final LinearLayout viewUserIntegral;
    /**
     * Backs getRoot. When built by bind, it holds the same object as rootLayout, the root passed
     * to bind cast to ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * From fans_tv, the first id bind searches. If the tree lacks it, the error names fans_tv and
     * nothing else is looked up.
     */
    @NonNull
    public final TextView fansTv;
    /**
     * From iv_activity_img. The id carries a suffix the field name lacks, so a search for
     * iv_activity finds no lookup for it.
     */
    @NonNull
    public final ImageView ivActivity;
    /**
     * From iv_arrowhead, a required ImageView.
     */
    @NonNull
    public final ImageView ivArrowhead;
    /**
     * From iv_bookshelf, an ImageView. It is not the same view as rlBookShelf from rl_bookshelf.
     */
    @NonNull
    public final ImageView ivBookShelf;
    /**
     * From iv_expand_scan, a required ImageView.
     */
    @NonNull
    public final ImageView ivExpandScan;
    /**
     * From iv_expand_setting, a required ImageView.
     */
    @NonNull
    public final ImageView ivExpandSetting;
    /**
     * From iv_expand_setting_tip, a separate required ImageView looked up right after
     * iv_expand_setting.
     */
    @NonNull
    public final ImageView ivExpandSettingTip;
    /**
     * From iv_expand_switch, a required ImageView.
     */
    @NonNull
    public final ImageView ivExpandSwitch;
    /**
     * From iv_gender, a required ImageView.
     */
    @NonNull
    public final ImageView ivGender;
    /**
     * From iv_hand, cast to LottieAnimationView, so a plain ImageView at this id passes the null
     * check but fails the cast.
     */
    @NonNull
    public final LottieAnimationView ivHand;
    /**
     * From iv_head, cast to ShapeableImageView rather than plain ImageView.
     */
    @NonNull
    public final ShapeableImageView ivHead;
    /**
     * From iv_table, a required ImageView.
     */
    @NonNull
    public final ImageView ivTable;
    /**
     * From iv_timer, an ImageView, separate from the TextView tvTimer.
     */
    @NonNull
    public final ImageView ivTimer;
    /**
     * From iv_user_integral_mark, a required ImageView.
     */
    @NonNull
    public final ImageView ivUserIntegralMark;
    /**
     * From iv_vip_icon, a required ImageView.
     */
    @NonNull
    public final ImageView ivVipIcon;
    /**
     * From iv_visitor, an ImageView, separate from the TextView tvVisitor.
     */
    @NonNull
    public final ImageView ivVisitor;
    /**
     * From iv_window, the second view cast to LottieAnimationView besides ivHand.
     */
    @NonNull
    public final LottieAnimationView ivWindow;
    /**
     * From iv_works, a required ImageView.
     */
    @NonNull
    public final ImageView ivWorks;
    /**
     * From layout_content_main, cast to LinearLayout.
     */
    @NonNull
    public final LinearLayout layoutContentMain;
    /**
     * From layout_info_card, cast to ShapeLinearLayout, a custom LinearLayout variant from the
     * widget package.
     */
    @NonNull
    public final ShapeLinearLayout layoutInfoCard;
    /**
     * From the id layout_layoutLearningCount, whose name repeats the layout prefix. It is cast to
     * LinearLayout.
     */
    @NonNull
    public final LinearLayout layoutLearningCount;
    /**
     * From the id layout_layoutLearningTime, also with the repeated prefix, cast to LinearLayout.
     */
    @NonNull
    public final LinearLayout layoutLearningTime;
    /**
     * Not a View but a nested binding. bind finds the view at layout_switch_pop and passes it to
     * MePopupSwitchBinding.bind, so the views inside that subtree are reached through this
     * object's own fields.
     */
    @NonNull
    public final MePopupSwitchBinding layoutSwitchPop;
    /**
     * From layout_user_data, cast to LinearLayout.
     */
    @NonNull
    public final LinearLayout layoutUserData;
    /**
     * From layout_user_info, cast to LinearLayout.
     */
    @NonNull
    public final LinearLayout layoutUserInfo;

    public MeFragmentInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView fansTv,
            @NonNull ImageView ivActivity, @NonNull ImageView ivArrowhead, @NonNull ImageView ivBookShelf,
            @NonNull ImageView ivExpandScan, @NonNull ImageView ivExpandSetting,
            @NonNull ImageView ivExpandSettingTip, @NonNull ImageView ivExpandSwitch, @NonNull ImageView ivGender,
            @NonNull LottieAnimationView ivHand, @NonNull ShapeableImageView ivHead, @NonNull ImageView ivTable,
            @NonNull ImageView ivTimer, @NonNull ImageView ivUserIntegralMark, @NonNull ImageView ivVipIcon,
            @NonNull ImageView ivVisitor, @NonNull LottieAnimationView ivWindow, @NonNull ImageView ivWorks,
            @NonNull LinearLayout layoutContentMain, @NonNull ShapeLinearLayout layoutInfoCard,
            @NonNull LinearLayout layoutLearningCount, @NonNull LinearLayout layoutLearningTime,
            @NonNull MePopupSwitchBinding layoutSwitchPop, @NonNull LinearLayout layoutUserData,
            @NonNull LinearLayout layoutUserInfo, @NonNull ShapeRelativeLayout layoutUserLearning,
            @NonNull LinearLayout layoutUserMsg, @NonNull ConstraintLayout llExpandLayout,
            @NonNull TextView pointTv, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RelativeLayout rlBookShelf, @NonNull RelativeLayout rlHeadIcon, @NonNull
            ConstraintLayout rootLayout, @NonNull TextView tvAccount,
            @NonNull TextView tvBack, @NonNull TextView tvDepartment, @NonNull ImageView tvEditInfo,
            @NonNull TextView tvJob, @NonNull TextView tvLearningTime, @NonNull TextView tvTimer,
            @NonNull TextView tvTimerDay, @NonNull TextView tvTotalLearning, @NonNull TextView tvUserFans,
            @NonNull TextView tvUserFocus, @NonNull TextView tvUserIntegral, @NonNull MediumBoldTextView tvUserLogin,
            @NonNull MediumBoldTextView tvUserName, @NonNull TextView tvVisitor, @NonNull TextView tvVisitorNum,
            @NonNull TextView tvWork, @NonNull TextView tvWorksNum, @NonNull View viewBottomFilling,
            @NonNull EntranceCardView viewEntranceCardView, @NonNull View viewJobAndDepartment,
            @NonNull View viewLineIntegral, @NonNull LinearLayout viewUserFans,
            @NonNull LinearLayout viewUserFocus, @NonNull LinearLayout viewUserIntegral) {
        // The ConstraintLayout type of this parameter is what getRoot returns, so callers get the
        // narrowed type without a cast.
        this.rootView = rootView;
        this.fansTv = fansTv;
        this.ivActivity = ivActivity;
        this.ivArrowhead = ivArrowhead;
        this.ivBookShelf = ivBookShelf;
        this.ivExpandScan = ivExpandScan;
        this.ivExpandSetting = ivExpandSetting;
        this.ivExpandSettingTip = ivExpandSettingTip;
        this.ivExpandSwitch = ivExpandSwitch;
        this.ivGender = ivGender;
        this.ivHand = ivHand;
        this.ivHead = ivHead;
        this.ivTable = ivTable;
        this.ivTimer = ivTimer;
        this.ivUserIntegralMark = ivUserIntegralMark;
        this.ivVipIcon = ivVipIcon;
        this.ivVisitor = ivVisitor;
        this.ivWindow = ivWindow;
        this.ivWorks = ivWorks;
        this.layoutContentMain = layoutContentMain;
        this.layoutInfoCard = layoutInfoCard;
        this.layoutLearningCount = layoutLearningCount;
        this.layoutLearningTime = layoutLearningTime;
        // Holds the nested binding object, not the popup's root view. Its root and children are
        // reached through MePopupSwitchBinding's own fields.
        this.layoutSwitchPop = layoutSwitchPop;
        this.layoutUserData = layoutUserData;
        this.layoutUserInfo = layoutUserInfo;
        this.layoutUserLearning = layoutUserLearning;
        this.layoutUserMsg = layoutUserMsg;
        this.llExpandLayout = llExpandLayout;
        this.pointTv = pointTv;
        this.refreshLayout = refreshLayout;
        this.rlBookShelf = rlBookShelf;
        this.rlHeadIcon = rlHeadIcon;
        // Through bind this is the same instance stored in rootView a few lines up, so both fields
        // refer to one view.
        this.rootLayout = rootLayout;
        this.tvAccount = tvAccount;
        this.tvBack = tvBack;
        this.tvDepartment = tvDepartment;
        this.tvEditInfo = tvEditInfo;
        this.tvJob = tvJob;
        this.tvLearningTime = tvLearningTime;
        this.tvTimer = tvTimer;
        this.tvTimerDay = tvTimerDay;
        this.tvTotalLearning = tvTotalLearning;
        this.tvUserFans = tvUserFans;
        this.tvUserFocus = tvUserFocus;
        this.tvUserIntegral = tvUserIntegral;
        this.tvUserLogin = tvUserLogin;
        this.tvUserName = tvUserName;
        this.tvVisitor = tvVisitor;
        this.tvVisitorNum = tvVisitorNum;
        this.tvWork = tvWork;
        this.tvWorksNum = tvWorksNum;
        this.viewBottomFilling = viewBottomFilling;
        this.viewEntranceCardView = viewEntranceCardView;
        this.viewJobAndDepartment = viewJobAndDepartment;
        this.viewLineIntegral = viewLineIntegral;
        this.viewUserFans = viewUserFans;
        this.viewUserFocus = viewUserFocus;
        this.viewUserIntegral = viewUserIntegral;
    }

    /**
     * Resolves every required child of rootView by id in a fixed order. Each next lookup is nested
     * inside the null check of the previous one, so construction happens only when all are present
     * and of the right types. The local id always holds the id of the lookup just attempted.
     * Example: if fans_tv is found but iv_activity_img is not, id equals R.id.iv_activity_img when
     * control reaches the throw, and the message names that entry.
     */
    @NonNull
    public static MeFragmentInfoBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup rather than passed inline. That is what lets the
        // shared error path at the end report whichever view was missing.
        int id = R.id.fans_tv;
        // findChildViewById searches the views below rootView and returns null when none carries
        // the id. If a view is found but is not a TextView, the cast throws ClassCastException,
        // which bypasses the missing-view message.
        TextView fansTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        // There is no else branch at any level. A null here falls past all the closing braces to
        // the throw at the end, skipping every remaining lookup.
        if (fansTv != null) {
            id = R.id.iv_activity_img;
            // The id used here is iv_activity_img, though the field is ivActivity.
            ImageView ivActivity = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivActivity != null) {
                id = R.id.iv_arrowhead;
                ImageView ivArrowhead = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivArrowhead != null) {
                    id = R.id.iv_bookshelf;
                    // iv_bookshelf feeds the ImageView ivBookShelf. The RelativeLayout rlBookShelf
                    // is a separate, much later lookup on rl_bookshelf.
                    ImageView ivBookShelf = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (ivBookShelf != null) {
                        id = R.id.iv_expand_scan;
                        ImageView ivExpandScan = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (ivExpandScan != null) {
                            id = R.id.iv_expand_setting;
                            ImageView ivExpandSetting = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (ivExpandSetting != null) {
                                id = R.id.iv_expand_setting_tip;
                                // Both iv_expand_setting and iv_expand_setting_tip are required. A
                                // layout variant that drops either one makes bind throw.
                                ImageView ivExpandSettingTip = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (ivExpandSettingTip != null) {
                                    id = R.id.iv_expand_switch;
                                    ImageView ivExpandSwitch = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (ivExpandSwitch != null) {
                                        id = R.id.iv_gender;
                                        ImageView ivGender = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (ivGender != null) {
                                            id = R.id.iv_hand;
                                            // The cast requires a LottieAnimationView or subclass
                                            // at iv_hand. A plain ImageView would pass the null
                                            // check and then fail here.
                                            LottieAnimationView ivHand = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
                                            if (ivHand != null) {
                                                id = R.id.iv_head;
                                                // ShapeableImageView is required here, not any
                                                // ImageView.
                                                ShapeableImageView ivHead = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                                                if (ivHead != null) {
                                                    id = R.id.iv_table;
                                                    ImageView ivTable = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                    if (ivTable != null) {
                                                        id = R.id.iv_timer;
                                                        ImageView ivTimer = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                        if (ivTimer != null) {
                                                            id = R.id.iv_user_integral_mark;
                                                            ImageView ivUserIntegralMark = (ImageView) ViewBindings
                                                                    .findChildViewById(rootView, id);
                                                            // Like every other check in this chain, a null stops
                                                            // the walk with id still naming
                                                            // iv_user_integral_mark.
                                                            if (ivUserIntegralMark != null) {
                                                                id = R.id.iv_vip_icon;
                                                                ImageView ivVipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                if (ivVipIcon != null) {
                                                                    id = R.id.iv_visitor;
                                                                    ImageView ivVisitor = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (ivVisitor != null) {
                                                                        id = R.id.iv_window;
                                                                        // Second LottieAnimationView in the layout, with the
                                                                        // same type requirement as iv_hand.
                                                                        LottieAnimationView ivWindow = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (ivWindow != null) {
                                                                            id = R.id.iv_works;
                                                                            ImageView ivWorks = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (ivWorks != null) {
                                                                                id = R.id.layout_content_main;
                                                                                // From here on, the lookups are for containers and
                                                                                // layouts rather than images.
                                                                                LinearLayout layoutContentMain = (LinearLayout) ViewBindings
                                                                                        .findChildViewById(rootView, id);
                                                                                if (layoutContentMain != null) {
                                                                                    id = R.id.layout_info_card;
                                                                                    // The view at layout_info_card must be a
                                                                                    // ShapeLinearLayout. A plain LinearLayout there
                                                                                    // fails the cast.
                                                                                    ShapeLinearLayout layoutInfoCard = (ShapeLinearLayout) ViewBindings
                                                                                            .findChildViewById(rootView, id);
                                                                                    if (layoutInfoCard != null) {
                                                                                        id = R.id.layout_layoutLearningCount;
                                                                                        // The ids for the two learning containers carry a
                                                                                        // doubled layout prefix, layout_layoutLearningCount
                                                                                        // and layout_layoutLearningTime, and must be
                                                                                        // searched under those exact names.
                                                                                        LinearLayout layoutLearningCount = (LinearLayout) ViewBindings
                                                                                                .findChildViewById(rootView, id);
                                                                                        if (layoutLearningCount != null) {
                                                                                            id = R.id.layout_layoutLearningTime;
                                                                                            LinearLayout layoutLearningTime = (LinearLayout) ViewBindings
                                                                                                    .findChildViewById(rootView, id);
                                                                                            if (layoutLearningTime != null) {
                                                                                                id = R.id.layout_switch_pop;
                                                                                                // layout_switch_pop is fetched as a plain View with
                                                                                                // no cast, because its contents are bound by
                                                                                                // MePopupSwitchBinding rather than here.
                                                                                                View layoutSwitchPop = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (layoutSwitchPop != null) {
                                                                                                    // The nested bind runs before the remaining lookups.
                                                                                                    // If it throws, that exception propagates out of
                                                                                                    // this method and the views after this point are
                                                                                                    // never looked up. id still holds layout_switch_pop
                                                                                                    // at this moment, but that call does not use it.
                                                                                                    MePopupSwitchBinding popupSwitchBinding = MePopupSwitchBinding
                                                                                                            .bind(layoutSwitchPop);
                                                                                                    // Lookups resume after the nested bind. Failures are
                                                                                                    // therefore reported in this order: any missing view
                                                                                                    // above, then any failure inside the popup binding,
                                                                                                    // then the views below.
                                                                                                    id = R.id.layout_user_data;
                                                                                                    LinearLayout layoutUserData = (LinearLayout) ViewBindings
                                                                                                            .findChildViewById(rootView, id);
                                                                                                    if (layoutUserData != null) {
                                                                                                        id = R.id.layout_user_info;
                                                                                                        LinearLayout layoutUserInfo = (LinearLayout) ViewBindings
                                                                                                                .findChildViewById(rootView, id);
                                                                                                        if (layoutUserInfo != null) {
                                                                                                            id = R.id.layout_user_learning;
                                                                                                            ShapeRelativeLayout layoutUserLearning = (ShapeRelativeLayout) ViewBindings
                                                                                                                    .findChildViewById(rootView, id);
                                                                                                            if (layoutUserLearning != null) {
                                                                                                                id = R.id.layout_user_msg;
                                                                                                                LinearLayout layoutUserMsg = (LinearLayout) ViewBindings
                                                                                                                        .findChildViewById(rootView, id);
                                                                                                                if (layoutUserMsg != null) {
                                                                                                                    id = R.id.ll_expand_layout;
                                                                                                                    // The view at ll_expand_layout must be a
                                                                                                                    // ConstraintLayout for this cast to succeed.
                                                                                                                    ConstraintLayout llExpandLayout = (ConstraintLayout) ViewBindings
                                                                                                                            .findChildViewById(rootView, id);
                                                                                                                    if (llExpandLayout != null) {
                                                                                                                        id = R.id.point_tv;
                                                                                                                        TextView pointTv = (TextView) ViewBindings
                                                                                                                                .findChildViewById(rootView, id);
                                                                                                                        if (pointTv != null) {
                                                                                                                            id = R.id.refresh_layout;
                                                                                                                            // refresh_layout must hold a SmartRefreshLayout. Any
                                                                                                                            // other container class fails the cast.
                                                                                                                            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings
                                                                                                                                    .findChildViewById(rootView, id);
                                                                                                                            if (refreshLayout != null) {
                                                                                                                                id = R.id.rl_bookshelf;
                                                                                                                                RelativeLayout rlBookShelf = (RelativeLayout) ViewBindings
                                                                                                                                        .findChildViewById(rootView, id);
                                                                                                                                if (rlBookShelf != null) {
                                                                                                                                    id = R.id.rl_head_icon;
                                                                                                                                    RelativeLayout rlHeadIcon = (RelativeLayout) ViewBindings
                                                                                                                                            .findChildViewById(rootView, id);
                                                                                                                                    if (rlHeadIcon != null) {
                                                                                                                                        // rootLayout is rootView itself, not a child lookup,
                                                                                                                                        // so it has no null check and does not touch id. The
                                                                                                                                        // cast throws ClassCastException if the layout's
                                                                                                                                        // root is not a ConstraintLayout, and that can
                                                                                                                                        // happen only after all the lookups above have
                                                                                                                                        // succeeded.
                                                                                                                                        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                                                                                                                                        id = R.id.tv_account;
                                                                                                                                        TextView tvAccount = (TextView) ViewBindings
                                                                                                                                                .findChildViewById(rootView, id);
                                                                                                                                        if (tvAccount != null) {
                                                                                                                                            id = R.id.tv_back;
                                                                                                                                            TextView tvBack = (TextView) ViewBindings
                                                                                                                                                    .findChildViewById(rootView, id);
                                                                                                                                            if (tvBack != null) {
                                                                                                                                                id = R.id.tv_department;
                                                                                                                                                TextView tvDepartment = (TextView) ViewBindings
                                                                                                                                                        .findChildViewById(rootView, id);
                                                                                                                                                if (tvDepartment != null) {
                                                                                                                                                    id = R.id.tv_edit_info;
                                                                                                                                                    // tv_edit_info is cast to ImageView, matching the
                                                                                                                                                    // field type, even though its id begins like the
                                                                                                                                                    // TextView ids around it.
                                                                                                                                                    ImageView tvEditInfo = (ImageView) ViewBindings
                                                                                                                                                            .findChildViewById(rootView, id);
                                                                                                                                                    if (tvEditInfo != null) {
                                                                                                                                                        id = R.id.tv_job;
                                                                                                                                                        TextView tvJob = (TextView) ViewBindings
                                                                                                                                                                .findChildViewById(rootView, id);
                                                                                                                                                        if (tvJob != null) {
                                                                                                                                                            id = R.id.tv_learningTime;
                                                                                                                                                            // tv_learningTime and tv_totalLearning use
                                                                                                                                                            // mixed-case ids, unlike the snake_case ids around
                                                                                                                                                            // them.
                                                                                                                                                            TextView tvLearningTime = (TextView) ViewBindings
                                                                                                                                                                    .findChildViewById(rootView, id);
                                                                                                                                                            if (tvLearningTime != null) {
                                                                                                                                                                id = R.id.tv_timer;
                                                                                                                                                                TextView tvTimer = (TextView) ViewBindings
                                                                                                                                                                        .findChildViewById(rootView, id);
                                                                                                                                                                if (tvTimer != null) {
                                                                                                                                                                    id = R.id.tv_timer_day;
                                                                                                                                                                    TextView tvTimerDay = (TextView) ViewBindings
                                                                                                                                                                            .findChildViewById(rootView, id);
                                                                                                                                                                    if (tvTimerDay != null) {
                                                                                                                                                                        id = R.id.tv_totalLearning;
                                                                                                                                                                        TextView tvTotalLearning = (TextView) ViewBindings
                                                                                                                                                                                .findChildViewById(rootView, id);
                                                                                                                                                                        if (tvTotalLearning != null) {
                                                                                                                                                                            id = R.id.tv_user_fans;
                                                                                                                                                                            TextView tvUserFans = (TextView) ViewBindings
                                                                                                                                                                                    .findChildViewById(rootView, id);
                                                                                                                                                                            if (tvUserFans != null) {
                                                                                                                                                                                id = R.id.tv_user_focus;
                                                                                                                                                                                TextView tvUserFocus = (TextView) ViewBindings
                                                                                                                                                                                        .findChildViewById(rootView, id);
                                                                                                                                                                                if (tvUserFocus != null) {
                                                                                                                                                                                    id = R.id.tv_user_integral;
                                                                                                                                                                                    TextView tvUserIntegral = (TextView) ViewBindings
                                                                                                                                                                                            .findChildViewById(rootView, id);
                                                                                                                                                                                    if (tvUserIntegral != null) {
                                                                                                                                                                                        id = R.id.tv_user_login;
                                                                                                                                                                                        // tv_user_login and tv_user_name are both cast to
                                                                                                                                                                                        // MediumBoldTextView. A plain TextView at either id
                                                                                                                                                                                        // fails here.
                                                                                                                                                                                        MediumBoldTextView tvUserLogin = (MediumBoldTextView) ViewBindings
                                                                                                                                                                                                .findChildViewById(rootView, id);
                                                                                                                                                                                        if (tvUserLogin != null) {
                                                                                                                                                                                            id = R.id.tv_user_name;
                                                                                                                                                                                            MediumBoldTextView tvUserName = (MediumBoldTextView) ViewBindings
                                                                                                                                                                                                    .findChildViewById(rootView, id);
                                                                                                                                                                                            if (tvUserName != null) {
                                                                                                                                                                                                id = R.id.tv_visitor;
                                                                                                                                                                                                TextView tvVisitor = (TextView) ViewBindings
                                                                                                                                                                                                        .findChildViewById(rootView, id);
                                                                                                                                                                                                if (tvVisitor != null) {
                                                                                                                                                                                                    id = R.id.tv_visitor_num;
                                                                                                                                                                                                    TextView tvVisitorNum = (TextView) ViewBindings
                                                                                                                                                                                                            .findChildViewById(rootView, id);
                                                                                                                                                                                                    if (tvVisitorNum != null) {
                                                                                                                                                                                                        id = R.id.tv_work;
                                                                                                                                                                                                        TextView tvWork = (TextView) ViewBindings
                                                                                                                                                                                                                .findChildViewById(rootView, id);
                                                                                                                                                                                                        if (tvWork != null) {
                                                                                                                                                                                                            id = R.id.tv_works_num;
                                                                                                                                                                                                            TextView tvWorksNum = (TextView) ViewBindings
                                                                                                                                                                                                                    .findChildViewById(rootView, id);
                                                                                                                                                                                                            if (tvWorksNum != null) {
                                                                                                                                                                                                                // No cast is applied to viewBottomFilling,
                                                                                                                                                                                                                // view_job_and_department or view_line_integral. For
                                                                                                                                                                                                                // these three only presence is checked, and any
                                                                                                                                                                                                                // widget type is accepted.
                                                                                                                                                                                                                id = R.id.viewBottomFilling;
                                                                                                                                                                                                                View viewBottomFilling = ViewBindings
                                                                                                                                                                                                                        .findChildViewById(rootView, id);
                                                                                                                                                                                                                if (viewBottomFilling != null) {
                                                                                                                                                                                                                    id = R.id.view_entrance_card_view;
                                                                                                                                                                                                                    // view_entrance_card_view must be an
                                                                                                                                                                                                                    // EntranceCardView.
                                                                                                                                                                                                                    EntranceCardView viewEntranceCardView = (EntranceCardView) ViewBindings
                                                                                                                                                                                                                            .findChildViewById(rootView, id);
                                                                                                                                                                                                                    if (viewEntranceCardView != null) {
                                                                                                                                                                                                                        id = R.id.view_job_and_department;
                                                                                                                                                                                                                        View viewJobAndDepartment = ViewBindings
                                                                                                                                                                                                                                .findChildViewById(rootView, id);
                                                                                                                                                                                                                        if (viewJobAndDepartment != null) {
                                                                                                                                                                                                                            id = R.id.view_line_integral;
                                                                                                                                                                                                                            View viewLineIntegral = ViewBindings
                                                                                                                                                                                                                                    .findChildViewById(rootView, id);
                                                                                                                                                                                                                            if (viewLineIntegral != null) {
                                                                                                                                                                                                                                id = R.id.view_user_fans;
                                                                                                                                                                                                                                LinearLayout viewUserFans = (LinearLayout) ViewBindings
                                                                                                                                                                                                                                        .findChildViewById(rootView, id);
                                                                                                                                                                                                                                if (viewUserFans != null) {
                                                                                                                                                                                                                                    id = R.id.view_user_focus;
                                                                                                                                                                                                                                    LinearLayout viewUserFocus = (LinearLayout) ViewBindings
                                                                                                                                                                                                                                            .findChildViewById(rootView, id);
                                                                                                                                                                                                                                    if (viewUserFocus != null) {
                                                                                                                                                                                                                                        id = R.id.view_user_integral;
                                                                                                                                                                                                                                        LinearLayout viewUserIntegral = (LinearLayout) ViewBindings
                                                                                                                                                                                                                                                .findChildViewById(rootView, id);
                                                                                                                                                                                                                                        // view_user_integral is the final check. Only when
                                                                                                                                                                                                                                        // it passes does control reach the constructor.
                                                                                                                                                                                                                                        if (viewUserIntegral != null) {
                                                                                                                                                                                                                                            // Reached only when every lookup and the nested bind
                                                                                                                                                                                                                                            // have succeeded. rootLayout is passed twice: as the
                                                                                                                                                                                                                                            // first argument, stored in rootView, and again in
                                                                                                                                                                                                                                            // the rootLayout slot. The argument order must match
                                                                                                                                                                                                                                            // the constructor's parameters exactly, since many
                                                                                                                                                                                                                                            // neighbouring parameters share a type and a swap
                                                                                                                                                                                                                                            // would still compile while storing the wrong views.
                                                                                                                                                                                                                                            return new MeFragmentInfoBinding(rootLayout,
                                                                                                                                                                                                                                                    fansTv,
                                                                                                                                                                                                                                                    ivActivity,
                                                                                                                                                                                                                                                    ivArrowhead,
                                                                                                                                                                                                                                                    ivBookShelf,
                                                                                                                                                                                                                                                    ivExpandScan,
                                                                                                                                                                                                                                                    ivExpandSetting,
                                                                                                                                                                                                                                                    ivExpandSettingTip,
                                                                                                                                                                                                                                                    ivExpandSwitch,
                                                                                                                                                                                                                                                    ivGender,
                                                                                                                                                                                                                                                    ivHand,
                                                                                                                                                                                                                                                    ivHead,
                                                                                                                                                                                                                                                    ivTable,
                                                                                                                                                                                                                                                    ivTimer,
                                                                                                                                                                                                                                                    ivUserIntegralMark,
                                                                                                                                                                                                                                                    ivVipIcon,
                                                                                                                                                                                                                                                    ivVisitor,
                                                                                                                                                                                                                                                    ivWindow,
                                                                                                                                                                                                                                                    ivWorks,
                                                                                                                                                                                                                                                    layoutContentMain,
                                                                                                                                                                                                                                                    layoutInfoCard,
                                                                                                                                                                                                                                                    layoutLearningCount,
                                                                                                                                                                                                                                                    layoutLearningTime,
                                                                                                                                                                                                                                                    popupSwitchBinding,
                                                                                                                                                                                                                                                    layoutUserData,
                                                                                                                                                                                                                                                    layoutUserInfo,
                                                                                                                                                                                                                                                    layoutUserLearning,
                                                                                                                                                                                                                                                    layoutUserMsg,
                                                                                                                                                                                                                                                    llExpandLayout,
                                                                                                                                                                                                                                                    pointTv,
                                                                                                                                                                                                                                                    refreshLayout,
                                                                                                                                                                                                                                                    rlBookShelf,
                                                                                                                                                                                                                                                    rlHeadIcon,
                                                                                                                                                                                                                                                    rootLayout,
                                                                                                                                                                                                                                                    tvAccount,
                                                                                                                                                                                                                                                    tvBack,
                                                                                                                                                                                                                                                    tvDepartment,
                                                                                                                                                                                                                                                    tvEditInfo,
                                                                                                                                                                                                                                                    tvJob,
                                                                                                                                                                                                                                                    tvLearningTime,
                                                                                                                                                                                                                                                    tvTimer,
                                                                                                                                                                                                                                                    tvTimerDay,
                                                                                                                                                                                                                                                    tvTotalLearning,
                                                                                                                                                                                                                                                    tvUserFans,
                                                                                                                                                                                                                                                    tvUserFocus,
                                                                                                                                                                                                                                                    tvUserIntegral,
                                                                                                                                                                                                                                                    tvUserLogin,
                                                                                                                                                                                                                                                    tvUserName,
                                                                                                                                                                                                                                                    tvVisitor,
                                                                                                                                                                                                                                                    tvVisitorNum,
                                                                                                                                                                                                                                                    tvWork,
                                                                                                                                                                                                                                                    tvWorksNum,
                                                                                                                                                                                                                                                    viewBottomFilling,
                                                                                                                                                                                                                                                    viewEntranceCardView,
                                                                                                                                                                                                                                                    viewJobAndDepartment,
                                                                                                                                                                                                                                                    viewLineIntegral,
                                                                                                                                                                                                                                                    viewUserFans,
                                                                                                                                                                                                                                                    viewUserFocus,
                                                                                                                                                                                                                                                    viewUserIntegral);
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the id into its full
        // resource name of package, type and entry, and throws Resources.NotFoundException instead
        // if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces as a NullPointerException, not a checked exception. Callers that
        // must survive a layout lacking a required id have to catch it around bind or inflate.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere. It is the same as inflate(inflater, null, false).
     */
    @NonNull
    public static MeFragmentInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates me_fragment_info and binds it. attachToParent true requires a non-null parent,
     * because parent.addView is then called directly on it.
     */
    @NonNull
    public static MeFragmentInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is passed false even when attachToParent is true. The inflater still uses
        // parent to build layout params, and it returns the layout's own root instead of the
        // parent, which bind needs for its cast to ConstraintLayout.
        View root = inflater.inflate(R.layout.me_fragment_info, parent, false);
        if (attachToParent) {
            // Attaching by hand after inflation gives the same tree as letting the inflater
            // attach, while this method still keeps hold of the layout root.
            parent.addView(root);
        }
        // bind can still throw here if the layout lacks a required id. When attachToParent is
        // true, the root has already been added to parent by then.
        return bind(root);
    }

    /**
     * Returns the view stored as rootView at construction, narrowed to ConstraintLayout so callers
     * need no cast.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
