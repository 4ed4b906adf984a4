package com.huawei.android.klt.core.rxlifecycle;

import com.huawei.android.klt.core.rxlifecycle.internal.Preconditions;

import io.reactivex.rxjava3.core.Observable;

/**
 * 生成绑定生命周期的LifecycleTransformer
 */
public class RxLifecycle {
    /**
     * 生命周期事件流发出event时结束绑定的上游
     *
     * @param lifecycle 生命周期事件流
     * @param event 结束事件，例如 ActivityEvent.DESTROY
     * @return LifecycleTransformer
     */
    public static <T, R> LifecycleTransformer<T> bindUntilEvent(Observable<R> lifecycle, R event) {
        Preconditions.checkNotNull(lifecycle, "lifecycle == null");
        Preconditions.checkNotNull(event, "event == null");
        return new LifecycleTransformer<>(lifecycle.filter(lifecycleEvent -> lifecycleEvent.equals(event)));
    }
}
