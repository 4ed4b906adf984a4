/*
 * Returns the reference unchanged when non-null; null raises IllegalArgumentException with the
 * given message.
 */
package com.huawei.android.klt.core.rxlifecycle.internal;

public final class Preconditions {
    public static <T> T checkNotNull(T reference, String errorMessage) {
        if (reference != null) {
            return reference;
        }
        throw new IllegalArgumentException(errorMessage);
    }
}
