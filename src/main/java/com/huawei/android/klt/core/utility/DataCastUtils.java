/*
 * Returns whatever it is given, without converting it.
 */
package com.huawei.android.klt.core.utility;

/**
 * 类型转换工具类
 */
public class DataCastUtils {

    public static Object cast(Object srcProp) {
        return srcProp;
    }
}
