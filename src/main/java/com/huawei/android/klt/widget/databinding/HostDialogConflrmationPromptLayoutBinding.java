/*
 * Binds R.layout.host_dialog_conflrmation_prompt_layout: inflate builds the layout and passes its
 * root to bind. bind finds the cancel, ok and hint TextViews by id and builds the binding around
 * the RelativeLayout root. If any of the three is absent, bind throws a NullPointerException
 * naming the first missing id, so a binding returned by bind has all views set.
 */
package com.huawei.android.klt.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.widget.R;

/**
 * 代替 R.layout.host_dialog_conflrmation_prompt_layout
 *
 */
public final class HostDialogConflrmationPromptLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnOk;

    @NonNull
    public final TextView tvHint;

    public HostDialogConflrmationPromptLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnCancel,
            @NonNull TextView btnOk, @NonNull TextView tvHint) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.tvHint = tvHint;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root receives no layout params from a container until it
     * is added to one.
     */
    @NonNull
    public static HostDialogConflrmationPromptLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HostDialogConflrmationPromptLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is kept false so the returned view is the layout root, not parent; a true
        // attachToParent needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.host_dialog_conflrmation_prompt_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HostDialogConflrmationPromptLayoutBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so after a break it names the view that was not
        // found, for example R.id.btnOk when btnCancel exists but btnOk does not.
        int id;
        missingId:
        {
            id = R.id.btnCancel;
            TextView btnCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnOk;
            TextView btnOk = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.tvHint;
            TextView tvHint = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            return new HostDialogConflrmationPromptLayoutBinding((RelativeLayout) rootView, btnCancel, btnOk,
                tvHint);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
