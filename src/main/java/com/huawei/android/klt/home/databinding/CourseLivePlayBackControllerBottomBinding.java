/*
 * Binds the views of course_live_play_back_controller_bottom: a play button, current and total
 * time texts, two SeekBars and a full-screen button. There is no inflate method, so a caller
 * passes the root of a tree it built to bind. bind finds all six children below that root and
 * returns the binding, or throws naming the first missing one. The root stays a plain View, so no
 * particular root type is required.
 */
package com.huawei.android.klt.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.huawei.android.klt.home.R;

/**
 * View binding for layout course_live_play_back_controller_bottom.
 */
public final class CourseLivePlayBackControllerBottomBinding implements ViewBinding {
    /**
     * Kept as the View passed to bind, without a cast; getRoot returns it unchanged.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final ImageView playButton;

    @NonNull
    public final TextView currentTimeText;

    @NonNull
    public final SeekBar seekBar;

    /**
     * A second SeekBar next to seekBar. bind requires both, so the layout must contain each ID for
     * binding to succeed.
     */
    @NonNull
    public final SeekBar fullSeekBar;

    @NonNull
    public final TextView totalTimeText;

    @NonNull
    public final ImageView fullScreenButton;

    /**
     * Stores the six child references and the root as given; no checks happen here.
     */
    public CourseLivePlayBackControllerBottomBinding(@NonNull View rootView, @NonNull ImageView playButton, @NonNull TextView currentTimeText, @NonNull SeekBar seekBar, @NonNull SeekBar fullSeekBar, @NonNull TextView totalTimeText, @NonNull ImageView fullScreenButton) {
        this.rootView = rootView;
        this.playButton = playButton;
        this.currentTimeText = currentTimeText;
        this.seekBar = seekBar;
        this.fullSeekBar = fullSeekBar;
        this.totalTimeText = totalTimeText;
        this.fullScreenButton = fullScreenButton;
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
    public static CourseLivePlayBackControllerBottomBinding bind(@NonNull View rootView) {
        // Tracks the ID under search so a break leaves the missing view's ID here.
        int id;
        missingId: {
            id = R.id.play_button;
            ImageView playButton = ViewBindings.findChildViewById(rootView, id);
            if (playButton == null) {
                break missingId;
            }
            id = R.id.current_time_text;
            TextView currentTimeText = ViewBindings.findChildViewById(rootView, id);
            if (currentTimeText == null) {
                break missingId;
            }
            id = R.id.seek_bar;
            SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }
            id = R.id.full_seek_bar;
            SeekBar fullSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (fullSeekBar == null) {
                break missingId;
            }
            id = R.id.total_time_text;
            TextView totalTimeText = ViewBindings.findChildViewById(rootView, id);
            if (totalTimeText == null) {
                break missingId;
            }
            id = R.id.full_screen_button;
            ImageView fullScreenButton = ViewBindings.findChildViewById(rootView, id);
            if (fullScreenButton == null) {
                break missingId;
            }
            // Reached only after all six lookups returned non-null; unlike bindings with typed
            // roots, no cast is needed.
            return new CourseLivePlayBackControllerBottomBinding(rootView, playButton, currentTimeText, seekBar, fullSeekBar, totalTimeText, fullScreenButton);
        }
        // Example: if full_seek_bar is absent, play button, current time and seek bar are found.
        // The fourth lookup breaks, total time and full-screen button are never searched, and the
        // message names full_seek_bar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
