/*
 * Binds the views of the live_pop_input_pwd layout to typed final fields. inflate creates the
 * layout and calls bind, which casts the root and then looks up a ShapeTextView, a TextView and
 * two EditTexts in that order. Any missing view stops binding with an exception naming its id. The
 * root is exposed as both rootView and contentLayout.
 */
package com.huawei.android.klt.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.live.R;
import com.huawei.android.klt.widget.custom.ShapeTextView;

public final class LivePopInputPwdBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * Same reference as rootView; set from the cast root in bind.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ShapeTextView confirmButton;
    @NonNull
    public final TextView errorMessage;
    /**
     * Backed by the view with id tvName, which bind casts to EditText.
     */
    @NonNull
    public final EditText nameInput;
    @NonNull
    public final EditText passwordInput;

    /**
     * Stores the references as given; presence is verified only in bind.
     */
    public LivePopInputPwdBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout, @NonNull ShapeTextView confirmButton, @NonNull TextView errorMessage, @NonNull EditText nameInput, @NonNull EditText passwordInput) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.confirmButton = confirmButton;
        this.errorMessage = errorMessage;
        this.nameInput = nameInput;
        this.passwordInput = passwordInput;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LivePopInputPwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LivePopInputPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // root is the layout's top view because the inflater does not attach; attachToParent true
        // requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.live_pop_input_pwd, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LivePopInputPwdBinding bind(@NonNull View rootView) {
        int i;
        // Cast before the lookups, so a root that is not a ConstraintLayout throws
        // ClassCastException first.
        ConstraintLayout contentLayout = (ConstraintLayout) rootView;
        // i is set ahead of each lookup so that, if one returns null, it names the missing view.
        i = R.id.tv_confirm;
        ShapeTextView confirmButton = (ShapeTextView) ViewBindings.findChildViewById(rootView, i);
        if (confirmButton != null) {
            i = R.id.tv_error_msg;
            TextView errorMessage = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (errorMessage != null) {
                i = R.id.tvName;
                // The casts require the views at tvName and tv_pwd to be EditTexts; a view of
                // another class with either id throws ClassCastException instead of the
                // missing-view error.
                EditText nameInput = (EditText) ViewBindings.findChildViewById(rootView, i);
                if (nameInput != null) {
                    i = R.id.tv_pwd;
                    EditText passwordInput = (EditText) ViewBindings.findChildViewById(rootView, i);
                    if (passwordInput != null) {
                        return new LivePopInputPwdBinding((ConstraintLayout) rootView, contentLayout, confirmButton, errorMessage, nameInput, passwordInput);
                    }
                }
            }
        }
        // Example: if only tv_pwd is missing, i equals R.id.tv_pwd and the message ends with
        // package:id/tv_pwd.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
