package com.huawei.android.klt.video.shot.edit.album;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.huawei.android.klt.core.log.LogTool;

/**
 * Reads the device's media library.
 */
public final class AlbumUtils {
    public static final String TAG = "AlbumUtils";

    private AlbumUtils() {
    }

    /**
     * Path of the newest picture or video on the device, for the album button's thumbnail; null
     * when there is none or the library can't be read.
     */
    public static String getLatestThumbnailPath(Context context) {
        String[] projection = {MediaStore.Files.FileColumns.DATA};
        String selection = MediaStore.Files.FileColumns.MEDIA_TYPE + " IN (" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                + "," + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO + ")";
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                projection, selection, null, MediaStore.Files.FileColumns.DATE_ADDED + " DESC")) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            LogTool.warn(TAG, "album query failed: " + e.getMessage());
        }
        return null;
    }
}
