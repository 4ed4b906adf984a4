package com.huawei.android.klt.widget.mydownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.WidgetLogin;
import com.huawei.android.klt.widget.WidgetScreens;
import com.huawei.android.klt.widget.mydownload.activity.KltDownloadManagerActivity;
import com.huawei.android.klt.widget.mydownload.activity.KltOfflineVideoActivity;
import com.huawei.android.klt.widget.mydownload.db.enity.KltDownloadItem;
import com.huawei.android.klt.widget.mydownload.manager.KltDownloadService;
import com.huawei.android.klt.widget.mydownload.model.KltCourseDownloaderInfo;
import com.huawei.android.klt.widget.web.KltWebViewActivity;
import com.huawei.android.klt.widget.web.jsbridge.KltJsInterface;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

import java.util.Collections;

/**
 * Job 48: a course page opens the download manager for its course (JS gotoDownloadPage), which lists the videos
 * downloaded for it; a finished one opens in the offline player.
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
        KltDownloadHelper.INSTANCE.buildSaveCompletable(Collections.singletonList(item), info,
            LoginManager.getInstance().getUserId()).subscribe();
        LocalServerRunner.runFor(1);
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
        LocalServerRunner.runFor(1);
        Intent open = Shadows.shadowOf(page).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(KltDownloadManagerActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("course-101", open.getStringExtra("edxCourseId"));

        KltDownloadManagerActivity manager = Robolectric.buildActivity(KltDownloadManagerActivity.class, open).setup().get();
        LocalServerRunner.runFor(2);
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
        KltOfflineVideoActivity player = Robolectric.buildActivity(KltOfflineVideoActivity.class, play).setup().get();
        LocalServerRunner.runFor(1);
        assertTrue(!player.isFinishing());
    }
}
