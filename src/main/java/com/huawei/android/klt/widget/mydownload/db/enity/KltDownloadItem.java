/*
 * Room entity for the "downloadrecord" table, holding one downloadable item: the owning user,
 * course and parent, file location, URL, size and a string download status. It is also
 * Serializable, so whole items can be passed between components. The is* helpers read the download
 * state by comparing downloadStatus with fixed status strings, and KltBaseDownloader marks a row
 * complete by its id.
 */
package com.huawei.android.klt.widget.mydownload.db.enity;

import android.text.TextUtils;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "downloadrecord")
public class KltDownloadItem implements Serializable {
    /**
     * Fixed serial id keeps serialized items readable for as long as it stays unchanged.
     */
    private static final long serialVersionUID = -6864924627627066911L;
    public long addTime;
    public String courseId;
    public String downloadId;
    public String downloadStatus;
    public long fileSize;

    /**
     * Filled by Room on insert; a value of 0 is treated as unset. KltBaseDownloader uses this key
     * as the task id and to mark the record complete.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String itemCover;
    public String itemName;
    public int mobileRank;
    public String parentId;
    public String path;
    public String resourceId;
    /**
     * Stored as free text; no parsing of this value appears here.
     */
    public String resourceTime;
    public String resourceType;
    public int totalCount;
    public String url;
    public String userId;

    /**
     * Accessor pair named getAdd_time and setAdd_time, bound to the addTime field.
     */
    public long getAdd_time() {
        return this.addTime;
    }

    public String getCourseId() {
        return this.courseId;
    }

    public String getDownloadId() {
        return this.downloadId;
    }

    public String getDownloadStatus() {
        return this.downloadStatus;
    }

    public long getFileSize() {
        return this.fileSize;
    }

    public int getId() {
        return this.id;
    }

    public String getItemCover() {
        return this.itemCover;
    }

    public String getItemName() {
        return this.itemName;
    }

    public int getMobileRank() {
        return this.mobileRank;
    }

    public String getParentId() {
        return this.parentId;
    }

    public String getPath() {
        return this.path;
    }

    public String getResourceId() {
        return this.resourceId;
    }

    public String getResourceTime() {
        return this.resourceTime;
    }

    public String getResourceType() {
        return this.resourceType;
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    public String getUrl() {
        return this.url;
    }

    public String getUserId() {
        return this.userId;
    }

    /**
     * Recognized states are "status_complete", "status_error", "status_pause", "status_progress"
     * and "status_wait", and they must match exactly. TextUtils.equals handles null, so a null or
     * unrecognized downloadStatus makes all five checks return false instead of throwing.
     */
    public boolean isComplete() {
        return TextUtils.equals("status_complete", this.downloadStatus);
    }

    public boolean isError() {
        return TextUtils.equals("status_error", this.downloadStatus);
    }

    public boolean isPause() {
        return TextUtils.equals("status_pause", this.downloadStatus);
    }

    public boolean isProgress() {
        return TextUtils.equals("status_progress", this.downloadStatus);
    }

    public boolean isWaiting() {
        return TextUtils.equals("status_wait", this.downloadStatus);
    }

    public void setAdd_time(long addTime) {
        this.addTime = addTime;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setDownloadId(String downloadId) {
        this.downloadId = downloadId;
    }

    /**
     * Stores any string without checking it; only the five values used by the is* checks are
     * recognized by them.
     */
    public void setDownloadStatus(String downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItemCover(String itemCover) {
        this.itemCover = itemCover;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setMobileRank(int mobileRank) {
        this.mobileRank = mobileRank;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setResourceTime(String resourceTime) {
        this.resourceTime = resourceTime;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
