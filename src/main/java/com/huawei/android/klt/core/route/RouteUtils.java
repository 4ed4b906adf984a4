package com.huawei.android.klt.core.route;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.constants.SCREEN_SWITCH_MODULE;
import com.huawei.android.klt.core.exception.BaseException;
import com.huawei.android.klt.core.log.HostLogger;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.module.util.ThreadExecutor;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.widget.integral.util.OpenHelper;
import com.huawei.android.klt.widget.route.KltRouteUtils;

import java.net.URI;
import java.net.URISyntaxException;

/**
 *  路由类参数解析和跳转管理
 */
public class RouteUtils {
    private static final String TAG = "RouteUtils";

    /**
     * 从浏览器URL中提取出需要打开的链接地址
     *
     * @param browserUrl 浏览器链接地址
     * 主要是从里面提取出 url 参数，然后进行解码
     */
    public static String extractBrowserUrl(String browserUrl) {
        // Only links to the openBrowser pages that carry "url=" go on; every other input,
        // including null, gives "".
        if (!isOpenBrowserUrl(browserUrl)) {
            return "";
        }

        String url = "";
        Uri uri = Uri.parse(browserUrl);
        url = StringUtils.getQueryParam(uri, "url");
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // The parameter holds a Base64-encoded target, and an empty decode result is also reported
        // as "".
        url = StringUtils.base64Decode(url);
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return url;
    }

    /**
     * 把 urlString 转换为 URI 对象，直接解析失败时按各部分重新构造
     * @param urlString
     * @return
     * @throws BaseException
     */
    public static URI toUri(String urlString) throws BaseException {
        if (TextUtils.isEmpty(urlString)) {
            throw new BaseException(20000, "uriString is empty.");
        }
        URI uri;
        try {
            uri = new URI(urlString);
        } catch (URISyntaxException e) {
            // Fallback: Android's lenient Uri splits the string, and the multi-argument URI
            // constructor quotes the characters that made the direct parse fail.
            Uri thisUri = Uri.parse(urlString);
            try {
                uri = new URI(thisUri.getScheme(), thisUri.getUserInfo(), thisUri.getHost(), thisUri.getPort(),
                        thisUri.getPath(), thisUri.getEncodedQuery(), thisUri.getFragment());
                // The constructor quotes every '%', so the escapes the query already had are restored.
                String rawQuery = uri.getRawQuery();
                if (rawQuery != null) {
                    // Example: encoded query "u=a%2Fb c" becomes raw query "u=a%252Fb%20c", and
                    // this replacement turns it back into "u=a%2Fb%20c", keeping the original
                    // escape.
                    uri = new URI(uri.toString().replace("?" + rawQuery,
                            "?" + rawQuery.replaceAll("%25([0-9A-Fa-f]{2})", "%$1")));
                }
            } catch (URISyntaxException e1) {
                HostLogger.logErrorTagged(TAG, "URISyntaxException, format uri error. uri: " + urlString);
                // Strings that even the rebuilt form cannot turn into a URI are logged and
                // reported with code 20001.
                throw new BaseException(20001, "format uri error. uri: " + urlString);
            }
        }
        return uri;
    }

