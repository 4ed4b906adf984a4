/*
 * Loads the folder list for picking videos only. The inherited query selects videos with a
 * positive size and groups them per bucket. A synthetic all-videos row (id -3), built from a
 * second query, is placed ahead of the buckets. It carries the newest video's path as its cover,
 * the video count, and the current time as its date.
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
public class VideosFolderLoader extends VideoAbsCursorLoader {
    public static CursorLoader create(Context context) {
        return new VideosFolderLoader(context);
    }

    public VideosFolderLoader(Context context) {
        super(context);
    }

    @Override
    public String[] buildSelectionArgs() {
        // This is a static field, so it is set before the base constructor calls this method.
        return videoTypeArgs2;
    }

    @Override
    public String buildSelection() {
        return "media_type=?" + " AND _size>0";
    }

    @Override
    public Cursor loadInBackground() {
        Cursor result = super.loadInBackground();
        if (result != null) {
            result = groupByBucket(result);
        }

        MatrixCursor allVideosFolderCursor = new MatrixCursor(bucketProjection);
        addAllVideosFolder(allVideosFolderCursor);

        return new MergeCursor(new Cursor[]{allVideosFolderCursor, result});
    }

    public static final String[] videoTypeArgs2 = {String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)};
    public static final String[] videoTypeArgs = {String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)};

    /**
     * This private method is separate from the same-named method in VideoAllFolderLoader, which
     * this class does not extend.
     */
    private void addAllVideosFolder(MatrixCursor cursor) {
        String videoSelection = "media_type=?" + " AND _size>0";
        Cursor query = null;
        try {
            query = getContext().getContentResolver().query(filesUri, fullProjection,
                    videoSelection, videoTypeArgs, " date_added DESC");
        } catch (Exception e) {
            // A failed query is logged and leaves query null, so no all-videos row is added.
            LogTool.e("query All Videos folder failed");
        }

        if (query != null) {
            String path = "";
            int count = 0;
            // With no videos the row is still added, with an empty path and count 0.
            if (query.moveToFirst()) {
                path = query.getString(query.getColumnIndex(MediaStore.MediaColumns.DATA));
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
