package com.huawei.android.klt.home.index.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * In-memory hand-over between course screens: the catalogue list and the node to play are put
 * here by the introduction screens and read by the learning screen, since they are too large for
 * intent extras. Values live until replaced or removed, or until the process ends.
 */
public class DataCache {
    public static volatile DataCache instance;

    public final Map<String, Object> cache = new HashMap<>();

    public static DataCache getInstance() {
        if (instance == null) {
            synchronized (DataCache.class) {
                if (instance == null) {
                    instance = new DataCache();
                }
            }
        }
        return instance;
    }

    public synchronized void put(String key, Object value) {
        cache.put(key, value);
    }

    public synchronized Object get(String key) {
        return cache.get(key);
    }

    public synchronized Object remove(String key) {
        return cache.remove(key);
    }
}
