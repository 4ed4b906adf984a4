package com.huawei.android.klt.compre.knowledgehelper;

import android.content.Context;
import android.net.Uri;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.core.utility.StringUtils;

import org.json.JSONObject;

/**
 * 小屏打开路由辅助类
 */
public class VideoOpenRootHelper {
    /**
     * 构建跳转参数
     *
     * @return 系列页ui指令
     */
    public static String buildSeriesUrl(Uri uri) {
        // The "extra" query parameter is read and parsed twice, once per key. A missing key gives
        // an empty value, as in "seriesId=&userId=", and the values are appended without URL
        // encoding.
        return "ui://klt.video/SeriesActivity?seriesId="
            + getJsonString(StringUtils.getQueryParam(uri, "extra"), "resourcesId") + "&userId="
            + getJsonString(StringUtils.getQueryParam(uri, "extra"), "userId") + "&isRequestSeries=true";
    }

    /**
     * 解析json 获取value
     *
     * @param jsonString jsonStr
     * @param key key
     * @return jsonvalue
     */
    public static String getJsonString(String jsonString, String key) {
        // Any exception, including one from a null or malformed string or a missing key, yields an
        // empty string. Non-string values are turned into text, so 42 becomes "42".
        String value = "";
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            value = jsonObject.getString(key);
        } catch (Exception e) {
            LogTool.log(e.getMessage());
        }
        return value;
    }

    /**
     * 构建跳转参数
     *
     * @param videoId videoId
     * @param isFollows 是否推荐/关注
     * @param tenantId 租户id
     * @return 播放页ui指令
     */
    public static String buildPlayUrl(String videoId, String tenantId, boolean isFollows) {
        // isFollows is appended as "true" or "false", and tenantId goes last even though it is the
        // second parameter.
        return "ui://klt.video/play?videoId=" + videoId + "&video_home_isShare=" + isFollows + "&tenantId=" + tenantId;
    }

    /**
     * 打开路由
     *
     * @param context context
     * @param url 指令
     */
    public static void openRoute(Context context, String url) {
        // Any exception from opening the route is caught and only its message is logged.
        try {
            Route
                .getApi()
                .openUrl(
                    context,
                    url
                );
        } catch (Exception exception) {
            LogTool.log(exception.getMessage());
        }
    }
}
