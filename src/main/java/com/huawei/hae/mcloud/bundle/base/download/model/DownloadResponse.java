/*
 * A plain holder for the outcome of one download attempt, filled by DownloadTask from the network
 * response and the request. It records the status code, error text, file name, raw Content-Length,
 * task id, check code, and whether the body looks like text rather than file data.
 */
package com.huawei.hae.mcloud.bundle.base.download.model;

/**
 * 下载的响应体
 */
public class DownloadResponse {
    public int code;

    public String errorMessage;

    public String fileName;

    /**
     * Holds the raw Content-Length header string. It can be null or "0" when the server sends no
     * length, and callers parse it themselves.
     */
    public String fileLength;

    public String url;

    public String savePath;

    public String taskId;

    public String checkCode;

    /**
     * Set when Content-Type marks JSON or HTML; DownloadTask then rejects the body with code 12007
     * instead of saving it.
     */
    public boolean isTextOfResponseBody;

    public String getCheckCode() {
        return checkCode;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getFileLength() {
        return fileLength;
    }

    public String getFileName() {
        return fileName;
    }

    public String getSavePath() {
        return savePath;
    }

    public String getTaskId() {
        return taskId;
    }

    /**
     * Appends ".tmp" to fileName, so "a.zip" gives "a.zip.tmp". This name differs from
     * DownloadRequest's key-based temp name. A null fileName makes the StringBuilder constructor
     * throw a NullPointerException.
     */
    public String getTmpFileName() {
        StringBuilder builder = new StringBuilder(fileName);

        return builder.append(".tmp").toString();
    }

    public String getUrl() {
        return url;
    }

    public boolean isTextOfResponseBody() {
        return isTextOfResponseBody;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setFileLength(String fileLength) {
        this.fileLength = fileLength;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTextOfResponseBody(boolean textOfResponseBody) {
        isTextOfResponseBody = textOfResponseBody;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
