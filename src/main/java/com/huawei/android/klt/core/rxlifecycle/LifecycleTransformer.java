package com.huawei.android.klt.core.rxlifecycle;

import com.huawei.android.klt.core.rxlifecycle.internal.Preconditions;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;

/**
 * 上游在生命周期事件流发出第一个元素时结束（takeUntil），用于 compose 绑定请求与页面生命周期
 *
 * @param <T> 上游元素类型
 */
public final class LifecycleTransformer<T> implements ObservableTransformer<T, T> {
    public final Observable<?> observable;

    public LifecycleTransformer(Observable<?> observable) {
        Preconditions.checkNotNull(observable, "observable == null");
        this.observable = observable;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.takeUntil(observable);
    }
}
