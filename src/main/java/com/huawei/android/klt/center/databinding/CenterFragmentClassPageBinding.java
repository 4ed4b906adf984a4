/*
 * Binds the center_fragment_class_page layout, a LinearLayout root containing a MagicIndicator tab
 * strip and a ViewPagerFixed pager. inflate creates the view tree and passes it to bind, which
 * looks up both children by ID and throws if either is absent, so a returned binding always has
 * both fields set.
 */
package com.huawei.android.klt.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.center.R;
import com.huawei.android.klt.widget.takephoto.view.ViewPagerFixed;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class CenterFragmentClassPageBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    /**
     * The field is named tabLayout but the view is a MagicIndicator, so code using it works with
     * that library's indicator API.
     */
    @NonNull
    public final MagicIndicator tabLayout;
    @NonNull
    public final ViewPagerFixed viewPager;

    public CenterFragmentClassPageBinding(@NonNull LinearLayout linearLayout,
                                           @NonNull MagicIndicator magicIndicator,
                                           @NonNull ViewPagerFixed viewPagerFixed) {
        this.rootView = linearLayout;
        this.tabLayout = magicIndicator;
        this.viewPager = viewPagerFixed;
    }

    @NonNull
    public static CenterFragmentClassPageBinding bind(@NonNull View view) {
        // tab_layout is checked before view_pager, so if both are missing the exception names
        // tab_layout.
        int i = R.id.tab_layout;
        MagicIndicator magicIndicator = (MagicIndicator) ViewBindings.findChildViewById(view, i);
        if (magicIndicator != null) {
            i = R.id.view_pager;
            ViewPagerFixed viewPagerFixed = (ViewPagerFixed) ViewBindings.findChildViewById(view, i);
            if (viewPagerFixed != null) {
                return new CenterFragmentClassPageBinding((LinearLayout) view, magicIndicator,
                        viewPagerFixed);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static CenterFragmentClassPageBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CenterFragmentClassPageBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                         @Nullable ViewGroup viewGroup, boolean z) {
        // Inflates detached and attaches manually only when z is true, in which case viewGroup
        // must be non-null.
        View inflate = layoutInflater.inflate(R.layout.center_fragment_class_page, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
