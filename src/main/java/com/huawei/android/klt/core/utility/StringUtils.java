/*
 * Static string helpers: regex validators, URL rewriting and query-parameter extraction, URL and
 * Base64 encoding, JSON field reads and small formatting routines. Most validators go through
 * matchesRegex, which returns false for null input or a pattern that fails to compile, so callers
 * get false rather than an exception. The encoding and JSON helpers catch failures, log them and
 * return an empty string. The URL rewriting depends on Environment flags, and mapLegacyUrl falls
 * back to resolveUrl when none of its fixed host prefixes match.
 */
package com.huawei.android.klt.core.utility;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.huawei.android.klt.core.log.HostLogger;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.configproperty.AddressMappingManagement;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 字符串处理类
 *
 */
public class StringUtils {
    private static final String TAG = "StringUtils";

    /**
     * 判断手机号是否合规
     *
     * @param num 手机号
     * @return 是否合规
     */
    public static boolean isPhoneNumber(String num) {
        // The whole string must match: a 1, then one of 3 to 9, then nine more digits, 11 digits
        // in all. For example, 13812345678 passes, and the same number with a +86 prefix fails.
        String regex = "^1[3456789]\\d{9}$";
        return matchesRegex(regex, num);
    }

    /**
     * 查找是否在字符串内找到对应的参数子串
     *
     * @param pattern 查找子串
     * @param source  原字符串
     * @return 是否找到
     */
    public static boolean findPattern(String pattern, String source) {
        // Unlike matchesRegex, this uses find, so the pattern may match anywhere in source. Null
        // arguments or a pattern that fails to compile give false.
        if (pattern == null || source == null) {
            return false;
        }
        Pattern dd;
        try {
            dd = Pattern.compile(pattern);
        } catch (Exception e) {
            LogTool.logException(TAG, e);
            return false;
        }
        Matcher m = dd.matcher(source);
        return m.find();
    }

    /**
     * 非法字符判断
     *
     * @param txt 字符串
     * @return 是否合法
     */
    public static boolean isValidText(String txt) {
        // A null txt counts as valid, because both checks return false for null.
        return !containsEmoji(txt) && !containsSpecialChar(txt);
    }

    public static boolean isLegalName(String val) {
        // Null also counts as legal here: containsEmoji returns false, and the null passes through
        // stripUserAgentTag into findPattern, which returns false.
        return !containsEmoji(val) && !containsIllegalChar(val);
    }

    public static boolean isValidString(String nameStr) {
        // Rejects null, empty and the literal texts null and NULL. Other casings such as Null
        // pass.
        return !TextUtils.isEmpty(nameStr) && !("null".equals(nameStr) || "NULL".equals(nameStr));
    }

    /**
     * json to map 转换
     *
     * @param jsonData json字符串
     * @return 转换完成后的Map
     */
    public static HashMap jsonToMap(String jsonData) {

        HashMap<String, String> map = new HashMap<>();
        try {
            // Parsing errors are swallowed, so invalid JSON returns an empty map.
            JSONObject jsonObject = new JSONObject(jsonData);
            JSONArray names = jsonObject.names();
            if (names == null || names.length() <= 0) {
                return map;
            }
            for (int i = 0; i < names.length(); i++) {
                String name = names.optString(i);
                // Every value is stored as its optString text, so numbers, nested objects and
                // arrays become their string forms.
                String value = jsonObject.optString(name);
                map.put(name, value);
            }
        } catch (Exception e) {
            // Do nothing
        }
        return map;
    }

    /**
     * 过滤字符中的换行符
     *
     * @param str 要过滤的字符串
     * @return 过滤后的字符串
     */
    public static String removeLineBreaks(String str) {
        if (str == null) {
            return "";
        }
        // \n and \r are removed separately, so \r\n, a lone \n and a lone \r all vanish.
        str = str.replace("\n", "");
        str = str.replace("\r", "");
        return str;
    }

    public static String resolveUrl(String url) {
        return resolveMagUrl(url, "");
    }

