package com.huawei.android.klt.live.databinding;

import com.huawei.android.klt.live.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * Layout player_view_stage_layout: the empty stage the player view is placed on.
 */
public final class ViewStageBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public ViewStageBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewStageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        View root = inflater.inflate(R.layout.player_view_stage_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewStageBinding bind(@NonNull View rootView) {
        if (!(rootView instanceof FrameLayout)) {
            throw new NullPointerException("rootView");
        }
        return new ViewStageBinding((FrameLayout) rootView);
    }
}
