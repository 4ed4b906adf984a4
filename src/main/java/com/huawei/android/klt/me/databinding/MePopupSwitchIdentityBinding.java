/*
 * Binds the me_popup_switch_identity layout, whose root must be a ShapeLinearLayout. inflate
 * creates the tree, and bind checks for four required children in order, throwing a
 * NullPointerException that names the first one missing. The root is stored both as rootLayout and
 * as wrapperLayout.
 */
package com.huawei.android.klt.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.me.R;
import com.huawei.android.klt.widget.custom.ShapeLinearLayout;

public final class MePopupSwitchIdentityBinding implements ViewBinding {
    @NonNull
    public final ShapeLinearLayout rootLayout;

    @NonNull
    public final ShapeLinearLayout wrapperLayout;

    /**
     * Kept as a plain View, so the view under layout_top may be any type.
     */
    @NonNull
    public final View topLayout;

    /**
     * Bound from R.id.tv_close and typed ImageView, so that view must be an ImageView or a
     * subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final TextView identityText;

    @NonNull
    public final TextView switchManagerText;

    public MePopupSwitchIdentityBinding(
            @NonNull ShapeLinearLayout rootLayout,
            @NonNull ShapeLinearLayout wrapperLayout,
            @NonNull View topLayout,
            @NonNull ImageView closeImage,
            @NonNull TextView identityText,
            @NonNull TextView switchManagerText) {
        this.rootLayout = rootLayout;
        this.wrapperLayout = wrapperLayout;
        this.topLayout = topLayout;
        this.closeImage = closeImage;
        this.identityText = identityText;
        this.switchManagerText = switchManagerText;
    }

    @Override
    @NonNull
    public ShapeLinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MePopupSwitchIdentityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MePopupSwitchIdentityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // The attach flag stays false so inflate returns the popup root; attaching is done
        // separately below.
        View root = inflater.inflate(R.layout.me_popup_switch_identity, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MePopupSwitchIdentityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast sits inside the block but runs before any lookup, so a wrongly typed root
            // throws ClassCastException rather than the missing-view error.
            ShapeLinearLayout rootLayout = (ShapeLinearLayout) rootView;

            id = R.id.layout_top;
            View topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.tv_close;
            ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            id = R.id.tv_identity;
            TextView identityText = ViewBindings.findChildViewById(rootView, id);
            if (identityText == null) {
                break missingId;
            }

            id = R.id.tv_switch_manager;
            TextView switchManagerText = ViewBindings.findChildViewById(rootView, id);
            if (switchManagerText == null) {
                break missingId;
            }

            // The same root object is passed twice, for rootLayout and wrapperLayout.
            return new MePopupSwitchIdentityBinding(rootLayout, rootLayout, topLayout, closeImage, identityText,
                switchManagerText);
        }
        // id still holds whichever of the four lookups returned null; the resource name built from
        // it goes into the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
