/*
 * Gives typed access to the tab indicator, title bar and ViewPager2 of the activity_all_live
 * layout. inflate builds the view tree and passes it to bind. bind resolves the three ids in turn
 * and constructs the binding only when all are present. Otherwise it throws a NullPointerException
 * whose message carries the resource name of the first id that found no view.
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
import androidx.viewpager2.widget.ViewPager2;

import com.huawei.android.klt.home.R;
import com.huawei.android.klt.widget.custom.KltTitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * The final fields are set once by the constructor. The MagicIndicator and ViewPager2 are only
 * exposed side by side here, and linking them is left to the code that holds the binding.
 */
public final class ActivityAllLiveBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MagicIndicator tabLayout;

    @NonNull
    public final KltTitleBar titleBar;

    @NonNull
    public final ViewPager2 viewPager;

    public ActivityAllLiveBinding(@NonNull ConstraintLayout rootView, @NonNull MagicIndicator tabLayout,
        @NonNull KltTitleBar titleBar, @NonNull ViewPager2 viewPager) {
        this.root = rootView;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityAllLiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAllLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Inflates with attach disabled and adds the view manually when requested, so bind always
        // receives the inflated layout root. A non-null parent only shapes layout params, and
        // attachToParent true needs one.
        View root = inflater.inflate(R.layout.activity_all_live, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAllLiveBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Order is tab_layout, title_bar, view_pager. For example, if only view_pager is missing,
        // both earlier lookups succeed and id ends as R.id.view_pager.
        missingId : {
            id = R.id.tab_layout;
            MagicIndicator tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.title_bar;
            KltTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast requires rootView to be a ConstraintLayout; any other root type throws
            // ClassCastException here after all three lookups succeeded.
            return new ActivityAllLiveBinding((ConstraintLayout) rootView, tabLayout, titleBar, viewPager);
        }
        // Reached only through a break, so id always names a view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
