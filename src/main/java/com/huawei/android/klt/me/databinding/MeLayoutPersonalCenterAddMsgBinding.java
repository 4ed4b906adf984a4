/*
 * Wraps an inflated card whose root is a CornerLayout and exposes its detail text, bold tip text
 * and divider line as final fields. The static bind method casts the root, finds the three
 * children in a fixed order, and then either returns a binding with every field filled or throws.
 * A binding built through bind therefore never holds a null view, and getRoot returns the root
 * that bind received.
 */
package com.huawei.android.klt.me.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.me.R;
import com.huawei.android.klt.widget.custom.CornerLayout;
import com.huawei.android.klt.widget.custom.MediumBoldTextView;

public final class MeLayoutPersonalCenterAddMsgBinding implements ViewBinding {

    @NonNull
    public final CornerLayout rootView;

    @NonNull
    public final CornerLayout rootLayout;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final MediumBoldTextView tipText;

    @NonNull
    public final View lineView;

    public MeLayoutPersonalCenterAddMsgBinding(@NonNull CornerLayout rootView,
                                               @NonNull CornerLayout rootLayout,
                                               @NonNull TextView detailText,
                                               @NonNull MediumBoldTextView tipText, @NonNull View lineView) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.detailText = detailText;
        this.tipText = tipText;
        this.lineView = lineView;
    }

    @Override
    @NonNull
    public CornerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeLayoutPersonalCenterAddMsgBinding bind(@NonNull View rootView) {
        // This cast runs before any lookup, so a root of another type fails with
        // ClassCastException rather than the missing-view error; rootLayout and rootView end up as
        // the same object.
        CornerLayout rootLayout = (CornerLayout) rootView;

        int id;
        // A failed lookup breaks out of this labeled block with id still set to the view it
        // wanted: if tv_detail exists but tv_tip does not, the throw below names tv_tip.
        missingId:
        {
            id = R.id.tv_detail;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            MediumBoldTextView tipText = ViewBindings.findChildViewById(rootView, id);
            if (tipText == null) {
                break missingId;
            }

            id = R.id.view_line;
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            return new MeLayoutPersonalCenterAddMsgBinding((CornerLayout) rootView, rootLayout, detailText, tipText,
                    lineView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
