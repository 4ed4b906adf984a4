/*
 * Holds the live room's floating-window suppression state as a lazily created singleton.
 * minimizeFloatWindow removes a showing floating view and records that in isFloating.
 * restoreFloatWindow shows the view again only when that record and the enable flag are both true.
 * As a lifecycle observer it clears enable on ON_STOP or ON_DESTROY, so a restore after the host
 * stops does nothing until setEnabled(true) is called again.
 */
package com.huawei.android.klt.live.ui.livewidget.popup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleEventObserver;

import com.huawei.android.klt.live.service.FloatWindowManager;

/**
 * 功能：直播间 悬浮窗 显示控制
 */
public class LiveFloatingWindowHelper implements LifecycleEventObserver {

    //悬浮窗是否已被移除，待恢复
    public boolean isFloating;

    public boolean enable;
    public static LiveFloatingWindowHelper sFloatFeatureHelper;

    /**
     * Synchronized so that concurrent first calls create just one instance.
     */
    public static synchronized LiveFloatingWindowHelper getInstance() {
        if (sFloatFeatureHelper == null) {
            sFloatFeatureHelper = new LiveFloatingWindowHelper();
        }
        return sFloatFeatureHelper;
    }

    /**
     * 悬浮窗显示时将其移除
     */
    public void minimizeFloatWindow() {
        if (FloatWindowManager.getInstance().isShowing()) {
            FloatWindowManager.getInstance().removeFloatingView();
            this.isFloating = true;
        }
    }

    /**
     * 控制是否允许恢复悬浮窗
     */
    public LiveFloatingWindowHelper setEnabled(boolean enable) {
        this.enable = enable;
        return this;
    }

    /**
     * 恢复悬浮窗
     */
    public void restoreFloatWindow() {
        // Example: the window is showing, minimize sets isFloating, setEnabled(true) is called,
        // and restore shows it. If ON_STOP arrived in between, enable is false and nothing is
        // shown.
        if (this.isFloating && this.enable) {
            FloatWindowManager.getInstance().showFloatingView();
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_STOP:
            case ON_DESTROY:
                this.enable = false;
                break;
            default:
                break;
        }
    }
}
