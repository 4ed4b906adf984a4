/*
 * Turns the message-list layout into typed view references. The inflate overloads build the view
 * tree and hand its root to bind. bind looks up the tab strip, title bar, spacer and pager by ID
 * and wraps them together with the root. Because every path ends in bind, an inflated layout and a
 * view inflated elsewhere get the same checks. If an ID is missing, construction stops with an
 * exception, so a binding that is returned has every field set.
 */
package com.huawei.android.klt.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.huawei.android.klt.widget.custom.KltTitleBar;

import com.huawei.android.klt.me.R;

/**
 * Holds the root and the four child views of R.layout.me_activity_msg_list. Each field is set
 * once in the constructor and never changes.
 */
public final class MeActivityMsgListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final KltTitleBar titleBar;

    @NonNull
    public final View viewSpace;

    @NonNull
    public final ViewPager2 viewpager;

    /**
     * Only stores the references and does no lookup or check, so a caller that uses the
     * constructor directly must pass views that come from one tree.
     */
    public MeActivityMsgListBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabLayout,
            @NonNull KltTitleBar titleBar, @NonNull View viewSpace, @NonNull ViewPager2 viewpager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        this.viewSpace = viewSpace;
        this.viewpager = viewpager;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MeActivityMsgListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent the inflater has no parent layout to build layout params from, so the
        // root keeps default params until some container adds it.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static MeActivityMsgListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
            boolean z) {
        // The parent goes in with attach set to false, so the inflater can take layout params from
        // the parent but still returns the inflated root, which is what bind needs. When z is
        // true, viewGroup must not be null, because addView is then called on it.
        View inflate = layoutInflater.inflate(R.layout.me_activity_msg_list, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static MeActivityMsgListBinding bind(@NonNull View view) {
        // i always holds the ID currently being looked up, and the checks run in a fixed order:
        // tab_layout, title_bar, view_space, viewpager. The first one that fails is the one
        // reported.
        int i = R.id.tab_layout;
        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, i);
        if (tabLayout != null) {
            i = R.id.title_bar;
            KltTitleBar kltTitleBar = (KltTitleBar) ViewBindings.findChildViewById(view, i);
            if (kltTitleBar != null) {
                i = R.id.view_space;
                View findChildViewById = ViewBindings.findChildViewById(view, i);
                if (findChildViewById != null) {
                    i = R.id.viewpager;
                    ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, i);
                    if (viewPager2 != null) {
                        // The root is cast without a check, so a layout whose root is not a
                        // ConstraintLayout fails here with a ClassCastException rather than the
                        // exception below.
                        return new MeActivityMsgListBinding((ConstraintLayout) view, tabLayout, kltTitleBar,
                                findChildViewById, viewPager2);
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if tab_layout and title_bar are
        // found but view_space is not, i is R.id.view_space and the message ends with its resource
        // name, of the form package:id/view_space.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources()
                .getResourceName(i)));
    }
}
