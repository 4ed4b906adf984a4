/*
 * Inflates or binds a dialog layout rooted at a FrameLayout with three required children: a
 * ShapeBoldTextView, a TextView and a ShapeConstraintLayout. They are found by the ids
 * tv_action_cancel, tv_action_close and view_dialog_root. Both inflate overloads create the root
 * and pass it to bind. bind checks the children in that order and calls the constructor only after
 * all three are found.
 */
package com.huawei.android.klt.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.center.R;
import com.huawei.android.klt.center.widget.ShapeBoldTextView;
import com.huawei.android.klt.widget.custom.ShapeConstraintLayout;

public final class CenterDialogCancelStudyBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ShapeBoldTextView cancelButton;

    @NonNull
    public final TextView closeButton;

    @NonNull
    public final ShapeConstraintLayout dialogRoot;

    /**
     * The parameter names follow the layout ids, while the fields use other names. tvActionCancel
     * is stored as cancelButton, tvActionClose as closeButton and viewDialogRoot as dialogRoot.
     */
    public CenterDialogCancelStudyBinding(@NonNull FrameLayout rootView,
                                           @NonNull ShapeBoldTextView tvActionCancel,
                                           @NonNull TextView tvActionClose,
                                           @NonNull ShapeConstraintLayout viewDialogRoot) {
        this.rootView = rootView;
        this.cancelButton = tvActionCancel;
        this.closeButton = tvActionClose;
        this.dialogRoot = viewDialogRoot;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CenterDialogCancelStudyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CenterDialogCancelStudyBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and then calling addView lets the parent supply layout
        // parameters while attachment stays optional. attachToParent true therefore requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.center_dialog_cancel_study, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CenterDialogCancelStudyBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup just tried, so the exception below names the view
        // that returned null. If tv_action_cancel and tv_action_close are found but
        // view_dialog_root is not, the message names view_dialog_root.
        int id;
        missingId:
        {
            id = R.id.tv_action_cancel;
            ShapeBoldTextView tvActionCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvActionCancel != null) {
                id = R.id.tv_action_close;
                TextView tvActionClose = ViewBindings.findChildViewById(rootView, id);
                if (tvActionClose != null) {
                    id = R.id.view_dialog_root;
                    ShapeConstraintLayout viewDialogRoot = ViewBindings.findChildViewById(rootView, id);
                    if (viewDialogRoot != null) {
                        // The root is cast to FrameLayout only after all three children are found,
                        // so a wrongly typed root surfaces as ClassCastException here.
                        return new CenterDialogCancelStudyBinding((FrameLayout) rootView, tvActionCancel, tvActionClose,
                                viewDialogRoot);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
