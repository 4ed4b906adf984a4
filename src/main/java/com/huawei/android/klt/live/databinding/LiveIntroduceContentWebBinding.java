/*
 * Binds the introduction web layout: bind casts the root to ConstraintLayout, finds the required
 * web_fragment FrameLayout below it, and hands both to the constructor.
 */
package com.huawei.android.klt.live.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.live.R;

/**
 * 直播简介正文，web网页部分
 */
public final class LiveIntroduceContentWebBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Same object as rootView, because bind passes the one cast root for both.
     */
    @NonNull
    public final ConstraintLayout container;

    /**
     * 网页容器
     */
    @NonNull
    public final FrameLayout webFragment;

    public LiveIntroduceContentWebBinding(@NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout container,
        @NonNull FrameLayout webFragment) {
        this.rootView = rootView;
        this.container = container;
        this.webFragment = webFragment;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveIntroduceContentWebBinding bind(@NonNull View rootView) {
        int id;
        // This cast runs before the lookup, so a root of another type fails with
        // ClassCastException before web_fragment is checked.
        ConstraintLayout container = (ConstraintLayout) rootView;

        missing_id:
        {
            id = R.id.web_fragment;
            // Only children of rootView are searched; if web_fragment is absent, the block breaks
            // and the exception below names that id.
            FrameLayout webFragment = ViewBindings.findChildViewById(rootView, id);
            if (webFragment == null) {
                break missing_id;
            }

            return new LiveIntroduceContentWebBinding((ConstraintLayout) rootView, container, webFragment);
        }
        throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(id));
    }
}
