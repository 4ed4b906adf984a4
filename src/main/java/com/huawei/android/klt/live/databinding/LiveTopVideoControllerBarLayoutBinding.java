/*
 * Binds a RelativeLayout controller bar built from widget classes: an elapsed-time text view, a
 * fullscreen switch button, an expand button, an audio-mode button and a video-mode button. bind
 * finds each one by id in a fixed order and casts it to its declared widget class. It returns the
 * binding only when all five exist. On the first absent id it stops and throws with that id's
 * resource name. getRoot returns the bar's root.
 */
package com.huawei.android.klt.live.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.player.buttons.LiveAudioModeButton;
import com.huawei.android.klt.live.player.buttons.LiveFullscreenSwitchButton;
import com.huawei.android.klt.live.player.buttons.LiveTimeTextView;
import com.huawei.android.klt.live.player.buttons.LiveVideoModeButton;
import com.huawei.android.klt.live.ui.livewidget.buttons.LiveVerticalExpandButton;

public final class LiveTopVideoControllerBarLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LiveTimeTextView livePlayerGoingTime;

    @NonNull
    public final LiveFullscreenSwitchButton liveSwitchToFullScreen;

    /**
     * Its class comes from the ui.livewidget.buttons package, while the other buttons come from
     * player.buttons; bind accepts only this class under live_up_expand.
     */
    @NonNull
    public final LiveVerticalExpandButton liveUpExpand;

    @NonNull
    public final LiveAudioModeButton liveVerticalAudioMode;

    @NonNull
    public final LiveVideoModeButton liveVideoModeOption;

    /**
     * Stores the root and the five widgets as given, with no checks of its own.
     */
    public LiveTopVideoControllerBarLayoutBinding(@NonNull RelativeLayout rootView,
                                                  @NonNull LiveTimeTextView livePlayerGoingTime,
                                                  @NonNull LiveFullscreenSwitchButton liveSwitchToFullScreen,
                                                  @NonNull LiveVerticalExpandButton liveUpExpand,
                                                  @NonNull LiveAudioModeButton liveVerticalAudioMode,
                                                  @NonNull LiveVideoModeButton liveVideoModeOption) {
        this.rootView = rootView;
        this.livePlayerGoingTime = livePlayerGoingTime;
        this.liveSwitchToFullScreen = liveSwitchToFullScreen;
        this.liveUpExpand = liveUpExpand;
        this.liveVerticalAudioMode = liveVerticalAudioMode;
        this.liveVideoModeOption = liveVideoModeOption;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveTopVideoControllerBarLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Checks run in field order: going time, fullscreen switch, expand, audio mode, video
        // mode. The first null breaks out with id already pointing at that view, so a layout
        // lacking both the expand and audio buttons reports live_up_expand.
        missingId:
        {
            id = R.id.live_player_going_time;
            LiveTimeTextView livePlayerGoingTime = ViewBindings.findChildViewById(rootView, id);
            if (livePlayerGoingTime == null) {
                break missingId;
            }

            id = R.id.live_switch_to_full_screen;
            LiveFullscreenSwitchButton liveSwitchToFullScreen = ViewBindings.findChildViewById(rootView, id);
            if (liveSwitchToFullScreen == null) {
                break missingId;
            }

            id = R.id.live_up_expand;
            LiveVerticalExpandButton liveUpExpand = ViewBindings.findChildViewById(rootView, id);
            if (liveUpExpand == null) {
                break missingId;
            }

            id = R.id.live_vertical_audio_mode;
            LiveAudioModeButton liveVerticalAudioMode = ViewBindings.findChildViewById(rootView, id);
            if (liveVerticalAudioMode == null) {
                break missingId;
            }

            id = R.id.live_video_mode_option;
            LiveVideoModeButton liveVideoModeOption = ViewBindings.findChildViewById(rootView, id);
            if (liveVideoModeOption == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed; the root cast throws ClassCastException
            // if the bar's root is not a RelativeLayout.
            return new LiveTopVideoControllerBarLayoutBinding((RelativeLayout) rootView,
                    livePlayerGoingTime, liveSwitchToFullScreen, liveUpExpand, liveVerticalAudioMode,
                    liveVideoModeOption);
        }
        // Converts the stored id into its resource name so the message names the missing view
        // rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
