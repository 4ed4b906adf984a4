/*
 * Holds one resource of a learning map step, including live and replay details. It defines value
 * equality over all fourteen fields, split into five comparison helpers that equals combines with
 * AND.
 */
package com.huawei.android.klt.data.bean.learningmap;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.Objects;

public class MapResourceBean extends BaseBean {
    public String resourceId;
    public String resourceType;
    public String resourceTitle;
    public String imageUrl;
    public int dateStatus;
    public String liveStatus;
    public int status;
    public String startTime;
    public String endTime;
    public boolean mandatory;
    public String stepId;
    // 是否有回放
    public boolean hasReplay;
    // 直播时长
    public String liveDuration;
    // 回放时长
    public String replayDuration;

    // 判断资源是否相同
    public final boolean isSameResource(MapResourceBean other) {
        // other must be non-null. Objects.equals treats two nulls as equal, so two beans with null
        // ids, types and titles match here.
        return Objects.equals(resourceId, other.resourceId)
            && Objects.equals(resourceType, other.resourceType)
            && Objects.equals(resourceTitle, other.resourceTitle);
    }

    // 判断状态是否相同
    public final boolean isSameStatus(MapResourceBean other) {
        return dateStatus == other.dateStatus && status == other.status && mandatory == other.mandatory;
    }

    // 判断直播信息是否相同
    public final boolean isSameLiveInfo(MapResourceBean other) {
        return Objects.equals(imageUrl, other.imageUrl)
            && Objects.equals(liveStatus, other.liveStatus)
            && Objects.equals(startTime, other.startTime);
    }

    // 判断直播排程是否相同
    public final boolean isSameLiveSchedule(MapResourceBean other) {
        return Objects.equals(endTime, other.endTime)
            && Objects.equals(stepId, other.stepId)
            && Objects.equals(liveDuration, other.liveDuration);
    }

    // 判断回放是否相同
    public final boolean isSameReplay(MapResourceBean other) {
        return hasReplay == other.hasReplay && Objects.equals(replayDuration, other.replayDuration);
    }

    @Override
    public boolean equals(Object o) {
        // The identity shortcut skips all field comparisons.
        if (this == o) {
            return true;
        }
        // getClass rather than instanceof means a subclass instance is never equal to a plain
        // MapResourceBean. It also ensures other is non-null before the helpers dereference it.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        MapResourceBean other = (MapResourceBean) o;

        // All five helpers run before the results are combined. Together they cover each of the
        // fourteen fields exactly once.
        boolean statusResult = isSameStatus(other);
        boolean resourceResult = isSameResource(other);
        boolean liveInfoResult = isSameLiveInfo(other);
        boolean liveScheduleResult = isSameLiveSchedule(other);
        boolean replayResult = isSameReplay(other);

        return statusResult && resourceResult && liveInfoResult && liveScheduleResult && replayResult;
    }

    @Override
    public int hashCode() {
        // Hashes the same fourteen fields equals compares, so equal beans hash alike. A field
        // added to one of the helpers must also be added here.
        return Objects.hash(resourceId,
            resourceType,
            resourceTitle,
            imageUrl,
            dateStatus,
            liveStatus,
            status,
            startTime,
            endTime,
            mandatory,
            stepId,
            hasReplay,
            liveDuration,
            replayDuration);
    }
}
