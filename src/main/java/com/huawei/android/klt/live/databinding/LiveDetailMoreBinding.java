/*
 * Binds the live_detail_more layout. inflate builds the layout and passes its root to bind, which
 * resolves two plain Views and four TextViews by ID. Each lookup sets id first and breaks out on
 * null, so the NullPointerException names the first absent view. Otherwise the binding holds all
 * six views plus the ConstraintLayout root.
 */
package com.huawei.android.klt.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.live.R;

public final class LiveDetailMoreBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View line1;

    @NonNull
    public final View line2;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvEdit;

    @NonNull
    public final TextView tvShare;

    public LiveDetailMoreBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull View line1,
        @NonNull View line2,
        @NonNull TextView tvCancel,
        @NonNull TextView tvDelete,
        @NonNull TextView tvEdit,
        @NonNull TextView tvShare) {
        this.rootView = rootView;
        this.line1 = line1;
        this.line2 = line2;
        this.tvCancel = tvCancel;
        this.tvDelete = tvDelete;
        this.tvEdit = tvEdit;
        this.tvShare = tvShare;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached to one.
     */
    @NonNull
    public static LiveDetailMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A given parent is used by the inflater only to generate the root's layout params. Attaching
     * is a separate addView call, so attachToParent true needs a non-null parent.
     */
    @NonNull
    public static LiveDetailMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.live_detail_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveDetailMoreBinding bind(@NonNull View rootView) {
        // Lookups run in the order line1, line2, tv_cancel, tv_delete, tv_edit, tv_share. For
        // example, if both tv_delete and tv_share are missing, id is R.id.tv_delete when the block
        // is left, and only that ID is reported.
        int id;
        missingId:
        {
            id = R.id.line1;
            // Typed as plain View, so a view of any class under this ID satisfies the lookup.
            View line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.line2;
            View line2 = ViewBindings.findChildViewById(rootView, id);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_delete;
            TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tv_edit;
            TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
            if (tvEdit == null) {
                break missingId;
            }

            id = R.id.tv_share;
            TextView tvShare = ViewBindings.findChildViewById(rootView, id);
            if (tvShare == null) {
                break missingId;
            }

            // The cast to ConstraintLayout runs only after all six lookups pass, so a root of
            // another type raises ClassCastException instead of the missing-view error.
            return new LiveDetailMoreBinding((ConstraintLayout) rootView, line1, line2, tvCancel,
                    tvDelete, tvEdit, tvShare);
        }
        // Reached only through one of the breaks above; getResourceName turns the failed ID into
        // its package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
