/*
 * Wraps a relative-layout root and seven child controls so callers reach them as typed final
 * fields instead of repeated lookups. The static bind method is the only path shown that fills the
 * fields. It looks up each child by resource id in a fixed order and stops at the first one not
 * found, then either returns a new binding or throws. The constructor does no checking of its own,
 * so it relies on callers passing the non-null views that bind has already found.
 */
package com.huawei.android.klt.live.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.player.LiveVideoModelChoiceWidget;
import com.huawei.android.klt.live.ui.livewidget.playback.LivePlayBtnCenter;
import com.huawei.android.klt.live.ui.livewidget.playback.LivePlaybackBottomControllerWidget;
import com.huawei.android.klt.live.ui.livewidget.playback.LiveVideoPlaySpeedRateWidget;
import com.huawei.android.klt.live.ui.livewidget.playback.LiveVideoPlaybackTagWidget;
import com.huawei.android.klt.live.ui.livewidget.playback.LiveVideoPlaybackTopControllerWidget;

public final class LivePlayBackControllerRootBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LivePlaybackBottomControllerWidget bottomController;

    @NonNull
    public final LiveVideoPlaySpeedRateWidget speedRateWidget;

    @NonNull
    public final LiveVideoPlaybackTopControllerWidget topController;

    @NonNull
    public final LiveVideoPlaybackTagWidget tagWidget;

    @NonNull
    public final LiveVideoModelChoiceWidget videoModeChoice;

    @NonNull
    public final LivePlayBtnCenter playButtonCenter;

    @NonNull
    public final TextView speedText;

    /**
     * Stores the views exactly as given, with no checks; the parameter order follows the root and
     * then the order in which bind looks the children up.
     */
    public LivePlayBackControllerRootBinding(@NonNull RelativeLayout rootView,
            @NonNull LivePlaybackBottomControllerWidget bottomController,
            @NonNull LiveVideoPlaySpeedRateWidget speedRateWidget,
            @NonNull LiveVideoPlaybackTopControllerWidget topController,
            @NonNull LiveVideoPlaybackTagWidget tagWidget,
            @NonNull LiveVideoModelChoiceWidget videoModeChoice,
            @NonNull LivePlayBtnCenter playButtonCenter, @NonNull TextView speedText) {
        this.rootView = rootView;
        this.bottomController = bottomController;
        this.speedRateWidget = speedRateWidget;
        this.topController = topController;
        this.tagWidget = tagWidget;
        this.videoModeChoice = videoModeChoice;
        this.playButtonCenter = playButtonCenter;
        this.speedText = speedText;
    }

    /**
     * Returns the root that bind cast to RelativeLayout, so callers get the concrete layout type
     * rather than a plain View.
     */
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Each lookup goes through ViewBindings.findChildViewById, which searches beneath the root,
     * and a null result leaves that id recorded and jumps past the return to the error path. For
     * example, if the bottom bar is found but the speed-rate view is not, id ends as
     * R.id.live_play_back_rate, the later five lookups never run, and the thrown message names
     * that resource.
     */
    @NonNull
    public static LivePlayBackControllerRootBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.live_play_back_bottom_controller_bar;
            LivePlaybackBottomControllerWidget bottomController = ViewBindings.findChildViewById(rootView, id);
            if (bottomController == null) {
                break missingId;
            }

            id = R.id.live_play_back_rate;
            LiveVideoPlaySpeedRateWidget speedRateWidget = ViewBindings.findChildViewById(rootView, id);
            if (speedRateWidget == null) {
                break missingId;
            }

            id = R.id.live_play_back_top_widget;
            LiveVideoPlaybackTopControllerWidget topController = ViewBindings.findChildViewById(rootView, id);
            if (topController == null) {
                break missingId;
            }

            id = R.id.live_playback_tag;
            LiveVideoPlaybackTagWidget tagWidget = ViewBindings.findChildViewById(rootView, id);
            if (tagWidget == null) {
                break missingId;
            }

            id = R.id.live_playback_video_mode_choice;
            LiveVideoModelChoiceWidget videoModeChoice = ViewBindings.findChildViewById(rootView, id);
            if (videoModeChoice == null) {
                break missingId;
            }

            id = R.id.playbackPlayBtn;
            LivePlayBtnCenter playButtonCenter = ViewBindings.findChildViewById(rootView, id);
            if (playButtonCenter == null) {
                break missingId;
            }

            id = R.id.tv_speed;
            TextView speedText = ViewBindings.findChildViewById(rootView, id);
            if (speedText == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed; the cast throws ClassCastException if
            // the root passed in is not a RelativeLayout, and that happens only after every lookup
            // has run.
            return new LivePlayBackControllerRootBinding((RelativeLayout) rootView, bottomController, speedRateWidget,
                    topController, tagWidget, videoModeChoice, playButtonCenter, speedText);
        }
        // Turns the recorded numeric id into its resource name so the exception text identifies
        // which layout child is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
