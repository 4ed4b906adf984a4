package com.huawei.android.klt.widget.mydownload.utils.rxjava;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.CompletableTransformer;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * RxTools是一个工具类, 它用于在Rx流中获取具体工具
 */
public class RxTools {

    /**
     * 用来实现 RxJava 中 Completable 的 Schedulers 统一配置的 CompletableTransformer 实现
     *
     * @return CompletableTransformer
     */
    public static CompletableTransformer completableTransformer() {
        // Lets compose() apply the same chain to any Completable without repeating the scheduler
        // setup.
        return RxTools::applyCompletableSchedulers;
    }

    /**
     * 用来实现 RxJava 中 Observable 的 Schedulers 统一配置的 ObservableTransformer 实现
     *
     * @return ObservableTransformer
     */
    public static <T> ObservableTransformer<T, T> observableTransformer() {
        return RxTools::applyObservableSchedulers;
    }

    /**
     * Shared by completableTransformer(). The first call gets Schedulers.io() and the second gets
     * the Android main-thread scheduler; keep this order.
     */
    public static CompletableSource applyCompletableSchedulers(Completable upstream) {
        return upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Observable counterpart used by observableTransformer(), with the same two schedulers in the
     * same order.
     */
    public static <T> ObservableSource<T> applyObservableSchedulers(Observable<T> upstream) {
        return upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
