/*
 * Wraps one private SharedPreferences file. getString returns "" for a missing key; put and remove
 * choose between commit, which writes synchronously and blocks the caller, and apply, which
 * updates memory at once and writes to disk in the background.
 */
package com.huawei.his.mcloud.core.internal.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named preferences file; put and remove write at once (commit) when asked, else in the
 * background.
 */
public final class SharedPreferenceUtils {
    private final SharedPreferences preferences;

    private SharedPreferenceUtils(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Nothing is cached here: each call builds a new wrapper over whatever
     * Context.getSharedPreferences returns for that name.
     */
    public static SharedPreferenceUtils getInstance(Context context, String name) {
        return new SharedPreferenceUtils(context, name);
    }

    public String getString(String key) {
        // Returns an empty string rather than null for an absent key, so a stored "" can't be told
        // from a missing one.
        return preferences.getString(key, "");
    }

    public void put(String key, String value, boolean commit) {
        SharedPreferences.Editor editor = preferences.edit().putString(key, value);
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    public void remove(String key, boolean commit) {
        SharedPreferences.Editor editor = preferences.edit().remove(key);
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
