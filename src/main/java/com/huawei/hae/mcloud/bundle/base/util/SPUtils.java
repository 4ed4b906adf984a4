/*
 * Stores and reads primitive and String values in private SharedPreferences files. Overloads
 * without a Context use AppUtils.getContext(), those without a file name use DEFAULT_FILENAME, and
 * they all end in the four Context-and-file versions. The value type is chosen from the runtime
 * class of the value, or of the default passed in. Every write is committed with apply, which
 * saves to disk asynchronously.
 */
package com.huawei.hae.mcloud.bundle.base.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具类
 */
public class SPUtils {

    /**
     * 默认缓存文本名
     */
    public static String DEFAULT_FILENAME = "LarkBundle";

    /* —————————————————————————————————————————————使用默认的缓存文本——————————————————————————————————————— */
    public static void clear(){
        clear(AppUtils.getContext(), DEFAULT_FILENAME);
    }

    public static Object get(String key, Object defaultObject){
        return get(AppUtils.getContext(), DEFAULT_FILENAME, key, defaultObject);
    }

    public static void put(String key, Object object){
        put(AppUtils.getContext(), key, object);
    }

    public static void remove(String key) {
        // For remove the key comes first and the file name second, the reverse of get and put, so
        // swapping them targets the wrong file.
        remove(AppUtils.getContext(), key, DEFAULT_FILENAME);
    }

    /* —————————————————————————————————————————————使用默认的缓存文本——————————————————————————————————————— */
    public static void clear(Context context) {
        clear(context, DEFAULT_FILENAME);
    }

    public static Object get(Context context, String key, Object defaultObject) {
        return get(context, DEFAULT_FILENAME, key, defaultObject);
    }

    public static void put(Context context, String key, Object object) {
        put(context, DEFAULT_FILENAME, key, object);
    }

    public static void remove(Context context, String key) {
        remove(context, key, DEFAULT_FILENAME);
    }

    public static void clear(String fileName) {
        clear(AppUtils.getContext(), fileName);
    }

    public static Object get(String fileName, String key, Object defaultObject) {
        return get(AppUtils.getContext(), fileName, key, defaultObject);
    }

    /**
     * With three arguments the first String is the file name, not the key, whereas put(String,
     * Object) writes to the default file.
     */
    public static void put(String fileName, String key, Object object) {
        put(AppUtils.getContext(), fileName, key, object);
    }

    public static void remove(String key, String fileName) {
        remove(AppUtils.getContext(), key, fileName);
    }

    public static void clear(Context context, String fileName) {
        // Clearing removes every key in the named file, not only those written through this class.
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
    }

    public static Object get(Context context, String fileName, String key, Object defaultObject) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // The default's type picks the getter. A null default, or a type such as Short, matches
        // nothing, and null is returned without reading. Reading a key that was stored under
        // another type makes SharedPreferences throw ClassCastException.
        if (defaultObject instanceof String) {
            return sharedPreferences.getString(key, (String)defaultObject);
        }
        if (defaultObject instanceof Integer) {
            return sharedPreferences.getInt(key, ((Integer)defaultObject).intValue());
        }
        if (defaultObject instanceof Boolean) {
            return sharedPreferences.getBoolean(key, ((Boolean)defaultObject).booleanValue());
        }
        if (defaultObject instanceof Float) {
            return sharedPreferences.getFloat(key, ((Float)defaultObject).floatValue());
        }
        if (defaultObject instanceof Double) {
            // A Double goes through its text into a float, so a default of 0.1 comes back as Float
            // 0.1f, not a Double, matching how put stores Doubles.
            return sharedPreferences.getFloat(key, Float.parseFloat(defaultObject.toString()));
        }
        if (defaultObject instanceof Long) {
            return sharedPreferences.getLong(key, ((Long)defaultObject));
        }

        return null;
    }

    public static void put(Context context, String fileName, String key, Object object) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // A null or unsupported value writes nothing, but apply still runs on the empty edit.
        if ((object instanceof String)) {
            editor.putString(key, (String)object);
        } else if ((object instanceof Integer)) {
            editor.putInt(key, ((Integer)object).intValue());
        } else if ((object instanceof Boolean)) {
            editor.putBoolean(key, ((Boolean)object).booleanValue());
        } else if ((object instanceof Float)) {
            editor.putFloat(key, ((Float)object).floatValue());
        } else if ((object instanceof Double)) {
            editor.putFloat(key, Float.parseFloat(object.toString()));
        } else if ((object instanceof Long)) {
            editor.putLong(key, ((Long)object).longValue());
        }

        editor.apply();
    }

    public static void remove(Context context, String key, String fileName) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        editor.apply();
    }

    public static String getString(Context context, String key, String defaultValue) {
        // Always reads DEFAULT_FILENAME, whatever file the other overloads were given.
        SharedPreferences sharedPreferences = context.getSharedPreferences(DEFAULT_FILENAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, defaultValue);
    }

}