    /**
     * 每次请求mag服务器，只需调用该方法，传参会自动替换
     *
     * @param mAgUrl    调用GET请求方式的mag地址
     * @param mMagSpace mag空间
     * @return 映射后的地址
     */
    public static String resolveMagUrl(String mAgUrl, String mMagSpace) {
        if (isEmpty(mAgUrl)) {
            return "";
        }
        // The address is mapped only when Environment.isSchoolOnly() is true; otherwise the input
        // URL is returned unchanged. An empty or null URL returns "" first.
        if (Environment.isSchoolOnly()) {
            HostLogger.logDebugTagged(TAG, "replaceIlearningSDKMAGUrl ==> " + mAgUrl);
            mAgUrl = AddressMappingManagement.getInstance().mapAddress(mAgUrl, mMagSpace);
        }

        return mAgUrl;
    }

    public static String mapLegacyUrl(String url) {
        if (isEmpty(url)) {
            return "";
        }
        // The branches are tested top to bottom, and only the first matching prefix is rewritten;
        // replaceAll then rewrites every occurrence of that prefix. This first branch needs the
        // ICSL host flag, and the last two need debug mode. A URL that matches no branch is passed
        // to resolveUrl, which may still map it.
        if (Environment.isIcslHost() && url.contains("https://static-content.storage.example")) {
            return url.replaceAll("https://static-content.storage.example", "https://cdn.mirror.example");
        } else if (url.contains("http://files.internal.example/")) {
            return url.replaceAll("http://files.internal.example/", "http://proxy.gateway.example/mcloud/mag/ProxyForText/klt_mobile/");
        } else if (url.contains("https://files.internal.example/")) {
            return url.replaceAll("https://files.internal.example/", "https://proxy.gateway.example/mcloud/mag/ProxyForText/klt_mobile/");
        } else if (url.contains("http://courses.legacy.example/")) {
            return url.replaceAll("http://courses.legacy.example/", "http://proxy.gateway.example/mcloud/mag/ProxyForText/klt_mobile/");
        } else if (url.contains("https://courses.legacy.example/")) {
            return url.replaceAll("https://courses.legacy.example/", "https://proxy.gateway.example/mcloud/mag/ProxyForText/klt_mobile/");
        } else if (Environment.isDebugMode() && url.contains("http://school.portal.example/")) {
            return url.replaceAll("http://school.portal.example/", "http://proxy.gateway.example/mcloud/mag/ProxyForText/klt_mobile/");
        } else if (Environment.isDebugMode() && url.contains("https://school.portal.example/")) {
            return url.replaceAll("https://school.portal.example/", "https://proxy.gateway.example/mcloud/mag/ProxyForText/klt_mobile/");
        }
        return resolveUrl(url);
    }


    /**
     * 通过固定长度拆分字符串
     *
     * @param str      需要截断的字符串
     * @param interval 每段的长度
     * @return 返回List
     */
    public static List splitByLength(String str, int interval) {
        List<String> subStrList = new ArrayList<>();
        // 拆分成的字符串个数
        int subStrCount = (int) Math.ceil(str.length() / (double) interval);
        for (int i = 0; i < subStrCount; i++) {
            int index = i * interval;
            // Math.min keeps the last piece from running past the end of the string.
            subStrList.add(str.substring(index, Math.min(index + interval, str.length())));
        }
        return subStrList;
    }

    /**
     * url decode
     *
     * @param sourceStr 需要解码的文本
     * @return 解码后的文本
     */
    public static String urlDecode(String sourceStr) {
        try {
            // Decoding turns + into a space and %XX escapes into UTF-8 bytes. Malformed escapes or
            // null input are logged and yield "".
            return URLDecoder.decode(sourceStr, "UTF-8");
        } catch (Exception e) {
            LogTool.logError(TAG, e.getMessage());
            return "";
        }
    }

    /**
     * url Encode
     *
     * @param encodeStr 需要编码的文本
     * @return 编码后的文本
     */
    public static String urlEncode(String encodeStr) {
        try {
            // Form encoding is used, so a space becomes + rather than %20.
            return URLEncoder.encode(encodeStr, "UTF-8");
        } catch (Exception e) {
            LogTool.logError(TAG, e.getMessage());
            return "";
        }
    }

    /**
     * base64 decode
     *
     * @param sBase64 需要解码的文本
     * @return 解码后的文本
     */
    public static String base64Decode(String sBase64) {
        try {
            // The decoded bytes become a String in the platform default charset, which on Android
            // is UTF-8. Invalid Base64 is logged and yields "".
            return new String(Base64.decode(sBase64, Base64.NO_WRAP));
        } catch (Exception e) {
            LogTool.logError(TAG, e.getMessage());
            return "";
        }
    }

