/*
 * Keeps a per-directory disk cache in which each key maps to one file, with size and count limits
 * kept by evicting the least recently used files. getCacheForFile gives one ACache per canonical
 * directory and process id. Each ACache owns an ACacheManager that tracks the total size, the file
 * count and a last-use time per file, seeded in the background from the files already on disk.
 * Writes delete the key's old file, write the new one and call recordFile, and reads go through
 * touchFile so the file becomes most recently used.
 */
package com.huawei.android.klt.core.utility;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.module.util.ThreadExecutor;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class ACache {
    /**
     * Keyed by the canonical directory path plus the "_pid" suffix, so each process holds its own
     * instance per directory.
     */
    public static Map<String, ACache> cacheMap = new HashMap();
    public ACacheManager cacheManager;

    /**
     * The counters live only in memory and are changed by deleteKey, recordFile, clearAll and the
     * startup scan. They are not re-read from disk later.
     */
    public class ACacheManager {
        public File cacheDir;

        public final AtomicInteger cacheCount;

        public final AtomicLong cacheSize;

        /**
         * Last-use time in milliseconds per file, and the entry with the smallest value is evicted
         * first. Because it is a synchronizedMap, any iteration must hold the map's own lock.
         */
        public final Map<File, Long> lastUsageDates = Collections.synchronizedMap(new HashMap());

        public final int countLimit;

        public final long sizeLimit;

        public ACacheManager(File file, long maxSize, int maxCount) {
            this.cacheDir = file;
            this.sizeLimit = maxSize;
            this.countLimit = maxCount;
            this.cacheSize = new AtomicLong();
            this.cacheCount = new AtomicInteger();
            // The scan runs on ThreadExecutor. Until it has run, size and count read zero and no
            // file is eligible for eviction.
            startCacheSizeCalculation();
        }

        /**
         * Counters are reset before deleting. Only the entries listed directly in cacheDir are
         * deleted, and a null listing deletes nothing.
         */
        public final synchronized void clearAll() {
            this.lastUsageDates.clear();
            this.cacheSize.set(0L);
            this.cacheCount.set(0);
            File[] listFiles = this.cacheDir.listFiles();
            if (listFiles != null) {
                for (File file : listFiles) {
                    file.delete();
                }
            }
        }

        public final synchronized boolean deleteKey(String key) {
            File file = keyToFile(key);
            // The size is read before the delete, since a deleted file reports length 0. Counters
            // change only when the delete succeeds, so removing a missing key leaves them
            // untouched.
            long size = getFileSize(file);
            boolean deleted = file.delete();
            if (deleted) {
                this.lastUsageDates.remove(file);
                this.cacheSize.addAndGet(-size);
                this.cacheCount.addAndGet(-1);
            }
            return deleted;
        }

        public final long getFileSize(File file) {
            return file.length();
        }

        /**
         * Called on every read. An existing file gets its modification time and usage entry set to
         * now, which puts it last in eviction order. A missing file is returned as is so the
         * caller can test exists().
         */
        public final File touchFile(String key) {
            File file = keyToFile(key);
            if (file.exists()) {
                Long now = Long.valueOf(System.currentTimeMillis());
                file.setLastModified(now.longValue());
                this.lastUsageDates.put(file, now);
            }
            return file;
        }

        // Deletes the least recently used file and returns its size.
        public final long removeOldestFile() {
            File file;
            Long oldestUsage;
            if (this.lastUsageDates.isEmpty()) {
                return 0L;
            }
            Set<Map.Entry<File, Long>> entrySet = this.lastUsageDates.entrySet();
            // Iterating a synchronizedMap view is done while holding the map itself.
            synchronized (this.lastUsageDates) {
                file = null;
                oldestUsage = null;
                for (Map.Entry<File, Long> entry : entrySet) {
                    if (file == null) {
                        file = entry.getKey();
                        oldestUsage = entry.getValue();
                    } else {
                        Long value = entry.getValue();
                        if (value.longValue() < oldestUsage.longValue()) {
                            file = entry.getKey();
                            oldestUsage = value;
                        }
                    }
                }
            }
            if (file == null) {
                return 0L;
            }
            // The size is read before the delete, because length() of a deleted file is 0. The
            // usage entry is dropped if the delete succeeded or the file is already gone.
            long size = getFileSize(file);
            if (file.delete() || !file.exists()) {
                this.lastUsageDates.remove(file);
            }
            return size;
        }

        public final void startCacheSizeCalculation() {
            ThreadExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    ACacheManager.this.calculateCacheSizeAndCount();
                }
            });
        }

        public final File keyToFile(String key) {
            // Keys with equal hashCode share one file. The name is the hash, then "27", then the
            // release type, so a key hashing to 1234 gives "123427" followed by the release type.
            return new File(this.cacheDir, key.hashCode() + "27" + PackageUtils.getReleaseType());
        }

        // Evicts oldest files until the count and size limits leave room for the new file.
        public final synchronized void recordFile(File file) {
            // Example with countLimit 500 and 500 files tracked: newCount 501 exceeds the limit,
            // so the oldest file is deleted, its size is subtracted and the count drops to 499.
            // The next pass gives 500, which fits, and the count returns to 500 with the new file.
            int count = this.cacheCount.get();
            while (true) {
                int newCount = count + 1;
                if (newCount > this.countLimit) {
                    this.cacheSize.addAndGet(-removeOldestFile());
                    count = this.cacheCount.addAndGet(-1);
                } else {
                    this.cacheCount.addAndGet(1);
                    long fileSize = getFileSize(file);
                    long currentSize = this.cacheSize.get();
                    // Oldest files are evicted until the new file's size fits under sizeLimit or no
                    // tracked file is left. The new file is then counted and marked as used now.
                    while (currentSize + fileSize > this.sizeLimit && !this.lastUsageDates.isEmpty()) {
                        // Example: with sizeLimit 100, cacheSize 90 and a new file of 30, 120
                        // exceeds 100, so the oldest file (say 25 bytes) is removed, leaving 65,
                        // and 65 + 30 = 95 fits.
                        currentSize = this.cacheSize.addAndGet(-removeOldestFile());
                    }
                    this.cacheSize.addAndGet(fileSize);
                    Long now = Long.valueOf(System.currentTimeMillis());
                    file.setLastModified(now.longValue());
                    this.lastUsageDates.put(file, now);
                    return;
                }
            }
        }

        public final synchronized void calculateCacheSizeAndCount() {
            File[] listFiles = this.cacheDir.listFiles();
            if (listFiles != null) {
                int size = 0;
                int count = 0;
                for (File file : listFiles) {
                    size = (int) (size + getFileSize(file));
                    count++;
                    // File modification times seed the usage map, so files left from an earlier
                    // run are evicted in the order they were last written or touched.
                    this.lastUsageDates.put(file, Long.valueOf(file.lastModified()));
                }
                this.cacheSize.set(size);
                this.cacheCount.set(count);
            }
        }
    }

    public static class Utils {
        /**
         * The result always has length to - from, and when bytes ends before to the tail stays
         * zero. Example: 4 bytes, from 2, to 6 copies 2 bytes into a 4-byte array. If to is below
         * from, IllegalArgumentException is thrown.
         */
        public static byte[] copyOfRange(byte[] bytes, int from, int to) {
            int length = to - from;
            if (length >= 0) {
                byte[] copy = new byte[length];
                System.arraycopy(bytes, from, copy, 0, Math.min(bytes.length - from, length));
                return copy;
            }
            throw new IllegalArgumentException(from + " > " + to);
        }

        // A value header is a 13-digit save time, '-' at index 13, the lifetime in seconds and a space.
        public static boolean hasHeader(byte[] bytes) {
            // 45 is '-' in ASCII. Only the dash position and a later space are checked. The
            // shortest accepted header, 13 digits, the dash, one digit and a space, is exactly 16
            // bytes, hence length above 15 and a first space past index 14.
            return bytes != null && bytes.length > 15 && bytes[13] == 45 && indexOfByte(bytes, ' ') > 14;
        }

        /**
         * Returns the first match or -1. Comparing a byte with a char matches for ASCII targets
         * such as the space.
         */
        public static int indexOfByte(byte[] bytes, char target) {
            for (int i = 0; i < bytes.length; i++) {
                if (bytes[i] == target) {
                    return i;
                }
            }
            return -1;
        }

        public static boolean isExpiredBytes(byte[] bytes) {
            String[] header = splitHeader(bytes);
            // Values without a header never expire.
            if (header != null && header.length == 2) {
                String saveTime = header[0];
                // Leading zeros are removed one at a time before the save time is parsed.
                while (saveTime.startsWith("0")) {
                    if (TextUtils.isEmpty(saveTime) || saveTime.length() <= 0) {
                        break;
                    }
                    saveTime = saveTime.substring(1, saveTime.length());
                }
                // Example: the header "0000000001000-60 " gives a save time of 1000 ms and a
                // lifetime of 60 s, so the value is expired once currentTimeMillis exceeds 1000 +
                // 60 * 1000 = 61000.
                if (System.currentTimeMillis() > Long.valueOf(saveTime).longValue() + (Long.valueOf(header[1]).longValue() * 1000)) {
                    return true;
                }
            }
            return false;
        }

        public static boolean isExpiredString(String value) {
            return isExpiredBytes(value.getBytes(StandardCharsets.UTF_8));
        }

        public static String[] splitHeader(byte[] bytes) {
            if (hasHeader(bytes)) {
                // Part 0 is bytes 0 to 12. Part 1 runs from just after the dash to the first
                // space. Both strings are decoded with the default charset.
                return new String[]{new String(copyOfRange(bytes, 0, 13)), new String(copyOfRange(bytes, 14, indexOfByte(bytes, ' ')))};
            }
            return null;
        }

        public static String stripHeader(String value) {
            // indexOf(32) finds the first space, which hasHeader puts past index 14, and the text
            // after it is the stored value. Null or headerless values come back unchanged.
            return (value == null || !hasHeader(value.getBytes(StandardCharsets.UTF_8))) ? value : value.substring(value.indexOf(32) + 1, value.length());
        }

        public static String unwrapValue(String value) {
            return stripHeader(value);
        }

        public static boolean isValueExpired(String value) {
            return isExpiredString(value);
        }
    }

    public ACache(File file, long maxSize, int maxCount) {
        // The directory and its parents are created if absent. If it can neither be found nor
        // created, SecurityException is thrown, so no instance exists without a cacheManager.
        if (file.exists() || file.mkdirs()) {
            this.cacheManager = new ACacheManager(file, maxSize, maxCount);
            return;
        }
        throw new SecurityException("can't make dirs in path");
    }

    public static ACache getCacheInDir(Context context, String name) {
        // Limits are 50,000,000 bytes and 500 files, in a subdirectory of the app's files
        // directory.
        return getCacheForFile(new File(context.getFilesDir(), name), 50000000L, 500);
    }

    public static ACache getCacheForFile(File file, long maxSize, int maxCount) {
        ACache cache;
        try {
            // The lookup uses the canonical file's string form and the store uses
            // getCanonicalPath, which give the same text. When resolution fails, a fresh instance
            // is built and is stored only if the later getCanonicalPath succeeds.
            cache = cacheMap.get(file.getCanonicalFile() + getProcessSuffix());
        } catch (IOException e) {
            LogTool.error("ACache", e.getMessage());
            cache = null;
        }
        if (cache == null) {
            cache = new ACache(file, maxSize, maxCount);
            try {
                cacheMap.put(file.getCanonicalPath() + getProcessSuffix(), cache);
            } catch (IOException e) {
                LogTool.error("ACache", e.getMessage());
            }
        }
        return cache;
    }

    public static String getProcessSuffix() {
        return "_" + android.os.Process.myPid();
    }

    public void clear() {
        this.cacheManager.clearAll();
    }

    public String getSecureString(String key) {
        // The header is stripped and the rest is decrypted with CipherUtils.decryptText.
        return readString(key, true);
    }

    public long getLastModified(String key) {
        // This does not touch the file, so reading the time leaves eviction order unchanged.
        File file = this.cacheManager.keyToFile(key);
        if (!file.exists()) {
            return 0L;
        }
        return file.lastModified();
    }

    public Object getSecureObject(String key) {
        return CipherUtils.decryptObject(getSecureString(key));
    }

    public String getString(String key) {
        return readString(key, false);
    }

    public Object getObject(String key) {
        // The text is read without stripping any header and without decryptText before being
        // handed to CipherUtils.decryptObject.
        return CipherUtils.decryptObject(getString(key));
    }

    public Object readObject(String key) {
        // touchFile runs before the existence check, so every successful read also marks the file
        // as most recently used.
        File file = this.cacheManager.touchFile(key);
        if (!file.exists()) {
            return null;
        }
        Object obj = null;
        FileInputStream fileInputStream = null;
        ObjectInputStream objectInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            objectInputStream = new ObjectInputStream(new BufferedInputStream(fileInputStream));
            obj = FileUtils.readObjectFromStream(objectInputStream);
        } catch (Exception e) {
            // Any exception while opening or reading is logged, and null is returned.
            LogTool.error("ACache", e.getMessage());
        } finally {
            IOUtils.closeQuietly(objectInputStream);
            IOUtils.closeQuietly(fileInputStream);
        }
        return obj;
    }

    public void writeObject(String key, Object obj) {
        File file = this.cacheManager.keyToFile(key);
        // The old file is removed through deleteKey first, so its size and count leave the
        // counters before recordFile adds the new file.
        this.cacheManager.deleteKey(key);
        ObjectOutputStream objectOutputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            objectOutputStream = new ObjectOutputStream(new BufferedOutputStream(fileOutputStream));
            objectOutputStream.writeObject(obj);
            objectOutputStream.flush();
        } catch (Exception e) {
            LogTool.error("ACache", e.getMessage());
            // On failure the method returns before recordFile, so the file is not added to the
            // counters.
            return;
        } finally {
            IOUtils.closeQuietly(objectOutputStream);
            IOUtils.closeQuietly(fileOutputStream);
        }
        this.cacheManager.recordFile(file);
    }

    public void writeSerializable(String key, Serializable serializable, boolean encrypt) {
        // The object is turned into text by CipherUtils.encryptObject. With encrypt true,
        // writeString also passes that text through CipherUtils.encryptText.
        writeString(key, CipherUtils.encryptObject(serializable), encrypt);
    }

    public void put(String key, Serializable serializable) {
        // Passes a saveTime of -1, and the entry is written with encrypt true.
        putSerializableWithExpiry(key, serializable, -1);
    }

    public void writeString(String key, String value, boolean encrypt) {
        File file = this.cacheManager.keyToFile(key);
        this.cacheManager.deleteKey(key);
        BufferedWriter bufferedWriter = null;
        try {
            // FileWriter replaces any existing content. No expiry header is added on this path.
            bufferedWriter = new BufferedWriter(new FileWriter(file), 1024);
            bufferedWriter.write(encrypt ? CipherUtils.encryptText(value) : value);
        } catch (IOException e) {
            LogTool.warn(getClass().getSimpleName(), e.getMessage());
        } finally {
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.flush();
                    bufferedWriter.close();
                } catch (IOException e) {
                    LogTool.warn(getClass().getSimpleName(), e.getMessage());
                }
            }
            // recordFile runs in finally, so the file is counted even when the write threw.
            this.cacheManager.recordFile(file);
        }
    }

    public String readString(String key, boolean decrypt) {
        File file = this.cacheManager.touchFile(key);
        if (!file.exists()) {
            return null;
        }
        BufferedReader bufferedReader = null;
        try {
            try {
                bufferedReader = new BufferedReader(new FileReader(file));
                String content = "";
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    // Lines are joined without their line breaks, so a value containing newlines
                    // comes back as one line.
                    content = content + readLine;
                }
                // An expired headed value is deleted through remove and read as null.
                if (Utils.isValueExpired(content)) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e) {
                        LogTool.warn(getClass().getSimpleName(), e.getMessage());
                    }
                    remove(key);
                    return null;
                }
                if (decrypt) {
                    // The header is stripped before decryption. Without decrypt, the content is
                    // returned with any header still in place.
                    content = CipherUtils.decryptText(Utils.unwrapValue(content));
                }
                try {
                    bufferedReader.close();
                    return content;
                } catch (IOException e) {
                    LogTool.warn(getClass().getSimpleName(), e.getMessage());
                    return content;
                }
            } catch (IOException e) {
                // A read error is logged and the reader is closed, and null is returned.
                LogTool.warn(getClass().getSimpleName(), e.getMessage());
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                        return null;
                    } catch (IOException closeException) {
                        LogTool.warn(getClass().getSimpleName(), closeException.getMessage());
                        return null;
                    }
                }
                return null;
            }
        } catch (Throwable t) {
            // Any other throwable closes the reader and is rethrown.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    LogTool.warn(getClass().getSimpleName(), e.getMessage());
                }
            }
            throw t;
        }
    }

    public void putSerializableWithExpiry(String key, Serializable serializable, int saveTime) {
        writeSerializable(key, serializable, true);
    }

    public boolean remove(String key) {
        // Returns false when no file existed for the key or it could not be deleted.
        return this.cacheManager.deleteKey(key);
    }
}
