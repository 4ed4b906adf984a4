/*
 * Binds the author-choice row of the publish dialog to a ShapeLinearLayout root. bind looks up
 * three required children under the given root, stopping at the first one that is missing. It then
 * passes them to the constructor, which stores them in final fields. getRoot returns the same
 * root, typed as ShapeLinearLayout.
 */
package com.huawei.android.klt.video.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.video.R;
import com.huawei.android.klt.widget.custom.ShapeLinearLayout;

public final class VideoHolderDialogPublishSelectAuthorBinding implements ViewBinding {
    @NonNull
    public final ShapeLinearLayout rootLayout;

    @NonNull
    public final ImageView ivIndividuals;

    @NonNull
    public final TextView tvIndividuals;

    @NonNull
    public final View viewLine;

    public VideoHolderDialogPublishSelectAuthorBinding(@NonNull ShapeLinearLayout rootView, @NonNull ImageView ivIndividuals,
                                                        @NonNull TextView tvIndividuals, @NonNull View viewLine) {
        this.rootLayout = rootView;
        this.ivIndividuals = ivIndividuals;
        this.tvIndividuals = tvIndividuals;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ShapeLinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static VideoHolderDialogPublishSelectAuthorBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup exits this block on null. The throw after the block therefore runs only
        // when a child is missing.
        missingId:
        {
            id = R.id.ivIndividuals;
            ImageView ivIndividuals = ViewBindings.findChildViewById(rootView, id);
            if (ivIndividuals == null) {
                break missingId;
            }

            id = R.id.tvIndividuals;
            TextView tvIndividuals = ViewBindings.findChildViewById(rootView, id);
            if (tvIndividuals == null) {
                break missingId;
            }

            id = R.id.viewLine;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // The root must be a ShapeLinearLayout. A plain LinearLayout root would throw
            // ClassCastException at this cast.
            return new VideoHolderDialogPublishSelectAuthorBinding((ShapeLinearLayout) rootView, ivIndividuals,
                    tvIndividuals, viewLine);
        }
        // If viewLine is missing, id holds R.id.viewLine and the message ends with that resource's
        // name, for example package:id/viewLine.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
