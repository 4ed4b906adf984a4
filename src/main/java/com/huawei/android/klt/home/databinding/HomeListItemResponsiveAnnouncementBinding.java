/*
 * Binds the announcement list item: a ShapeLinearLayout root with one required KltTextBannerView
 * child. bind looks the child up under the ID tvAnnounceTips and stores it in the field
 * announceTips, so the field name and the ID differ.
 */
package com.huawei.android.klt.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.home.R;
import com.huawei.android.klt.widget.custom.ShapeLinearLayout;
import com.huawei.android.klt.widget.text.KltTextBannerView;

public final class HomeListItemResponsiveAnnouncementBinding implements ViewBinding {
    @NonNull
    public final KltTextBannerView announceTips;
    @NonNull
    public final ShapeLinearLayout rootView;

    public HomeListItemResponsiveAnnouncementBinding(@NonNull ShapeLinearLayout rootView, @NonNull KltTextBannerView announceTips) {
        this.rootView = rootView;
        this.announceTips = announceTips;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ShapeLinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static HomeListItemResponsiveAnnouncementBinding bind(@NonNull View rootView) {
        // With a single lookup, a null result leads straight to the throw below, which names
        // tvAnnounceTips by its resource name. A root that is not a ShapeLinearLayout fails the
        // cast with ClassCastException instead.
        int id = R.id.tvAnnounceTips;
        KltTextBannerView announceTips = (KltTextBannerView) ViewBindings.findChildViewById(rootView, id);
        if (announceTips != null) {
            return new HomeListItemResponsiveAnnouncementBinding((ShapeLinearLayout) rootView, announceTips);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
