/*
 * Describes one download job: where to fetch it (url, header, optional body), where to save it,
 * how far it has got, and whether it is paused or canceled. Its identity is a key made from the
 * MD5 hex of the url plus the body's text. The key is computed on the first getKey call and then
 * cached, and equals, hashCode and the default temp file name all build on it. Requests order by
 * ascending priority through compareTo, and clone gives each copy its own header map.
 */
package com.huawei.hae.mcloud.bundle.base.download.model;

import com.huawei.hae.mcloud.bundle.base.download.DownloadCallback;
import com.huawei.hae.mcloud.bundle.base.util.StringUtils;
import com.huawei.hae.mcloud.bundle.log.MLog;

import java.util.HashMap;
import java.util.Map;

import okio.ByteString;

public class DownloadRequest implements Comparable<DownloadRequest>, Cloneable {
    public String url;

    public Map<String, String> header;

    /**
     * 下载oid
     */
    public String oid;

    /**
     * post请求的参数，如果为null，则表示用的是get请求
     */
    public Object body;

    /**
     * 下载后的文件名
     */
    public String fileName;

    /**
     * 保存路径
     */
    public String savePath;



    /**
     * 下载任务的Key，由 md5(url+body)构成，用作唯一标志下载任务的ID
     */
    public String key;

    /**
     * 缓存下载到一半的临时文件名字
     */
    public String tempFileName;

    /**
     * 优先级
     */
    public int priority;

    /**
     * 下载的起始位置，0表示从头开始下载。
     */
    public long start;
    /**
     * 下载的结束位置
     */
    public long end;

    /**
     * 下载任务的状态，取值见Status
     */
    public int statusCode;

    /**
     * 下载开始时间
     */
    public long startTime;

    public boolean singleThread;

    public DownloadCallback callback;

    public String className;

    public String methodName;

    /**
     * Values for statusCode. Only ON_DEFAULT counts as ongoing, so setting ON_CANCELED or
     * ON_PAUSED makes DownloadTask's write loop stop at its next check.
     */
    public final class Status
    {
        public static final int ON_DEFAULT = 0; //当前的状态为下载状态

        public static final int ON_CANCELED = 1; //取消下载状态
        public static final int ON_PAUSED = 2; //暂停状态
    }

    /**
     * Two requests are equal when their keys match, so requests with the same url and body are
     * treated as one download even if their save paths or headers differ.
     */
    @Override
    public boolean equals(Object obj) {
        DownloadRequest request = (DownloadRequest)obj;
        return getKey().equals(request.getKey());
    }

    @Override
    public int hashCode() {
        return getKey().hashCode();
    }

    public Object getBody() {
        return body;
    }

    /**
     * When no name was set, falls back to the key plus ".tmp" and stores the result in
     * tempFileName. This means the same url and body always map to the same temp name.
     */
    public String getCacheTempFileName() {
        if (StringUtils.isEmpty(tempFileName)) {
            tempFileName = getKey() + ".tmp";
        }

        return tempFileName;
    }

    public DownloadCallback getCallback() {
        return callback;
    }

    public String getClassName() {
        return className;
    }

    public long getEnd() {
        return end;
    }

    public String getFileName() {
        return fileName;
    }

    public Map<String, String> getHeader() {
        return header;
    }

    /**
     * The key is generated once and cached, so changing url or body after the first call does not
     * change it. An empty key is regenerated on the next call.
     */
    public String getKey() {
        if (StringUtils.isEmpty(key)) {
            key = generateKey();
        }

        return key;
    }

    public String getMethodName() {
        return methodName;
    }

    public String getOid() {
        return oid;
    }

    public String getSavePath() {
        return savePath;
    }

    public long getStart() {
        return start;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Also true for a fresh request, because statusCode starts at 0, which equals ON_DEFAULT.
     */
    public boolean isOnGoing() {
        return getStatusCode() == DownloadRequest.Status.ON_DEFAULT;
    }

    public boolean isSingleThread() {
        return singleThread;
    }

    public void setBody(Object body) {
        this.body = body;
    }

    public void setCallback(DownloadCallback callback) {
        this.callback = callback;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setHeader(Map<String, String> header) {
        this.header = header;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public void setSingleThread(boolean singleThread) {
        this.singleThread = singleThread;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "DownloadRequest{" +
                "url=" + url + ", "+
                "header=" + header + ", "+
                "body=" + body + ", "+
                "fileName=" + fileName + ", "+
                "savePath=" + savePath + ", "+
                "key=" + key + ", "+
                "tempFileName=" + tempFileName + ", "+
                "priority=" + priority + ", "+
                "start=" + start + ", "+
                "end=" + end + ", "+
                "statusCode=" + statusCode + ", "+
                "oid=" + oid +
                "}";
    }

    /**
     * Copies the header map, so edits to one request's header, such as DownloadTask removing
     * "Range", leave the other untouched. Header must be a HashMap for the cast to succeed. Body,
     * callback and the other references stay shared. If cloning fails, a warning is logged and
     * null is returned.
     */
    @Override
    public DownloadRequest clone() {
        DownloadRequest o = null;
        try {
            o = (DownloadRequest)super.clone();
            o.setHeader((Map<String, String>)((HashMap<String, String>)header).clone());
        } catch (CloneNotSupportedException e) {
            MLog.w("Download", "", e);
        }
        return o;
    }

    /**
     * Orders by ascending priority: priorities 1 and 3 give 1 - 3 = -2, so the priority-1 request
     * sorts first.
     */
    @Override
    public int compareTo(DownloadRequest request) {
        return this.priority - request.getPriority();
    }

    /**
     * Without a body the digest covers the url alone; with a body, body.toString() is appended, so
     * url "u" with body "b" hashes the string "ub". The result is 32 lowercase hex characters.
     */
    private String generateKey() {
        String uri = null != body ? url + body.toString() : url;

        ByteString digest = ByteString.encodeUtf8(uri);

        return digest.md5().hex();
    }

    private int getPriority() {
        return priority;
    }
}
