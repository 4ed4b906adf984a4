/*
 * Builds endpoint URLs from the configured server address; getBasePath adds a trailing separator
 * so each relative path joins without a missing slash.
 */
package com.huawei.android.klt.widget.web.jsbridge.network.upload;

import com.huawei.android.klt.core.system.Environment;

import java.io.File;

public class Urls {
    public static String getBasePath() {
        String basePath = Environment.getServerUrl();
        if (!basePath.endsWith(File.separator)) {
            basePath += File.separator;
        }
        return basePath;
    }

    public static String buildUploadUrl(String bucketName, String fileName) {
        // For example, bucket "a" and file "b.png" give the base path followed by
        // api/km/v1/file/upload?bucketName=a&fileName=b.png.
        return getBasePath() + "api/km/v1/file/upload?bucketName=" + bucketName + "&fileName=" + fileName;
    }

    /**
     * 将指定文件转成公开访问
     *
     * @param uuid uuid
     * @return set-public url
     */
    public static String buildSetPublicUrl(String uuid) {
        return getBasePath() + "api/common/api/files/v1/set-public?uuid=" + uuid + "&isFilter=true";
    }

}
