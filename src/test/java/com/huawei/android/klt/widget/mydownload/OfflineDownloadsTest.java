package com.huawei.android.klt.widget.mydownload;

import static com.huawei.android.klt.LocalServerRunner.runUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.WidgetLogin;
import com.huawei.android.klt.widget.WidgetScreens;
import com.huawei.android.klt.widget.mydownload.activity.KltDownloadManagerActivity;
import com.huawei.android.klt.widget.mydownload.activity.KltOfflineVideoActivity;
import com.huawei.android.klt.widget.mydownload.db.business.KltDownloadDbBiz;
import com.huawei.android.klt.widget.mydownload.db.enity.KltDownloadItem;
import com.huawei.android.klt.widget.mydownload.manager.KltDownloadService;
import com.huawei.android.klt.widget.mydownload.manager.KltSingleDownloader;
import com.huawei.android.klt.widget.mydownload.utils.KltDownloadUtil;
import com.huawei.android.klt.widget.mydownload.model.KltCourseDownloaderInfo;
import com.huawei.android.klt.widget.web.KltWebViewActivity;
import com.huawei.android.klt.widget.web.jsbridge.KltJsInterface;

import androidx.recyclerview.widget.RecyclerView;

import com.liulishuo.okdownload.OkDownloadProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.Collections;
import java.util.concurrent.Executors;

/**
 * Job 48: a course page opens the download manager for its course (JS gotoDownloadPage), which lists the videos
 * downloaded for it; a finished one opens in the offline player, which reports the progress when left. On mobile
 * data a download asks first. The page's downloadVideo queues a video, which the
 * download page then starts fetching from the server.
 */
@RunWith(LocalServerRunner.class)
public class OfflineDownloadsTest {

    /** Saves a finished download of one course video the way the download task records it. */
    private static void saveFinishedDownload() throws Exception {
        // the fields as UploadModule.downloadCourseVideo fills them from the page's parameters
        KltCourseDownloaderInfo info = new KltCourseDownloaderInfo()
            .setCourseName("course-101").setCoverUrl("app-9").setStatus(1).setFilePath("")
            .setSavePath("Writing Clear Emails").setFileName("1").setTotalSize("apply-5")
            .setChecksum("/h5/weportal/#/course/101").setResourceId(System.getProperty("klt.server") + "/media/v1.mp4")
            .setParentId("Video 1: Subject lines").setProgress(300).setUserId("").setUrl("block-v1");
        KltDownloadItem item = KltDownloadHelper.INSTANCE.buildDownloadItem(info);
        item.downloadStatus = "status_complete";
        boolean[] saved = {false};
        KltDownloadHelper.INSTANCE.buildSaveCompletable(Collections.singletonList(item), info,
            LoginManager.getInstance().getUserId()).subscribe(() -> saved[0] = true);
        runUntil(() -> saved[0]);
    }

