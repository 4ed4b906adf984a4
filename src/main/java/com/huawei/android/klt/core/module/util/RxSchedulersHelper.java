/*
 * Supplies Observable transformers that subscribe on the shared ThreadExecutor pool and deliver
 * either on the Android main thread or back on that pool.
 */
package com.huawei.android.klt.core.module.util;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class RxSchedulersHelper {

    //线程转换
    public static final ObservableTransformer mainThreadTransformer = observable -> applyMainThread(observable);

    public static final ObservableTransformer ioTransformer = observable -> applyIoScheduler(observable);

    /**
     * Returns the raw main-thread transformer under an unchecked generic type, so any element type
     * passes through unchanged.
     */
    public static <T> ObservableTransformer<T, T> getMainTransformer() {
        return mainThreadTransformer;
    }

    public static Scheduler getThreadPoolScheduler() {
        // Each call wraps the same ThreadPoolExecutor in a new Scheduler, so all work lands in one
        // pool.
        return Schedulers.from(ThreadExecutor.getInstance().getThreadPool());
    }

    public static ObservableSource applyMainThread(Observable upstream) {
        return upstream.subscribeOn(getThreadPoolScheduler())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static ObservableSource applyIoScheduler(Observable upstream) {
        return upstream.subscribeOn(getThreadPoolScheduler())
                .observeOn(getThreadPoolScheduler());
    }

}
