/*
 * Collects the top-level ".mlog" files from the log directory and copies each one into a "temp"
 * subdirectory on a shared thread pool, deleting the original. When the last copy reports success,
 * it zips the temp directory and uploads the archive with app and device metadata. Local files are
 * deleted once the server answers with errorCode 0. getLogFiles must run first because it sets
 * tempPath, which the pool-thread callbacks later read. The move counter is shared across pool
 * threads under the service's monitor.
 */
package com.huawei.his.mcloud.core.internal.logupload;

import android.app.IntentService;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.Nullable;

import com.huawei.hae.mcloud.bundle.base.Lark;
import com.huawei.hae.mcloud.bundle.base.login.model.User;
import com.huawei.hae.mcloud.bundle.base.logupload.UploadResult;
import com.huawei.hae.mcloud.bundle.base.network.Network;
import com.huawei.hae.mcloud.bundle.base.network.callback.BeanCallback;
import com.huawei.hae.mcloud.bundle.base.util.IOUtils;
import com.huawei.hae.mcloud.bundle.log.MLog;
import com.huawei.his.mcloud.core.internal.MCloudManager;
import com.huawei.his.mcloud.core.internal.util.DeviceUtils;
import com.huawei.his.mcloud.core.internal.util.FileUtils;
import com.huawei.his.mcloud.core.internal.util.MetaDataUtils;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class UploadOperationLogService extends IntentService {

    public String TAG = UploadOperationLogService.class.getSimpleName();

    /**
     * Used both as the archive subdirectory name and as the archive extension, giving paths of the
     * form <logDir>/zip/<millis>.zip.
     */
    public String gzipDirName = "zip";

    public String tempDirName = "temp";

    /**
     * Base addresses; getUrl appends the same endpoint path to whichever one it picks.
     */
    public static String URL_FREE_UPLOAD_UMAG = "https://log-upload.example/mcloud/umag/fg/FreeProxyForUpload/mpp_sdk_beta/";
    public static String URL_FREE_UPLOAD_MAG = "https://log-upload.example/mcloud/mag/fg/FreeProxyForUpload/mpp_sdk_beta/";

    /**
     * Set by getLogFiles on the worker thread and read by move callbacks on pool threads.
     */
    public String tempPath;

    /**
     * Number of files moved successfully in the current batch. It is guarded by synchronizing on
     * the service instance.
     */
    public int count;

    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    /**
     * Sizing example: with 4 processors the pool has 5 core threads and 9 at most. Threads above
     * the core count exit after 1 second idle.
     */
    public static final int CORE_POOL_SIZE = CPU_COUNT + 1;

    public static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;

    public static final int KEEP_ALIVE = 1;

    /**
     * Holds up to 128 waiting moves. Once it is full and all threads are busy,
     * ThreadPoolExecutor's default policy rejects further tasks with an exception.
     */
    public static final BlockingQueue<Runnable> sPoolWorkQueue =
            new LinkedBlockingQueue<>(128);

    /**
     * Static, so every instance of this service shares one pool and one queue.
     */
    public static Executor sExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE,
            TimeUnit.SECONDS, sPoolWorkQueue);

    /**
     * Names the IntentService worker thread.
     */
    public UploadOperationLogService() {
        super("UploadOperationLogService");
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        MLog.i(TAG, "onHandleIntent");
        final File[] logs = getLogFiles();

        // Nothing is moved or uploaded when the directory is missing or holds no ".mlog" file.
        if (logs == null || logs.length == 0) {
            MLog.p(TAG, "The log file does not exist");
            return;
        }

        moveLogToTemp(logs, new MoveListener() {
            @Override
            public void onSuccess() {
                // called from several pool threads, so the counter is guarded
                synchronized (UploadOperationLogService.this) {
                    count++;
                    // The archive is built only when count reaches logs.length. A move that ends
                    // in IOException never calls onSuccess.
                    if (count == logs.length) {
                        // Reset inside the lock so the next batch starts counting from zero.
                        count = 0;
                        StringBuffer gzipFile = new StringBuffer();
                        gzipFile.append(MLog.getLogDir().getPath())
                                .append(File.separator)
                                .append(gzipDirName)
                                .append(File.separator)
                                .append(System.currentTimeMillis())
                                .append(".")
                                .append(gzipDirName);
                        // Uploads only when compressZip reports success.
                        if (FileUtils.compressZip(gzipFile.toString(), tempPath)) {
                            uploadLog(new File(tempPath), new File(gzipFile.toString()));
                        }
                    }
                }

            }
        });
    }

    /**
     * 获取日志文件
     *
     * @return 文件
     */
    private File[] getLogFiles() {
        File logDir = MLog.getLogDir();

        // The caller treats null and an empty array alike.
        if (!logDir.exists()) {
            return null;
        }

        // Side effect: sets tempPath and creates the temp directory before listing. That directory
        // is skipped by the filter unless its name ends in ".mlog".
        tempPath = logDir.getAbsolutePath() + File.separator + tempDirName;
        File tempFile = new File(tempPath);
        if (!tempFile.exists()) {
            tempFile.mkdir();
        }

        // listFiles returns null on an I/O error, which the caller handles like an empty result.
        File[] logFiles = logDir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.endsWith(".mlog");
            }
        });

        return logFiles;
    }

    /**
     * 上传宿主和mcloudSDK生成的操作日志文件
     *
     * @param tempFile 生成的临时文件
     * @param gzipFile 压缩过后生成的文件
     */
    private void uploadLog(final File tempFile, final File gzipFile) {
        MLog.p(TAG, "upload...");
        Map<String, String> params = new HashMap<>();
        // Sent as request params, separate from the metadata body built by buildBody.
        params.put("needCookie", String.valueOf(false));

        Map<String, File> files = new HashMap<>();
        files.put("file", gzipFile);

        // Sends the archive under the form key "file", together with the metadata fields, to the
        // URL chosen by getUrl.
        Network.upload(getUrl(), params, buildBody(), files, new BeanCallback<UploadResult>(UploadResult.class) {
            @Override
            public void onSuccess(Map<String, String> headerMap, UploadResult body) {
                // A null body means the response could not be converted to UploadResult.
                if (body == null) {
                    //转换失败
                    MLog.p(TAG, "unknown error");
                    return;
                }

                // A nonzero code only logs the server message, so the temp copies and the archive
                // stay on disk.
                if (body.errorCode != 0) {
                    MLog.p(TAG, body.errorMessage);
                    return;
                }

                if (body.errorCode == 0) {
                    // Removes the temp copies and the whole zip directory, not just this one
                    // archive.
                    FileUtils.deleteDir(tempFile);
                    FileUtils.deleteDir(gzipFile.getParentFile());
                    MLog.p(TAG, "upload log is success.");
                    return;
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // A transport failure removes the zip directory, but the copies in the temp
                // directory are kept.
                FileUtils.deleteDir(gzipFile.getParentFile());
                MLog.p(TAG, message);
            }
        });
    }

    /**
     * 构建上传的body
     *
     * @return 上传参数
     */
    private Map<String, String> buildBody() {
        // osType is fixed to "android", and subUserId is added only when a user is logged in.
        Map<String, String> body = new HashMap<>();
        body.put("applicationId", MCloudManager.getInstance().getAppId());
        body.put("appVersionName", MetaDataUtils.getVersionName());
        body.put("device", DeviceUtils.getManufacturerAndModel());
        body.put("osType", "android");
        body.put("osVersion", Build.VERSION.RELEASE);
        User user = Lark.getUser();
        if (user != null) {
            body.put("subUserId", user.getLoginName());
        }
        return body;
    }

    private String getUrl() {
        // The boolean meta-data entry "uniportal" chooses between the two base URLs. Both get the
        // same endpoint path.
        if (MetaDataUtils.getBooleanFromMetaData("uniportal")) {
            return URL_FREE_UPLOAD_UMAG.concat("sdk/feedback/createLogFile");
        } else {
            return URL_FREE_UPLOAD_MAG.concat("sdk/feedback/createLogFile");
        }
    }

    /**
     * 搬移日志文件到 temp 目录下
     *
     * @param logs     日志文件
     * @param listener 搬移成功的回调
     */
    private void moveLogToTemp(final File[] logs, MoveListener listener) {
        // Submits one task per file to the shared pool, so moves run concurrently and finish in no
        // fixed order.
        if (logs != null && logs.length > 0) {
            for (int i = 0; i < logs.length; i++) {
                File file = logs[i];
                sExecutor.execute(new MoveRunnable(file, listener));
            }
        }
    }

    /**
     * An inner class, so it can read the service's tempDirName and TAG.
     */
    public class MoveRunnable implements Runnable {

        public File file;

        public MoveListener listener;

        public MoveRunnable(File file, MoveListener listener) {
            this.file = file;
            this.listener = listener;
        }

        @Override
        public void run() {
            BufferedSource source = null;
            BufferedSink sink = null;

            try {
                // Builds the same directory as tempPath, because every file comes from the log
                // directory.
                File tempFileDir = new File(file.getParent() + File.separator + tempDirName);
                if (!tempFileDir.exists()) {
                    tempFileDir.mkdirs();
                }

                File tempFile = new File(tempFileDir, file.getName());
                source = Okio.buffer(Okio.source(file));
                sink = Okio.buffer(Okio.sink(tempFile));
                // Copies through Okio and flushes before deleting the original. The delete result
                // is not checked.
                sink.writeAll(source);
                sink.flush();
                MLog.i(TAG, "moveLogToTemp: " + file.getName());
                file.delete();

                if (listener != null) {
                    // Runs on the pool thread, after the original file has been deleted.
                    listener.onSuccess();
                }

            } catch (IOException e) {
                // Only logs the error. The listener is not called, so the batch never reaches its
                // full count.
                MLog.w(TAG, e.getMessage());
            } finally {
                // Closes both streams whether the copy succeeded or not. Either may still be null
                // if opening failed.
                IOUtils.close(sink, source);
            }
        }
    }

    /**
     * Called once for each file that was copied successfully.
     */
    public interface MoveListener {
        void onSuccess();
    }

}
