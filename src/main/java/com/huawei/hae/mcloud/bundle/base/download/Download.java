/*
 * Runs one background thread that serves download requests one at a time from a priority queue.
 * download and downloadBySinglethread turn a URL and an option map into a DownloadRequest, queue
 * it, start the thread on first use and return the request's task id. The run loop takes the next
 * request, stores it in the request field, hands it to downloadTask.done and then clears the
 * field. cancel, pause and resume find requests by task id and act by changing a request's status
 * code and moving it between pausedRequests and the waiting queue.
 */
package com.huawei.hae.mcloud.bundle.base.download;

import com.huawei.hae.mcloud.bundle.base.download.model.DownloadRequest;
import com.huawei.hae.mcloud.bundle.base.download.task.IDownloadTask;
import com.huawei.hae.mcloud.bundle.base.download.task.MultiDownloadTask;
import com.huawei.hae.mcloud.bundle.base.util.AppUtils;
import com.huawei.hae.mcloud.bundle.base.util.FileUtils;
import com.huawei.hae.mcloud.bundle.base.util.MapUtils;
import com.huawei.hae.mcloud.bundle.base.util.SDCardUtils;
import com.huawei.hae.mcloud.bundle.base.util.SPUtils;
import com.huawei.hae.mcloud.bundle.base.util.StringUtils;
import com.huawei.hae.mcloud.bundle.log.MLog;
import com.huawei.hae.mcloud.bundle.log.OidManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * 下载中心
 */
public class Download extends Thread {
    /**
     * 等待队列，所有提交的任务都放在此队列中
     */
    public final PriorityBlockingQueue<DownloadRequest> waitingRequests;
    /**
     * 暂停队列，所有被暂停的任务都会被放在此处、
     */
    public final Map<String, DownloadRequest> pausedRequests;
    /**
     * 是否正在运行
     */
    public volatile boolean isRunning;
    /**
     * 下载任务
     */
    public final IDownloadTask downloadTask;
    /**
     * 正在下载的任务
     */
    public DownloadRequest request;

    /**
     * Shared instance returned by getInstance; being a Thread, it can be started only once, which
     * startThread guards.
     */
    public static final Download mInstance = new Download();

    public Download() {
        isRunning = false;
        waitingRequests = new PriorityBlockingQueue<DownloadRequest>();
        pausedRequests = new ConcurrentHashMap<String, DownloadRequest>();
        downloadTask = new MultiDownloadTask();
    }

    /**
     * 获取实例
     */
    public static Download getInstance() {
        return mInstance;
    }

    private Map<String, String> buildHeader(Map<String, Object> headerMap) {
        Map<String, String> header = MapUtils.getMap(headerMap, DownloadConstants.KEY_HEADER);
        if (null == header) {
            header = new HashMap<String, String>();
        }
        // needCookie comes from the top-level option map, defaulting to the string "true", and
        // overwrites any value the nested header held.
        header.put(DownloadConstants.KEY_NEED_COOKIE, MapUtils.getString(headerMap, DownloadConstants.KEY_NEED_COOKIE, "true"));
        // A caller-supplied taskId is kept; otherwise a random UUID becomes the id that download
        // returns and that cancel, pause and resume match on.
        if (!header.containsKey(DownloadConstants.KEY_TASK_ID)) {
            header.put(DownloadConstants.KEY_TASK_ID, UUID.randomUUID().toString());
        }
        // Always set, replacing any Range the caller gave, so the header asks for bytes 0 through
        // 1, two bytes.
        header.put(DownloadConstants.HEADER_RANGE,"bytes=0-1");
        return header;
    }

    /**
     * When StringUtils.isEmpty reports the path empty, the app's disk cache directory from
     * SDCardUtils is used instead.
     */
    private String getPath(String path) {
        if (StringUtils.isEmpty(path)) {
            return SDCardUtils.getDiskCacheDirOfLark(AppUtils.getContext()).getPath();
        }
        return path;
    }

