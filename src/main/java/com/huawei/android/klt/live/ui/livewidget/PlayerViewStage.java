/*
 * A stage container for the video stream that inflates player_view_stage_layout. Its attribute,
 * lifecycle and initialization hooks are all empty.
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
import com.huawei.android.klt.live.databinding.PlayerViewStageLayoutBinding;

import com.huawei.android.klt.live.player.BaseRelativeLayout;

/**
 * description 视频流视图
 */
public class PlayerViewStage extends BaseRelativeLayout {

    public PlayerViewStage(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayout() {
        return R.layout.player_view_stage_layout;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void bindViews(View view) {
        // Binds the inflated view but keeps no reference to the binding, so this class offers no
        // access to the child views.
        PlayerViewStageLayoutBinding.bind(view);
    }

    @Override
    public void readAttributes(Context context, AttributeSet attrs) {

    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {

    }

}
