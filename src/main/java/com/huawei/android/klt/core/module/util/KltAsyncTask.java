/*
 * Runs work on the shared ThreadExecutor pool through RxSchedulersHelper's main transformer and
 * hands the outcome to a Consumer on the Android main thread. Each run method builds a one-item
 * Observable and returns its Disposable, so the caller can cancel delivery. The callable, empty
 * and delayed variants turn any error into success.accept(null), while runCallableWithErrorHandler
 * passes errors to its own consumer.
 */
package com.huawei.android.klt.core.module.util;

import com.huawei.android.klt.core.log.LogTool;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * 异步任务工具类
 */
public class KltAsyncTask {
    /**
     * Created lazily by getInstance; the constructor is public, so other instances can still
     * exist.
     */
    public static volatile KltAsyncTask instance;

    public KltAsyncTask() {
        LogTool.logMessage("KltAsyncTask-->");
    }

    public static synchronized KltAsyncTask getInstance() {
        if (instance == null) {
            instance = new KltAsyncTask();
        }
        return instance;
    }

    /**
     * The callable runs on a pool thread. RxJava's fromCallable treats a null return as an error,
     * so a null result and a thrown exception both reach success as null.
     */
    public <T> Disposable runCallable(Callable<T> call, Consumer<T> success) {
        return Observable.fromCallable(call)
            .compose(RxSchedulersHelper.getMainTransformer())
            .subscribe(success, throwable -> acceptNullOnError(success, throwable));
    }

    public static <T> void acceptNullOnError(Consumer<T> success, Throwable throwable) throws Throwable {
        success.accept(null);
    }

    public Disposable runCallableWithErrorHandler(Callable<String> call, Consumer<String> success, Consumer<Throwable> throwableConsumer) {
        return Observable.fromCallable(call).compose(RxSchedulersHelper.getMainTransformer()).subscribe(success, throwableConsumer);
    }

    public Disposable runEmpty(Consumer<String> success) {
        return Observable.just("").compose(RxSchedulersHelper.getMainTransformer()).subscribe(success, throwable -> acceptNullOnEmptyError(success, throwable));
    }

    public static void acceptNullOnEmptyError(Consumer<String> success, Throwable throwable) throws Throwable {
        success.accept(null);
    }

    public Disposable runDelayed(Consumer<String> success, long delayTime) {
        // With delayError set, an error is held back for delayTime milliseconds just like the
        // value before reaching the main thread.
        return Observable.just("").delay(delayTime, TimeUnit.MILLISECONDS, true).compose(RxSchedulersHelper.getMainTransformer()).subscribe(success, throwable -> acceptNullOnDelayedError(success, throwable));
    }

    public static void acceptNullOnDelayedError(Consumer<String> success, Throwable throwable) throws Throwable {
        success.accept(null);
    }
}
