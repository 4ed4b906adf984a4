/*
 * Assembles an OkHttp Request plus a map of per-request timeouts from values set on a fluent
 * Builder. build() first fills default headers and copies every header into the OkHttp builder,
 * then appends query parameters to the URL and may swap its host for a stored domain, and finally
 * attaches a body chosen by the method. The Builder works on the caller's header map in place:
 * tag, timeout, offset, length and Content-Type entries are removed as they are consumed, and
 * since headers are copied before the later removals, those later keys were already added as
 * headers.
 */
package com.huawei.hae.mcloud.bundle.base.network.okhttp.request;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.hae.mcloud.bundle.base.network.NetworkProgress;
import com.huawei.hae.mcloud.bundle.base.network.callback.NetworkCallback;
import com.huawei.hae.mcloud.bundle.base.util.AppUtils;
import com.huawei.hae.mcloud.bundle.base.util.MapUtils;
import com.huawei.hae.mcloud.bundle.base.util.SPUtils;
import com.huawei.hae.mcloud.bundle.base.util.StringUtils;
import com.huawei.hae.mcloud.bundle.log.MLog;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.FormBody;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Request.
 */
public final class OkHttpRequest {

    /**
     * Holds connectTimeout, readTimeout and writeTimeout as parsed from the headers, with 0 where
     * a header was absent or not a number.
     */
    public Map<String, Long> getHttpTimeout() {
        return httpTimeout;
    }

    public Map<String, Long> httpTimeout;

    public Request getRequest() {
        return request;
    }

    public final Request request;

    /**
     * Only Builder.build() creates instances in the shown code.
     */
    private OkHttpRequest(Map<String, Long> httpTimeout, Request request) {
        this.httpTimeout = httpTimeout;
        this.request = request;
    }


    /**
     * Request Builder.
     */
    public static class Builder {



        public Builder url(String url) {
            mUrl = url;
            return this;
        }

        /**
         * The map is kept, not copied, so the entries build() adds and removes show up in the
         * caller's map.
         */
        public Builder headers(Map<String, String> headers) {
            mHeaders = headers;
            return this;
        }

        /**
         * Fills headers the caller did not set; traceId and larkStartTime are replaced on every
         * call, while the other defaults apply only when their key is absent, so caller values
         * win.
         */
        private void defaultHeaders() {
            if (mHeaders == null) {
                mHeaders = new HashMap<>();
            }
            if (!mHeaders.containsKey("osTarget")) {
                mHeaders.put("osTarget", "0");
            }
            mHeaders.remove("traceId");
            mHeaders.put("traceId", AppUtils.getTraceId());
            if (!mHeaders.containsKey("lang")) {
                mHeaders.put("lang", AppUtils.getLanguage());
            }
            if (!mHeaders.containsKey("uuid")) {
                mHeaders.put("uuid", AppUtils.getDeviceId());
            }
            if (!mHeaders.containsKey("needCookie")) {
                mHeaders.put("needCookie", String.valueOf(true));
            }
            getHeaderOfAppName();
            if(!mHeaders.containsKey("appVersion")) {
                mHeaders.put("appVersion", AppUtils.getVersionName());
            }
            if(!mHeaders.containsKey("buildCode")) {
                mHeaders.put("buildCode", AppUtils.getVersionCode());
            }
            if(!mHeaders.containsKey("deviceName")) {
                mHeaders.put("deviceName", AppUtils.getDeviceName());
            }
            mHeaders.put("larkStartTime",String.valueOf(System.currentTimeMillis()));
        }

