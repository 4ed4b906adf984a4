/*
 * A controller container that inflates player_controller_stage_layout and shows either its
 * normal-mode child or its stage-mode child. The choice comes from a boolean XML attribute when
 * the attributes are read, and setStageVisibility can change it later.
 */
package com.huawei.android.klt.live.ui.livewidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.databinding.PlayerControllerStageLayoutBinding;
import com.huawei.android.klt.live.player.TypedArrayManager;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.live.player.BaseRelativeLayout;

/**
 * description 舞台模式
 */
public class PlayerControllerStageLayout extends BaseRelativeLayout {

    public static final String TAG = PlayerControllerStageLayout.class.getSimpleName();
    /**
     * Assigned in bindViews. readAttributes and setStageVisibility dereference it, so bindViews
     * must already have run when they are called.
     */
    public PlayerControllerStageLayoutBinding binding;

    public PlayerControllerStageLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayout() {
        return R.layout.player_controller_stage_layout;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {

    }

    @Override
    public void bindViews(View view) {
        binding = PlayerControllerStageLayoutBinding.bind(view);
    }

    @Override
    public void readAttributes(Context context, AttributeSet attrs) {
        boolean booleanAttribute = TypedArrayManager.readPortrait(context, attrs);
        setStageVisibility(booleanAttribute);

        LogTool.info(TAG, "initTypedArray: ");
    }

    public void setStageVisibility(boolean initStageMode) {
        // Exactly one of the two layouts is visible: true shows stage mode and hides normal mode,
        // and false does the reverse.
        binding.normalModeLayout.setVisibility(initStageMode ? GONE : VISIBLE);
        binding.stageModeLayout.setVisibility(initStageMode ? VISIBLE : GONE);
    }
}
