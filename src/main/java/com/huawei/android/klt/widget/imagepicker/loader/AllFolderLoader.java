/*
 * Builds the folder list for picking both images and videos. loadInBackground runs the base query
 * for image and video rows, collapses them per bucket, then places a cursor of synthetic aggregate
 * rows before the bucket rows in a MergeCursor. Each synthetic row comes from its own
 * ContentResolver query. A failed query leaves its row out, which shifts the positions of the rows
 * after it.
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

/**
 * Lists image and video buckets after two synthetic rows: all photos and videos with id -1, and
 * all videos with id -3.
 */
public class AllFolderLoader extends AbsCursorLoader {

    /**
     * Arguments for the two media_type placeholders, image first, then video.
     */
    public static final String[] photosAndVideosArgs = new String[] {
        String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
        String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)
    };

    public static final String[] imageTypeArgs = new String[] {
        String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)
    };

    public static final String[] videoTypeArgs = new String[] {
        String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)
    };

    public static CursorLoader createLoader(Context context) {
        return new AllFolderLoader(context);
    }

    public AllFolderLoader(Context context) {
        super(context);
    }

    @Override
    public String querySelection() {
        // _size>0 drops zero-size entries; the two placeholders are filled by photosAndVideosArgs.
        return "(media_type=? OR media_type=?) AND _size>0";
    }

    @Override
    public String[] querySelectionArgs() {
        // Images and videos are both grouped into bucket rows.
        return photosAndVideosArgs;
    }

    @Override
    public Cursor loadInBackground() {
        // Runs the constructor's query; a non-null result is replaced by its grouped copy, and
        // groupByBucket closes the raw cursor.
        Cursor result = super.loadInBackground();
        if (result != null) {
            result = groupByBucket(result);
        }

        MatrixCursor allFolderCursor = new MatrixCursor(AbsCursorLoader.folderProjection);
        addAllPhotosAndVideosFolder(allFolderCursor);
        addAllVideosFolder(allFolderCursor);

        // The synthetic rows come first, so when both aggregate queries succeed, positions 0 and 1
        // hold ids -1 and -3.
        return new MergeCursor(new Cursor[] { allFolderCursor, result });
    }

    //add the folder for all media
    private void addAllPhotosAndVideosFolder(MatrixCursor allFolderCursor) {
        // Queries all columns of every non-empty image and video, and uses the newest item's file
        // path as the folder cover and the row count as its size. When nothing matches, the row is
        // still added with an empty path and count 0.
        Cursor mediaCursor = null;
        try {
            String selection = "(media_type=? OR media_type=?) AND _size>0";
            mediaCursor = getContext().getContentResolver()
                .query(filesUri, null, selection, photosAndVideosArgs, " date_added DESC");
        } catch (Exception e) {
            LogTool.e("query Photos & Videos folder failed");
        }

        // A failed or null query adds no row, so the all-videos row moves up by one position.
        if (mediaCursor == null) {
            LogTool.e("no Photos & Videos folder now");
            return;
        }

        String bucketDisplayName = MediaFolder.ALL_PHOTOS_AND_VIDEOS_FOLDER_NAME;
        String bucketId = "-1";
        String bucketPath = "";
        if (mediaCursor.moveToFirst()) {
            bucketPath = mediaCursor.getString(mediaCursor.getColumnIndex(MediaStore.MediaColumns.DATA));
        }
        int count = mediaCursor.getCount();
        // The folder's date_added is the current time in milliseconds, not a MediaStore value.
        String date = String.valueOf(System.currentTimeMillis());

        // Values follow folderProjection order; the id -1 fills both _id and bucket_id.
        allFolderCursor.addRow(new String[] {
            bucketId, bucketId, bucketDisplayName, bucketPath, date, String.valueOf(count)
        });
        mediaCursor.close();
    }

    //add the folder for all video folder
    private void addAllVideosFolder(MatrixCursor allFolderCursor) {
        // Works like the combined folder but for videos only, queried with the base projection; an
        // empty result still yields a row with count 0 and an empty path.
        Cursor mediaCursor = null;

        try {
            String selection = "media_type=? AND _size>0";
            mediaCursor = getContext().getContentResolver()
                .query(filesUri, projection, selection, videoTypeArgs, " date_added DESC");
        } catch (Exception e) {
            LogTool.e("query All Videos folder failed");
        }

        if (mediaCursor == null) {
            LogTool.e("no  All Videos folder now");
            return;
        }

        String bucketDisplayName = MediaFolder.ALL_VIDEOS_FOLDER_NAME;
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
        // The cursor is closed only after its values are copied into the synthetic row.
        mediaCursor.close();
    }
}
