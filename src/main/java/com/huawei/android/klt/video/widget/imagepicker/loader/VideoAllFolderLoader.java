/*
 * Loads the folder list for picking both photos and videos. The inherited query selects images and
 * videos with a positive size and groups them per bucket. Two synthetic rows come from separate
 * queries: all photos and videos (id -1) and all videos (id -3). They are placed ahead of the
 * buckets in a MergeCursor, and each carries the newest file's path as its cover, a file count,
 * and the current time as its date.
 */
package com.huawei.android.klt.video.widget.imagepicker.loader;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.video.widget.imagepicker.model.VideoMediaFolder;

/**
 * media file loader
 */
public class VideoAllFolderLoader extends VideoAbsCursorLoader {
    public static final String[] photoAndVideoTypes = {
        String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
        String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)
    };

    public static CursorLoader create(Context context) {
        return new VideoAllFolderLoader(context);
    }

    public VideoAllFolderLoader(Context context) {
        super(context);
    }

    @Override
    public String[] buildSelectionArgs() {
        return photoAndVideoTypes;
    }

    @Override
    public String buildSelection() {
        // The two placeholders are filled in order from photoAndVideoTypes: first the image type,
        // then the video type.
        return "(" + "media_type=?" + " OR " + "media_type=?" + ") AND _size>0";
    }

    @Override
    public Cursor loadInBackground() {
        Cursor result = super.loadInBackground();
        if (result != null) {
            result = groupByBucket(result);
        }

        MatrixCursor dummyCursor = new MatrixCursor(bucketProjection);
        addAllPhotosAndVideosFolder(dummyCursor);
        addAllVideosFolder(dummyCursor);

        // The synthetic rows come first, so the folder list starts with the two combined entries.
        return new MergeCursor(new Cursor[]{dummyCursor, result});
    }

    public final void addAllPhotosAndVideosFolder(MatrixCursor cursor) {
        String selection = "(" + "media_type=?" + " OR " + "media_type=?" + ") AND _size>0";
        Cursor query = null;
        try {
            // The projection is null, so every column is fetched, although only the first row's
            // data path and the row count are read.
            query = getContext().getContentResolver().query(
                    filesUri, null, selection, photoAndVideoTypes, " date_added DESC");
        } catch (Exception e) {
            LogTool.e("query Photos & Videos folder failed");
        }

        if (query != null) {
            String path = "";
            if (query.moveToFirst()) {
                path = query.getString(query.getColumnIndex(MediaStore.MediaColumns.DATA));
            }
            // The row values follow bucketProjection: id, bucket id, name, cover path, date,
            // count. With no matching files the row is still added, with an empty path and count
            // "0".
            cursor.addRow(new String[]{
                    "-1",
                    "-1",
                    VideoMediaFolder.ALL_PHOTOS_AND_VIDEOS_FOLDER_NAME,
                    path,
                    String.valueOf(System.currentTimeMillis()),
                    String.valueOf(query.getCount())
            });

            query.close();
        }
    }

    public static final String[] videoTypeArgs = {String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)};
    public static final String[] imageTypeArgs = {String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)};

    public final void addAllVideosFolder(MatrixCursor cursor) {
        String videoSelection = "media_type=?" + " AND _size>0";
        Cursor query = null;
        try {
            query = getContext().getContentResolver().query(filesUri, fullProjection,
                    videoSelection, videoTypeArgs, " date_added DESC");
        } catch (Exception e) {
            LogTool.info("VideoAllFolderLoader", "query All Videos folder failed");
        }

        if (query != null) {
            String path = "";
            int count = 0;
            if (query.moveToFirst()) {
                path = query.getString(query.getColumnIndex(MediaStore.MediaColumns.DATA));
                // count stays 0 when the cursor is empty, which is the same value getCount would
                // return.
                count = query.getCount();
            }
            cursor.addRow(new String[]{
                    "-3",
                    "-3",
                    VideoMediaFolder.ALL_VIDEOS_FOLDER_NAME,
                    path,
                    String.valueOf(System.currentTimeMillis()),
                    String.valueOf(count)
            });

            query.close();
        }
    }
}
