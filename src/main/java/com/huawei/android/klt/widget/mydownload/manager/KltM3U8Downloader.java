/*
 * Downloads an HLS stream: cancelTask picks a cache directory from the resource key and fetches
 * the playlist, following the first variant of a master playlist to its media playlist. The media
 * playlist is written locally, and then each segment runs one after another on the calling thread.
 * The encryption key is fetched before a segment until a key file exists. This object listens to
 * every segment task: taskStart records it so start can cancel it, progress feeds the speed
 * calculator, and taskEnd counts finished segments into a percentage. Any state other than
 * available ends the segment loop before the next segment.
 */
package com.huawei.android.klt.widget.mydownload.manager;

import com.huawei.android.klt.core.http.OkHttpClientFactory;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.system.HttpUtil;
import com.huawei.android.klt.widget.mydownload.db.enity.KltDownloadItem;
import com.huawei.android.klt.widget.mydownload.utils.EmptyHelper;
import com.huawei.android.klt.widget.mydownload.utils.KltDownloadUtil;
import com.huawei.android.klt.widget.mydownload.utils.KltMD5Utils;
import com.huawei.android.klt.widget.mydownload.utils.TagUtil;
import com.iheartradio.m3u8.Encoding;
import com.iheartradio.m3u8.Format;
import com.iheartradio.m3u8.ParseException;
import com.iheartradio.m3u8.PlaylistException;
import com.iheartradio.m3u8.PlaylistParser;
import com.iheartradio.m3u8.data.EncryptionData;
import com.iheartradio.m3u8.data.Playlist;
import com.iheartradio.m3u8.data.PlaylistData;
import com.iheartradio.m3u8.data.TrackData;
import com.liulishuo.okdownload.DownloadListener;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * M3U8文件数据处理类
 */
public class KltM3U8Downloader extends KltBaseDownloader {
    /**
     * Set in cancelTask before any key download writes into it.
     */
    public String localDir;
    public int totalSegments;
    public int currentSegment;
    /**
     * resetProgress does not clear this, so a later run of the same object skips the key fetch.
     */
    public boolean keyDownloaded = false;
    /**
     * Set in taskStart and cleared in taskEnd; start cancels it if present.
     */
    public DownloadTask currentTask;

    public KltM3U8Downloader(KltDownloadItem item) {
        super(item);
    }

    @Override
    public void start()  {
        // The cancelled segment ends with CANCELED; the segment loop exits once the state is no
        // longer available.
        if (currentTask != null) {
            currentTask.cancel();
        }
        stop();
    }

    @Override
    public void pauseTask() {
        prepare();
    }

    @Override
    public void cancelTask() {
        // Runs entirely on the download thread and returns only after the playlist and all
        // segments have been handled or the loop has exited.
        pause();
        String url = item.getUrl();
        localDir = KltDownloadUtil.getDownloadCacheDir(getResourceKey());
        parsePlaylist(url);
    }

    /**
     * 下载加密key
     */
    public final void downloadEncryptionKey(EncryptionData key, String parentUrl) {
        // A segment with no key URI is unencrypted, so nothing is fetched.
        if (key == null || key.getUri() == null) {
            return;
        }
        String keyUrl = key.getUri();
        if (!keyDownloaded) {
            // The value passed as cookie is HttpUtil's cookie string, handed to createDownloadTask
            // along with the server URL.
            String cookie = getUserAgent();
            String cDPLF = Environment.getServerUrl();
            DownloadTask task = KltDownloadUtil.createDownloadTask(keyUrl, parentUrl, localDir, cookie, cDPLF);
            // execute is synchronous, so the empty callbacks are never needed; success is judged
            // afterwards by whether the key file exists.
            task.execute(new DownloadListener() {

                @Override
                public void taskStart(DownloadTask task) {

                }

                @Override
                public void downloadFromBreakpoint(DownloadTask task, BreakpointInfo info) {

                }

                @Override
                public void fetchProgress(DownloadTask task, int blockIndex, long increaseBytes) {

                }

                @Override
                public void connectTrialStart(DownloadTask task, Map<String, List<String>> requestHeaders) {

                }

                @Override
                public void connectEnd(DownloadTask task, int blockIndex, int responseCode, Map<String, List<String>> headers) {

                }

                @Override
                public void connectTrialEnd(DownloadTask task, int blockIndex, Map<String, List<String>> requestHeaders) {

                }

                @Override
                public void connectStart(DownloadTask task, int blockIndex, Map<String, List<String>> requestHeaders) {

                }

                @Override
                public void downloadFromBeginning(DownloadTask task, BreakpointInfo info, ResumeFailedCause cause) {

                }

                @Override
                public void fetchStart(DownloadTask task, int blockIndex, long contentLength) {

                }

                @Override
                public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {

                }

                @Override
                public void fetchEnd(DownloadTask task, int blockIndex, long contentLength) {

                }
            });
            logProgress("downloadIfHasEncrytion", task, null);
            File file = task.getFile();
            // If the file is missing, keyDownloaded stays false and the key is fetched again
            // before the next segment.
            if (file != null && file.exists() && file.isFile()) {
                keyDownloaded = true;
            }
        }
    }

