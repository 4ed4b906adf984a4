/*
 * Gives typed access to the host_layout_dialog_center layout: a FrameLayout root, title and
 * message text views, a close image, a LinearLayout and positive and negative buttons. inflate
 * creates the view, optionally adds it to a parent and passes it to bind. bind requires all six
 * children before it constructs the binding, and getRoot returns the FrameLayout.
 */
package com.huawei.android.klt.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.widget.R;

public final class HostLayoutDialogCenterBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final Button btnNegative;
    public final Button btnPositive;
    public final ImageView ivClose;
    public final LinearLayout llyButton;
    public final TextView tvwMessage;
    public final TextView tvwTitle;

    /**
     * Stores the root and the six children in the order bind passes them, without checking any of
     * them.
     */
    public HostLayoutDialogCenterBinding(FrameLayout frameLayout, Button button, Button button2, ImageView imageView, LinearLayout linearLayout, TextView textView, TextView textView2) {
        this.rootView = frameLayout;
        this.btnNegative = button;
        this.btnPositive = button2;
        this.ivClose = imageView;
        this.llyButton = linearLayout;
        this.tvwMessage = textView;
        this.tvwTitle = textView2;
    }

    /**
     * Resolves the children in the order negative button, positive button, close image, button
     * row, message, title. The first null stops the search, and its ID goes into the exception
     * message, for example tvw_message when only the two text views are absent.
     */
    public static HostLayoutDialogCenterBinding bind(View view) {
        int id = R.id.btn_negative;
        Button button = (Button) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = R.id.btn_positive;
            Button button2 = (Button) ViewBindings.findChildViewById(view, id);
            if (button2 != null) {
                id = R.id.iv_close;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = R.id.lly_button;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (linearLayout != null) {
                        id = R.id.tvw_message;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView != null) {
                            id = R.id.tvw_title;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView2 != null) {
                                return new HostLayoutDialogCenterBinding((FrameLayout) view, button, button2, imageView, linearLayout, textView, textView2);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Never attaches during inflation; when z is true the view is added to viewGroup afterwards,
     * so viewGroup must not be null in that case.
     */
    public static HostLayoutDialogCenterBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.host_layout_dialog_center, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
