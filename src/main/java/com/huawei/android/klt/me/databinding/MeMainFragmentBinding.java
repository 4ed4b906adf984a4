/*
 * Binds the me_main_fragment layout. inflate builds the view tree and passes its root to bind,
 * which looks up each required child by id and stores it in a final field, along with the root and
 * a nested user-info binding. The lookups run in a fixed order inside one labeled block. The first
 * id that finds no view skips the constructor call and ends in a NullPointerException naming that
 * id. Callers either inflate a fresh tree or bind an existing one, then reach views through the
 * public fields or getRoot.
 */
package com.huawei.android.klt.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.huawei.android.klt.me.R;
import com.huawei.android.klt.widget.custom.LocalShadowLayout;
import com.huawei.android.klt.widget.custom.MediumBoldTextView;
import com.huawei.android.klt.widget.takephoto.view.ViewPagerFixed;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Every field is final and set once by the constructor, so a binding describes only the tree it
 * was bound to; a newly inflated layout needs a new binding.
 */
public final class MeMainFragmentBinding implements ViewBinding {
    /**
     * Same object as the view passed to bind, cast to ConstraintLayout; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ImageView collapsedHeadBack;

    @NonNull
    public final ImageView headBack;

    @NonNull
    public final ShapeableImageView titleHead;

    @NonNull
    public final ImageView titleMore;

    @NonNull
    public final ImageView titleMoreBig;

    @NonNull
    public final ImageView topBg;

    @NonNull
    public final LinearLayout layoutTab;

    @NonNull
    public final LinearLayout layoutTitleMore;

    /**
     * Holds a nested binding rather than a view: bind finds the layout_user_info root and hands it
     * to MeLayoutUserInfoBinding.bind, so the included children are reached through userInfo's own
     * fields.
     */
    @NonNull
    public final MeLayoutUserInfoBinding userInfo;

    @NonNull
    public final LinearLayout layoutUserName;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final LocalShadowLayout rlBack;

    /**
     * Looked up with R.id.tab_layout; field names here do not always match their ids, so check
     * bind before renaming either side.
     */
    @NonNull
    public final MagicIndicator tabIndicator;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final CollapsingToolbarLayout toolbarLayout;

    @NonNull
    public final TextView titleFocus;

    @NonNull
    public final MediumBoldTextView titleName;

    @NonNull
    public final ViewPagerFixed viewPager;

