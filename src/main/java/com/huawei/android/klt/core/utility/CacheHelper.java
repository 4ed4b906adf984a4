package com.huawei.android.klt.core.utility;

import android.content.Context;
import android.util.LruCache;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.system.SystemUtil;

import java.io.Serializable;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 数据缓存：内存缓存加磁盘缓存（ACache，加密存储），同一个key在两处保存同一份数据
 * <p>
 * 磁盘只保存Serializable的数据，读磁盘较慢，应在子线程读取。
 */
public class CacheHelper {
    private static final String TAG = "CacheHelper";

    /**
     * 磁盘缓存目录，位于应用files目录下
     */
    private static final String CACHE_DIR = "klt_data_cache";

    private static final int MEMORY_CACHE_COUNT = 64;

    private static volatile CacheHelper instance;

    private final LruCache<String, Object> memoryCache = new LruCache<>(MEMORY_CACHE_COUNT);

    public static CacheHelper getInstance() {
        if (instance == null) {
            synchronized (CacheHelper.class) {
                if (instance == null) {
                    instance = new CacheHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 磁盘缓存，没有应用上下文时为null
     */
    private ACache diskCache() {
        Context context = SystemUtil.getAppContext();
        if (context == null) {
            return null;
        }
        return ACache.getCacheInDir(context, CACHE_DIR);
    }

    /**
     * 保存数据到内存和磁盘（Serializable的数据才写磁盘）；value为null时删除缓存
     *
     * @param key key
     * @param value 数据
     */
    public void put(String key, Object value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            remove(key);
            return;
        }
        memoryCache.put(key, value);
        if (value instanceof Serializable) {
            putSerializable(key, (Serializable) value);
        } else {
            // An old disk value would be read back after the memory entry is evicted.
            ACache cache = diskCache();
            if (cache != null) {
                cache.remove(key);
            }
        }
    }

    /**
     * 同put
     */
    public void putObject(String key, Object value) {
        put(key, value);
    }

    /**
     * 同put
     */
    public void saveObject(String key, Serializable value) {
        put(key, value);
    }

    /**
     * 同put，数据不区分用户和学校
     */
    public void saveObjectGlobal(String key, Serializable value) {
        put(key, value);
    }

    /**
     * 保存数据到内存和磁盘
     *
     * @param key key
     * @param value 数据
     */
    public void putSerializable(String key, Serializable value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            remove(key);
            return;
        }
        memoryCache.put(key, value);
        ACache cache = diskCache();
        if (cache == null) {
            return;
        }
        try {
            cache.put(key, value);
        } catch (Exception e) {
            LogTool.error(TAG, "putSerializable error: " + e.getMessage());
        }
    }

    /**
     * 读取缓存：先读内存，没有时读磁盘
     *
     * @param key key
     * @return 数据，没有时返回null
     */
    public Object get(String key) {
        Object value = getCache(key);
        if (value != null) {
            return value;
        }
        value = getSerializable(key);
        if (value != null) {
            memoryCache.put(key, value);
        }
        return value;
    }

    /**
     * 同get，只返回Serializable的数据
     */
    public Serializable getAsSerializable(String key) {
        Object value = get(key);
        return value instanceof Serializable ? (Serializable) value : null;
    }

    /**
     * 同get
     */
    public Object getObject(String key) {
        return get(key);
    }

    /**
     * 只读内存缓存
     *
     * @param key key
     * @return 数据，没有时返回null
     */
    public Object getCache(String key) {
        if (key == null) {
            return null;
        }
        return memoryCache.get(key);
    }

    /**
     * 只读磁盘缓存
     *
     * @param key key
     * @return 数据，没有或读取失败时返回null
     */
    public Serializable getSerializable(String key) {
        if (key == null) {
            return null;
        }
        ACache cache = diskCache();
        if (cache == null) {
            return null;
        }
        try {
            Object value = cache.getSecureObject(key);
            return value instanceof Serializable ? (Serializable) value : null;
        } catch (Exception e) {
            LogTool.error(TAG, "getSerializable error: " + e.getMessage());
            return null;
        }
    }

    /**
     * 删除内存和磁盘中的缓存
     *
     * @param key key
     */
    public void remove(String key) {
        if (key == null) {
            return;
        }
        memoryCache.remove(key);
        ACache cache = diskCache();
        if (cache != null) {
            cache.remove(key);
        }
    }

    /**
     * 清空内存和磁盘中的全部缓存
     */
    public static void clear() {
        CacheHelper helper = getInstance();
        helper.memoryCache.evictAll();
        ACache cache = helper.diskCache();
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * 字符串的MD5摘要（32位小写十六进制），用作长文本的key
     *
     * @param text 文本
     * @return 摘要，text为null时按""计算
     */
    public String hashKey(String text) {
        String content = text == null ? "" : text;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(content.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, bytes));
        } catch (NoSuchAlgorithmException e) {
            LogTool.error(TAG, "hashKey error: " + e.getMessage());
            return String.valueOf(content.hashCode());
        }
    }
}
