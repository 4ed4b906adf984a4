/*
 * Binds a RelativeLayout root, the LinearLayout container at live_playback_root and the bottom
 * controller widget. bind needs an already inflated view. It checks the container first and then
 * the controller, and throws a NullPointerException naming the first one that is absent.
 */
package com.huawei.android.klt.live.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.ui.livewidget.playback.LivePlaybackBottomControllerWidget;

public final class LivePortraitPlaybackProgressStageBinding implements ViewBinding {
    public final LinearLayout playbackRoot;
    public final RelativeLayout rootLayout;
    /**
     * The bottom bar of the portrait playback (play button, times and seek bar) inside playbackRoot.
     */
    public final LivePlaybackBottomControllerWidget bottomController;

    public LivePortraitPlaybackProgressStageBinding(RelativeLayout rootLayout, LinearLayout playbackRoot,
        LivePlaybackBottomControllerWidget bottomController) {
        this.rootLayout = rootLayout;
        this.playbackRoot = playbackRoot;
        this.bottomController = bottomController;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }

    public static LivePortraitPlaybackProgressStageBinding bind(View rootView) {
        LinearLayout playbackRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.live_playback_root);
        // i starts as the container id so that the throw names the container if the first lookup
        // fails; it is overwritten only when the container was found but the controller was not.
        int i = R.id.live_playback_root;
        if (playbackRoot != null) {
            // The controller is looked up from rootView, not from playbackRoot, so the search
            // covers everything under the root.
            LivePlaybackBottomControllerWidget bottomController =
                (LivePlaybackBottomControllerWidget) ViewBindings.findChildViewById(rootView, R.id.live_play_back_bottom_controller_bar);
            if (bottomController != null) {
                return new LivePortraitPlaybackProgressStageBinding((RelativeLayout) rootView, playbackRoot, bottomController);
            }
            i = R.id.live_play_back_bottom_controller_bar;
        }
        // rootView must be a RelativeLayout for the successful path; the message uses the resource
        // name of whichever id i holds.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
