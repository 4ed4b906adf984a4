/*
 * Abstract base for one image or video entry, holding the fields shared by both kinds. valueOf
 * picks the subclass from the row's media_type, and newInstance picks it from a type constant.
 * Identity is the file path, so sets and list lookups treat the same file as the same item.
 * Sorting orders items from newest to oldest by dateAdded; subclasses supply getType and their own
 * parcel handling.
 */
package com.huawei.android.klt.widget.imagepicker.model;

import android.database.Cursor;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.android.klt.core.log.LogTool;

/**
 * 媒体数据类（图片/视频）
 */
public abstract class MediaItem implements Parcelable, Comparable<MediaItem> {
    /**
     * 表示媒体类型的常量表示图片
     */
    public static final int TYPE_IMAGE = 1;

    /**
     * 视频类型
     */
    public static final int TYPE_VIDEO = 2;

    /**
     * id（来自于MediaStore.MediaColumns._ID）
     */
    public String id;

    /**
     * 文件夹id
     */
    public String folderId;

    /**
     * 文件夹名
     */
    public String folderName;

    /**
     * 文件路径（来自于MediaStore.MediaColumns.DATA）
     */
    public String path;

    /**
     * 文件类型(Mime_Type)
     */
    public String mimeType;

    /**
     * 添加（来自于MediaStore.MediaColumns.DATE_ADDED）
     */
    public long dateAdded;

    /**
     * 日期（来自于MediaStore.MediaColumns.DATE_TAKEN）
     */
    public long dateTaken;

    /**
     * 文件大小（单位B，来自于MediaStore.MediaColumns.Size）
     */
    public long size;

    /**
     * 展示日期
     */
    public String displayDateTaken;

    /**
     * 宽（单位：像素，来自于MediaStore.MediaColumns.WIDTH）
     */
    public int width;

    /**
     * 高（单位：像素，来自于MediaStore.MediaColumns.HEIGHT）
     */
    public int height;

    /**
     * 是否选中
     */
    public boolean selected;

    /**
     * valueOf
     *
     * @param cursor cursor
     * @return MediaItem
     */
    public static MediaItem valueOf(Cursor cursor) {
        MediaItem item = null;
        try {
            // media_type is read as text and compared with "1"; any other value, including null,
            // is treated as a video.
            String mediaType = cursor.getString(cursor.getColumnIndex("media_type"));
            if (String.valueOf(TYPE_IMAGE).equals(mediaType)) {
                item = ImageMediaItem.valueOf(cursor);
            } else {
                item = VideoMediaItem.valueOf(cursor);
            }
        } catch (Exception e) {
            // If the type column cannot be read, the exception is logged and null is returned.
            LogTool.logException(e);
        }
        return item;
    }

    /**
     * newInstance
     *
     * @param type type
     * @param id id
     * @param folderId folderId
     * @param folderName folderName
     * @param path path
     * @param duration duration
     * @param size size
     * @param dateAdded dateAdded
     * @param mimeType mimeType
     * @return MediaItem
     */
    public static MediaItem newInstance(int type, String id, String folderId, String folderName, String path,
        long duration, long size, long dateAdded, String mimeType) {
        // Any type other than TYPE_VIDEO produces an image, and the duration is dropped in that
        // case.
        return type == TYPE_VIDEO ? new VideoMediaItem(id, folderId, folderName, path, duration, size, dateAdded,
            mimeType) : new ImageMediaItem(id, folderId, folderName, path, size, dateAdded, mimeType);
    }

    /**
     * getType
     *
     * @return int
     */
    public abstract int getType();

    /**
     * isImage
     *
     * @return boolean
     */
    public boolean isImage() {
        return TYPE_IMAGE == getType();
    }

    /**
     * isVideo
     *
     * @return boolean
     */
    public boolean isVideo() {
        return TYPE_VIDEO == getType();
    }

    /**
     * isGif
     *
     * @return boolean
     */
    public boolean isGif() {
        // The comparison ignores case, and a null mimeType gives false.
        return "image/gif".equalsIgnoreCase(mimeType);
    }

    /**
     * isBmp
     *
     * @return boolean
     */
    public boolean isBmp() {
        return "image/bmp".equalsIgnoreCase(mimeType);
    }

    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof MediaItem) {
            // An item with an empty or null path never equals anything, not even itself.
            if (TextUtils.isEmpty(this.path)) {
                return false;
            }

            MediaItem item = (MediaItem) o;
            // Only the path is compared; id, selection state and dates are ignored.
            return this.path.equals(item.path);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Items without a path all hash to 1; items with a path use the path's hash, which keeps
        // equal items in the same hash bucket.
        if (TextUtils.isEmpty(this.path)) {
            return 1;
        }
        return this.path.hashCode();
    }

    public String getId() {
        return id;
    }

    public String getFolderId() {
        return folderId;
    }

    public String getFolderName() {
        return folderName;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public String getMimeType() {
        return mimeType;
    }

    public long getDateAdded() {
        return dateAdded;
    }

    public long getDateTaken() {
        return dateTaken;
    }

    public String getDisplayDateTaken() {
        return displayDateTaken;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * setSelected
     *
     * @param selected selected
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int compareTo(@NonNull MediaItem other) {
        // The comparison is reversed so larger dateAdded values come first: 200 sorts before 100.
        // Equal dates return 0 even when the paths differ.
        if (this.dateAdded < other.dateAdded) {
            return 1;
        }
        if (this.dateAdded > other.dateAdded) {
            return -1;
        }
        return 0;
    }
}
