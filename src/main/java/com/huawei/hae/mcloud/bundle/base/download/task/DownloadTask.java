/*
 * Performs one download. It sends the request as GET or POST, condenses the reply into a
 * DownloadResponse, and then either reports the error or saves the body. On success the file name
 * is checked against the save directory and text replies are rejected. With a Content-Length, the
 * body is streamed into a memory-mapped temp file sized to that length; without one, it is copied
 * straight to the final file. Progress and errors go to a WrapHandler built from the request,
 * through the inherited sendProgress and sendErrorMessage, and writing stops once the request is
 * no longer ongoing.
 */
package com.huawei.hae.mcloud.bundle.base.download.task;

import android.os.Handler;

import com.huawei.hae.mcloud.bundle.base.download.DownloadConstants;
import com.huawei.hae.mcloud.bundle.base.download.model.DownloadInfo;
import com.huawei.hae.mcloud.bundle.base.download.model.DownloadRequest;
import com.huawei.hae.mcloud.bundle.base.download.model.DownloadResponse;
import com.huawei.hae.mcloud.bundle.base.network.Network;
import com.huawei.hae.mcloud.bundle.base.network.NetworkResponse;
import com.huawei.hae.mcloud.bundle.base.util.FileUtils;
import com.huawei.hae.mcloud.bundle.base.util.IOUtils;
import com.huawei.hae.mcloud.bundle.base.util.LogUtils;
import com.huawei.hae.mcloud.bundle.base.util.MapUtils;
import com.huawei.hae.mcloud.bundle.base.util.SDCardUtils;
import com.huawei.hae.mcloud.bundle.base.util.StringUtils;
import com.huawei.hae.mcloud.bundle.log.MLog;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Map;

/**
 * Runs one request, checks the response, and writes the body under the request'Source savePath.
 */
public class DownloadTask extends MultiDownloadTask {
    /**
     * Removes both the temp file and any finished file with the response's name, so the new write
     * starts from empty files.
     */
    private void deleteFile(DownloadResponse downloadResponse) {
        MLog.p("Download", "DownloadTask.DownloadResponse");
        File file = new File(downloadResponse.getSavePath(), downloadResponse.getTmpFileName());
        FileUtils.deleteFile(file);
        file = new File(downloadResponse.getSavePath(), downloadResponse.getFileName());
        FileUtils.deleteFile(file);
    }

    /**
     * The file name comes from getFileName, given the response headers and the request's name. The
     * Content-Length and Content-Type lookups ignore header case.
     */
    private DownloadResponse getDownloadResponse(NetworkResponse<InputStream> response, DownloadRequest request) {
        if (response.headers != null) {
            MLog.p("Download", "DownloadTask.getDownloadResponse response header: " + response.headers.toString());
        }

        DownloadResponse downloadResponse = new DownloadResponse();
        downloadResponse.setCode(response.code);
        downloadResponse.setFileName(getFileName(response.headers, request.getFileName()));
        downloadResponse.setSavePath(request.getSavePath());
        downloadResponse.setFileLength(MapUtils.getValueIgnoreCase(response.headers,
                "Content-Length"));
        // The task id comes from the request'Source header map, not from a field.
        downloadResponse.setTaskId(MapUtils.getString(request.getHeader(), "taskId"));
        downloadResponse.setUrl(request.getUrl());
        downloadResponse.setCheckCode(getCheckCode(response.headers));
        downloadResponse.setErrorMessage(getErrorMessage(response.exception));
        downloadResponse.setTextOfResponseBody(
                isText(MapUtils.getValueIgnoreCase(response.headers, "Content-Type")));

        return downloadResponse;
    }

