/*
 * Builds the folder list for picking videos only. The base query returns non-empty videos, and
 * groupByBucket collapses them to one row per bucket. A separately queried all-videos row with id
 * -3 is placed first in a MergeCursor. If that extra query fails, the list holds only the bucket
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

public class VideosFolderLoader extends AbsCursorLoader {

    /**
     * Builds the same single video type string as videoSelectionArgs, here by string
     * concatenation.
     */
    public static final String[] videoArgs = new String[] {
        "" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
    };

    public static CursorLoader createLoader(Context context) {
        return new VideosFolderLoader(context);
    }

    public VideosFolderLoader(Context context) {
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
    public static final String[] videoSelectionArgs = new String[] {
        String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO),
    };

    @Override
    public String[] querySelectionArgs() {
        return videoSelectionArgs;
    }

    @Override
    public Cursor loadInBackground() {
        Cursor result = super.loadInBackground();
        if (result != null) {
            // A non-null result is grouped by bucket, which also closes the raw cursor.
            result = groupByBucket(result);
        }

        // Holds only the synthetic all-videos row, in folderProjection columns.
        MatrixCursor DCIM = new MatrixCursor(AbsCursorLoader.folderProjection);
        addAllVideosFolder(DCIM);

        return new MergeCursor(new Cursor[] { DCIM, result });
    }

    //add the folder for all video folder
    private void addAllVideosFolder(MatrixCursor allFolderCursor) {
        Cursor mediaCursor = null;

        try {
            String selection = "media_type=? AND _size>0";
            mediaCursor = getContext().getContentResolver()
                .query(filesUri, projection, selection, videoArgs, " date_added DESC");
        } catch (Exception e) {
            LogTool.e("query All Videos folder failed");
        }

        if (mediaCursor == null) {
            LogTool.e("no Videos folder now");
            return;
        }

        String bucketDisplayName = MediaFolder.ALL_VIDEOS_FOLDER_NAME;
        // The id -3 matches the all-videos id in the combined folder list, so both lists tag that
        // folder the same way.
        String bucketId = "-3";
        String bucketPath = "";
        int count = 0;
        if (mediaCursor.moveToFirst()) {
            bucketPath = mediaCursor.getString(mediaCursor.getColumnIndex(MediaStore.MediaColumns.DATA));
            count = mediaCursor.getCount();
        }
        String date = String.valueOf(System.currentTimeMillis());

        allFolderCursor.addRow(new String[] {
            bucketId, bucketId, bucketDisplayName, bucketPath, date, String.valueOf(count)
        });
        mediaCursor.close();
    }
}