    /**
     * 构建请求
     */
    private DownloadRequest buildRequest(String url, Map<String, Object> headerMap, DownloadCallback downloadCallback) {
        DownloadRequest downloadRequest = new DownloadRequest();

        downloadRequest.setUrl(url);
        downloadRequest.setBody(MapUtils.getObject(headerMap, DownloadConstants.KEY_BODY));

        downloadRequest.setFileName(MapUtils.getString(headerMap, DownloadConstants.KEY_FILE_NAME));
        downloadRequest.setSavePath(this.getPath(MapUtils.getString(headerMap, DownloadConstants.KEY_PATH)));
        downloadRequest.setHeader(this.buildHeader(headerMap));
        // Priority is read from the built header rather than the top-level map, so a caller has to
        // put it inside the nested header map.
        downloadRequest.setPriority(MapUtils.removeInt(downloadRequest.getHeader(), DownloadConstants.KEY_PRIORITY));
        downloadRequest.setCallback(downloadCallback);

        downloadRequest.setClassName(MapUtils.getString(headerMap, DownloadConstants.CLASS_NAME));
        downloadRequest.setMethodName(MapUtils.getString(headerMap, DownloadConstants.METHOD_NAME));
        downloadRequest.setStartTime(MapUtils.getLong(headerMap, DownloadConstants.START_TIME));
        // The oid stored here is written back into the header under larkOid by run just before the
        // request is processed.
        downloadRequest.setOid(MapUtils.getString(headerMap, "larkOid"));
        return downloadRequest;
    }

    /**
     * 添加到待下载队列
     */
    private void addToWaitingQueue(DownloadRequest request) {
        if (!waitingRequests.contains(request)) {
            waitingRequests.add(request);
        }
    }

    /**
     * 启动线程
     */
    private void startThread() {
        // Double-checked under the waitingRequests lock so two callers cannot both call start;
        // Thread.start throws IllegalThreadStateException if called twice on the same thread.
        if (!isRunning) {
            synchronized (waitingRequests) {
                if (!isRunning) {
                    this.start();
                    isRunning = true;
                }
            }
        }
    }

    /**
     * 释放
     */
    private void release() {
        request = null;
    }

    /**
     * 提交下载任务
     *
     * @param url      下载对应的url
     * @param header   需要添加到header中的信息
     * @param callback 下载进度和下一步处理
     * @return 返回创建的taskId
     */
    public String download(String url, Map<String, Object> header, DownloadCallback callback) {
        DownloadRequest downloadRequest = this.buildRequest(url, header, callback);
        // A request equal, by DownloadRequest.equals, to one already waiting is not added again,
        // yet its taskId is still returned.
        if (!waitingRequests.contains(downloadRequest)) {
            waitingRequests.add(downloadRequest);
        }
        startThread();
        return MapUtils.getString(downloadRequest.getHeader(), DownloadConstants.KEY_TASK_ID);
    }
    
    public String downloadBySinglethread(String url, Map<String, Object> header, DownloadCallback callback) {
		DownloadRequest downloadRequest = this.buildRequest(url, header, callback);
		downloadRequest.setSingleThread(true);
		if (!waitingRequests.contains(downloadRequest)) {
			waitingRequests.add(downloadRequest);
		}
		startThread();
		return MapUtils.getString(downloadRequest.getHeader(), DownloadConstants.KEY_TASK_ID);
	}

    /**
     * 取消指定下载
     *
     * @param taskId 下载任务对应的id
     */
    public void cancel(final String taskId) {

        // Waiting requests stay in the queue and are only marked with status 1, so run still takes
        // them and passes them to downloadTask.done.
        cancelRequestOnWaiting(new RequestFilter() {
            @Override
            public boolean apply(DownloadRequest downloadRequest) {
                return MapUtils.getString(downloadRequest.getHeader(), DownloadConstants.KEY_TASK_ID).equals(taskId);
            }
        });

        // Together these cover each place a request can be: queued, running or paused;
        // downloadTask.cancel then gets the id as well.
        cancelRequestOnGoing(taskId);
        cancelRequestOnPaused(taskId);

        downloadTask.cancel(taskId);
        MLog.p(DownloadConstants.TAG, StringUtils.formatWithDefault("cancel download:",taskId));
    }

