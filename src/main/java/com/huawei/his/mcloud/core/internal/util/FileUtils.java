/*
 * Builds zip archives from a file or directory tree and deletes directory trees recursively. The
 * path-based compressZip opens the output stream and delegates to the recursive overload, which
 * writes one entry per directory and file. The wrapper turns any IOException into a false return
 * and removes a partly written archive.
 */
package com.huawei.his.mcloud.core.internal.util;

import com.huawei.hae.mcloud.bundle.log.MLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileUtils {
    public static String TAG = "FileUtils";
    /**
     * 压缩文件
     *
     * @param zipPath
     * @param srcPath
     */
    public static boolean compressZip(String zipPath, String srcPath) {
        // Stays true unless an IOException reaches the outer catch.
        boolean flag = true;

        File srcFile = new File(srcPath);
        try {
            File zipFile = new File(zipPath);
            if(!zipFile.getParentFile().exists()){
                zipFile.getParentFile().mkdirs();
            }
            ZipOutputStream zipOut = new ZipOutputStream(new FileOutputStream(zipPath));
            boolean done = false;
            try {
                compressZip(zipOut, srcFile, srcFile.getName());
                // Close happens before done is set, so a failure while flushing the last entry
                // still triggers cleanup of the incomplete file.
                zipOut.close();
                done = true;
            } finally {
                // On any failure the stream is closed quietly and the partial archive deleted;
                // only IOException is caught afterwards, so other exceptions propagate after this
                // cleanup.
                if (!done) {
                    try {
                        zipOut.close();
                    } catch (IOException ignored) {
                    }
                    zipFile.delete();
                }
            }
        } catch (IOException e) {
            flag = false;
            MLog.e(TAG,"compressZip: "+e.toString());
        }
        return flag;
    }

    public static void deleteDir(File file) {
        // Symlinks are deleted as links, without descending into their targets.
        if (file.isFile() || org.apache.commons.io.FileUtils.isSymlink(file)) {
            file.delete();
        } else {
            File[] files = file.listFiles();
            // listFiles returns null when the path cannot be listed, so deletion is simply
            // attempted.
            if (files == null) {
                file.delete();
            } else {
                for (int i = 0; i < files.length; i++) {
                    deleteDir(files[i]);
                }
                // Children go first because a directory must be empty before it can be deleted.
                file.delete();
            }
        }
    }

    /**
     * relPath is the entry name; directories get a trailing slash and prefix their children, e.g.
     * srcPath "/data/logs" containing a.txt yields entries "logs/" and "logs/a.txt".
     */
    public static void compressZip(ZipOutputStream zipOut, File srcFile, String relPath) throws IOException {
        if (srcFile.isDirectory()) {
            File[] files = srcFile.listFiles();
            String fileName = relPath + "/";
            ZipEntry zip = new ZipEntry(fileName);
            zipOut.putNextEntry(zip);
            for (int i = 0; i < files.length; i++) {
                compressZip(zipOut, files[i], fileName + files[i].getName());
            }
        } else {
            ZipEntry zip = new ZipEntry(relPath);
            zipOut.putNextEntry(zip);
            InputStream is = new FileInputStream(srcFile);
            try {
                int len = 0;
                byte[] buffer = new byte[1024];
                // Copies in 1024-byte chunks until read returns -1.
                while ((len = is.read(buffer)) != -1) {
                    zipOut.write(buffer, 0, len);
                }
            } finally {
                is.close();
            }
        }
    }
}
