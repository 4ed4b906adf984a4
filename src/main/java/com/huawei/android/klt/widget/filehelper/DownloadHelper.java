/*
 * Downloads a URL into a local file using HTTP Range headers, so that bytes already on disk are
 * resumed rather than fetched again. requestDownload measures the local file, may report success
 * without any request, and enqueues a GET. handleDownloadResponse checks the reply with
 * checkResponse and may read the total size from Content-Range and call requestDownload again.
 * Otherwise it hands the body to a background executor that runs writeResponseToFile. Between
 * buffer writes, the public cancelled flag and callback.isCanceled() are polled to stop a write in
 * progress. The caller learns every outcome only through DownloadCallback.
 */
package com.huawei.android.klt.widget.filehelper;

import android.text.TextUtils;

import com.huawei.android.klt.core.app.download.DownloadCallback;
import com.huawei.android.klt.core.app.download.DownloadResult;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.HostLogger;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.module.util.ThreadExecutor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DownloadHelper {
    private static final String LOG_TAG = "DownloadHelper";
    private static final int BUFFER_SIZE = 2048;
    public boolean cancelled = false;

    /**
     * 下载（从本地文件已有长度处续传）
     *
     * @param id       下载任务id
     * @param urlPath  下载地址
     * @param filePath 保存地址
     * @param callback 下载回调
     */
    public void download(int id, String urlPath, String filePath, final DownloadCallback callback) {
        // With a total of 0 and both flags false, requestDownload skips the progress and
        // early-success checks and asks for everything from the current local file length onward.
        long from = 0L;
        boolean toEnd = false;
        boolean ifRange = false;
        requestDownload(id, urlPath, filePath, from, ifRange, toEnd, callback);
    }

    /**
     * 请求下载
     *
     * @param id          下载任务id
     * @param url         下载地址
     * @param filePath    保存地址
     * @param totalLength 文件总长度
     * @param ifRange     为true时先从Content-Range获取总长度，再重新请求下载
     * @param toEnd       为true时不因本地文件已完整而直接回调成功
     * @param callback    下载回调
     */
    public final void requestDownload(final int id, final String url, final String filePath, final long totalLength,
        boolean ifRange, boolean toEnd, final DownloadCallback callback) {
        IDownloadUploadService downloadService =
            RetrofitHelper.getDefault().createService(IDownloadUploadService.class);
        Map<String, String> headers = new HashMap<>();

        // 获取到已经下载的客户端大小
        long offset = 0L;
        File file = new File(filePath);
        long clientLength = file.length();
        // File.length() returns 0 for a missing file, so offset is simply the number of bytes
        // already on disk.
        offset = clientLength > 0 ? clientLength : 0;

        // An initial progress report is only possible once the total is known, which is the case
        // on the second pass after a size probe.
        if (offset > 0 && totalLength > 0) {
            // 传递已经下载的客户端大小和要下载的文件的总大小
            callback.onProgress(offset, totalLength);
        }

        // 已下载的文件大于等于要请求的文件，直接回调成功
        if (totalLength > 0 && offset >= totalLength && !toEnd && !ifRange) {
            // Example: with a total of 1000 and a local file of 1000 bytes or more, success is
            // reported without any network request. A probe (ifRange) or toEnd skips this check,
            // so a request is still made.
            callback.onSuccess(new DownloadResult() {
                /* do nothing; for success */
            });
            return;
        }

        // ifRange时只请求首字节以获取文件总长度
        if (ifRange) {
            // The probe asks for a single byte; a reply header such as "bytes 0-0/5000" then
            // carries the full size, which handleDownloadResponse reads.
            headers.put("Range", "bytes=0-0");
        } else {
            // Example: 300 bytes on disk gives "bytes=300-", and an empty or missing file gives
            // "bytes=0-", the whole file.
            headers.put("Range", "bytes=" + offset + "-");
        }

        Call<ResponseBody> call = downloadService.downloadFile(url, headers);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                handleDownloadResponse(id, call, response, callback, filePath, ifRange, toEnd, totalLength, url);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Timeouts are reported with code 9104 and every other failure with 9101, both
                // with t.toString() as the message.
                if (t instanceof SocketTimeoutException) {
                    callback.onError(9104, t.toString());
                } else {
                    callback.onError(9101, t.toString());
                }
            }
        });
    }

    /**
     * 处理下载请求Response
     *
     * @param id          下载任务id
     * @param call        下载请求
     * @param response    下载请求返回的结果
     * @param callback    下载回调
     * @param filePath    下载文件保存地址
     * @param ifRange     为true时读取Content-Range中的总长度后重新请求下载
     * @param toEnd       为true时同样读取Content-Range中的总长度
     * @param totalLength 下载文件的总大小
     * @param url         下载地址
     */
    public final void handleDownloadResponse(final int id, final Call<ResponseBody> call, final Response<ResponseBody> response, final DownloadCallback callback,
        final String filePath, final boolean ifRange, final boolean toEnd, final long totalLength, final String url) {
        // 响应异常时已回调错误
        if (checkResponse(response, callback)) {
            return;
        }
        // Starts as the caller's total and is replaced only by a total parsed from Content-Range.
        long resolvedTotalLength = totalLength;

        if (ifRange || toEnd) {
            String lengthText = response.headers().get("Content-Range");
            if (!TextUtils.isEmpty(lengthText)) {
                // lastIndexOf returns -1 when there is no '/', which makes index 0 so the header
                // is ignored; for "bytes 0-0/5000" the substring is "5000".
                int index = lengthText.lastIndexOf('/') + 1;
                if (index > 0) {
                    String tt = lengthText.substring(index);
                    try {
                        // A non-numeric total such as "*" is only logged; resolvedTotalLength keeps the
                        // passed value.
                        resolvedTotalLength = Long.valueOf(tt);
                    } catch (NumberFormatException e){
                        HostLogger.d(LOG_TAG, "downloading Content-Range: totalLength NumberFormatException");
                    }
                }
            }
            if (ifRange) {
                // 到此结束断点下载第一步的探测;重新下载
                response.body().close();
                // The second pass clears both flags, so it can finish at once if the local file
                // already covers the resolved total; otherwise it resumes from the local length
                // with a known total for progress.
                requestDownload(id, url, filePath, resolvedTotalLength, false, false, callback);
                return;
            }
        }
        // 异步将文件写入
        ThreadExecutor.getInstance().execute(()->writeResponse(filePath, response, callback, call, url, id));
    }

    /**
     * Returns true after it has already reported an error, and callers must stop in that case. A
     * null response or a null body gives 9102, and a non-2xx status gives the HTTP code and
     * message after the error body is logged.
     */
    public final boolean checkResponse(Response<ResponseBody> response, final DownloadCallback callback) {
        if (response == null) {
            HostLogger.d(LOG_TAG, "download response is null");
            callback.onError(9102, "download response is null");
            return true;
        } else if (!response.isSuccessful()) {
            if (response.errorBody() != null) {
                try {
                    HostLogger.d(LOG_TAG, "download failed, errorText = " + response.errorBody().string());
                } catch (IOException e) {
                    HostLogger.d(LOG_TAG, "download excption, errorText = " + e.getMessage());
                }

            }
            HostLogger.d(LOG_TAG, "download response code = " + response.code());
            callback.onError(response.code(), response.message());
            return true;
        } else if (response.body() == null) {
            HostLogger.d(LOG_TAG, "download responseBody is null");
            callback.onError(9102, "download responseBody is null");
            return true;
        }
        return false;
    }

    /**
     * Only delegates; the file work and every callback happen in writeResponseToFile on the
     * executor thread.
     */
    public final void writeResponse(final String filePath, final Response<ResponseBody> response, final DownloadCallback callback, final Call<ResponseBody> call, final String url, final int id) {
        writeResponseToFile(filePath, response, callback, call, url, id);
    }

    public final void writeResponseToFile(String filePath, Response<ResponseBody> response, final DownloadCallback callback, final Call<ResponseBody> call, final String url, final int id) {
        File file = new File(filePath);
        // prepareFile has already reported 9100 when it returns true, so here the body stream is
        // just closed and the call cancelled.
        if (prepareFile(callback, file)) {
            closeQuietly(call, response.body().byteStream(), null);
            return;
        }

        byte[] buffer = new byte[BUFFER_SIZE];
        InputStream is = response.body().byteStream();
        FileOutputStream fos = null;
        // A 206 body holds only the remaining bytes, so the local length is added to report
        // progress against the full size. Example: 300 bytes on disk and 700 returned gives 1000,
        // and progress starts counting from 300.
        long length = response.body().contentLength();
        // Any success other than 206 counts from zero, since its body is the whole file.
        long clientLength = response.code() == 206 ? file.length() : 0L;
        length += clientLength;
        boolean ifRunning = true;
        int len = 0;
        String fileName = file.getName();
        try {
            // Append mode matches the Range offset of a 206 response; any other success status
            // carries the whole file, which replaces the local bytes.
            fos = new FileOutputStream(file, clientLength > 0);

            while (ifRunning && (len = is.read(buffer, 0, BUFFER_SIZE)) != -1) {
                // Cancellation is checked before each write of up to 2048 bytes, and bytes already
                // written stay in the file. The finally block still closes both streams and
                // cancels the call.
                if (cancelled || callback.isCanceled()) {
                    callback.onCancel();
                    return;
                }
                fos.write(buffer, 0, len);
                clientLength += len;
                callback.onProgress(clientLength, length);
            }
            fos.flush();
            fos.close();
            // Success is reported only after the stream has been flushed and closed, so the file
            // is complete on disk when observers react.
            callback.onSuccess(new DownloadResult() {
                /* do nothing; for success */
            });
        } catch (IOException e) {
            HostLogger.v(LOG_TAG, fileName + " download error-" + e);
            // Any read, write or open failure is reported as 9100, with details only in the log.
            callback.onError(9100, "IOEXCEPTION");
        } finally {
            // Runs on success, cancel and error alike, so the body stream, the file stream and the
            // call are always released.
            closeQuietly(call, is, fos);
        }
    }

    /**
     * Returns true only when the file could not be created, after reporting 9100. mkdir creates a
     * single directory level, so a deeper missing path makes createNewFile fail and take that
     * route.
     */
    public final boolean prepareFile(DownloadCallback callback, File file) {
        if (!file.exists()) {
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdir();
            }
            try {
                file.createNewFile();
            } catch (IOException e) {
                LogTool.error("checkFile----", e.getMessage());
                callback.onError(9100, "IOEXCEPTION");
                return true;
            }
        }
        return false;
    }

    /**
     * Each non-null stream is closed separately and close errors are only logged, so a failure on
     * one does not prevent closing the other or cancelling the call.
     */
    public final void closeQuietly(Call<ResponseBody> call, InputStream is, FileOutputStream fos){
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
                HostLogger.d(LOG_TAG, "close error-" + e.getMessage());
            }
        }
        if (fos != null) {
            try {
                fos.close();
            } catch (IOException e) {
                HostLogger.d(LOG_TAG, "close error-" + e.getMessage());
            }
        }
        if (call != null) {
            call.cancel();
        }
    }
}
