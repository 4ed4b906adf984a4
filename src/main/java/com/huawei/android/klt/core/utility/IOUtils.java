/*
 * Closes a Closeable without throwing. A null argument is skipped, and an IOException from close
 * is logged under TAG and swallowed. closeStream only delegates to closeQuietly, so the two behave
 * the same.
 */
package com.huawei.android.klt.core.utility;

import com.huawei.android.klt.core.log.LogTool;

import java.io.Closeable;
import java.io.IOException;

/**
 * 流关闭工具类
 */
public class IOUtils {
    private static final String TAG = "IOUtils";

    /**
     * 关闭流，忽略null，关闭异常只记录日志
     *
     * @param closeable 流
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            LogTool.error(TAG, "close error: " + e.getMessage());
        }
    }

    /**
     * 关闭流，忽略null，关闭异常只记录日志
     *
     * @param closeable 流
     */
    public static void closeStream(Closeable closeable) {
        closeQuietly(closeable);
    }
}
