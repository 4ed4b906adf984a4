/*
 * Gives typed access to four views of the live_activity_search layout, under a ConstraintLayout
 * root. inflate builds the tree and passes it to bind. bind looks up tab_layout, tab_line,
 * titleBar and view_pager in that order and hands them to the constructor. The first view not
 * found stops binding with a NullPointerException naming its id, so a returned binding never holds
 * a null field.
 */
package com.huawei.android.klt.live.databinding;

import com.huawei.android.klt.live.R;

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


public final class LiveActivitySearchBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * Typed as plain View, so any view class carrying the tab_line id is accepted.
     */
    @NonNull
    public final View tabLine;

    @NonNull
    public final KltTitleBar titleBar;

    @NonNull
    public final ViewPager2 viewPager;

    public LiveActivitySearchBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabLayout,
        @NonNull View tabLine, @NonNull KltTitleBar titleBar, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.tabLine = tabLine;
        this.titleBar = titleBar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is only used by the inflater to create layout params. Attaching happens through
     * addView below, which needs a non-null parent when attachToParent is true.
     */
    @NonNull
    public static LiveActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        View root = inflater.inflate(R.layout.live_activity_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is assigned before every lookup, so a break leaves it naming the first missing view. For
     * example, if tab_line and view_pager are both absent, the check for tab_line breaks first and
     * only tab_line is reported.
     */
    @NonNull
    public static LiveActivitySearchBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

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

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The unchecked cast throws ClassCastException if the root is not a ConstraintLayout,
            // even after all four lookups succeeded.
            return new LiveActivitySearchBinding((ConstraintLayout) rootView, tabLayout, tabLine, titleBar, viewPager);
        }
        // getResourceName converts the int id to its package:type/entry name, so the message shows
        // the layout id instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
