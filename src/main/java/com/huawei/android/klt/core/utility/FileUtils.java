/*
 * Static helpers for the app's file work: writing and reading text files, copying a content Uri
 * into a file, deleting files and directory trees, measuring sizes, hashing with SHA-256, and
 * picking storage directories from the application context that SystemUtil supplies. Path checks
 * run through getSafeFile, isSafePath and isInsideDirectory, which reject paths containing "../"
 * or resolving outside a base directory. getUniqueFilePath combines the download directory,
 * splitFileName and isFileExists to choose a name that does not exist yet. Most failures are
 * logged and turned into false, 0, an empty string or null rather than thrown;
 * readObjectFromStream and getSafeFile (and getExistingFile through it) are the exceptions.
 */
package com.huawei.android.klt.core.utility;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.huawei.android.klt.core.log.HostLogger;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.system.SystemUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class FileUtils {

    /**
     * Delegates to readObject on the given stream, which this method does not close; IOException
     * and ClassNotFoundException pass through to the caller.
     */
    public static Object readObjectFromStream(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        return objectInputStream.readObject();
    }

    /**
     * Replaces the whole content of fileName with msg followed by a line separator, since
     * FileWriter is opened without append mode; an empty name is logged and ignored, and any
     * failure is logged, not thrown.
     */
    public static void writeFile(String fileName, String msg) {
        if (TextUtils.isEmpty(fileName)) {
            HostLogger.logErrorTagged("FileUtils", "writeFile error, file name is null");
            return;
        }
        BufferedWriter bw = null;
        Writer fw = null;
        try {
            File file = new File(fileName);
            // 先创建目录，如果不存在的话。
            File dir = new File(file.getParent());
            // Missing parent directories are created first so the FileWriter below can open the
            // file.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            fw = new FileWriter(file);
            bw = new BufferedWriter(fw);
            bw.write(msg);
            bw.newLine();
            bw.flush();
            fw.flush();
        } catch (Exception e) {
            HostLogger.logErrorTaggedThrowable("FileUtils", e.getMessage(), e);
        } finally {
            // Closing the BufferedWriter also closes fw; the second call covers the case where
            // only fw was created before a failure.
            IOUtils.closeQuietly(bw);
            IOUtils.closeQuietly(fw);
        }
    }

    /**
     * 将Uri中的内容写入到File
     *
     * @param context 上下文
     * @param from    Uri，源文件
     * @param to      File,目标文件
     * @return 成功true，否则false
     */
    public static boolean writeUriToFile(Context context, Uri from, File to) {
        // Copies the stream the ContentResolver opens for from into to, returning true only after
        // every byte has been written; an IOException is logged and gives false.
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(from);
            try (OutputStream outputStream = new FileOutputStream(to)) {
                if (inputStream == null) {
                    return false;
                }
                // One-megabyte buffer: each read moves up to 1048576 bytes, and only the len bytes
                // actually read are written.
                byte[] buf = new byte[1024 * 1024];
                int len;
                while ((len = inputStream.read(buf)) != -1) {
                    outputStream.write(buf, 0, len);
                }
                return true;
            } finally {
                // inputStream is outside the try-with-resources header, so it is closed here,
                // after outputStream has already been closed by that header.
                if (inputStream != null) {
                    inputStream.close();
                }
            }
        } catch (IOException e) {
            HostLogger.logErrorTaggedThrowable("FileUtils", "[method: writeUriToFile] error message: " + e.getMessage(), e);
        }
        return false;
    }

    /**
     * Deletes a directory tree depth first and returns true only when every entry was removed. A
     * null listFiles result, which covers a missing path or a regular file, leads straight to
     * delete on the path itself and a true result.
     */
    public static boolean deleteDirectory(String directoryPath) {
        if (TextUtils.isEmpty(directoryPath)) {
            return false;
        }
        File dirFile = new File(directoryPath);

        File[] files = dirFile.listFiles();
        if (files == null || files.length == 0) { //当前文件夹内容为空时跳出
            dirFile.delete();
            return true;
        }

        // flag holds the result of the latest entry; the loop stops at the first entry whose
        // deletion reports false, leaving the remaining entries and the directory itself in place.
        boolean flag = false;
        for (int i = 0; i < files.length; i++) {
            try {
                // A symbolic link is deleted as a link, so the recursion never walks into the tree
                // it points to.
                if (org.apache.commons.io.FileUtils.isSymlink(files[i])) {
                    flag = files[i].delete();
                } else if (files[i].isDirectory()) {
                    flag = deleteDirectory(files[i].getCanonicalPath());
                } else if (files[i].isFile()) {
                    flag = deleteFile(files[i].getCanonicalPath());
                }
            } catch (IOException e) {
                HostLogger.logErrorThrowable(e);
            }
            if (!flag) {
                break;
            }
        }
        // The directory is removed only after all its entries went, because delete fails on a
        // non-empty directory.
        if (flag) {
            dirFile.delete();
        }
        return flag;
    }

    /**
     * Returns false for an empty path or a missing file, the latter logged; otherwise it returns
     * true once delete has been called without an exception.
     */
    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        if (!file.exists()) {
            HostLogger.logErrorTagged("FileUtils", path + " is not exist");
            return false;
        } else {
            try {
                file.delete();
                return true;
            } catch (Exception e) {
                HostLogger.logErrorTaggedThrowable("FileUtils", "[method: deleteFile]: errorMsg: " + e.getMessage(), e);
                return false;
            }
        }
    }

    /**
     * True only when path is non-empty and names something that exists, file or directory; both
     * negative cases are logged at verbose level.
     */
    public static boolean isFileExists(String path) {
        if (TextUtils.isEmpty(path)) {
            HostLogger.logVerboseTagged("FileUtils", path + " is null");
            return false;
        }
        File file = new File(path);
        if (!file.exists()) {
            HostLogger.logVerboseTagged("FileUtils", path + " is not exist");
            return false;
        } else {
            return true;
        }
    }

    /**
     * flag picks the unit: 1 bytes, 2 KB, 3 MB, 4 GB, each step a power of 1024; any other flag
     * returns 0. The quotient is rounded through the "#.00" pattern and parsed back, e.g. 1536
     * with flag 2 gives 1.5, formatted "1.50", returned as 1.5.
     */
    public static double convertFileSize(long fileSize, int flag) {
        double resultSize = 0;
        // Locale.US fixes '.' as the decimal separator so Double.parseDouble can read the
        // formatted text; values below 1 format without a leading zero, such as ".50", which
        // parseDouble still accepts.
        DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
        switch (flag) {
            //B
            case 1:
                resultSize = Double.parseDouble(df.format((double) fileSize));
                break;
            //KB
            case 2:
                resultSize = Double.parseDouble(df.format((double) fileSize / 1024));
                break;
            //MB
            case 3:
                resultSize = Double.parseDouble(df.format((double) fileSize / (1024 * 1024)));
                break;
            //GB
            case 4:
                // 1024 * 1024 * 1024 is 1073741824, which still fits in an int, so the divisor
                // does not overflow before the double division.
                resultSize = Double.parseDouble(df.format((double) fileSize / (1024 * 1024 * 1024)));
                break;
            default:
                break;
        }
        return resultSize;
    }

    /**
     * 获取app缓存目录，相当于getCacheDir
     *
     * @return File
     */
    public static File getCacheDir2() {
        // When external storage is mounted the first external cache directory is returned,
        // otherwise the internal cache directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return ContextCompat.getExternalCacheDirs(SystemUtil.getAppContext())[0];
        }
        return SystemUtil.getAppContext().getCacheDir();
    }

    /**
     * 获取app持久缓存目录，相当于getFilesDir
     *
     * @return File
     */
    public static File getFilesDir2() {
        return getFilesDirectory(null);
    }

    /**
     * 获取app持久缓存目录，相当于getFilesDir
     *
     * @param type 不同的路径，具体的类型见Environment
     * @return File
     */
    public static File getFilesDirectory(String type) {
        // With external storage mounted, type goes to getExternalFilesDirs and the first result is
        // returned; otherwise a non-empty type becomes a subdirectory of the internal files
        // directory, which this method does not create.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return ContextCompat.getExternalFilesDirs(SystemUtil.getAppContext(), type)[0];
        }
        if (TextUtils.isEmpty(type)) {
            return SystemUtil.getAppContext().getFilesDir();
        }
        return new File(SystemUtil.getAppContext().getFilesDir(), type);
    }

    /**
     * 获取apk文件目录
     *
     * @return String
     */
    public static String getApkDir() {
        // mkdirs makes sure the apk directory exists; the canonical path gets a trailing separator
        // so callers can append a file name, and "" is returned if resolving it fails.
        File file = new File(SystemUtil.getAppContext().getFilesDir(), "apk");
        file.mkdirs();
        try {
            return file.getCanonicalPath() + File.separator;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Get a file.
     *
     * @param path path
     * @return file
     */
    public static File getExistingFile(String path) {
        // Returns the file only if it exists; empty input and missing files give null, while a
        // path containing "../" makes getSafeFile throw IllegalArgumentException out of this
        // method.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = getSafeFile(path);
        if (null != file && file.exists()) {
            return file;
        }
        return null;
    }

    /**
     * 操作文件名
     * splitFileName("test.txt")=>["test", ".txt"]
     *
     * @param filename 名称
     * @return String[]
     */
    public static String[] splitFileName(String filename) {
        // Splits at the last dot, keeping the dot with the extension: "archive.tar.gz" gives
        // ["archive.tar", ".gz"], ".bashrc" gives ["", ".bashrc"] and a name with no dot gives
        // [name, ""]. Empty input returns null.
        String namePart;
        String extensionPart;
        if (TextUtils.isEmpty(filename)) {
            return null;
        }
        int dot = filename.lastIndexOf(".");
        if (dot == -1) {
            namePart = filename;
            extensionPart = "";
        } else {
            namePart = filename.substring(0, dot);
            extensionPart = filename.substring(dot);
        }
        return new String[]{namePart, extensionPart};
    }

    /**
     * 获取文件或文件夹大小
     *
     * @param path 文件路径
     * @param flag 转化的size
     * @return 按flag转换后的大小
     */
    public static double getFileSize2(String path, int flag) {
        // A directory is sized by summing its files recursively, anything else by getFileLength;
        // an exception is logged and leaves the size at 0, which is then converted by flag as in
        // convertFileSize.
        long fileSize = 0;
        File file = new File(path);
        try {
            if (file.isDirectory()) {
                fileSize = getDirectorySize(file);
            } else {
                fileSize = getFileLength(file);
            }
        } catch (Exception e) {
            LogTool.logWarningTagged("FileUtils", e.getMessage());
        }
        return convertFileSize(fileSize, flag);
    }

    /**
     * @param filePath 文件路径
     * @return 根据文件路径获取Sha256值
     */
    public static String getFileSha256(String filePath) {
        // Streams the file in 1024-byte chunks into a SHA-256 digest and returns it as 64
        // lowercase hex characters; a read or algorithm error is logged and gives null.
        String TAG = "getFileShae256";
        try (FileInputStream fis = new FileInputStream(filePath)) {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            byte[] buffer = new byte[1024];
            int len;
            // The loop ends only on -1; a zero-length read simply adds nothing to the digest.
            do {
                len = fis.read(buffer, 0, 1024);
                if (len > 0) {
                    messageDigest.update(buffer, 0, len);
                }
            } while (len != -1);
            byte[] result = messageDigest.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : result) {
                // Masking with 0xff turns the signed byte into 0..255, and a single hex digit is
                // padded, so byte 0x0a becomes "0a" rather than "a".
                int tmp = b & 0xff;
                String hex = Integer.toHexString(tmp);
                if (hex.length() == 1) {
                    sb.append('0');
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            LogTool.logError(TAG + "=>" + e.getMessage());
            return null;
        }
    }

    /**
     * 获取文件大小
     *
     * @param file 指定的文件
     * @return 文件大小
     */
    public static long getFileLength(File file) {
        // Returns file.length for an existing file and 0 otherwise. The file is opened first, so
        // an existing file that cannot be opened throws, the catch leaves 0, and the stream is
        // closed in finally.
        long fileSize = 0;
        FileInputStream fis = null;
        try {
            if (file.exists()) {
                fis = new FileInputStream(file);
                fileSize = file.length();
            } else {
                LogTool.logWarningTagged("FileUtils", "fileSize is not");
            }
        } catch (Exception e) {
            // 出现异常时返回0
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    LogTool.logWarningTagged("FileUtils", "file stream close failed in method getFileSize(File file)");
                }
            }
        }
        return fileSize;
    }

    /**
     * 获取指定文件夹大小
     *
     * @param file 文件
     * @return 文件夹大小
     */
    public static long getDirectorySize(File file) {
        // Adds up file lengths through all subdirectories recursively; directories themselves add
        // nothing beyond their contents.
        long size = 0;
        File[] fileList = file.listFiles();
        for (int i = 0; i < fileList.length; i++) {
            if (fileList[i].isDirectory()) {
                size = size + getDirectorySize(fileList[i]);
            } else {
                size = size + getFileLength(fileList[i]);
            }
        }
        return size;
    }

    /**
     * 这里是文件后缀对文件的格式进行映射
     *
     * @param fileUrl 地址
     * @return MimeType
     */
    public static String getMimeType(String fileUrl) {
        if (TextUtils.isEmpty(fileUrl)) {
            return fileUrl;
        }
        if (isImageFile(fileUrl)) {
            return "image/*";
        }

        if (isVideoFile(fileUrl)) {
            return "video/*";
        }

        if (isAudioFile(fileUrl)) {
            return "audio/*";
        }

        return "file";
    }

    /**
     * 获取包内存储路径
     *
     * @return String
     */
    public static String getPackageFilesDir() {
        // Canonical path of the internal files directory without a trailing separator, unlike the
        // other directory getters; a failure is logged and returns "".
        try {
            return SystemUtil.getAppContext().getFilesDir().getCanonicalPath();
        } catch (Exception e) {
            HostLogger.logErrorTagged("FileUtils", "[getPackageFilesDir]" + e.getMessage());
            return "";
        }
    }

    /**
     * 获取下载目录
     * /0/Download/
     *
     * @return String
     */
    public static String getDownloadDir() {
        // The result ends with a separator because getUniqueFilePath joins it to a file name by
        // plain concatenation. When shouldUseMediaStore is true the app's own files directory from
        // getFilesDir2 is used, otherwise the public Downloads directory.
        if (SystemUtil.shouldUseMediaStore()) {
            return getFilesDir2().getPath() + File.separator;
        } else {
            return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath()
                + File.separator;
        }
    }

    /**
     * Picks a name in the download directory that does not exist yet, or "" when none can be
     * chosen.
     */
    public static String getDownloadFilePath(String fileName) {
        return getUniqueFilePath(getDownloadDir(), fileName);
    }

    /**
     * 获取公共存储路径
     * /0/
     *
     * @return String
     */
    public static String getExternalStorageDir() {
        // External storage root or, when shouldUseMediaStore is true, the app's external files
        // directory, canonical and with a trailing separator; an IOException is logged and null
        // returned.
        try {
            if (SystemUtil.shouldUseMediaStore()) {
                return SystemUtil.getAppContext().getExternalFilesDir(null).getCanonicalPath() + File.separator;
            } else {
                return Environment.getExternalStorageDirectory().getCanonicalPath() + File.separator;
            }
        } catch (IOException e) {
            HostLogger.logErrorWithThrowable("FileUtils", e);
        }
        return null;
    }

    /**
     * Get a safe file.
     *
     * @param path path
     * @return file
     */
    public static File getSafeFile(String path) {
        // Empty input gives null; a path containing "../" throws IllegalArgumentException instead
        // of returning.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (!isSafePath(path)) {
            throw new IllegalArgumentException("[method:getSafeFile] File path unsafe: " + path);
        }
        return org.apache.commons.io.FileUtils.getFile(path);
    }

    /**
     * 获取重复文件名的路径
     *
     * @param path     路径
     * @param fileName 文件名称
     * @return String
     */
    public static String getUniqueFilePath(String path, String fileName) {
        // path must end with a separator since it is concatenated directly with the name. If
        // "report.pdf" is taken, "report(1).pdf" is tried, then "report(2).pdf" and so on until
        // one does not exist. An empty name, or one that resolves outside path, returns "".
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        // "../" sequences are stripped from the name before the join, and the canonical
        // containment check below runs on the joined result.
        fileName = fileName.replaceAll("../", "");
        String filePath = path + fileName;
        if (!isInsideDirectory(path, filePath)) {
            HostLogger.logErrorTagged("FileUtils", "[method:getUniqueFilePath] file name out of directory");
            return "";
        }
        if (!isFileExists(filePath)) {
            return filePath;
        }

        String[] fileNameParts = splitFileName(fileName);
        if (fileNameParts == null || fileNameParts.length <= 0) {
            return "";
        }
        String namePart = fileNameParts[0];
        String extensionPart = fileNameParts[1];
        for (int count = 1; count < Integer.MAX_VALUE; count++) {
            filePath = path + namePart + "(" + count + ")" + extensionPart;
            if (!isFileExists(filePath)) {
                return filePath;
            }
        }

        return "";
    }

    /**
     * Compares canonical paths, so "." segments and symbolic links are resolved before the prefix
     * test. The separator appended to base stops "/data/a" from matching "/data/ab/x"; an
     * IOException counts as outside, and an empty dir resolves to the current working directory.
     */
    private static boolean isInsideDirectory(String dir, String filePath) {
        try {
            String base = new File(TextUtils.isEmpty(dir) ? "" : dir).getCanonicalPath();
            String target = new File(filePath).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean isImageFile(String filePath) {
        // The extension is everything after the last dot; with no dot, lastIndexOf gives -1, so
        // the whole string is compared. Matching ignores case, so "PHOTO.JPG" counts.
        String extension = filePath.substring(filePath.lastIndexOf(".") + 1);
        String[] imageExtension = {"bmp", "jpg", "jpeg", "png", "tiff", "gif", "pcx", "tga", "exif",
            "fpx", "svg", "psd", "cdr", "pcd", "dxf", "ufo", "eps", "ai", "raw", "wmf", "heic", "webp"};

        for (String ext : imageExtension) {
            if (ext.equalsIgnoreCase(extension)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAudioFile(String filePath) {
        // Same extension rule as isImageFile; "asf" also appears among the video extensions, and
        // getMimeType checks video first.
        String extension = filePath.substring(filePath.lastIndexOf(".") + 1);
        String[] audioExtension = {"mp3", "wma", "wav", "mod", "ra", "cd", "md", "asf", "aac",
            "vqf", "ape", "mid", "ogg", "m4a", "vqf"};

        for (String ext : audioExtension) {
            if (ext.equalsIgnoreCase(extension)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A non-empty path is accepted exactly when it contains no "../" substring.
     */
    public static boolean isSafePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        if (path.indexOf("../") < 0) { // 这里防止路径中加入相对路径
            return true;
        }
        return false;
    }

    public static boolean isVideoFile(String filePath) {
        // Same extension extraction and case-insensitive comparison as isImageFile.
        String extension = filePath.substring(filePath.lastIndexOf(".") + 1);
        String[] videoExtension = {"mp4", "avi", "mov", "wmv", "asf", "navi", "3gp", "mkv", "f4v", "rmvb", "webm"};

        for (String ext : videoExtension) {
            if (ext.equalsIgnoreCase(extension)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 读取本地文本文件
     *
     * @param fileName 文件路径
     * @return 文件内容，失败时返回null
     */
    public static String readFile(String fileName) {
        // Reads the whole file in 1024-char chunks using FileReader's default charset; reading
        // blocks rather than lines keeps the original line breaks. A missing file or any exception
        // is logged and returns null, and both readers are closed in finally.
        FileReader fr = null;
        BufferedReader read = null;
        try {
            File file;
            StringBuilder sb;
            file = new File(fileName);
            if (!file.exists()) {
                HostLogger.logErrorTagged("FileUtils", "[method:readFile] error: file not exist");
                return null;
            }
            fr = new FileReader(file);
            read = new BufferedReader(fr);
            sb = new StringBuilder();
            char[] chars = new char[1024];
            int len;
            while ((len = read.read(chars)) != -1) {
                sb.append(new String(chars, 0, len));
            }
            return sb.toString();
        } catch (Exception e) {
            HostLogger.logErrorTaggedThrowable("FileUtils", "[method:readFile] error: " + e.getMessage(), e);
            return null;
        } finally {
            IOUtils.closeQuietly(fr);
            IOUtils.closeQuietly(read);
        }
    }
}
