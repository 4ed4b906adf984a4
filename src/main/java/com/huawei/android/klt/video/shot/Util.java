package com.huawei.android.klt.video.shot;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.huawei.android.klt.core.log.LogTool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * File and frame helpers of the shoot and publish pages: first frames and rotation of a video,
 * and saving images under the record folder.
 */
public class Util extends UtilBase {
    private static final String TAG = "VideoShotUtil";

    /**
     * The first frame of the video at path, or null when it cannot be read.
     */
    public static Bitmap decodeBitmap(String path) {
        return getVideoThumbnail(path);
    }

    /**
     * The frame at the start of the video at path, or null when it cannot be read.
     */
    public static Bitmap getVideoThumbnail(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (RuntimeException e) {
            LogTool.warn(TAG + " getVideoThumbnail: " + e.getMessage());
            return null;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException e) {
                LogTool.warn(TAG + " release: " + e.getMessage());
            }
        }
    }

    /**
     * The rotation of the video at path in degrees ("0", "90", ...), or "0" when it cannot be read.
     */
    public static String getVideoRotation(String path) {
        if (TextUtils.isEmpty(path)) {
            return "0";
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            return TextUtils.isEmpty(rotation) ? "0" : rotation;
        } catch (RuntimeException e) {
            LogTool.warn(TAG + " getVideoRotation: " + e.getMessage());
            return "0";
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException e) {
                LogTool.warn(TAG + " release: " + e.getMessage());
            }
        }
    }

    /**
     * Saves bitmap as a JPEG file at path.
     *
     * @return true when the file was written
     */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null || TextUtils.isEmpty(path)) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            LogTool.warn(TAG + " saveBitmap: " + e.getMessage());
            return false;
        }
    }

    /**
     * Path of an image file called fileName in the record folder, or null when the folder cannot be
     * created.
     */
    public static String getImageFilePath(String fileName) {
        String dirPath = PathUtils.createInternalDir(PathUtils.DIR_NAME);
        if (dirPath == null) {
            return null;
        }
        return dirPath + File.separator + fileName;
    }
}
