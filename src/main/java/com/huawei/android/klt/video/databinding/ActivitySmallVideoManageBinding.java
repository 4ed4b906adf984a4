/*
 * Binds the small-video management layout. inflate reads the layout and hands its root to bind,
 * which looks up each required child by id. bind either builds the binding or throws naming the
 * first id it could not find. The root must be a LinearLayout and both children must be present.
 * Once built, the binding only holds the three views.
 */
package com.huawei.android.klt.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.video.R;
import com.huawei.android.klt.widget.custom.KltTitleBar;

/**
 * Binding of activity_small_video_manage: the title bar and the frame that the management page's WebView is added to.
 */
public final class ActivitySmallVideoManageBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final KltTitleBar titleBar;

    @NonNull
    public final FrameLayout webContainer;

    public ActivitySmallVideoManageBinding(@NonNull LinearLayout rootView,
            @NonNull KltTitleBar titleBar,
            @NonNull FrameLayout webContainer) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.webContainer = webContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySmallVideoManageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout params are not applied against any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySmallVideoManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching and added by hand afterwards. With attachToParent
        // true, parent must not be null.
        View root = inflater.inflate(R.layout.activity_small_video_manage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySmallVideoManageBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets each failed lookup jump to one shared error path, with id still
        // holding the missing view's id.
        missingId:
        {
            id = R.id.titleBar;
            KltTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.webContainer;
            FrameLayout webContainer = ViewBindings.findChildViewById(rootView, id);
            if (webContainer == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; any other root throws
            // ClassCastException.
            return new ActivitySmallVideoManageBinding((LinearLayout) rootView, titleBar, webContainer);
        }
        // Example: if webContainer is absent, id is R.id.webContainer here and the message names
        // that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
