/*
 * Binds the root view of the study-room fragment layout to typed references for 32 of its
 * descendant views, so callers get every view through one object instead of separate lookups.
 * inflate builds the view tree from the layout and passes its root to bind. bind finds each child
 * by its resource id in a fixed order and stops at the first id it cannot find. If every view is
 * found, bind passes them all, together with the root cast to ConstraintLayout, to the
 * constructor. The constructor stores them in final fields that later reads expose as they are.
 */
package com.huawei.android.klt.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.widget.custom.BoldTextView;
import com.huawei.android.klt.widget.custom.ShapeRelativeLayout;
import com.huawei.android.klt.widget.custom.ShapeTextView;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Instances are immutable holders: every field is final and set once in the constructor, so the
 * binding always points at the views of the single tree it was built from and never follows later
 * changes to that tree.
 */
public final class HomeStudyRoomFragmentBinding implements ViewBinding {
    /**
     * The same view given to bind, narrowed to ConstraintLayout; getRoot returns it and it is the
     * parent under which every other field was found.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Each field from here on holds the child that bind found under its own R.id, so none is null
     * when the object comes from bind.
     */
    @NonNull
    public final ConstraintLayout clNum;

    /**
     * Declared second but passed as the last constructor argument and looked up last in bind, so
     * field order, parameter order and lookup order do not line up for this one view.
     */
    @NonNull
    public final LinearLayout headerContent;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivBlackboard;

    @NonNull
    public final ImageView ivDesk;

    @NonNull
    public final ImageView ivStudy;

    @NonNull
    public final LinearLayout llProgress;

    @NonNull
    public final LinearLayout llTips;

    @NonNull
    public final SimpleStateView loadingView;

    @NonNull
    public final LottieAnimationView lottieLoadingAnim;

    @NonNull
    public final ProgressBar pbCompleteRate;

    @NonNull
    public final ProgressBar progressNum;

    @NonNull
    public final ProgressBar progressView;

    @NonNull
    public final RecyclerView recyclerTask;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final ShapeRelativeLayout rlCheckMore;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final View statusBar;

    @NonNull
    public final TextView tvAll;

    @NonNull
    public final TextView tvAllNum;

    @NonNull
    public final TextView tvAllProgress;

    @NonNull
    public final TextView tvCardPosition;

    @NonNull
    public final ShapeTextView tvCheckMore;

    @NonNull
    public final TextView tvCheckMoreEn;

    @NonNull
    public final TextView tvComplete;

    @NonNull
    public final TextView tvCompleteNum;

    @NonNull
    public final TextView tvCompleteRate;

    @NonNull
    public final TextView tvInitLoadingText;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final TextView tvTips1;

    @NonNull
    public final TextView tvTips2;

    @NonNull
    public final BoldTextView tvTitle;