        /**
         * Get an app's alias from AndroidMainfest.xml.
         * If alias not exist or is empty, use appname.
         */
        private void getHeaderOfAppName(){
            // The name is URL-encoded as UTF-8 so non-ASCII app names stay valid in a header
            // value; if encoding fails no appName header is added.
            if (!mHeaders.containsKey("appName")) {
                String aliasName = AppUtils.getStringFromMetaData("appAlias");
                if (TextUtils.isEmpty(aliasName)) {
                    aliasName = AppUtils.getAppName();
                }
                try {
                    mHeaders.put("appName", URLEncoder.encode(aliasName, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    MLog.w("Network", "", e);
                }
            }
        }

        /**
         * Removes the tag entry before the copy loop so it becomes the OkHttp request tag rather
         * than a header; a null tag is passed when none was set.
         */
        private void dealHeaders(Request.Builder builder) {
            defaultHeaders();
            String tag = getValueAndRemoveFromMap(mHeaders, "tag", (String) null);
            builder.tag(tag);
            Iterator<Map.Entry<String, String>> iterator = mHeaders.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                builder.addHeader(entry.getKey(), StringUtils.null2String(entry.getValue()));
            }
        }

        public Builder body(String content) {
            mBody = content;
            return this;
        }

        /**
         * The map is stored apart from the string body, and requestBody() prefers it over
         * body(String) whenever it is non-empty.
         */
        public Builder body(Map<String, String> body) {
            mFormHeaders = body;
            return this;
        }

        public Builder file(File file) {
            mFile = file;
            return this;
        }

        public Builder files(File[] files) {
            mFiles = files;
            return this;
        }

        public Builder files(Map<String, File> fileMap) {
            mFilesMap = fileMap;
            return this;
        }

        /**
         * Each entry becomes an application/json multipart part; setting datas or the file map
         * forces a multipart body even if other body sources are also set.
         */
        public Builder datas(Map<String, String> datas) {
            mDatas = datas;
            return this;
        }

        public Builder get() {
            return method("GET");
        }

        public Builder post() {
            return method("POST");
        }

        /**
         * FORM is sent as POST; it differs only in giving an empty body the form-urlencoded media
         * type.
         */
        public Builder form() {
            return method("FORM");
        }

        public Builder put() {
            return method("PUT");
        }

        /**
         * The method string DELETE_STR is what build() checks to issue a DELETE without a body.
         */
        public Builder delete() {
            return method("DELETE_STR");
        }

        public Builder method(String method) {
            mMethod = method;
            return this;
        }

        public Builder params(Map<String, String> params) {
            mParams = params;
            return this;
        }

        /**
         * Only takes the callback when it also implements NetworkProgress; otherwise any progress
         * listener set earlier is kept.
         */
        public Builder progress(NetworkCallback callback) {
            if (null != callback && callback instanceof NetworkProgress) {
                mNetworkProgress = (NetworkProgress) callback;
            }
            return this;
        }

        public Builder progress(NetworkProgress progress) {
            mNetworkProgress = progress;
            return this;
        }

        /**
         * Headers are processed before the URL because formatParams reads the group header, and
         * timeouts are collected afterwards, so every branch yields the same three timeout keys.
         * Any method string other than POST, FORM, DELETE_STR or PUT falls through to GET, which
         * sends no body.
         */
        public OkHttpRequest build() {
            Request.Builder temp = new Request.Builder();
            dealHeaders(temp);

            formatParams(temp);

            if ("POST".equals(mMethod) || "FORM".equals(mMethod)) {
                Map<String, Long> time = getTimeout();
                temp.post(requestBody());
                Request request = temp.build();
                return new OkHttpRequest(time, request);
            }if("DELETE_STR".equals(mMethod)){
                Map<String, Long> time = getTimeout();
                temp.delete();
                Request request = temp.build();
                return new OkHttpRequest(time, request);
            }  else if ("PUT".equals(mMethod)) {
                Map<String, Long> time = getTimeout();
                temp.put(requestBody());
                Request request = temp.build();
                return new OkHttpRequest(time, request);
            } else {
                Map<String, Long> time = getTimeout();
                temp.get();
                Request request = temp.build();

                return new OkHttpRequest(time, request);
            }

        }

        /**
         * Set Http2 Request.
         * @param urlStr url string
         */
        private void setHttp2Url(String urlStr) {
            // Replaces the first occurrence of the URL's host with the given domain and forces the
            // https scheme; for example host H under http becomes domain D under https, with path
            // and query unchanged. A malformed URL is logged and left as it was.
            try {
                URL url = new URL(mUrl);
                String host = url.getHost();
                String webDomain;
                if (url.getProtocol().equalsIgnoreCase("https")) {
                    webDomain = mUrl;
                } else {
                    //complete url as https.
                    webDomain = replaceHttp2Https(mUrl);
                }
                mUrl = webDomain.replaceFirst(host, urlStr);

            } catch (MalformedURLException e) {
                MLog.w("Network", "", e);
            }

        }

        private String replaceHttp2Https(String urlStr) {
            return urlStr.replaceFirst("http:", "https:");
        }

        /**
         * Check whether deployed to MAG.
         * @param url url string
         * @return true it's deployed to MAG;else,false.
         */
        private boolean isFromMag(String url) {
            // Only URLs whose path contains one of these two MAG segments are eligible for the
            // HTTP/2 domain rewrite.
            return url.contains("/mcloud/mag/")
                || url.contains("/mcloud/umag/");
        }

        /**
         * get full url.
         */
        private void getUrl() {
            // Runs once per build before the host rewrite; with no params the URL is left
            // untouched.
            if (null == mParams || mParams.isEmpty()) {
                return;
            }

            final boolean hasQues = mUrl.contains("?");
            StringBuilder builder = new StringBuilder();
            Iterator<Map.Entry<String, String>> iterator = mParams.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();

                // The first pair starts with ? unless the URL already has one, in which case every
                // pair starts with &; for example params a=1 and b=2 on a URL without ? give
                // ?a=1&b=2. Keys and values are appended as given, in the map's iteration order,
                // without encoding.
                builder.append((builder.length() == 0 && !hasQues) ? "?" : "&");
                builder.append(entry.getKey());
                builder.append("=");
                builder.append(entry.getValue());
            }

            builder.insert(0, mUrl);

            mUrl = builder.toString();
        }