    public final void downloadSegments(String m3u8Url, List<TrackData> list) {
        // resetProgress follows so the percentage starts at 0 for this playlist.
        totalSegments = list.size();
        resetProgress();
        for (int i = 0; i < list.size(); i++) {
            // Checked before each segment, so a stop during one segment takes effect before the
            // next starts.
            if (isNotAvailable()) {
                return;
            }
            // The URL is the media playlist's, so key and segment URLs resolve against its
            // directory, also when it was reached through a master playlist.
            String parentUrl = KltDownloadUtil.getParentUrl(m3u8Url);
            // Segment files go in a ts folder under the item's path, with the index i passed to
            // createSegmentTask.
            String tsDir = item.getPath().concat(File.separator).concat("ts");
            TrackData data = list.get(i);
            downloadEncryptionKey(data.getEncryptionData(), parentUrl);
            DownloadTask task = KltDownloadUtil.createSegmentTask(data, parentUrl, tsDir, i);
            // Synchronous, with this object as listener, so taskEnd for this segment has run
            // before the loop continues.
            task.execute(this);
        }
        // A stop during the last segment skips complete.
        if (isNotAvailable()) {
            return;
        }
        complete();
        logProgress("downloadQueue.onComplete", null, null);
    }

    public final String getUserAgent() {
        return HttpUtil.getCookie2();
    }

    /**
     * Uses the download id when present, else the URL, so the same resource maps to the same cache
     * directory.
     */
    public final String getResourceKey() {
        if (EmptyHelper.isEmptyString(item.getDownloadId())) {
            return item.getUrl();
        } else {
            return item.getDownloadId();
        }
    }

    public final void resetProgress() {
        currentSegment = 0;
        // progress2 is the byte total of completed segments; progress is the segment percentage.
        progress2 = 0;
        progress = 0;
    }

    // 状态不是可用时视为已停止
    public final boolean isNotAvailable() {
        return state != State.AVALIABLE;
    }

    @Override
    public void connected(DownloadTask task, int blockIndex, long contentLength, long currentOffset) {

    }

    /**
     * Synchronous GET; the response is closed whether or not parsing throws, and any exception
     * reaches parsePlaylist.
     */
    public final Playlist fetchPlaylist(String url) throws ParseException, PlaylistException, EOFException, IOException {
        Request request = new Request.Builder().url(url).get().build();
        Call call = OkHttpClientFactory.getRetrofitClient().newCall(request);
        Response response = call.execute();
        try {
            PlaylistParser parser = new PlaylistParser(response.body().byteStream(), Format.EXT_M3U, Encoding.UTF_8);
            return parser.parse();
        } finally {
            response.close();
        }
    }

