/*
 * Gives typed access to the me_dialog_nav_switch layout, whose root must be a ShapeLinearLayout.
 * inflate builds the tree and hands the root to bind. bind finds two LinearLayouts, a TextView and
 * a ShapeTextView by id and passes them with the root to the constructor.
 */
package com.huawei.android.klt.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.me.R;
import com.huawei.android.klt.widget.custom.ShapeLinearLayout;
import com.huawei.android.klt.widget.custom.ShapeTextView;

public final class MeDialogNavSwitchBinding implements ViewBinding {
    /**
     * Typed as ShapeLinearLayout, so getRoot returns that class and callers need no cast.
     */
    @NonNull
    public final ShapeLinearLayout rootView;

    @NonNull
    public final LinearLayout layoutRangeAll;

    @NonNull
    public final LinearLayout layoutRangeCurrent;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final ShapeTextView tvReboot;

    /**
     * Copies references without checks; bind supplies them all from one tree.
     */
    public MeDialogNavSwitchBinding(@NonNull ShapeLinearLayout rootView, @NonNull LinearLayout layoutRangeAll,
            @NonNull LinearLayout layoutRangeCurrent, @NonNull TextView tvCancel, @NonNull ShapeTextView tvReboot) {
        this.rootView = rootView;
        this.layoutRangeAll = layoutRangeAll;
        this.layoutRangeCurrent = layoutRangeCurrent;
        this.tvCancel = tvCancel;
        this.tvReboot = tvReboot;
    }

    @Override
    @NonNull
    public ShapeLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeDialogNavSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * An attachToParent of true calls addView on parent, so parent must then be non-null;
     * otherwise parent only guides the root's layout params during inflation.
     */
    @NonNull
    public static MeDialogNavSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.me_dialog_nav_switch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up children in order and reports only the first missing id: with tv_cancel and
     * tv_reboot both absent, the message names tv_cancel. A child found with a different class
     * throws ClassCastException at its assignment.
     */
    @NonNull
    public static MeDialogNavSwitchBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block; id then names the view that was not found.
        int id;
        missingId: {
            id = R.id.layout_range_all;
            LinearLayout layoutRangeAll = ViewBindings.findChildViewById(rootView, id);
            if (layoutRangeAll == null) {
                break missingId;
            }

            id = R.id.layout_range_current;
            LinearLayout layoutRangeCurrent = ViewBindings.findChildViewById(rootView, id);
            if (layoutRangeCurrent == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_reboot;
            ShapeTextView tvReboot = ViewBindings.findChildViewById(rootView, id);
            if (tvReboot == null) {
                break missingId;
            }

            // A root of any class other than ShapeLinearLayout throws ClassCastException here,
            // after all lookups succeed.
            return new MeDialogNavSwitchBinding((ShapeLinearLayout) rootView, layoutRangeAll, layoutRangeCurrent,
                    tvCancel, tvReboot);
        }
        // Reached only by a break; converts the int id to its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
