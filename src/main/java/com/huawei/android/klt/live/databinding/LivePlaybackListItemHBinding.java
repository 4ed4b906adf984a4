/*
 * Binds a constraint-layout list-item root to a length text, a Lottie animation view and a title
 * text, looked up by id in that order. The root is also exposed as layout, which comes from
 * casting the root rather than from a lookup. bind either returns the filled binding or throws a
 * NullPointerException naming the first id not found.
 */
package com.huawei.android.klt.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.android.klt.live.R;

public final class LivePlaybackListItemHBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final TextView lengthText;

    @NonNull
    public final LottieAnimationView playAnimation;

    @NonNull
    public final TextView titleText;

    /**
     * The parameter order differs from the field order: lengthText comes before layout here,
     * matching the order in which bind obtains them.
     */
    public LivePlaybackListItemHBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView lengthText, @NonNull ConstraintLayout layout,
            @NonNull LottieAnimationView playAnimation, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.layout = layout;
        this.lengthText = lengthText;
        this.playAnimation = playAnimation;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LivePlaybackListItemHBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.livePlaybackItemLength;
            TextView lengthText = ViewBindings.findChildViewById(rootView, id);
            if (lengthText == null) {
                break missingId;
            }

            // This cast sits between the first and second lookups. A root that is not a
            // ConstraintLayout therefore gets ClassCastException only if livePlaybackItemLength
            // was found; when that id is missing, the missing-view exception is thrown first.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            id = R.id.livePlaybackListPlay;
            LottieAnimationView playAnimation = ViewBindings.findChildViewById(rootView, id);
            if (playAnimation == null) {
                break missingId;
            }

            id = R.id.livePlaybackTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new LivePlaybackListItemHBinding((ConstraintLayout) rootView, lengthText, layout, playAnimation,
                    titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
