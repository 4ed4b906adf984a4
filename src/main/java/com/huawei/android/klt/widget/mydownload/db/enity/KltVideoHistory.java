/*
 * Room entity for the "videohistory" table, keeping a saved playback position and duration per
 * resource together with name, cover and path. KltCourseProgressManager loads these rows by course
 * and user and uploads each one as a progress report. There, lastPosition counts as finished once
 * it reaches 80% of duration.
 */
package com.huawei.android.klt.widget.mydownload.db.enity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "videohistory")
public class KltVideoHistory {
    public long duration;
    /**
     * In KltCourseProgressManager uploads, this value is sent as the blockId of the progress
     * report, not as an image.
     */
    public String itemCover;
    public String itemName;

    /**
     * Generated by Room on insert; an id of 0 means not yet stored.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    /**
     * Compared against duration when uploaded: at or past 80% of it, duration is reported as the
     * end time.
     */
    public long lastPosition;
    public String path;
    public String resourceId;

    public String getItemName() {
        return this.itemName;
    }

    public long getLastPosition() {
        return this.lastPosition;
    }

    public long getDuration() {
        return this.duration;
    }

    public String getResourceId() {
        return this.resourceId;
    }

    public String getPath() {
        return this.path;
    }

    public String getItemCover() {
        return this.itemCover;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setLastPosition(long lastPosition) {
        this.lastPosition = lastPosition;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setItemCover(String itemCover) {
        this.itemCover = itemCover;
    }
}
