/*
 * Full-screen toggle button that supplies the live_fullscreen_switch_button layout to the base
 * class. Its hooks and its click handler have empty bodies, and it never sets itself as a click
 * listener. Any switching behaviour must therefore come from code outside this class.
 */
package com.huawei.android.klt.live.player.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.player.BaseRelativeLayout;

/**
 * 全屏切换按钮
 *
 */
public class LiveFullscreenSwitchButton extends BaseRelativeLayout implements View.OnClickListener {

    public LiveFullscreenSwitchButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayout() {
        return R.layout.live_fullscreen_switch_button;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void readAttributes(Context context, AttributeSet attrs) {

    }

    @Override
    public void bindViews(View view) {

    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {

    }

    /**
     * Runs only if other code registers this view as a click listener.
     */
    @Override
    public void onClick(View view) {
    }
}
