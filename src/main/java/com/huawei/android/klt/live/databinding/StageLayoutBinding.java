package com.huawei.android.klt.live.databinding;

import com.huawei.android.klt.live.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Views of layout player_controller_stage_layout: the controller area of the player in normal mode
 * and in stage mode, only one of them shown at a time.
 */
public final class StageLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout normalModeLayout;

    @NonNull
    public final FrameLayout stageModeLayout;

    public StageLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout normalModeLayout,
        @NonNull FrameLayout stageModeLayout) {
        this.rootView = rootView;
        this.normalModeLayout = normalModeLayout;
        this.stageModeLayout = stageModeLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        View root = inflater.inflate(R.layout.player_controller_stage_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StageLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.normal_mode_layout;
            FrameLayout normalModeLayout = ViewBindings.findChildViewById(rootView, id);
            if (normalModeLayout == null) {
                break missingId;
            }
            id = R.id.stage_mode_layout;
            FrameLayout stageModeLayout = ViewBindings.findChildViewById(rootView, id);
            if (stageModeLayout == null) {
                break missingId;
            }
            return new StageLayoutBinding((FrameLayout) rootView, normalModeLayout, stageModeLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
