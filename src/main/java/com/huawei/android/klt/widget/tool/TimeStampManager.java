/*
 * Lazily created singleton whose two methods ignore their arguments and return the current system
 * time in milliseconds.
 */
package com.huawei.android.klt.widget.tool;

/**
 * @brief 时间戳管理
 */
@Deprecated
public class TimeStampManager {

    public static TimeStampManager instance;

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public synchronized static TimeStampManager getInstance() {
        if (instance == null) {
            instance = new TimeStampManager();
        }
        return instance;
    }

    /**
     * 返回当前时间戳，参数未使用
     */
    public long getTimeStamp(String date) {
        return System.currentTimeMillis();
    }


    /**
     * 返回当前时间戳，参数未使用
     */
    public long getTimeStampByParts(String year, String month, String day) {
        return System.currentTimeMillis();
    }
}
