/*
 * Holds the two stage containers of a player controller view tree. bind looks up both by id under
 * the given view and wraps them with that view as root. It throws when either container is absent,
 * so every binding that is built has both fields set.
 */
package com.huawei.android.klt.live.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.live.R;

/**
 * Binding of player_controller_stage_layout (a merge layout inflated into
 * PlayerControllerStageLayout): the normal-mode and the stage-mode containers.
 */
public final class PlayerControllerStageLayoutBinding implements ViewBinding {
    public final FrameLayout normalModeLayout;
    public final FrameLayout stageModeLayout;
    public final View rootView;

    public PlayerControllerStageLayoutBinding(View rootView, FrameLayout normalModeLayout, FrameLayout stageModeLayout) {
        this.rootView = rootView;
        this.normalModeLayout = normalModeLayout;
        this.stageModeLayout = stageModeLayout;
    }

    /**
     * Looks up normal_mode_layout first and stage_mode_layout only if that one is found. id keeps
     * the last id tried, so the error names the first missing view; for example, when
     * normal_mode_layout is absent the message names it and stage_mode_layout is never looked up.
     */
    public static PlayerControllerStageLayoutBinding bind(View view) {
        int id = R.id.normal_mode_layout;
        FrameLayout normalModeLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (normalModeLayout != null) {
            id = R.id.stage_mode_layout;
            FrameLayout stageModeLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (stageModeLayout != null) {
                return new PlayerControllerStageLayoutBinding(view, normalModeLayout, stageModeLayout);
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the int id into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        // This is the view passed to bind, not either of the two containers.
        return this.rootView;
    }
}
