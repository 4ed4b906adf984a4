package com.huawei.his.mcloud.core;

import android.content.Context;

import com.huawei.hae.mcloud.bundle.base.Lark;
import com.huawei.his.mcloud.core.internal.MCloudManager;

public class MCloud {


    /**
     * 初始化，设置appId
     *
     * @param appId appId
     */
    public static void init(String appId) {
        // The first getInstance() call installs the crash handler and log listener and opens the
        // trace database. Apply an MCloudConfig before it, or its crash handler setting is
        // ignored.
        MCloudManager.getInstance().init(appId);
    }


    /**
     * 初始化Lark后设置appId
     *
     * @param context context
     * @param appId   appId
     */
    public static void init(Context context, String appId) {
        // Lark is initialised before the manager is first created.
        Lark.init(context);
        init(appId);
    }

    public static String getPreUrlForDownload() {
        return MCloudManager.getInstance().getPreUrlForDownload();
    }

    public static String getPreUrlForText() {
        return MCloudManager.getInstance().getPreUrlForText();
    }

    /**
     * 上报轨迹
     *
     * @param sdkName   sdkName
     * @param sdkVer    sdkVer
     * @param apiClass  apiClass
     * @param apiMethod apiMethod
     * @param delayMS   delayMS
     * @param orgCode   orgCode
     */
    public static void trace(String sdkName, String sdkVer, String apiClass, String apiMethod, long delayMS, String orgCode) {
        MCloudManager.getInstance().trace(sdkName, sdkVer, apiClass, apiMethod, delayMS, orgCode);
    }

    public static void trace(String sdkName, String sdkVer, String apiClass, String apiMethod, long delayMS) {
        // An empty orgCode is stored as the trace message.
        trace(sdkName, sdkVer, apiClass, apiMethod, delayMS, "");
    }

}
