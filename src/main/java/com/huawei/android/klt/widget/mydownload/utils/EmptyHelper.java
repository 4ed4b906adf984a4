/*
 * Null-or-empty checks for strings (through TextUtils.isEmpty) and for collections, each with a
 * negated form.
 */
package com.huawei.android.klt.widget.mydownload.utils;

import android.text.TextUtils;

import java.util.Collection;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class EmptyHelper {
    public static boolean isEmptyString(String str) {
        return TextUtils.isEmpty(str);
    }

    public static boolean isEmptyCollection(Collection collection) {
        // The null test comes first, so isEmpty is never called on a null collection.
        return null == collection || collection.isEmpty();
    }

    public static boolean isNotEmptyString(String str) {
        return !isEmptyString(str);
    }

    public static boolean isNotEmptyCollection(Collection collection) {
        return !isEmptyCollection(collection);
    }
}
