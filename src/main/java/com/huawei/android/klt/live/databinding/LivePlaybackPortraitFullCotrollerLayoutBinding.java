/*
 * Binds a linear-layout root to a play button, two texts and a seek bar. bind checks
 * livePlayButton, playingLength, playingTxt and progressBar in that order and stops at the first
 * missing one, throwing a NullPointerException with its resource name. Otherwise it casts the root
 * and builds the binding. The last three ids and field names match
 * LivePlaybackLandFullCotrollerLayoutBinding, but the two classes are separate types.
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
import com.huawei.android.klt.live.player.buttons.LivePlayButton;

public final class LivePlaybackPortraitFullCotrollerLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LivePlayButton playButton;

    @NonNull
    public final TextView playingLengthText;

    @NonNull
    public final TextView playingText;

    @NonNull
    public final LivePlayerSeekBar progressBar;

    /**
     * Stores the views as given, with no checks; after the root, the order mirrors the order in
     * which bind looks them up.
     */
    public LivePlaybackPortraitFullCotrollerLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull LivePlayButton playButton, @NonNull TextView playingLengthText,
            @NonNull TextView playingText, @NonNull LivePlayerSeekBar progressBar) {
        this.rootView = rootView;
        this.playButton = playButton;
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
     * Because the play button is looked up first, a layout lacking it reports R.id.livePlayButton
     * even if the text and seek-bar views are also absent. Each call reports at most one missing
     * id.
     */
    @NonNull
    public static LivePlaybackPortraitFullCotrollerLayoutBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.livePlayButton;
            LivePlayButton playButton = ViewBindings.findChildViewById(rootView, id);
            if (playButton == null) {
                break missingId;
            }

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

            // Reached only when all four lookups return non-null; the LinearLayout cast here
            // throws ClassCastException for any other root type.
            return new LivePlaybackPortraitFullCotrollerLayoutBinding((LinearLayout) rootView, playButton,
                    playingLengthText, playingText, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
