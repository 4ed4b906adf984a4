/*
 * Base CursorLoader over the external MediaStore files table. The constructor asks subclasses for
 * a selection and its arguments, and results are sorted newest-added first unless querySortOrder
 * is overridden. Subclasses call groupByBucket on the raw rows in loadInBackground to get one row
 * per bucket with an item count. Because the constructor calls the overridable query methods, the
 * overrides run before any subclass constructor body, so they should return static or constant
 * values.
 */
package com.huawei.android.klt.widget.imagepicker.loader;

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

public abstract class AbsCursorLoader extends CursorLoader {
    public static final Uri filesUri = MediaStore.Files.getContentUri("external");

    public static final String[] projection = new String[] {
        MediaStore.Files.FileColumns._ID,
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
     * The projection columns followed by a trailing count column, built in the static block below.
     */
    public static final String[] projectionWithCount;

    // columns of the synthetic "all media" folder rows
    public static final String[] folderProjection = new String[] {
        MediaStore.Files.FileColumns._ID,
        MediaStore.MediaColumns.BUCKET_ID,
        MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
        MediaStore.MediaColumns.DATA,
        MediaStore.MediaColumns.DATE_ADDED,
        "count"
    };

    static {
        // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList before count
        // is appended.
        List<String> list = new ArrayList<>(Arrays.asList(projection));
        list.add("count");
        projectionWithCount = list.toArray(new String[0]);
    }

    public AbsCursorLoader(Context context) {
        // Selection, arguments and sort order are passed as null here and are set right after from
        // the subclass hooks.
        super(context, filesUri, projection, null, null, null);
        setSelection(querySelection());
        setSelectionArgs(querySelectionArgs());
        setSortOrder(querySortOrder());
    }

    public abstract String querySelection();

    public abstract String[] querySelectionArgs();

    /**
     * Sorts by date_added, newest first; with this order, groupByBucket keeps each bucket's newest
     * item as that bucket's row.
     */
    public String querySortOrder() {
        return " date_added DESC";
    }

    // collapses the media rows into one row per bucket, with the number of items in the "count" column
    public Cursor groupByBucket(Cursor cursor) {
        final MatrixCursor matrixCursor = new MatrixCursor(projectionWithCount);
        int countIndex = matrixCursor.getColumnIndex("count");
        // Insertion order is kept, so buckets come out in the order their first row appeared; with
        // the default sort, that is the order of each bucket's newest item.
        Map<String, String[]> bucketToRow = new LinkedHashMap<>();

        while (cursor.moveToNext()) {
            final int bucketIndex = cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_ID);
            // Rows from a cursor without a bucket_id column are skipped, so the result is empty.
            if (bucketIndex < 0) continue;
            String bucketId = cursor.getString(bucketIndex);
            String[] row = bucketToRow.get(bucketId);
            if (row != null) {
                // A repeated bucket only raises its count. For example, the third item of a bucket
                // turns "2" into "3", and the stored row stays that of the first item.
                row[countIndex] = String.valueOf(NumUtils.safeParseInt(row[countIndex]) + 1);
                continue;
            }

            row = new String[projectionWithCount.length];
            for (String column : projection) {
                // The cursor's column index is reused as the row index. This lines up only because
                // the cursor was queried with projection, which projectionWithCount repeats in the
                // same order before count.
                int index = cursor.getColumnIndex(column);
                if (index >= 0) {
                    row[index] = cursor.getString(index);
                }
            }
            row[countIndex] = "1";
            bucketToRow.put(bucketId, row);
        }
        // The input cursor is closed here, so callers must use only the returned cursor.
        cursor.close();

        for (Map.Entry<String, String[]> entry : bucketToRow.entrySet()) {
            matrixCursor.addRow(entry.getValue());
        }

        return matrixCursor;
    }
}
