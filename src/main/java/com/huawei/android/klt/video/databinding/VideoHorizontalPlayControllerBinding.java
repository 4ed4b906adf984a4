/*
 * Binds the horizontal play-controller layout, which is a FrameLayout holding a DanmakuView, a
 * back button, a top bar and a title. inflate builds the layout from its resource, attaches it to
 * the parent if asked, and passes the result to bind. bind looks up the four children in order and
 * fails on the first missing one. Once built, the instance only exposes those views and the root.
 */
package com.huawei.android.klt.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.video.R;

import master.flame.danmaku.ui.widget.DanmakuView;

public final class VideoHorizontalPlayControllerBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final DanmakuView danmakuView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout topLayout;

    @NonNull
    public final TextView tvTitle;

    public VideoHorizontalPlayControllerBinding(
            @NonNull FrameLayout rootView,
            @NonNull DanmakuView danmakuView,
            @NonNull ImageView ivBack,
            @NonNull LinearLayout topLayout,
            @NonNull TextView tvTitle) {
        this.rootLayout = rootView;
        this.danmakuView = danmakuView;
        this.ivBack = ivBack;
        this.topLayout = topLayout;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static VideoHorizontalPlayControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                               boolean attachToParent) {
        // Inflating with attachToRoot false returns the new layout's own root rather than the
        // parent, and bind needs that root. The parent still supplies the layout params.
        View root = inflater.inflate(R.layout.video_horizontal_play_controller, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoHorizontalPlayControllerBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The resource ID is named danmaku_view, while the field is danmakuView. A rename must
            // change both the XML ID and this reference.
            id = R.id.danmaku_view;
            DanmakuView danmakuView = ViewBindings.findChildViewById(rootView, id);
            if (danmakuView == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.topLayout;
            LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a FrameLayout. This holds when inflate was used, because the
            // inflated root comes from video_horizontal_play_controller.
            return new VideoHorizontalPlayControllerBinding((FrameLayout) rootView, danmakuView, ivBack,
                    topLayout, tvTitle);
        }
        // Example: if topLayout is absent, id holds R.id.topLayout, and tvTitle is never looked
        // up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
