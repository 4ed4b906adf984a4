/*
 * Binds a linear-layout root to two texts and a seek bar. bind fetches playingLength, playingTxt
 * and progressBar in that order and builds the binding only if every one is found; otherwise it
 * throws with the name of the first missing id. LivePlaybackPortraitFullCotrollerLayoutBinding
 * looks up the same three ids, and it also requires a play button.
 */
package com.huawei.android.klt.live.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.player.LivePlayerSeekBar;

public final class LivePlaybackLandFullCotrollerLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView playingLengthText;

    @NonNull
    public final TextView playingText;

    @NonNull
    public final LivePlayerSeekBar progressBar;

    public LivePlaybackLandFullCotrollerLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView playingLengthText, @NonNull TextView playingText,
            @NonNull LivePlayerSeekBar progressBar) {
        this.rootView = rootView;
        this.playingLengthText = playingLengthText;
        this.playingText = playingText;
        this.progressBar = progressBar;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * If playingLength is absent, the method stops at once and reports R.id.playingLength; each of
     * the later two lookups runs only after every earlier one has succeeded.
     */
    @NonNull
    public static LivePlaybackLandFullCotrollerLayoutBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.playingLength;
            TextView playingLengthText = ViewBindings.findChildViewById(rootView, id);
            if (playingLengthText == null) {
                break missingId;
            }

            id = R.id.playingTxt;
            TextView playingText = ViewBindings.findChildViewById(rootView, id);
            if (playingText == null) {
                break missingId;
            }

            id = R.id.progressBar;
            LivePlayerSeekBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The root cast runs last, so a root that is not a LinearLayout fails with
            // ClassCastException only when all three children exist.
            return new LivePlaybackLandFullCotrollerLayoutBinding((LinearLayout) rootView, playingLengthText,
                    playingText, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
