/*
 * Keeps a checkable expand button in step with the live floating small window. On construction it
 * subscribes to the event bus, copies whether the floating window is showing into the checked
 * state, and only then installs the change listener. From then on every checked change, whether
 * from a tap or from an event, calls notifyStateChanged on LandExpandManager. A small-window hide
 * event sets the state from its Boolean payload.
 */
package com.huawei.android.klt.live.ui.livewidget.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;

import com.huawei.android.klt.live.service.LandExpandManager;

import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.live.player.LiveEventBusObserveManager;
import com.huawei.android.klt.live.service.FloatWindowManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:直播横屏 展开 button
 */
public class LiveLandExpandButton extends BaseExpandButton {
    public static final String TAG = LiveLandExpandButton.class.getSimpleName();

    public LiveLandExpandButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
        LiveEventBusObserveManager.getInstance().registerEvent(this);
        // Runs before the listener below is installed, so this first setChecked does not call
        // notifyStateChanged.
        syncCheckedState();
        setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LogTool.log(TAG, "onCheckedChanged: " + isChecked);
                LandExpandManager.getInstance().notifyStateChanged();
            }
        });
    }

    /**
     * 同步展开 状态
     */
    public final void syncCheckedState() {
        if (FloatWindowManager.getInstance().isShowing()) {
            setChecked(true);
        } else {
            setChecked(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData event) {
        if ("live_small_window_hide_action".equals(event.action)) {
            // The payload is cast to Boolean, so this event must carry a non-null Boolean. True
            // leaves the button unchecked and false checks it, and the change listener then
            // notifies LandExpandManager.
            setChecked(!((Boolean) event.data));
            updateButtonState(this, ((Boolean) event.data));
        }
    }
}
