/*
 * Wraps a result whose data holds one status; hasTask is true only when data is present and its
 * status is exactly 1, so null data or a status such as 0 means no pending task.
 */
package com.huawei.android.klt.center.bean;

import com.huawei.android.klt.core.data.BaseBean;
import com.huawei.android.klt.core.data.BaseResultBean;

/**
 * 待办任务model
 */
public class AvailableTaskData extends BaseResultBean {
    private static final long serialVersionUID = -2006606268063347259L;

    public AvailableTaskBean data;

    public boolean hasTask() {
        return data != null && data.status == 1;
    }

    public static class AvailableTaskBean extends BaseBean {
        private static final long serialVersionUID = 7705558202916417294L;

        public int status;
    }
}
