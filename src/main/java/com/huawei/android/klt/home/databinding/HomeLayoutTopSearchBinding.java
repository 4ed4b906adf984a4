/*
 * Binds the top search bar layout. inflate builds the view tree from home_layout_top_search,
 * attaches it to a parent if asked, and passes the root to bind. bind looks up each required child
 * by ID and packs the results into an immutable holder. The lookups run in a fixed order and stop
 * at the first missing view, whose resource name goes into the thrown NullPointerException. The
 * root LinearLayout is stored twice, as rootView and as container, so both fields refer to the
 * same object.
 */
package com.huawei.android.klt.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.home.R;
import com.huawei.android.klt.widget.custom.ShapeConstraintLayout;
import com.huawei.android.klt.widget.text.KltTextBannerView;

public final class HomeLayoutTopSearchBinding implements ViewBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView ivAi;
    @NonNull
    public final ImageView ivHomeSearch;
    @NonNull
    public final ImageView ivSearchScan;
    @NonNull
    public final ShapeConstraintLayout layoutIvAi;
    @NonNull
    public final ShapeConstraintLayout layoutSearchScan;
    @NonNull
    public final RelativeLayout layoutTopSearchParent;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final KltTextBannerView tvSearchTips;

    /**
     * Stores the references and does no lookup or null check of its own, so a direct caller must
     * pass views taken from the matching layout.
     */
    public HomeLayoutTopSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAi, @NonNull ImageView ivHomeSearch, @NonNull ImageView ivSearchScan, @NonNull ShapeConstraintLayout layoutIvAi, @NonNull ShapeConstraintLayout layoutSearchScan, @NonNull RelativeLayout layoutTopSearchParent, @NonNull LinearLayout container, @NonNull KltTextBannerView tvSearchTips) {
        this.rootView = rootView;
        this.ivAi = ivAi;
        this.ivHomeSearch = ivHomeSearch;
        this.ivSearchScan = ivSearchScan;
        this.layoutIvAi = layoutIvAi;
        this.layoutSearchScan = layoutSearchScan;
        this.layoutTopSearchParent = layoutTopSearchParent;
        this.container = container;
        this.tvSearchTips = tvSearchTips;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static HomeLayoutTopSearchBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so when the nested ifs fall through it still names
        // the view that was not found. For example, if ivAi and ivHomeSearch are found but
        // ivSearchScan is not, id holds R.id.ivSearchScan at the throw.
        int id = R.id.ivAi;
        ImageView ivAi = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivAi != null) {
            id = R.id.ivHomeSearch;
            ImageView ivHomeSearch = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivHomeSearch != null) {
                id = R.id.ivSearchScan;
                ImageView ivSearchScan = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivSearchScan != null) {
                    id = R.id.layout_ivAi;
                    ShapeConstraintLayout layoutIvAi = (ShapeConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                    if (layoutIvAi != null) {
                        id = R.id.layout_SearchScan;
                        ShapeConstraintLayout layoutSearchScan = (ShapeConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                        if (layoutSearchScan != null) {
                            id = R.id.layout_top_search_parent;
                            RelativeLayout layoutTopSearchParent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                            if (layoutTopSearchParent != null) {
                                // The container is the root itself and needs no child lookup, so
                                // this step cannot return null; a root that is not a LinearLayout
                                // throws ClassCastException here.
                                LinearLayout container = (LinearLayout) rootView;
                                id = R.id.tvSearchTips;
                                KltTextBannerView tvSearchTips = (KltTextBannerView) ViewBindings.findChildViewById(rootView, id);
                                if (tvSearchTips != null) {
                                    return new HomeLayoutTopSearchBinding((LinearLayout) rootView, ivAi, ivHomeSearch, ivSearchScan, layoutIvAi, layoutSearchScan, layoutTopSearchParent, container, tvSearchTips);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null; getResourceName turns the integer ID into
        // its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static HomeLayoutTopSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the layout params declared on the XML root are not resolved against
        // any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeLayoutTopSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when attaching is requested, so the parent only
        // supplies layout params and the addView below does the attaching.
        View root = inflater.inflate(R.layout.home_layout_top_search, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        // bind checks the children after any attaching, so a layout missing a required ID fails
        // here even though the root is already in the parent.
        return bind(root);
    }
}