    public final void parsePlaylist(String url) {
        try {
            boolean isM3U8 = KltDownloadUtil.isM3u8Url(url);
            // A URL not recognised as M3U8 returns without calling fail or complete.
            if (!isM3U8) {
                return;
            }
            String parentUrl = KltDownloadUtil.getParentUrl(url);
            Playlist playlist = fetchPlaylist(url);
            // 主播放列表，下载其中第一个子播放列表
            if (playlist != null && playlist.getMasterPlaylist() != null) {
                List<PlaylistData> pList = playlist.getMasterPlaylist().getPlaylists();
                if (pList.isEmpty()) {
                    return;
                }
                // The variant URI is appended to the master's parent URL, e.g. a master at
                // .../video/master.m3u8 listing 720p/index.m3u8 gives .../video/720p/index.m3u8.
                String m3u8Host = pList.get(0).getUri();
                String multiUrl = parentUrl.concat(m3u8Host);
                Playlist variantPlaylist = fetchPlaylist(multiUrl);

                List<TrackData> tracks = variantPlaylist.getMediaPlaylist().getTracks();
                // The variant playlist, not the master, is written locally before any segment
                // downloads.
                KltDownloadUtil.writeLocalPlaylist(item.getPath(), localDir, variantPlaylist);
                downloadSegments(multiUrl, tracks);
            } else if (playlist != null && playlist.getMediaPlaylist() != null) {
                List<TrackData> tracks = playlist.getMediaPlaylist().getTracks();
                KltDownloadUtil.writeLocalPlaylist(item.getPath(), localDir, playlist);
                downloadSegments(url, tracks);
            }
        } catch (Exception e) {
            // Any exception from fetching, parsing, writing or setting up segments marks the whole
            // download as failed and logs it.
            fail();
            logProgress("downloadQueue.here:exception", null, e);
        }
    }

    @Override
    public synchronized void taskEnd(DownloadTask task, EndCause cause, Exception realCause, Listener1Assist.Listener1Model model) {
        // Cleared first so a later start does not cancel a task that has already ended.
        currentTask = null;
        if (EndCause.COMPLETED == cause) {
            currentSegment++;
            progress2 += model.getTotalLength();
            // Percent by segment count, e.g. 3 of 12 done gives 25.
            progress = currentSegment * 100L / totalSegments;
            if (listener != null && !isNotAvailable()) {
                listener.onSpeedChanged(getProgress(), getProgress2(), speedCalculator.speed());
            }
        } else if (EndCause.CANCELED == cause || isStopped()) {
            stop();
        } else {
            fail();
        }
        logProgress("taskEnd", task, realCause);
    }

    /**
     * Logs an MD5 of the URL in place of the URL; passing an exception switches the level from
     * info to error.
     */
    public final void logProgress(String step, DownloadTask task, Exception e) {
        StringBuilder sb = new StringBuilder(KltM3U8Downloader.class.getSimpleName());
        sb.append(" thread: ").
                append(Thread.currentThread().getName()).
                append("[").
                append(step).
                append(", md5:").
                append(KltMD5Utils.md5(item.getUrl())).
                append(", downloadId:").
                append(item.getId()).
                append(", totalSize:").
                append(totalSegments).
                append(", currentCount:").
                append(currentSegment).
                append(", videoName:").
                append(item.getItemName()).
                append(", courseId:").
                append(item.getCourseId()).
                append("]");
        if (task != null) {
            sb.append(", tsName:").
                    append(task.getFilename()).
                    append(", taskId:").
                    append(task.getId());
        }
        if (e != null) {
            sb.append(", exception:").append(e);
            LogTool.error(sb.toString());
        } else {
            LogTool.info("download file process: " + sb);
        }
    }

    @Override
    public synchronized void progress(DownloadTask task, long increaseBytes, long totalLength) {
        // The second argument is the running offset and the tag keeps the last one, so increment
        // is the new bytes, e.g. 4096 then 10240 gives 6144.
        long increment = increaseBytes - TagUtil.getTaskTag(task);
        speedCalculator.downloading(increment);
        if (listener != null && !isNotAvailable()) {
            // Reports the segment percentage and the completed-segment bytes, not the offset
            // within the current segment.
            listener.onSpeedChanged(getProgress(), getProgress2(), speedCalculator.speed());
        }
        TagUtil.setTaskTag(task, increaseBytes);
    }

    @Override
    public void retry(DownloadTask task, ResumeFailedCause cause) {

    }

    @Override
    public void taskStart(DownloadTask task, Listener1Assist.Listener1Model model) {
        currentTask = task;
    }
}
