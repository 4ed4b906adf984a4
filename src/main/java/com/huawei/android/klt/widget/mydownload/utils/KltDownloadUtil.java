/*
 * Static helpers for the download feature: they choose a downloader by URL, build OkDownload tasks
 * for whole files, encrypted files and HLS segments, and manage the local copies on disk. For HLS,
 * createSegmentTask saves each segment as media_<index>.ts in the ts subfolder that getTsDir
 * resolves. writeLocalPlaylist then writes list.m3u8, whose tracks point to those same file names
 * and whose key URIs point into a local key folder. isLocalM3u8Exists later checks that list.m3u8
 * parses and that the ts folder holds one entry per track. Cache folders are named by the MD5 of
 * an object id and created on demand, and the mobile-network dialog forwards its positive click to
 * one static listener shared by all callers.
 */
package com.huawei.android.klt.widget.mydownload.utils;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.mydownload.db.enity.KltDownloadItem;
import com.huawei.android.klt.widget.mydownload.manager.KltBaseDownloader;
import com.huawei.android.klt.widget.mydownload.manager.KltCAppProxy;
import com.huawei.android.klt.widget.mydownload.manager.KltM3U8Downloader;
import com.huawei.android.klt.widget.mydownload.manager.KltSingleDownloader;
import com.huawei.android.klt.widget.mydownload.widget.KltCenterDialogFragment;
import com.iheartradio.m3u8.Encoding;
import com.iheartradio.m3u8.Format;
import com.iheartradio.m3u8.ParseException;
import com.iheartradio.m3u8.PlaylistException;
import com.iheartradio.m3u8.PlaylistParser;
import com.iheartradio.m3u8.PlaylistWriter;
import com.iheartradio.m3u8.data.EncryptionData;
import com.iheartradio.m3u8.data.MediaPlaylist;
import com.iheartradio.m3u8.data.Playlist;
import com.iheartradio.m3u8.data.TrackData;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class KltDownloadUtil {
    /**
     * Shared by every dialog shown through showMobileNetworkDialog and read at click time, so the
     * listener set most recently before the click is the one invoked; null means the click does
     * nothing here.
     */
    public static View.OnClickListener mobileNetworkClickListener;

    /**
     * 展示消息提示dialog
     */
    public static void showMobileNetworkDialog(Context context, FragmentManager fragmentManager) {
        // With either argument null no dialog is shown, and the caller is not told.
        if (context == null || fragmentManager == null) {
            return;
        }
        KltCenterDialogFragment dialogFragment = KltCenterDialogFragment.newInstance(
                context.getString(R.string.host_dialog_download_allow_mobile_network_message),
                null,
                context.getString(R.string.host_go_setting),
                context.getString(R.string.host_dialog_download_allow_mobile_network_btn_wifi),
                R.color.host_edx_brand_primary_base
        );
        // The click is routed through dispatchNetworkTipClick rather than a captured listener, so
        // whatever mobileNetworkClickListener holds when the button is pressed is used.
        dialogFragment.setPositiveClickListener(KltDownloadUtil::dispatchNetworkTipClick);
        dialogFragment.show(fragmentManager, "networkTipDialog");
    }

    /**
     * 获取本地m3u8 文件绝对地址
     */
    public static String buildM3u8FilePath(String m3u8FileDir) {
        // Gives the same path as getLocalM3u8Path: the playlist is always named list.m3u8 directly
        // inside the given folder.
        return m3u8FileDir.concat(File.separator).concat("list.m3u8");
    }

    /**
     * 检查本地url对应的m3u8 文件是否存在
     */
    public static boolean isLocalM3u8Exists(String m3u8FileDir) {
        boolean isExit = false;
        File m3u8File = new File(buildM3u8FilePath(m3u8FileDir));
        // With no playlist file the download counts as absent, and the ts folder is not looked at.
        if (!m3u8File.exists()) {
            return isExit;
        }
        InputStream m3u8InputStream = null;
        try {
            m3u8InputStream = new FileInputStream(m3u8File);
            MediaPlaylist playlist =
                    new PlaylistParser(m3u8InputStream, Format.EXT_M3U, Encoding.UTF_8)
                            .parse()
                            .getMediaPlaylist();
            List<TrackData> tracks = playlist.getTracks();
            // getTsDir creates the ts folder if it is missing, so this check can leave an empty
            // folder behind.
            File segmentDir = new File(getTsDir(m3u8FileDir));
            if (segmentDir.exists() && segmentDir.isDirectory()) {
                int count = 0;
                File[] listFiles = segmentDir.listFiles();
                if (listFiles != null) {
                    count = listFiles.length;
                }
                // Completeness is judged by count only, and every entry in the ts folder counts:
                // with 120 tracks, 119 files gives false and 120 entries gives true whatever their
                // names.
                if (count == tracks.size()) {
                    isExit = true;
                }
                return isExit;
            }
        } catch (IOException | ParseException | PlaylistException e) {
            LogTool.error("KltDownloadUtil", "checkLocalM3u8Exit err:" + e.getMessage());
        } finally {
            if (m3u8InputStream != null) {
                try {
                    m3u8InputStream.close();
                } catch (IOException e) {
                    LogTool.error("KltDownloadUtil", "checkLocalM3u8Exit close err:" + e.getMessage());
                }
            }
        }
        return false;
    }

    /**
     * Returns the canonical path of <m3u8FileDir>/ts and creates the folder first. Segment tasks
     * and the local playlist both rely on this folder, and getCanonicalPath is what may throw
     * IOException.
     */
    public static String getTsDir(String m3u8FileDir) throws IOException {
        File segmentDir = new File(m3u8FileDir.concat(File.separator).concat("ts"));
        if (!segmentDir.exists()) {
            segmentDir.mkdirs();
        }
        return segmentDir.getCanonicalPath();
    }

    /**
     * 通过文件夹路径删除文件夹
     */
    public static void deleteDirectoryByPath(String path) {
        File file = new File(path);
        deleteFolder(file);
    }

    /**
     * 删除文件夹下所有文件
     */
    public static void deleteFolder(File folder) {
        //判断该文件是否存在
        if (folder != null && folder.exists()) {
            //判断是否为文件夹
            if (folder.isDirectory()) {
                //获取该文件夹下所有文件
                File[] files = folder.listFiles();
                //遍历文件
                if (files != null) {
                    for (File child : files) {
                        // Files and symbolic links are deleted without being followed, so a link
                        // to a folder removes only the link and not the target's contents.
                        if (child.isFile() || org.apache.commons.io.FileUtils.isSymlink(child)) {
                            child.delete();
                            continue;
                        }
                        if (child.isDirectory()) {
                            // Subfolders are emptied recursively before the parent's own delete
                            // below, since a folder can only be deleted once it is empty.
                            deleteFolder(child);
                        }
                    }
                }
                // Reached only for a directory; a path that is a plain file or does not exist is
                // left untouched.
                folder.delete();
            }
        }
    }

    public static String formatString(String format, Object... args) {
        // Locale.ENGLISH keeps the output the same whatever the device locale, which matters
        // because the result feeds hash keys such as hashSegmentKey.
        return String.format(Locale.ENGLISH, format, args);
    }

    /**
     * 获取视频 Download任务
     */
    public static DownloadTask createDownloadTask(String linkUrl, String referer, String dirPath, String userId, String userAgent) {
        String requestUrl = linkUrl;
        // A URL without an http or https scheme is appended to referer as-is, so referer must
        // already end with any separator it needs.
        boolean isRelativeUrl = KltDownloadUtil.isRelativeUrl(linkUrl);
        if (isRelativeUrl) {
            requestUrl = referer.concat(linkUrl);
        }
        String[] splits = requestUrl.split("/");
        String fileName = splits[splits.length - 1];
        if (EmptyHelper.isNotEmptyString(fileName) && fileName.contains("?")) {
            fileName = fileName.substring(0, fileName.indexOf("?"));
        }
        DownloadTask.Builder builder = new DownloadTask.Builder(requestUrl, dirPath, fileName);
        builder.addHeader("Cookie", userId);
        builder.addHeader("Referer", userAgent);
        DownloadTask downloadTask = builder.build();
        // If the OkDownload dispatcher already holds an equivalent task, that task is returned
        // instead, so repeated calls don't start a second download of the same file.
        DownloadTask tempTask = OkDownload.with().downloadDispatcher().findSameTask(downloadTask);
        if (tempTask != null) {
            downloadTask = tempTask;
        }
        return downloadTask;
    }

    /**
     * 获取本地url文件地址
     */
    public static String toFileUri(String segmentDir, String fileName) {
        return "file://" + segmentDir.concat(File.separator).concat(fileName);
    }

    /**
     * 生成本地m3u8 文件
     *
     * @param filesDirPath m3u8 的文件夹路径
     * @param hostUrl      密钥文件所在目录，用于生成本地加密数据地址
     * @param rawPlaylist  原始的m3u8 数据
     */
    public static void writeLocalPlaylist(String filesDirPath, String hostUrl,
                                          Playlist rawPlaylist) throws ParseException, PlaylistException, IOException {
        // A null playlist writes nothing and leaves any existing list.m3u8 as it is.
        if (rawPlaylist == null) {
            return;
        }
        List<TrackData> tracks = rawPlaylist.getMediaPlaylist().getTracks();
        int keyIndex = 0;
        int tracksSize = tracks.size();
        List<TrackData> targetTracks = new ArrayList<>();
        // Resolving the ts folder also creates it, so the segment URIs below use the same
        // canonical path the segment files are stored under.
        String tsCanonicalPath = getTsDir(filesDirPath);
        while (keyIndex < tracksSize) {
            TrackData track = tracks.get(keyIndex);
            EncryptionData itemKey = track.getEncryptionData();
            EncryptionData targetKey = null;
            if (itemKey != null && itemKey.getUri() != null) {
                String aesKeyUrl = itemKey.getUri();
                String[] splits = aesKeyUrl.split("/");
                String fileName = splits[splits.length - 1];
                targetKey = new EncryptionData.Builder()
                        .withMethod(itemKey.getMethod())
                        .withUri(toFileUri(hostUrl, fileName))
                        .withInitializationVector(itemKey.getInitializationVector())
                        .withKeyFormat(itemKey.getKeyFormat())
                        .withKeyFormatVersions(itemKey.getKeyFormatVersions())
                        .build();
            }
            // Each track is renamed media_<index>.ts by its position, the same name
            // createSegmentTask gives the download at that index, so both sides must count tracks
            // the same way.
            targetTracks.add(new TrackData.Builder()
                    .withTrackInfo(track.getTrackInfo())
                    .withUri(toMediaFileUri(tsCanonicalPath, "media_" + keyIndex + ".ts"))
                    .withProgramDateTime(track.getProgramDateTime())
                    .withEncryptionData(targetKey)
                    .withDiscontinuity(track.hasDiscontinuity())
                    .build());
            keyIndex++;
        }
        MediaPlaylist rawMediaPlaylist = rawPlaylist.getMediaPlaylist();
        // Every playlist-level field is copied from the source, so only track and key URIs differ
        // from the original.
        MediaPlaylist targetMediaPlaylist = new MediaPlaylist.Builder()
                .withTargetDuration(rawMediaPlaylist.getTargetDuration())
                .withMediaSequenceNumber(rawMediaPlaylist.getMediaSequenceNumber())
                .withIsIframesOnly(rawMediaPlaylist.isIframesOnly())
                .withIsOngoing(rawMediaPlaylist.isOngoing())
                .withUnknownTags(rawMediaPlaylist.getUnknownTags())
                .withStartData(rawMediaPlaylist.getStartData())
                .withPlaylistType(rawMediaPlaylist.getPlaylistType())
                .withTracks(targetTracks)
                .build();
        Playlist targetPlaylist = new Playlist.Builder()
                .withExtended(rawPlaylist.isExtended())
                .withMediaPlaylist(targetMediaPlaylist)
                .withCompatibilityVersion(rawPlaylist.getCompatibilityVersion())
                .build();
        String localM3u8Path = getLocalM3u8Path(filesDirPath);
        // The file is overwritten on each call and try-with-resources closes the stream; write
        // errors reach the caller as exceptions.
        try (OutputStream m3u8Os = new FileOutputStream(localM3u8Path)) {
            PlaylistWriter writer = new PlaylistWriter(m3u8Os, Format.EXT_M3U, Encoding.UTF_8);
            writer.write(targetPlaylist);
            LogTool.error("tiaoshi", "[generalLocalM3u8]--write local m3u8 file success");
        }
    }

    public static String getLocalM3u8Path(String filesDirPath) {
        return filesDirPath.concat(File.separator).concat("list.m3u8");
    }

    public static String toMediaFileUri(String segmentDir, String fileName) {
        return "file://" + segmentDir + File.separator + fileName;
    }

    /**
     * 生成 segment 文件 hash key (由线上原始 url 和 key 组成)
     *
     * @param keyUrl key url
     */
    public static int hashSegmentKey(String segmentUrl, String keyUrl) {
        // The two URLs are joined with a literal p between them, MD5-hashed to 32 hex characters
        // and reduced with String.hashCode, so distinct pairs can still share an int key.
        return KltMD5Utils.md5(formatString("%sp%s", segmentUrl, keyUrl)).hashCode();
    }

    /**
     * 获取相对路径的父级url
     *
     * @param relativeUrl url
     */
    public static String getParentUrl(String relativeUrl) {
        int lastSlashIndex = relativeUrl.lastIndexOf('/');
        if (lastSlashIndex != -1) {
            relativeUrl = relativeUrl.substring(0, lastSlashIndex + 1);
        }
        return relativeUrl;
    }

    /**
     * Url 下载缓存地址
     *
     * @param objectId objectId
     */
    public static String getUrlCacheDir(String objectId) {
        String urlCacheDirPath;

        try {
            // The folder name is the MD5 hex of objectId, so the same id always maps to the same
            // folder under the .download directory.
            urlCacheDirPath = getDownloadDirPath(KltCAppProxy.getApplication()) + File.separator + KltMD5Utils.md5(objectId);
        } catch (IOException e) {
            // Callers get an empty string rather than an exception when the base path cannot be
            // resolved.
            return "";
        }

        File urlCacheDir = new File(urlCacheDirPath);
        if (!urlCacheDir.exists()) {
            urlCacheDir.mkdirs();
        }
        return urlCacheDirPath;
    }

    public static KltBaseDownloader createDownloader(KltDownloadItem item) {
        KltBaseDownloader downloadTask = null;
        String videoUrl = item.getUrl();
        // The m3u8 test runs first and only checks containment, so a URL with .m3u8 anywhere goes
        // to the HLS downloader; a URL matching neither test yields null.
        if (KltDownloadUtil.isM3u8Url(videoUrl)) {
            downloadTask = new KltM3U8Downloader(item);
        } else if (KltDownloadUtil.isSingleVideoUrl(videoUrl)) {
            downloadTask = new KltSingleDownloader(item);
        }
        return downloadTask;
    }

    /**
     * 获取资源下载地址
     *
     * @param objectId 唯一标识，用于区分不同资源
     */
    public static String getDownloadCacheDir(String objectId) {
        String urlCacheDirPath;
        try {
            // Unlike getUrlCacheDir, the base here is the app's internal files directory; the same
            // MD5 naming and empty-string-on-failure rules apply.
            urlCacheDirPath = getFilesDirPath() + File.separator + ".download" + File.separator + KltMD5Utils.md5(objectId);
        } catch (IOException e) {
            return "";
        }
        File urlCacheDir = new File(urlCacheDirPath);
        if (!urlCacheDir.exists()) {
            urlCacheDir.mkdirs();
        }
        return urlCacheDirPath;
    }

    public static String getFilesDirPath() throws IOException {
        File filesDir = KltCAppProxy.getApplication().getFilesDir();
        if (!filesDir.exists()) {
            filesDir.mkdirs();
        }
        // getCanonicalPath is what can throw IOException, which the cache-dir helpers turn into an
        // empty string.
        return filesDir.getCanonicalPath();
    }

    public static String getDownloadDirPath(Context context) throws IOException {
        File filesDir = ContextKt.getDirectory(context, ".download");
        if (!filesDir.exists()) {
            filesDir.mkdirs();
        }
        return filesDir.getCanonicalPath();
    }

    /**
     * 创建加密文件下载任务
     */
    public static DownloadTask createEncryptedTask(String url, String outputDir) {
        String fileName;
        // The output name depends only on the suffix: .mp3 gives encrypted.mp3, and anything else,
        // including an empty or null url, gives encrypted.mp4.
        if (EmptyHelper.isNotEmptyString(url) && url.endsWith(".mp3")) {
            fileName = "encrypted.mp3";
        } else {
            fileName = "encrypted.mp4";
        }
        DownloadTask downloadTask = new DownloadTask.Builder(url, outputDir, fileName)
                .setMinIntervalMillisCallbackProcess(500).build();
        DownloadTask tempTask = OkDownload.with().downloadDispatcher().findSameTask(downloadTask);
        if (tempTask != null) {
            downloadTask = tempTask;
        }
        return downloadTask;
    }

    /**
     * 获取 ts 格式文件下载任务
     *
     * @param trackData item data
     * @param hostUrl   主机路径
     * @param outputDir 存储地址
     */
    public static DownloadTask createSegmentTask(TrackData trackData, String hostUrl,
                                                 String outputDir, int currentIndex) {
        String url = trackData.getUri();
        if (KltDownloadUtil.isRelativeUrl(url)) {
            // Concatenated with no separator, so hostUrl must end in a slash, as getParentUrl's
            // result does.
            url = hostUrl.concat(trackData.getUri());
        }
        // The name media_<currentIndex>.ts must match the one writeLocalPlaylist writes for the
        // same track index; progress callbacks come at most once a second.
        DownloadTask downloadTask = new DownloadTask.Builder(url, outputDir,
                "media_" + currentIndex + ".ts")
                .setMinIntervalMillisCallbackProcess(1000).build();
        DownloadTask tempTask = OkDownload.with().downloadDispatcher().findSameTask(downloadTask);
        if (tempTask != null) {
            downloadTask = tempTask;
        }
        return downloadTask;
    }

    /**
     * 是否允许流量下载
     */
    public static boolean isAllowMobileNetworkDownload() {
        return MMKVUtil.getBoolean("allow_mobile_network_download");
    }

    /**
     * 是否是 m3u8 格式文件连接
     */
    public static boolean isM3u8Url(String videoUrl) {
        // A containment test rather than a suffix test, so a query string after .m3u8 still
        // matches.
        return EmptyHelper.isNotEmptyString(videoUrl)
                && videoUrl.contains(".m3u8");
    }

    /**
     * 是否为相对地址url
     */
    public static boolean isRelativeUrl(String url) {
        // The scheme test is case-sensitive and a null url throws; anything else, including //host
        // paths, counts as relative.
        return !url.startsWith("http://")
                && !url.startsWith("https://");
    }

    /**
     * 当前视频是 mp4|mp3 结尾则代表是单一视频文件地址
     */
    public static boolean isSingleVideoUrl(String videoUrl) {
        // A suffix test, so a .mp4 URL followed by a query string does not count as a single file.
        return EmptyHelper.isNotEmptyString(videoUrl)
                && (videoUrl.endsWith(".mp4")
                || videoUrl.endsWith(".mp3"));
    }

    public static void dispatchNetworkTipClick(View view) {
        // Copied to a local first so a listener cleared between the null check and the call cannot
        // cause a NullPointerException.
        View.OnClickListener listener = mobileNetworkClickListener;
        if (listener != null) {
            listener.onClick(view);
        }
    }
}
