/*
 * Binds the views of the host_intearal_hatch_dialog layout, whose root is a RelativeLayout. bind
 * finds six required children in a fixed order and throws a NullPointerException naming the first
 * one absent. The inflate overloads inflate the layout, attach it to a parent only when asked, and
 * then call bind.
 */
package com.huawei.android.klt.compre.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.compre.R;

public final class HostIntearalHatchDialogBinding implements ViewBinding {
    /**
     * Bound from id btnCancels; okButton comes from btnOk, and both are typed as TextView.
     */
    public final TextView cancelButton;
    /**
     * Bound from id bntClos, which the grade dialog binding also uses; lookups stay within each
     * binding's own root.
     */
    public final ImageView closeButton;
    /**
     * Bound from id ll_content.
     */
    public final LinearLayout content;
    /**
     * Bound from id tvHint; numberPoints below comes from tvNumberPoints.
     */
    public final TextView hint;
    public final TextView numberPoints;
    public final TextView okButton;
    public final RelativeLayout rootView;

    /**
     * The parameter order differs from the field order and matches the positional call in bind, so
     * the two must change together.
     */
    public HostIntearalHatchDialogBinding(RelativeLayout rootView, ImageView closeButton,
        TextView cancelButton, TextView okButton, LinearLayout content,
        TextView hint, TextView numberPoints) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.cancelButton = cancelButton;
        this.okButton = okButton;
        this.content = content;
        this.hint = hint;
        this.numberPoints = numberPoints;
    }

    public static HostIntearalHatchDialogBinding bind(View rootView) {
        // i holds the id being looked up, so a missing view can be named in the exception
        int i = R.id.bntClos;
        ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (closeButton != null) {
            i = R.id.btnCancels;
            TextView cancelButton = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (cancelButton != null) {
                i = R.id.btnOk;
                TextView okButton = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (okButton != null) {
                    i = R.id.ll_content;
                    LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                    if (llContent != null) {
                        i = R.id.tvHint;
                        TextView tvHint = (TextView) ViewBindings.findChildViewById(rootView, i);
                        if (tvHint != null) {
                            i = R.id.tvNumberPoints;
                            TextView tvNumberPoints =
                                (TextView) ViewBindings.findChildViewById(rootView, i);
                            if (tvNumberPoints != null) {
                                // Reached only when all six lookups succeed; the root is cast to
                                // RelativeLayout only then, so a missing child is reported before
                                // a wrong root type.
                                return new HostIntearalHatchDialogBinding((RelativeLayout) rootView, closeButton, cancelButton, okButton, llContent, tvHint, tvNumberPoints);
                            }
                        }
                    }
                }
            }
        }
        // i holds the id of the first null lookup, for example R.id.btnOk if the close and cancel
        // views exist but the OK view does not.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static HostIntearalHatchDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HostIntearalHatchDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // As in the other inflate methods, false is passed so inflate returns the new root instead
        // of parent; a true attachToParent with a null parent fails at addView below.
        View root = inflater.inflate(R.layout.host_intearal_hatch_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
