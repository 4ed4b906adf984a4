/*
 * Binds a third-level panoramic card whose LinearLayout root doubles as the card container and
 * holds a single PanoramicContent1RecyclerView. With only one required child, bind checks it
 * directly instead of tracking a changing id through a labeled block.
 */
package com.huawei.android.klt.home.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.index.ui.home.widget.panoramic.PanoramicContent1RecyclerView;

public final class HomePanoramicLevel3CardViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout cardLayout;

    @NonNull
    public final PanoramicContent1RecyclerView itemRecyclerView;

    public HomePanoramicLevel3CardViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cardLayout,
            @NonNull PanoramicContent1RecyclerView itemRecyclerView) {
        this.rootLayout = rootView;
        this.cardLayout = cardLayout;
        this.itemRecyclerView = itemRecyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static HomePanoramicLevel3CardViewBinding bind(@NonNull View rootView) {
        // Cast first, so a root that is not a LinearLayout fails before the child lookup.
        LinearLayout cardLayout = (LinearLayout) rootView;
        // The child's id is rv_item_level_1, even though this is the third-level card; code that
        // looks the view up elsewhere must use that id.
        int itemRecyclerViewId = R.id.rv_item_level_1;
        PanoramicContent1RecyclerView itemRecyclerView = ViewBindings.findChildViewById(rootView, itemRecyclerViewId);
        // A missing recycler view raises a NullPointerException carrying the id's resource name,
        // the same failure style as the other bindings.
        if (itemRecyclerView == null) {
            String missingId = rootView.getResources().getResourceName(itemRecyclerViewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new HomePanoramicLevel3CardViewBinding((LinearLayout) rootView, cardLayout, itemRecyclerView);
    }
}
