/*
 * Keeps string key-value pairs in one process-wide concurrent map shared through static methods.
 * Null keys and values are ignored, since ConcurrentHashMap rejects nulls.
 */
package com.huawei.hae.mcloud.bundle.base.util;

import java.util.concurrent.ConcurrentHashMap;

public class MemoryCache {

    /**
     * Store some simple key value configs in memory
     */
    public static ConcurrentHashMap<String, String> sCache = new ConcurrentHashMap<>();

    public static void clear() {
        sCache.clear();
    }

    public static String get(String key) {
        if (key != null) {
            return sCache.get(key);
        }
        return null;
    }

    public static void put(String key, String value) {
        if (value != null && key != null) {
            sCache.put(key, value);
        }
    }
}
