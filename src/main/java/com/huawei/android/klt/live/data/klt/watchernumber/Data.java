/*
 * Holds three counters, appointCount, speakCount and viewCount, each with a getter and setter that
 * only read and write the field; WatcherNumberBean carries it as its payload.
 */
package com.huawei.android.klt.live.data.klt.watchernumber;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Description Data 观看人数
 */
public class Data extends BaseBean {
    public int appointCount;
    public int speakCount;
    public int viewCount;

    public int getAppointCount() {
        return appointCount;
    }

    public void setAppointCount(int appointCount) {
        this.appointCount = appointCount;
    }

    public int getSpeakCount() {
        return speakCount;
    }

    public void setSpeakCount(int speakCount) {
        this.speakCount = speakCount;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }
}
