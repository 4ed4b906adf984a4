/*
 * Builds the loader that lists the files inside one folder from the picker's folder list, newest
 * first. create turns the folder into a selection and its arguments. For a real bucket it reads
 * the shared picker options singleton to choose the media type. The constructor passes these to
 * CursorLoader with a fixed projection, and content change notifications are ignored.
 */
package com.huawei.android.klt.video.widget.imagepicker.loader;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

import com.huawei.android.klt.video.widget.imagepicker.model.VideoImagePickerOptions;
import com.huawei.android.klt.video.widget.imagepicker.model.VideoMediaFolder;

/**
 * loads the media files of a folder
 */
public class VideoFolderMediaLoader extends CursorLoader {
    public static final Uri filesUri = MediaStore.Files.getContentUri("external");
    /**
     * Per-file columns. Besides the path and dimensions, they include MIME type, media type, size
     * and duration, which the folder loaders do not fetch.
     */
    public static final String[] projection = {
        MediaStore.MediaColumns._ID,
        MediaStore.MediaColumns.DISPLAY_NAME,
        MediaStore.MediaColumns.MIME_TYPE,
        MediaStore.Files.FileColumns.MEDIA_TYPE,
        MediaStore.MediaColumns.DATA,
        MediaStore.MediaColumns.DATE_ADDED,
        MediaStore.MediaColumns.HEIGHT,
        MediaStore.MediaColumns.WIDTH,
        MediaStore.Images.Media.DATE_TAKEN,
        MediaStore.MediaColumns.SIZE,
        MediaStore.Video.Media.DURATION
    };

    public static final String[] allMediaTypeArgs = {
        String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
        String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)
    };

    /**
     * The synthetic folders (all, all images, all videos) query by media type only, and any other
     * folder adds its bucket ID. Inside a bucket, video mode queries videos, all mode queries both
     * images and videos, and every other mode queries images.
     */
    public static CursorLoader create(Context context, VideoMediaFolder media) {
        String selection;
        String[] selectionArgs;
        // media must not be null. The synthetic-folder checks run before the bucket branch, so a
        // synthetic folder never adds a bucket_id filter.
        if (media.isAll()) {
            selection = "(media_type=?" + " OR " + "media_type=?" + ") AND _size>0";
            selectionArgs = allMediaTypeArgs;
        } else if (media.isAllImages()) {
            selection = "media_type=?" + " AND _size>0";
            selectionArgs = mediaTypeArgs(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        } else if (media.isAllVideos()) {
            selection = "media_type=?" + " AND _size>0";
            selectionArgs = mediaTypeArgs(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
        } else {
            if (VideoImagePickerOptions.getInstance().isImageMode()) {
                selection = "media_type=?" + " AND " + " bucket_id=?" + " AND _size>0";
                // The argument order follows the placeholders: media type first, then the folder
                // id as the bucket_id. For example, a folder with id "123" gives {image type,
                // "123"}.
                selectionArgs = bucketArgs(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, media.id);
            } else if (VideoImagePickerOptions.getInstance().isVideoMode()) {
                selection = "media_type=?" + " AND " + " bucket_id=?" + " AND _size>0";
                selectionArgs = bucketArgs(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO, media.id);
            } else if (VideoImagePickerOptions.getInstance().isAllMode()) {
                selection = "(media_type=?" + " OR " + "media_type=?" + ") AND " + " bucket_id=?" + " AND _size>0";
                // Three placeholders need three arguments: image type, video type, then the bucket
                // id.
                selectionArgs = new String[] { allMediaTypeArgs[0], allMediaTypeArgs[1], media.id };
            } else {
                selection = "media_type=?" + " AND " + " bucket_id=?" + " AND _size>0";
                selectionArgs = bucketArgs(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, media.id);
            }
        }
        return new VideoFolderMediaLoader(context, selection, selectionArgs);
    }

    public VideoFolderMediaLoader(Context context, String selection,
            String[] selectionArgs) {
        // Sorted by date added, newest first, which is the same order the folder loaders use to
        // pick their covers.
        super(context,
                filesUri,
                projection,
                selection,
                selectionArgs,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
    }

    public static String[] mediaTypeArgs(int mediaType) {
        // A one-element argument array for a selection with a single placeholder.
        return new String[] { String.valueOf(mediaType) };
    }

    public static String[] bucketArgs(int mediaType, String bucketId) {
        return new String[] { String.valueOf(mediaType), bucketId };
    }

    @Override
    public void onContentChanged() {
        // content changes are ignored, the loader does not reload by itself
    }
}
