/*
 * Binds the top video window. Its root is a ConstraintLayout holding the LivePlayerView; the
 * fullscreen, top-controller, audio-mode and playback root widgets; a centre play button; a
 * jump-to-knowledge view; a document control icon; and FrameLayout containers for the player, the
 * whiteboard, portrait mode and a network background. bind looks up twelve children by id in a
 * fixed order and builds the binding only when all twelve exist; the first one missing stops the
 * search and is named in a NullPointerException. The root is stored twice, as rootView and
 * rootView2, and bind passes the same object for both.
 */
package com.huawei.android.klt.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.player.LivePlayerView;
import com.huawei.android.klt.live.ui.livewidget.LiveFullscreenAudioModeWidget;
import com.huawei.android.klt.live.ui.livewidget.LiveFullscreenControllerRootWidget;
import com.huawei.android.klt.live.ui.livewidget.LivePlayJumpKnowledgeView;
import com.huawei.android.klt.live.ui.livewidget.LiveTopVideoControllerRootWidget;
import com.huawei.android.klt.live.ui.livewidget.playback.LivePlayBtnCenter;
import com.huawei.android.klt.live.ui.livewidget.playback.LiveVideoPlaybackRootWidget;

public final class LiveVideoTopWindowLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The FrameLayout fields accept any FrameLayout subclass under their ids, while the widget
     * fields accept only their declared classes.
     */
    @NonNull
    public final FrameLayout flFlowNetBg;

    @NonNull
    public final FrameLayout flWhiteboardBig;

    @NonNull
    public final ImageView ivDocControl;

    @NonNull
    public final LivePlayJumpKnowledgeView liveEndJumpKnowledge;

    @NonNull
    public final LiveFullscreenControllerRootWidget liveFullscreenController;

    @NonNull
    public final LiveVideoPlaybackRootWidget livePlayBackRoot;

    @NonNull
    public final FrameLayout livePortraitVertical;

    @NonNull
    public final LiveTopVideoControllerRootWidget liveTopPlayController;

    @NonNull
    public final LiveFullscreenAudioModeWidget liveVerticalAudioModeView;

    /**
     * Typed as LivePlayerView, so bind's lookup casts to that class; a view of another class under
     * liveVideoView fails with ClassCastException rather than a missing-view error.
     */
    @NonNull
    public final LivePlayerView liveVideoView;

    @NonNull
    public final LivePlayBtnCenter playbackPlayBtnFull;

    @NonNull
    public final FrameLayout playerContent;

    /**
     * bind fills this with the same ConstraintLayout as rootView; only a direct constructor call
     * could make the two differ.
     */
    @NonNull
    public final ConstraintLayout rootView2;

    /**
     * Takes all fourteen references in the order bind supplies them and checks none. Several
     * parameters share a type (four FrameLayouts and two ConstraintLayouts), so swapping two of
     * them still compiles.
     */
    public LiveVideoTopWindowLayoutBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull FrameLayout flFlowNetBg,
                                           @NonNull FrameLayout flWhiteboardBig,
                                           @NonNull ImageView ivDocControl,
                                           @NonNull LivePlayJumpKnowledgeView liveEndJumpKnowledge,
                                           @NonNull LiveFullscreenControllerRootWidget liveFullscreenController,
                                           @NonNull LiveVideoPlaybackRootWidget livePlayBackRoot,
                                           @NonNull FrameLayout livePortraitVertical,
                                           @NonNull LiveTopVideoControllerRootWidget liveTopPlayController,
                                           @NonNull LiveFullscreenAudioModeWidget liveVerticalAudioModeView,
                                           @NonNull LivePlayerView liveVideoView,
                                           @NonNull LivePlayBtnCenter playbackPlayBtnFull,
                                           @NonNull FrameLayout playerContent,
                                           @NonNull ConstraintLayout rootView2) {
        this.rootView = rootView;
        this.flFlowNetBg = flFlowNetBg;
        this.flWhiteboardBig = flWhiteboardBig;
        this.ivDocControl = ivDocControl;
        this.liveEndJumpKnowledge = liveEndJumpKnowledge;
        this.liveFullscreenController = liveFullscreenController;
        this.livePlayBackRoot = livePlayBackRoot;
        this.livePortraitVertical = livePortraitVertical;
        this.liveTopPlayController = liveTopPlayController;
        this.liveVerticalAudioModeView = liveVerticalAudioModeView;
        this.liveVideoView = liveVideoView;
        this.playbackPlayBtnFull = playbackPlayBtnFull;
        this.playerContent = playerContent;
        this.rootView2 = rootView2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveVideoTopWindowLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup skip the rest and land on the error path with
        // id still holding that view's id. The order follows the fields, so a layout lacking both
        // liveTopPlayController and playerContent reports liveTopPlayController, the eighth
        // lookup, not the twelfth.
        missingId:
        {
            id = R.id.fl_flow_net_bg;
            // findChildViewById searches below the root, so these ids may sit at any depth under
            // the ConstraintLayout, not only as its direct children.
            FrameLayout flFlowNetBg = ViewBindings.findChildViewById(rootView, id);
            if (flFlowNetBg == null) {
                break missingId;
            }

            id = R.id.fl_whiteboard_big;
            FrameLayout flWhiteboardBig = ViewBindings.findChildViewById(rootView, id);
            if (flWhiteboardBig == null) {
                break missingId;
            }

            id = R.id.ivDocControl;
            ImageView ivDocControl = ViewBindings.findChildViewById(rootView, id);
            if (ivDocControl == null) {
                break missingId;
            }

            id = R.id.live_end_jump_knowledge;
            LivePlayJumpKnowledgeView liveEndJumpKnowledge = ViewBindings.findChildViewById(rootView, id);
            if (liveEndJumpKnowledge == null) {
                break missingId;
            }

            id = R.id.liveFullscreenController;
            LiveFullscreenControllerRootWidget liveFullscreenController = ViewBindings.findChildViewById(rootView, id);
            if (liveFullscreenController == null) {
                break missingId;
            }

            id = R.id.livePlayBackRoot;
            LiveVideoPlaybackRootWidget livePlayBackRoot = ViewBindings.findChildViewById(rootView, id);
            if (livePlayBackRoot == null) {
                break missingId;
            }

            id = R.id.livePortraitVertical;
            FrameLayout livePortraitVertical = ViewBindings.findChildViewById(rootView, id);
            if (livePortraitVertical == null) {
                break missingId;
            }

            id = R.id.liveTopPlayController;
            LiveTopVideoControllerRootWidget liveTopPlayController = ViewBindings.findChildViewById(rootView, id);
            if (liveTopPlayController == null) {
                break missingId;
            }

            id = R.id.liveVerticalAudioModeView;
            LiveFullscreenAudioModeWidget liveVerticalAudioModeView = ViewBindings.findChildViewById(rootView, id);
            if (liveVerticalAudioModeView == null) {
                break missingId;
            }

            id = R.id.liveVideoView;
            LivePlayerView liveVideoView = ViewBindings.findChildViewById(rootView, id);
            if (liveVideoView == null) {
                break missingId;
            }

            id = R.id.playbackPlayBtnFull;
            LivePlayBtnCenter playbackPlayBtnFull = ViewBindings.findChildViewById(rootView, id);
            if (playbackPlayBtnFull == null) {
                break missingId;
            }

            id = R.id.playerContent;
            FrameLayout playerContent = ViewBindings.findChildViewById(rootView, id);
            if (playerContent == null) {
                break missingId;
            }

            // All twelve children are known here. The root is cast twice for the two root fields,
            // and a root that is not a ConstraintLayout throws ClassCastException at this point.
            return new LiveVideoTopWindowLayoutBinding((ConstraintLayout) rootView,
                    flFlowNetBg, flWhiteboardBig, ivDocControl,
                    liveEndJumpKnowledge, liveFullscreenController, livePlayBackRoot, livePortraitVertical,
                    liveTopPlayController, liveVerticalAudioModeView, liveVideoView, playbackPlayBtnFull,
                    playerContent, (ConstraintLayout) rootView);
        }
        // Reached only through a break; getResourceName turns the last assigned id into a readable
        // name, so only the first missing view is reported even if several are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
