/*
 * Binds the views of the host_intearal_grade_dialog layout. bind looks up four required children
 * by id and throws a NullPointerException naming the first one missing. inflate inflates the
 * layout, optionally attaches it and then calls bind. The root must be a ConstraintLayout.
 */
package com.huawei.android.klt.compre.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.compre.R;

public final class HostIntearalGradeDialogBinding implements ViewBinding {
    /**
     * Bound from id bntClos, the same id the hatch dialog binding uses; each lookup is confined to
     * its own root, so the two do not clash.
     */
    public final ImageView closeButton;
    /**
     * Bound from id ivLoading; title below comes from tvTitle.
     */
    public final ImageView loading;
    public final TextView title;
    public final ConstraintLayout rootView;
    public final WebView webView;

    public HostIntearalGradeDialogBinding(ConstraintLayout rootView, ImageView closeButton, ImageView loading, TextView title, WebView webView) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.loading = loading;
        this.title = title;
        this.webView = webView;
    }

    public static HostIntearalGradeDialogBinding bind(View rootView) {
        // i holds the id being looked up, so a missing view can be named in the exception
        int i = R.id.bntClos;
        ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (closeButton != null) {
            i = R.id.ivLoading;
            ImageView ivLoading = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (ivLoading != null) {
                i = R.id.tvTitle;
                TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (tvTitle != null) {
                    i = R.id.webView;
                    WebView webView = (WebView) ViewBindings.findChildViewById(rootView, i);
                    if (webView != null) {
                        // The root is cast only after all four lookups succeed, so a missing child
                        // is reported before a root of the wrong type causes ClassCastException.
                        return new HostIntearalGradeDialogBinding((ConstraintLayout) rootView, closeButton, ivLoading, tvTitle, webView);
                    }
                }
            }
        }
        // i holds the id of the first lookup that returned null, for example R.id.tvTitle when the
        // close and loading views exist but the title does not.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static HostIntearalGradeDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HostIntearalGradeDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the inflated root rather than parent, with parent
        // only supplying LayoutParams; attaching, when asked for, is done separately below.
        View root = inflater.inflate(R.layout.host_intearal_grade_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
