/*
 * Binds a LinearLayout that holds a MagicIndicator and a ViewPagerFixed, found by the ids
 * tab_layout and view_pager. It has no inflate method. CenterFragmentAbilityBinding.bind builds it
 * from the included view it finds by the id layout_detail.
 */
package com.huawei.android.klt.center.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.center.R;
import com.huawei.android.klt.widget.takephoto.view.ViewPagerFixed;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class CenterFragmentAbilityDetailBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MagicIndicator tabLayout;

    @NonNull
    public final ViewPagerFixed viewPager;

    public CenterFragmentAbilityDetailBinding(@NonNull LinearLayout rootView,
                                               @NonNull MagicIndicator tabLayout,
                                               @NonNull ViewPagerFixed viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CenterFragmentAbilityDetailBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress. If tab_layout is missing, the message names
        // tab_layout; if it is found but view_pager is not, the message names view_pager.
        int id;
        missingId:
        {
            id = R.id.tab_layout;
            MagicIndicator tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs != null) {
                id = R.id.view_pager;
                ViewPagerFixed pager = ViewBindings.findChildViewById(rootView, id);
                if (pager != null) {
                    // The root is cast to LinearLayout only after both children are found, so a
                    // root of another type throws ClassCastException here.
                    return new CenterFragmentAbilityDetailBinding((LinearLayout) rootView, tabs, pager);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
