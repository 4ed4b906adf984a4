/*
 * Holds the shared constants of the network layer: header names that callers set on requests to
 * control grouping, cookie use, timeouts, caching, tagging and chunked uploads, keys for app and
 * device fields, error codes with their messages, and defaults for cache size, timeouts and
 * retries. NetworkSync.check reads HEADER_NEED_COOKIE and HEADER_GROUP from request headers. It
 * answers with CODE_NO_NETWORK or CODE_COOKIE_EXPIRED, each paired with its message.
 */
package com.huawei.hae.mcloud.bundle.base.network;

import okhttp3.CacheControl;

public class NetworkConstants {

    public static final String TAG = "Network";

    public static final String CACHE_DIR = "networkCache";
    /**
     * Evaluates to 1024 * 1024 * 10 = 10,485,760, which is 10 MiB when read as bytes.
     */
    public static final long CACHE_SIZE = 1024 * 1024 * 10;

    /**
     * NetworkSync.check uses this text, with CODE_COOKIE_EXPIRED, in the early response it returns
     * when a cookie-requiring request finds no cookie.
     */
    public static final String MESSAGE_COOKIE_EXPIRED = "cookie expired.";

    public static final String HEADER_CONTENT_TYPE = "Content-Type";
    public static final String HEADER_CONTENT_ENCODING = "Content-Encoding";
    // LARK 获取服务器端的压缩类型字段
    public static final String HEADER_LARK_ENCODING = "Lark-Encoding";
    public static final String HEADER_ACCEPT_ENCODING = "Accept-Encoding";
    // 分组字段
    public static final String HEADER_GROUP = "group";
    public static final String HEADER_RETRY_NUMBER = "retryNumber";
    // 自定义设置cookie接口请求方式
    public static final String HEADER_NEED_COOKIE = "needCookie";
    // 自定义设置 连接 超时时间
    public static final String HEADER_CONNECT_TIMEOUT = "connectTimeout";
    // 自定义设置 读取 超时时间
    public static final String HEADER_READ_TIMEOUT = "readTimeout";
    // 自定义设置 写入 超时时间
    public static final String HEADER_WRITE_TIMEOUT = "writeTimeout";
    public static final String HEADER_CACHE_CONTROL = "Cache-Control";
    // 自定义标签
    public static final String HEADER_TAG = "tag";
    // 分段上传的长度字段 length
    public static final String HEADER_UPLOAD_LENGTH = "length";
    // 分段上传的偏移字段 offset
    public static final String HEADER_UPLOAD_OFFSET = "offset";
    // 自定义 请在此属性传入当前请求的开始时间，即System.currentTimeMillis()
    public static final String HEADER_LARK_START_TIME = "larkStartTime";

    public static final String COOKIE = "cookie";
    public static final String LANG = "lang";

    public static final String APP_NAME = "appName";
    public static final String APP_VERSION = "appVersion";
    public static final String APP_ALIAS = "appAlias";

    public static final String OID = "larkOid";
    public static final String UUID = "uuid";
    public static final String TRACE_ID = "traceId";
    public static final String BUILD_CODE = "buildCode";
    public static final String OS_TARGET = "osTarget";
    public static final String DEVICE_NAME = "deviceName";

    public static final String COOKIE_EXPIRED = "magRequestStatus";
    public static final String FREE_URL = "/FreeProxyFor";
    public static final String PROTOCOL_HTTPS = "https:";
    public static final String PROTOCOL_HTTP = "http:";
    public static final String SET_COOKIE = "Set-Cookie";

    // 错误码
    public static final int CODE_NO_NETWORK = 10001;
    /**
     * NetworkSync.check returns this code when the needCookie header is absent or "true" and no
     * cookie exists for the url and group. CODE_NO_NETWORK (10001) is returned the same way, with
     * MESSAGE_NO_NETWORK, when no network is available.
     */
    public static final int CODE_COOKIE_EXPIRED = 1000;
    /**
     * Both values are negative, so they cannot collide with the positive codes 1000 and 10001
     * above.
     */
    public static final int DEFAULT_RESPONSE_CODE = -1;
    public static final int CODE_CANCELED = -2;

    public static final String HTTP_2 = "2.0";
    /**
     * These are the header-value strings of OkHttp's preset CacheControl objects, in the form that
     * HEADER_CACHE_CONTROL carries. FORCE_CACHE restricts a request to cached responses, and
     * FORCE_NETWORK renders as no-cache.
     */
    public static final String CACHE_CONTROL_FORCE_CACHE = CacheControl.FORCE_CACHE
            .toString();
    public static final String CACHE_CONTROL_FORCE_NETWORK = CacheControl.FORCE_NETWORK
            .toString();

    /**
     * These are the fallback values for the three timeouts that the connectTimeout, readTimeout
     * and writeTimeout headers above set per request.
     */
    public static final long DEFAULT_CONNECT_TIMEOUT = 10;
    public static final long DEFAULT_READ_TIMEOUT = 60;
    public static final long DEFAULT_WRITE_TIMEOUT = 60;

    public static final int MAX_RETRY_COUNT = 2;
    // 自动登录的等待时间
    public static final int AUTO_LOGIN_WAIT_TIME = 6 * 1000;

    public static final String HOST_HK = "gateway-hk.example";
    public static final String HOST_HK_SIT = "gateway-sit.example";
    public static final String CONTEXT_ROOT_MAG = "/mcloud/mag/";
    public static final String CONTEXT_ROOT_UMAG = "/mcloud/umag/";
    public static final String MESSAGE_NO_NETWORK = "no network.";
    public static final String MESSAGE_MODIFIED_PASSWORD = "You may be modified password.";
    /**
     * Error text for a url that needs cookies. It names the needCookie header, the same key that
     * NetworkSync.check reads to decide whether a cookie is required.
     */
    public static final String MESSAGE_NEED_COOKIE_PARAM_ERROR = "this url need cookies,please set 'needCookie' to true.";
    public static final String KEY_COOKIE_EXPIRED_DATE_TIME = "_cookieExpiredDateTime";
    // cookie过期时间
    public static final int COOKIE_EXPIRED_DATE_TIME = 28;

}
