/*
 * Stand-in for Tencent's MMKV (com.tencent:mmkv), a key-value store whose work is done by its native library
 * libmmkv, built for Android only, which can't load on this host. It keeps its values in the app's
 * SharedPreferences file "mmkv.default" and has the members the app calls: initialize, defaultMMKV, decodeBool.
 * As the real one, defaultMMKV throws until initialize has run.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {
    private static Context appContext;
    private static String rootDir;

    private final SharedPreferences values;

    private MMKV(SharedPreferences values) {
        this.values = values;
    }

    /** @return the folder the stores live in */
    public static String initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        rootDir = context.getFilesDir().getAbsolutePath() + "/mmkv";
        return rootDir;
    }

    public static MMKV defaultMMKV() {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(appContext.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE));
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return values.getBoolean(key, defaultValue);
    }
}
