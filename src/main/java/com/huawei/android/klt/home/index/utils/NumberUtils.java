/*
 * Formats learner counts through NumUtils and checks whether applications have filled a course's
 * learner limit.
 */
package com.huawei.android.klt.home.index.utils;

import com.huawei.android.klt.core.utility.NumUtils;

/**
 * 课程人数相关的数字处理
 */
public class NumberUtils {

    /**
     * 人数展示，万以上缩写
     */
    public static String formatCount(int count) {
        return NumUtils.formatCount(count);
    }

    /**
     * 报名人数是否已达上限；上限为空、非数字或不大于 0 时视为不限
     */
    public static boolean isLimitReached(String learnerLimit, String applyCount) {
        int limit = NumUtils.safeParseInt(learnerLimit);
        // Any limit that safeParseInt turns into 0 or less means no limit. With a limit of 50, 50
        // applications already count as reached.
        if (limit <= 0) {
            return false;
        }
        return NumUtils.safeParseInt(applyCount) >= limit;
    }
}
