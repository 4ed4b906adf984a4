/*
 * Binds the center_harmnoy_action_dialog layout, whose FrameLayout root contains a
 * ShapeConstraintLayout, a close icon, a title, a content area, a theme line and cancel and
 * confirm buttons. bind resolves eight descendants by ID in a fixed order, ending with the plain
 * View used for the theme line, and throws a NullPointerException naming the first missing ID. The
 * inflate overloads inflate the layout detached, optionally add it to a parent, and then bind it.
 * Every path to an instance therefore goes through the same checks, except a direct constructor
 * call.
 */
package com.huawei.android.klt.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.center.R;
import com.huawei.android.klt.center.widget.ShapeBoldTextView;
import com.huawei.android.klt.widget.custom.MediumBoldTextView;
import com.huawei.android.klt.widget.custom.ShapeConstraintLayout;

public final class CenterHarmnoyActionDialogBinding implements ViewBinding {
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final FrameLayout rootView;
    /**
     * Both action buttons are ShapeBoldTextView from the center widget package, while the title
     * uses MediumBoldTextView from the shared widget package.
     */
    @NonNull
    public final ShapeBoldTextView tvActionCancel;
    @NonNull
    public final ShapeBoldTextView tvActionConfirm;
    @NonNull
    public final MediumBoldTextView tvTitle;
    /**
     * viewAction, viewDialogContent and viewDialogRoot are only looked up by ID; how they nest is
     * defined by the layout, not checked by this class.
     */
    @NonNull
    public final LinearLayout viewAction;
    @NonNull
    public final LinearLayout viewDialogContent;
    @NonNull
    public final ShapeConstraintLayout viewDialogRoot;
    /**
     * Typed as a plain View, so bind applies no cast and accepts any view type with this ID.
     */
    @NonNull
    public final View viewDialogThemeLine;

    /**
     * Two ShapeBoldTextView and two LinearLayout parameters sit next to each other. The order
     * cancel then confirm, and action then content, must match the call in bind, because swapped
     * arguments still compile.
     */
    public CenterHarmnoyActionDialogBinding(@NonNull FrameLayout frameLayout, @NonNull ImageView imageView,
                                             @NonNull ShapeBoldTextView shapeBoldTextView,
                                             @NonNull ShapeBoldTextView shapeBoldTextView2,
                                             @NonNull MediumBoldTextView mediumBoldTextView,
                                             @NonNull LinearLayout linearLayout,
                                             @NonNull LinearLayout linearLayout2,
                                             @NonNull ShapeConstraintLayout shapeConstraintLayout, @NonNull View view) {
        this.rootView = frameLayout;
        this.ivClose = imageView;
        this.tvActionCancel = shapeBoldTextView;
        this.tvActionConfirm = shapeBoldTextView2;
        this.tvTitle = mediumBoldTextView;
        this.viewAction = linearLayout;
        this.viewDialogContent = linearLayout2;
        this.viewDialogRoot = shapeConstraintLayout;
        this.viewDialogThemeLine = view;
    }

    @NonNull
    public static CenterHarmnoyActionDialogBinding bind(@NonNull View view) {
        // Lookup order is iv_close, tv_action_cancel, tv_action_confirm, tv_title, view_action,
        // view_dialog_content, view_dialog_root, view_dialog_theme_line; i tracks the current one
        // so that the message below names the first that is absent.
        int i = R.id.iv_close;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.tv_action_cancel;
            ShapeBoldTextView shapeBoldTextView = (ShapeBoldTextView) ViewBindings.findChildViewById(view, i);
            if (shapeBoldTextView != null) {
                i = R.id.tv_action_confirm;
                ShapeBoldTextView shapeBoldTextView2 = (ShapeBoldTextView) ViewBindings.findChildViewById(view, i);
                if (shapeBoldTextView2 != null) {
                    i = R.id.tv_title;
                    MediumBoldTextView mediumBoldTextView = (MediumBoldTextView) ViewBindings.findChildViewById(view, i);
                    if (mediumBoldTextView != null) {
                        i = R.id.view_action;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                        if (linearLayout != null) {
                            i = R.id.view_dialog_content;
                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                            if (linearLayout2 != null) {
                                i = R.id.view_dialog_root;
                                ShapeConstraintLayout shapeConstraintLayout = (ShapeConstraintLayout) ViewBindings.findChildViewById(view, i);
                                if (shapeConstraintLayout != null) {
                                    i = R.id.view_dialog_theme_line;
                                    View findChildViewById = ViewBindings.findChildViewById(view, i);
                                    if (findChildViewById != null) {
                                        // The root view is cast to FrameLayout; a layout whose
                                        // root is another type fails here with ClassCastException.
                                        return new CenterHarmnoyActionDialogBinding((FrameLayout) view, imageView, shapeBoldTextView,
                                                shapeBoldTextView2, mediumBoldTextView, linearLayout, linearLayout2,
                                                shapeConstraintLayout, findChildViewById);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static CenterHarmnoyActionDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CenterHarmnoyActionDialogBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                           @Nullable ViewGroup viewGroup, boolean z) {
        // Inflating with attachToRoot false returns the dialog's root rather than the parent,
        // which bind requires.
        View inflate = layoutInflater.inflate(R.layout.center_harmnoy_action_dialog, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