    private void cancelRequestOnPaused(String taskId) {
        DownloadRequest cancelRequest = pausedRequests.remove(taskId);
        if (cancelRequest != null) {
            // Deletes both the fileName.tmp file and the cache temp file in the save path, then
            // removes the entry stored under the request's key through SPUtils.
            FileUtils.deleteFile(new File(cancelRequest.getSavePath(), cancelRequest.getFileName() + ".tmp"));
            FileUtils.deleteFile(new File(cancelRequest.getSavePath(), cancelRequest.getCacheTempFileName()));
            SPUtils.remove(AppUtils.getContext(), cancelRequest.getKey());
        }
    }

    private void cancelRequestOnGoing(String taskId) {
        // Reads the field once, since the worker thread may set it to null or to another request
        // between the check and the use.
        DownloadRequest current = request;
        // The id is compared ignoring case here, while the waiting-queue filter and pause use
        // exact equals.
        if (current != null && taskId.equalsIgnoreCase(MapUtils.getString(current.getHeader(), DownloadConstants.KEY_TASK_ID))) {
            current.setStatusCode(1);
        }
    }

    private void cancelRequestOnWaiting(RequestFilter requestFilter) {
        for (DownloadRequest req : waitingRequests) {
            if (requestFilter.apply(req)) {
                MLog.p(DownloadConstants.TAG, "DownloadDispatcher.cancel cancel request");
                req.setStatusCode(1);
            }
        }
    }

    @Override
    public void run() {
        // Never exits; take blocks until a request is queued, and requests leave in
        // PriorityBlockingQueue order, which is DownloadRequest's natural ordering.
        while (true) {
            try {
                request = waitingRequests.take();
                request.getHeader().put("larkOid",request.getOid());
                OidManager.getInstance().put(request.getOid());
                MLog.p(DownloadConstants.TAG, StringUtils.formatWithDefault("Download.run start:the request is :%s", request.toString()));
            } catch (InterruptedException e) {
                MLog.w(DownloadConstants.TAG, "", e);
                continue;
            }

            // release runs only after done returns, so the field names the running request for the
            // whole call.
            downloadTask.done(request);
            release();
        }
    }

    /**
     * 暂停指定下载
     * 被暂停的下载将被移动到pauserequests中，当用户选择恢复时再放入到等待队列。
     *
     * @param taskId 下载任务对应的id
     */
    public void pause(String taskId) {
        DownloadRequest current = request;
        if (current != null && taskId.equals(MapUtils.getString(current.getHeader(), DownloadConstants.KEY_TASK_ID))) {
            // A request already marked cancelled (1) is left alone; otherwise it is marked paused
            // (2) and parked for resume. A task that is only waiting, not running, is never
            // paused.
            if (current.getStatusCode() != 1) {
                current.setStatusCode(2);
                pausedRequests.put(taskId, current);
            }
        }
        MLog.p(DownloadConstants.TAG,StringUtils.formatWithDefault("pause download:%s",taskId));
    }

    /**
     * 恢复指定下载
     * 取出pauserequests中的下载，放入到等待队列中。
     */
    public void resume(String taskId, DownloadCallback callback) {
        // remove makes resume act once per pause; an unknown or already resumed id only logs.
        // Status returns to 0 and the new callback replaces the old one before requeueing.
        DownloadRequest resumeRequest = pausedRequests.remove(taskId);
        if (resumeRequest != null) {
            resumeRequest.setStatusCode(0);
            resumeRequest.setCallback(callback);
            this.addToWaitingQueue(resumeRequest);
        }
        MLog.p(DownloadConstants.TAG, StringUtils.formatWithDefault("resume download:resumeRequest is ", resumeRequest == null? "null" : resumeRequest.toString()));
    }

    @FunctionalInterface
    public interface RequestFilter {
        boolean apply(DownloadRequest downloadRequest);
    }
}
