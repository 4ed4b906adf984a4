/*
 * Helpers used around OkHttp responses: reading bodies without consuming them, choosing a charset
 * from the content type and byte-order mark, pulling "code", "resultCode" and "errorCode" out of
 * JSON bodies, sorting status codes, rewriting 429 bodies, logging requests with the Authorization
 * header masked, and handling WebView cookies. Static state is shared across callers: host is
 * written by setHost and read by getHost, and contentCheckDialog is written by
 * setContentCheckDialog and shown by checkContentCheck. readBody peeks rather than consumes, so
 * several of these methods can read the same response in turn.
 */
package com.huawei.android.klt.core.system;

import android.text.TextUtils;
import android.util.Pair;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;

import com.google.gson.reflect.TypeToken;
import com.huawei.android.klt.core.R;
import com.huawei.android.klt.core.log.HostLogger;
import com.huawei.android.klt.core.module.util.KltAsyncTask;
import com.huawei.android.klt.core.utility.AppUtils;
import com.huawei.android.klt.core.utility.BuildTypeUtils;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.core.utility.ParserUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.ByteString;
import okio.Options;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtil {
    /**
     * The position of each entry is the index that select returns in detectCharset, so reordering
     * these entries changes which charset each prefix maps to.
     */
    public static final Options bomOptions = Options.of(
        ByteString.decodeHex("efbbbf"),
        ByteString.decodeHex("feff"),
        ByteString.decodeHex("fffe"),
        ByteString.decodeHex("0000ffff"),
        ByteString.decodeHex("ffff0000"));

    public static final Charset utf32BeCharset = Charset.forName("UTF-32BE");

    public static final Charset utf32LeCharset = Charset.forName("UTF-32LE");

    public static boolean contentCheckEnabled = true;

    public static ShowContentCheckDialog contentCheckDialog;

    public static String host = "";

    public static Charset detectCharset(BufferedSource source, Charset defaultCharset) throws IOException {
        // select consumes the matched prefix from the source, so the mark is not decoded as text.
        // It returns -1 and reads nothing when no entry matches.
        int bomIndex = source.select(bomOptions);
        switch (bomIndex) {
            case 0:
                // UTF-8
                return StandardCharsets.UTF_8;
            case 1:
                // UTF-16BE
                return StandardCharsets.UTF_16BE;
            case 2:
                // UTF-16LE
                return StandardCharsets.UTF_16LE;
            case 3:
                // UTF-32BE
                return utf32BeCharset;
            case 4:
                // UTF-32LE
                return utf32LeCharset;
            case -1:
                break;
            default:
                // select only returns -1 or an index into the five bomOptions entries, so this
                // branch is reached only if the options and the cases fall out of step.
                throw new AssertionError();
        }
        return defaultCharset;
    }

    /**
     * Never throws: any failure, including a body read error, ends in a single error log entry.
     */
    public static void checkResponse(Response rsp, boolean resetRequest, String key) {
        try {
            HostLogger.info("HttpUtil", "HttpCallBack:onSuccess:"
                + (resetRequest ? "resetRequest\n" : "doIntercept\n")
                + "[Request Url]:" + rsp.request().url() + "\n"
                + "[Request Method]:" + rsp.request().method() + "\n"
                + "[Request Header]:" + rsp.request().headers().toString()
                    .replaceAll("(?im)^(Authorization:).*$", "$1 ******").replace("\n", ";") + "\n"
                + "[Request Header at]:"
                    + (rsp.request().headers().get("Authorization") == null ? "null" : "******") + "\n"
                + "[Request Body]:" + key + "\n"
                + "[Request Time]:" + DateTimeUtils.formatTimestamp(rsp.sentRequestAtMillis(), "yyyy-MM-dd HH:mm:ss.SSS") + "\n"
                + "[Response Time]:" + DateTimeUtils.formatTimestamp(rsp.receivedResponseAtMillis(), "yyyy-MM-dd HH:mm:ss.SSS") + "\n"
                + "[Response Header]:" + rsp.headers().toString().replace("\n", ";") + "\n"
                + "[Response Code]:" + rsp.code() + "\n"
                + "[Response Result]:" + readBody(rsp) + "\n"
            );
            // This second read works because readBody peeks at a copy, and the first read inside
            // the log message left the body intact.
            String body = readBody(rsp);
            // In release builds, a body whose "code" is the string "200" gets only the warning
            // below, and its body is not logged.
            if (!isResponseValid(body)) {
                HostLogger.warn("HttpUtil", "check response: " + rsp);
                return;
            }
            // Example: in a release build with login disabled, a 2,000-character body is logged as
            // its first 500 characters.
            if (BuildTypeUtils.isReleaseBuild() && !Environment.isLoginEnabled() && body.length() > 500) {
                body = body.substring(0, 500);
            }
            if (rsp.isSuccessful()) {
                HostLogger.debug("HttpUtil", "success response: " + rsp);
                HostLogger.debug("HttpUtil", "success result: " + body);
            } else {
                HostLogger.error("HttpUtil", "fail response: " + rsp);
                HostLogger.error("HttpUtil", "fail result: " + body);
            }
        } catch (Exception e) {
            HostLogger.error("HttpUtil", "checkResponse error: " + e.getMessage());
        }
    }

    public static Charset getCharset(ResponseBody rsp) throws IOException {
        // responseBody对象得到MediaType，若为null,赋予其常用的类型
        MediaType contentType = rsp.contentType();
        // The content type's declared charset is only a fallback. A byte-order mark found by
        // detectCharset wins over it and is consumed from the body's source.
        Charset charset = contentType != null ? contentType.charset(StandardCharsets.UTF_8) : StandardCharsets.UTF_8;
        //获取response的source，source是okio库中的一种高效的IO数据流处理方式
        return detectCharset(rsp.source(), charset);
    }

    public static int getResultCode(String bodyStr) {
        try {
            // A null body becomes "", which JSONObject rejects. The caught exception then leads to
            // the 200 default.
            JSONObject body = new JSONObject(bodyStr == null ? "" : bodyStr);
            if (body.has("resultCode") || body.has("code")) {
                String optString = body.optString("resultCode");
                // "resultCode" is preferred. It falls back to "code" when it is empty or the
                // literal text "null". Example: {"resultCode":"","code":"429"} gives 429.
                if (TextUtils.isEmpty(optString) || TextUtils.equals(optString, "null")) {
                    optString = body.optString("code");
                }
                int internalCode = Integer.parseInt(optString);
                return internalCode;
            }
        } catch (JSONException | NumberFormatException e) {
            HostLogger.error("HttpUtil", "(bodyStr is:" + bodyStr + "), 获取内部resultCode失败:" + e.getMessage());
        }
        // 200 is also returned when neither key is present or a value is not an integer, so
        // callers cannot tell these cases from a real 200.
        return 200;
    }

    public static int getIntField(String bodyStr, String key) {
        if (bodyStr == null) {
            HostLogger.info("HttpUtil", "获取内部bodyStr is null");
            return 0;
        }
        try {
            JSONObject body = new JSONObject(bodyStr);
            if (key != null && body.has(key)) {
                // optString turns numbers into text, so {"code":429} and {"code":"429"} both give
                // 429. A null key, a missing key or a non-integer value gives 0.
                return Integer.parseInt(body.optString(key));
            }
        } catch (JSONException | NumberFormatException e) {
            HostLogger.error("HttpUtil", "获取内部" + key + "失败:" + e.getMessage());
        }
        return 0;
    }

    /**
     * Returns "" when the body is not JSON, has no "errorCode", or cannot be read.
     */
    public static String getDataErrorCode(Response rsp) {
        try {
            JSONObject body = new JSONObject(readBody(rsp));
            HostLogger.debug(
                "HttpUtil",
                "[method: doIntercept] : body.string() = " + body);
            if (body.has("errorCode")) {
                String errorCode = body.getString("errorCode");
                HostLogger.debug(
                    "HttpUtil",
                    "[method: doIntercept] : errorCode = " + body.getString("errorCode"));
                return errorCode;
            }
        } catch (Exception e) {
            HostLogger.error("HttpUtil", "getDataErrorCode error");
        }
        return "";
    }

    public static Pair getErrorCodeAndSource(
        Request request, int code, Response rsp) {
        // Only these four statuses are examined. For them, the result pairs the body's "code" with
        // the full body text, and it is null when the body has no "code".
        if (code == 203
            || code == 401
            || code == 403
            || code == 503) {
            // 获取服务返回的错误码
            try {
                String body = readBody(rsp);
                String codeStr = getCode(body);
                if (codeStr != null) {
                    return new Pair<>(codeStr, body);
                }
            } catch (Exception e) {
                HostLogger.error("HttpUtil", "getErrorCodeAndSource error:" + e.getMessage());
            }
        }
        return null;
    }

    public static String getCode(String bodyStr) {
        try {
            JSONObject body = new JSONObject(bodyStr);
            if (body.has("code")) {
                return body.getString("code");
            }
        } catch (JSONException e) {
            HostLogger.error("HttpUtil", "获取内部code失败:" + e.getMessage());
        }
        return null;
    }

    public static String getHost() {
        if (!TextUtils.isEmpty(host)) {
            return host;
        }

        // Used whenever no host has been set, or setHost was given null or "". isDefaultHost
        // compares against the same literal.
        return "live-stream.example";
    }

    public static String getCookie2() {
        // Cookies are read only when the school feature or school-only mode is on. Otherwise, or
        // on a missing cookie or an error, the result is "".
        if (AppUtils.isSchoolFeatureEnabled() || Environment.isSchoolOnly()) {
            try {
                String cookie = CookieManager.getInstance().getCookie(Environment.getBaseUrl());
                if (cookie == null) {
                    cookie = "";
                }
                return cookie;
            } catch (Exception e) {
                HostLogger.error("HttpUtil", "cookie error: " + e.getMessage());
            }
        }
        return "";
    }

    /**
     * The body is replaced only when it parses to a map and "resultCode" or "code" is 429. The new
     * body has those two keys, both set to the string "429", plus the limit-visit message under each
     * of error_description, error, message, msg and details that the original holds as a string. It
     * is encoded with the incoming charset. In all other cases the original bytes are returned
     * unchanged.
     */
    public static byte[] rewriteLimitVisitBody(Charset charset, byte[] resultBytes) {
        String bodyStr = new String(resultBytes, charset);
        LinkedHashMap bodyMap = (LinkedHashMap) ParserUtils.parseType(bodyStr,
            new TypeToken<LinkedHashMap<Object, Object>>() {
            }.getType());
        // Both conditions parse the same text: the map parse only guards against non-object
        // bodies, and the 429 test rereads the text as a JSONObject.
        if (bodyMap != null
            && (getIntField(bodyStr, "resultCode") == 429 || getIntField(bodyStr, "code") == 429)) {
            LinkedHashMap<String, Object> updateBody = new LinkedHashMap<>();
            updateBody.put("code", String.valueOf(429));
            updateBody.put("resultCode", String.valueOf(429));
            String message = AppUtils.getStringById(R.string.host_state_limit_visit);
            if (bodyMap.containsKey("error_description") && bodyMap.get("error_description") instanceof String) {
                updateBody.put("error_description", message);
            }
            if (bodyMap.containsKey("error") && bodyMap.get("error") instanceof String) {
                updateBody.put("error", message);
            }
            if (bodyMap.containsKey("message") && bodyMap.get("message") instanceof String) {
                updateBody.put("message", message);
            }
            if (bodyMap.containsKey("msg") && bodyMap.get("msg") instanceof String) {
                updateBody.put("msg", message);
            }
            if (bodyMap.containsKey("details") && bodyMap.get("details") instanceof String) {
                updateBody.put("details", message);
            }
            // Keys not listed in the rule, such as a nested "data" object, are dropped from the
            // rewritten body.
            return ParserUtils.toJson2(updateBody).getBytes(charset);
        }
        return resultBytes;
    }

    public static void checkContentCheck(Charset charset, byte[] resultBytes) {
        // The dialog is shown only when the body's result code is 901100002 and a dialog has been
        // registered. Any other code, or an unparseable body, returns early.
        if (isNotLoggedOutElsewhere(new String(resultBytes, charset))
            || contentCheckDialog == null) {
            return;
        }

        // The dialog's show call goes through KltAsyncTask and is not run on the calling thread.
        KltAsyncTask.getInstance().runEmpty(o -> showContentCheckDialog(o));
    }

    public static boolean isKickedOut(int code, String body) {
        if (code != 403) {
            return false;
        }
        String errCode = getCode(body);
        // Both conditions must hold: status 403 and a body "code" of "901100004". A missing code
        // is null, which fails the comparison.
        return "901100004".equals(errCode);
    }

    public static boolean isLoginCheckRequired(Response rsp) {
        // A missing header defaults to "true", which makes the result false. Any value other than
        // case-insensitive "true" makes it true.
        String checkLoginType = rsp.header("check-login-type-result", "true");
        return !Boolean.parseBoolean(checkLoginType);
    }

    public static boolean isDefaultHost(String url) {
        return !TextUtils.isEmpty(url) && "live-stream.example".equals(url);
    }

    public static boolean isTokenExpired(int code, Response rsp) {
        // Decided only from the status code: 203 or 401 are treated as expired. 403 and 503 are
        // not included here, although getErrorCodeAndSource handles them.
        if (code == 203
            || code == 401) {
            HostLogger.error("HttpUtil", "isTokenExpired true " + code);
            return true;
        }
        return false;
    }

    public static void showContentCheckDialog(Object o) {
        // Assumes contentCheckDialog is non-null. checkContentCheck checks this before queuing the
        // call.
        contentCheckDialog.show();
    }

    public static boolean isNotLoggedOutElsewhere(String bodyStr) {
        int code = getResultCode(bodyStr);
        return 901100002 != code;
    }

    public static boolean isResponseValid(String readBody) {
        // Non-release builds always pass. In release builds, a body "code" of "200" is the only
        // case treated as invalid.
        if (!BuildTypeUtils.isReleaseBuild()) {
            return true;
        }
        String code = getCode(readBody);
        return !"200".equals(code);
    }

    public static String readBody(Response rsp) throws IOException {
        if (rsp.body() == null) {
            return "";
        }
        // peekBody copies up to 2048*512 = 1,048,576 bytes and leaves the real body unread, so
        // later readers still see all of it. Longer bodies come back cut at that size.
        return readBodyString(rsp.peekBody(2048 * 512));
    }

    public static String readBodyString(ResponseBody body) throws IOException {
        if (body == null) {
            return "";
        }
        return body.string();
    }

    public static void clearCookies() {
        try {
            // Removal is asynchronous. The callback only logs whether cookies were removed, and
            // this method returns before that happens.
            CookieManager.getInstance().removeAllCookies(new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean value) {
                    HostLogger.info("HttpUtil", "logout removeAllCookies " + value);
                }
            });
        } catch (Exception e) {
            HostLogger.error("HttpUtil", "removeAllCookie error: " + e.getMessage());
        }
    }

    public static void setHost(String apiHost) {
        HttpUtil.host = apiHost;
    }

    public static void setContentCheckDialog(ShowContentCheckDialog dialog) {
        HttpUtil.contentCheckDialog = dialog;
    }

    /**
     * Registered through setContentCheckDialog and invoked by showContentCheckDialog when the
     * content-check result code appears.
     */
    public interface ShowContentCheckDialog {
        void show();
    }
}
