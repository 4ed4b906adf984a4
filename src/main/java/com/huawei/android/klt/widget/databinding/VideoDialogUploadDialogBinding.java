/*
 * Binds the upload loading dialog layout. inflate builds the tree unattached, adds it to the
 * parent when asked, and calls bind. bind requires both the loading view and the close text, and
 * builds the binding with the root cast to LinearLayout.
 */
package com.huawei.android.klt.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.loading.KltLoadingView;

/**
 * Views of the upload loading dialog (video_dialog_upload_dialog): a spinner and the text under
 * it, which has the id close.
 */
public final class VideoDialogUploadDialogBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final KltLoadingView loading;

    public final TextView close;

    public VideoDialogUploadDialogBinding(LinearLayout rootView, KltLoadingView loading, TextView close) {
        this.rootView = rootView;
        this.loading = loading;
        this.close = close;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static VideoDialogUploadDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VideoDialogUploadDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params during inflation; attaching is done by addView
        // below.
        View root = inflater.inflate(R.layout.video_dialog_upload_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first id that the view lacks.
     */
    public static VideoDialogUploadDialogBinding bind(View rootView) {
        // id holds R.id.loading until that view is found, then R.id.close, so the message names
        // whichever lookup failed.
        int id = R.id.loading;
        KltLoadingView loading = ViewBindings.findChildViewById(rootView, id);
        if (loading != null) {
            id = R.id.close;
            TextView close = ViewBindings.findChildViewById(rootView, id);
            if (close != null) {
                // The root is cast only after both lookups succeeded.
                return new VideoDialogUploadDialogBinding((LinearLayout) rootView, loading, close);
            }
        }
        // Reached when either lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
