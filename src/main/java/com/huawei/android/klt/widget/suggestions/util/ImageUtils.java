/*
 * Compresses images into a temp folder and deletes files under a path. compressImage takes the
 * image file name from a path and asks getTempFilePath for a target under a "temp" folder in
 * external storage or the package files dir. It then passes both paths to compressImageFile, which
 * re-encodes the bitmap at falling quality until it fits MAX_TOTAL_LENGTH. An existing target is
 * reused without re-encoding, so the temp folder also works as a cache keyed by file name.
 */
package com.huawei.android.klt.widget.suggestions.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.FileUtils;
import com.huawei.android.klt.core.utility.IOUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

import org.apache.commons.io.FilenameUtils;

public class ImageUtils {
    private static final String TAG = "ImageUtils";
    /**
     * 4 * 1024 * 1024 = 4,194,304 bytes, the encoded size above which compressImageFile keeps
     * lowering quality.
     */
    public static final int MAX_TOTAL_LENGTH = 4 * 1024 * 1024;
    public static final String TEMP_FILE_PATH_NAME = "temp";

    public static String getTempFilePath(boolean isExternal, String fileName) {
        String basePath = null;
        // External storage is tried only when asked for. If it yields null, or was not asked for,
        // the package files dir plus a separator is used. When neither exists, the method returns
        // null.
        if (isExternal) {
            basePath = FileUtils.getExternalStorageDir();
        }
        if (basePath == null) {
            String filesDir = FileUtils.getPackageFilesDir();
            basePath = !TextUtils.isEmpty(filesDir) ? (filesDir + File.separator) : null;
        }

        if (basePath == null) {
            return null;
        }

        String path = basePath + TEMP_FILE_PATH_NAME + "/";
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return path + fileName;
    }

    // 删除文件，文件夹则递归删除其中的文件
    public static void deleteFileRecursively(File file) {
        // A symbolic link to a folder fails this test, so it is not followed and the link itself
        // is deleted in the else branch. Folders are emptied of files but stay in place.
        if (file.isDirectory() && !org.apache.commons.io.FileUtils.isSymlink(file)) {
            File[] files = file.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; ++i) {
                    deleteFileRecursively(files[i]);
                }
            }
        } else if (file.exists()) {
            file.delete();
        }
    }

    // 删除文件，文件夹则递归删除其中的文件
    public static void deletePath(String path) {
        try {
            File file = new File(path);
            // Unlike deleteFileRecursively, this method does not test the top path for being a
            // symlink. A null path throws in the File constructor and is logged by the catch
            // below.
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null) {
                    for (int i = 0; i < files.length; ++i) {
                        deleteFileRecursively(files[i]);
                    }
                }
            } else if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            LogTool.error(TAG, e.getMessage());
        }
    }

    /**
     * The target name comes from the image file name, so two sources with the same name map to one
     * temp path. If no temp path is available, or the path has no png or jpg file name, the original
     * path is returned uncompressed.
     */
    public static String compressImage(boolean isNeedCachePath, String originPath) {
        String imageFileName = getImageFileName(originPath);
        String targetPath = getTempFilePath(isNeedCachePath, imageFileName);
        if (TextUtils.isEmpty(targetPath) || TextUtils.isEmpty(imageFileName)) {
            return originPath;
        }
        // Starting at 90 gives the size loop in compressImageFile at most nine steps of 10 before
        // quality reaches 0.
        return compressImageFile(originPath, targetPath, 90);
    }

    public static String compressImageFile(String originPath, String compressPath, int quality) {
        // A quality outside 1 to 99 skips compression and returns the source path as it is, while
        // an empty path returns null.
        if (quality >= 100 || quality <= 0) {
            return originPath;
        }
        if (TextUtils.isEmpty(originPath) || TextUtils.isEmpty(compressPath)) {
            return null;
        }

        File fromFile = new File(originPath);
        File toFile = new File(compressPath);
        // An existing target is returned without checking that it came from this source, since
        // targets are named only by file name.
        if (toFile.exists()) {
            return compressPath;
        }
        File parentFile = toFile.getParentFile();
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }

        if (!fromFile.isFile() || !fromFile.exists()) {
            LogTool.error(TAG, "[method:compressImageFile] " + originPath + " is a folder or it's not exists");
            return null;
        }

        Bitmap.CompressFormat format = getCompressFormat(FilenameUtils.getExtension(originPath));
        int compressQuality = quality;
        ByteArrayOutputStream compressStream = new ByteArrayOutputStream();
        Bitmap originBitmap = null;
        FileOutputStream fileOutputStream = null;
        try {
            originBitmap = BitmapFactory.decodeFile(originPath);
            if (originBitmap == null) {
                return null;
            }
            // Opening the stream creates the target file, so each catch below deletes it. Without
            // that, the exists check at the end would report a partial file as success.
            fileOutputStream = new FileOutputStream(toFile);

            originBitmap.compress(format, compressQuality, compressStream);
            // Example: an output over 4,194,304 bytes at 90 is re-encoded at 80, then 70 and so
            // on. At quality 0 the loop stops even if the output is still larger. Android ignores
            // quality for PNG, so a large PNG steps down to 0 without shrinking.
            while (compressStream.size() > MAX_TOTAL_LENGTH && compressQuality > 0) {
                compressStream.reset();
                compressQuality -= 10;
                originBitmap.compress(format, compressQuality, compressStream);
            }
            fileOutputStream.write(compressStream.toByteArray());
            fileOutputStream.flush();
            compressStream.close();
        } catch (FileNotFoundException e) {
            LogTool.error(TAG, "[method:compressImageFile] FileNotFoundException");
            toFile.delete();
        } catch (IOException e) {
            LogTool.error(TAG, "[method:compressImageFile] IOException");
            toFile.delete();
        } catch (OutOfMemoryError e) {
            LogTool.error(TAG, "[method:compressImageFile] OutOfMemoryError");
            toFile.delete();
        } finally {
            IOUtils.closeStream(fileOutputStream);
            if (originBitmap != null) {
                originBitmap.recycle();
            }
        }
        if (toFile.exists()) {
            return compressPath;
        }

        return null;
    }

    public static Bitmap.CompressFormat getCompressFormat(String extension) {
        // Only "png", in any case, selects PNG; "jpg", "jpeg" and every other extension encode as
        // JPEG.
        if (TextUtils.equals("png", extension.toLowerCase(Locale.ROOT))) {
            return Bitmap.CompressFormat.PNG;
        }
        return Bitmap.CompressFormat.JPEG;
    }

    // 获取图片文件名
    public static String getImageFileName(String imgPath) {
        if (TextUtils.isEmpty(imgPath)) {
            return "";
        }
        try {
            // Returns the first path segment containing ".png" or ".jpg", which may be a folder
            // name. Example: "/sdcard/DCIM/photo.JPG" yields "photo.JPG", while "/sdcard/a.jpeg"
            // matches nothing and gives "".
            String[] pathSplits = imgPath.split("/");
            for (String segment : pathSplits) {
                if (isImageFile(segment)) {
                    return segment;
                }
            }
        } catch (Exception e) {
            LogTool.error(TAG, e.getMessage());
        }
        return "";
    }

    // 判断是否为图片文件
    public static boolean isImageFile(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        return fileName.toLowerCase(Locale.ROOT).contains(".png")
                || fileName.toLowerCase(Locale.ROOT).contains(".jpg");
    }
}
