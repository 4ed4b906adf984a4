/*
 * Binds a floating small-window layout rooted in a RelativeLayout: two FrameLayout containers,
 * three ImageViews and a plain View, all found by id in bind. The root is exposed twice, as
 * rootView and rootView2, and bind passes the same object for both, so either field reaches the
 * same view. Lookups run in a fixed order, and the first absent id stops them and is reported in a
 * NullPointerException.
 */
package com.huawei.android.klt.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.live.R;

public final class LiveSmallWindowBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FrameLayout flSmallPlayerContent;

    @NonNull
    public final FrameLayout flWhiteboardSmall;

    @NonNull
    public final ImageView liveFloatingClose;

    @NonNull
    public final ImageView liveFloatingCover;

    @NonNull
    public final ImageView liveFloatingExpandUp;

    /**
     * Typed only as View, so any view class with id live_touch satisfies bind.
     */
    @NonNull
    public final View liveTouch;

    /**
     * bind sets this to the same RelativeLayout as rootView; only a direct constructor call could
     * make the two differ.
     */
    @NonNull
    public final RelativeLayout rootView2;

    public LiveSmallWindowBinding(@NonNull RelativeLayout rootView,
                                  @NonNull FrameLayout flSmallPlayerContent,
                                  @NonNull FrameLayout flWhiteboardSmall,
                                  @NonNull ImageView liveFloatingClose,
                                  @NonNull ImageView liveFloatingCover,
                                  @NonNull ImageView liveFloatingExpandUp,
                                  @NonNull View liveTouch,
                                  @NonNull RelativeLayout rootView2) {
        this.rootView = rootView;
        this.flSmallPlayerContent = flSmallPlayerContent;
        this.flWhiteboardSmall = flWhiteboardSmall;
        this.liveFloatingClose = liveFloatingClose;
        this.liveFloatingCover = liveFloatingCover;
        this.liveFloatingExpandUp = liveFloatingExpandUp;
        this.liveTouch = liveTouch;
        this.rootView2 = rootView2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveSmallWindowBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes id before searching, so a break leaves id at the first missing view.
        // For example, with only live_floating_cover absent, the two containers and the close icon
        // pass, and id holds live_floating_cover when the throw runs.
        missingId:
        {
            id = R.id.fl_small_player_content;
            FrameLayout flSmallPlayerContent = ViewBindings.findChildViewById(rootView, id);
            if (flSmallPlayerContent == null) break missingId;

            id = R.id.fl_whiteboard_small;
            FrameLayout flWhiteboardSmall = ViewBindings.findChildViewById(rootView, id);
            if (flWhiteboardSmall == null) break missingId;

            id = R.id.live_floating_close;
            ImageView liveFloatingClose = ViewBindings.findChildViewById(rootView, id);
            if (liveFloatingClose == null) break missingId;

            id = R.id.live_floating_cover;
            ImageView liveFloatingCover = ViewBindings.findChildViewById(rootView, id);
            if (liveFloatingCover == null) break missingId;

            id = R.id.live_floating_expand_up;
            ImageView liveFloatingExpandUp = ViewBindings.findChildViewById(rootView, id);
            if (liveFloatingExpandUp == null) break missingId;

            id = R.id.live_touch;
            View liveTouch = ViewBindings.findChildViewById(rootView, id);
            if (liveTouch == null) break missingId;

            // The root is cast twice to fill both root fields. A root of another type throws
            // ClassCastException here, and only after all six children were found.
            return new LiveSmallWindowBinding((RelativeLayout) rootView,
                    flSmallPlayerContent,
                    flWhiteboardSmall,
                    liveFloatingClose,
                    liveFloatingCover,
                    liveFloatingExpandUp,
                    liveTouch,
                    (RelativeLayout) rootView);
        }
        // Reached only through a break; the resource name makes the message identify the view, and
        // only the first missing one is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
