/*
 * Builds absolute request URLs for the video module as plain strings, by prefixing the server URL
 * from Environment to a fixed path and query. getBaseUrl guarantees exactly one separator between
 * the server URL and the path. The list builders always include their numeric parameters and add
 * each string parameter only when it is non-empty, in a fixed order. Values are concatenated as
 * given, without URL encoding.
 */
package com.huawei.android.klt.video.http;

import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.StringUtils;

import java.io.File;

/**
 * Builds request URLs for the video module.
 */
public class VideoUrls {

    /**
     * If the server URL already ends with File.separator, which is "/" on Android, it is returned
     * unchanged; otherwise one is appended, so no path below is glued directly onto the host.
     */
    public static String getBaseUrl() {
        String baseUrl = Environment.getServerUrl();
        if (baseUrl.endsWith(File.separator)) {
            return baseUrl;
        } else {
            return baseUrl + File.separator;
        }
    }

    public static String getFavorUrl() {
        return getBaseUrl() + "api/universal/v1/favor";
    }

    public static String getFileUploadUrl(String bucketName, String fileName) {
        return getBaseUrl() + "api/km/v1/file/upload?bucketName=" + bucketName + "&fileName=" + fileName;
    }

    public static String getSetPublicUrl(String uuid) {
        return getBaseUrl() + "api/common/api/files/v1/set-public?uuid=" + uuid + "&isFilter=true";
    }

    public static String getLikedUrl() {
        return getBaseUrl() + "api/universal/v1/liked";
    }

    public static String getVideosUrl() {
        return getBaseUrl() + "api/video/v1/videos";
    }

    public static String getArticleImagesUrl() {
        return getBaseUrl() + "api/km/v1/articles/images";
    }

    /**
     * Returns the same string as getVideosUrl.
     */
    public static String getVideoSaveUrl() {
        return getBaseUrl() + "api/video/v1/videos";
    }

    /**
     * Deletes videos; the body is the JSON array of their ids.
     */
    public static String getDeleteVideoUrl() {
        // Returns the same string as getVideosUrl, too.
        return getBaseUrl() + "api/video/v1/videos";
    }

    public static String getDraftVideosUrl() {
        return getBaseUrl() + "api/video/v1/videos/draft";
    }


    /**
     * page, limit, onlyTransCode and status are always present. Example: page 1, limit 10,
     * onlyTransCode 1, status 1, authorId "a", with empty title and firstId, gives
     * "...follow/videos?page=1&limit=10&onlyTransCode=1&status=1&authorId=a".
     */
    public static String getFollowVideosUrl(int page, String authorId, int limit, String title, String firstId, int onlyTransCode, int status) {
        String url = getBaseUrl() + "api/video/v1/follow/videos?page=" + page + "&limit=" + limit + "&onlyTransCode=" + onlyTransCode + "&status=" + status;
        if (!StringUtils.isEmpty(authorId)) {
            url = url + "&authorId=" + authorId;
        }
        if (!StringUtils.isEmpty(title)) {
            url = url + "&title=" + title;
        }
        if (!StringUtils.isEmpty(firstId)) {
            url = url + "&firstId=" + firstId;
        }
        return url;
    }

    /**
     * Same pattern as getFollowVideosUrl, with sorting inserted between authorId and title when it
     * is non-empty.
     */
    public static String getSearchVideosUrl(int page, String authorId, int limit, String sorting, String title, String firstId, int onlyTransCode, int status) {
        String url = getBaseUrl() + "api/video/v1/videos/search/list?page=" + page + "&limit=" + limit + "&onlyTransCode=" + onlyTransCode + "&status=" + status;
        if (!StringUtils.isEmpty(authorId)) {
            url = url + "&authorId=" + authorId;
        }
        if (!StringUtils.isEmpty(sorting)) {
            url = url + "&sorting=" + sorting;
        }
        if (!StringUtils.isEmpty(title)) {
            url = url + "&title=" + title;
        }
        if (!StringUtils.isEmpty(firstId)) {
            url = url + "&firstId=" + firstId;
        }
        return url;
    }

    public static String getLatestVideosUrl(int page, int limit) {
        // Only page and limit vary; onlyTransCode=1, status=1 and sorting=1D are fixed.
        return getBaseUrl() + "api/video/v1/videos/latest/list?page=" + page + "&limit=" + limit + "&onlyTransCode=1&status=1&sorting=1D";
    }

    /**
     * This builder takes no status parameter. innerVideoId is the first optional value, and
     * sorting comes after title.
     */
    public static String getVideoListUrl(int page, String innerVideoId, String authorId, int limit, String sorting, String title, String firstId, int onlyTransCode) {
        String url = getBaseUrl() + "api/video/v1/videos?page=" + page + "&limit=" + limit + "&onlyTransCode=" + onlyTransCode;
        if (!StringUtils.isEmpty(innerVideoId)) {
            url = url + "&innerVideoId=" + innerVideoId;
        }
        if (!StringUtils.isEmpty(authorId)) {
            url = url + "&authorId=" + authorId;
        }
        if (!StringUtils.isEmpty(title)) {
            url = url + "&title=" + title;
        }
        if (!StringUtils.isEmpty(sorting)) {
            url = url + "&sorting=" + sorting;
        }
        if (!StringUtils.isEmpty(firstId)) {
            url = url + "&firstId=" + firstId;
        }
        return url;
    }
}
