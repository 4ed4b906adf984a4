package com.huawei.android.klt.core.system;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.module.util.ThreadExecutor;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * 通过MediaStore把文件复制到系统相册（Android 11及以上，SystemUtil.shouldUseMediaStore）
 */
public class FileSaveToAlbumUtil {
    private static final String TAG = "FileSaveToAlbumUtil";

    /**
     * 在后台把文件复制到相册：图片放到Pictures/应用名，视频放到Movies/应用名
     *
     * @param path 文件路径，不是文件时不处理
     * @param isVideo true 视频，false 图片
     */
    public static void saveFileToAlbum(String path, boolean isVideo) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        ThreadExecutor.getInstance().execute(() -> copyToAlbum(path, isVideo));
    }

    public static void copyToAlbum(String path, boolean isVideo) {
        Context context = SystemUtil.getAppContext();
        File file = new File(path);
        if (context == null || !file.isFile()) {
            LogTool.warn(TAG, "not a file, skipped: " + path);
            return;
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        String mimeType = TextUtils.isEmpty(extension) ? null
            : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ENGLISH));
        if (TextUtils.isEmpty(mimeType)) {
            mimeType = isVideo ? "video/mp4" : "image/jpeg";
        }
        String directory = isVideo ? android.os.Environment.DIRECTORY_MOVIES : android.os.Environment.DIRECTORY_PICTURES;
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, directory + File.separator + Environment.getAppName());
        values.put(MediaStore.MediaColumns.IS_PENDING, 1);
        Uri collection = isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(collection, values);
        if (uri == null) {
            LogTool.error(TAG, "insert into album failed: " + path);
            return;
        }
        try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri)) {
            if (out == null) {
                throw new IOException("no output stream for " + uri);
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            LogTool.error(TAG, "copy to album failed: " + e.getMessage());
            resolver.delete(uri, null, null);
            return;
        }
        // Clearing the pending flag makes the item visible to gallery apps.
        values.clear();
        values.put(MediaStore.MediaColumns.IS_PENDING, 0);
        resolver.update(uri, values, null, null);
    }
}
