package com.huawei.android.klt.core.utility;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.android.klt.core.log.LogTool;

import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * json解析工具类
 *
 */

public class ParserUtils {

    private static final String TAG = "ParserUtils";

    /**
     * 根据jsonkey获取值
     *
     * @param jsonstr json字符串
     * @param value   key名
     * @return key的值，解析失败时为空字符串
     */
    public static String getJsonValue(String jsonstr, String value) {
        // A missing key also gives "" through optString, so callers cannot tell absence from parse
        // failure.
        String resValue = "";
        try {
            JSONObject json = new JSONObject(jsonstr);
            resValue = json.optString(value);
        } catch (Exception e) {
            LogTool.logErrorTagged(TAG,
                "(getValue data is :" + ((jsonstr == null) ? "null" : jsonstr) + ", key is:"
                    + ((value == null) ? "null" : value) + ")" + e.getMessage());
        }
        return resValue;
    }

    /**
     * 解析数据
     *
     * @param parseData 待解析的数据
     * @param clz       待解析的数据类
     * @return 解析得到的数据实例
     */
    public static Object parseObject(String parseData, Class clz) {
        try {
            // 建立gson对象，用于解析
            Gson gson = new Gson();
            // Malformed JSON is logged and gives null. Null input also gives null from Gson.
            return gson.fromJson(parseData, clz);
        } catch (Exception e) {
            LogTool.logErrorTagged(TAG,
                "(Class parseData is :" + ((parseData == null) ? "null" : parseData) + "), clz is:"
                    + ((clz == null) ? "null" : clz.toString()) + ")" + e.getMessage());
        }
        return null;
    }

    /**
     * 解析json里面指定key的数据
     *
     * @param data json字符串
     * @param key  key名
     * @param clz  待解析的数据类
     * @return 解析得到的数据实例
     */
    public static Object parseJsonField(String data, String key, Class clz) {
        try {
            JsonParser parser = new JsonParser();

            // Throws when data is not a JSON object. The exception is caught and null is returned.
            JsonObject json = parser.parse(data).getAsJsonObject();

            Gson gson = new Gson();

            // json.get returns null for an absent key, which Gson then converts to a null result.
            JsonElement pic_url = json.get(key);

            return gson.fromJson(pic_url, clz);

        } catch (Exception e) {
            LogTool.logErrorTagged(TAG,
                "(Class parseData is :" + ((data == null) ? "null" : data) + ", key is:"
                    + ((key == null) ? "null" : key) + "), clz is:" + ((clz == null) ? "null" : clz.toString()) + ")"
                    + e.getMessage());
        }
        return null;
    }

    /**
     * 解析数据
     *
     * @param parseData 待解析的数据
     * @param type      待解析数据的类型
     * @return 解析得到的数据实例
     */
    public static <T> T parseType(String parseData, Type type) {
        try {
            // 建立gson对象，用于解析
            Gson gson = new Gson();
            return gson.fromJson(parseData, type);
        } catch (Exception e) {
            LogTool.logErrorTagged(TAG,
                "(Type parseData is :" + ((parseData == null) ? "null" : parseData) + ", type is:"
                    + ((type == null) ? "null" : type.toString()) + ")" + e.getMessage());
        }
        return null;
    }

    /**
     * 序列化
     *
     * @param target 对象
     * @return 序列化的json字符串
     */
    public static String toJson2(Object target) {
        // Not wrapped in try, so serialization exceptions reach the caller. A null target gives
        // "null".
        Gson gson = new Gson();
        return gson.toJson(target);
    }
}
