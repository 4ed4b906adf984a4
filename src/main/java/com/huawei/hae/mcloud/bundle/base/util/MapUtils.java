/*
 * Reads typed values out of loosely typed maps without throwing. Each getter returns a default
 * (zero, null or a given value) when the map is null, the key is absent or the value can't be
 * converted, and logs conversion failures under the MapUtils tag. The short overloads delegate to
 * the versions that take an explicit default. newMap picks a map class at runtime by reflection
 * and falls back to HashMap.
 */
package com.huawei.hae.mcloud.bundle.base.util;

import com.huawei.hae.mcloud.bundle.log.MLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapUtils {

    public static final String MAP_UTILS = "MapUtils";

    public static int getInt(Map map, String key) {
        return getInt(map, key, 0);
    }

    public static List<Map<String, String>> getListMap(Map<String, Object> map, String key) {
        List<Map<String, String>> listMap = null;
        if (map != null) {
            try {
                // The cast is checked only against List at run time. A value that is not a list
                // raises ClassCastException, which is caught and logged, and null is returned;
                // element types are not checked here.
                listMap = (List<Map<String, String>>) map.get(key);
            } catch (Exception e) {
                MLog.w(MAP_UTILS, "", e);
            }
        }

        return listMap;
    }

    public static long getLong(Map map, String key) {
        return getLong(map, key, 0L);
    }

    public static Map<String, String> getMap(Map<String, Object> map, String key) {
        Map<String, String> hashMap = null;
        if (map != null) {
            try {
                hashMap = (Map<String, String>) map.get(key);
            } catch (Exception e) {
                MLog.w(MAP_UTILS, "", e);
            }
        }

        return hashMap;
    }

    public static Object getObject(Map<String, Object> map, String key) {
        return getObject(map, key, null);
    }

    public static String getString(Map map, String key) {
        return getString(map, key, null);
    }

    public static String getValueIgnoreCase(Map<String, String> headers, String key) {
        String value = null;
        if (headers != null) {
            value = headers.get(key);
            // A miss on the exact key retries with the lower-cased key, so "Content-Type" falls
            // back to "content-type". Other casings stored in the map, such as "CONTENT-TYPE", are
            // not found, and key must not be null at this point.
            if (value == null) {
                value = headers.get(key.toLowerCase());
            }
        }
        return value;
    }

    public static boolean isEmpty(Map map) {
        return map == null || map.isEmpty();
    }

    public static <T> Map<String, T> newMap() {
        Map<String, T> map = null;
        try {//case1 : android.util.ArrayMap
            Class clazz = Class.forName("android.util.ArrayMap");
            map = (Map<String, T>) clazz.newInstance();
        } catch (Exception e) {
            MLog.w("Login", "", e);
        }

        // Each reflective attempt that fails is logged and leaves map null, which moves on to the
        // next candidate. HashMap is the last resort, so the result is never null.
        if (map == null) {
            try {//case2 : b.e.a
                Class mapClass = Class.forName("b.e.a");
                map = (Map<String, T>) mapClass.newInstance();
            } catch (Exception e) {
                MLog.w("Login", "", e);
            }
        }

        if (map == null) {//case3: HashMap
            map = new HashMap<String, T>();
        }
        return map;
    }

    public static int removeInt(Map map, String key) {
        return removeInt(map, key, 0);
    }

    public static int getInt(Map map, String key, int defaultValue) {
        int value = defaultValue;
        if (map != null) {
            try {
                Object objValue = map.get(key);
                if (objValue != null) {
                    // The value's text is parsed, so Integer 5 and String "5" both give 5. Text
                    // such as "5.0" or "abc" throws NumberFormatException, which is logged, and
                    // the default is kept.
                    value = Integer.parseInt(objValue.toString());
                }
            } catch (NumberFormatException e) {
                MLog.w(MAP_UTILS, "", e);
            }
        }

        return value;
    }

    public static long getLong(Map map, String key, long defaultValue) {
        long value = defaultValue;
        if (map != null) {
            try {
                Object objValue = map.get(key);
                if (objValue != null) {
                    value = Long.parseLong(objValue.toString());
                }
            } catch (NumberFormatException e) {
                MLog.w(MAP_UTILS, "", e);
            }
        }

        return value;
    }

    public static Object getObject(Map<String, Object> map, String key, Object defaultValue) {
        Object returnObj = defaultValue;
        if (map != null) {
            // Unlike the other getters, the default is used only when the map is null. An absent
            // key returns null.
            returnObj = map.get(key);
        }

        return returnObj;
    }

    public static String getString(Map map, String key, String defaultValue) {
        String value = defaultValue;
        if (map != null) {
            Object objValue = map.get(key);
            if (objValue != null) {
                value = objValue.toString();
            }
        }

        return value;
    }

    public static int removeInt(Map map, String key, int defaultValue) {
        int value = defaultValue;
        if (map != null) {
            try {
                // The entry is removed before parsing, so a value that fails to parse is still
                // gone from the map while the default is returned.
                Object objValue = map.remove(key);
                if (objValue != null) {
                    value = Integer.parseInt(objValue.toString());

                }
            } catch (NumberFormatException e) {
                MLog.w(MAP_UTILS, "", e);
            }
        }

        return value;
    }
}
