/*
 * Binds a RelativeLayout header holding a shaped avatar image and a text label. bind finds
 * iv_header, then tv_header, and builds the binding only when both exist; otherwise it throws,
 * naming the first id it missed.
 */
package com.huawei.android.klt.me.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.huawei.android.klt.me.R;

public final class MeLayoutPersonalCenterHeadBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ShapeableImageView headerImage;

    @NonNull
    public final TextView headerText;

    public MeLayoutPersonalCenterHeadBinding(@NonNull RelativeLayout rootView,
                                             @NonNull ShapeableImageView headerImage,
                                             @NonNull TextView headerText) {
        this.rootView = rootView;
        this.headerImage = headerImage;
        this.headerText = headerText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeLayoutPersonalCenterHeadBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.iv_header;
            // findChildViewById searches only the root's children and their subtrees, never the
            // root itself, and returns null when the root is not a ViewGroup, so such a root stops
            // here at iv_header.
            ShapeableImageView headerImage = ViewBindings.findChildViewById(rootView, id);
            if (headerImage == null) {
                break missingId;
            }

            id = R.id.tv_header;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            // The root is cast only after both lookups succeed, so a wrong root type surfaces here
            // as ClassCastException rather than as a missing-view error.
            return new MeLayoutPersonalCenterHeadBinding((RelativeLayout) rootView, headerImage, headerText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
