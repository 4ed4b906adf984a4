/*
 * Binds the title row of the add-series dialog. bind finds four required children under a root the
 * caller has already inflated and checks each one as it goes. It then builds an instance whose
 * final fields point at those views, and getRoot returns the root as a ConstraintLayout. The first
 * child that cannot be found stops the lookup and raises an exception naming its ID.
 */
package com.huawei.android.klt.video.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.video.R;

public final class VideoHolderDialogPublishAddSeriesTitleBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView ivSeriesImage;

    @NonNull
    public final ImageView ivSeriesImageRadio;

    @NonNull
    public final RelativeLayout layoutNol;

    @NonNull
    public final TextView tvDialogNolSelect;

    public VideoHolderDialogPublishAddSeriesTitleBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView ivSeriesImage,
            @NonNull ImageView ivSeriesImageRadio,
            @NonNull RelativeLayout layoutNol,
            @NonNull TextView tvDialogNolSelect) {
        this.rootLayout = rootView;
        this.ivSeriesImage = ivSeriesImage;
        this.ivSeriesImageRadio = ivSeriesImageRadio;
        this.layoutNol = layoutNol;
        this.tvDialogNolSelect = tvDialogNolSelect;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static VideoHolderDialogPublishAddSeriesTitleBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so the failure path can report the last ID it
        // tried.
        missingId:
        {
            id = R.id.ivSeriesImage;
            ImageView ivSeriesImage = ViewBindings.findChildViewById(rootView, id);
            if (ivSeriesImage == null) {
                break missingId;
            }

            // ivSeriesImageRadio is a separate view from ivSeriesImage and must exist under its
            // own ID. Finding ivSeriesImage does not satisfy this check.
            id = R.id.ivSeriesImageRadio;
            ImageView ivSeriesImageRadio = ViewBindings.findChildViewById(rootView, id);
            if (ivSeriesImageRadio == null) {
                break missingId;
            }

            id = R.id.layoutNol;
            RelativeLayout layoutNol = ViewBindings.findChildViewById(rootView, id);
            if (layoutNol == null) {
                break missingId;
            }

            id = R.id.tvDialogNolSelect;
            TextView tvDialogNolSelect = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogNolSelect == null) {
                break missingId;
            }

            // This is the only successful exit. The cast requires the root to be a
            // ConstraintLayout, and a different root type fails here with ClassCastException.
            return new VideoHolderDialogPublishAddSeriesTitleBinding((ConstraintLayout) rootView, ivSeriesImage,
                    ivSeriesImageRadio, layoutNol, tvDialogNolSelect);
        }
        // Example: if layoutNol is absent, the break happens with id equal to R.id.layoutNol, and
        // the message ends with that resource's full name. tvDialogNolSelect is then never looked
        // up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
