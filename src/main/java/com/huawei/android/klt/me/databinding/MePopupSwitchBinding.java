/*
 * Wraps an already inflated view whose root must be a RelativeLayout and which needs one child,
 * me_popup_name_img. It exposes the root twice, as rootLayout and wrapperLayout. bind is the only
 * factory and there is no inflate, so the caller supplies the tree.
 */
package com.huawei.android.klt.me.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.me.R;

public final class MePopupSwitchBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final RelativeLayout wrapperLayout;

    @NonNull
    public final ImageView nameImage;

    public MePopupSwitchBinding(@NonNull RelativeLayout rootLayout, @NonNull RelativeLayout wrapperLayout,
        @NonNull ImageView nameImage) {
        this.rootLayout = rootLayout;
        this.wrapperLayout = wrapperLayout;
        this.nameImage = nameImage;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MePopupSwitchBinding bind(@NonNull View rootView) {
        // The cast runs first, so a root of another type fails with ClassCastException before the
        // child lookup.
        RelativeLayout rootRelativeLayout = (RelativeLayout) rootView;

        int id = R.id.me_popup_name_img;
        ImageView nameImage = ViewBindings.findChildViewById(rootView, id);
        // With only one required child, the missing-id error is thrown inline instead of through a
        // labeled block.
        if (nameImage == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The same root object fills both rootLayout and wrapperLayout.
        return new MePopupSwitchBinding(rootRelativeLayout, rootRelativeLayout, nameImage);
    }
}
