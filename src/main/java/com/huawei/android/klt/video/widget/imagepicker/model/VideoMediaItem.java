/*
 * Carries one video from the device's media library through the picker, with its length and a
 * ready-to-show text form of it next to the shared MediaItem fields. An item comes from a
 * MediaStore cursor row through valueOf, from a constructor, or from a Parcel through CREATOR.
 * writeToParcel and CREATOR must list the fields in the same order, and that order differs from
 * the image item's because of the two duration fields.
 */
package com.huawei.android.klt.video.widget.imagepicker.model;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.TimeUtils;

/**
 * 视频媒体项实体
 */
/**
 * A video of the video module's picker (its own copy of the widget picker's VideoMediaItem).
 */
public class VideoMediaItem extends MediaItem {

    /**
     * 视频长度
     */
    public long duration;
    /**
     * 视频长度，时间格式，可以直接显示
     */
    public String displayDuration;

    public VideoMediaItem() {

    }

    /**
     * Takes displayDuration as given rather than formatting it from duration, and leaves dateAdded
     * at 0.
     */
    public VideoMediaItem(String id, String folderId, String folderName, String path,
                          long duration, String displayDuration, long size, long dateTaken,
                          String displayDateTaken, String mimeType, int width, int height) {
        this.id = id;
        this.folderId = folderId;
        this.folderName = folderName;
        this.path = path;
        this.duration = duration;
        this.displayDuration = displayDuration;
        this.size = size;
        this.dateTaken = dateTaken;
        this.displayDateTaken = displayDateTaken;
        this.mimeType = mimeType;
        this.width = width;
        this.height = height;
    }

    /**
     * Derives displayDuration from duration and leaves size, displayDateTaken, width and height at
     * their defaults.
     */
    public VideoMediaItem(String id, String path, String folderId, String folderName, long duration,
                          long dateAdded, long dateTaken, String mimeType) {
        this.id = id;
        this.path = path;
        this.folderId = folderId;
        this.folderName = folderName;
        this.duration = duration;
        // 视频长度，按照可以展示时间的格式
        this.displayDuration = TimeUtils.formatDuration((int) duration);
        this.dateAdded = dateAdded;
        this.dateTaken = dateTaken;
        this.mimeType = mimeType;
    }

    public static MediaItem valueOf(Cursor cursor) {
        // The item exists before the first column read; a failing read is logged and a partly
        // filled item is returned, with the later fields at their defaults.
        VideoMediaItem item = null;
        try {
            item = new VideoMediaItem();
            item.id = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            item.path = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
            // 视频的播放时间
            item.duration = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DURATION));
            item.displayDuration = TimeUtils.formatDuration((int) item.duration);
            item.size = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE));
            item.mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE));
            item.dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED));
            item.dateTaken = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_TAKEN));
            item.width = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns.WIDTH));
            item.height = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns.HEIGHT));
        } catch (Exception e) {
            LogTool.printException(e);
        }
        return item;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order: id, folderId, folderName, path, mimeType, dateAdded, dateTaken, duration,
        // displayDuration, size, selected, width, height; CREATOR reads the fields back in this
        // same order.
        dest.writeString(this.id);
        dest.writeString(this.folderId);
        dest.writeString(this.folderName);
        dest.writeString(this.path);
        dest.writeString(this.mimeType);
        dest.writeLong(this.dateAdded);
        dest.writeLong(this.dateTaken);
        dest.writeLong(this.duration);
        dest.writeString(this.displayDuration);
        dest.writeLong(this.size);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    /**
     * Declared after writeToParcel, but it is still the static field that the Parcelable mechanism
     * finds by the name CREATOR; its reads mirror the write order above.
     */
    public static final Parcelable.Creator<VideoMediaItem> CREATOR = new Parcelable.Creator<VideoMediaItem>() {
        @Override
        public VideoMediaItem createFromParcel(Parcel source) {
            VideoMediaItem videoMediaItem = new VideoMediaItem();
            videoMediaItem.id = source.readString();
            videoMediaItem.folderId = source.readString();
            videoMediaItem.folderName = source.readString();
            videoMediaItem.path = source.readString();
            videoMediaItem.mimeType = source.readString();
            videoMediaItem.dateAdded = source.readLong();
            videoMediaItem.dateTaken = source.readLong();
            videoMediaItem.duration = source.readLong();
            videoMediaItem.displayDuration = source.readString();
            videoMediaItem.size = source.readLong();
            // selected is stored as one byte, and any nonzero value means true.
            videoMediaItem.selected = source.readByte() != 0;
            videoMediaItem.width = source.readInt();
            videoMediaItem.height = source.readInt();
            return videoMediaItem;
        }

        @Override
        public VideoMediaItem[] newArray(int size) {
            return new VideoMediaItem[size];
        }
    };

    /**
     * Returns the fixed code 2 for every video item, where the image item returns
     * MediaItem.TYPE_IMAGE.
     */
    @Override
    public int getType() {
        return 2;
    }
}
