/*
 * Inflates the beauty-settings pop layout and binds its tab strip and pager into one holder whose
 * fields are all final. Both inflate overloads funnel into bind. bind looks up tabLayout and then
 * viewPager under the root, and either builds the binding or throws, so a returned instance never
 * has null fields. The root must be a ConstraintLayout, and it is stored twice, as rootLayout and
 * as layoutContainer.
 */
package com.huawei.android.klt.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.huawei.android.klt.live.R;

/**
 * 直播间美颜对话框PopSettingBeauty视图binding类
 *
 */
public final class LivePopSettingBeautyBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout layoutContainer;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    public LivePopSettingBeautyBinding(ConstraintLayout rootView, ConstraintLayout layoutContainer,
            TabLayout tabLayout, ViewPager viewPager) {
        this.rootLayout = rootView;
        this.layoutContainer = layoutContainer;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public static LivePopSettingBeautyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LivePopSettingBeautyBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false lets the parent supply layout parameters without
        // adding the view, which is added next and only then. So parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.live_pop_setting_beauty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LivePopSettingBeautyBinding bind(View rootView) {
        ConstraintLayout layoutContainer = (ConstraintLayout) rootView;

        int id = R.id.tabLayout;
        TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
        if (tabLayout != null) {
            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager != null) {
                return new LivePopSettingBeautyBinding((ConstraintLayout) rootView, layoutContainer, tabLayout,
                        viewPager);
            }
        }

        // id holds the last id looked up, so the message names the first view not found. For
        // example, with the tab strip present but no pager, it names viewPager.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
