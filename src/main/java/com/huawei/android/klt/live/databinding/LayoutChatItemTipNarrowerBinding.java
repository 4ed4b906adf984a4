/*
 * Binds a ConstraintLayout root that must contain one ShapeTextView, found by the id tv_tip and
 * kept as tipText.
 */
package com.huawei.android.klt.live.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.live.R;
import com.huawei.android.klt.widget.custom.ShapeTextView;

public final class LayoutChatItemTipNarrowerBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ShapeTextView tipText;

    public LayoutChatItemTipNarrowerBinding(ConstraintLayout rootView,
        ShapeTextView tipText) {
        this.rootView = rootView;
        this.tipText = tipText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * When tv_tip is not found, throws NullPointerException naming its resource. The cast on
     * return requires rootView itself to be a ConstraintLayout, so a root of another type fails
     * with ClassCastException after the lookup succeeds.
     */
    public static LayoutChatItemTipNarrowerBinding bind(View rootView) {
        int id = R.id.tv_tip;
        ShapeTextView tipText = ViewBindings.findChildViewById(rootView, id);
        if (tipText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        return new LayoutChatItemTipNarrowerBinding((ConstraintLayout) rootView, tipText);
    }
}
