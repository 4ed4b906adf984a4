/*
 * Builds the folder list for picking images only. The base query returns non-empty images, and
 * groupByBucket collapses them to one row per bucket. A separately queried all-images row with id
 * -2 is placed first in a MergeCursor. If that extra query fails, the list holds only the bucket
 * rows.
 */
package com.huawei.android.klt.widget.imagepicker.loader;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.widget.imagepicker.model.MediaFolder;

public class ImagesFolderLoader extends AbsCursorLoader {

    /**
     * Arguments for the aggregate all-images query; they hold the same single image type value as
     * imageSelectionArgs.
     */
    public static final String[] imageArgs = new String[] {
        String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)
    };

    public static CursorLoader createLoader(Context context) {
        return new ImagesFolderLoader(context);
    }

    public ImagesFolderLoader(Context context) {
        super(context);
    }

    @Override
    public String querySelection() {
        return "media_type=? AND _size>0";
    }
    /**
     * Being static, this array is set before the base constructor calls querySelectionArgs, so the
     * query never receives null arguments.
     */
    public static final String[] imageSelectionArgs = new String[] {
        String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
    };

    @Override
    public String[] querySelectionArgs() {
        return imageSelectionArgs;
    }

    @Override
    public Cursor loadInBackground() {
        // A non-null result is grouped by bucket, which also closes the raw cursor.
        Cursor result = super.loadInBackground();
        if (result != null) {
            result = groupByBucket(result);
        }

        // Holds only the synthetic all-images row, in folderProjection columns.
        MatrixCursor camcorder = new MatrixCursor(AbsCursorLoader.folderProjection);
        addAllImagesFolder(camcorder);

        return new MergeCursor(new Cursor[] { camcorder, result });
    }

    //add the folder for all image folder
    private void addAllImagesFolder(MatrixCursor camcorder) {
        Cursor mediaCursor = null;
        try {
            String selection = "media_type=? AND _size>0";
            mediaCursor = getContext().getContentResolver()
                .query(filesUri, projection, selection, imageArgs, " date_added DESC");
        } catch (Exception e) {
            LogTool.e("query All Photos folder failed");
        }

        if (mediaCursor == null) {
            LogTool.e("no Photos folder now");
            return;
        }

        String bucketDisplayName = MediaFolder.ALL_IMAGES_FOLDER_NAME;
        String bucketId = "-2";

        String bucketPath = "";
        int count = 0;
        if (mediaCursor.moveToFirst()) {
            bucketPath = mediaCursor.getString(mediaCursor.getColumnIndex(MediaStore.MediaColumns.DATA));
            count = mediaCursor.getCount();
        }

        // Uses the current time in milliseconds as the folder's date.
        String date = String.valueOf(System.currentTimeMillis());

        camcorder.addRow(new String[] { bucketId, bucketId, bucketDisplayName, bucketPath, date, String.valueOf(count) });
        mediaCursor.close();
    }
}
