/*
 * Holds the identity of one download (task id, file name, save path and URL) and carries it across
 * Android components as a Parcelable. Instances are flattened by writeToParcel and rebuilt by
 * CREATOR through the private Parcel constructor, so those two must agree on the order of fields.
 */
package com.huawei.hae.mcloud.bundle.base.download.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DownloadInfo implements Parcelable{
    public String taskId;

    public String savePath;

    public String fileName;

    public String url;

    /**
     * The Parcelable contract requires this creator: the Android framework calls createFromParcel
     * to rebuild an instance and newArray to allocate arrays of them.
     */
    public static final Creator<DownloadInfo> CREATOR = new Creator<DownloadInfo>() {
        @Override
        public DownloadInfo createFromParcel(Parcel source) {
            return new DownloadInfo(source);
        }

        @Override
        public DownloadInfo[] newArray(int size) {
            return new DownloadInfo[size];
        }
    };

    public String getFileName() {
        return fileName;
    }

    public String getSavePath() {
        return savePath;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getUrl() {
        return url;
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

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "DownloadInfo{"
                + "taskId=" + taskId
                + ", savePath=" + savePath
                + ", fileName=" + fileName
                + ", url=" + url
                + "}"
                ;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes taskId, fileName, url and savePath in that order. Changing this order without
     * changing the Parcel constructor silently swaps field values on the receiving side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(taskId);
        dest.writeString(fileName);
        dest.writeString(url);
        dest.writeString(savePath);
    }

    public DownloadInfo()
    {

    }
    /**
     * Reads the fields in exactly the order writeToParcel wrote them, because a Parcel stores only
     * values and no field names.
     */
    private DownloadInfo(Parcel in) {
        this.taskId = in.readString();
        this.fileName = in.readString();
        this.url = in.readString();
        this.savePath = in.readString();
    }
}
