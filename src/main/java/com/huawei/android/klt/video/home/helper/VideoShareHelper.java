package com.huawei.android.klt.video.home.helper;

import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.utility.AppUtils;

public class VideoShareHelper {

    public static String buildShareUrl(String videoId, String type) {
        String shareUrl;
        // Embedded mode or type "2" wraps the deeplink with AppUtils.getVideoUrl, also passing the
        // school id and the video id. Any other type, including null, uses buildOpenBrowserUrl;
        // "2".equals needs no null check on type.
        if (Environment.isEmbeddedMode() || "2".equals(type)) {
            String key = "ui://klt.video/play?";
            String params = "videoId=" + videoId + "&video_home_isShare=true&tenantId=" + SchoolManager.getInstance().getSchoolId();
            String url = key + params;
            shareUrl = AppUtils.getVideoUrl(url, SchoolManager.getInstance().getSchoolId(), videoId);
        } else {
            String key = "ui://klt.video/play?";
            String params = "videoId=" + videoId + "&video_home_isShare=true&tenantId=" + SchoolManager.getInstance().getSchoolId();
            String deeplinkUrl = key + params;
            shareUrl = AppUtils.buildOpenBrowserUrl(deeplinkUrl, SchoolManager.getInstance().getSchoolId());
        }
        return shareUrl;
    }

}