    /**
     * 剔除掉 source=app 参数
     *
     * @param source url
     */
    public static String removeSourceApp(String source) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        // Strings without the marker come back unchanged and skip the regex work.
        if (!source.contains("source=app")) {
            return source;
        }
        // The three patterns handle middle, first and last positions: "a?x=1&source=app&y=2" gives
        // "a?x=1&y=2", "a?source=app&x=1" gives "a?x=1", and "a?source=app#f" gives "a#f".
        String url = source.replaceAll("&source=app", "");
        url = url.replaceAll("source=app&", "");
        url = url.replaceAll("\\?source=app(?=#|$)", "");
        return url;
    }

    public static boolean isCertificateList(String url){
        try{
            // The raw link may contain the route anywhere, while the decoded url parameter must
            // start with it.
            if(url.contains("ui://klt.me/certificateList")){
                return true;
            }

            Uri uri = Uri.parse(url);
            String uriParam = StringUtils.getQueryParam(uri,"url");
            if(!TextUtils.isEmpty(uriParam)){
                url = StringUtils.base64Decode(uriParam);
                if(url.startsWith("ui://klt.me/certificateList")){
                    return true;
                }

            }
        }catch (Exception e){
            // Failures while parsing or decoding, including a null url, are logged and the method
            // returns false.
            LogTool.logError(TAG,e.getMessage());
        }
        return false;
    }

    public static boolean isOpenBrowserUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Both conditions must hold: one of the two openBrowser page paths and the text "url="
        // somewhere in the string.
        return (url.contains("commonUsage/openBrowser.htm") || url
                .contains("commonUsage/openBrowserNew.htm")) && url.contains("url=");
    }

    /**
     * 是否http打开首页
     *
     * @param url 网络链接
     */
    public static boolean isHomeUrl(String url) {
        try {
            // 解析网络链接
            Uri uri = Uri.parse(url);
            // 拿到里面的  url=
            String urlParam = StringUtils.getQueryParam(uri, "url");
            if (!TextUtils.isEmpty(urlParam)) {
                url = StringUtils.base64Decode(urlParam);
                // 如果解码后的url以 "ui://klt.manager/home" 开头，则返回true
                if (url.startsWith("ui://klt.manager/home")) {
                    return true;
                }
            }
        } catch (Exception e) {
            LogTool.logError(TAG, "error" + e.getMessage());
        }
        return false;
    }

    /**
     * 判断路由是否以 http 开头
     */
    public static boolean isHttpUrl(String route) {
        // This is a prefix test, so https routes match as well.
        return !TextUtils.isEmpty(route) && route.startsWith("http");
    }

    /**
     * 判断路由是否以 ui:// 开头
     */
    public static boolean isUiUrl(String route) {
        return !TextUtils.isEmpty(route) && route.startsWith("ui://");
    }

    /**
     * 学习圈详情
     */
    public static boolean isLearningCircleDetail(String url){
        try{
            if(url.contains("/ih5-discuss/learningCircle.html")){
                return true;
            }

            Uri uri = Uri.parse(url);
            String uriParam = StringUtils.getQueryParam(uri,"url");
            if(!TextUtils.isEmpty(uriParam)){
                url = StringUtils.base64Decode(uriParam);
                if(url.startsWith("ui://klt.learningCircle/detail")){
                    return true;
                }
            }
        }catch (Exception e){
            LogTool.logError(TAG,"error" + e.getMessage());
        }

        return false;
    }

    /**
     * 判断是从sdk跳转所需路由
     */
    public static boolean isKltWidgetRoute(String url){
        if(TextUtils.isEmpty(url)){
            return false;
        }
        // Only chat room links, as recognised by KltRouteUtils, count as widget routes here.
        if(KltRouteUtils.isChatRoomUrl(url)){
            return true;
        }
        return false;
    }


    /**
     * 是否为视频播放链接
     */
    public static boolean isVideoPlayUrl(String url){
        try {
            if(url.contains("ih5-video/openVideos.html")){
                return true;
            }
            Uri uri = Uri.parse(url);
            String uriParam = StringUtils.getQueryParam(uri,"url");
            if(!TextUtils.isEmpty(uriParam)){
                url = StringUtils.base64Decode(uriParam);
                if(url.startsWith("ui://klt.video/play")){
                    return true;
                }
            }
        }catch (Exception e){
            LogTool.logError(TAG,"error" + e.getMessage());
        }

        return false;
    }

    /**
     * 打开证书页面
     */
    public static void openCertificatePage(Context context){
        try {
            String route = "ui://klt.me/MeCertificateActivity";
            // Routing errors, including BaseException, are logged and not passed on.
            Route.getApi().openUrl(context,route);
        }catch (Exception e){
            LogTool.logError(TAG,"error" + e.getMessage());
        }
    }

    public static void openScreen(Context context,String url, SCREEN_SWITCH_MODULE  module){
        // Delegates entirely to the App API, which opens the web page in the given screen module.
        App.getApi().openWebPageInModule(context, url, module);
    }

    public static void openLearningCircleDetail(Context context,String url){

        // When the App API reports that it handled the link itself, no route is built.
        if(App.getApi().handleSchemeUri(context,url)){
            return;
        }

        try {
            Uri uri = Uri.parse(url);
            // 获取 URL 链接中 key 为url的参数值，这个值是编码后的具体内容
            String uriParam = StringUtils.getQueryParam(uri,"url");
            if(!TextUtils.isEmpty(uriParam)){
                url = StringUtils.base64Decode(uriParam);
                if(url.startsWith("ui://klt.learningCircle/detail")){
                    Uri kltUri = Uri.parse(url);
                    String circleId = StringUtils.getQueryParam(kltUri,"circleId");
                    String tenantId = StringUtils.getQueryParam(kltUri,"tenantId");

                    StringBuilder url2 = new StringBuilder();
                    String userInfo = "";
                    // The userId parameter is appended only when the App API asks for it.
                    if(App.getApi().needUserId()){
                        userInfo = "&userId=" + LoginManager.getInstance().getUserId();
                    }
                    // Example: circleId 7 and tenantId 3 give the server URL plus
                    // "/ih5-discuss/learningCircle.html?circleId=7&tenantId=3".
                    String linkUrl = Environment.getServerUrl() + "/ih5-discuss/learningCircle.html?circleId="+circleId+"&tenantId="+tenantId+userInfo;
                    url2.append("ui://klt.home/learnDetailsActivity?")
                            .append("screenMode=false")
                            .append("&statusBarMode=false")
                            .append("&rightShare=true")
                            .append("&circleId="+circleId)
                            .append("&tenantId="+tenantId)
                            .append("&url="+ StringUtils.urlEncode(linkUrl));

                    Route.getApi().openUrl(context,url2.toString());
                }
            }

        }catch (Exception e){
            LogTool.logError(TAG,"error" + e.getMessage());
        }
    }

    /**
     * 打开证书，未登录时先交给登录处理
     */
    public static void openCertificate(Context context,String route){
        // Links that the App API handles itself stop here, before any login check.
        if(App.getApi().handleSchemeUri(context,route)) return;

        if(!LoginManager.getInstance().isLoggedIn()){
            // Not logged in: the route is passed on to the default login flow and is not opened
            // here.
            App.getApi().loginWithDefaultUrl(context,route);
        }else {
            if(route.contains("has_checked=1")){
                // A route containing has_checked=1 opens the certificate page 500 ms later on the
                // main thread instead of at once.
                ThreadExecutor.getInstance().postToMainThreadDelayed(()->
                                openCertificatePage(context),
                        500L);
            }else {
                try {
                    Route.getApi().openUrl(context, "ui://klt.me/MeCertificateActivity");
                } catch (Exception e) {
                    LogTool.logError(TAG, "error" + e.getMessage());
                }
            }
        }
    }

    public static void openVideoPlay(Context context,String url){
        try {
            Uri uri = Uri.parse(url);
            String uriParam = StringUtils.getQueryParam(uri,"url");
            if(!TextUtils.isEmpty(uriParam)){
                url = StringUtils.base64Decode(uriParam);
                if(url.startsWith("ui://klt.video/play")){
                    Uri kltUri = Uri.parse(url);
                    String videoId = StringUtils.getQueryParam(kltUri,"videoId");
                    OpenHelper.openFirstIdVideos(context,videoId);
                }
            }
        }catch (Exception e){
            LogTool.logError(TAG,"error" + e.getMessage());
        }
    }
}
