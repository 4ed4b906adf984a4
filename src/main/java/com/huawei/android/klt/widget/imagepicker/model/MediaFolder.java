/*
 * Describes one media folder, built from a grouped cursor row or created for the synthetic "all"
 * entries, which use the negative ids declared here. The display names of those entries are loaded
 * from app resources when the class is initialised, so the app context from SystemUtil must be
 * available before first use. Only id, name, dateAdded, coverPath and count are parcelled, so
 * mediaItems arrives empty on the receiving side. Equality and hashing both rely on the name
 * alone.
 */
package com.huawei.android.klt.widget.imagepicker.model;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.widget.R;

import java.util.ArrayList;
import java.util.Objects;

/**
 * MediaFolder
 */
public class MediaFolder implements Parcelable {
    /**
     * 全部文件夹的IDs
     */
    public static final String ALL_PHOTOS_AND_VIDEOS_FOLDER_ID = "-1";

    /**
     * 全部图片文件夹的IDs
     */
    public static final String ALL_IMAGES_FOLDER_ID = "-2";

    /**
     * 全部视频文件夹的IDs
     */
    public static final String ALL_VIDEOS_FOLDER_ID = "-3";

    /**
     * 全部视频文件夹的名字
     */
    public static final String ALL_VIDEOS_FOLDER_NAME = SystemUtil.getAppContext().getResources().getString(
        R.string.host_image_picker_all_video);

    /**
     * 全部图片文件夹的名字
     */
    public static final String ALL_IMAGES_FOLDER_NAME = SystemUtil.getAppContext().getResources().getString(
        R.string.host_image_picker_all_image);

    /**
     * 全部文件夹的名字
     */
    public static final String ALL_PHOTOS_AND_VIDEOS_FOLDER_NAME = SystemUtil.getAppContext().getResources().getString(
        R.string.host_image_picker_all);

    /**
     * 全部文件夹（图片+视频）选项展示的位置
     */
    public static final int ALL_PHOTOS_AND_VIDEOS_FOLDER_INDEX = 0;

    /**
     * 全部视频文件夹选项展示的位置
     */
    public static final int ALL_VIDEOS_FOLDER_INDEX = 1;

    public static final Creator<MediaFolder> CREATOR = new Creator<MediaFolder>() {
        @Override
        public MediaFolder createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which reads in the order writeToParcel writes.
            return new MediaFolder(source);
        }

        @Override
        public MediaFolder[] newArray(int size) {
            return new MediaFolder[size];
        }
    };

    /**
     * id（来自于MediaStore.Images.ImageColumns.BUCKET_ID）
     */
    public String id;

    /**
     * 文件夹名（来自于MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME）
     */
    public String name;

    /**
     * 添加时间
     */
    public long dateAdded;

    /**
     * 封面路径（来自MediaStore.Images.ImageColumns.DATA）
     */
    public String coverPath;

    /**
     * 媒体列表
     */
    public ArrayList<MediaItem> mediaItems = new ArrayList<>();

    /**
     * 媒体数量
     */
    public int count;

    public MediaFolder() {
        super();
    }

    public MediaFolder(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public MediaFolder(String id, String name, String coverPath) {
        this.id = id;
        this.name = name;
        this.coverPath = coverPath;
    }

    public MediaFolder(String id, String name, long dateAdded, String coverPath) {
        this.id = id;
        this.name = name;
        this.dateAdded = dateAdded;
        this.coverPath = coverPath;
    }

    public MediaFolder(String id, String name, String coverPath, int count) {
        this.id = id;
        this.name = name;
        this.coverPath = coverPath;
        this.count = count;
    }

    /**
     * Reads id, name, dateAdded, coverPath and count; mediaItems stays the new empty list.
     */
    public MediaFolder(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.dateAdded = in.readLong();
        this.coverPath = in.readString();
        this.count = in.readInt();
    }

    /**
     * valueOf
     *
     * @param cursor cursor
     * @return MediaFolder
     */
    public static MediaFolder valueOf(Cursor cursor) {
        // The cursor must provide bucket_id, bucket_display_name, _data as the cover path, and a
        // count column. dateAdded is not read and stays 0.
        return new MediaFolder(cursor.getString(cursor.getColumnIndex("bucket_id")),
            cursor.getString(cursor.getColumnIndex("bucket_display_name")),
            cursor.getString(cursor.getColumnIndex("_data")),
            cursor.getInt(cursor.getColumnIndex("count")));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * addMediaItem
     *
     * @param item item
     */
    public void addMediaItem(MediaItem item) {
        // Items are appended in call order without any duplicate check.
        mediaItems.add(item);
    }

    @Override
    public boolean equals(Object other) {
        if (other != null && other instanceof MediaFolder) {
            // A folder with an empty or null name never equals any other folder, including itself.
            if (TextUtils.isEmpty(this.name)) {
                return false;
            }

            MediaFolder folder = (MediaFolder) other;
            // Two folders with the same display name but different ids count as equal.
            return this.name.equals(folder.name);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the name, the same field equals compares, so equal folders always share a hash.
        return Objects.hash(this.name);
    }

    /**
     * 是否是全部文件夹
     *
     * @return boolean
     */
    public boolean isAll() {
        // The "all" checks compare the id against the negative constants, never the name.
        return ALL_PHOTOS_AND_VIDEOS_FOLDER_ID.equals(this.id);
    }

    /**
     * 是否是全部图片文件夹
     *
     * @return boolean
     */
    public boolean isAllImages() {
        return ALL_IMAGES_FOLDER_ID.equals(this.id);
    }

    /**
     * 是否是全部视频文件夹
     *
     * @return boolean
     */
    public boolean isAllVideos() {
        return ALL_VIDEOS_FOLDER_ID.equals(this.id);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the same order that the Parcel constructor reads.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeLong(this.dateAdded);
        dest.writeString(this.coverPath);
        dest.writeInt(this.count);
    }
}
