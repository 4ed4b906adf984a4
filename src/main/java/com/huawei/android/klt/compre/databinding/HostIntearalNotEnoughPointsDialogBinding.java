/*
 * Binds the close icon and the two text buttons of host_intearal_not_enough_points_dialog to typed
 * fields. inflate always ends in bind, and bind can also take an existing root. The three lookups
 * run closeButton, cancelButton, confirmButton, and the first one missing stops bind with a
 * NullPointerException that names it.
 */
package com.huawei.android.klt.compre.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.compre.R;

/**
 * Dialog telling the user that the points are not enough to hatch, with a link to the points strategy.
 */
public final class HostIntearalNotEnoughPointsDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView cancelButton;

    /**
     * cancelButton and confirmButton are both TextViews with no behaviour bound here; what each
     * does on click is set by the caller through these fields.
     */
    @NonNull
    public final TextView confirmButton;

    private HostIntearalNotEnoughPointsDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull TextView cancelButton, @NonNull TextView confirmButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HostIntearalNotEnoughPointsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HostIntearalNotEnoughPointsDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only provides layout params; adding to it is done separately so
        // the binding wraps the inflated root.
        View root = inflater.inflate(R.layout.host_intearal_not_enough_points_dialog, parent, false);
        // Needs a non-null parent whenever attachToParent is true, as addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HostIntearalNotEnoughPointsDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Lookups search the descendants of rootView in child order and take the first view
            // with the id.
            id = R.id.closeButton;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.cancelButton;
            TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }
            id = R.id.confirmButton;
            TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }
            // Reached only with all three views found; the root cast follows those checks.
            return new HostIntearalNotEnoughPointsDialogBinding((LinearLayout) rootView, closeButton, cancelButton, confirmButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
