/*
 * Binds a constraint-layout list-item root to a Lottie animation view and three texts (note, title
 * and length), plus the root again as layout. bind casts the root first, then looks up
 * liveVplayImg, liveVplayNote, liveVplaybackItemtitle and liveVplaybackLength in that order. It
 * returns a binding only when all four are present. Compared with LivePlaybackListItemHBinding, it
 * adds the note text and fetches the length text last instead of first.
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

public final class LivePlaybackListItemVBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final LottieAnimationView playImage;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView lengthText;

    public LivePlaybackListItemVBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout layout, @NonNull LottieAnimationView playImage,
            @NonNull TextView noteText, @NonNull TextView titleText, @NonNull TextView lengthText) {
        this.rootView = rootView;
        this.layout = layout;
        this.playImage = playImage;
        this.noteText = noteText;
        this.titleText = titleText;
        this.lengthText = lengthText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Example: with the image and the note found but the title missing, id ends as
     * R.id.liveVplaybackItemtitle, the length lookup never runs, and the thrown message carries
     * that resource name.
     */
    @NonNull
    public static LivePlaybackListItemVBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            // The cast comes before every lookup, so a root of another type fails with
            // ClassCastException before any missing-view check can run.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            id = R.id.liveVplayImg;
            LottieAnimationView playImage = ViewBindings.findChildViewById(rootView, id);
            if (playImage == null) {
                break missingId;
            }

            id = R.id.liveVplayNote;
            TextView noteText = ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) {
                break missingId;
            }

            id = R.id.liveVplaybackItemtitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.liveVplaybackLength;
            TextView lengthText = ViewBindings.findChildViewById(rootView, id);
            if (lengthText == null) {
                break missingId;
            }

            // The root is cast a second time here, so rootView and layout end up referencing the
            // same object.
            return new LivePlaybackListItemVBinding((ConstraintLayout) rootView, layout, playImage, noteText, titleText,
                    lengthText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
