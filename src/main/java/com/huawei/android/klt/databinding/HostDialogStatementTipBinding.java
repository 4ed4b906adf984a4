/*
 * Gives typed access to a layout whose root is a ShapeLinearLayout holding three text views and an
 * image view. inflate builds the tree from the layout resource and passes it to bind. bind casts
 * the root, then looks up the four children by ID and throws, naming the first one not found. The
 * root is stored twice, as root and rootContainer, and both fields refer to the same view object.
 */
package com.huawei.android.klt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.R;
import com.huawei.android.klt.widget.custom.ShapeLinearLayout;

public final class HostDialogStatementTipBinding implements ViewBinding {
    @NonNull
    public final ShapeLinearLayout root;

    @NonNull
    public final TextView agreeText;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final ShapeLinearLayout rootContainer;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final TextView statementText;

    /**
     * root and rootContainer are expected to be the same view, since bind passes the one root view
     * for both.
     */
    public HostDialogStatementTipBinding(
            @NonNull ShapeLinearLayout root,
            @NonNull ShapeLinearLayout rootContainer,
            @NonNull TextView agreeText,
            @NonNull TextView cancelText,
            @NonNull ImageView closeImage,
            @NonNull TextView statementText) {
        this.root = root;
        this.rootContainer = rootContainer;
        this.agreeText = agreeText;
        this.cancelText = cancelText;
        this.closeImage = closeImage;
        this.statementText = statementText;
    }

    @Override
    @NonNull
    public ShapeLinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static HostDialogStatementTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HostDialogStatementTipBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root, which bind needs for
        // its cast. Attaching to parent follows separately, and parent must then be non-null.
        View root = inflater.inflate(R.layout.host_dialog_statement_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HostDialogStatementTipBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // This cast runs before any ID lookup, so a root of another type fails with
            // ClassCastException rather than the missing-view error.
            ShapeLinearLayout rootContainer = (ShapeLinearLayout) rootView;

            id = R.id.tv_agree;
            TextView agreeText = ViewBindings.findChildViewById(rootView, id);
            if (agreeText == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView cancelText = ViewBindings.findChildViewById(rootView, id);
            if (cancelText == null) {
                break missingId;
            }

            // tv_close is looked up as an ImageView, so the view behind that ID must be an
            // ImageView or the assignment fails with ClassCastException.
            id = R.id.tv_close;
            ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            id = R.id.tv_statement_tip;
            TextView statementText = ViewBindings.findChildViewById(rootView, id);
            if (statementText == null) {
                break missingId;
            }

            return new HostDialogStatementTipBinding((ShapeLinearLayout) rootView, rootContainer, agreeText, cancelText,
                    closeImage, statementText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