    /**
     * base64 encode
     *
     * @param encodeSrc 需要编码的文本
     * @return 编码后的文本
     */
    public static String base64Encode(String encodeSrc) {
        try {
            // NO_WRAP keeps the output on one line without line breaks.
            return Base64.encodeToString(encodeSrc.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        } catch (Exception e) {
            LogTool.logError(TAG, e.getMessage());
            return "";
        }
    }

    public static String base64EncodeBytes(final byte[] src) {
        try {
            return Base64.encodeToString(src, Base64.NO_WRAP);
        } catch (Exception e) {
            LogTool.logError(TAG, e.getMessage());
            return "";
        }
    }


    /**
     * 构建记录结果信息的Map
     *
     * @param isSucc          判断成功失败的逻辑，如果失败需要添加失败的错误码
     * @param errorCode       错误码
     * @param happenTimestamp 开始发生时间戳
     * @param endTimestamp    结束发生时间戳
     * @return 返回记录信息的Map
     */
    public static Map buildResultMap(boolean isSucc, int errorCode, long happenTimestamp, long endTimestamp) {
        // A raw map mixing String and boxed number values. errorCode is added only on failure,
        // while both timestamps are always added.
        Map map = new HashMap();
        if (isSucc) {
            map.put("result", "Succ");
        } else {
            map.put("result", "Failed");
            map.put("errorCode", errorCode);
        }
        map.put("happenTime", happenTimestamp);
        map.put("stopTime", endTimestamp);
        return map;
    }

    /**
     * 检测URL格式是否正确
     *
     * @param url URL
     * @return 格式正确与否
     */
    public static boolean isUrl(String url) {
        // Requires http or https, a dotted host whose last label is 2 to 4 letters, an optional
        // port and an optional path from the listed characters. A host given only as an IPv4
        // address fails, because its last label is digits.
        String regex = "^(http[s]{0,1})://[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?$";
        return matchesRegex(regex, url);
    }

    /**
     * 去除ua tag
     */
    public static String stripUserAgentTag(String input) {
        // Removes only the first occurrence of a space, A/, P or L, and a space; null stays null.
        return (input != null) ? input.replaceFirst(" A/[PL] ", "") : null;
    }

    /**
     * 统一处理字符串相等校验，任一为空时校验通过
     *
     * @param param1 字符串1
     * @param param2 字符串2
     * @return 校验是否通过
     */
    public static boolean checkEqual(String param1, String param2) {
        // Returns false only when both values are non-empty and differ; if either is null or
        // empty, the check passes.
        if (!TextUtils.isEmpty(param1) && !TextUtils.isEmpty(param2)) {
            if (param1.equals(param2)) {
                return true;
            }
            LogTool.logWarning(TAG, "[method: equalString]: check value is not the same.");
            return false;
        }
        return true;
    }

    public static String uriWithoutQuery(Uri uri) {
        try {
            // Rebuilds the URI from scheme, user info, host, port and path, with query and
            // fragment set to null. Uri reports a missing port as -1, which java.net.URI omits. A
            // syntax error returns null.
            return new URI(uri.getScheme(), uri.getUserInfo(), uri.getHost(), uri.getPort(),
                    uri.getPath(), null, null).toString();
        } catch (URISyntaxException e) {
            LogTool.logError(TAG, e.getMessage());
            return null;
        }
    }

    public static String getQueryParam(Uri uri, String paramKey) {
        try {
            // Returns null when the key is absent, and "" only if the lookup throws, for example
            // on a non-hierarchical URI.
            return uri.getQueryParameter(paramKey);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getTenantId(String url) {
        return extractTenantId(url, false);
    }

    public static String extractTenantId(String url, boolean ignoreHost) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        try {
            Uri uri = Uri.parse(url);
            // Lookup order: tenantId; then tenant_id if tenantId is empty, undefined or null in
            // any case; then tenantId and schoolId inside a /#/ fragment; then schoolId in the
            // query; then the first all-digit path segment. The undefined and null checks apply
            // only to tenantId.
            String id = uri.getQueryParameter("tenantId");
            if (TextUtils.isEmpty(id) || "undefined".equals(id) || "null".equalsIgnoreCase(id)) {
                id = uri.getQueryParameter("tenant_id");
            }

            if (TextUtils.isEmpty(id) && url.contains("/#/")) {
                try {
                    // The fragment is parsed as a URI of its own so that its query part can be
                    // read. A failure here is logged, and the search goes on.
                    id = Uri.parse(uri.getFragment()).getQueryParameter("tenantId");
                    if (TextUtils.isEmpty(id)) {
                        id = Uri.parse(uri.getFragment()).getQueryParameter("schoolId");
                    }
                } catch (Exception e) {
                    LogTool.logError(TAG, e.getMessage());
                }
            }

            if (TextUtils.isEmpty(id)) {
                id = uri.getQueryParameter("schoolId");
            }
            // 从路径中取第一个纯数字段
            if (TextUtils.isEmpty(id) && (!ignoreHost || !uri.getHost().equalsIgnoreCase(Environment.getSchoolDomain()))) {
                List<String> pathList = uri.getPathSegments();
                if (pathList != null) {
                    for (String path : pathList) {
                        if (isDigitsOnly(path)) {
                            id = path;
                            break;
                        }
                    }
                }
            }
            // When every lookup finds nothing, id can be null rather than "".
            return id;
        } catch (Exception e) {
            LogTool.logError(TAG, e.getMessage());
            return "";
        }
    }

    /**
     * Truncate a string to an ellipsized string
     * ellipsize "abcdefghijkl" to "abc..."
     *
     * @param string    the string to be ellipsized
     * @param maxLength max length truncated to
     * @return truncated string
     */
    public static String ellipsize(String string, int maxLength) {
        // A non-positive maxLength turns truncation off. Otherwise, text longer than maxLength
        // keeps its first maxLength characters plus "...", so the result is maxLength + 3 long.
        // Null is returned as null.
        if (maxLength <= 0) {
            return string;
        }
        if (null != string && string.length() > maxLength) {
            return string.substring(0, maxLength) + "...";
        }
        return string;
    }

    /**
     * get String from JSON String
     */
    public static String getJsonString(String jsonStr, String name) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // getString throws when the key is missing; that case and invalid JSON are logged and
            // return "".
            return jsonObject.getString(name);
        } catch (Exception e) {
            LogTool.logError(TAG, e.getMessage());
            return "";
        }
    }


