/*
 * Shared constants for the core SDK: relative service paths, the two gateway prefix pairs, keys
 * for the MCloudCore preference store, the trace date format, and limits for log upload and trace
 * reporting.
 */
package com.huawei.his.mcloud.core.internal;

public class Constants {
    /**
     * 获取app信息接口地址
     */
    public static final String URL_APP_INFO = "sdk/getApplicationInfo";

    /**
     * 日志上传接口地址
     */
    public static final String URL_SDK_UPLOAD_LOG = "sdk/feedback/createLogFile";

    /**
     * 崩溃日志上传接口地址
     */
    public static final String URL_FOR_CRASH = "sdk/feedback/createCrashBatch";

    /**
     * 轨迹上报接口
     */
    public static final String URL_SDK_TRACE = "sdk/recordSdkGovernance";

    // 免费外网umag地址
    public static final String URL_FREE_DOWNLOAD_UMAG = "https://gateway-uat.example/mcloud/umag/fg/FreeProxyForDownLoad/mpp_sdk_beta/";

    // 免费内网mag地址
    public static final String URL_FREE_DOWNLOAD_MAG = "https://gateway-uat.example/mcloud/mag/fg/FreeProxyForDownLoad/mpp_sdk_beta/";

    // 免费外网umag地址
    public static final String URL_FREE_TEXT_UMAG = "https://gateway-uat.example/mcloud/umag/fg/FreeProxyForText/mpp_sdk_beta/";

    // 免费内网mag地址
    public static final String URL_FREE_TEXT_MAG = "https://gateway-uat.example/mcloud/mag/fg/FreeProxyForText/mpp_sdk_beta/";

    /**
     * 保存 isRepeat
     */
    public static final String KEY_SP_IS_REPEAT = "isRepeat";

    /**
     * 保存 getWriteTime 日志上传时间
     */
    public static final String KEY_SP_WRITE_TIME = "getWriteTime";

    /**
     * 保存 hasCheckAppId 是否已经校验过AppId，避免重复调用接口
     */
    public static final String KEY_SP_CHECK_APP_ID = "hasCheckAppId";

    /**
     * 保存 hasUpload 日志轨迹是否已经上传，避免重复调用接口
     */
    public static final String KEY_SP_UPLOAD_TRACE = "hasUpload";

    /**
     * 保存 versionName 版本号名称
     */
    public static final String CORE_VERSION_NAME = "versionName";

    /**
     * core sp文件名
     */
    public static final String KEY_SP_NAME = "MCloudCore";

    /**
     * 参数错误标志
     */
    public static final String KEY_ERROR_CODE = "errorCode";

    /**
     * 默认时间格式yyyy-MM-dd
     */
    public static final String CORE_DATE_FORMAT = "yyyy-MM-dd";

    /**
     * 日志上传时间间隔
     */
    public static final long UPLOAD_LOG_INTERVAL_TIME = 600000L;

    /**
     * 最多上传几天的数据
     */
    public static int REPORT_DAY_COUNT = 3;
}
