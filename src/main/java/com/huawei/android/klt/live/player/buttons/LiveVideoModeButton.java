/*
 * Video-mode button that supplies the live_btn_video_mode layout to the base class and registers
 * itself as its click listener in initViews. A click notifies PlayerListenerManager and then asks
 * PlayerSettingOpenManager to open the full-screen video mode. readAttributes calls
 * TypedArrayManager.readPortrait on the view's XML attributes. The other hooks have empty bodies.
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
import com.huawei.android.klt.live.player.PlayerListenerManager;
import com.huawei.android.klt.live.player.PlayerSettingOpenManager;
import com.huawei.android.klt.live.player.TypedArrayManager;

/**
 * 直播视频模式按钮
 */
public class LiveVideoModeButton extends BaseRelativeLayout implements View.OnClickListener {

    public LiveVideoModeButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayout() {
        return R.layout.live_btn_video_mode;
    }

    @Override
    public void initViews() {
        setOnClickListener(this);
    }

    @Override
    public void readAttributes(Context context, AttributeSet attrs) {
        TypedArrayManager.readPortrait(context, attrs);
    }

    @Override
    public void bindViews(View view) {

    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {

    }

    @Override
    public void onClick(View view) {
        // Listeners are told of the user action before the video-mode screen is opened.
        PlayerListenerManager.notifyAction();
        PlayerSettingOpenManager.openFullScreenVideoMode(getContext());
    }
}
