/*
 * Maps the close icon, two state texts and cancel text of host_intearal_incubation_success_dialog
 * to typed fields. Dialog code gets an instance from inflate, which always ends in bind, or from
 * bind on an existing root. bind requires all four children and a LinearLayout root, and throws on
 * the first id it cannot find.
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
 * Dialog shown after a successful hatch; two states, each with its own text.
 */
public final class HostIntearalIncubationSuccessDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * closeButton and cancelButton are distinct views; a click listener set on one does not cover
     * the other.
     */
    @NonNull
    public final ImageView closeButton;

    /**
     * Both state texts are bound every time, whichever of them is shown. Showing one rather than
     * the other is left to the caller through these two fields.
     */
    @NonNull
    public final TextView firstStateView;

    @NonNull
    public final TextView secondStateView;

    @NonNull
    public final TextView cancelButton;

    private HostIntearalIncubationSuccessDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull TextView firstStateView, @NonNull TextView secondStateView, @NonNull TextView cancelButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.firstStateView = firstStateView;
        this.secondStateView = secondStateView;
        this.cancelButton = cancelButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HostIntearalIncubationSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HostIntearalIncubationSuccessDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here whatever attachToParent says, so bind receives the inflated
        // root and not the parent.
        View root = inflater.inflate(R.layout.host_intearal_incubation_success_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HostIntearalIncubationSuccessDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // closeButton and cancelButton are also id names looked up by other bindings in this
            // package. Each lookup searches only under this rootView, so a matching view in
            // another dialog is not picked up.
            id = R.id.closeButton;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.firstStateView;
            TextView firstStateView = ViewBindings.findChildViewById(rootView, id);
            if (firstStateView == null) {
                break missingId;
            }
            id = R.id.secondStateView;
            TextView secondStateView = ViewBindings.findChildViewById(rootView, id);
            if (secondStateView == null) {
                break missingId;
            }
            id = R.id.cancelButton;
            TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }
            // The LinearLayout cast happens only after all four children have been found.
            return new HostIntearalIncubationSuccessDialogBinding((LinearLayout) rootView, closeButton, firstStateView, secondStateView, cancelButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
