/*
 * Carries one picture from the device's media library through the picker. An item is filled from a
 * MediaStore cursor row by valueOf or by a constructor, and it moves between screens as a
 * Parcelable. writeToParcel and CREATOR must keep the same field order, so a field added to one
 * needs the same place in the other. getType marks it as an image for the list.
 */
package com.huawei.android.klt.video.widget.imagepicker.model;

import android.database.Cursor;
import android.os.Parcel;

import com.huawei.android.klt.core.log.LogTool;

/**
 * 图片MediaItem
 */
/**
 * An image of the video module's picker (its own copy of the widget picker's ImageMediaItem).
 */
public class VideoImageMediaItem extends MediaItem {
    /**
     * Reads the fields back in exactly the order writeToParcel wrote them (id, folderId,
     * folderName, path, mimeType, dateAdded, dateTaken, size, displayDateTaken, selected, width,
     * height); one read out of place would shift every later value.
     */
    public static final Creator<VideoImageMediaItem> CREATOR = new Creator<VideoImageMediaItem>() {
        @Override
        public VideoImageMediaItem createFromParcel(Parcel source) {
            VideoImageMediaItem item = new VideoImageMediaItem();
            item.id = source.readString();
            item.folderId = source.readString();
            item.folderName = source.readString();
            item.path = source.readString();
            item.mimeType = source.readString();
            item.dateAdded = source.readLong();
            item.dateTaken = source.readLong();
            item.size = source.readLong();
            item.displayDateTaken = source.readString();
            // selected travels as one byte: 1 for true, 0 for false.
            item.selected = source.readByte() != 0;
            item.width = source.readInt();
            item.height = source.readInt();
            return item;
        }

        @Override
        public VideoImageMediaItem[] newArray(int size) {
            return new VideoImageMediaItem[size];
        }
    };

    public VideoImageMediaItem() {
        super();
    }

    public VideoImageMediaItem(String id, String path, String folderId, String folderName, long dateAdded,
        long dateTaken, String mimeType) {
        this.id = id;
        this.path = path;
        this.folderId = folderId;
        this.folderName = folderName;
        this.dateAdded = dateAdded;
        this.dateTaken = dateTaken;
        this.mimeType = mimeType;
    }

    /**
     * Unlike the other constructors, this one takes the display date and the picture size, and it
     * leaves dateAdded at 0.
     */
    public VideoImageMediaItem(String id, String folderId, String folderName, String path, long size, long dateTaken,
        String displayDateTaken, String mimeType, int width, int height) {
        this.id = id;
        this.folderId = folderId;
        this.folderName = folderName;
        this.path = path;
        this.size = size;
        this.dateTaken = dateTaken;
        this.displayDateTaken = displayDateTaken;
        this.mimeType = mimeType;
        this.width = width;
        this.height = height;
    }

    /**
     * Sets only id, path, size and mimeType; the folder, dates and pixel size keep their defaults.
     */
    public VideoImageMediaItem(String id, String path, long size, String mimeType) {
        this.id = id;
        this.path = path;
        this.size = size;
        this.mimeType = mimeType;
    }

    /**
     * valueOf
     *
     * @param cursor cursor
     * @return MediaItem
     */
    public static MediaItem valueOf(Cursor cursor) {
        // Once the item is created, a failing column read is caught and logged, and a partly
        // filled item is returned rather than null: columns read before the failure are set and
        // later fields keep their defaults.
        MediaItem item = null;
        try {
            item = new VideoImageMediaItem();
            // Columns are found by their MediaStore names, so the cursor's projection must include
            // each one; a missing column ends the reads early, as described above.
            item.id = cursor.getString(cursor.getColumnIndex("_id"));
            item.path = cursor.getString(cursor.getColumnIndex("_data"));
            item.size = cursor.getLong(cursor.getColumnIndex("_size"));
            item.mimeType = cursor.getString(cursor.getColumnIndex("mime_type"));
            item.dateAdded = cursor.getLong(cursor.getColumnIndex("date_added"));
            item.dateTaken = cursor.getLong(cursor.getColumnIndex("datetaken"));
            item.width = cursor.getInt(cursor.getColumnIndex("width"));
            item.height = cursor.getInt(cursor.getColumnIndex("height"));
        } catch (Exception e) {
            LogTool.logException(e);
        }

        return item;
    }

    @Override
    public int getType() {
        return MediaItem.TYPE_IMAGE;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(folderId);
        dest.writeString(folderName);
        dest.writeString(path);
        dest.writeString(mimeType);
        dest.writeLong(dateAdded);
        dest.writeLong(dateTaken);
        dest.writeLong(size);
        dest.writeString(displayDateTaken);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeInt(width);
        dest.writeInt(height);
    }
}
