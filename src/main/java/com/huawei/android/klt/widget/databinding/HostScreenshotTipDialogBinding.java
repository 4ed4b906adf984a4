/*
 * Binds the host_screenshot_tip_dialog layout, which exposes no child fields. Inflate builds the
 * tree and bind wraps its ConstraintLayout root.
 */
package com.huawei.android.klt.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.huawei.android.klt.widget.R;

public final class HostScreenshotTipDialogBinding implements ViewBinding {
    public final ConstraintLayout root;

    public HostScreenshotTipDialogBinding(ConstraintLayout root) {
        this.root = root;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static HostScreenshotTipDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the view. When attachToParent is true, the root is added with
        // addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.host_screenshot_tip_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HostScreenshotTipDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HostScreenshotTipDialogBinding bind(View rootView) {
        // Casting null does not throw in Java, so without this check a null view would produce a
        // binding whose root is null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new HostScreenshotTipDialogBinding((ConstraintLayout) rootView);
    }
}
