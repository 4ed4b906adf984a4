/*
 * Forwards the ON_START, ON_STOP and ON_DESTROY events of a lifecycle to a
 * BannerLifecycleObserver, passing the stored owner with each call.
 */
package com.huawei.android.klt.compre.banner.util;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.huawei.android.klt.core.log.LogTool;

/**
 * 生命周期监听适配器
 */

public class BannerLifecycleObserverAdapter implements LifecycleObserver {
    public LifecycleOwner owner;
    /**
     * Used by each handler without a null check, so both public fields must be set before this
     * adapter is added as an observer.
     */
    public BannerLifecycleObserver observer;

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        LogTool.info("onStart");
        observer.onStart(owner);
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        LogTool.info("onStop");
        observer.onStop(owner);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        LogTool.info("onDestroy");
        observer.onDestroy(owner);
    }
}
