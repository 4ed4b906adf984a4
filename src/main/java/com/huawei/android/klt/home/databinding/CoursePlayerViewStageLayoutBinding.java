/*
 * Binds course_player_view_stage_layout: a RelativeLayout root holding a LivePlayerView, a cover
 * image, a title bar widget, a play image, a FrameLayout controller area and a playback bottom
 * controller widget. inflate builds the tree and passes its root to bind. bind finds the six
 * children in order and returns the binding, or throws naming the first missing ID. Three fields
 * are typed as the project's own widget classes, so callers can use those widgets' methods without
 * casting.
 */
package com.huawei.android.klt.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.index.widget.course.player.CoursePlayerLandTitleBarWidget;
import com.huawei.android.klt.home.index.widget.course.player.LivePlayerView;
import com.huawei.android.klt.home.index.widget.course.player.LiveVideoPlaybackBottomControllerWidget;

/**
 * View binding for layout course_player_view_stage_layout.
 */
public final class CoursePlayerViewStageLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Typed as LivePlayerView. The assignment in bind fails with ClassCastException if the view
     * with this ID is of another class.
     */
    @NonNull
    public final LivePlayerView playerViewStageVideo;

    @NonNull
    public final ImageView playerCover;

    /**
     * Held as the project's CoursePlayerLandTitleBarWidget type, checked the same way when bind
     * assigns it.
     */
    @NonNull
    public final CoursePlayerLandTitleBarWidget playerViewStageHeader;

    @NonNull
    public final ImageView playerViewStagePlay;

    /**
     * A plain FrameLayout, separate from the seekbar controller widget below; bind requires both.
     */
    @NonNull
    public final FrameLayout playerViewStageController;

    @NonNull
    public final LiveVideoPlaybackBottomControllerWidget playerViewStageSeekbarController;

    /**
     * Stores the references without checks; bind is the path that ensures none is null.
     */
    public CoursePlayerViewStageLayoutBinding(@NonNull RelativeLayout rootView, @NonNull LivePlayerView playerViewStageVideo, @NonNull ImageView playerCover, @NonNull CoursePlayerLandTitleBarWidget playerViewStageHeader, @NonNull ImageView playerViewStagePlay, @NonNull FrameLayout playerViewStageController, @NonNull LiveVideoPlaybackBottomControllerWidget playerViewStageSeekbarController) {
        this.rootView = rootView;
        this.playerViewStageVideo = playerViewStageVideo;
        this.playerCover = playerCover;
        this.playerViewStageHeader = playerViewStageHeader;
        this.playerViewStagePlay = playerViewStagePlay;
        this.playerViewStageController = playerViewStageController;
        this.playerViewStageSeekbarController = playerViewStageSeekbarController;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CoursePlayerViewStageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the returned root is detached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CoursePlayerViewStageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view the layout's own RelativeLayout root, which
        // bind later casts. When attachToParent is true, parent must be non-null because addView
        // is called on it.
        View root = inflater.inflate(R.layout.course_player_view_stage_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the child views up in a fixed order; the first one not found ends the search.
     */
    @NonNull
    public static CoursePlayerViewStageLayoutBinding bind(@NonNull View rootView) {
        // Keeps the ID of the lookup in progress so a break leaves the missing view's ID here.
        int id;
        missingId: {
            id = R.id.player_view_stage_video;
            LivePlayerView playerViewStageVideo = ViewBindings.findChildViewById(rootView, id);
            if (playerViewStageVideo == null) {
                break missingId;
            }
            id = R.id.player_cover;
            ImageView playerCover = ViewBindings.findChildViewById(rootView, id);
            if (playerCover == null) {
                break missingId;
            }
            id = R.id.player_view_stage_header;
            CoursePlayerLandTitleBarWidget playerViewStageHeader = ViewBindings.findChildViewById(rootView, id);
            if (playerViewStageHeader == null) {
                break missingId;
            }
            id = R.id.player_view_stage_play;
            ImageView playerViewStagePlay = ViewBindings.findChildViewById(rootView, id);
            if (playerViewStagePlay == null) {
                break missingId;
            }
            id = R.id.player_view_stage_controller;
            FrameLayout playerViewStageController = ViewBindings.findChildViewById(rootView, id);
            if (playerViewStageController == null) {
                break missingId;
            }
            id = R.id.player_view_stage_seekbar_controller;
            LiveVideoPlaybackBottomControllerWidget playerViewStageSeekbarController = ViewBindings.findChildViewById(rootView, id);
            if (playerViewStageSeekbarController == null) {
                break missingId;
            }
            // The cast requires a RelativeLayout root; any other root type throws
            // ClassCastException even after all six children were found.
            return new CoursePlayerViewStageLayoutBinding((RelativeLayout) rootView, playerViewStageVideo, playerCover, playerViewStageHeader, playerViewStagePlay, playerViewStageController, playerViewStageSeekbarController);
        }
        // Example: if player_view_stage_play is absent, the video, cover and header are found and
        // the fourth lookup breaks. Both controllers are never searched, and the message names
        // player_view_stage_play.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
