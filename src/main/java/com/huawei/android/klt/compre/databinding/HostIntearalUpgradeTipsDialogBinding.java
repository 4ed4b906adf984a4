/*
 * Binds the level-up tips dialog layout to typed fields. inflate inflates
 * host_intearal_upgrade_tips_dialog and passes the root to bind. bind finds the close button, the
 * level image, the hint text and the confirm button by id. A missing view makes bind throw a
 * NullPointerException that names its id; otherwise the LinearLayout root and the four views are
 * kept in final fields.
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
 * Dialog shown when the pet levels up: the new level image, a hint and two buttons.
 */
public final class HostIntearalUpgradeTipsDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final ImageView ivLevel;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView btnConfirm;

    private HostIntearalUpgradeTipsDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose, @NonNull ImageView ivLevel, @NonNull TextView tvHint, @NonNull TextView btnConfirm) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.ivLevel = ivLevel;
        this.tvHint = tvHint;
        this.btnConfirm = btnConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HostIntearalUpgradeTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HostIntearalUpgradeTipsDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here, because attaching is done separately; a
        // true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.host_intearal_upgrade_tips_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HostIntearalUpgradeTipsDialogBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup, so after a break it still holds the failed id,
        // which becomes the resource name in the exception.
        missingId:
        {
            id = R.id.btnClose;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }
            id = R.id.ivLevel;
            ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
            if (ivLevel == null) {
                break missingId;
            }
            id = R.id.tvHint;
            TextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }
            id = R.id.btn_confirm;
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }
            // The root must be a LinearLayout; any other root type throws ClassCastException at
            // this cast.
            return new HostIntearalUpgradeTipsDialogBinding((LinearLayout) rootView, btnClose, ivLevel, tvHint, btnConfirm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
