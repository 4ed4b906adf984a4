/*
 * Uploads local log files: upload picks the files, doUpload gzips each into a temp folder and
 * sends it in its own request, and both the success and the failure callback of every request go
 * to processResult. processResult counts fileCounts down and, at zero, calls the LogUploadCallback
 * with success only if no file failed. isSuccess and uploadResults are the state shared across
 * those callbacks. After the server accepts a file, its original is moved into the temp folder on
 * the shared pool and the gzip copy is deleted.
 */
package com.huawei.hae.mcloud.bundle.base.logupload;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.hae.mcloud.bundle.base.Lark;
import com.huawei.hae.mcloud.bundle.base.login.model.User;
import com.huawei.hae.mcloud.bundle.base.network.Network;
import com.huawei.hae.mcloud.bundle.base.network.callback.BeanCallback;
import com.huawei.hae.mcloud.bundle.base.util.AppUtils;
import com.huawei.hae.mcloud.bundle.base.util.DateUtils;
import com.huawei.hae.mcloud.bundle.base.util.FileUtils;
import com.huawei.hae.mcloud.bundle.base.util.IOUtils;
import com.huawei.hae.mcloud.bundle.base.util.NetUtils;
import com.huawei.hae.mcloud.bundle.base.util.StringUtils;
import com.huawei.hae.mcloud.bundle.base.util.TraceUtils;
import com.huawei.hae.mcloud.bundle.log.MLog;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import java.io.File;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Log upload
 */