        private void formatParams(Request.Builder builder) {
            getUrl();
            String group = null;
            if (mHeaders != null) {
                group = mHeaders.get("group");
            }

            // Both settings are looked up per group, under keys built from http or domain plus the
            // group header, which may be null.
            String httpVarsion = SPUtils.getString(AppUtils.getContext(), AppUtils.buildKey("http", group), null);
            String domain = SPUtils.getString(AppUtils.getContext(), AppUtils.buildKey("domain", group), null);

            // The rewrite needs a stored version of exactly 2.0, a non-empty stored domain, and a
            // MAG URL.
            if (StringUtils.isNotEmpty(httpVarsion, domain) && isFromMag(mUrl) && "2.0".equals(httpVarsion)) {
                setHttp2Url(domain);
            }

            builder.url(mUrl);
        }

        /**
         * Each timeout header is removed from the header map as it is read, so a second build on
         * the same builder would find none and record 0.
         */
        private Map<String, Long> getTimeout() {
            Map<String, Long> maps = new HashMap<>();

            long connectTimeout = getValueAndRemoveFromMap(mHeaders, "connectTimeout", 0L);
            maps.put("connectTimeout", connectTimeout);

            long readTimeout = getValueAndRemoveFromMap(mHeaders, "readTimeout", 0L);
            maps.put("readTimeout", readTimeout);

            long writeTimeout = getValueAndRemoveFromMap(mHeaders, "writeTimeout", 0L);
            maps.put("writeTimeout", writeTimeout);

            return maps;
        }

        private long getValueAndRemoveFromMap(Map<String, String> map, String key, long defaultVal) {
            if (map == null || map.isEmpty() || !map.containsKey(key)) {
                return defaultVal;
            }

            try {
                // remove runs before parsing, so an unparsable value is still dropped from the
                // map; the failure is logged and the default returned.
                return Long.parseLong(map.remove(key));
            } catch (Exception e) {
                MLog.w("Network", "", e);
            }

            return defaultVal;
        }

        private String getValueAndRemoveFromMap(Map<String, String> map, String key, String defaultVal) {
            if (map == null || map.isEmpty() || !map.containsKey(key)) {
                return defaultVal;
            }
            return map.remove(key);
        }

        private RequestBody requestBody() {
            RequestBody temp;

            // Body sources are tried in a fixed priority: the data or file maps, then the file
            // array, the single file, the form map, the string body, and finally an empty body;
            // lower ones are ignored when a higher one is set.
            if (!MapUtils.isEmpty(mFilesMap) || !MapUtils.isEmpty(mDatas)) {
                temp = getRequestBodyFromFilesMap();
            } else if (mFiles != null && mFiles.length > 0) {
                temp = getRequestBodyFromFiles();
            } else if (mFile != null) {
                temp = fileBody(mFile);
            } else if (mFormHeaders != null && !mFormHeaders.isEmpty()) {
                temp = getRequestBodyFromFormHeaders();
            } else if (mBody != null) {
                temp = RequestBody.create(getContentType(mHeaders, MEDIA_TYPE_JSON), mBody);
            } else {
                temp = emptyRequestBody();
            }

            // When a progress listener is set the chosen body is wrapped so upload bytes are
            // reported as they are written.
            if (mNetworkProgress != null) {
                return new ProgressRequestBody(temp, mNetworkProgress);
            }
            return temp;
        }

