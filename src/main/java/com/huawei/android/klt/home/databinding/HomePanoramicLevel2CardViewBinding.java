/*
 * Binds a second-level panoramic card built like the first-level one: a LinearLayout root doubling
 * as the card, a PanoramicLevel2Tablayout, and a WrapCurrItemHViewPager under vp_level_2. bind
 * looks up both children by id, in order, and returns a binding only when both exist. Otherwise it
 * throws with the missing id's resource name.
 */
package com.huawei.android.klt.home.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.index.ui.home.widget.panoramic.PanoramicLevel2Tablayout;
import com.huawei.android.klt.home.index.ui.home.widget.viewpager.WrapCurrItemHViewPager;

public final class HomePanoramicLevel2CardViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Refers to the same LinearLayout as rootLayout; bind supplies the root for both parameters.
     */
    @NonNull
    public final LinearLayout cardLayout;

    @NonNull
    public final PanoramicLevel2Tablayout classifyTabLayout;

    @NonNull
    public final WrapCurrItemHViewPager levelViewPager;

    public HomePanoramicLevel2CardViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cardLayout,
            @NonNull PanoramicLevel2Tablayout classifyTabLayout, @NonNull WrapCurrItemHViewPager levelViewPager) {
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
    public static HomePanoramicLevel2CardViewBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Casting the root first means a root that is not a LinearLayout fails with
            // ClassCastException before either child lookup runs.
            LinearLayout cardLayout = ((LinearLayout) rootView);
            // The id tb_classify matches the one the first-level card uses. Here the view under it
            // must be a PanoramicLevel2Tablayout, or the assignment cast fails.
            id = R.id.tb_classify;
            PanoramicLevel2Tablayout classifyTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (classifyTabLayout == null) {
                break missingId;
            }

            id = R.id.vp_level_2;
            WrapCurrItemHViewPager levelViewPager = ViewBindings.findChildViewById(rootView, id);
            if (levelViewPager == null) {
                break missingId;
            }

            return new HomePanoramicLevel2CardViewBinding((LinearLayout) rootView, cardLayout, classifyTabLayout,
                    levelViewPager);
        }
        // Only the first missing id is reported, because the block is left at the first failed
        // lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
