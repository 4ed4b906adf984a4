/*
 * Path and file helpers for camera output. They resolve the cache and album folders and create
 * them when missing, measure a file, build a folder for each event, and write a Bitmap as a JPEG.
 * The album path is worked out once and kept in the static albumDir, which getCameraCacheDir and
 * getImageCompressFilePath fall back to when given no path. I/O errors in the measuring, path and
 * bitmap helpers are logged and turned into a default result (0, false or "") rather than thrown.
 */
package com.huawei.android.klt.widget.camera.util;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.FileUtils;
import com.huawei.android.klt.core.utility.IOUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.widget.camera.data.CameraOptions;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FileUtil {
    private static final String TAG = "FileUtil";

    /**
     * An empty string means the path is not yet resolved. The field is public and mutable, and
     * getAlbumDir recomputes it only while it is empty.
     */
    public static String albumDir = "";

    /**
     * 获取相机缓存目录地址，默认和相册一致
     *
     * @param cameraOptions 相机参数
     * @return 地址
     */
    public static String getCameraCacheDir(CameraOptions cameraOptions) {
        // cameraOptions must not be null. The configured path is returned even if mkdirs fails,
        // because its result is not checked.
        if (TextUtils.isEmpty(cameraOptions.cameraCachePath)) {
            return getAlbumDir();
        }
        File directory = new File(cameraOptions.cameraCachePath);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return cameraOptions.cameraCachePath;
    }

    /**
     * 获取Album文件夹目录，如果不存在则创建目录
     *
     * @return 文件目录（注意Android 6.0的权限）
     * @internal
     */
    public static String getAlbumDir() {
        if (TextUtils.isEmpty(albumDir)) {
            // The path is FileUtils.getFilesDir2() plus "/Albums", worked out on the first call
            // and reused after that.
            albumDir = FileUtils.getFilesDir2() + File.separator + "Albums";
            File file = new File(albumDir);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return albumDir;
    }

    /**
     * 获取文件大小
     *
     * @param file 文件路径
     * @return 文件大小 ， exception 返回0
     * @internal
     */
    public static long getFileSize(String file) {
        long length = 0L;
        try {
            File albumProtectImageFile = new File(file);
            // Both an empty file and a failure give 0.
            length = FileUtils.getFileLength(albumProtectImageFile);
        } catch (Exception exception) {
            LogTool.logException(exception);
        }
        return length;
    }

    /**
     * 获取图片压缩文件夹路径
     *
     * @param parentPath 文件夹地址
     * @param eventTime 事件id（时间戳）
     * @return 图片压缩文件夹路径
     * @internal
     */
    public static String getImageCompressFilePath(String parentPath, int eventTime) {
        if (TextUtils.isEmpty(parentPath)) {
            parentPath = getAlbumDir();
        }
        // The folder is named after the event number, for example parent "/x/Albums" with
        // eventTime 1700 gives "/x/Albums/1700". A failed mkdirs is only logged, and the path is
        // still resolved.
        File compressDir = new File(parentPath, String.valueOf(eventTime));
        if (!compressDir.exists()) {
            if (!compressDir.mkdirs()) {
                LogTool.logWarning(TAG, "[method: getImageCompressFilePath] mkdirs failure");
            }
        }
        String compressPath = "";
        try {
            // The canonical form resolves "." and ".." parts. On IOException, an empty string is
            // returned.
            compressPath = compressDir.getCanonicalPath();
        } catch (IOException exception) {
            LogTool.logWarning(TAG, exception.getMessage());
        }
        return compressPath;
    }

    /**
     * 判断给定的文件大小是否大于给定值
     *
     * @param path 文件路径
     * @param size 单位 字节
     * @return 是否超过指定大小
     * @internal
     */
    public static boolean isFileLargerThan(String path, long size) {
        boolean isLarge = false;
        // Line breaks are stripped from the path before the File is made. A missing file gives
        // false.
        File file = new File(StringUtils.removeLineBreaks(path));
        if (file.exists()) {
            FileInputStream fis = null;
            FileChannel channel = null;
            try {
                fis = org.apache.commons.io.FileUtils.openInputStream(file);
                channel = fis.getChannel();
                // The test is strictly greater, so a file of exactly size bytes gives false.
                if (channel.size() > size) {
                    isLarge = true;
                } else {
                    isLarge = false;
                }
            } catch (Exception exception) {
                LogTool.logException(exception);
            } finally {
                // Closing the stream also closes its channel, and closing a channel that is
                // already closed has no effect, so both calls can run in either order.
                IOUtils.closeQuietly(fis);
                IOUtils.closeQuietly(channel);
            }
        }
        return isLarge;
    }

    /**
     * 将bitmap保存成文件
     * 请保证目录存在
     *
     * @param dir 文件路径
     * @param bitmap 图片
     * @return 成功为文件路径，失败为空
     * @internal
     */
    public static String saveBitmapToFile(String dir, Bitmap bitmap) {
        long takenTime = System.currentTimeMillis();
        // The name comes from the current time in milliseconds, for example dir "/d" at
        // 1700000000000 gives "/d/picture_1700000000000.jpg". FileOutputStream replaces a file
        // that already has that name.
        String fileName = dir + File.separator + "picture_" + takenTime + ".jpg";

        FileOutputStream fileOutputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(fileName);
            bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
            // 100 is the top of the 0–100 JPEG quality range.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOutputStream);
            bufferedOutputStream.flush();
        } catch (IOException exception) {
            LogTool.logException(exception);
            // An IOException, including a missing folder, gives an empty string instead of the
            // path.
            fileName = "";
        } finally {
            IOUtils.closeQuietly(bufferedOutputStream);
            IOUtils.closeQuietly(fileOutputStream);
        }
        return fileName;
    }
}
