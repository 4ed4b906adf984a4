/*
 * Binds the common dialog layout: a FrameLayout root holding a ShapeLinearLayout dialog body, a
 * MediumBoldTextView title, a TextView for content and a RecyclerView list. inflate and
 * inflateWithParent inflate the layout detached and pass its root to bind. bind finds the four
 * children by ID in this order: content, body, title, then the list. The constructor is reached
 * only after all four are found. Otherwise bind throws NullPointerException carrying the resource
 * name of the first ID that returned null.
 */
package com.huawei.android.klt.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.custom.MediumBoldTextView;
import com.huawei.android.klt.widget.custom.ShapeLinearLayout;

public final class HostCommonDialogBinding implements ViewBinding {

    public final FrameLayout rootView;
    public final TextView contentText;
    public final ShapeLinearLayout dialogLayout;
    public final MediumBoldTextView titleText;
    /**
     * Located by R.id.rv_buttons. This binding only finds the list and sets no adapter or layout
     * manager on it.
     */
    public final RecyclerView buttonsList;

    public HostCommonDialogBinding(final FrameLayout rootView, final TextView contentText,
            final ShapeLinearLayout dialogLayout,
            final MediumBoldTextView titleText, final RecyclerView buttonsList) {
        this.rootView = rootView;
        this.contentText = contentText;
        this.dialogLayout = dialogLayout;
        this.titleText = titleText;
        this.buttonsList = buttonsList;
    }

    public static HostCommonDialogBinding bind(View rootView) {
        // The lookup order decides the error: if both dialog_content and dialog_title are absent,
        // the exception names dialog_content because it is tried first.
        int id = R.id.dialog_content;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textView != null) {
            id = R.id.dialog_layout;
            ShapeLinearLayout shapeLinearLayout = (ShapeLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (shapeLinearLayout != null) {
                id = R.id.dialog_title;
                MediumBoldTextView mediumBoldTextView = (MediumBoldTextView) ViewBindings.findChildViewById(
                        rootView, id);
                if (mediumBoldTextView != null) {
                    id = R.id.rv_buttons;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                    if (recyclerView != null) {
                        // The root cast to FrameLayout runs only here, after all four child
                        // lookups have passed.
                        return new HostCommonDialogBinding((FrameLayout) rootView, textView, shapeLinearLayout,
                                mediumBoldTextView, recyclerView);
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static HostCommonDialogBinding inflate(LayoutInflater layoutInflater) {
        return inflateWithParent(layoutInflater, null, false);
    }

    public static HostCommonDialogBinding inflateWithParent(LayoutInflater layoutInflater, ViewGroup viewGroup,
            boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.host_common_dialog, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