    /**
     * Stores each argument as given, without null checks or lookups. A caller that uses this
     * constructor directly must supply views that really sit under rootView, or the binding will
     * point at views that are not in the tree getRoot returns.
     */
    public HomeStudyRoomFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clNum,
        @NonNull ImageView ivBack, @NonNull ImageView ivBlackboard, @NonNull ImageView ivDesk,
        @NonNull ImageView ivStudy, @NonNull LinearLayout llProgress, @NonNull LinearLayout llTips,
        @NonNull SimpleStateView loadingView, @NonNull LottieAnimationView lottieLoadingAnim,
        @NonNull ProgressBar pbCompleteRate, @NonNull ProgressBar progressNum, @NonNull ProgressBar progressView,
        @NonNull RecyclerView recyclerTask, @NonNull SmartRefreshLayout refreshLayout,
        @NonNull ShapeRelativeLayout rlCheckMore, @NonNull RelativeLayout rlTitle, @NonNull View statusBar,
        @NonNull TextView tvAll, @NonNull TextView tvAllNum, @NonNull TextView tvAllProgress,
        @NonNull TextView tvCardPosition, @NonNull ShapeTextView tvCheckMore, @NonNull TextView tvCheckMoreEn,
        @NonNull TextView tvComplete, @NonNull TextView tvCompleteNum, @NonNull TextView tvCompleteRate,
        @NonNull TextView tvInitLoadingText, @NonNull TextView tvMore, @NonNull TextView tvTips1,
        @NonNull TextView tvTips2, @NonNull BoldTextView tvTitle, @NonNull LinearLayout headerContent) {
        this.rootView = rootView;
        this.clNum = clNum;
        this.ivBack = ivBack;
        this.ivBlackboard = ivBlackboard;
        this.ivDesk = ivDesk;
        this.ivStudy = ivStudy;
        this.llProgress = llProgress;
        this.llTips = llTips;
        this.loadingView = loadingView;
        this.lottieLoadingAnim = lottieLoadingAnim;
        this.pbCompleteRate = pbCompleteRate;
        this.progressNum = progressNum;
        this.progressView = progressView;
        this.recyclerTask = recyclerTask;
        this.refreshLayout = refreshLayout;
        this.rlCheckMore = rlCheckMore;
        this.rlTitle = rlTitle;
        this.statusBar = statusBar;
        this.tvAll = tvAll;
        this.tvAllNum = tvAllNum;
        this.tvAllProgress = tvAllProgress;
        this.tvCardPosition = tvCardPosition;
        this.tvCheckMore = tvCheckMore;
        this.tvCheckMoreEn = tvCheckMoreEn;
        this.tvComplete = tvComplete;
        this.tvCompleteNum = tvCompleteNum;
        this.tvCompleteRate = tvCompleteRate;
        this.tvInitLoadingText = tvInitLoadingText;
        this.tvMore = tvMore;
        this.tvTips1 = tvTips1;
        this.tvTips2 = tvTips2;
        this.tvTitle = tvTitle;
        this.headerContent = headerContent;
    }

    /**
     * Returns the narrowed root field, which satisfies ViewBinding while giving callers the
     * ConstraintLayout type without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching. The root then gets no layout params from a
     * parent, and the caller must add it to a view hierarchy itself.
     */
    @NonNull
    public static HomeStudyRoomFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the code calls addView on it
     * directly.
     */
    @NonNull
    public static HomeStudyRoomFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Passing parent while attachRoot is false lets the inflater build layout params for the
        // root from parent, but does not add the root to it. The attach step is handled separately
        // below.
        View root = inflater.inflate(R.layout.home_study_room_fragment, parent, false);
        // Adding the view here, rather than through the inflater, keeps the return type the
        // binding instead of the parent that the inflater would return when attaching.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the new root whether or not it was attached, so the same lookups and the
        // same missing-view failure apply to both paths.
        return bind(root);
    }

    /**
     * Fails fast. It either returns a binding with all 32 child views present or throws. It never
     * returns a partial binding or null.
     */
    @NonNull
    public static HomeStudyRoomFragmentBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        // The labeled block lets any failed lookup jump straight to the error code after the
        // block. A successful run never reaches that code because it returns from inside the
        // block.
        missingId: {
            // id is assigned before each lookup so that, at the moment of a break, it still holds
            // the id of the lookup that just failed. For example, if iv_back is absent, id equals
            // R.id.iv_back when control leaves the block.
            id = R.id.cl_num;
            ConstraintLayout clNum = ViewBindings.findChildViewById(rootView, id);
            if (clNum == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_blackboard;
            ImageView ivBlackboard = ViewBindings.findChildViewById(rootView, id);
            if (ivBlackboard == null) {
                break missingId;
            }

            id = R.id.iv_desk;
            ImageView ivDesk = ViewBindings.findChildViewById(rootView, id);
            if (ivDesk == null) {
                break missingId;
            }

            id = R.id.iv_study;
            ImageView ivStudy = ViewBindings.findChildViewById(rootView, id);
            if (ivStudy == null) {
                break missingId;
            }

            id = R.id.ll_progress;
            LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
            if (llProgress == null) {
                break missingId;
            }

            id = R.id.ll_tips;
            LinearLayout llTips = ViewBindings.findChildViewById(rootView, id);
            if (llTips == null) {
                break missingId;
            }

            id = R.id.loadingView;
            SimpleStateView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.lottie_loading_anim;
            LottieAnimationView lottieLoadingAnim = ViewBindings.findChildViewById(rootView, id);
            if (lottieLoadingAnim == null) {
                break missingId;
            }

            id = R.id.pb_complete_rate;
            ProgressBar pbCompleteRate = ViewBindings.findChildViewById(rootView, id);
            if (pbCompleteRate == null) {
                break missingId;
            }

            id = R.id.progress_num;
            ProgressBar progressNum = ViewBindings.findChildViewById(rootView, id);
            if (progressNum == null) {
                break missingId;
            }

            id = R.id.progress_view;
            ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }

            id = R.id.recycler_task;
            RecyclerView recyclerTask = ViewBindings.findChildViewById(rootView, id);
            if (recyclerTask == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rl_check_more;
            ShapeRelativeLayout rlCheckMore = ViewBindings.findChildViewById(rootView, id);
            if (rlCheckMore == null) {
                break missingId;
            }

            id = R.id.rl_title;
            RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.status_bar;
            View statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.tv_all;
            TextView tvAll = ViewBindings.findChildViewById(rootView, id);
            if (tvAll == null) {
                break missingId;
            }

            id = R.id.tv_all_num;
            TextView tvAllNum = ViewBindings.findChildViewById(rootView, id);
            if (tvAllNum == null) {
                break missingId;
            }

            id = R.id.tv_all_progress;
            TextView tvAllProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvAllProgress == null) {
                break missingId;
            }

            id = R.id.tv_card_position;
            TextView tvCardPosition = ViewBindings.findChildViewById(rootView, id);
            if (tvCardPosition == null) {
                break missingId;
            }

            id = R.id.tv_check_more;
            ShapeTextView tvCheckMore = ViewBindings.findChildViewById(rootView, id);
            if (tvCheckMore == null) {
                break missingId;
            }

            id = R.id.tv_check_more_en;
            TextView tvCheckMoreEn = ViewBindings.findChildViewById(rootView, id);
            if (tvCheckMoreEn == null) {
                break missingId;
            }

            id = R.id.tv_complete;
            TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
            if (tvComplete == null) {
                break missingId;
            }

            id = R.id.tv_complete_num;
            TextView tvCompleteNum = ViewBindings.findChildViewById(rootView, id);
            if (tvCompleteNum == null) {
                break missingId;
            }

            id = R.id.tv_complete_rate;
            TextView tvCompleteRate = ViewBindings.findChildViewById(rootView, id);
            if (tvCompleteRate == null) {
                break missingId;
            }

            id = R.id.tv_init_loading_text;
            TextView tvInitLoadingText = ViewBindings.findChildViewById(rootView, id);
            if (tvInitLoadingText == null) {
                break missingId;
            }

            id = R.id.tv_more;
            TextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }

            id = R.id.tv_tips1;
            TextView tvTips1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTips1 == null) {
                break missingId;
            }

            id = R.id.tv_tips2;
            TextView tvTips2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTips2 == null) {
                break missingId;
            }

            id = R.id.tv_title;
            BoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Checked last. If this view and any earlier one are both absent, the error names the
            // earlier one, because the checks stop at the first null.
            id = R.id.w3_xlistview_header_content;
            LinearLayout headerContent = ViewBindings.findChildViewById(rootView, id);
            if (headerContent == null) {
                break missingId;
            }

            // The cast requires the bound view itself to be a ConstraintLayout. A root of any
            // other type raises ClassCastException here, after all children were found, rather
            // than the missing-view error.
            return new HomeStudyRoomFragmentBinding((ConstraintLayout) rootView, clNum, ivBack, ivBlackboard, ivDesk,
                ivStudy, llProgress, llTips, loadingView, lottieLoadingAnim, pbCompleteRate, progressNum, progressView,
                recyclerTask, refreshLayout, rlCheckMore, rlTitle, statusBar, tvAll, tvAllNum, tvAllProgress,
                tvCardPosition, tvCheckMore, tvCheckMoreEn, tvComplete, tvCompleteNum, tvCompleteRate,
                tvInitLoadingText, tvMore, tvTips1, tvTips2, tvTitle, headerContent);
        }
        // Converts the numeric id left by the failed lookup into its resource name, so the message
        // shows a readable identifier instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws NullPointerException with the resource name of the one view that was missing, not
        // a list of every absent view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
