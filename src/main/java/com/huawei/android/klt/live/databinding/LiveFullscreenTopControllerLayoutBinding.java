/*
 * Binds the fullscreen top controller layout to typed references. bind looks up eight required
 * child views by id under a RelativeLayout root and stops at the first one it cannot find. If all
 * are found, it passes them to the constructor, which only stores them in final fields. The object
 * holds no other state and does no work after construction. Callers reach the widgets through the
 * public fields and the root through getRoot.
 */
package com.huawei.android.klt.live.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.ui.livewidget.LiveBulletinView;
import com.huawei.android.klt.live.ui.livewidget.LiveFullScreenBottomBarWidget;
import com.huawei.android.klt.live.ui.livewidget.PlayerLandTitleBarWidget;
import com.huawei.android.klt.live.ui.livewidget.LiveFullscreenAudioModeWidget;
import com.huawei.android.klt.live.ui.livewidget.LiveOperateView;
import com.huawei.android.klt.live.ui.livewidget.barrage.BarrageView;
import com.huawei.android.klt.live.ui.livewidget.playback.LivePlaybackLandProgressLayout;
import com.huawei.android.klt.live.ui.livewidget.playback.LiveVideoPlaybackTagWidget;

/**
 * 直播间全屏状态下，上部控制层组件
 */
public final class LiveFullscreenTopControllerLayoutBinding implements ViewBinding {
    /**
     * Root of the inflated layout; bind fills it by casting the view it was given, and getRoot
     * returns it.
     */
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Found under the id live_barrage_view_root.
     */
    @NonNull
    public final BarrageView barrage;

    /**
     * Found under the id liveFullAudioWidget.
     */
    @NonNull
    public final LiveFullscreenAudioModeWidget audioModeWidget;

    @NonNull
    public final LiveVideoPlaybackTagWidget playbackTagWidget;

    /**
     * 全屏底部栏控件
     */
    @NonNull
    public final LiveFullScreenBottomBarWidget bottomBarWidget;

    /**
     * Looked up by liveFullScreenTopTitle, while bottomBarWidget comes from
     * liveFullScreenBottomTitle.
     */
    @NonNull
    public final PlayerLandTitleBarWidget titleBarWidget;

    /**
     * Looked up under live_operate_view_pc_h.
     */
    @NonNull
    public final LiveOperateView operateView;

    /**
     * 回放进度条
     */
    @NonNull
    public final LivePlaybackLandProgressLayout playbackProgressLayout;

    /**
     * 公告组件
     */
    @NonNull
    public final LiveBulletinView bulletinView;

    /**
     * Stores the references as given, without checks; bind is the path that ensures each is
     * non-null, so a direct caller must keep that rule itself.
     */
    public LiveFullscreenTopControllerLayoutBinding(@NonNull RelativeLayout rootView,
        @NonNull BarrageView barrage,
        @NonNull LiveFullscreenAudioModeWidget audioModeWidget,
        @NonNull LiveVideoPlaybackTagWidget playbackTagWidget,
        @NonNull LiveFullScreenBottomBarWidget bottomBarWidget,
        @NonNull PlayerLandTitleBarWidget titleBarWidget,
        @NonNull LiveOperateView operateView,
        @NonNull LivePlaybackLandProgressLayout playbackProgressLayout,
        @NonNull LiveBulletinView bulletinView) {
        this.rootView = rootView;
        this.barrage = barrage;
        this.audioModeWidget = audioModeWidget;
        this.playbackTagWidget = playbackTagWidget;
        this.bottomBarWidget = bottomBarWidget;
        this.titleBarWidget = titleBarWidget;
        this.operateView = operateView;
        this.playbackProgressLayout = playbackProgressLayout;
        this.bulletinView = bulletinView;
    }

    /**
     * Each lookup uses ViewBindings.findChildViewById, which searches the children of rootView
     * rather than rootView itself. A view counts only if it is found, and the order of the eight
     * lookups decides which id the error names when several are absent.
     */
    @NonNull
    public static LiveFullscreenTopControllerLayoutBinding bind(@NonNull View rootView) {
        int id;
        BarrageView barrage;
        LiveFullscreenAudioModeWidget audioModeWidget;
        LiveVideoPlaybackTagWidget playbackTagWidget;
        LiveFullScreenBottomBarWidget bottomBarWidget;
        PlayerLandTitleBarWidget titleBarWidget;
        LiveOperateView operateView;
        LivePlaybackLandProgressLayout playbackProgressLayout;
        LiveBulletinView bulletinView;

        // Any failed lookup breaks out of this block with id still holding the id that failed, so
        // the code after the block runs only on failure.
        missing_id:
        {
            // Example: if the barrage view is present but liveFullAudioWidget is not, the break
            // happens at the second check and the exception names liveFullAudioWidget.
            id = R.id.live_barrage_view_root;
            if ((barrage = ViewBindings.findChildViewById(rootView, id)) == null) {
                break missing_id;
            }

            id = R.id.liveFullAudioWidget;
            if ((audioModeWidget = ViewBindings.findChildViewById(rootView, id)) == null) {
                break missing_id;
            }

            id = R.id.liveFullPlaybackTag;
            if ((playbackTagWidget = ViewBindings.findChildViewById(rootView, id)) == null) {
                break missing_id;
            }

            id = R.id.liveFullScreenBottomTitle;
            if ((bottomBarWidget = ViewBindings.findChildViewById(rootView, id)) == null) {
                break missing_id;
            }

            id = R.id.liveFullScreenTopTitle;
            if ((titleBarWidget = ViewBindings.findChildViewById(rootView, id)) == null) {
                break missing_id;
            }

            id = R.id.live_operate_view_pc_h;
            if ((operateView = ViewBindings.findChildViewById(rootView, id)) == null) {
                break missing_id;
            }

            id = R.id.livePlayBackProgressBar;
            if ((playbackProgressLayout = ViewBindings.findChildViewById(rootView, id)) == null) {
                break missing_id;
            }

            id = R.id.live_room_bulletin_pc_h;
            if ((bulletinView = ViewBindings.findChildViewById(rootView, id)) == null) {
                break missing_id;
            }

            // The cast runs only after every lookup succeeds, so a root that is not a
            // RelativeLayout surfaces as a ClassCastException rather than the missing-view error.
            return new LiveFullscreenTopControllerLayoutBinding((RelativeLayout) rootView, barrage, audioModeWidget,
                playbackTagWidget, bottomBarWidget, titleBarWidget, operateView, playbackProgressLayout, bulletinView);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(id));
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