    public static String optJsonString(JSONObject jsonObject, String name) {
        if (jsonObject == null || TextUtils.isEmpty(name)) {
            return "";
        }
        // Checked first because optString returns the text "null" for a JSON null; this method
        // returns "" instead.
        if (jsonObject.isNull(name)) {
            return "";
        }
        return jsonObject.optString(name);
    }

    /**
     * 校验是否有emoji
     *
     * @param val 需要检测子串
     * @return 是否存在
     */
    public static boolean containsEmoji(String val) {
        // The .* on both sides, together with matches(), makes this true when any listed emoji
        // sequence appears anywhere in the text. Null gives false.
        return matchesRegex(
                ".*(?:[\uD83C\uDF00-\uD83D\uDDFF]|[\uD83E\uDD00-\uD83E\uDDFF]|[\uD83D\uDE00-\uD83D\uDE4F]|[\uD83D\uDE80-\uD83D\uDEFF]|[\u2600-\u26FF]\uFE0F?|[\u2700-\u27BF]\uFE0F?|\u24C2\uFE0F?|[\uD83C\uDDE6-\uD83C\uDDFF]{1,2}|[\uD83C\uDD70\uD83C\uDD71\uD83C\uDD7E\uD83C\uDD7F\uD83C\uDD8E\uD83C\uDD91-\uD83C\uDD9A]\uFE0F?|[#*0-9]\uFE0F?\u20E3|[\u2194-\u2199\u21A9-\u21AA]\uFE0F?|[\u2B05-\u2B07\u2B1B\u2B1C\u2B50\u2B55]\uFE0F?|[\u2934\u2935]\uFE0F?|[\u3030\u303D]\uFE0F?|[\u3297\u3299]\uFE0F?|[\uD83C\uDE01\uD83C\uDE02\uD83C\uDE1A\uD83C\uDE2F\uD83C\uDE32-\uD83C\uDE3A\uD83C\uDE50\uD83C\uDE51]\uFE0F?|[\u203C\u2049]\uFE0F?|[\u25AA\u25AB\u25B6\u25C0\u25FB-\u25FE]\uFE0F?|[\u00A9\u00AE]\uFE0F?|[\u2122\u2139]\uFE0F?|\uD83C\uDC04\uFE0F?|\uD83C\uDCCF\uFE0F?|[\u231A\u231B\u2328\u23CF\u23E9-\u23F3\u23F8-\u23FA]\uFE0F?)+.*",
                val);
    }

