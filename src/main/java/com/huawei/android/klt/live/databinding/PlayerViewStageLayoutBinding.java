package com.huawei.android.klt.live.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of player_view_stage_layout (a merge layout inflated into PlayerViewStage), which holds
 * no views the code looks up.
 */
public final class PlayerViewStageLayoutBinding implements ViewBinding {
    public final View rootView;

    public PlayerViewStageLayoutBinding(View rootView) {
        this.rootView = rootView;
    }

    public static PlayerViewStageLayoutBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new PlayerViewStageLayoutBinding(view);
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }
}
