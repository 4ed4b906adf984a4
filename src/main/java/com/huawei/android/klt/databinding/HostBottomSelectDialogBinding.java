/*
 * Binds the bottom select dialog layout: inflate loads R.layout.host_bottom_select_dialog, and
 * bind looks up the list, cancel and close views by ID and wraps them in one immutable holder. The
 * root view also serves as container, so both fields refer to the same ShapeLinearLayout.
 */
package com.huawei.android.klt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.R;
import com.huawei.android.klt.widget.custom.ShapeLinearLayout;
import com.huawei.android.klt.widget.custom.ShapeTextView;

public final class HostBottomSelectDialogBinding implements ViewBinding {
    @NonNull
    public final ShapeLinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ShapeLinearLayout container;

    @NonNull
    public final ShapeTextView tvCancel;

    @NonNull
    public final ImageView tvClose;

    public HostBottomSelectDialogBinding(@NonNull ShapeLinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull ShapeLinearLayout container, @NonNull ShapeTextView tvCancel, @NonNull ImageView tvClose) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.container = container;
        this.tvCancel = tvCancel;
        this.tvClose = tvClose;
    }

    @NonNull
    @Override
    public ShapeLinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static HostBottomSelectDialogBinding bind(@NonNull View view) {
        // i always holds the ID of the view being looked up, so the exception below names the
        // first one not found; for example, if tv_cancel is absent, the message carries the
        // resource name of R.id.tv_cancel.
        int i = R.id.host_bottom_select_rv;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
        if (recyclerView != null) {
            // The view passed in is cast as a whole, so it must be a ShapeLinearLayout or a
            // ClassCastException is thrown.
            ShapeLinearLayout container = (ShapeLinearLayout) view;
            i = R.id.tv_cancel;
            ShapeTextView tvCancel = (ShapeTextView) ViewBindings.findChildViewById(view, i);
            if (tvCancel != null) {
                i = R.id.tv_close;
                ImageView tvClose = (ImageView) ViewBindings.findChildViewById(view, i);
                if (tvClose != null) {
                    return new HostBottomSelectDialogBinding(container, recyclerView, container, tvCancel, tvClose);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static HostBottomSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HostBottomSelectDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so a non-null parent only supplies layout params. The view
        // is added below only when attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.host_bottom_select_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
