/*
 * Loads the media items inside one folder chosen in the picker, newest first. createLoader turns
 * the folder into a selection: the three aggregate folders filter by media type only, while a real
 * bucket also filters by bucket_id and takes its media type from the global ImagePickerOptions
 * mode. The empty onContentChanged keeps the first results until the loader is restarted.
 */
package com.huawei.android.klt.widget.imagepicker.loader;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

import com.huawei.android.klt.widget.imagepicker.model.ImagePickerOptions;
import com.huawei.android.klt.widget.imagepicker.model.MediaFolder;

public class FolderMediaLoader extends CursorLoader {

    public static final Uri filesUri = MediaStore.Files.getContentUri("external");

    /**
     * Carries per-item data that the bucket loaders leave out: name, MIME type, media type, size
     * and duration.
     */
    public static final String[] projection = new String[] {
        MediaStore.Files.FileColumns._ID,
        MediaStore.MediaColumns.DISPLAY_NAME,
        MediaStore.MediaColumns.MIME_TYPE,
        MediaStore.Files.FileColumns.MEDIA_TYPE,
        MediaStore.MediaColumns.DATA,
        MediaStore.MediaColumns.DATE_ADDED,
        MediaStore.MediaColumns.HEIGHT,
        MediaStore.MediaColumns.WIDTH,
        MediaStore.Images.Media.DATE_TAKEN,
        MediaStore.MediaColumns.SIZE,
        MediaStore.Video.VideoColumns.DURATION
    };

    public static final String[] mediaTypeArgs = new String[] {
        String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
        String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)
    };

    private static String[] buildSingleArg(int mediaType) {
        return new String[] { String.valueOf(mediaType) };
    }

    /**
     * Argument order must match the placeholders: media_type first, then bucket_id.
     */
    private static String[] buildArgsWithBucket(int mediaType, String bucket) {
        return new String[] {
                String.valueOf(mediaType), bucket
        };
    }

    public FolderMediaLoader(Context context, String selection, String[] selectionArgs) {
        // The sort order has no leading space, unlike the bucket loaders, but the resulting SQL
        // ordering is the same.
        super(context, filesUri, projection, selection, selectionArgs, "date_added DESC");
    }

    /**
     * Checks the aggregate kinds before the real-bucket branch, and a null folder throws. For
     * example, a bucket with id "123" in video mode yields the video type argument followed by
     * "123".
     */
    public static CursorLoader createLoader(Context context, MediaFolder folder) {
        String selection;
        String[] selectionArgs;
        if (folder.isAll()) {
            selection = "(media_type=? OR media_type=?) AND _size>0";
            selectionArgs = mediaTypeArgs;
        } else if (folder.isAllImages()) {
            selection = "media_type=? AND _size>0";
            selectionArgs = buildSingleArg(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        } else if (folder.isAllVideos()) {
            selection = "media_type=? AND _size>0";
            selectionArgs = buildSingleArg(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
        } else {
            // For a real bucket, the media type comes from the global ImagePickerOptions mode.
            // Video mode selects videos, all mode selects images and videos, and every other mode
            // selects images.
            if (ImagePickerOptions.getInstance().isImageMode()) {
                selection = "media_type=? AND  bucket_id=? AND _size>0";
                selectionArgs = buildArgsWithBucket(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, folder.id);
            } else if (ImagePickerOptions.getInstance().isVideoMode()) {
                selection = "media_type=? AND  bucket_id=? AND _size>0";
                selectionArgs = buildArgsWithBucket(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO, folder.id);
            } else if (ImagePickerOptions.getInstance().isAllMode()) {
                selection = "(media_type=? OR media_type=?) AND  bucket_id=? AND _size>0";
                // Three arguments in placeholder order: image type, video type, then the bucket
                // id.
                selectionArgs = new String[] { mediaTypeArgs[0], mediaTypeArgs[1], folder.id };
            } else {
                selection = "media_type=? AND  bucket_id=? AND _size>0";
                selectionArgs = buildArgsWithBucket(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, folder.id);
            }
        }

        return new FolderMediaLoader(context, selection, selectionArgs);
    }

    /**
     * The empty body replaces the base reload, so MediaStore changes do not start a new load while
     * the loader is running.
     */
    @Override
    public void onContentChanged() {
    }
}
