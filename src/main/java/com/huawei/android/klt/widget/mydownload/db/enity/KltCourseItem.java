/*
 * Room entity for the "courserecord" table, holding one course row with its name, cover, path,
 * URL, resource identifiers, counts and both an int status and a string downloadStatus. Room reads
 * and writes the public fields directly, and the getters and setters only wrap those same fields.
 */
package com.huawei.android.klt.widget.mydownload.db.enity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "courserecord")
public class KltCourseItem {
    public long addTime;
    public String downloadStatus;

    /**
     * Room assigns the key on insert because autoGenerate is true, and an id of 0 counts as unset.
     * No accessor exists for id, so callers read or write the field directly.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String itemCover;
    public String itemName;
    public int mobileRank;
    public String path;
    public String resourceId;
    public String resourceType;
    public int status;
    public int totalCount;
    public String url;

    public long getAddTime() {
        return this.addTime;
    }

    public String getUrl() {
        return this.url;
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    public int getMobileRank() {
        return this.mobileRank;
    }

    public int getStatus() {
        return this.status;
    }

    public String getItemCover() {
        return this.itemCover;
    }

    public String getResourceId() {
        return this.resourceId;
    }

    public String getItemName() {
        return this.itemName;
    }

    public String getPath() {
        return this.path;
    }

    public String getDownloadStatus() {
        return this.downloadStatus;
    }

    public String getResourceType() {
        return this.resourceType;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setMobileRank(int mobileRank) {
        this.mobileRank = mobileRank;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setItemCover(String itemCover) {
        this.itemCover = itemCover;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setDownloadStatus(String downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }
}
