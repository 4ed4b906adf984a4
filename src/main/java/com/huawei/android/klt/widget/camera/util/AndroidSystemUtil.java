/*
 * Registers captured photos and videos with the Android media store so that gallery apps can list
 * them, and reads a video's duration for the video entry. saveToAlbum is the entry point. It
 * checks the path and the file, then either hands off to FileSaveToAlbumUtil when
 * SystemUtil.shouldUseMediaStore() allows it, or inserts a row itself through the image or video
 * method and then asks for a media scan of the file's folder. Failures in the duration read and
 * the inserts are logged, not thrown.
 */
package com.huawei.android.klt.widget.camera.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.system.FileSaveToAlbumUtil;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.FileUtils;

import java.io.File;

public final class AndroidSystemUtil {
    private static final String TAG = "AndroidSystemUtil";

    /**
     * Returned for an empty path and for any failed read, so a result of 0 cannot be told apart
     * from a read that failed.
     */
    private static final long INVALID_VIDEO_DURATION = 0;

    /**
     * 获取视频时长
     *
     * @param videoFilePath 视频地址
     * @return 视频时长
     */
    public static long getVideoDuration(String videoFilePath) {
        // A null or empty path returns before a native retriever is created, so there is nothing
        // to release.
        if (TextUtils.isEmpty(videoFilePath)) {
            return INVALID_VIDEO_DURATION;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        long mediaPlayerDuration = INVALID_VIDEO_DURATION;
        try {
            retriever.setDataSource(videoFilePath);
            // The duration comes back as a millisecond string. If it is absent, the value is null,
            // Long.parseLong throws, and the catch below leaves the result at 0.
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            mediaPlayerDuration = Long.parseLong(duration);
        } catch (Exception exception) {
            LogTool.logException(TAG, exception);
        } finally {
            try {
                // Release runs in finally so the retriever is freed on success and on failure
                // alike. It has its own try because release can throw too.
                retriever.release();
            } catch (Exception exception) {
                LogTool.logException(TAG, exception);
            }
        }
        return mediaPlayerDuration;
    }

    /**
     * 把一个拍摄的照片插入到Android系统媒体库中
     *
     * @param cr 处理程序
     * @param path 图片路径
     * @param title 图片名
     * @param description 描述
     * @internal
     */
    public static void insertImageToMediaStore(ContentResolver cr, String path, String title, String description) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DATA, path);
        contentValues.put(MediaStore.Images.Media.TITLE, title);
        contentValues.put(MediaStore.Images.Media.DESCRIPTION, description);
        // The MIME type is fixed as image/jpeg for every call, whatever the file's real format.
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

        try {
            cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        } catch (Exception exception) {
            LogTool.logError(TAG, "Failed to insert image", exception);
        }
    }

    /**
     * 把一个拍摄的视频插入到Android系统媒体库中
     *
     * @param cr 处理程序
     * @param path 视频路径
     * @param title 视频名
     * @param description 描述
     * @internal
     */
    public static void insertVideoToMediaStore(ContentResolver cr, String path, String title, String description) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DATA, path);
        contentValues.put(MediaStore.MediaColumns.TITLE, title);
        contentValues.put(MediaStore.Video.Media.DESCRIPTION, description);
        contentValues.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");

        // The duration is read from the file itself. If that read fails, 0 is stored in the row.
        long videoDuration = getVideoDuration(path);
        contentValues.put(MediaStore.Video.Media.DURATION, videoDuration);

        try {
            cr.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
        } catch (Exception exception) {
            LogTool.logError(TAG, "Failed to insert video", exception);
        }
    }

    /**
     * 把图片/视频保存到相册目录（市面上的图库App能够在相册中显示）
     *
     * @param path 图片地址
     * @param isPicture 是否是图片
     * @internal
     */
    public static void saveToAlbum(String path, boolean isPicture) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = FileUtils.getExistingFile(path);
        // A missing file returns silently and nothing is registered.
        if (!file.exists()) {
            return;
        }
        if (SystemUtil.shouldUseMediaStore()) {
            FileSaveToAlbumUtil.saveFileToAlbum(path, !isPicture);
        } else {
            if (isPicture) {
                String appName = Environment.getAppName();
                // The title is the file name and the description is the app name plus a suffix,
                // for example an app named Foo gives "Foo picture" or "Foo video".
                insertImageToMediaStore(SystemUtil.getAppContext().getContentResolver(), path, file.getName(),
                        appName + " picture");
            } else {
                String appName = Environment.getAppName();
                insertVideoToMediaStore(SystemUtil.getAppContext().getContentResolver(), path, file.getName(),
                        appName + " video");
            }
            // The scan covers the parent folder after the insert. The boolean is true for video,
            // the same flag that is passed to saveFileToAlbum.
            SystemUtil.scanMediaFile(SystemUtil.getAppContext(), file.getParentFile(), !isPicture);
        }
    }
}
