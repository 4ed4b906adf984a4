/*
 * Binds a linear-layout root to three children: a rate text, an audio-mode button and a video-mode
 * text. bind looks each one up by id in that order and hands them to the constructor, or throws a
 * NullPointerException naming the first id it could not find. The constructor stores the views
 * without checks.
 */
package com.huawei.android.klt.live.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.player.buttons.LiveAudioModeButton;

public final class LivePlayBackControllerTopBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView rateTextView;

    @NonNull
    public final LiveAudioModeButton audioModeButton;

    @NonNull
    public final TextView videoModeText;

    public LivePlayBackControllerTopBinding(@NonNull LinearLayout rootView,
            @NonNull TextView rateTextView, @NonNull LiveAudioModeButton audioModeButton,
            @NonNull TextView videoModeText) {
        this.rootView = rootView;
        this.rateTextView = rateTextView;
        this.audioModeButton = audioModeButton;
        this.videoModeText = videoModeText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * If the rate text and the audio-mode button are found but the video-mode text is not, id is
     * left at R.id.live_playback_video_mode and the error names that resource. Lookups after the
     * first failure never run.
     */
    @NonNull
    public static LivePlayBackControllerTopBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.live_play_back_rate_textview;
            TextView rateTextView = ViewBindings.findChildViewById(rootView, id);
            if (rateTextView == null) {
                break missingId;
            }

            id = R.id.live_playback_audiomode;
            LiveAudioModeButton audioModeButton = ViewBindings.findChildViewById(rootView, id);
            if (audioModeButton == null) {
                break missingId;
            }

            id = R.id.live_playback_video_mode;
            TextView videoModeText = ViewBindings.findChildViewById(rootView, id);
            if (videoModeText == null) {
                break missingId;
            }

            // The root cast happens only after all three lookups succeed, so a root of the wrong
            // type fails with ClassCastException rather than with the missing-view message.
            return new LivePlayBackControllerTopBinding((LinearLayout) rootView, rateTextView, audioModeButton,
                    videoModeText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
