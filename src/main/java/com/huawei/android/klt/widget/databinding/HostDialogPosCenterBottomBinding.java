/*
 * Binds R.layout.host_dialog_pos_center_bottom: inflate builds the layout, and bind finds two
 * ConstraintLayouts, layout_content and layout_content_main, beneath the ConstraintLayout root. A
 * missing one stops bind with a NullPointerException naming its id; otherwise the three layouts
 * are kept in final fields.
 */
package com.huawei.android.klt.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.widget.R;

/**
 * 居中/底部弹窗对应视图
 */
public final class HostDialogPosCenterBottomBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout layoutContent;

    @NonNull
    public final ConstraintLayout layoutContentMain;

    public HostDialogPosCenterBottomBinding(@NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout layoutContent, @NonNull ConstraintLayout layoutContentMain) {
        this.rootView = rootView;
        this.layoutContent = layoutContent;
        this.layoutContentMain = layoutContentMain;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HostDialogPosCenterBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HostDialogPosCenterBottomBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the layout root is returned; parent only shapes its layout
        // params unless attachToParent is true, in which case parent must not be null.
        View root = inflater.inflate(R.layout.host_dialog_pos_center_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HostDialogPosCenterBottomBinding bind(@NonNull View rootView) {
        // Example: if layout_content is found but layout_content_main is not, id holds
        // R.id.layout_content_main at the break and the exception message carries that resource
        // name.
        int id;
        missingId:
        {
            id = R.id.layout_content;
            ConstraintLayout layoutContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.layout_content_main;
            ConstraintLayout layoutContentMain = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutContentMain == null) {
                break missingId;
            }

            // Reached only when both lookups succeed; the root must itself be a ConstraintLayout
            // or the cast throws.
            return new HostDialogPosCenterBottomBinding((ConstraintLayout) rootView, layoutContent, layoutContentMain);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
