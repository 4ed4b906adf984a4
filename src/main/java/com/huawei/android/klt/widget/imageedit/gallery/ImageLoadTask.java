/*
 * Queries MediaStore for all images, newest first, on a ThreadExecutor worker and groups them in a
 * LinkedHashMap keyed by bucket name. ALL_IMAGES is inserted first, so it stays first in iteration
 * order. The map is posted to the main thread, where deliver passes the whole map to showAlbums
 * when no album was given, or one album's list to showImages. The activity is held only weakly and
 * the application context runs the query, so a finished activity simply drops the result.
 */
package com.huawei.android.klt.widget.imageedit.gallery;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.module.util.ThreadExecutor;
import com.huawei.android.klt.widget.imageedit.IMGGalleryActivity;
import com.huawei.android.klt.widget.imageedit.gallery.model.ImageItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 在工作线程读取系统图片库，回到主线程交给 IMGGalleryActivity：
 * 不指定相册时按相册分组（"所有图片" 在最前）调用 showAlbums，指定相册时只读该相册并调用 showImages。
 */
public class ImageLoadTask {
    private static final String TAG = "ImageLoadTask";

    /**
     * 包含全部图片的相册名
     */
    public static final String ALL_IMAGES = "所有图片";

    private final WeakReference<IMGGalleryActivity> activityRef;
    /**
     * Application context, so the worker thread keeps no strong reference to the activity.
     */
    private final Context context;
    private final String album;

    public ImageLoadTask(IMGGalleryActivity activity) {
        this(activity, null);
    }

    /**
     * @param album 相册名；null 或 "所有图片" 时读取全部并分组
     */
    public ImageLoadTask(IMGGalleryActivity activity, String album) {
        this.activityRef = new WeakReference<>(activity);
        this.context = activity.getApplicationContext();
        this.album = album;
    }

    public void execute() {
        ThreadExecutor.getInstance().execute(() -> {
            Map<String, List<ImageItem>> albums = loadAlbums();
            ThreadExecutor.getInstance().postToMainThread(() -> deliver(albums));
        });
    }

    private void deliver(Map<String, List<ImageItem>> albums) {
        IMGGalleryActivity activity = activityRef.get();
        // The activity may have been finished or collected while the query ran.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (album == null) {
            activity.showAlbums(albums);
        } else {
            List<ImageItem> images = albums.get(album);
            // An album missing from the fresh map, e.g. one emptied since the popup was filled,
            // falls back to the full list.
            activity.showImages(images != null ? images : albums.get(ALL_IMAGES));
        }
    }

    private Map<String, List<ImageItem>> loadAlbums() {
        Map<String, List<ImageItem>> albums = new LinkedHashMap<>();
        List<ImageItem> all = new ArrayList<>();
        // Inserted before the query, so the key is present, possibly empty, even when the query
        // returns null or throws.
        albums.put(ALL_IMAGES, all);
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor == null) {
                return albums;
            }
            while (cursor.moveToNext()) {
                // Column indices 0 and 1 follow the projection order: id, then bucket name.
                Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
                ImageItem item = new ImageItem(uri);
                all.add(item);
                String bucket = cursor.getString(1);
                // A bucket named like ALL_IMAGES is skipped, because it would otherwise append
                // duplicates to the all-images list.
                if (bucket != null && !ALL_IMAGES.equals(bucket)) {
                    List<ImageItem> images = albums.get(bucket);
                    if (images == null) {
                        images = new ArrayList<>();
                        albums.put(bucket, images);
                    }
                    // Each album gets its own ImageItem, so selecting in one list leaves the other
                    // unchanged.
                    images.add(new ImageItem(uri));
                }
            }
        } catch (RuntimeException e) {
            // The error is logged and whatever was read so far is returned.
            LogTool.error(TAG, "query images failed: " + e.getMessage());
        }
        return albums;
    }
}
