/*
 * Queries the external media files table, newest first, and can collapse the rows into one row per
 * folder bucket. Subclasses supply the selection and its arguments, and the constructor applies
 * them. A subclass's loadInBackground then runs the query and passes the cursor to groupByBucket,
 * which closes it and returns a new cursor with a count column.
 */
package com.huawei.android.klt.video.widget.imagepicker.loader;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

import com.huawei.android.klt.core.utility.NumUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A loader for fetching file metadata in background.
 */
public abstract class VideoAbsCursorLoader extends CursorLoader {
    public static final Uri filesUri = MediaStore.Files.getContentUri("external");
    public static final String[] bucketProjection = {
        "_id",
        "bucket_id",
        "bucket_display_name",
        "_data",
        "date_added",
        "count"
    };

    public static final String[] fullProjection = {
        MediaStore.MediaColumns._ID,
        MediaStore.MediaColumns.BUCKET_ID,
        MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
        MediaStore.MediaColumns.DATA,
        MediaStore.MediaColumns.DATE_ADDED,
        MediaStore.MediaColumns.DATE_MODIFIED,
        MediaStore.MediaColumns.HEIGHT,
        MediaStore.MediaColumns.WIDTH,
        MediaStore.Images.Media.DATE_TAKEN
    };

    /**
     * fullProjection with a count column added at the end, so grouped rows have ten columns and
     * count sits at index 9.
     */
    public static final String[] resultProjection;

    static {
        List<String> projection = new ArrayList<>(Arrays.asList(fullProjection));
        projection.add("count");
        resultProjection = projection.toArray(new String[0]);
    }

    public VideoAbsCursorLoader(Context context) {
        // The selection methods are called during construction, before subclass instance fields
        // are assigned, so overrides must not depend on those fields; returning static fields
        // works.
        super(context, filesUri, fullProjection, null, null, null);
        setSelection(buildSelection());
        setSelectionArgs(buildSelectionArgs());
        setSortOrder(buildSortOrder());
    }

    public abstract String buildSelection();

    public abstract String[] buildSelectionArgs();

    public String buildSortOrder() {
        return " date_added DESC";
    }

    /**
     * get count group by bucket_id
     *
     * @param cursor 传递数据
     * @return 汇聚数据
     */
    public Cursor groupByBucket(Cursor cursor) {
        MatrixCursor newCursor = new MatrixCursor(resultProjection);

        int countIndex = newCursor.getColumnIndex("count");
        Map<String, String[]> items = new LinkedHashMap<>();
        // The first row of each bucket supplies the column values and later rows only raise its
        // count. Because rows are sorted by date_added DESC, that first row is the bucket's newest
        // file. Rows A, A, B, A give A with count 3, then B with count 1, in first-seen order.
        while (cursor.moveToNext()) {
            int columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_ID);
            if (columnIndex >= 0) {
                String bucketId = cursor.getString(columnIndex);
                String[] item = items.get(bucketId);
                if (item == null) {
                    item = new String[resultProjection.length];
                    for (String column : fullProjection) {
                        columnIndex = cursor.getColumnIndex(column);
                        if (columnIndex >= 0) {
                            // Each value is stored at the source cursor's column index. This lines
                            // up with resultProjection only while the query uses fullProjection in
                            // the same column order.
                            item[columnIndex] = cursor.getString(columnIndex);
                        }
                    }
                    item[countIndex] = "1";
                    items.put(bucketId, item);
                } else {
                    item[countIndex] = String.valueOf(NumUtils.safeParseInt(item[countIndex]) + 1);
                }
            }
        }

        // The input cursor is closed here, so callers may use only the returned cursor afterwards.
        cursor.close();

        for (Map.Entry<String, String[]> entry : items.entrySet()) {
            newCursor.addRow(entry.getValue());
        }

        return newCursor;
    }
}