        @NonNull
        private RequestBody getRequestBodyFromFormHeaders() {
            RequestBody temp;
            FormBody.Builder fromBuilder = new FormBody.Builder();
            Iterator<Map.Entry<String, String>> iterator = mFormHeaders.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                fromBuilder.add(StringUtils.null2String(entry.getKey()),
                    StringUtils.null2String(entry.getValue()));
            }

            temp = fromBuilder.build();
            return temp;
        }

        @NonNull
        private RequestBody getRequestBodyFromFiles() {
            RequestBody temp;
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            // Each file is sent under its own name as both the field name and the filename.
            for (File file : mFiles) {
                builder.addFormDataPart(file.getName(), file.getName(), fileBody(file));
            }
            temp = builder.build();
            return temp;
        }

        @NonNull
        private RequestBody getRequestBodyFromFilesMap() {
            RequestBody temp;
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);

            if (!MapUtils.isEmpty(mDatas)) {
                Iterator<Map.Entry<String, String>> iterator = mDatas.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> entry = iterator.next();
                    // Data entries are added before files and carry no filename, each as an
                    // application/json part.
                    RequestBody rquestBody = RequestBody.create(MediaType.parse("application/json"), entry.getValue());
                    MultipartBody.Part part = MultipartBody.Part.createFormData(entry.getKey(), null, rquestBody);
                    builder.addPart(part);
                }
            }

            if (!MapUtils.isEmpty(mFilesMap)) {
                Iterator<Map.Entry<String, File>> iterator = mFilesMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, File> entry = iterator.next();
                    File file = entry.getValue();
                    builder.addFormDataPart(entry.getKey(), file.getName(), fileBody(file));
                }
            }

            temp = builder.build();
            return temp;
        }

        private RequestBody fileBody(File file) {
            // A pair of offset and length headers turns the upload into a slice; both are removed
            // here, so with several files only the first one processed gets the slice and the rest
            // are sent whole. For example offset 0 and length 100 sends the first 100 bytes.
            if (mHeaders != null && mHeaders.containsKey("offset") && mHeaders.containsKey("length")) {
                final long offset = getValueAndRemoveFromMap(mHeaders, "offset", 0L);
                final long length = getValueAndRemoveFromMap(mHeaders, "length", 0L);
                return new BlockRequestBody(file, offset, length, MEDIA_TYPE_STREAM);
            }

            return new FileRequestBody(file, MEDIA_TYPE_STREAM);
        }

        private RequestBody emptyRequestBody() {
            // A FORM request with no body sources still declares the form-urlencoded type; other
            // methods send zero bytes with no media type.
            if ("FORM".equals(mMethod)) {
                return RequestBody.create(MEDIA_TYPE_FORM, new byte[0]);
            }

            return RequestBody.create(null, new byte[0]);
        }

        private MediaType getContentType(Map<String, String> headers, MediaType defaultVal) {
            // A Content-Type header overrides the default for string bodies and is removed from
            // the map once read.
            String contentType = getValueAndRemoveFromMap(headers, "Content-Type", (String) null);
            if (null != contentType) {
                return MediaType.parse(contentType);
            }

            return defaultVal;
        }

        public NetworkProgress mNetworkProgress;

        public Map<String, String> mHeaders;

        /**
         * Defaults to GET, so build() without a method call issues a GET.
         */
        public String mMethod = "GET";

        public String mUrl;

        public String mBody;

        public File mFile;

        public File[] mFiles;

        public Map<String, String> mFormHeaders;

        public Map<String, File> mFilesMap;

        public Map<String, String> mParams;

        public Map<String, String> mDatas;

        public static final MediaType MEDIA_TYPE_STREAM =
            MediaType.parse("application/octet-stream");

        public static final MediaType MEDIA_TYPE_JSON =
            MediaType.parse("application/json; charset=utf-8");

        public static final MediaType MEDIA_TYPE_FORM =
            MediaType.parse("application/x-www-form-urlencoded");
    }


}
