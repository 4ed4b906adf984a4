/*
 * File helpers for thumbnails. They delete a file or directory tree, locate or create a
 * small_video/thumb cache directory, and save a bitmap as a JPEG. The path-returning methods log
 * any IOException and return an empty string instead of throwing.
 */
package com.huawei.android.klt.video.widget.timeline;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.huawei.android.klt.core.log.LogTool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class VideoUtil {
    public static final String TAG = "VideoUtil";

    /**
     * Recurses into children first, because a directory can only be deleted once it is empty.
     */
    public static void deleteFile(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
        }
        file.delete();
    }

    public static String getThumbCacheDir(Context ctx) {
        String sdState = Environment.getExternalStorageState();
        File cacheRoot;
        // Uses the external cache when shared storage is mounted, and otherwise the app's internal
        // cache directory.
        if (sdState.equals(Environment.MEDIA_MOUNTED)) {
            cacheRoot = ctx.getExternalCacheDir();
        } else {
            cacheRoot = ctx.getCacheDir();
        }
        File thumbCacheRoot;
        try {
            // Produces <cache root>/small_video/thumb, with the cache root resolved to its
            // canonical form.
            thumbCacheRoot = new File(cacheRoot.getCanonicalPath() + File.separator + "small_video" + File.separator + "thumb");
        } catch (IOException e) {
            LogTool.error(TAG, e.getMessage());
            return "";
        }
        if (!thumbCacheRoot.exists()) {
            // mkdirs also creates missing parents. The path is returned even if creation did not
            // succeed.
            thumbCacheRoot.mkdirs();
        }
        try {
            return thumbCacheRoot.getCanonicalPath();
        } catch (IOException e) {
            LogTool.error(TAG, e.getMessage());
            return "";
        }
    }

    /**
     * Returns "" for a null bitmap or a failed write. Otherwise returns the canonical path of storagePath/fileName,
     * written as JPEG at quality 80.
     */
    public static String saveBitmap(Bitmap bitmap, String storagePath, String fileName) {
        if (bitmap == null) {
            return "";
        }
        FileOutputStream fos = null;
        File dir = new File(storagePath);
        if (!dir.exists()) {
            // mkdir creates only the last level. If storagePath's parent is missing, opening the
            // stream below fails and the method returns an empty string.
            dir.mkdir();
        }
        File thumbFile = new File(dir, fileName);
        try {
            fos = new FileOutputStream(thumbFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
        } catch (IOException e) {
            LogTool.error(TAG, e.getMessage());
            return "";
        } finally {
            if (fos != null) {
                try {
                    // Runs on both the success and failure paths. An error while closing is only
                    // logged, and the path is still returned.
                    fos.close();
                } catch (IOException e) {
                    LogTool.error(TAG, e.getMessage());
                }
            }
        }
        try {
            return thumbFile.getCanonicalPath();
        } catch (IOException e) {
            LogTool.error(TAG, e.getMessage());
            return "";
        }
    }

}
