/*
 * Binds a RelativeLayout root to eleven title bar children: a speed TextView, two ImageViews and
 * eight custom buttons for settings, share, video mode, audio mode, watcher list, playback speed,
 * login and playback menu. bind looks them up in a fixed order, stops at the first missing one and
 * throws with that id's resource name. Only when all eleven exist does it build the instance, so
 * every field is non-null on any object it returns. Instances come from bind on an already
 * inflated root or from the public constructor.
 */
package com.huawei.android.klt.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.player.buttons.LiveAudioModeButton;
import com.huawei.android.klt.live.player.buttons.LiveMoreSettingButton;
import com.huawei.android.klt.live.player.buttons.LivePlaySpeedRateButton;
import com.huawei.android.klt.live.player.buttons.LiveVideoModeButton;
import com.huawei.android.klt.live.ui.livewidget.buttons.LiveLoginManButton;
import com.huawei.android.klt.live.ui.livewidget.buttons.LivePlaybackMenuBtn;
import com.huawei.android.klt.live.ui.livewidget.buttons.LiveShareButton;
import com.huawei.android.klt.live.ui.livewidget.buttons.LiveWatcherListButton;

public final class LiveFullscreenTitleBarBinding implements ViewBinding {
    /**
     * Field names do not always match resource ids: tvSpeed is bound from land_tv_speed and
     * livePlaybackTag from live_land_playback_tag. When a layout change is traced to a field,
     * search by id.
     */
    public final ImageView liveDownloadBtn;
    public final LiveAudioModeButton liveFullscreenAudioModeBtn;
    public final ImageView liveFullscreenBack;
    public final LiveLoginManButton liveLoginManButton;
    public final LiveMoreSettingButton liveFullSettingBtn;
    public final LiveVideoModeButton liveFullVideoBtn;
    public final LivePlaybackMenuBtn livePlaybackMenuBtn;
    public final LivePlaySpeedRateButton livePlaybackTag;
    public final LiveShareButton liveFullShareBtn;
    public final LiveWatcherListButton liveLandListBtn;
    public final RelativeLayout rootView;
    public final TextView tvSpeed;

    /**
     * The argument order matches the lookup order in bind, not the field order. The two ImageView
     * parameters are the third and eighth arguments, liveDownloadBtn and liveFullscreenBack, and
     * swapping them at the call would compile but bind the wrong icons.
     */
    public LiveFullscreenTitleBarBinding(RelativeLayout relativeLayout, TextView textView, ImageView imageView, LiveMoreSettingButton liveMoreSettingButton, LiveShareButton liveShareButton, LiveVideoModeButton liveVideoModeButton, LiveAudioModeButton liveAudioModeButton, ImageView imageView2, LiveWatcherListButton liveWatcherListButton, LivePlaySpeedRateButton livePlaySpeedRateButton, LiveLoginManButton liveLoginManButton, LivePlaybackMenuBtn livePlaybackMenuBtn) {
        this.rootView = relativeLayout;
        this.tvSpeed = textView;
        this.liveDownloadBtn = imageView;
        this.liveFullSettingBtn = liveMoreSettingButton;
        this.liveFullShareBtn = liveShareButton;
        this.liveFullVideoBtn = liveVideoModeButton;
        this.liveFullscreenAudioModeBtn = liveAudioModeButton;
        this.liveFullscreenBack = imageView2;
        this.liveLandListBtn = liveWatcherListButton;
        this.livePlaybackTag = livePlaySpeedRateButton;
        this.liveLoginManButton = liveLoginManButton;
        this.livePlaybackMenuBtn = livePlaybackMenuBtn;
    }

    public static LiveFullscreenTitleBarBinding bind(View view) {
        // id holds the lookup in progress, and the nested checks leave it at the first child not
        // found. For example, if the first six lookups succeed but live_fullscreen_back is absent,
        // id is R.id.live_fullscreen_back at the throw. The remaining four ids, from
        // liveLandListBtn to livePlaybackMenuBtn, are never searched.
        int id = R.id.land_tv_speed;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.liveDownloadBtn;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.live_full_setting_btn;
                LiveMoreSettingButton liveMoreSettingButton = (LiveMoreSettingButton) ViewBindings.findChildViewById(view, id);
                if (liveMoreSettingButton != null) {
                    id = R.id.liveFullShareBtn;
                    LiveShareButton liveShareButton = (LiveShareButton) ViewBindings.findChildViewById(view, id);
                    if (liveShareButton != null) {
                        id = R.id.live_full_video_btn;
                        LiveVideoModeButton liveVideoModeButton = (LiveVideoModeButton) ViewBindings.findChildViewById(view, id);
                        if (liveVideoModeButton != null) {
                            id = R.id.live_fullscreen_audio_mode_btn;
                            LiveAudioModeButton liveAudioModeButton = (LiveAudioModeButton) ViewBindings.findChildViewById(view, id);
                            if (liveAudioModeButton != null) {
                                id = R.id.live_fullscreen_back;
                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (imageView2 != null) {
                                    id = R.id.liveLandListBtn;
                                    LiveWatcherListButton liveWatcherListButton = (LiveWatcherListButton) ViewBindings.findChildViewById(view, id);
                                    if (liveWatcherListButton != null) {
                                        id = R.id.live_land_playback_tag;
                                        LivePlaySpeedRateButton livePlaySpeedRateButton = (LivePlaySpeedRateButton) ViewBindings.findChildViewById(view, id);
                                        if (livePlaySpeedRateButton != null) {
                                            id = R.id.live_login_man_button;
                                            LiveLoginManButton liveLoginManButton = (LiveLoginManButton) ViewBindings.findChildViewById(view, id);
                                            if (liveLoginManButton != null) {
                                                id = R.id.livePlaybackMenuBtn;
                                                LivePlaybackMenuBtn livePlaybackMenuBtn = (LivePlaybackMenuBtn) ViewBindings.findChildViewById(view, id);
                                                if (livePlaybackMenuBtn != null) {
                                                    // The root is cast to RelativeLayout only after all
                                                    // eleven children resolve, so a root of another type
                                                    // fails here with ClassCastException instead of the
                                                    // missing-view error.
                                                    return new LiveFullscreenTitleBarBinding((RelativeLayout) view, textView, imageView, liveMoreSettingButton, liveShareButton, liveVideoModeButton, liveAudioModeButton, imageView2, liveWatcherListButton, livePlaySpeedRateButton, liveLoginManButton, livePlaybackMenuBtn);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message ends in the full resource name of the id left in id, as in
        // package:id/livePlaybackMenuBtn when only the last lookup failed.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
