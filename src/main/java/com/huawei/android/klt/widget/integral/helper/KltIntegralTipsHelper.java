/*
 * Decides when learning and sharing events are reported for points. Immediate learning reports go
 * straight to KltIntegralViewModel.postLearnIntegral. A live resource instead gets a delayed task
 * that reports after a fixed wait, and only if the Activity is still alive. Share reports go out
 * only when the school's points switch is on. For a live schedule the caller keeps the returned
 * Disposable; for any other type it gets null.
 */
package com.huawei.android.klt.widget.integral.helper;

import android.app.Activity;

import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.module.util.KltAsyncTask;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.widget.integral.model.KltIntegralViewModel;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 积分助手, 负责组织每各积分的获取时机
 */
public class KltIntegralTipsHelper {
    /**
     * Wait before a live session is reported as learned: 300000 ms is 5 × 60 × 1000, so five
     * minutes.
     */
    private static final long LEARN_SCHEDULE_DELAY_MILL_SEC = 300000L;

    /**
     * 上报学习任务并显示积分提示
     *
     * @param context context
     * @param resourceId resourceId
     * @param resourceType resourceType
     */
    public static void reportLearnEvent(Activity context, String resourceId, String resourceType) {
        KltIntegralViewModel.postLearnIntegral(context, resourceId, resourceType);
    }

    /**
     * 当直播学习计时到5分钟上报学习任务
     *
     * @param context context
     * @param resourceId resourceId
     * @param resourceType resourceType
     * @return 定时任务, 非直播时为null
     */
    public static Disposable scheduleLiveLearnEvent(Activity context, String resourceId, String resourceType) {
        // resourceType must be non-null because equals is called on it. Any type other than "live"
        // schedules nothing and returns null, so callers must null-check the result before
        // disposing it.
        if (resourceType.equals("live")) {
            return KltAsyncTask.getInstance()
                    .runDelayed(obj -> reportLearnEventWhenOnline(context, resourceId, resourceType, obj),
                            LEARN_SCHEDULE_DELAY_MILL_SEC);
        }
        return null;
    }

    public static void reportLearnEventWhenOnline(Activity context, String resourceId, String resourceType,
        Object object) {
        // The delayed task can fire after the screen is gone, so the report is skipped for a
        // destroyed Activity. The object passed in by the task is not used.
        if (!SystemUtil.isActivityDestroyed(context)) {
            KltIntegralViewModel.postLearnIntegral(context, resourceId, resourceType);
        }
    }

    /**
     * 上报分享事件
     *
     * @param context context
     * @param resourceId resourceId
     * @param resourceType resourceType
     */
    public static void reportShareEvent(Activity context, String resourceId, String resourceType) {
        // Unlike learn reports, share reports depend on the points switch; when it is off, no
        // request is sent.
        if (SchoolManager.getInstance().isPointsSwitchOn()) {
            KltIntegralViewModel.postShareIntegral(context, resourceId, resourceType);
        }
    }
}