    public static boolean containsSpecialChar(String val) {
        // Same whole-string wrapping: true when at least one character of the ASCII or full-width
        // punctuation class appears.
        return matchesRegex(
                ".*[`~!@#$%&*()+=|{}:;\\/,\\[\\]<>/?~\uff01#\uffe5\u00a5\u2026\u2026&*\uff08\uff09\u2014\u2014+\uff5c\uff5b\uff5d\uff5e\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f]+.*",
                val);
    }

    public static boolean containsIllegalChar(String str) {
        // Uses find rather than a .* wrapper, and line breaks and tabs also count. One user-agent
        // tag is removed first, so the slash in that tag does not trigger the / rule.
        return findPattern(
                "[~!#$%&*()+=|:;,\\[\\]<>/?~\uff01\uffe5\u00a5\u2026\uff08\uff09\u2014{}\u3010\u3011\uff1b\uff1a\u201d\u201c\u3002\uff0c\u3001\uff1f]|\n|\r|\t",
                stripUserAgentTag(str));
    }


    /**
     * 字符是否为中文
     */
    public static boolean isChineseChar(char c) {
        // Covers only 0x4E00 to 0x9FA5; characters outside that range, such as full-width
        // punctuation, return false.
        return c >= 0x4E00 && c <= 0x9FA5;
    }

    /**
     * 字符串是否包含中文
     *
     * @param str 待校验字符串
     * @return true 包含中文字符 false 不包含
     * 注意: 该函数的不适用于全角字符。即中文的全角标点符号以及字母、数字的全角字符。
     * 全角字符unicode在65280到65375之间
     */
    public static boolean containsChinese(String str) {
        if (str == null) {
            return false;
        }
        char[] ch = str.toCharArray();
        // Returns true at the first match; an empty string returns false.
        for (char c : ch) {
            if (isChineseChar(c)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否是纯数字
     *
     * @param content 内容
     * @return 是否是纯数字，空字符串返回false
     */
    public static boolean isDigitsOnly(String content) {
        if (isEmpty(content)) {
            return false;
        }
        // [0-9]* also matches "", so the isEmpty check above is what makes "" return false. Only
        // ASCII digits count, so "12a" and " 12" fail.
        String regex = "[0-9]*";
        return matchesRegex(regex, content);
    }

    public static boolean isEmail(String email) {
        // The local part allows Chinese characters, letters, digits, _, - and a dot. The domain
        // needs at least two characters and its first cannot be a dot, so no dot is required: x@ab
        // passes.
        String regex = "[\u4e00-\u9fa5\\_\\-\\.a-zA-Z0-9]+\\@[a-zA-Z0-9\\_\\-]+[\\.A-Za-z0-9\\_\\-]+";
        return matchesRegex(regex, email);
    }

    /**
     * 检查用户名写法，当前始终返回true
     *
     * @param name 检测的用户名
     * @return 是否通过
     */
    public static boolean isAcceptable(String name) {
        return true;
    }

    /**
     * compare str is empty or not
     *
     * @param str to be compare
     * @return true means str is null or Length=0,false means not empty
     */
    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * @return true means str is neither null nor of length 0
     */
    public static boolean beNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * check user input name is correct or not
     *
     * @param name to be check
     * @return true means is correct
     */
    public static boolean isAccepted(String name) {
        // name is not read, and true is returned for any input.
        return true;
    }

    /**
     * Check the url is a mag url or not
     *
     * @param url Check url
     * @return boolean Type value
     */
    public static boolean isMagUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // A mag URL needs school-only mode and must contain the active domain followed by
        // /mcloud/mag/ somewhere in the string.
        if (!Environment.isSchoolOnly()) {
            return false;
        }
        return url.contains(Environment.getActiveDomain() + "/mcloud/mag/");
    }

    /**
     * Uses matches, so the pattern must cover the whole value. The regex is compiled on every
     * call, and a compile failure is logged and gives false.
     */
    public static boolean matchesRegex(String regex, String value) {
        if (regex == null || value == null) {
            return false;
        }
        Pattern dd;
        try {
            dd = Pattern.compile(regex);
        } catch (Exception e) {
            LogTool.logException(TAG, e);
            return false;
        }
        Matcher m = dd.matcher(value);
        return m.matches();
    }
}
