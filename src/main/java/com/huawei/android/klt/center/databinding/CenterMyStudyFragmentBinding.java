/*
 * Inflates or binds a LinearLayout-rooted layout holding a MagicIndicator and a ViewPagerFixed.
 * Both inflate overloads end in bind, which looks up the two children and throws a
 * NullPointerException naming the first one missing.
 */
package com.huawei.android.klt.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.center.R;
import com.huawei.android.klt.widget.takephoto.view.ViewPagerFixed;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class CenterMyStudyFragmentBinding implements ViewBinding {
    public final MagicIndicator tabLayout;
    public final LinearLayout rootView;
    public final ViewPagerFixed viewPager;

    public CenterMyStudyFragmentBinding(LinearLayout rootView2, MagicIndicator tabLayout2, ViewPagerFixed viewPager2) {
        this.rootView = rootView2;
        this.tabLayout = tabLayout2;
        this.viewPager = viewPager2;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout params from a parent.
     */
    public static CenterMyStudyFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing attachToParent as true requires a non-null parent, since parent.addView is called on
     * it.
     */
    public static CenterMyStudyFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is passed with attach set to false, so layout params are generated from the
        // parent while attaching is done explicitly below, before bind runs.
        View root = inflater.inflate(R.layout.center_my_study_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The tab_layout lookup runs first, and view_pager is tried only if tab_layout was found; the
     * root is then cast to LinearLayout.
     */
    public static CenterMyStudyFragmentBinding bind(View rootView2) {
        int i = R.id.tab_layout;
        MagicIndicator magicIndicator = (MagicIndicator) ViewBindings.findChildViewById(rootView2, i);
        if (magicIndicator != null) {
            i = R.id.view_pager;
            ViewPagerFixed viewPagerFixed = (ViewPagerFixed) ViewBindings.findChildViewById(rootView2, i);
            if (viewPagerFixed != null) {
                return new CenterMyStudyFragmentBinding((LinearLayout) rootView2, magicIndicator, viewPagerFixed);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }
}
