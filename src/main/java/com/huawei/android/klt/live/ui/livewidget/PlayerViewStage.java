package com.huawei.android.klt.live.ui.livewidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.android.klt.core.system.SystemUtil;
import com.klt.android.app.live.databinding.ViewStageBinding;

import com.huawei.android.klt.live.player.BaseRelativeLayout;

/**
 * description 视频流视图
 */
public class PlayerViewStage extends BaseRelativeLayout {

    /**
     * Only inflates the stream layout; there are no listeners, attributes or lifecycle handling.
     */
    public PlayerViewStage(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayout() {
        return SystemUtil.player_view_stage_layout;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void bindViews(View view) {
        // The binding is not kept, but bind still throws if the layout lacks a view the binding
        // requires.
        ViewStageBinding.bind(view);
    }

    @Override
    public void readAttributes(Context context, AttributeSet attrs) {

    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {

    }

}
