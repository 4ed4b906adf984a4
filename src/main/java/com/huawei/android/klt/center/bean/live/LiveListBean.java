/*
 * Holds one live-stream list entry as deserialized fields, with helpers that gate the watch URL
 * and turn the status string into a replay flag. getItemType always returns 0.
 */
package com.huawei.android.klt.center.bean.live;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.huawei.android.klt.core.data.BaseBean;

/**
 * 直播列表 Bean
 */
public class LiveListBean extends BaseBean implements MultiItemEntity {
    private final static long serialVersionUID = -1471020569182913002L;

    public String actid;
    public String avatarUrl;
    public String cover;
    public String createdBy;
    public String creator;
    public String departmentId;
    public long duration;
    public boolean global;
    public String id;
    public boolean isVod;
    public String lecturer;
    public String nickName;
    public long ongoingScnd;
    public String originLecturer;
    public String overview;
    public boolean pmFlag;
    public String realEnd;

    public int reservationCount;
    public boolean rePlay;
    public String realStart;
    public String createdTime;

    public String startTime;
    public String status;
    public String tenantId;

    public String title;
    public String watchUrl;

    public String getWatchUrl() {
        // Only global entries expose their watch URL; all others get an empty string.
        return global ? watchUrl : "";
    }

    public String isRePlay() {
        // Yields "1" when status equals "expiredEnded" or "ended", ignoring case, and "0"
        // otherwise. status must be non-null, because equalsIgnoreCase is called on it.
        return status.equalsIgnoreCase("expiredEnded") || status.equalsIgnoreCase("ended") ? "1" : "0";
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
