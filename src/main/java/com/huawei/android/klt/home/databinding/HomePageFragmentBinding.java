/*
 * Binds a page layout whose ConstraintLayout root holds a MagicIndicator tab strip and a
 * ViewPagerFixed pager. The inflate overloads build the view tree from the layout resource,
 * optionally add it to a parent, and then delegate to bind. bind resolves the two children by id
 * and throws if either is missing.
 */
package com.huawei.android.klt.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.home.R;
import com.huawei.android.klt.widget.takephoto.view.ViewPagerFixed;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class HomePageFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final MagicIndicator tabLayout;

    @NonNull
    public final ViewPagerFixed viewPager;

    public HomePageFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull MagicIndicator tabLayout,
            @NonNull ViewPagerFixed viewPager) {
        this.rootLayout = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static HomePageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attachment, the inflated root gets no layout params from a
        // container; the caller must add it somewhere itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomePageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is never attached during inflation. Passing parent still lets the inflater
        // build layout params suited to that parent, and attaching is done explicitly below.
        View root = inflater.inflate(R.layout.home_page_fragment, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, since it is dereferenced here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomePageFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // tab_layout is checked before view_pager, so if both are absent, only tab_layout
            // appears in the exception message.
            id = R.id.tab_layout;
            MagicIndicator tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPagerFixed viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException
            // after both children were found.
            return new HomePageFragmentBinding((ConstraintLayout) rootView, tabLayout, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
