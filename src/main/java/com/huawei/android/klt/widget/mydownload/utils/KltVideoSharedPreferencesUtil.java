/*
 * Reads and writes single values in the private SharedPreferences file named common, fetching the
 * preferences from the given context on every call. A null context never throws: reads fall back
 * to a fixed result and writes report false.
 */
package com.huawei.android.klt.widget.mydownload.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class KltVideoSharedPreferencesUtil {

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        if (context == null) {
            // Returns false, not defValue, when the context is null.
            return false;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("common", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(key, defValue);
    }

    public static Float getFloat(Context context, String key, float defValue) {
        if (context == null) {
            // Here a null context yields defValue, unlike getBoolean.
            return defValue;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("common", Context.MODE_PRIVATE);
        return sharedPreferences.getFloat(key, defValue);
    }

    public static String getString(Context context, String key) {
        if (context == null) {
            // A null context gives null while a missing key gives an empty string, so callers can
            // tell the two apart.
            return null;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("common", Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, "");
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        if (context == null) {
            return false;
        }
        SharedPreferences share = context.getSharedPreferences("common", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();//取得编辑器Editor
        editor.putBoolean(key, value);
        // commit writes synchronously and returns whether the value reached storage, and that
        // result goes back to the caller.
        return editor.commit();
    }

    public static boolean putFloat(Context context, String key, Float value) {
        if (context == null) {
            return false;
        }
        SharedPreferences share = context.getSharedPreferences("common", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();//取得编辑器Editor
        editor.putFloat(key, value);
        // Uses the same synchronous commit as putBoolean, so the return value reports success of
        // the write.
        return editor.commit();
    }

    public static boolean putString(Context context, String key, String value) {
        if (context == null) {
            return false;
        }
        SharedPreferences share = context.getSharedPreferences("common", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.putString(key, value);
        return editor.commit();
    }

}
