/*
 * Binds a two-child row to a LinearLayout root. bind finds ivIndividuals and then tvIndividuals
 * under the given root and stores both, plus the root, in final fields. getRoot returns that root.
 */
package com.huawei.android.klt.video.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.video.R;

public final class VideoHolderDialogPublishSelectMeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView ivIndividuals;

    @NonNull
    public final TextView tvIndividuals;

    public VideoHolderDialogPublishSelectMeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIndividuals,
                                                    @NonNull TextView tvIndividuals) {
        this.rootLayout = rootView;
        this.ivIndividuals = ivIndividuals;
        this.tvIndividuals = tvIndividuals;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static VideoHolderDialogPublishSelectMeBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets either failed lookup jump straight to the shared error path after
        // it.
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

            // The root is cast to LinearLayout, so any root that is not a LinearLayout or one of
            // its subclasses throws ClassCastException.
            return new VideoHolderDialogPublishSelectMeBinding((LinearLayout) rootView, ivIndividuals, tvIndividuals);
        }
        // If ivIndividuals is missing, tvIndividuals is never searched, and the message names only
        // R.id.ivIndividuals.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
