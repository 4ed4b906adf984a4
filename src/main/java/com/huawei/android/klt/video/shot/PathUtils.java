/*
 * Builds absolute file paths under fixed NvStreamingSdk subfolders for new recordings, edited
 * videos and images. createInternalDir picks the base folder and creates the subfolder: the app's
 * external files folder when SystemUtil.shouldUseMediaStore() is true, otherwise the external
 * storage root. The three path methods then join a nanoTime-based name to that folder through
 * getCanonicalPath, which first deletes any file already there. A null result means the folder
 * could not be created.
 */
package com.huawei.android.klt.video.shot;

import android.os.Environment;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.system.SystemUtil;

import java.io.File;
import java.io.IOException;

/**
 * util
 */
public class PathUtils {

    private static final String TAG = "PathUtils";
    /**
     * Each directory constant is relative to the base chosen in createInternalDir and starts with
     * ROOT_DIR, which already ends in the platform separator.
     */
    public static final String ROOT_DIR = "NvStreamingSdk" + File.separator;
    public static final String EXTRA_EFFECT_DIR = ROOT_DIR + "Compile";
    public static final String DIR_NAME = ROOT_DIR + "Record";
    public static final String DIR_DOUYIN_NAME = ROOT_DIR + "DouYinRecord";

    /**
     * System.nanoTime counts from an arbitrary origin rather than wall-clock time, so the value
     * serves only as a numeric file name.
     */
    public static String getCurrentTimeNanos() {
        long currentTime = System.nanoTime();
        return String.valueOf(currentTime);
    }

    public static String getCanonicalPath(String dirPath, String filePath) {
        File file = new File(dirPath, filePath);
        // An existing file at the target path is deleted before the path is returned, and the
        // result of delete is not checked.
        if (file.exists()) {
            file.delete();
        }
        try {
            return file.getCanonicalPath();
        } catch (IOException e) {
            LogTool.warn(TAG, e.getMessage());
            // On IOException the empty string is returned, which differs from the null that
            // createInternalDir returns when mkdirs fails.
            return "";
        }
    }

    public static String createInternalDir(String dirPath) {
        File dir;
        if (SystemUtil.shouldUseMediaStore()) {
            dir = new File(SystemUtil.getAppContext().getExternalFilesDir(null), dirPath);
        } else {
            dir = new File(Environment.getExternalStorageDirectory(), dirPath);
        }
        // mkdirs runs only when the folder is missing and creates parent folders too; false means
        // the tree could not be made.
        if (!dir.exists() && !dir.mkdirs()) {
            LogTool.warn(TAG, "Failed to create file dir path--->" + dirPath);
            return null;
        }
        try {
            return dir.getCanonicalPath();
        } catch (IOException e) {
            LogTool.warn(TAG, e.getMessage());
            return "";
        }
    }

    /**
     * A new .mp4 path in the Record directory for a camera take; null when the directory cannot be
     * created.
     */
    public static String getRecordVideoPath() {
        String dirPath = createInternalDir(DIR_NAME);
        if (dirPath == null) {
            return null;
        }
        return getCanonicalPath(dirPath, getCurrentTimeNanos() + ".mp4");
    }

    /**
     * A new .mp4 path in the Compile directory for an edited video; null when the directory cannot
     * be created.
     */
    public static String createCompilePath() {
        String dirPath = createInternalDir(EXTRA_EFFECT_DIR);
        if (dirPath == null) {
            return null;
        }
        return getCanonicalPath(dirPath, getCurrentTimeNanos() + ".mp4");
    }

    public static String createImagePath() {
        String dirPath = createInternalDir(DIR_NAME);
        if (dirPath == null) {
            return null;
        }
        String fileName = getCurrentTimeNanos() + ".jpg";
        String imagePath = getCanonicalPath(dirPath, fileName);
        return imagePath;
    }

}
