/*
 * RxJava observer whose callbacks are all empty except onError, which logs the exception message;
 * subclasses override what they need.
 */
package com.huawei.android.klt.core.http;

import com.huawei.android.klt.core.log.LogTool;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 服务端请求的观察者，子类按需覆写onNext、onError；直接使用时只记录错误
 *
 * @param <T> 返回数据类型
 */
public class BaseObserver<T> implements Observer<T> {
    private static final String TAG = "BaseObserver";

    /**
     * The Disposable is not kept, so this observer cannot dispose its own subscription.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        // Only the message is logged, without a stack trace.
        LogTool.error(TAG, "onError: " + e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
