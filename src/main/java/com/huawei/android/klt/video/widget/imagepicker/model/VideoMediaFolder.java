/*
 * Describes one media folder with its id, display name, cover path, item count and an optional
 * in-memory list of items. Folders come from cursor rows through valueOf or from the constructors.
 * Three sentinel ids mark the synthetic all-media, all-images and all-videos folders, whose names
 * are loaded from app resources. Folders are parcelable so they can travel in a loader bundle, and
 * equality and hashing use the display name only.
 */
package com.huawei.android.klt.video.widget.imagepicker.model;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.widget.R;

import java.util.ArrayList;
import java.util.Objects;

public class VideoMediaFolder implements Parcelable {
    public static final Parcelable.Creator<VideoMediaFolder> CREATOR =
            new Parcelable.Creator<VideoMediaFolder>() {
                @Override
                public VideoMediaFolder createFromParcel(Parcel in) {
                    return new VideoMediaFolder(in);
                }

                @Override
                public VideoMediaFolder[] newArray(int size) {
                    return new VideoMediaFolder[size];
                }
            };
    public static final int ALL_PHOTOS_AND_VIDEOS_FOLDER_INDEX = 0;
    public static final String ALL_PHOTOS_AND_VIDEOS_FOLDER_ID = "-1";
    public static final String ALL_VIDEOS_FOLDER_ID = "-3";
    public static final int ALL_VIDEOS_FOLDER_INDEX = 1;
    /**
     * These names are resolved when the class is first loaded, so the application context from
     * SystemUtil must be available by then, and the names keep the locale in effect at that
     * moment.
     */
    public static final String ALL_VIDEOS_FOLDER_NAME =
            SystemUtil.getAppContext().getResources().getString(R.string.host_image_picker_all_video);
    public static final String ALL_IMAGES_FOLDER_ID = "-2";
    public static final String ALL_IMAGES_FOLDER_NAME = SystemUtil.getAppContext()
            .getResources().getString(R.string.host_image_picker_all_image);
    public static final String ALL_PHOTOS_AND_VIDEOS_FOLDER_NAME =
            SystemUtil.getAppContext().getResources().getString(R.string.host_image_picker_all);
    public long dateAdded;

    // 自己的唯一标识号
    public String id;
    // 显示的名称
    public String name;
    public String coverPath;
    public int count;
    /**
     * The list is not written to the parcel, so a folder rebuilt from a Parcel starts with an
     * empty list.
     */
    public ArrayList<MediaItem> mediaItems = new ArrayList<>();


    public VideoMediaFolder(String bucketId, String bucketDisplayName, String string) {
        this.id = bucketId;
        this.name = bucketDisplayName;
        this.coverPath = string;
    }

    public VideoMediaFolder(String bucketId, String bucketDisplayName, long dateAdded,
                            String data) {
        this.id = bucketId;
        this.name = bucketDisplayName;
        this.dateAdded = dateAdded;
        this.coverPath = data;
    }

    public VideoMediaFolder() {
    }

    public VideoMediaFolder(String bucketId, String bucketDisplayName) {
        this.id = bucketId;
        this.name = bucketDisplayName;
    }

    /**
     * Fields are read in the same order writeToParcel writes them (id, name, dateAdded, coverPath,
     * count), so a change on one side needs the same change on the other.
     */
    public VideoMediaFolder(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        dateAdded = in.readLong();
        coverPath = in.readString();
        this.count = in.readInt();
    }

    public VideoMediaFolder(String bucketId, String bucketDisplayName, String data, int count) {
        this.id = bucketId;
        this.name = bucketDisplayName;
        this.coverPath = data;
        this.count = count;
    }

    /**
     * 媒体文件夹从给定的游标获取单个数据点
     */
    public static VideoMediaFolder valueOf(Cursor cursor) {
        // Expects the cursor to be positioned on a row with bucket_id, bucket_display_name, _data
        // and count columns; dateAdded is left at 0.
        return new VideoMediaFolder(cursor.getString(cursor.getColumnIndex("bucket_id")),
                cursor.getString(cursor.getColumnIndex("bucket_display_name")),
                cursor.getString(cursor.getColumnIndex("_data")),
                cursor.getInt(cursor.getColumnIndex("count")));
    }

    public void addMediaItem(MediaItem mediaItem) {
        mediaItems.add(mediaItem);
    }

    @Override
    public boolean equals(Object o) {
        // Two folders with the same display name are equal even if their ids differ, and a folder
        // with an empty name equals none.
        return o != null && o instanceof VideoMediaFolder && !TextUtils.isEmpty(this.name) && this.name.equals(((VideoMediaFolder) o).name);
    }

    @Override
    public int hashCode() {
        // Objects.hashCode maps a null name to 0.
        return Objects.hashCode(name);
    }

    public boolean isAll() {
        // The sentinel checks compare only the id, so any folder whose id is "-1" counts as the
        // all-media folder whatever its name.
        return ALL_PHOTOS_AND_VIDEOS_FOLDER_ID.equals(this.id);
    }

    public boolean isAllImages() {
        return ALL_IMAGES_FOLDER_ID.equals(this.id);
    }

    public boolean isAllVideos() {
        return ALL_VIDEOS_FOLDER_ID.equals(this.id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.id);
        parcel.writeString(this.name);
        parcel.writeLong(dateAdded);
        parcel.writeString(this.coverPath);
        parcel.writeInt(this.count);
    }
}
