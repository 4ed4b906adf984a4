/*
 * Holds typed references to the views of the home_exercise_fragment layout, so callers reach them
 * without repeated lookups. inflate builds the view tree from that layout and hands its root to
 * bind. bind looks up each required child by id in a fixed order. It either returns a fully
 * populated binding or throws, naming the first id it could not find. The root must be a
 * CoordinatorLayout, and every field is final and set once by the constructor.
 */
package com.huawei.android.klt.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.widget.custom.ShapeRelativeLayout;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Instances do not change after construction, and every view field is non-null when produced by
 * bind, because bind throws rather than pass a null along.
 */
public final class HomeExerciseFragmentBinding implements ViewBinding {
    /**
     * The layout root, also returned by getRoot; bind fills it by casting the view it was given to
     * CoordinatorLayout.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivSearchDegree;

    @NonNull
    public final ImageView ivSearchKnowledge;

    @NonNull
    public final ImageView ivSearchStatus;

    @NonNull
    public final ImageView ivSearchType;

    @NonNull
    public final LinearLayout llSearch;

    @NonNull
    public final RelativeLayout llSearchDegree;

    @NonNull
    public final RelativeLayout llSearchKnowledge;

    @NonNull
    public final RelativeLayout llSearchStatus;

    @NonNull
    public final RelativeLayout llSearchType;

    @NonNull
    public final SimpleStateView loadingView;

    @NonNull
    public final RecyclerView recyclerExercise;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final ShapeRelativeLayout rlError;

    @NonNull
    public final ShapeRelativeLayout rlRandom;

    @NonNull
    public final ShapeRelativeLayout rlUnfinished;

    @NonNull
    public final TextView tvAllNum;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final TextView tvErrorNum;

    @NonNull
    public final TextView tvRandom;

    @NonNull
    public final TextView tvSearchDegree;

    @NonNull
    public final TextView tvSearchKnowledge;

    @NonNull
    public final TextView tvSearchStatus;

    @NonNull
    public final TextView tvSearchType;

    @NonNull
    public final TextView tvUnfinished;

    @NonNull
    public final TextView tvUnfinishedNum;

    @NonNull
    public final View vCover;

    /**
     * Stores each argument as given, with no checks. Only bind guarantees that each view was
     * actually found, so a direct caller has to supply non-null views itself.
     */
    public HomeExerciseFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout,
            @NonNull ImageView ivBg, @NonNull ImageView ivSearchDegree, @NonNull ImageView ivSearchKnowledge,
            @NonNull ImageView ivSearchStatus, @NonNull ImageView ivSearchType, @NonNull LinearLayout llSearch,
            @NonNull RelativeLayout llSearchDegree, @NonNull RelativeLayout llSearchKnowledge,
            @NonNull RelativeLayout llSearchStatus, @NonNull RelativeLayout llSearchType,
            @NonNull SimpleStateView loadingView, @NonNull RecyclerView recyclerExercise,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull ShapeRelativeLayout rlError,
            @NonNull ShapeRelativeLayout rlRandom, @NonNull ShapeRelativeLayout rlUnfinished,
            @NonNull TextView tvAllNum, @NonNull TextView tvError, @NonNull TextView tvErrorNum,
            @NonNull TextView tvRandom, @NonNull TextView tvSearchDegree, @NonNull TextView tvSearchKnowledge,
            @NonNull TextView tvSearchStatus, @NonNull TextView tvSearchType, @NonNull TextView tvUnfinished,
            @NonNull TextView tvUnfinishedNum, @NonNull View vCover) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.ivBg = ivBg;
        this.ivSearchDegree = ivSearchDegree;
        this.ivSearchKnowledge = ivSearchKnowledge;
        this.ivSearchStatus = ivSearchStatus;
        this.ivSearchType = ivSearchType;
        this.llSearch = llSearch;
        this.llSearchDegree = llSearchDegree;
        this.llSearchKnowledge = llSearchKnowledge;
        this.llSearchStatus = llSearchStatus;
        this.llSearchType = llSearchType;
        this.loadingView = loadingView;
        this.recyclerExercise = recyclerExercise;
        this.refreshLayout = refreshLayout;
        this.rlError = rlError;
        this.rlRandom = rlRandom;
        this.rlUnfinished = rlUnfinished;
        this.tvAllNum = tvAllNum;
        this.tvError = tvError;
        this.tvErrorNum = tvErrorNum;
        this.tvRandom = tvRandom;
        this.tvSearchDegree = tvSearchDegree;
        this.tvSearchKnowledge = tvSearchKnowledge;
        this.tvSearchStatus = tvSearchStatus;
        this.tvSearchType = tvSearchType;
        this.tvUnfinished = tvUnfinished;
        this.tvUnfinishedNum = tvUnfinishedNum;
        this.vCover = vCover;
    }

    /**
     * Narrows the ViewBinding return type to CoordinatorLayout, so callers get the concrete root
     * without a cast.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root is inflated detached and without parent-derived layout params,
     * and the caller must add getRoot() to a container itself.
     */
    @NonNull
    public static HomeExerciseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates, optionally attaches, then binds. attachToParent set to true requires a non-null
     * parent, otherwise parent.addView throws NullPointerException.
     */
    @NonNull
    public static HomeExerciseFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root itself rather than the
        // parent. Passing parent still gives the root layout params suited to it, and attaching is
        // done explicitly below.
        View root = inflater.inflate(R.layout.home_exercise_fragment, parent, false);
        if (attachToParent) {
            // Attaching happens before bind, so if bind then throws for a missing view, the root
            // has already been added to parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every required child under rootView in declaration order and stops at the first one
     * that is absent; it never returns a partly filled binding.
     */
    @NonNull
    public static HomeExerciseFragmentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each failed lookup breaks out of this labeled block to the single throw after it, and id
        // still holds the id that failed.
        missingId: {
            // id is reassigned before every lookup, so it names the view being searched whenever a
            // break occurs. For example, if appbar_layout is found but iv_bg is not, the block
            // exits with id equal to R.id.iv_bg.
            id = R.id.appbar_layout;
            // findChildViewById returns null when no child of rootView carries the id, which
            // triggers the break. A view found under the id but of another type fails the generic
            // assignment with ClassCastException instead.
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.iv_search_degree;
            ImageView ivSearchDegree = ViewBindings.findChildViewById(rootView, id);
            if (ivSearchDegree == null) {
                break missingId;
            }

            id = R.id.iv_search_knowledge;
            ImageView ivSearchKnowledge = ViewBindings.findChildViewById(rootView, id);
            if (ivSearchKnowledge == null) {
                break missingId;
            }

            id = R.id.iv_search_status;
            ImageView ivSearchStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivSearchStatus == null) {
                break missingId;
            }

            id = R.id.iv_search_type;
            ImageView ivSearchType = ViewBindings.findChildViewById(rootView, id);
            if (ivSearchType == null) {
                break missingId;
            }

            id = R.id.ll_search;
            LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
            if (llSearch == null) {
                break missingId;
            }

            id = R.id.ll_search_degree;
            RelativeLayout llSearchDegree = ViewBindings.findChildViewById(rootView, id);
            if (llSearchDegree == null) {
                break missingId;
            }

            id = R.id.ll_search_knowledge;
            RelativeLayout llSearchKnowledge = ViewBindings.findChildViewById(rootView, id);
            if (llSearchKnowledge == null) {
                break missingId;
            }

            id = R.id.ll_search_status;
            RelativeLayout llSearchStatus = ViewBindings.findChildViewById(rootView, id);
            if (llSearchStatus == null) {
                break missingId;
            }

            id = R.id.ll_search_type;
            RelativeLayout llSearchType = ViewBindings.findChildViewById(rootView, id);
            if (llSearchType == null) {
                break missingId;
            }

            id = R.id.loadingView;
            SimpleStateView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.recycler_exercise;
            RecyclerView recyclerExercise = ViewBindings.findChildViewById(rootView, id);
            if (recyclerExercise == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rl_error;
            ShapeRelativeLayout rlError = ViewBindings.findChildViewById(rootView, id);
            if (rlError == null) {
                break missingId;
            }

            id = R.id.rl_random;
            ShapeRelativeLayout rlRandom = ViewBindings.findChildViewById(rootView, id);
            if (rlRandom == null) {
                break missingId;
            }

            id = R.id.rl_unfinished;
            ShapeRelativeLayout rlUnfinished = ViewBindings.findChildViewById(rootView, id);
            if (rlUnfinished == null) {
                break missingId;
            }

            id = R.id.tv_all_num;
            TextView tvAllNum = ViewBindings.findChildViewById(rootView, id);
            if (tvAllNum == null) {
                break missingId;
            }

            id = R.id.tv_error;
            TextView tvError = ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }

            id = R.id.tv_error_num;
            TextView tvErrorNum = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorNum == null) {
                break missingId;
            }

            id = R.id.tv_random;
            TextView tvRandom = ViewBindings.findChildViewById(rootView, id);
            if (tvRandom == null) {
                break missingId;
            }

            id = R.id.tv_search_degree;
            TextView tvSearchDegree = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchDegree == null) {
                break missingId;
            }

            id = R.id.tv_search_knowledge;
            TextView tvSearchKnowledge = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchKnowledge == null) {
                break missingId;
            }

            id = R.id.tv_search_status;
            TextView tvSearchStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchStatus == null) {
                break missingId;
            }

            id = R.id.tv_search_type;
            TextView tvSearchType = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchType == null) {
                break missingId;
            }

            id = R.id.tv_unfinished;
            TextView tvUnfinished = ViewBindings.findChildViewById(rootView, id);
            if (tvUnfinished == null) {
                break missingId;
            }

            id = R.id.tv_unfinished_num;
            TextView tvUnfinishedNum = ViewBindings.findChildViewById(rootView, id);
            if (tvUnfinishedNum == null) {
                break missingId;
            }

            // vCover is the last check, so reaching the return below means all 28 looked-up
            // children were found.
            id = R.id.v_cover;
            View vCover = ViewBindings.findChildViewById(rootView, id);
            if (vCover == null) {
                break missingId;
            }

            // The root is cast only here, after all lookups pass, so a root that is not a
            // CoordinatorLayout surfaces as ClassCastException rather than as the missing-view
            // error.
            return new HomeExerciseFragmentBinding((CoordinatorLayout) rootView, appBarLayout, ivBg, ivSearchDegree,
                    ivSearchKnowledge, ivSearchStatus, ivSearchType, llSearch, llSearchDegree, llSearchKnowledge,
                    llSearchStatus, llSearchType, loadingView, recyclerExercise, refreshLayout, rlError, rlRandom,
                    rlUnfinished, tvAllNum, tvError, tvErrorNum, tvRandom, tvSearchDegree, tvSearchKnowledge,
                    tvSearchStatus, tvSearchType, tvUnfinished, tvUnfinishedNum, vCover);
        }
        // Reached only through a break. getResourceName turns the failing numeric id into its
        // resource name, so the message names the layout id instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers get no binding object when the layout lacks a required view; this exception is
        // the only outcome.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
