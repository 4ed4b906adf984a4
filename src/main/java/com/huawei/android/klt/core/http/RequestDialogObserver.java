/*
 * Observer base that ties loading callbacks to the subscription life cycle: onSubscribe schedules
 * startLoading through KltAsyncTask, and onComplete and onError schedule showLoading after the
 * BaseObserver handling. onNext only logs, so subclasses override it to use the result.
 */
package com.huawei.android.klt.core.http;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.module.util.KltAsyncTask;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 观察者，主要处理显示和隐藏dialog
 */
public abstract class RequestDialogObserver<T> extends BaseObserver<T> {

    public RequestDialogObserver() {
        LogTool.debug("RequestDialogObserver-->");
    }

    public void showLoading() {
        LogTool.debug("showLoading-->");
    }

    public void startLoading() {
        LogTool.debug("showLoading-->");
    }

    @Override
    public void onComplete() {
        super.onComplete();
        //隐藏dialog
        KltAsyncTask.getInstance().runEmpty(data -> showLoading());
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        //隐藏dialog
        KltAsyncTask.getInstance().runEmpty(data -> showLoading());
    }

    @Override
    public void onNext(T t) {
        LogTool.debug("onNext-->");
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The parent runs first so its subscription handling is in place before the loading
        // callback is queued.
        super.onSubscribe(d);
        //显示dialog
        KltAsyncTask.getInstance().runEmpty(data -> startLoading());
    }

}
