/*
 * RxJava consumer whose accept discards every emitted item.
 */
package com.huawei.android.klt.core.http;

import io.reactivex.rxjava3.functions.Consumer;

public class BaseConsumer<T> implements Consumer<T> {
    @Override
    public void accept(T t) {
    }
}
