/*
 * Supplies a new decoder object on each call, and creation may fail with any declared reflection
 * exception.
 */
package com.huawei.android.klt.widget.scaleview.decoder;

import java.lang.reflect.InvocationTargetException;

public interface KltDecoderFactory<T> {
    Object create() throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;
}
