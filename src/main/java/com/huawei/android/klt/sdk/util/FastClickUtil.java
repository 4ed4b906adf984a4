/*
 * Hands fast-click checks to the core FastClickUtils; isFastClick passes a fixed window value of
 * 500.
 */
package com.huawei.android.klt.sdk.util;

import com.huawei.android.klt.core.utility.FastClickUtils;

/**
 * SDK使用的防止快速点击工具类。
 */
public class FastClickUtil {
    public static boolean isFastClick() {
        return isFastClickWithin(500L);
    }

    public static boolean isFastClickWithin(long JUDGE_TIME) {
        return FastClickUtils.isFastClickWithin(JUDGE_TIME);
    }
}
