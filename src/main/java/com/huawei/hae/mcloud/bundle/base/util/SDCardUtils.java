/*
 * Locates and measures external storage. When Environment reports storage mounted, cache files go
 * under the external cache dir, the mount path is found by running "cat /proc/mounts" and scanning
 * its output, and free space comes from StatFs on that path. Without mounted storage the methods
 * fall back to the internal cache dir, zero or null.
 */
package com.huawei.hae.mcloud.bundle.base.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import androidx.annotation.Nullable;

import com.huawei.hae.mcloud.bundle.log.MLog;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public final class SDCardUtils {
    public static final String TAG = "SDCardUtils";
    public static final String CACHE_FILENAME = "lark";// 缓存文件名
    public static String CMD_GET_SD_CARD_PATH = "cat /proc/mounts";

    /**
     * Always throws, so the class is used only through its static methods.
     */
    public SDCardUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static File getDiskCacheDir(Context context, String uniqueName) {
        String cachePath;
        if (isSDCardEnable()) {//sdcard/Android/packageName/cache
            // For uniqueName "lark" the result is the external cache dir plus "/lark", or the
            // internal cache dir plus "/lark" when storage is not mounted. The directory is not
            // created here.
            cachePath = context.getExternalCacheDir().getPath();
        } else {// /data/data/<application package>/cache
            cachePath = context.getCacheDir().getPath();
        }

        return new File(cachePath + File.separator + uniqueName);
    }

    /**
     * get LarK sdcard path
     */
    public static File getDiskCacheDirOfLark(Context context) {
        File cacheDir = SDCardUtils.getDiskCacheDir(context, CACHE_FILENAME);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        return cacheDir;
    }

    /**
     * 获取SD卡剩余空间
     * @return 字节
     */
    @TargetApi(18)
    public static long getFreeSpace() {
        if (!isSDCardEnable()) {
            return 0;
        }

        StatFs statFs = new StatFs(getSDCardPath());
        long blockSize;
        long availableBlocks;
        // API 18 added the long-returning getters; older releases use the int versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = statFs.getBlockSizeLong();// 扇区大小
            availableBlocks = statFs.getAvailableBlocksLong();// 可用扇区数量
        } else {
            blockSize = statFs.getBlockSize();
            availableBlocks = statFs.getAvailableBlocks();
        }

        // Free bytes are available blocks times block size, so 1000 blocks of 4096 bytes give
        // 4,096,000.
        return availableBlocks * blockSize;//可用空间
    }

    public static String getSDCardPath() {
        if (!isSDCardEnable()) {
            return null;
        }

        BufferedReader bufferedReader = null;
        BufferedInputStream bufferedInputStream = null;
        Process process = null;
        try {
            String sdcardPath;
            Runtime runtime = Runtime.getRuntime();
            process = runtime.exec(CMD_GET_SD_CARD_PATH);
            bufferedInputStream = new BufferedInputStream(process.getInputStream());
            bufferedReader = new BufferedReader(new InputStreamReader(bufferedInputStream));
            sdcardPath = getString(bufferedReader, process);
            if (sdcardPath != null) {
                return sdcardPath;
            }
        } catch (Exception e) {
            MLog.w(TAG, "", e);
        } finally {
            // The reader is closed and the shell process destroyed on every path, including the
            // early return of a found path.
            IOUtils.close(bufferedReader);
            if (process != null) {
                process.destroy();
            }
        }

        // Reached when the scan finds no matching line or throws. The standard external storage
        // directory with a trailing separator is used instead.
        return Environment.getExternalStorageDirectory().getPath() + File.separator;//有可能获取失败
    }

    @Nullable
    public static String getString(BufferedReader bufferedReader, Process process)
            throws IOException, InterruptedException {
        String line;
        String sdcardPath;
        while ((line = bufferedReader.readLine()) != null) {
            if (line.contains("sdcard") && line.contains(".android_secure")) {
                String[] details = line.split(" ");
                if (details.length >= 5) {
                    // The second space-separated field of a mounts line is the mount point, so a
                    // mount point of /mnt/sdcard/.android_secure becomes "/mnt/sdcard/".
                    sdcardPath = details[1].replace("/.android_secure", "") + File.separator;
                    return sdcardPath;
                }
            }

            // After each non-matching line the method waits for the process to end. An exit status
            // of 0 keeps reading, an exit value of 1 stops the scan, and any other status also
            // keeps reading.
            int status = process.waitFor();
            if (status == 0) {
                continue;
            }

            if (process.exitValue() == 1) {
                break;
            }
        }

        return null;
    }

    /**
     * 是否还有足够的空间
     * @param iSize 字节
     */
    public static boolean isFreeSpaceEnough(long iSize) {
        // Requires strictly more free bytes than asked for, so a request equal to the free space
        // is refused. With no storage mounted, any size of zero or more is refused.
        return getFreeSpace() - iSize > 0;
    }

    /**
     * 检查是否安装SD卡
     * @return boolean
     */
    public static boolean isSDCardEnable() {
        String externalStorageState = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(externalStorageState);
    }
}
