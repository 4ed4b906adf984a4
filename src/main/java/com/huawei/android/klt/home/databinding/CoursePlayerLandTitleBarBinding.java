/*
 * Binds the seven controls of course_player_land_title_bar, a mix of ImageViews and TextViews. A
 * caller passes the root of an already built tree to bind. bind looks each child up below that
 * root and returns a binding holding all of them, or throws for the first missing ID. The root is
 * kept as a plain View, so any root type is accepted.
 */
package com.huawei.android.klt.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.huawei.android.klt.home.R;

/**
 * View binding for layout course_player_land_title_bar.
 */
public final class CoursePlayerLandTitleBarBinding implements ViewBinding {
    /**
     * Stored uncast, so getRoot returns exactly the view passed to bind.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final ImageView liveFullscreenBack;

    @NonNull
    public final TextView videoTitle;

    @NonNull
    public final TextView coursePlayerSpeed;

    @NonNull
    public final TextView liveFullVideoText;

    @NonNull
    public final TextView coursePlayerAudio;

    @NonNull
    public final TextView coursePlayerMenu;

    @NonNull
    public final ImageView liveFullShareBtn;

    /**
     * Assigns the seven children and root without validation; bind provides the guarantee that
     * none is null.
     */
    public CoursePlayerLandTitleBarBinding(@NonNull View rootView, @NonNull ImageView liveFullscreenBack, @NonNull TextView videoTitle, @NonNull TextView coursePlayerSpeed, @NonNull TextView liveFullVideoText, @NonNull TextView coursePlayerAudio, @NonNull TextView coursePlayerMenu, @NonNull ImageView liveFullShareBtn) {
        this.rootView = rootView;
        this.liveFullscreenBack = liveFullscreenBack;
        this.videoTitle = videoTitle;
        this.coursePlayerSpeed = coursePlayerSpeed;
        this.liveFullVideoText = liveFullVideoText;
        this.coursePlayerAudio = coursePlayerAudio;
        this.coursePlayerMenu = coursePlayerMenu;
        this.liveFullShareBtn = liveFullShareBtn;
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
    public static CoursePlayerLandTitleBarBinding bind(@NonNull View rootView) {
        // Holds the ID of the current lookup so a break leaves the missing one here.
        int id;
        missingId: {
            id = R.id.live_fullscreen_back;
            // findChildViewById is generic, so the declared type decides the cast. If the view
            // with this ID is not an ImageView, the assignment throws ClassCastException instead
            // of reaching the null check.
            ImageView liveFullscreenBack = ViewBindings.findChildViewById(rootView, id);
            if (liveFullscreenBack == null) {
                break missingId;
            }
            id = R.id.video_title;
            TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
            if (videoTitle == null) {
                break missingId;
            }
            id = R.id.course_player_speed;
            // Speed, video text, audio and menu are all TextViews; each is required, and a missing
            // one stops the search at that point.
            TextView coursePlayerSpeed = ViewBindings.findChildViewById(rootView, id);
            if (coursePlayerSpeed == null) {
                break missingId;
            }
            id = R.id.live_full_video_text;
            TextView liveFullVideoText = ViewBindings.findChildViewById(rootView, id);
            if (liveFullVideoText == null) {
                break missingId;
            }
            id = R.id.course_player_audio;
            TextView coursePlayerAudio = ViewBindings.findChildViewById(rootView, id);
            if (coursePlayerAudio == null) {
                break missingId;
            }
            id = R.id.course_player_menu;
            TextView coursePlayerMenu = ViewBindings.findChildViewById(rootView, id);
            if (coursePlayerMenu == null) {
                break missingId;
            }
            id = R.id.live_full_share_btn;
            ImageView liveFullShareBtn = ViewBindings.findChildViewById(rootView, id);
            if (liveFullShareBtn == null) {
                break missingId;
            }
            // Reached only when all seven lookups succeeded; no cast of the root is needed.
            return new CoursePlayerLandTitleBarBinding(rootView, liveFullscreenBack, videoTitle, coursePlayerSpeed, liveFullVideoText, coursePlayerAudio, coursePlayerMenu, liveFullShareBtn);
        }
        // Example: if course_player_audio is absent, the first four lookups succeed and the fifth
        // breaks. Menu and share button are never searched, and the message names
        // course_player_audio.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
