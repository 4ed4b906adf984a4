/*
 * Turns the certificate detail screen's layout into a holder of typed references to its
 * ConstraintLayout root and seven named children. Callers either inflate the layout through one of
 * the two inflate overloads, both of which end in bind, or pass an already inflated view straight
 * to bind. bind resolves every child by resource ID in a fixed order and builds the holder only
 * when all seven are found; otherwise it throws, so an instance returned by these factories never
 * holds an unresolved view.
 */
package com.huawei.android.klt.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.me.R;
import com.huawei.android.klt.widget.custom.KltTitleBar;
import com.huawei.android.klt.widget.custom.ShapeLinearLayout;
import com.huawei.android.klt.widget.loading.SimpleStateView;

/**
 * me_activity_certificate_detail
 * com.huawei.android.klt.me.databinding.MeActivityCertificateDetailBinding
 */
public final class MeActivityCertificateDetailBinding implements ViewBinding {
    /**
     * Root passed to the constructor; getRoot returns this same object, so it is the view to place
     * in an activity or parent.
     */
    public final ConstraintLayout rootView;
@NonNull public final ImageView ivCertificateLarge;
@NonNull public final ShapeLinearLayout layoutDownload;
@NonNull public final FrameLayout layoutImg;
@NonNull public final ShapeLinearLayout layoutShare;
@NonNull public final SimpleStateView loadingView;
@NonNull public final KltTitleBar titleBar;
@NonNull public final TextView tvCertificateName;

    /**
     * Stores each argument as given with no checks; bind is the path that guarantees non-null
     * values, so direct callers must supply them themselves.
     */
    public MeActivityCertificateDetailBinding(
            ConstraintLayout rootView,
            ImageView ivCertificateLarge,
            ShapeLinearLayout layoutDownload,
            FrameLayout layoutImg,
            ShapeLinearLayout layoutShare,
            SimpleStateView loadingView,
            KltTitleBar titleBar,
            TextView tvCertificateName
    ) {
        this.rootView = rootView;        this.ivCertificateLarge = ivCertificateLarge;        this.layoutDownload = layoutDownload;        this.layoutImg = layoutImg;        this.layoutShare = layoutShare;        this.loadingView = loadingView;        this.titleBar = titleBar;        this.tvCertificateName = tvCertificateName;    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeActivityCertificateDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MeActivityCertificateDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still lets the parent, when present, supply layout
        // parameters for the root, while the attaching itself is left to the explicit addView
        // below.
        View root = inflater.inflate(R.layout.me_activity_certificate_detail, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeActivityCertificateDetailBinding bind(@NonNull View rootView) {
        
        // Holds the ID of the lookup in progress, so after a break it names exactly the view that
        // was not found.
        int id;
missingId: {
            id = R.id.iv_certificate_large;
            // findChildViewById searches the views under rootView; a null result means the layout
            // has no view with this ID.
            ImageView ivCertificateLarge = ViewBindings.findChildViewById(rootView, id);
            if (ivCertificateLarge == null) {
                break missingId;
            }

            id = R.id.layout_download;
            ShapeLinearLayout layoutDownload = ViewBindings.findChildViewById(rootView, id);
            if (layoutDownload == null) {
                break missingId;
            }

            id = R.id.layout_img;
            FrameLayout layoutImg = ViewBindings.findChildViewById(rootView, id);
            if (layoutImg == null) {
                break missingId;
            }

            id = R.id.layout_share;
            ShapeLinearLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
            if (layoutShare == null) {
                break missingId;
            }

            id = R.id.loading_view;
            SimpleStateView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.title_bar;
            KltTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_certificate_name;
            TextView tvCertificateName = ViewBindings.findChildViewById(rootView, id);
            if (tvCertificateName == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a ConstraintLayout; any other root type
            // fails here with a ClassCastException rather than with the missing-view error.
            return new MeActivityCertificateDetailBinding((ConstraintLayout) rootView, ivCertificateLarge, layoutDownload, layoutImg, layoutShare, loadingView, titleBar, tvCertificateName);
        }
        // Reached only through a break; for example, if the image and download views are found but
        // layout_img is absent, id still holds R.id.layout_img, the four later lookups never run,
        // and that ID's resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