    /**
     * Dropping "Range" asks for the whole body, which matches writeFile always writing from offset
     * 0. A null body means GET. A Map body is posted as a Map, and any other body is cast to
     * String, so a body of another type throws ClassCastException.
     */
    private NetworkResponse<InputStream> getNetworkResponse(DownloadRequest request) {
        //get和post请求方式，body不为null则可以确定其为post请求
        request.getHeader().remove("Range");
        if (request.getBody() == null) {
            return Network.get(request.getUrl(), request.getHeader(), null, InputStream.class);
        }
        else if (request.getBody() instanceof Map) {
            final Map body = (Map)request.getBody();
            return Network.post(request.getUrl(), request.getHeader(), body, InputStream.class, null);
        }
        else {
            return Network.post(request.getUrl(), request.getHeader(), (String)request.getBody(), InputStream.class,
                    null);
        }
    }
    /**
     * The checks run in this order: an empty name or a name escaping the save path fails with
     * 12001, a text body fails with 12007, and a missing or zero length switches to the streaming
     * path. Only after all of these are the handler filled, an existing file detected, the free
     * space checked, and the file written.
     */
    private void handleSuccess(DownloadRequest request, NetworkResponse<InputStream> response,
            DownloadResponse downloadResponse, WrapHandler handler) {
        // 保存文件
        String fileName = downloadResponse.getFileName();
        if (StringUtils.isEmpty(fileName)) {
            sendErrorMessage("Filename should be not null",
                    12001, handler);
            // Each early exit closes the network stream before returning.
            IOUtils.close(response.result);
            return;
        }

        if (!isInsideSavePath(downloadResponse.getSavePath(), fileName)) {
            sendErrorMessage("Filename is invalid",
                    12001, handler);
            IOUtils.close(response.result);
            return;
        }

        // The text body is read into the log so the server's message can be inspected.
        if (downloadResponse.isTextOfResponseBody()) {
            sendErrorMessage("The response body is error by returning text",
                    12007, handler);
            MLog.p("Download", "DownloadTask.done download result is:" + IOUtils.streamToString(response.result));
            return;
        }

        String fileSize = downloadResponse.getFileLength();
        if (StringUtils.isEmptyOrZero(fileSize)) {
            handleWithoutContentLength(response, downloadResponse, handler);
            return;
        }

        inflateHandler(downloadResponse, handler);

        // 如果文件已存在，则直接返回成功
        if (hasDownloaded(downloadResponse)) {
            MLog.p("Download", "DownloadTask.done The file has been downloaded!");
            // Reports the existing file's full length, cast to int, as a single progress step.
            sendProgress((int)FileUtils.newFile(downloadResponse.getSavePath(), downloadResponse.getFileName())
                    .length(),
                    handler);
            IOUtils.close(response.result);
        }
        else {
            if (!SDCardUtils.isFreeSpaceEnough(this.getNeedSpace(downloadResponse.getFileLength()))) {
                // 判断SD卡空间是否足够
                sendErrorMessage("The free space of sdcard is not enough",
                        12002, handler);
                IOUtils.close(response.result);
            }
            else {
                // Old temp and final files are removed first, so bytes from an earlier attempt
                // cannot remain in regions the mapped write never reaches.
                deleteFile(downloadResponse);
                writeFile(downloadResponse, response, request, handler);
            }
        }
    }

    /**
     * Builds the handler's DownloadInfo here, because this path returns before inflateHandler
     * runs. Returns true only when the file already existed, and false after a download attempt
     * whether or not that attempt succeeded.
     */
    private boolean handleWithoutContentLength(final NetworkResponse<InputStream> response,
            DownloadResponse downloadResponse, WrapHandler handler) {
        DownloadInfo info = new DownloadInfo();
        info.setTaskId(downloadResponse.getTaskId());
        info.setFileName(downloadResponse.getFileName());
        info.setSavePath(downloadResponse.getSavePath());
        info.setUrl(downloadResponse.getUrl());
        handler.setDownloadInfo(info);

        // 如果文件已存在，则直接返回成功
        if (hasDownloaded(downloadResponse)) {
            MLog.p("Download", "DownloadTask.done The file has been downloaded!");
            sendProgress(100, 2, handler);
            IOUtils.close(response.result);
            return true;
        }
        else {
            downloadFileWithoutContentLength(downloadResponse, response, handler);
        }
        return false;
    }

    /**
     * Resolves both paths canonically, so ".." segments are followed. With savePath "/sd/dl",
     * fileName "../x" resolves to "/sd/x", which lacks the "/sd/dl/" prefix and is rejected. An
     * IOException also rejects the name.
     */
    private boolean isInsideSavePath(String savePath, String fileName) {
        try {
            String basePath = new File(savePath, ".").getCanonicalFile().getPath();
            // The trailing separator stops a sibling such as "/sd/dl2/x" from passing the prefix
            // test against "/sd/dl".
            if (!basePath.endsWith(File.separator)) {
                basePath += File.separator;
            }
            String targetPath = new File(savePath, fileName).getCanonicalFile().getPath();
            return targetPath.startsWith(basePath);
        } catch (IOException e) {
            MLog.w("Download", "", e);
            return false;
        }
    }

    /**
     * A true result makes handleSuccess reject the body with code 12007 instead of saving it.
     */
    private boolean isText(String contentType) {
        //json格式类型
        final String APPLICATION_JSON = "application/json";
        //纯文本格式类型
        final String TEXT_HTML = "text/html;";

        if (StringUtils.isNotEmpty(contentType)) {
            // JSON matches with or without parameters. HTML matches only when ';' follows the type.
            return contentType.contains(APPLICATION_JSON) || contentType.contains(TEXT_HTML);
        }

        // 如果没有返回值，则认为是二进制流的文件
        return false;
    }

