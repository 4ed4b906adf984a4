/*
 * Reads one field of a JSON text as a string. Malformed JSON, a missing key or null input is
 * logged at debug level and yields an empty string.
 */
package com.huawei.android.klt.knowledge.core;

import org.json.JSONObject;

public class MapHelper {

    public static String getStringFromJson(String json, String key) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // getString also returns a number or boolean value in its text form.
            return jsonObject.getString(key);
        } catch (Exception e) {
            KLogger.logDebug("MapHelper", "getStringFromKey----" + e.getMessage());
        }
        return "";
    }

}
