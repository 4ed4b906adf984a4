/*
 * Pairs the root of course_live_player_view_layout with its player container and loading spinner.
 * A caller passes an already built root to bind, which finds both children and returns the binding
 * or throws naming the first missing ID.
 */
package com.huawei.android.klt.home.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.huawei.android.klt.home.R;

/**
 * View binding for layout course_live_player_view_layout.
 */
public final class CourseLivePlayerViewLayoutBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final FrameLayout playerContainer;

    @NonNull
    public final ProgressBar loading;

    /**
     * Keeps the references unchecked; bind supplies only non-null ones.
     */
    public CourseLivePlayerViewLayoutBinding(@NonNull View rootView, @NonNull FrameLayout playerContainer, @NonNull ProgressBar loading) {
        this.rootView = rootView;
        this.playerContainer = playerContainer;
        this.loading = loading;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Looks the child views up in a fixed order; the first one not found ends the search.
     */
    @NonNull
    public static CourseLivePlayerViewLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Searched first, so if both views are missing the error names player_container.
            id = R.id.player_container;
            FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
            if (playerContainer == null) {
                break missingId;
            }
            id = R.id.loading;
            ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }
            return new CourseLivePlayerViewLayoutBinding(rootView, playerContainer, loading);
        }
        // id holds whichever of the two lookups returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
