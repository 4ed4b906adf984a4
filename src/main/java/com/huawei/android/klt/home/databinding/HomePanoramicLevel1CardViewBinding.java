/*
 * Binds a first-level panoramic card: a LinearLayout root that also serves as the card container,
 * holding a PanoramicLevel1Tablayout and a WrapCurrItemHViewPager. bind resolves the tab layout
 * and the pager by id, then builds the binding. A missing id raises an exception that names the
 * first view not found.
 */
package com.huawei.android.klt.home.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.index.ui.home.widget.panoramic.PanoramicLevel1Tablayout;
import com.huawei.android.klt.home.index.ui.home.widget.viewpager.WrapCurrItemHViewPager;

public final class HomePanoramicLevel1CardViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Holds the same LinearLayout object as rootLayout, because bind passes the root for both.
     */
    @NonNull
    public final LinearLayout cardLayout;

    @NonNull
    public final PanoramicLevel1Tablayout classifyTabLayout;

    @NonNull
    public final WrapCurrItemHViewPager levelViewPager;

    public HomePanoramicLevel1CardViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cardLayout,
            @NonNull PanoramicLevel1Tablayout classifyTabLayout, @NonNull WrapCurrItemHViewPager levelViewPager) {
        this.rootLayout = rootView;
        this.cardLayout = cardLayout;
        this.classifyTabLayout = classifyTabLayout;
        this.levelViewPager = levelViewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static HomePanoramicLevel1CardViewBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The root is reused as the card layout. This cast runs before any lookup, so a root
            // that is not a LinearLayout fails with ClassCastException before any id is checked.
            LinearLayout cardLayout = (LinearLayout) rootView;
            // tb_classify is looked up before vp_level_1; if both are missing, the message names
            // tb_classify.
            id = R.id.tb_classify;
            PanoramicLevel1Tablayout classifyTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (classifyTabLayout == null) {
                break missingId;
            }

            id = R.id.vp_level_1;
            WrapCurrItemHViewPager levelViewPager = ViewBindings.findChildViewById(rootView, id);
            if (levelViewPager == null) {
                break missingId;
            }

            // The root and cardLayout are the same view, passed twice so that each field refers to
            // it.
            return new HomePanoramicLevel1CardViewBinding((LinearLayout) rootView, cardLayout, classifyTabLayout,
                    levelViewPager);
        }
        // id still holds the last id tried, which is the one that failed, and its resource name
        // goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
