/*
 * Declares an empty utility class with no members or behavior.
 */
package com.huawei.android.klt.video.home.widget;

public class DanmakuUtils {
}
