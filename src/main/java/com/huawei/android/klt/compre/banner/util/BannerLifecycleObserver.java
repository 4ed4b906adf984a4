/*
 * Three lifecycle hooks that Banner implements as start, stop and destroy of its auto play.
 */
package com.huawei.android.klt.compre.banner.util;

import androidx.lifecycle.LifecycleOwner;

/**
 * 随宿主生命周期启停轮播
 */
public interface BannerLifecycleObserver {
    void onStart(LifecycleOwner owner);

    void onStop(LifecycleOwner owner);

    void onDestroy(LifecycleOwner owner);
}
