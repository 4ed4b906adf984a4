/*
 * Playback-speed button that supplies the live_btn_playing_speed layout to its linear base class
 * and registers itself as its click listener in initViews. Each click opens the landscape speed
 * settings through PlayerSettingOpenManager, using the view's context. The remaining hooks have
 * empty bodies.
 */
package com.huawei.android.klt.live.player.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.player.BaseLinearLayout;
import com.huawei.android.klt.live.player.PlayerSettingOpenManager;

/**
 * 倍速播放按钮
 */
public class LivePlaySpeedRateButton extends BaseLinearLayout implements View.OnClickListener {

    public LivePlaySpeedRateButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayout() {
        return R.layout.live_btn_playing_speed;
    }

    @Override
    public void initViews() {
        setOnClickListener(this);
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

    @Override
    public void onClick(View view) {
        // Passes the view's own context, which PlayerSettingOpenManager receives as is.
        PlayerSettingOpenManager.openLandPlaySpeedSetting(getContext());
    }
}