    /**
     * Stores the given views without checks; bind is the path that confirms each one was found, so
     * direct callers must supply non-null views themselves.
     */
    public MeMainFragmentBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull AppBarLayout appBarLayout,
            @NonNull ImageView collapsedHeadBack,
            @NonNull ImageView headBack,
            @NonNull ShapeableImageView titleHead,
            @NonNull ImageView titleMore,
            @NonNull ImageView titleMoreBig,
            @NonNull ImageView topBg,
            @NonNull LinearLayout layoutTab,
            @NonNull LinearLayout layoutTitleMore,
            @NonNull MeLayoutUserInfoBinding userInfo,
            @NonNull LinearLayout layoutUserName,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull LocalShadowLayout rlBack,
            @NonNull MagicIndicator tabIndicator,
            @NonNull Toolbar toolbar,
            @NonNull CollapsingToolbarLayout toolbarLayout,
            @NonNull TextView titleFocus,
            @NonNull MediumBoldTextView titleName,
            @NonNull ViewPagerFixed viewPager) {
        this.rootLayout = rootLayout;
        this.appBarLayout = appBarLayout;
        this.collapsedHeadBack = collapsedHeadBack;
        this.headBack = headBack;
        this.titleHead = titleHead;
        this.titleMore = titleMore;
        this.titleMoreBig = titleMoreBig;
        this.topBg = topBg;
        this.layoutTab = layoutTab;
        this.layoutTitleMore = layoutTitleMore;
        this.userInfo = userInfo;
        this.layoutUserName = layoutUserName;
        this.refreshLayout = refreshLayout;
        this.rlBack = rlBack;
        this.tabIndicator = tabIndicator;
        this.toolbar = toolbar;
        this.toolbarLayout = toolbarLayout;
        this.titleFocus = titleFocus;
        this.titleName = titleName;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MeMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, nothing is attached and the root's XML layout attributes have no
        // container to be resolved against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MeMainFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Passes parent so the root's layout params are generated from it, but keeps the attach
        // flag false so inflate returns the new root rather than parent; attaching is done below
        // when requested.
        View root = inflater.inflate(R.layout.me_main_fragment, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true; parent must then be non-null because
            // addView is called on it directly.
            parent.addView(root);
        }
        // Binding runs after attaching, so a missing child id throws after the root has already
        // been added to parent.
        return bind(root);
    }

    @NonNull
    public static MeMainFragmentBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up; after a break it still names the view that was
        // not found, for the error message.
        int id;
        // The labeled block works as a jump: each break skips the constructor call and goes to the
        // error path. Java keeps label names apart from variable names, so the later String
        // missingId does not clash with this label.
        missingId:
        {
            // Example: if iv_title_head is absent, the first three lookups succeed, id is set to
            // R.id.iv_title_head, the lookup yields null, and the break leaves id holding that
            // value; iv_title_more and the later ids are never searched.
            id = R.id.appbar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.iv_collapsed_head_back;
            ImageView collapsedHeadBack = ViewBindings.findChildViewById(rootView, id);
            if (collapsedHeadBack == null) {
                break missingId;
            }

            id = R.id.iv_head_back;
            ImageView headBack = ViewBindings.findChildViewById(rootView, id);
            if (headBack == null) {
                break missingId;
            }

            id = R.id.iv_title_head;
            ShapeableImageView titleHead = ViewBindings.findChildViewById(rootView, id);
            if (titleHead == null) {
                break missingId;
            }

            id = R.id.iv_title_more;
            ImageView titleMore = ViewBindings.findChildViewById(rootView, id);
            if (titleMore == null) {
                break missingId;
            }

            id = R.id.iv_title_more_big;
            ImageView titleMoreBig = ViewBindings.findChildViewById(rootView, id);
            if (titleMoreBig == null) {
                break missingId;
            }

            id = R.id.iv_top_bg;
            ImageView topBg = ViewBindings.findChildViewById(rootView, id);
            if (topBg == null) {
                break missingId;
            }

            id = R.id.layout_tab;
            LinearLayout layoutTab = ViewBindings.findChildViewById(rootView, id);
            if (layoutTab == null) {
                break missingId;
            }

            id = R.id.layout_title_more;
            LinearLayout layoutTitleMore = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitleMore == null) {
                break missingId;
            }

            id = R.id.layout_user_info;
            // The include's root is fetched as a plain View because it is only handed on to the
            // nested binding, not stored itself.
            View userInfo = ViewBindings.findChildViewById(rootView, id);
            if (userInfo == null) {
                break missingId;
            }
            // Runs before the remaining lookups, so anything the nested bind throws surfaces ahead
            // of a missing layout_user_name or later id.
            MeLayoutUserInfoBinding binding_userInfo = MeLayoutUserInfoBinding.bind(userInfo);

            id = R.id.layout_user_name;
            LinearLayout layoutUserName = ViewBindings.findChildViewById(rootView, id);
            if (layoutUserName == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rl_back;
            LocalShadowLayout rlBack = ViewBindings.findChildViewById(rootView, id);
            if (rlBack == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            MagicIndicator tabIndicator = ViewBindings.findChildViewById(rootView, id);
            if (tabIndicator == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_layout;
            CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }

            id = R.id.tv_title_focus;
            TextView titleFocus = ViewBindings.findChildViewById(rootView, id);
            if (titleFocus == null) {
                break missingId;
            }

            id = R.id.tv_title_name;
            MediumBoldTextView titleName = ViewBindings.findChildViewById(rootView, id);
            if (titleName == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPagerFixed viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when all nineteen lookups found a view; the cast throws
            // ClassCastException if the layout's root is not a ConstraintLayout.
            return new MeMainFragmentBinding((ConstraintLayout) rootView, appBarLayout, collapsedHeadBack, headBack,
                titleHead, titleMore, titleMoreBig, topBg, layoutTab, layoutTitleMore, binding_userInfo, layoutUserName,
                refreshLayout, rlBack, tabIndicator, toolbar, toolbarLayout, titleFocus, titleName, viewPager);
        }
        // Turns the numeric id into its full resource name, in package:type/entry form, so the
        // exception says which view was missing.
        String missingId = rootView.getResources().getResourceName(id);
        // This NullPointerException signals a layout without a required child; callers see it from
        // both inflate overloads as well as from bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
