/*
 * Gives typed access to the views of the live_activity_mine layout, with a nested binding for the
 * included in_menu layout. inflate builds the tree and calls bind. bind finds seven views by id in
 * a fixed order, wraps the included one in LiveMenuMineBinding, and passes everything to the
 * constructor. The first view not found stops binding with a NullPointerException that names its
 * id.
 */
package com.huawei.android.klt.live.databinding;

import com.huawei.android.klt.live.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.huawei.android.klt.widget.custom.KltTitleBar;


public final class LiveActivityMineBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Holds a binding for the included layout, not a raw view; it is built from the view found
     * under in_menu.
     */
    @NonNull
    public final LiveMenuMineBinding inMenu;

    @NonNull
    public final ImageView ivMenu;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final View tabLine;

    @NonNull
    public final KltTitleBar titleBar;

    @NonNull
    public final View vCover;

    @NonNull
    public final ViewPager2 viewPager;

    public LiveActivityMineBinding(@NonNull ConstraintLayout rootView, @NonNull LiveMenuMineBinding inMenu,
        @NonNull ImageView ivMenu, @NonNull TabLayout tabLayout, @NonNull View tabLine,
        @NonNull KltTitleBar titleBar, @NonNull View vCover, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.inMenu = inMenu;
        this.ivMenu = ivMenu;
        this.tabLayout = tabLayout;
        this.tabLine = tabLine;
        this.titleBar = titleBar;
        this.vCover = vCover;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveActivityMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params to the inflater; attaching is done by addView below.
     * parent must be non-null when attachToParent is true.
     */
    @NonNull
    public static LiveActivityMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        View root = inflater.inflate(R.layout.live_activity_mine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is set before each lookup, so on a break it names the first missing view. For example,
     * with both tab_layout and view_pager absent, the message names tab_layout.
     */
    @NonNull
    public static LiveActivityMineBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.in_menu;
            View inMenu = ViewBindings.findChildViewById(rootView, id);
            if (inMenu == null) {
                break missingId;
            }
            // The included layout is bound as soon as it is found, before the remaining ids are
            // checked. A failure inside LiveMenuMineBinding.bind therefore surfaces before any
            // missing view later in this list is reported.
            LiveMenuMineBinding binInMenu = LiveMenuMineBinding.bind(inMenu);

            id = R.id.iv_menu;
            ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
            if (ivMenu == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // tab_line and v_cover are typed as plain View, so any view class carrying these ids
            // is accepted.
            id = R.id.tab_line;
            View tabLine = ViewBindings.findChildViewById(rootView, id);
            if (tabLine == null) {
                break missingId;
            }

            id = R.id.titleBar;
            KltTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.v_cover;
            View vCover = ViewBindings.findChildViewById(rootView, id);
            if (vCover == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The unchecked cast throws ClassCastException if the root is not a ConstraintLayout,
            // even when all seven views were found.
            return new LiveActivityMineBinding((ConstraintLayout) rootView, binInMenu, ivMenu, tabLayout, tabLine,
                titleBar, vCover, viewPager);
        }
        // Reached only through a break. getResourceName turns the stored int id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
