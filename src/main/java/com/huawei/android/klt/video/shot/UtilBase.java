/*
 * Declares an empty public class, with no fields or methods of its own.
 */
package com.huawei.android.klt.video.shot;

public class UtilBase {}
