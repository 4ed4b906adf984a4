package com.huawei.android.klt.widget.integral.helper;

import android.app.Activity;

import com.huawei.android.klt.widget.integral.model.KltCalendarClockingViewModel;

/**
 * 打卡助手, 负责组织每个打卡的获取时机
 */
public class KltSignInHelper {
    /**
     * 打卡
     *
     * @param context context
     * @param resourceId resourceId
     * @param resourceType resourceType
     */
    public static void clockIn(Activity context, String resourceId, String resourceType) {
        // Pass-through only. The clock-in time is taken inside submitClockIn when the request is
        // built, not supplied by the caller.
        KltCalendarClockingViewModel.submitClockIn(context, resourceId, resourceType);
    }
}
