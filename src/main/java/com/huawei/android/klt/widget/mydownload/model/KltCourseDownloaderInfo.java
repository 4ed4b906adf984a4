/*
 * Holds the description of one course download: source URL, local file and save paths, checksum,
 * display name and cover, owner, parent and resource ids, plus a mutable progress and status.
 * Every field is public, so callers can read or write it directly or through the accessors.
 * Setters return the same instance so calls chain, e.g. new
 * KltCourseDownloaderInfo().setUrl(u).setProgress(40).setStatus(s). Nothing is validated or
 * defaulted here: unset strings stay null, and progress and status stay 0.
 */
package com.huawei.android.klt.widget.mydownload.model;

public class KltCourseDownloaderInfo {
    public String coverUrl;
    public int progress;
    /**
     * Kept as text, not a byte count; nothing here parses or checks it.
     */
    public String totalSize;
    public String url;
    public String filePath;
    public String checksum;
    public String fileName;
    public String parentId;
    /**
     * A plain int with no allowed values defined in this class, so any meaning comes from the
     * callers that set and read it.
     */
    public int status;
    public String courseName;
    public String savePath;
    public String userId;
    public String resourceId;

    public String getCourseName() {
        return this.courseName;
    }

    public int getStatus() {
        return this.status;
    }

    public String getUrl() {
        return this.url;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public String getSavePath() {
        return this.savePath;
    }

    public String getCoverUrl() {
        return this.coverUrl;
    }

    public String getFileName() {
        return this.fileName;
    }

    public String getChecksum() {
        return this.checksum;
    }

    public String getTotalSize() {
        return this.totalSize;
    }

    public String getUserId() {
        return this.userId;
    }

    public int getProgress() {
        return this.progress;
    }

    public String getParentId() {
        return this.parentId;
    }

    public String getResourceId() {
        return this.resourceId;
    }

    /**
     * Each setter assigns its field unchanged and returns this, which allows the chained style.
     */
    public KltCourseDownloaderInfo setCourseName(String courseName) {
        this.courseName = courseName;
        return this;
    }

    public KltCourseDownloaderInfo setStatus(int status) {
        this.status = status;
        return this;
    }

    public KltCourseDownloaderInfo setUrl(String url) {
        this.url = url;
        return this;
    }

    public KltCourseDownloaderInfo setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public KltCourseDownloaderInfo setSavePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public KltCourseDownloaderInfo setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
        return this;
    }

    public KltCourseDownloaderInfo setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public KltCourseDownloaderInfo setChecksum(String checksum) {
        this.checksum = checksum;
        return this;
    }

    public KltCourseDownloaderInfo setTotalSize(String totalSize) {
        this.totalSize = totalSize;
        return this;
    }

    public KltCourseDownloaderInfo setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    /**
     * Stored as given with no clamping; the progress views below clamp their own input to 0..100
     * when drawing.
     */
    public KltCourseDownloaderInfo setProgress(int progress) {
        this.progress = progress;
        return this;
    }

    public KltCourseDownloaderInfo setParentId(String parentId) {
        this.parentId = parentId;
        return this;
    }

    public KltCourseDownloaderInfo setResourceId(String resourceId) {
        this.resourceId = resourceId;
        return this;
    }
}