    /**
     * Writes into the response's ".tmp" name under the request's save path, through a read-write
     * memory map exactly fileLength bytes long. Each chunk read is reported as progress by its
     * byte count.
     */
    private void writeFile(DownloadResponse downloadResponse, final NetworkResponse<InputStream> response,
            DownloadRequest downloadRequest,
            Handler handler) {
        RandomAccessFile raf = null;
        FileChannel channel = null;
        String fileSize = downloadResponse.getFileLength();
        String fileName = downloadResponse.getTmpFileName();
        MLog.p("Download",
                StringUtils.formatWithDefault(
                        "DownloadTask.writeFile：fileSize = %Source, fileName = %s",
                        fileSize,
                        fileName));
        int wrote = 0;
        try {
            MappedByteBuffer map = null;
            raf = new RandomAccessFile(FileUtils.newFile(downloadRequest.getSavePath(), fileName),
                    "rws");

            channel = raf.getChannel();
            // Long.parseLong of the header string fixes the mapping size. A body longer than that
            // makes map.put throw BufferOverflowException, which the catch below handles.
            map = channel.map(FileChannel.MapMode.READ_WRITE, 0, Long.parseLong(fileSize));
            byte[] buffer = new byte[DownloadConstants.BUFFER_SIZE];
            int len = 0;

            while ((len = response.result.read(buffer)) != -1) {
                // Checked after every read, so a pause or cancel leaves a partly filled temp file
                // and sends no error.
                if (!downloadRequest.isOnGoing()) {
                    MLog.p("Download",
                            StringUtils.formatWithDefault("DownloadTask.getDownloadResponse writeFile：wrote = %d",
                                    wrote));
                    break;
                }

                map.put(buffer, 0, len);
                // 通知下载进度
                sendProgress(len, handler);
                wrote += len;
            }
        } catch (Exception e) {
            // 写入中断且数据不完整时才通知失败
            if (wrote != Long.parseLong(fileSize)) {
                // For example, with fileSize 100 and 40 bytes written, 40 != 100 so error 12005 is
                // sent. If exactly 100 bytes were written before the exception, nothing is
                // reported.
                sendErrorMessage(e.getMessage(),
                        12005,
                        handler);
            }
            MLog.w("Download", "", e);
        } finally {
            // Closes the file, its channel and the network stream on every path.
            IOUtils.close(raf, channel, response.result);
        }
    }

    @Override
    public void done(DownloadRequest downloadRequest) {
        NetworkResponse<InputStream> response = this.getNetworkResponse(downloadRequest);
        DownloadResponse downloadResponse = getDownloadResponse(response, downloadRequest);
        // A new WrapHandler per call ties all progress and error messages to this request.
        WrapHandler handler = new WrapHandler(downloadRequest);

        if (this.isSuccessful(downloadResponse.getCode())) {
            handleSuccess(downloadRequest, response, downloadResponse, handler);
        }
        else {
            // A paused or canceled request gets no error callback for a failed status code.
            if (downloadRequest.isOnGoing()) {
                sendErrorMessage(downloadResponse.getErrorMessage(), downloadResponse.getCode(), handler);
            }
        }
    }

    /**
     * Copies the whole stream into the final file name in one Okio writeAll, so progress is sent
     * only once, as 100 with 2, after the copy completes. Any IOException is reported as 12005.
     */
    public void downloadFileWithoutContentLength(DownloadResponse downloadResponse,
            final NetworkResponse<InputStream> response,
            Handler handler) {
        BufferedSink out = null;
        try {
            Source source = Okio.source(response.result);
            String filePath = downloadResponse.getSavePath() + "/" + downloadResponse.getFileName();
            out = Okio.buffer(Okio.sink(new File(filePath)));
            out.writeAll(source);
            out.flush();

            //通知下载进度
            sendProgress(100, 2, handler);
            MLog.p("Download", "DownloadTask.downloadFileWithoutContentLength filePath: " + filePath);
        } catch (IOException e) {
            LogUtils.w("Download", DownloadTask.class, "downloadFileWithoutContentLength", e);
            sendErrorMessage(e.getMessage(),
                    12005,
                    handler);
        } finally {
            // The sink and the network stream are closed whether or not the copy succeeded.
            IOUtils.close(out, response.result);
        }
    }
}
