/*
 * Gives typed access to the me_dialog_switch_flavors layout, whose root must be a
 * ShapeLinearLayout. inflate builds the tree and passes the root to bind. bind finds six TextViews
 * by id in a fixed order and hands them with the root to the constructor. All references are
 * final, so after a successful bind none of them can be null or change.
 */
package com.huawei.android.klt.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.me.R;
import com.huawei.android.klt.widget.custom.ShapeLinearLayout;

public final class MeDialogSwitchFlavorsBinding implements ViewBinding {
    @NonNull
    public final ShapeLinearLayout rootView;

    /**
     * The four tvFlavors fields are plain TextViews; bind fills them in the order HisTest, Pro,
     * Sit, Uat, which decides which one a failure reports first.
     */
    @NonNull
    public final TextView tvFlavorsHisTest;

    @NonNull
    public final TextView tvFlavorsPro;

    @NonNull
    public final TextView tvFlavorsSit;

    @NonNull
    public final TextView tvFlavorsUat;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvTitle;

    /**
     * Stores references only; bind is the caller that takes them all from one tree.
     */
    public MeDialogSwitchFlavorsBinding(@NonNull ShapeLinearLayout rootView, @NonNull TextView tvFlavorsHisTest,
            @NonNull TextView tvFlavorsPro, @NonNull TextView tvFlavorsSit, @NonNull TextView tvFlavorsUat,
            @NonNull TextView tvTip, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvFlavorsHisTest = tvFlavorsHisTest;
        this.tvFlavorsPro = tvFlavorsPro;
        this.tvFlavorsSit = tvFlavorsSit;
        this.tvFlavorsUat = tvFlavorsUat;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ShapeLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeDialogSwitchFlavorsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached and calls addView only if attachToParent is true, which then needs a
     * non-null parent; otherwise the parent just guides the root's layout params.
     */
    @NonNull
    public static MeDialogSwitchFlavorsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.me_dialog_switch_flavors, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Stops at the first null lookup: if tv_flavors_sit and tv_title were both absent, the message
     * would name tv_flavors_sit. A view found under one of these ids that is not a TextView throws
     * ClassCastException instead.
     */
    @NonNull
    public static MeDialogSwitchFlavorsBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block; id then names the view that was not found.
        int id;
        missingId: {
            id = R.id.tv_flavors_his_test;
            TextView tvFlavorsHisTest = ViewBindings.findChildViewById(rootView, id);
            if (tvFlavorsHisTest == null) {
                break missingId;
            }

            id = R.id.tv_flavors_pro;
            TextView tvFlavorsPro = ViewBindings.findChildViewById(rootView, id);
            if (tvFlavorsPro == null) {
                break missingId;
            }

            id = R.id.tv_flavors_sit;
            TextView tvFlavorsSit = ViewBindings.findChildViewById(rootView, id);
            if (tvFlavorsSit == null) {
                break missingId;
            }

            id = R.id.tv_flavors_uat;
            TextView tvFlavorsUat = ViewBindings.findChildViewById(rootView, id);
            if (tvFlavorsUat == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast only here, so a root of another class throws ClassCastException
            // after every lookup passes.
            return new MeDialogSwitchFlavorsBinding((ShapeLinearLayout) rootView, tvFlavorsHisTest, tvFlavorsPro,
                    tvFlavorsSit, tvFlavorsUat, tvTip, tvTitle);
        }
        // Reached only by a break; the int id is converted to its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
