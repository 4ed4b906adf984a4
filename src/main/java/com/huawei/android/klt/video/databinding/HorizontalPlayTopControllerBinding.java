/*
 * Binds the top controller of the landscape player. inflate reads
 * video_horizontal_play_top_controller and passes its root to bind. bind looks up the danmaku
 * view, the back button and the title in that order, and builds the binding only if all three
 * exist. The first missing id ends the lookups with a NullPointerException naming it. The root
 * must be a FrameLayout.
 */
package com.huawei.android.klt.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.video.R;
import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Binding of video_horizontal_play_top_controller: the danmaku over the video and the top bar with the back button and the title.
 */
public final class HorizontalPlayTopControllerBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    /**
     * Found under the id danmaku_view, which differs from this field's name.
     */
    @NonNull
    public final DanmakuView danmakuView;

    @NonNull
    public final ImageView backView;

    @NonNull
    public final TextView titleView;

    public HorizontalPlayTopControllerBinding(@NonNull FrameLayout rootView,
            @NonNull DanmakuView danmakuView,
            @NonNull ImageView backView,
            @NonNull TextView titleView) {
        this.rootView = rootView;
        this.danmakuView = danmakuView;
        this.backView = backView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HorizontalPlayTopControllerBinding inflate(@NonNull LayoutInflater inflater) {
        // The root's XML layout params are not resolved, because no parent is passed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HorizontalPlayTopControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, then added to parent only when attachToParent is true, which needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.video_horizontal_play_top_controller, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HorizontalPlayTopControllerBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break carries the missing view's id to the error path
        // below.
        missingId:
        {
            id = R.id.danmaku_view;
            DanmakuView danmakuView = ViewBindings.findChildViewById(rootView, id);
            if (danmakuView == null) {
                // A missing danmaku view stops here, before the back button and title are looked
                // up.
                break missingId;
            }

            id = R.id.backView;
            ImageView backView = ViewBindings.findChildViewById(rootView, id);
            if (backView == null) {
                break missingId;
            }

            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a FrameLayout.
            return new HorizontalPlayTopControllerBinding((FrameLayout) rootView, danmakuView, backView, titleView);
        }
        // Example: if titleView is missing, id is R.id.titleView here and the message carries that
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