public class LogUpload {
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    public static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    public static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
    public static final int KEEP_ALIVE = 1;
    public static final BlockingQueue<Runnable> sPoolWorkQueue =
            new LinkedBlockingQueue<Runnable>(128);
    /**
     * In this class the pool only moves uploaded logs. Example with 4 processors: 5 core threads,
     * at most 9 threads, and a 1-second keep-alive for the extra ones. Extra threads start only
     * once the 128-slot queue is full, and a task arriving when threads and queue are both full is
     * rejected by the default policy, which throws.
     */
    public static Executor sExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE,
            MAXIMUM_POOL_SIZE, KEEP_ALIVE, TimeUnit.SECONDS, sPoolWorkQueue);

    public static final String FORMAT_DATE = "yyyy-MM-dd HH:mm:ss";
    public static final String TYPE_SYSTEM = "System";
    public LogUploadCallback callback;
    /**
     * Number of uploads still waiting for a result; processResult fires the callback when it
     * reaches zero.
     */
    public int fileCounts;
    /**
     * Starts true and is only ever set to false. One failed file, or one null reply, makes the
     * whole batch report failure. upload resets only fileCounts, so this and uploadResults carry
     * over if the same instance is used again.
     */
    public boolean isSuccess = true;
    public List<UploadResult> uploadResults;
    public String gzipDirName = "gzip";
    public String tempDirName = "temp";
    /**
     * Set to the log folder plus temp by getLogFiles, and used as the gzip output folder, so
     * getLogFiles must run before doUpload.
     */
    public String gzipPath;
    /**
     * A file name prefix to select; a null or empty value selects every .mlog file instead.
     */
    public String date;

    public LogUpload(String date, LogUploadCallback callback) {
        this.date = date;
        this.callback = callback;
    }

    /**
     * Built separately for each file when it is sent, so errorOccurDate holds the current time at
     * that point. userId is left out when Lark has no user.
     */
    private Map<String, String> buildHeader(String fileName) {
        Map<String, String> headMap = new HashMap<>();
        headMap.put("errorType", TYPE_SYSTEM);
        headMap.put("networkType", NetUtils.getNetworkType());
        headMap.put("packageName", AppUtils.getContext().getPackageName());
        String errorTime = new SimpleDateFormat(FORMAT_DATE).format(new Date());
        headMap.put("errorOccurDate", errorTime);
        User user = Lark.getUser();
        if (user != null) {
            headMap.put("userId", user.getLoginName());
        }
        headMap.put("fileName", fileName);
        return headMap;
    }

    private void doUpload(final String clsName, final String methodName, final long startTime, File[] listFiles) {
        // Set to the full count before any request starts, so an early callback cannot bring it to
        // zero while files remain.
        fileCounts = listFiles.length;
        for (final File file : listFiles) {
            // Example: a path ending in log/app_main.mlog gives the last segment app_main.mlog,
            // which is cut at the last dot to app_main, so the gzip goes to
            // gzipPath/app_main.gzip.
            String[] paths = file.getAbsolutePath().split("/");
            paths[0] = paths[paths.length - 1];
            paths[0] = paths[0].substring(0, paths[0].lastIndexOf("."));
            StringBuffer sb = new StringBuffer();
            sb.append(gzipPath).append(File.separator).append(paths[0]).append(".").append(gzipDirName);
            final File gzipFile = FileUtils.GzipCompress(file, new File(sb.toString()));
            Network.upload(getUrl(), buildHeader(gzipFile.getName()), gzipFile, new BeanCallback<UploadResult>(UploadResult.class) {
                @Override
                public void onSuccess(Map<String, String> responseHeader, UploadResult result) {
                    // A reply can still be a failure; getUploadResult checks for a null body and a
                    // non-zero errorCode.
                    UploadResult uploadResult = getUploadResult(result, gzipFile, file);
                    processResult(uploadResult, clsName, methodName, startTime);
                }

                @Override
                public void onFailure(int code, String message) {
                    MLog.p(LogUploadConstants.TAG, message);
                    isSuccess = false;
                    // Recorded with the code and message from onFailure and the gzip name, so the
                    // failure report shows which file failed.
                    processResult(new UploadResult(code, message, gzipFile.getName()), clsName, methodName, startTime);
                }
            });
        }
    }

    @NonNull
    private UploadResult getUploadResult(UploadResult result, File gzipFile, File file) {
        UploadResult uploadResult;
        if (result == null) {
            isSuccess = false;
            uploadResult = new UploadResult(LogUploadConstants.CODE_UNKNOWN, LogUploadConstants.MESSAGE_UNKNOWN, gzipFile.getName());
        } else {
            result.fileName = gzipFile.getName();
            if (result.errorCode == 0) {
                moveLogFileToTemp(file);
                FileUtils.deleteFile(gzipFile);
            } else {
                isSuccess = false;
            }
            uploadResult = result;
        }
        return uploadResult;
    }

    /**
     * Synchronized so results from concurrent callbacks update the list and the counter one at a
     * time. Example with 3 files: the count goes 3, 2, 1, 0, and only the third result triggers
     * the callback. On failure, the callback message is the whole uploadResults list as text. With
     * no files, upload calls this with a count of 0, which drops to -1 and still reaches the
     * failure branch.
     */
    private synchronized void processResult(UploadResult result, String clsName, String methodName, final long startTime) {
        if (uploadResults == null) {
            uploadResults = new ArrayList<>();
        }
        uploadResults.add(result);
        fileCounts--;
        if (fileCounts <= 0) {
            if (callback != null) {
                if (isSuccess) {
                    MLog.p(LogUploadConstants.TAG, "LogUpload.upload success.End time :" + DateUtils.getCurrentTime());
                    callback.onSuccess(LogUploadConstants.MESSAGE_SUCCESS);
                    TraceUtils.trace(clsName, methodName, System.currentTimeMillis() - startTime);
                } else {
                    String resultListToString = uploadResults.toString();
                    MLog.p(LogUploadConstants.TAG, StringUtils.formatWithDefault("LogUpload.upload failure.End time:%s, error message is: %s", DateUtils.getCurrentTime(), resultListToString));
                    callback.onFailure(LogUploadConstants.CODE_FAILURE, resultListToString);
                    TraceUtils.trace(clsName, methodName, System.currentTimeMillis() - startTime, resultListToString);
                }
            }
        }
    }

    @NonNull
    private String getUrl() {
        return AppUtils.getHostUrl() + "/fg/ClientLog";
    }

    /**
     * Returns null when the log folder does not exist, and listFiles can also return null; upload
     * treats both like an empty list.
     */
    private File[] getLogFiles() {
        File parentFile = MLog.getLogDir();
        File[] listFiles = null;
        if (parentFile.exists()) {
            gzipPath = parentFile.getAbsolutePath() + File.separator + tempDirName;
            File tempFile = new File(gzipPath);
            if (!tempFile.exists()) {
                tempFile.mkdir();
            }
            listFiles = parentFile.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    if (TextUtils.isEmpty(date)) {
                        return name.endsWith(".mlog");
                    }
                    return name.startsWith(date);
                }
            });
        }
        return listFiles;
    }

    public void upload(String clsName, String methodName, final long startTime) {
        File[] logFiles = getLogFiles();
        fileCounts = 0;
        // A missing file list is reported through processResult as CODE_FILE_NOT_EXIST, so the
        // caller still gets a failure callback.
        if (null == logFiles || logFiles.length == 0) {
            isSuccess = false;
            processResult(new UploadResult(LogUploadConstants.CODE_FILE_NOT_EXIST, LogUploadConstants.MESSAGE_FILE_NOT_EXIST), clsName, methodName, startTime);
            return;
        }
        doUpload(clsName, methodName, startTime, logFiles);
    }

    /**
     * Copies the file into a temp folder beside it and deletes the original only after the copy is
     * flushed. An exception leaves the original in place and is only logged. It runs on sExecutor,
     * so it may finish after the success callback.
     */
    private void moveLogFileToTemp(final File file) {
        if (file != null) {
            sExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    BufferedSource source = null;
                    BufferedSink sink = null;
                    try {
                        File tempFile = new File(file.getParent() + File.separator + tempDirName);
                        if (!tempFile.exists()) {
                            tempFile.mkdirs();
                        }
                        File movefile = new File(tempFile, file.getName());

                        source = Okio.buffer(Okio.source(file));
                        sink = Okio.buffer(Okio.sink(movefile));

                        sink.writeAll(source);

                        sink.flush();
                        file.delete();
                    } catch (Exception e) {
                        MLog.w(LogUploadConstants.TAG, "", e);
                    } finally {
                        IOUtils.close(sink, source);
                    }
                }
            });
        }
    }

}
