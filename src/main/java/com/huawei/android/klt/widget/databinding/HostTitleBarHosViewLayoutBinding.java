/*
 * Gives typed access to a title bar's back icon, right-hand text, title and inner constraint
 * container. bind looks up those four views under an inflated ConstraintLayout root in a fixed
 * order. It throws a NullPointerException naming the first id it cannot find, and otherwise passes
 * the views to the constructor, whose final fields callers and getRoot then read.
 */
package com.huawei.android.klt.widget.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.widget.R;

public final class HostTitleBarHosViewLayoutBinding implements ViewBinding {
    public final ImageView barBtnBack;

    public final TextView barBtnRightText;

    public final ConstraintLayout barLayout;

    public final TextView barTitle;

    public final ConstraintLayout root;

    /**
     * Parameters run root, back, right text, title, container, which differs from field
     * declaration order; bind passes them in this order.
     */
    public HostTitleBarHosViewLayoutBinding(ConstraintLayout rootView, ImageView barBtnBack, TextView barBtnRightText,
        TextView barTitle, ConstraintLayout barLayout) {
        this.root = rootView;
        this.barBtnBack = barBtnBack;
        this.barBtnRightText = barBtnRightText;
        this.barTitle = barTitle;
        this.barLayout = barLayout;
    }

    /**
     * Same pattern as the other bind methods: id is set before each lookup so a break reports the
     * view that was missing.
     */
    public static HostTitleBarHosViewLayoutBinding bind(View rootView) {
        int id = R.id.bar_btn_back;
        missingId: {
            ImageView barBtnBack = ViewBindings.findChildViewById(rootView, id);
            if (barBtnBack == null) {
                break missingId;
            }

            id = R.id.bar_btn_right_text;
            TextView barBtnRightText = ViewBindings.findChildViewById(rootView, id);
            if (barBtnRightText == null) {
                break missingId;
            }

            id = R.id.bar_title;
            TextView barTitle = ViewBindings.findChildViewById(rootView, id);
            if (barTitle == null) {
                break missingId;
            }

            // The barLayout field is bound from the id clbar, not from an id that matches the
            // field name.
            id = R.id.clbar;
            ConstraintLayout barLayout = ViewBindings.findChildViewById(rootView, id);
            if (barLayout == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout; the container found above is a separate
            // view beneath it.
            return new HostTitleBarHosViewLayoutBinding((ConstraintLayout) rootView, barBtnBack, barBtnRightText,
                    barTitle, barLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
