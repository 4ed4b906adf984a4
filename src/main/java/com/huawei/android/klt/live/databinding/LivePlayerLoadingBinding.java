/*
 * Binds a constraint-layout root to a background image and a progress bar, and exposes the root a
 * second time as layout. bind looks up bg, casts the root, then looks up progressBar2, and throws
 * a NullPointerException naming the first id it could not find.
 */
package com.huawei.android.klt.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.live.R;

public final class LivePlayerLoadingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * The parameter order places layout between the image and the progress bar, following the
     * sequence in which bind produces them.
     */
    public LivePlayerLoadingBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView backgroundImage, @NonNull ConstraintLayout layout,
            @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.layout = layout;
        this.progressBar = progressBar;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LivePlayerLoadingBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.bg;
            ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            // Taken from the root instead of by id lookup, so it cannot trigger the missing-view
            // path. A root that is not a ConstraintLayout fails here with ClassCastException, but
            // only after bg was found.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            id = R.id.progressBar2;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            return new LivePlayerLoadingBinding((ConstraintLayout) rootView, backgroundImage, layout, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
