/*
 * File helpers for gzip compression into a destination file, CRC32 and MD5 checksums, deletion,
 * directory creation, and UTF-8 reads and writes through Okio. Errors are logged with MLog.w and
 * reported through a null, zero or absent return value rather than thrown, so callers must check
 * results. Each method that opens streams closes them through IOUtils.close in a finally block.
 */
package com.huawei.hae.mcloud.bundle.base.util;

import com.huawei.hae.mcloud.bundle.log.MLog;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.util.zip.CRC32;
import java.util.zip.GZIPOutputStream;

public class FileUtils {
    public static final String TAG = "FileUtils";

    /**
     * 使用gzip进行压缩
     *
     * @param file 待压缩文件
     * @return 返回目标文件，失败时返回null
     */
    public static File GzipCompress(File file, File destFile) {
        InputStream is = null;
        FileOutputStream os = null;
        GZIPOutputStream gos = null;

        try {
            if (!destFile.exists()) {
                // The last '/'-separated segment becomes the file name. newFile only creates
                // missing parent directories; the FileOutputStream below creates the file itself.
                String[] strs = destFile.getAbsolutePath().split("/");
                newFile(destFile.getParent(), strs[strs.length - 1]);
            }

            is = new FileInputStream(file);
            os = new FileOutputStream(destFile);
            gos = new GZIPOutputStream(os);

            int count;
            byte data[] = new byte[2048];
            while ((count = is.read(data)) != -1) {
                gos.write(data, 0, count);
            }
            // finish writes the gzip trailer to os while it is still open, before the finally
            // block closes the streams.
            gos.finish();

            return destFile;
        } catch (Exception e) {
            MLog.w(TAG, "", e);
        } finally {
            IOUtils.close(is, os, gos);
        }
        return null;
    }

    /**
     * 计算文件CRC32值
     *
     * @param file 待计算文件
     * @return 返回crc32的整数形式
     */
    public static String calculateCrc32(File file) {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // The unsigned 32-bit CRC is returned in decimal, in the range 0 to 4294967295.
            return String.valueOf(crc32(in));
        } catch (IOException e) {
            MLog.w(TAG, "", e);
        } finally {
            IOUtils.close(in);
        }
        return null;
    }

    /**
     * Reads to the end of the stream, and closing the wrapping BufferedInputStream also closes in.
     * A read error returns 0, which is also the CRC32 of empty input.
     */
    public static long crc32(InputStream in) {
        CRC32 crc = new CRC32();
        byte[] buffer = new byte[4096];

        BufferedInputStream bin = null;

        try {
            bin = new BufferedInputStream(in);
            int len;
            while ((len = bin.read(buffer)) != -1) {
                crc.update(buffer, 0, len);
            }

            return crc.getValue();
        } catch (IOException e) {
            MLog.w(TAG, "", e);
        } finally {
            IOUtils.close(bin);
        }

        return 0;
    }

    public static boolean deleteFile(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            // Existing directories are not deleted and return false, while a path that does not
            // exist counts as deleted.
            return file.isFile() && file.delete();
        }
        return true;
    }

    public static String getMd5ByFile(File file) {
        String value = null;
        FileInputStream in = null;  
        try {  
            in = new FileInputStream(file);
            // Maps the whole file read-only into memory at once instead of reading it in chunks.
            MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());  
            MessageDigest md5 = MessageDigest.getInstance("MD5");  
            md5.update(byteBuffer);  
            // A signum of 1 reads the 16 digest bytes as a non-negative number, so the hex output
            // has no minus sign.
            BigInteger bi = new BigInteger(1, md5.digest());  
            // Padded to 32 hex characters, so a digest starting with byte 0x0f keeps its leading zero.
            value = String.format("%032x", bi);  
        } catch (Exception e) {  
            MLog.w(TAG, "", e);
        } finally {  
        	IOUtils.close(in);
        }
        return value; 
	}

    public static File newFile(String parent, String fileName) {
        File dir = new File(parent);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, fileName);
    }

    public static String readString(File file) {
        if (file.exists()) {
            BufferedSource source = null;
            try {
                source = Okio.buffer(Okio.source(file));
                // Reads the whole file into one string. A missing file returns null without
                // logging.
                return source.readUtf8();
            } catch (IOException e) {
                MLog.w(TAG, "", e);
            } finally {
                IOUtils.close(source);
            }
        }
        return null;
    }

    public static void writeString(String content, File f) {
        BufferedSink sink = null;
        try {
            // Okio.sink opens the file without append, so any existing content is replaced.
            sink = Okio.buffer(Okio.sink(f));
            sink.writeUtf8(content);
            sink.flush();
        } catch (IOException e) {
            MLog.w(TAG, "", e);
        } finally {
            IOUtils.close(sink);
        }
    }

}
