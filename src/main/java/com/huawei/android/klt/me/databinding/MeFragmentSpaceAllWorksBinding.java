/*
 * Binds me_fragment_space_all_works: a root plus a loading state view, a tab indicator, a loading
 * background and a pager. inflate delegates to inflateAttached with no parent, and inflateAttached
 * inflates, optionally attaches, and calls bind. bind resolves the four children in a fixed order
 * and throws on the first one that is absent, so a caller gets either a full binding or none.
 */
package com.huawei.android.klt.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.me.R;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.huawei.android.klt.widget.takephoto.view.ViewPagerFixed;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class MeFragmentSpaceAllWorksBinding implements ViewBinding {

    /**
     * This is the root passed to bind. The cast in bind means the layout's top view must be a
     * ConstraintLayout, or a ClassCastException is thrown.
     */
    public final ConstraintLayout rootLayout;

    public final SimpleStateView loadingView;

    public final MagicIndicator tabLayout;

    public final RelativeLayout viewLoadingBg;

    public final ViewPagerFixed viewPager;

    public MeFragmentSpaceAllWorksBinding(ConstraintLayout rootLayout, SimpleStateView loadingView,
                                          MagicIndicator tabLayout, RelativeLayout viewLoadingBg,
                                          ViewPagerFixed viewPager) {
        this.rootLayout = rootLayout;
        this.loadingView = loadingView;
        this.tabLayout = tabLayout;
        this.viewLoadingBg = viewLoadingBg;
        this.viewPager = viewPager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MeFragmentSpaceAllWorksBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, no layout params are taken from a container and nothing is attached.
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static MeFragmentSpaceAllWorksBinding inflateAttached(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent,
                                                                 boolean attachToParent) {
        // attachToParent is not passed to inflate. The view is added below only after inflation,
        // using params resolved against the parent.
        final View view = inflater.inflate(R.layout.me_fragment_space_all_works, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static MeFragmentSpaceAllWorksBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order loadingView, tab_layout, view_loading_bg, view_pager. If both
        // tab_layout and view_pager are absent, the break happens at tab_layout, so only that name
        // appears in the message.
        missingId:
        {
            id = R.id.loadingView;
            SimpleStateView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            MagicIndicator tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.view_loading_bg;
            RelativeLayout viewLoadingBg = ViewBindings.findChildViewById(rootView, id);
            if (viewLoadingBg == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPagerFixed viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // This is reached only when every lookup returned non-null, so no field of the new
            // binding is null.
            return new MeFragmentSpaceAllWorksBinding((ConstraintLayout) rootView, loadingView, tabLayout,
                    viewLoadingBg, viewPager);
        }
        // id holds the last ID tried, which is the one that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
