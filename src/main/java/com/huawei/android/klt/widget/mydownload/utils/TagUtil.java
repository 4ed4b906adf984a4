package com.huawei.android.klt.widget.mydownload.utils;

import com.liulishuo.okdownload.DownloadTask;

public class TagUtil {

    // Reads the long value stored under the task's tag key 3
    public static long getTaskTag(DownloadTask task) {
        Object tag = task.getTag(3);
        // Absent gives 0. The cast assumes a Long was stored, so any other type throws
        // ClassCastException.
        return tag == null ? 0 : (long) tag;
    }

    // Stores a long value under the task's tag key 3
    public static void setTaskTag(DownloadTask task, long entityId) {
        task.addTag(3, entityId);
    }

}
