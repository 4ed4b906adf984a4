package com.huawei.android.klt.video.home.helper;

/**
 * 动画工具类
 */
public class AnimUtils {
}
