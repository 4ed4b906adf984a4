/*
 * Applies the usual thread switch to an Observable: upstream work subscribes on the IO scheduler
 * and results arrive on the Android main thread; the transformer form plugs into compose.
 */
package com.huawei.android.klt.core.utility;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * rxjava 工具
 *
 */
public class RxUtils {
    public static ObservableTransformer ioToMainTransformer() {
        return observable -> ioToMain(observable);
    }

    public static ObservableSource ioToMain(Observable observable) {
        return observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }
}
