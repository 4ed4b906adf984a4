/*
 * Binds the playback bottom control bar. bind requires six views under a LinearLayout root: the
 * two time texts, a play button, an expand button, a landscape switch image and a seek bar. It
 * hands them to the constructor, which only stores them.
 */
package com.huawei.android.klt.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.player.LivePlayerSeekBar;
import com.huawei.android.klt.live.player.buttons.LivePlayButton;
import com.huawei.android.klt.live.ui.livewidget.buttons.LiveVerticalExpandButton;

/**
 * 直播回放底部控制层组件
 */
public final class LivePlayBackControllerBottomBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Found under livePlaybackGoing; lengthTime comes from livePlaybackLength.
     */
    @NonNull
    public final TextView goingTime;

    @NonNull
    public final TextView lengthTime;

    @NonNull
    public final LivePlayButton playButton;

    @NonNull
    public final LiveVerticalExpandButton expandButton;

    /**
     * Found under live_switch_horizontal_screen.
     */
    @NonNull
    public final ImageView horizontalScreenButton;

    /**
     * Found under the id seekBar.
     */
    @NonNull
    public final LivePlayerSeekBar seekBar;

    /**
     * Parameter order matches the field order and bind's call; nothing is validated here.
     */
    public LivePlayBackControllerBottomBinding(@NonNull LinearLayout rootView, @NonNull TextView goingTime,
        @NonNull TextView lengthTime, @NonNull LivePlayButton playButton,
        @NonNull LiveVerticalExpandButton expandButton, @NonNull ImageView horizontalScreenButton,
        @NonNull LivePlayerSeekBar seekBar) {
        this.rootView = rootView;
        this.goingTime = goingTime;
        this.lengthTime = lengthTime;
        this.playButton = playButton;
        this.expandButton = expandButton;
        this.horizontalScreenButton = horizontalScreenButton;
        this.seekBar = seekBar;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LivePlayBackControllerBottomBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup leaves this block with id naming the missing view. Lookups run in field
        // order, so a layout lacking both livePlaybackLength and seekBar reports
        // livePlaybackLength.
        missingId: {
            id = R.id.livePlaybackGoing;
            TextView goingTime = ViewBindings.findChildViewById(rootView, id);
            if (goingTime == null) {
                break missingId;
            }

            id = R.id.livePlaybackLength;
            TextView lengthTime = ViewBindings.findChildViewById(rootView, id);
            if (lengthTime == null) {
                break missingId;
            }

            id = R.id.livePlaybackPlayingBtn;
            // The found view is cast to LivePlayButton on assignment, so if this id belongs to a
            // view of another class, a ClassCastException is thrown here.
            LivePlayButton playButton = ViewBindings.findChildViewById(rootView, id);
            if (playButton == null) {
                break missingId;
            }

            id = R.id.live_playback_up_expand;
            LiveVerticalExpandButton expandButton = ViewBindings.findChildViewById(rootView, id);
            if (expandButton == null) {
                break missingId;
            }

            id = R.id.live_switch_horizontal_screen;
            ImageView horizontalScreenButton = ViewBindings.findChildViewById(rootView, id);
            if (horizontalScreenButton == null) {
                break missingId;
            }

            id = R.id.seekBar;
            LivePlayerSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            // The root cast runs last, after all six lookups pass.
            return new LivePlayBackControllerBottomBinding((LinearLayout) rootView, goingTime, lengthTime, playButton,
                expandButton, horizontalScreenButton, seekBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
