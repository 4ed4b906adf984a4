/*
 * Holds the latest check-in reply: a status code, message and success flag wrapping a nested Data
 * record.
 */
package com.huawei.android.klt.live.data.checkin;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Description LatestCheckInBean 最新签到信息bean
 */
public class LatestCheckInBean extends BaseBean {
    public int code;
    public String message;
    public Data data;
    public boolean success;

    /**
     * One check-in task of a live session: its id, live id, title, start and end times, task
     * status, creation and change audit fields, tenant id, a checked flag, and counts of checked
     * and unchecked.
     */
    public static class Data extends BaseBean {
        public int id;
        public long liveId;
        public String title;
        public String startTime;
        public String endTime;
        public int taskStatus;
        public String createdTime;
        public long createdBy;
        public String modifiedTime;
        public long modifiedBy;
        public long tenantId;
        public boolean checked;
        public int checkedNum;
        public int uncheckNum;
    }
}
