/*
 * Declares an empty interface with no methods.
 */
package com.huawei.android.klt.widget.span;

public interface SpanAlign {
}
