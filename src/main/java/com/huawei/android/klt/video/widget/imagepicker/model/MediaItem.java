/*
 * Models one picked media entry, an image or a video from the media store. An entry is built
 * either from explicit values through newInstance or from a cursor row through valueOf, which
 * picks the image or video subclass from the media_type column. Items are identified by path:
 * equals and hashCode both use it, so sets and list lookups treat two items with the same path as
 * one. Natural order puts the newest dateAdded first, and the selected flag is mutable state the
 * picker toggles.
 */
package com.huawei.android.klt.video.widget.imagepicker.model;

import android.database.Cursor;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.android.klt.core.log.LogTool;

/**
 * 媒体资源，图片或视频
 */

public abstract class MediaItem implements Parcelable, Comparable<MediaItem> {
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    public String id;

    // 路径
    public String path;
    // 所在的文件夹ID
    public String folderId;
    // 所在的文件夹名称
    public String folderName;

    // 媒体文件大小，单位为字节
    public long size;

    public int width;
    public int height;

    // 媒体类型
    public String mimeType;
    // 添加到媒体数据库的时间
    public long dateAdded;
    // 被拍照时的时间
    public long dateTaken;
    // 拍照日期
    public String displayDateTaken;

    // 是否已经选择
    public boolean selected;

    /**
     * 创建MediaItem的对象
     *
     * @param mediaType   媒体类型
     * @param id          图片ID
     * @param path        文件路径
     * @param folderId    图片所在的文件夹ID
     * @param folderName  图片所在的文件夹名称 ，显示出来的文件夹名称
     * @param duration    视频时长
     * @param displayDate 日期
     * @param dateTaken   拍摄日期
     * @param mimeType    文件mimeType类型
     */
    public static MediaItem newInstance(int mediaType, String id, String path, String folderId,
                                        String folderName, long duration, long displayDate,
                                        long dateTaken,
                                        String mimeType) {
        // Any mediaType other than TYPE_VIDEO, including unknown values, yields an image item, and
        // duration is passed only to the video item.
        return TYPE_VIDEO == mediaType ? new VideoMediaItem(id, path, folderId, folderName,
                duration, displayDate,
                dateTaken, mimeType) : new VideoImageMediaItem(id, path, folderId, folderName,
                displayDate, dateTaken, mimeType);
    }

    public static MediaItem valueOf(@NonNull Cursor cursor) {
        MediaItem media = null;
        try {
            // The column is read as a string and compared with "1", so a value of 1 makes an image
            // and anything else, including null, makes a video.
            String mediaType = cursor.getString(cursor.getColumnIndex("media_type"));
            media = String.valueOf(TYPE_IMAGE).equals(mediaType) ? VideoImageMediaItem.valueOf(cursor)
                    : VideoMediaItem.valueOf(cursor);
        } catch (Exception e) {
            // Any failure while reading the row is logged and swallowed, so callers receive null
            // and must check for it.
            LogTool.logException(e);
        }
        return media;
    }

    @Override
    public boolean equals(Object o) {
        // Two items are equal only when this item has a non-empty path that matches the other's
        // path; an item with an empty path equals nothing, not even itself.
        return o != null && o instanceof MediaItem && !TextUtils.isEmpty(path) && path.equals(((MediaItem) o).path);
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

    public String getFolderId() {
        return folderId;
    }

    public String getFolderName() {
        return folderName;
    }

    public int getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public int getWidth() {
        return width;
    }

    /**
     * isImage and isVideo compare this value against TYPE_IMAGE and TYPE_VIDEO.
     */
    public abstract int getType();

    @Override
    public int hashCode() {
        // Empty or null paths all hash to 1, which stays consistent with equals because such items
        // never compare equal.
        return TextUtils.isEmpty(path) ? 1 : path.hashCode();
    }

    public boolean isBmp() {
        return "image/bmp".equalsIgnoreCase(mimeType);
    }

    public boolean isGif() {
        return "image/gif".equalsIgnoreCase(mimeType);
    }

    public boolean isImage() {

        return TYPE_IMAGE == getType();
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isVideo() {
        return TYPE_VIDEO == getType();
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int compareTo(@NonNull MediaItem o2) {
        // Sorting puts dateAdded in descending order: an item added at 200 sorts before one added
        // at 100 because compareTo returns -1 for it.
        if (dateAdded < o2.dateAdded) {
            return 1;
        } else if (dateAdded > o2.dateAdded) {
            return -1;
        }
        return 0;
    }
}
