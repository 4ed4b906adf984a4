/*
 * Wraps a watcher-count reply: a Data payload of counters, a details string and a resultCode, with
 * getters and setters that only read and write those fields.
 */
package com.huawei.android.klt.live.data.klt.watchernumber;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Description WatcherNumberBean 观看人数
 */
public class WatcherNumberBean extends BaseBean {
    /**
     * This is the Data class from the same package, not the nested Data of LatestCheckInBean.
     */
    public Data data;
    public String details;
    public int resultCode;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
