/*
 * Null-safe emptiness checks: a null collection or array counts as empty, like one with no
 * elements.
 */
package com.huawei.android.klt.core.utility;

import java.util.Collection;

public class EmptyUtils {

    public static boolean isEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isArrayEmpty(Object[] array) {
        return array == null || array.length == 0;
    }
}
