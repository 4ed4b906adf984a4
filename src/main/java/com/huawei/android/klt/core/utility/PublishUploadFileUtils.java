package com.huawei.android.klt.core.utility;

import android.content.Context;
import android.os.Environment;

import com.huawei.android.klt.core.log.LogTool;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：把大文件分割存储到分片下
 *
 */
public class PublishUploadFileUtils {

    /**
     * 把大文件分割存储到分片下
     *
     * @param context    上下文
     * @param fileName   文件名称
     * @param fileSrc    源文件地址
     * @param sliceIndex 每个分片写入的长度
     * @return 文件分片集合
     */
    public static Map splitFileToChunks(Context context, String fileName, String fileSrc, int sliceIndex) {
        // Keys are 1-based Integer chunk numbers and values are paths ending in "_" plus the
        // number.
        Map map = new HashMap();
        InputStream inputStream = null;
        int index = 1;
        boolean writeResult;
        try {
            File file = new File(fileSrc);
            inputStream = new FileInputStream(file);
            do {
                String filePath = getUploadDirectory(context) + "/" + fileName + "_" + index;
                // The path is recorded before writing. When the file size is an exact multiple of
                // the slice, the trailing empty entry is removed again.
                map.put(index, filePath);
                index++;
                writeResult = writeChunk(filePath, inputStream, sliceIndex);
                if (!writeResult && index > 2 && new File(filePath).length() == 0) {
                    map.remove(index - 1);
                    new File(filePath).delete();
                }
            } while (writeResult);
        } catch (IOException e) {
            LogTool.logError("fileList=" + e.getMessage());
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                LogTool.logError("fileList=" + e.getMessage());
            }
        }
        return map;
    }

    /**
     * 将文件分片写入到指定文件夹下
     *
     * @param targetFilePath 分片文件地址
     * @param inputStream    写入到目标文件流
     * @param sliceIndex     文件流写入长度
     * @return 输入流是否还未读完
     */
    public static boolean writeChunk(String targetFilePath, InputStream inputStream, int sliceIndex) {
        int writeMaxSize = 1024 * 1024;
        int count = 0;
        int len = 0;
        File targetFile = new File(targetFilePath);
        try (OutputStream outputStream = new FileOutputStream(targetFile);) {
            byte[] buffer = new byte[writeMaxSize];
            // Reads up to 1 MiB at a time, never past sliceIndex.
            while (count < sliceIndex) {
                len = inputStream.read(buffer, 0, Math.min(writeMaxSize, sliceIndex - count));
                if (len == -1) {
                    break;
                }
                count += len;
                outputStream.write(buffer, 0, len);
            }
        } catch (IOException e) {
            LogTool.logError("writeTargetFile = " + e.getMessage());
            len = -1;
        }
        // True when the loop stopped on size rather than end of stream, which tells the caller to
        // create another chunk.
        return len != -1;
    }

    /**
     * get files dir
     *
     * @param context 上下文
     * @return files dir 目录
     */
    public static String getUploadDirectory(Context context) {
        // This is an app-specific external directory. rootDirName already ends with a separator,
        // so this yields a nested folder.
        File fileDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), uploadDirName);

        if (!fileDir.exists() && !fileDir.mkdirs()) {
            return null;
        }
        try {
            return fileDir.getCanonicalPath();
        } catch (IOException e) {
            LogTool.logError(e.getMessage());
            return null;
        }
    }

    public static final String rootDirName = "NvStreamingSdk" + File.separator;
    public static final String uploadDirName = rootDirName + "UploadFile";
}
