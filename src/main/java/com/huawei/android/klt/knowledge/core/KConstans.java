/*
 * Groups constants into Com, Http and H5 holder classes, none of which declares any members.
 */
package com.huawei.android.klt.knowledge.core;

/**
 * 常量定义
 */
public class KConstans {

    public static class Com {
    }

    public static class Http {
    }

    public static class H5 {
    }
}
