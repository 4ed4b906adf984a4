/*
 * Downloads one file over HTTP in several byte ranges at once and can resume after an
 * interruption. done first sends a probe request and reads its headers for the total length (after
 * the "/" in Content-Range), a check code and a file name. It then either reports a file that is
 * already complete, hands the job to DownloadTask, or splits the length into ranges. A side file
 * holds one start/end record per range, and the start is advanced as bytes are written, so a later
 * run rebuilds the remaining ranges from it. The calling thread blocks until every range callback
 * has counted itself done, and all progress and errors reach the caller as Handler messages.
 */
package com.huawei.hae.mcloud.bundle.base.download.task;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.huawei.hae.mcloud.bundle.base.download.DownloadConstants;
import com.huawei.hae.mcloud.bundle.base.download.model.DownloadInfo;
import com.huawei.hae.mcloud.bundle.base.download.model.DownloadRequest;
import com.huawei.hae.mcloud.bundle.base.download.model.DownloadResponse;
import com.huawei.hae.mcloud.bundle.base.network.Network;
import com.huawei.hae.mcloud.bundle.base.network.NetworkResponse;
import com.huawei.hae.mcloud.bundle.base.network.callback.InputStreamCallback;
import com.huawei.hae.mcloud.bundle.base.util.AppUtils;
import com.huawei.hae.mcloud.bundle.base.util.FileUtils;
import com.huawei.hae.mcloud.bundle.base.util.IOUtils;
import com.huawei.hae.mcloud.bundle.base.util.MapUtils;
import com.huawei.hae.mcloud.bundle.base.util.SDCardUtils;
import com.huawei.hae.mcloud.bundle.base.util.SPUtils;
import com.huawei.hae.mcloud.bundle.base.util.StringUtils;
import com.huawei.hae.mcloud.bundle.log.MLog;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URLDecoder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MultiDownloadTask implements IDownloadTask {
    /**
     * Bytes already written by earlier runs, summed in buildRequestsFormCache; it is the offset
     * sent with the start message and is subtracted from the space check.
     */
    public long wroteLength;
    /**
     * Number of range callbacks that have finished, whether they succeeded or failed; the polling
     * loop in startDownload reads it from another thread, hence volatile.
     */
    public volatile int finishRangeCount;

    @Override
    public void done(final DownloadRequest request) {
        if (!request.isOnGoing()) {
            return;
        }
        // Single-thread requests, and servers that report no length (see handleSuccess), go
        // through the plain DownloadTask instead.
        if (request.isSingleThread()) {
            new DownloadTask().done(request);
            return;
        }
        // This blocking probe is used only for its status code and headers; processNetworkResponse
        // closes its body stream without reading it.
        final DownloadResponse response = sendRequest(request);
        final WrapHandler handler = new WrapHandler(request);
        if (isSuccessful(response.getCode())) {
            handleSuccess(request, response, handler);
        } else {
            // A request cancelled while the probe was in flight gets no error message.
            if (request.isOnGoing()) {
                sendErrorMessage(response.getErrorMessage(), response.getCode(), handler);
            }
        }
    }

    private void reset() {
        wroteLength = 0;
        finishRangeCount = 0;
    }

    private void handleSuccess(final DownloadRequest request, final DownloadResponse response,
            final WrapHandler handler) {
        // A file name is required because it locates both the final file and the completeness
        // check in hasDownloaded.
        if (StringUtils.isEmpty(response.getFileName())) {
            sendErrorMessage("Filename should be not null", 12001, handler);
        } else if (StringUtils.isEmptyOrZero(response.getFileLength())) {
            MLog.p("Download",
                    "MultiDownloadTask.done The server does not support the breakpoint download.Use DownloadTask!");
            new DownloadTask().done(request);
        } else {
            // inflateHandler parses the length with Long.parseLong, so it must run only after the
            // empty-or-zero check above.
            inflateHandler(response, handler);
            if (hasDownloaded(response)) {
                MLog.p("Download", "MultiDownloadTask.done The file hasDownloaded!");
                // For a complete file the start offset is its full size, and a zero-byte progress
                // message follows so the handler still gets a progress event.
                sendOnStart(FileUtils.newFile(response.getSavePath(), response.getFileName()).length(), handler);
                sendProgress(0, handler);
            } else {
                doDownload(request, response, handler);
            }
        }
    }

    /**
     * 执行下载
     */
    private void doDownload(DownloadRequest request, DownloadResponse response, WrapHandler handler) {
        // The counters must be zeroed before buildRequestsFormCache adds to wroteLength; otherwise
        // a reused task would carry bytes over from a previous download.
        reset();
        List<DownloadRequest> requestList;
        // A changed remote file makes the cached records meaningless, so both side files and the
        // stored check code are dropped and fresh ranges are made.
        if (hasUpdatedByServer(request, response)) {
            deleteTempFile(request);
            saveCheckCode(request, response.getCheckCode());
            requestList = splitRequest(request, response);
        } else {
            requestList = buildRequestsFormCache(request);
        }
        // The space needed is the full length plus 1048576 bytes minus what is already on disk;
        // for example 10,000,000 + 1,048,576 - 601 = 11,047,975.
        if (SDCardUtils.isFreeSpaceEnough(getNeedSpace(response.getFileLength()))) {
            sendOnStart(wroteLength, handler);
            // startDownload blocks until all ranges have reported, so the lines below run only
            // after the transfer ends.
            startDownload(request, response, handler, requestList);
            MLog.p("Download", StringUtils.formatWithDefault("MultiDownloadTask.done download finish"));
            // The record file is removed only when the request's status code is 1; in any other
            // case it is kept for a later resume.
            if (request.getStatusCode() == 1) {
                deleteTempFile(request);
            }
        } else {
            sendErrorMessage("The free space of sdcard is not enough", 12002, handler);
        }
    }

    /**
     * 根据ContentRange split request
     */
    private List<DownloadRequest> splitRequest(DownloadRequest originRequest, DownloadResponse response) {
        MLog.p("Download", "MultiDownloadTask.splitRequest");
        List<DownloadRequest> requestList = new ArrayList<>();
        FileChannel rangeFileChannel = null;
        RandomAccessFile rangeFile = null;
        try {
            rangeFile = new RandomAccessFile(
                    FileUtils.newFile(originRequest.getSavePath(), originRequest.getCacheTempFileName()), "rws");
            long fileLength = Long.parseLong(response.getFileLength());
            // One range per 4194304 bytes, capped at RANGE_COUNTS_MAX and at least one. A
            // 10,000,000-byte file gives 2 ranges of 5,000,000: the first is 0 to 4,999,999, the
            // second 4,999,999 to 10,000,000.
            int rangeCounts = (int) Math.min((fileLength / 4194304L),
                    DownloadConstants.RANGE_COUNTS_MAX);
            rangeCounts = rangeCounts == 0 ? 1 : rangeCounts;
            long eachRangeSize = fileLength / rangeCounts;
            long start = 0;
            long end;
            rangeFileChannel = rangeFile.getChannel();
            // Mapping in READ_WRITE mode grows the record file to the mapped size, and the
            // relative puts write each range as a start long followed by an end long.
            MappedByteBuffer rangeBuffer = rangeFileChannel.map(FileChannel.MapMode.READ_WRITE, 0,
                    DownloadConstants.EACH_TEMP_SIZE * rangeCounts);
            for (int index = 0; index < rangeCounts; index++) {
                if (index == (rangeCounts - 1)) {
                    end = fileLength;
                } else {
                    end = eachRangeSize * (index + 1) - 1;
                }
                DownloadRequest request = buildRangeRequest(originRequest, start, end);
                requestList.add(request);
                rangeBuffer.putLong(start);
                rangeBuffer.putLong(end);
                // The next range begins at this range's end value, not at end + 1.
                start = end;
            }
        } catch (Exception e) {
            MLog.w("Download", "", e);
            // On failure the side files are removed and whatever ranges were built so far are
            // returned.
            deleteTempFile(originRequest);
        } finally {
            IOUtils.close(rangeFileChannel, rangeFile);
        }
        return requestList;
    }

    /**
     * 删除缓存文件
     */
    private void deleteTempFile(DownloadRequest request) {
        MLog.p("Download", "MultiDownloadTask.deleteTempFile deleteTempFile");
        FileUtils.deleteFile(new File(request.getSavePath(), request.getFileName() + ".tmp"));
        FileUtils.deleteFile(new File(request.getSavePath(), request.getCacheTempFileName()));
        removeCheckCode(request);
    }

    private String getFileLength(String contentRange) {
        if (StringUtils.isNotEmptyNorZero(contentRange)) {
            MLog.p("Download",
                    StringUtils.formatWithDefault("MultiDownloadTask.getFileLength contentRange = %s", contentRange));
            // Takes the text after the first "/", so "bytes 0-99/12345" yields "12345".
            return contentRange.substring(contentRange.indexOf("/") + 1, contentRange.length());
        } else {
            return null;
        }
    }

    private void startDownload(final DownloadRequest request, final DownloadResponse response,
            final WrapHandler handler, final List<DownloadRequest> requestList) {
        // Every range request is started before any waiting, and each callback finishes its range
        // independently.
        final int count = requestList.size();
        for (int i = 0; i < count; i++) {
            final DownloadRequest rangeRequest = requestList.get(i);
            final int index = i;
            sendRequest(rangeRequest, new InputStreamCallback() {
                @Override
                public void onSuccess(Map<String, String> headers, InputStream inputStream) {
                    if (headers != null) {
                        MLog.p("Download", headers.toString());
                    }
                    saveRangeFile(inputStream, index, rangeRequest, response, count, request, handler);
                    // Both callbacks count themselves done, so the wait below ends even when some
                    // ranges fail; a range whose callback never fires would keep it waiting.
                    addCount();
                }

                @Override
                public void onFailure(int code, String errorMessage) {
                    sendErrorMessage(errorMessage, code, handler);
                    addCount();
                }
            });
        }
        // Polls every 100 ms; an interrupt is only logged and the wait goes on, and an empty list
        // returns at once.
        while (finishRangeCount < count) {
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                MLog.w("Download", "", e);
            }
        }
    }

    private void sendRequest(DownloadRequest request, InputStreamCallback callback) {
        if (request.getBody() == null) {
            Network.get(request.getUrl(), request.getHeader(), null, callback);
        } else if (request.getBody() instanceof Map<?, ?>) {
            // A Map body is posted as a map and any other non-null body is cast to String, so
            // bodies of other types fail with a ClassCastException.
            Network.post(request.getUrl(), request.getHeader(), (Map<String, String>) request.getBody(), callback);
        } else {
            Network.post(request.getUrl(), request.getHeader(), (String) request.getBody(), callback);
        }
    }

    private DownloadResponse sendRequest(DownloadRequest request) {
        NetworkResponse<InputStream> response;
        if (request.getBody() == null) {
            response = Network.get(request.getUrl(), request.getHeader(), null, InputStream.class);
        } else if (request.getBody() instanceof Map<?, ?>) {
            response = Network.post(request.getUrl(), request.getHeader(), (Map<String, String>) request.getBody(),
                    InputStream.class, null);
        } else {
            response = Network.post(request.getUrl(), request.getHeader(), (String) request.getBody(), InputStream.class,
                    null);
        }
        return processNetworkResponse(response, request);
    }

    /**
     * Synchronized so that increments from callbacks running at the same time are not lost;
     * volatile alone would not make ++ atomic.
     */
    private synchronized void addCount() {
        finishRangeCount++;
        MLog.p("Download", StringUtils
                .formatWithDefault("MultiDownloadTask.addCount finishRangeCount = %d", finishRangeCount));
    }

    /**
     * 将下载rangeFile转储到rangeTempFile
     */
    private void saveRangeFile(InputStream inputStream, int index, DownloadRequest rangeRequest,
            DownloadResponse response, final int rangeCount, DownloadRequest request, Handler handler) {
        int size = 0;
        RandomAccessFile rangeFile = null;
        FileChannel rangeFileChannel = null;
        FileChannel tempFileChannel = null;
        RandomAccessFile tempFile = null;
        try {
            rangeFile = new RandomAccessFile(
                    FileUtils.newFile(response.getSavePath(), response.getTmpFileName()), "rws");
            rangeFileChannel = rangeFile.getChannel();
            long rangeSize;
            // The last range's end equals the file length, so its size is end - start; the other
            // ranges are inclusive and get + 1. For the example above, range 0 maps 5,000,000
            // bytes from 0 and range 1 maps 5,000,001 bytes from 4,999,999.
            if (index == (rangeCount - 1)) { //最后一块
                rangeSize = rangeRequest.getEnd() - rangeRequest.getStart();
            } else {
                rangeSize = rangeRequest.getEnd() - rangeRequest.getStart() + 1;
            }
            MLog.p("Download", StringUtils
                    .formatWithDefault("MultiDownloadTask.saveRangeFile：index = %d, start = %d,size = %d", index,
                            rangeRequest.getStart(), rangeSize));
            // Data is written through this mapping, which starts at the range's start, so a
            // resumed range continues where its record says it stopped.
            MappedByteBuffer rangeBuffer = rangeFileChannel
                    .map(FileChannel.MapMode.READ_WRITE, rangeRequest.getStart(), rangeSize);
            tempFile = new RandomAccessFile(
                    FileUtils.newFile(rangeRequest.getSavePath(), rangeRequest.getCacheTempFileName()), "rws");
            tempFileChannel = tempFile.getChannel();
            // The record file is mapped at the same size splitRequest used; this range's record
            // begins at index * EACH_TEMP_SIZE.
            MappedByteBuffer tempBuffer = tempFileChannel.map(FileChannel.MapMode.READ_WRITE, 0,
                    DownloadConstants.EACH_TEMP_SIZE * rangeCount);
            rangeFile.seek(rangeRequest.getStart());
            final byte[] buffer = new byte[DownloadConstants.BUFFER_SIZE];
            int write = 0;
            while ((size = inputStream.read(buffer)) != -1) {
                // On cancel the loop stops at once, and the record keeps the advanced start, which
                // later lets buildRequestsFormCache resume this range.
                if (!request.isOnGoing()) {
                    MLog.p("Download", StringUtils
                            .formatWithDefault("MultiDownloadTask.saveRangeFile：index = %d, wrote = %d", index, write));
                    break;
                }
                rangeBuffer.put(buffer, 0, size);
                // After each chunk the record's start grows by the chunk size. For example a start
                // of 0 and chunks of 4096 and 1000 store 4096, then 5096.
                long formerStart = tempBuffer.getLong(index * DownloadConstants.EACH_TEMP_SIZE);
                tempBuffer
                        .putLong(index * DownloadConstants.EACH_TEMP_SIZE, formerStart + size);
                // Progress messages carry the size of this chunk, not a running total, so the
                // handler has to add them up.
                sendProgress(size, handler);
                write += size;
            }
        } catch (Exception e) {
            // After a read or write failure, a progress message with the size of the last chunk
            // read is still sent before the stream is closed in finally.
            sendProgress(size, handler);
            MLog.w("Download", "", e);
        } finally {
            IOUtils.close(rangeFile, rangeFileChannel, inputStream, tempFileChannel, tempFileChannel);
        }
    }

    /**
     * 从Network返回的headers构建DownloadResponse
     */
    private DownloadResponse processNetworkResponse(NetworkResponse<InputStream> networkResponse,
            DownloadRequest request) {
        Map<String, String> headers = networkResponse.headers;
        if (headers != null) {
            MLog.p("Download", headers.toString());
        }
        DownloadResponse response = new DownloadResponse();
        response.setCode(networkResponse.code);
        // A file name set on the request takes priority over the Content-Disposition header.
        response.setFileName(getFileName(networkResponse.headers, request.getFileName()));
        response.setSavePath(request.getSavePath());
        String contentRange = MapUtils
                .getValueIgnoreCase(networkResponse.headers, "Content-Range");
        // Stays null when Content-Range is absent, empty or zero, which leads handleSuccess to
        // fall back to DownloadTask.
        response.setFileLength(getFileLength(contentRange));
        response.setCheckCode(getCheckCode(networkResponse.headers));
        // The task id is taken from the request headers under "taskId", not from the server
        // response.
        response.setTaskId(MapUtils.getString(request.getHeader(), "taskId"));
        response.setUrl(request.getUrl());
        response.setErrorMessage(getErrorMessage(networkResponse.exception));
        // Only the headers are needed from the probe, so its stream is closed here.
        IOUtils.close(networkResponse.result);
        return response;
    }

    /**
     * 构建request range 标识
     */
    private DownloadRequest buildRangeRequest(DownloadRequest originRequest, long start, long end) {
        // The range request is a clone whose header map receives the Range value, in the form
        // "bytes=0-4999999".
        DownloadRequest rangeRequest = originRequest.clone();
        String range = StringUtils.formatWithDefault("bytes=%d-%d", start, end);
        rangeRequest.setStart(start);
        rangeRequest.setEnd(end);
        rangeRequest.getHeader().put("Range", range);
        MLog.p("Download", "MultiDownloadTask.buildRangeRequest range = " + range);
        return rangeRequest;
    }

    private List<DownloadRequest> buildRequestsFormCache(DownloadRequest originRequest) {
        MLog.p("Download", "MultiDownloadTask.buildRequestsFormCache");
        List<DownloadRequest> requestList = new ArrayList<>();
        RandomAccessFile rangeTempFile = null;
        FileChannel fileChannel = null;
        try {
            rangeTempFile = new RandomAccessFile(
                    FileUtils.newFile(originRequest.getSavePath(), originRequest.getCacheTempFileName()), "rws");
            fileChannel = rangeTempFile.getChannel();
            // The map is sized for the largest possible table, so a missing or short record file
            // reads as zeros and produces an empty list.
            MappedByteBuffer buffer = fileChannel.map(FileChannel.MapMode.READ_WRITE, 0,
                    DownloadConstants.EACH_TEMP_SIZE * (DownloadConstants.RANGE_COUNTS_MAX + 1));
            long start = buffer.getLong();
            long end = 0;
            // An end of 0 ends the scan, so a first record that has made no progress is still
            // read. The map spans RANGE_COUNTS_MAX + 1
            // records so a full table is still followed by a record to read.
            while (buffer.getLong(buffer.position()) != 0) {
                // On the first pass end is 0, so the first record's stored start is all progress.
                // Records (100, 999) and (1500, 1999) give 100, then 100 + 1500 - 999 = 601 bytes
                // written.
                wroteLength = wroteLength + start - end;
                DownloadRequest request;
                end = buffer.getLong();
                request = buildRangeRequest(originRequest, start, end);
                requestList.add(request);
                // Reads the next record's start; the loop condition then peeks at that record's
                // end.
                start = buffer.getLong();
            }
        } catch (Exception e) {
            MLog.w("Download", "", e);
        } finally {
            IOUtils.close(fileChannel, rangeTempFile);
        }
        return requestList;
    }

    public String getErrorMessage(Throwable e) {
        if (e != null) {
            return e.getMessage();
        }
        return null;
    }

    /**
     * 从Header中获取FileName
     */
    private String getFileNameFromService(Map<String, String> headers) {
        String fileName = MapUtils.getValueIgnoreCase(headers, "Content-Disposition");
        if(StringUtils.isNotEmpty(fileName)) {
            // With "attachment; filename=\"a%20b.txt\"; size=3", group 2 is URL-decoded, cut at
            // the first ";" and stripped of quotes, giving "a b.txt".
            Pattern pattern = Pattern.compile("attachment;( )?filename=(.+)");
            Matcher matcher = pattern.matcher(fileName);
            if (matcher.matches()) {
                try {
                    fileName = URLDecoder.decode(matcher.group(2), "UTF-8");
                    fileName = fileName.split(";")[0].replace("\"", "");
                } catch (Exception e) {
                    // A decoding failure is logged, and fileName then keeps whatever value it had
                    // when the exception was thrown.
                    MLog.p("Download", "checkFileName:" + e);
                }
            }
            // A header that does not match the pattern is passed to getBaseName unchanged.
            fileName = getBaseName(fileName);
        }
        MLog.p("Download",
                StringUtils.formatWithDefault("MultiDownloadTask.getFileNameFromService fileName is %s", fileName));
        return fileName;
    }

    private String getBaseName(String fileName) {
        // Keeps only what follows the last "/" or "\\", so "dir/sub\\x.bin" becomes "x.bin". It
        // returns null for "." or "..", and handleSuccess then reports that as a missing file
        // name.
        String name = fileName.substring(Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\')) + 1);
        if (".".equals(name) || "..".equals(name)) {
            return null;
        }
        return name;
    }

    public String getFileName(Map<String, String> headers, String settingFileName) {
        String fileNameFromService;
        if (StringUtils.isEmpty(settingFileName)) {
            fileNameFromService = getFileNameFromService(headers);
        } else {
            fileNameFromService = settingFileName;
        }
        return fileNameFromService;
    }

    /**
     * Message codes are 4 for start, with the already written offset as a long under "offset" in
     * the data, 3 for progress and 1 for error. The handler tells them apart by what.
     */
    private void sendOnStart(long offset, Handler handler) {
        Message message = Message.obtain();
        // Unlike sendErrorMessage, these messages are obtained without a target and are sent
        // through handler.sendMessage.
        message.what = 4;
        Bundle bundle = new Bundle();
        bundle.putLong("offset", offset);
        message.setData(bundle);
        message.obj = MLog.getOid();
        handler.sendMessage(message);
    }

    public void sendProgress(int offset, Handler handler) {
        Message message = Message.obtain();
        // arg1 is the byte count of one chunk; a count of 0 is sent for a file that was already
        // complete.
        message.what = 3;
        message.arg1 = offset;
        message.obj = MLog.getOid();
        handler.sendMessage(message);
    }

    public String getCheckCode(Map<String, String> headers) {
        // The check code is looked up in the headers in this order: EDM-Content-CRC32, then
        // MD5String, then Content-MD5, and the first non-empty one is used.
        String checkCode = MapUtils.getValueIgnoreCase(headers, "EDM-Content-CRC32");
        if (StringUtils.isEmpty(checkCode)) {
            checkCode = MapUtils.getValueIgnoreCase(headers, "MD5String");
            if (StringUtils.isEmpty(checkCode)) {
                checkCode = MapUtils.getValueIgnoreCase(headers, "Content-MD5");
            }
        }
        return checkCode;
    }

    public void sendErrorMessage(String errorMessage, int code, Handler handler) {
        // This message is bound to the handler and carries the status or error code and text under
        // "code" and "message".
        Message message = Message.obtain(handler, 1);
        Bundle bundle = new Bundle();
        bundle.putInt("code", code);
        bundle.putString("message", errorMessage);
        message.setData(bundle);
        message.obj = MLog.getOid();
        message.sendToTarget();
    }

    private DownloadInfo buildDownloadInfo(DownloadResponse response) {
        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.setTaskId(response.getTaskId());
        downloadInfo.setFileName(response.getFileName());
        downloadInfo.setSavePath(response.getSavePath());
        downloadInfo.setUrl(response.getUrl());
        return downloadInfo;
    }

    public void inflateHandler(DownloadResponse response, WrapHandler handler) {
        // Long.parseLong throws on a non-numeric length, so callers must check the length first;
        // the handler uses this total alongside the progress sizes.
        handler.setTotalSize(Long.parseLong(response.getFileLength()));
        handler.setDownloadInfo(buildDownloadInfo(response));
        handler.setTmpFileName(response.getTmpFileName());
    }

    public boolean isSuccessful(int code) {
        // Any 2xx status counts as success; 206 for a range reply falls inside this.
        return code >= 200 && code < 300;
    }

    public boolean hasDownloaded(DownloadResponse response) {
        File file = FileUtils.newFile(response.getSavePath(), response.getFileName());
        if (file.exists()) {
            // With no check code an existing file cannot be verified, so it is deleted and
            // downloaded again.
            if (StringUtils.isEmpty(response.getCheckCode())) { //checkcode 空
                FileUtils.deleteFile(file);
            } else {
                String crc32 = FileUtils.calculateCrc32(file);
                MLog.p("Download", StringUtils.formatWithDefault(
                        "MultiDownloadTask.hasDownloaded checkCode is %s, crc32 is %s",
                        response.getCheckCode(), crc32));
                // The single check code may be a CRC32 or an MD5 depending on the header it came
                // from, so it is compared against both, ignoring case.
                if (response.getCheckCode().equalsIgnoreCase(crc32)) {
                    return true;
                }
                String md5 = FileUtils.getMd5ByFile(file);
                MLog.p("Download", StringUtils
                        .formatWithDefault("MultiDownloadTask.hasDownloaded checkCode is %s, md5 is %s",
                                response.getCheckCode(), md5));
                if (response.getCheckCode().equalsIgnoreCase(md5)) {
                    return true;
                }
                // A file that matches neither is deleted so the download can start from scratch.
                FileUtils.deleteFile(file);
            }
        }
        return false;
    }

    @Override
    public void cancel(String cancelTag) {
        // Cancels network calls registered under the tag; the range loops stop on their own when
        // request.isOnGoing() turns false.
        Network.cancel(cancelTag);
    }

    public long getNeedSpace(String fileLength) {
        return Long.parseLong(fileLength) + 1048576L - wroteLength;
    }

    /**
     * 更新远端文件是否改变
     */
    private boolean hasUpdatedByServer(DownloadRequest request, DownloadResponse response) {
        boolean result;
        String checkCode;
        // Without a check code the remote file counts as changed when its length differs from the
        // local tmp file's length.
        if (StringUtils.isEmpty(response.getCheckCode())) {
            result = Long.parseLong(response.getFileLength()) != FileUtils
                    .newFile(response.getSavePath(), response.getTmpFileName()).length();
        } else {
            checkCode = getCheckCodeFromCache(request);
            // A missing cached code returns null, and any non-null server code then counts as a
            // change.
            result = !response.getCheckCode().equals(checkCode);
        }
        return result;
    }

    private void removeCheckCode(DownloadRequest request) {
        // The check code is stored in shared preferences under the request's key, so it survives
        // restarts alongside the record file.
        SPUtils.remove(AppUtils.getContext(), request.getKey());
    }

    private String getCheckCodeFromCache(DownloadRequest request) {
        return SPUtils.getString(AppUtils.getContext(), request.getKey(), null);
    }

    private void saveCheckCode(DownloadRequest request, String checkCode) {
        // Empty codes are not saved, which leaves any earlier entry for the key in place.
        if (!StringUtils.isEmpty(checkCode)) {
            SPUtils.put(AppUtils.getContext(), request.getKey(), checkCode);
        }
    }

    public void sendProgress(int size, int lastWrite, Handler handler) {
        Message message = Message.obtain();
        // Unlike the two-argument overload, the message code comes from the caller here instead of
        // being fixed at 3.
        message.what = lastWrite;
        message.arg1 = size;
        message.obj = MLog.getOid();
        handler.sendMessage(message);
    }
}
