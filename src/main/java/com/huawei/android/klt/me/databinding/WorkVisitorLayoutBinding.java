/*
 * Binds the work_visitor_layout layout: a LinearLayout root with a RelativeLayout tab bar, a
 * MagicIndicator and a ViewPagerFixed. The inflate overloads lead to the three-argument one, which
 * inflates the layout detached and calls bind. bind resolves the three children in turn and
 * returns a binding, or throws naming the first ID it could not find.
 */
package com.huawei.android.klt.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.me.R;
import com.huawei.android.klt.widget.takephoto.view.ViewPagerFixed;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class WorkVisitorLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout layoutTab;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final MagicIndicator tabIndicator;
    @NonNull
    public final ViewPagerFixed viewPager;

    public WorkVisitorLayoutBinding(@NonNull LinearLayout linearLayout, @NonNull RelativeLayout layoutTab,
            @NonNull MagicIndicator tabIndicator, @NonNull ViewPagerFixed viewPager) {
        this.rootView = linearLayout;
        this.layoutTab = layoutTab;
        this.tabIndicator = tabIndicator;
        this.viewPager = viewPager;
    }

    @NonNull
    public static WorkVisitorLayoutBinding bind(@NonNull View view) {
        // Each lookup overwrites i first, so after a null result i identifies the missing view for
        // the exception message.
        int i = R.id.layout_tab;
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
        if (relativeLayout != null) {
            // The indicator's ID is tab_layout, while the field it fills is tabIndicator.
            i = R.id.tab_layout;
            MagicIndicator magicIndicator = (MagicIndicator) ViewBindings.findChildViewById(view, i);
            if (magicIndicator != null) {
                i = R.id.view_pager;
                ViewPagerFixed viewPagerFixed = (ViewPagerFixed) ViewBindings.findChildViewById(view, i);
                if (viewPagerFixed != null) {
                    // Casting the root to LinearLayout ties bind to layouts whose root has that
                    // type; anything else throws ClassCastException.
                    return new WorkVisitorLayoutBinding((LinearLayout) view, relativeLayout, magicIndicator,
                            viewPagerFixed);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static WorkVisitorLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static WorkVisitorLayoutBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean z) {
        // A parent, if given, only provides layout params because attachToRoot is false; when z is
        // true, viewGroup must be non-null for addView.
        View inflate = layoutInflater.inflate(R.layout.work_visitor_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
