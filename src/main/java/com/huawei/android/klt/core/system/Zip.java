/*
 * Builds a ZIP archive from files and directory trees. zipFiles opens one output chain: file
 * stream, then a CRC32 checked stream, then a ZipOutputStream using DEFLATE at level 9, then a
 * BufferedOutputStream on top. For each source it computes a base path and passes it to
 * writeRecursive, which walks directories depth-first and names each entry by what remains of its
 * path once the base is removed. File bytes go through the shared buffered stream, so it is
 * flushed before the next entry starts. The CRC32 of the whole archive output is only logged.
 */
package com.huawei.android.klt.core.system;

import com.huawei.android.klt.core.log.HostLogger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class Zip {
    public static void writeRecursive(ZipOutputStream zipOutputStream, BufferedOutputStream bufferedOutputStream, File file, String basePath, boolean prefixWithBaseTail) throws IOException {
        HostLogger.logDebugTagged("Zip", "writeRecursive");
        // The canonical path resolves "." and "..", and runs of slashes are collapsed.
        String path = file.getCanonicalPath().replaceAll("////", "/").replaceAll("//", "/");
        if (file.isDirectory()) {
            // Directories end with exactly one slash so that removing the base leaves a clean
            // relative name.
            path = path.replaceAll("/$", "") + "/";
        }
        // Optionally prefix the entry name with the last nine characters of the base path (all of
        // it when shorter)
        String entryName = prefixWithBaseTail ? basePath.substring(Math.max(0, basePath.length() - 9)) + path.replace(basePath, "").replaceAll("/$", "") : path.replace(basePath, "").replaceAll("/$", "");
        if (file.isDirectory()) {
            // A directory equal to basePath maps to "" and gets no entry of its own; only its
            // children are added.
            if (!"".equals(entryName)) {
                HostLogger.logDebugTagged("Zip", "正在创建目录 - " + file.getCanonicalPath() + " entryName=" + entryName);
                zipOutputStream.putNextEntry(new ZipEntry(entryName + "/"));
            }
            for (File child : file.listFiles()) {
                writeRecursive(zipOutputStream, bufferedOutputStream, child, basePath, prefixWithBaseTail);
            }
            return;
        }
        BufferedInputStream bufferedInputStream = null;
        try {
            HostLogger.logDebugTagged("Zip", "正在写文件 - " + file.getCanonicalPath() + " entryName=" + entryName);
            // The input is opened before putNextEntry, so an unreadable file throws before any
            // entry header is written.
            bufferedInputStream = new BufferedInputStream(new FileInputStream(file));
            zipOutputStream.putNextEntry(new ZipEntry(entryName));
            byte[] buffer = new byte[1024];
            for (int read = bufferedInputStream.read(buffer); read != -1; read = bufferedInputStream.read(buffer)) {
                bufferedOutputStream.write(buffer, 0, read);
            }
            // Without this flush, buffered bytes could land after the next putNextEntry and end up
            // in the wrong entry.
            bufferedOutputStream.flush();
        } catch (Throwable t) {
            // On failure the input is closed and the error rethrown; on success it is closed
            // below.
            if (bufferedInputStream != null) {
                bufferedInputStream.close();
            }
            throw t;
        }
        bufferedInputStream.close();
    }

    /**
     * Throws FileNotFoundException for a missing source or an empty or unlistable directory.
     * Sources already written stay in the partly built archive, which is closed before the error
     * is rethrown.
     */
    public static void zipFiles(String[] srcPaths, String zipPath, String comment, boolean includeRootDir, boolean prefixWithBaseTail) throws IOException {
        BufferedOutputStream bufferedOutputStream = null;
        CheckedOutputStream checkedOutputStream = null;
        try {
            checkedOutputStream = new CheckedOutputStream(new FileOutputStream(zipPath), new CRC32());
            ZipOutputStream zipOutputStream = new ZipOutputStream(checkedOutputStream);
            bufferedOutputStream = new BufferedOutputStream(zipOutputStream);
            zipOutputStream.setComment(comment);
            // 8 is ZipOutputStream.DEFLATED and 9 is the highest Deflater compression level.
            zipOutputStream.setMethod(8);
            zipOutputStream.setLevel(9);
            for (int i = 0; i < srcPaths.length; i++) {
                HostLogger.logDebugTagged("Zip", "src[" + i + "] is " + srcPaths[i]);
                File file = new File(srcPaths[i]);
                if (!file.exists() || (file.isDirectory() && (file.list() == null || file.list().length == 0))) {
                    HostLogger.logDebugTagged("Zip", "!srcFile.exists()");
                    throw new FileNotFoundException("File must exist and ZIP file must have at least one entry.");
                }
                String srcPath = file.getCanonicalPath().replaceAll("////", "/");
                String basePath;
                if (file.isFile()) {
                    // A file's base is its parent directory with a trailing slash, e.g.
                    // "/data/a.txt" gives "/data/".
                    basePath = srcPath.substring(0, srcPath.lastIndexOf("/") + 1);
                } else {
                    basePath = srcPath.replaceAll("/$", "") + "/";
                }
                // Drop the last directory so that entries keep the source directory name
                if (basePath.indexOf("/") != basePath.length() - 1 && includeRootDir) {
                    basePath = basePath.replaceAll("[^/]+/$", "");
                }
                writeRecursive(zipOutputStream, bufferedOutputStream, file, basePath, prefixWithBaseTail);
            }
        } catch (Throwable t) {
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (IOException closeError) {
                    t.addSuppressed(closeError);
                }
            }
            if (checkedOutputStream != null) {
                HostLogger.logDebugTagged("Zip", "Checksum: " + checkedOutputStream.getChecksum().getValue());
                checkedOutputStream.close();
            }
            throw t;
        }
        // Closing the top stream makes ZipOutputStream write its central directory and close the
        // checked stream, so the checksum read next covers the whole archive.
        bufferedOutputStream.close();
        HostLogger.logDebugTagged("Zip", "Checksum: " + checkedOutputStream.getChecksum().getValue());
        checkedOutputStream.close();
    }
}
