/*
 * Binds the warning dialog layout's root LinearLayout, close icon and warning text into one
 * holder. inflate builds the view tree from the layout resource and passes it to bind. bind looks
 * up each required child by id and constructs the binding only if every child is found. A missing
 * child ends binding with a NullPointerException that names that id's resource entry.
 */
package com.huawei.android.klt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.R;

public final class HostWarnFromWxCustomerServiceDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvWarningTip;

    public HostWarnFromWxCustomerServiceDialogBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivClose, @NonNull TextView tvWarningTip) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvWarningTip = tvWarningTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HostWarnFromWxCustomerServiceDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HostWarnFromWxCustomerServiceDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and then calling addView leaves the layout params
        // from parent in place; when attachToParent is true, parent must be non-null or addView
        // throws.
        View root = inflater.inflate(R.layout.host_warn_from_wx_customer_service_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HostWarnFromWxCustomerServiceDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labelled block and skips the return, so id still
        // holds the id that was not found when the error message is built below.
        missingId:
        {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_warning_tip;
            TextView tvWarningTip = ViewBindings.findChildViewById(rootView, id);
            if (tvWarningTip == null) {
                break missingId;
            }

            // The root view must be a LinearLayout, or this cast throws ClassCastException.
            return new HostWarnFromWxCustomerServiceDialogBinding((LinearLayout) rootView, ivClose, tvWarningTip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
