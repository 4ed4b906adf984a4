/*
 * Loads the folder list for picking images only. The inherited query selects images with a
 * positive size and groups them per bucket. A synthetic all-images row (id -2), built from a
 * second query, is placed ahead of the buckets. It carries the newest image's path as its cover,
 * the image count, and the current time as its date.
 */
package com.huawei.android.klt.video.widget.imagepicker.loader;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

import com.huawei.android.klt.video.widget.imagepicker.model.VideoMediaFolder;

/**
 * media file loader
 */
public class VideoImagesFolderLoader extends VideoAbsCursorLoader {
    public static CursorLoader create(Context context) {
        return new VideoImagesFolderLoader(context);
    }

    public VideoImagesFolderLoader(Context context) {
        super(context);
    }

    @Override
    public String[] buildSelectionArgs() {
        // This is a static field, so it is already set when the base constructor calls this
        // method.
        return imageTypeArgs2;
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

        MatrixCursor allImagesFolderCursor = new MatrixCursor(bucketProjection);
        addAllImagesFolder(allImagesFolderCursor);

        // The all-images row comes first in the merged cursor, ahead of the grouped buckets.
        return new MergeCursor(new Cursor[]{ allImagesFolderCursor, result });
    }

    public static final String[] imageTypeArgs2 = {String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)};
    public static final String[] imageTypeArgs = {String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)};

    public final void addAllImagesFolder(MatrixCursor allImagesFolderCursor) {
        String imgSelection = "media_type=?" + " AND _size>0";
        Cursor query = null;
        try {
            query = getContext().getContentResolver().query(filesUri, fullProjection,
                    imgSelection, imageTypeArgs, " date_added DESC");
        } catch (Exception e) {
            // ignored, the all images folder is not added when the query fails
        }
        // An empty result still adds the row, with an empty path and count 0.
        if (query != null) {
            String path = "";
            int count = 0;
            if (query.moveToFirst()) {
                path = query.getString(query.getColumnIndex(MediaStore.MediaColumns.DATA));
                count = query.getCount();
            }
            // The values are in bucketProjection order: id, bucket id, name, cover path, date,
            // count.
            allImagesFolderCursor.addRow(new String[] {
                    "-2",
                    "-2",
                    VideoMediaFolder.ALL_IMAGES_FOLDER_NAME,
                    path,
                    String.valueOf(System.currentTimeMillis()),
                    String.valueOf(count)
            });

            query.close();
        }
    }
}
