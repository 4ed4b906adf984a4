/*
 * Keeps direct references to the views of one add-series dialog row, so callers can fill the row
 * without searching the view tree again. The static bind method takes a root view that was already
 * inflated and looks up five required children by ID in a fixed order. It passes them, with the
 * root, to the constructor, and the instance then offers them as final fields. There is no inflate
 * method, so the caller inflates the layout and passes its root to bind.
 */
package com.huawei.android.klt.video.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.video.R;

public final class VideoHolderDialogPublishAddSeriesBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView ivHolderRadio;

    @NonNull
    public final ImageView ivSeriesImage;

    @NonNull
    public final TextView tvSeriesName;

    @NonNull
    public final TextView tvSeriesNumber;

    @NonNull
    public final View viewLine;

    public VideoHolderDialogPublishAddSeriesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivHolderRadio,
                                                     @NonNull ImageView ivSeriesImage, @NonNull TextView tvSeriesName, @NonNull TextView tvSeriesNumber,
                                                     @NonNull View viewLine) {
        this.rootLayout = rootView;
        this.ivHolderRadio = ivHolderRadio;
        this.ivSeriesImage = ivSeriesImage;
        this.tvSeriesName = tvSeriesName;
        this.tvSeriesNumber = tvSeriesNumber;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static VideoHolderDialogPublishAddSeriesBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up at that moment, so after a break it still names the child
        // that was not found.
        int id;
        // A failed lookup breaks out of this labeled block. The method returns from inside the
        // block only when all five children resolve.
        missingId:
        {
            id = R.id.ivHolderRadio;
            ImageView ivHolderRadio = ViewBindings.findChildViewById(rootView, id);
            if (ivHolderRadio == null) {
                break missingId;
            }

            id = R.id.ivSeriesImage;
            ImageView ivSeriesImage = ViewBindings.findChildViewById(rootView, id);
            if (ivSeriesImage == null) {
                break missingId;
            }

            id = R.id.tvSeriesName;
            TextView tvSeriesName = ViewBindings.findChildViewById(rootView, id);
            if (tvSeriesName == null) {
                break missingId;
            }

            id = R.id.tvSeriesNumber;
            TextView tvSeriesNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvSeriesNumber == null) {
                break missingId;
            }

            id = R.id.viewLine;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a root of any other type throws
            // ClassCastException here even when every child was found.
            return new VideoHolderDialogPublishAddSeriesBinding((ConstraintLayout) rootView, ivHolderRadio,
                    ivSeriesImage, tvSeriesName, tvSeriesNumber, viewLine);
        }
        // Reached only through a break. getResourceName gives a package:type/entry string. If
        // tvSeriesName is missing, for example, id still holds R.id.tvSeriesName and the message
        // names that entry, and tvSeriesNumber and viewLine are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
