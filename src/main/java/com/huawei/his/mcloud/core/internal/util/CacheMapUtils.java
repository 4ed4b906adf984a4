/*
 * Keeps one process-wide concurrent map from string keys to arbitrary objects; MetaDataUtils uses
 * it to memoize lookups across calls.
 */
package com.huawei.his.mcloud.core.internal.util;

import java.util.concurrent.ConcurrentHashMap;

public class CacheMapUtils {

    public static ConcurrentHashMap<String, Object> cache = new ConcurrentHashMap<String, Object>();

    public static Object get(String key) {
        return cache.get(key);
    }

    public static void put(String key, Object value) {
        cache.put(key, value);
    }
}