    @Test
    public void downloadPageListsTheCourseVideosAndPlaysOneOffline() throws Exception {
        WidgetLogin.logIn();
        saveFinishedDownload();
        Application app = RuntimeEnvironment.getApplication();
        KltDownloadService service = Robolectric.buildService(KltDownloadService.class).create().get();
        IBinder binder = service.onBind(new Intent(app, KltDownloadService.class));
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, KltDownloadService.class), binder);

        KltWebViewActivity page = WidgetScreens.openWebPage(System.getProperty("klt.server") + "/h5/weportal/#/course/101");
        ShadowWebView web = Shadows.shadowOf(WidgetScreens.webView(page));
        ((KltJsInterface) web.getJavascriptInterface("klt")).callBridge("gotoDownloadPage",
            "{\"courseResourceId\":\"course-101\"}", "window.cb", "cb-d");
        runUntil(() -> Shadows.shadowOf(page).peekNextStartedActivity() != null);
        Intent open = Shadows.shadowOf(page).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(KltDownloadManagerActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("course-101", open.getStringExtra("edxCourseId"));

        KltDownloadManagerActivity manager = Robolectric.buildActivity(KltDownloadManagerActivity.class, open).setup().get();
        runUntil(() -> WidgetScreens.shows(manager, "Video 1: Subject lines"));
        assertTrue(WidgetScreens.texts(manager.getWindow().getDecorView()), WidgetScreens.shows(manager, "Video 1: Subject lines"));

        RecyclerView list = manager.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        Intent play = Shadows.shadowOf(manager).getNextStartedActivity();
        assertNotNull(play);
        assertEquals(KltOfflineVideoActivity.class.getName(), play.getComponent().getClassName());
        KltDownloadItem chosen = (KltDownloadItem) play.getSerializableExtra("downloadItem");
        assertEquals("Video 1: Subject lines", chosen.itemName);
        org.robolectric.android.controller.ActivityController<KltOfflineVideoActivity> playing =
            Robolectric.buildActivity(KltOfflineVideoActivity.class, play).setup();
        KltOfflineVideoActivity player = playing.get();
        LocalServerRunner.runFor(1);
        assertTrue(!player.isFinishing());
        // leaving the player reports the course progress of the video, which the server keeps
        playing.pause().stop().destroy();
        // the record is whole once both reports came: addStuProgress (courseResourceId) and forProgress (blockType)
        runUntil(() -> {
            com.google.gson.JsonArray kept = LocalServerRunner.server().store().array("courseProgress");
            return kept.size() > 0 && kept.get(0).getAsJsonObject().has("courseResourceId")
                && kept.get(0).getAsJsonObject().has("blockType");
        });
        com.google.gson.JsonArray progress = LocalServerRunner.server().store().array("courseProgress");
        assertEquals(progress.toString(), 1, progress.size());
        assertEquals("block-v1", progress.get(0).getAsJsonObject().get("blockId").getAsString());
        assertEquals("course-101", progress.get(0).getAsJsonObject().get("courseResourceId").getAsString());
        assertEquals("video", progress.get(0).getAsJsonObject().get("blockType").getAsString());
    }

    /** Puts the device on the one network of this type (a device names its networks, e.g. "WIFI", which the app compares). */
    private static void onNetwork(int type) {
        NetworkInfo network = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type,
            0, true, NetworkInfo.State.CONNECTED);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(cm).clearAllNetworks();
        Shadows.shadowOf(cm).setActiveNetworkInfo(network);
        Shadows.shadowOf(cm).setNetworkInfo(type, network);
        for (NetworkInfo each : cm.getAllNetworkInfo()) {
            ReflectionHelpers.setField(each, "mTypeName", each.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
    }

    private static final String VIDEO_3 = "{\"courseResourceId\":\"course-101\",\"applicationId\":\"app-9\","
        + "\"applicationType\":1,\"courseName\":\"Writing Clear Emails\",\"courseTypeId\":\"1\",\"resourceApplyId\":\"apply-5\","
        + "\"detailsUrl\":\"/h5/weportal/#/course/101\",\"videoUrl\":\"%s/media/course-101/v3.mp4\",\"videoName\":\"Video 3: Signatures\","
        + "\"videoDuration\":180,\"blockId\":\"block-v3\"}";

    @Test
    public void onMobileDataTheDownloadAsksFirstAndOnWifiItIsQueued() throws Exception {
        WidgetLogin.logIn();
        Application app = RuntimeEnvironment.getApplication();
        onNetwork(ConnectivityManager.TYPE_MOBILE);
        KltWebViewActivity page = WidgetScreens.openWebPage(System.getProperty("klt.server") + "/h5/weportal/#/course/101");
        ShadowWebView web = Shadows.shadowOf(WidgetScreens.webView(page));
        String params = String.format(VIDEO_3, System.getProperty("klt.server"));
        String asked = callPage(web, "downloadVideo", params, "cb-m");
        assertTrue(asked, asked.contains("cb-m") && asked.contains("failed"));
        runUntil(() -> page.getSupportFragmentManager().findFragmentByTag("networkTipDialog") != null);
        // the page's screen asks whether to use mobile data
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment)
            page.getSupportFragmentManager().findFragmentByTag("networkTipDialog");
        assertNotNull(dialog);
        assertTrue(WidgetScreens.shows(dialog.getDialog().getWindow().getDecorView(),
            app.getString(R.string.host_dialog_download_allow_mobile_network_message)));
        dialog.dismiss();

        // on Wi-Fi the same video is queued
        onNetwork(ConnectivityManager.TYPE_WIFI);
        // past the bridge's 600 ms click guard
        LocalServerRunner.runFor(0.7);
        String queued = callPage(web, "downloadVideo", params, "cb-w");
        assertTrue(queued, queued.contains("cb-w") && queued.contains("\"downloadState\":1"));
    }

    /** The download record of a block, read off the main thread as the app reads it. */
    private static KltDownloadItem record(String blockId) {
        try {
            return Executors.newSingleThreadExecutor().submit(() -> KltDownloadDbBiz.getDownloadRecord(blockId)).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Calls the course page's klt bridge and waits for its answer (it comes from the bridge's worker thread). */
    private static String callPage(ShadowWebView web, String api, String params, String callbackId) throws Exception {
        ((KltJsInterface) web.getJavascriptInterface("klt")).callBridge(api, params, "window.cb", callbackId);
        runUntil(() -> String.valueOf(web.getLastEvaluatedJavascript()).contains(callbackId));
        return web.getLastEvaluatedJavascript();
    }

    @Test
    public void courseVideoIsQueuedAndItsDownloadStartsFromTheDownloadPage() throws Exception {
        WidgetLogin.logIn();
        Application app = RuntimeEnvironment.getApplication();
        // the device is on Wi-Fi, which downloads need unless mobile data is allowed
        onNetwork(ConnectivityManager.TYPE_WIFI);
        // the system starts the manifest's providers with the app; Robolectric does not
        Robolectric.setupContentProvider(OkDownloadProvider.class, app.getPackageName() + ".com.liulishuo.okdownload");
        KltDownloadService service = Robolectric.buildService(KltDownloadService.class).create().get();
        IBinder binder = service.onBind(new Intent(app, KltDownloadService.class));
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, KltDownloadService.class), binder);

        KltWebViewActivity page = WidgetScreens.openWebPage(System.getProperty("klt.server") + "/h5/weportal/#/course/101");
        ShadowWebView web = Shadows.shadowOf(WidgetScreens.webView(page));
        String video = System.getProperty("klt.server") + "/media/course-101/v2.mp4";
        String queued = callPage(web, "downloadVideo", "{\"courseResourceId\":\"course-101\",\"applicationId\":\"app-9\","
            + "\"applicationType\":1,\"courseName\":\"Writing Clear Emails\",\"courseTypeId\":\"1\",\"resourceApplyId\":\"apply-5\","
            + "\"detailsUrl\":\"/h5/weportal/#/course/101\",\"videoUrl\":\"" + video + "\",\"videoName\":\"Video 2: Replies\","
            + "\"videoDuration\":240,\"blockId\":\"block-v2\"}", "cb-v2");
        assertTrue(queued, queued.contains("cb-v2") && queued.contains("\"downloadState\":1"));
        runUntil(() -> record("block-v2") != null);
        LocalServerRunner.runFor(0.7);

        ((KltJsInterface) web.getJavascriptInterface("klt")).callBridge("gotoDownloadPage",
            "{\"courseResourceId\":\"course-101\"}", "window.cb", "cb-d");
        runUntil(() -> Shadows.shadowOf(page).peekNextStartedActivity() != null);
        Intent open = Shadows.shadowOf(page).getNextStartedActivity();
        assertNotNull(open);
        KltDownloadManagerActivity manager = Robolectric.buildActivity(KltDownloadManagerActivity.class, open).setup().get();
        runUntil(() -> WidgetScreens.shows(manager, "Video 2: Replies"));
        assertTrue(WidgetScreens.texts(manager.getWindow().getDecorView()), WidgetScreens.shows(manager, "Video 2: Replies"));

        // start all: the download task fetches the video from the server into the item's folder
        KltDownloadItem item = record("block-v2");
        assertEquals(video, item.url);
        assertFalse(item.isComplete());
        // the device's storage has free space (Robolectric's StatFs reports none unless told; okdownload checks it
        // before it writes, and ends the task PRE_ALLOCATE_FAILED without it)
        ShadowStatFs.registerStats(item.path, 100_000, 50_000, 50_000);
        manager.findViewById(R.id.tvw_start_all).performClick();
        File file = new File(item.path, "encrypted.mp4");
        runUntil(file::exists);
        assertTrue(file.exists());

        // the download completes: its record is marked complete and the file holds the bytes the server serves
        byte[] served = java.util.Base64.getDecoder().decode(
            LocalServerRunner.server().store().object("mediaFiles").get("course-101/v2.mp4").getAsString());
        runUntil(() -> record("block-v2").isComplete());
        KltDownloadItem done = record("block-v2");
        assertTrue(done.downloadStatus, done.isComplete());
        assertArrayEquals(served, java.nio.file.Files.readAllBytes(file.toPath()));
    }

    @Test
    public void aVideoServedWithoutItsLengthReportsProgress() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(OkDownloadProvider.class, app.getPackageName() + ".com.liulishuo.okdownload");
        KltSingleDownloader downloader = new KltSingleDownloader(new KltDownloadItem());
        // okdownload reports the total of a reply without a content length as 0 while it downloads
        downloader.progress(KltDownloadUtil.createEncryptedTask(System.getProperty("klt.server") + "/media/v1.mp4",
            app.getCacheDir().getPath()), 2500, 0);
        assertEquals(0, downloader.getProgress());
    }
}
