/*
 * Binds the four required child views of a ConstraintLayout-rooted list item: an ImageView, a
 * MediumBoldTextView, a TextView and a plain View. bind looks them up by ID in order and builds
 * the binding only if all are found. Otherwise it throws a NullPointerException carrying the
 * resource name of the first missing ID.
 */
package com.huawei.android.klt.widget.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.custom.MediumBoldTextView;

public final class HostSuggestionFileListItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final MediumBoldTextView tvFileName;

    @NonNull
    public final TextView tvFileSize;

    @NonNull
    public final View viewDivide;

    public HostSuggestionFileListItemBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageView ivCheck,
        @NonNull MediumBoldTextView tvFileName,
        @NonNull TextView tvFileSize,
        @NonNull View viewDivide
    ) {
        this.rootView = rootView;
        this.ivCheck = ivCheck;
        this.tvFileName = tvFileName;
        this.tvFileSize = tvFileSize;
        this.viewDivide = viewDivide;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each call repeats all four ID searches under rootView, so holding on to the returned binding
     * avoids repeating them.
     */
    @NonNull
    public static HostSuggestionFileListItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_check;
            ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
            // Null ends the search at iv_check: tv_file_name and the later IDs are not looked up,
            // and the message names iv_check.
            if (ivCheck == null) {
                break missingId;
            }

            id = R.id.tv_file_name;
            MediumBoldTextView tvFileName = ViewBindings.findChildViewById(rootView, id);
            if (tvFileName == null) {
                break missingId;
            }

            id = R.id.tv_file_size;
            TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
            if (tvFileSize == null) {
                break missingId;
            }

            id = R.id.view_divide;
            View viewDivide = ViewBindings.findChildViewById(rootView, id);
            if (viewDivide == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after every child is found; a root
            // of a different type throws ClassCastException.
            return new HostSuggestionFileListItemBinding((ConstraintLayout) rootView, ivCheck, tvFileName, tvFileSize,
                viewDivide);
        }
        // Reachable only through a break; at that point id holds the ID that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
