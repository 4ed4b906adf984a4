/*
 * Audio-mode button whose content is the live_btn_audio_mode layout, supplied to the base class
 * through getLayout. Its only logic is in readAttributes, which fills audioMode from the view's
 * XML attributes through TypedArrayManager.readPortrait. The other hooks have empty bodies.
 */
package com.huawei.android.klt.live.player.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.player.BaseRelativeLayout;
import com.huawei.android.klt.live.player.TypedArrayManager;

/**
 * 直播音频模式按钮
 */
public class LiveAudioModeButton extends BaseRelativeLayout {

    /**
     * Public flag that readAttributes sets from the XML attributes; it stays false until that hook
     * runs.
     */
    public boolean audioMode;

    public LiveAudioModeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayout() {
        return R.layout.live_btn_audio_mode;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void readAttributes(Context context, AttributeSet attrs) {
        audioMode = TypedArrayManager.readPortrait(context, attrs);
    }

    @Override
    public void bindViews(View view) {

    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {

    }
}
