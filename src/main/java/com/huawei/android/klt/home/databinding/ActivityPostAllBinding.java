/*
 * Binds the activity_post_all layout to typed fields: a FrameLayout container, a TabLayout, a
 * title bar and a ViewPager2. inflate builds the tree and sends its root to bind. bind looks up
 * the four children by ID and constructs the holder only if every one is present; otherwise it
 * throws NullPointerException with the missing view's resource name.
 */
package com.huawei.android.klt.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.widget.custom.KltTitleBar;

public final class ActivityPostAllBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout layoutClassify;

    @NonNull
    public final TabLayout tbClassify;

    @NonNull
    public final KltTitleBar titleBar;

    @NonNull
    public final ViewPager2 viewPager;

    public ActivityPostAllBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout layoutClassify, @NonNull TabLayout tbClassify, @NonNull KltTitleBar titleBar, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.layoutClassify = layoutClassify;
        this.tbClassify = tbClassify;
        this.titleBar = titleBar;
        this.viewPager = viewPager;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityPostAllBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityPostAllBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // viewGroup is passed with attach false so it supplies layout params only; the inflated
        // root is returned whether or not it gets attached.
        View root = layoutInflater.inflate(R.layout.activity_post_all, viewGroup, false);
        // When attachToParent is true, viewGroup must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPostAllBinding bind(@NonNull View view) {
        // IDs are tried in order: layout_classify, tb_classify, title_bar, view_pager. id keeps
        // the one being tried, so the first missing view is the one reported.
        int id = R.id.layout_classify;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            id = R.id.tb_classify;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, id);
            if (tabLayout != null) {
                id = R.id.title_bar;
                KltTitleBar kltTitleBar = (KltTitleBar) ViewBindings.findChildViewById(view, id);
                if (kltTitleBar != null) {
                    id = R.id.view_pager;
                    ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, id);
                    if (viewPager2 != null) {
                        // Requires the root itself to be a ConstraintLayout; otherwise the cast
                        // throws ClassCastException.
                        return new ActivityPostAllBinding((ConstraintLayout) view, frameLayout, tabLayout, kltTitleBar, viewPager2);
                    }
                }
            }
        }
        // Example: if only view_pager is absent, the three earlier checks pass, id equals
        // R.id.view_pager, and the message ends with that name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
