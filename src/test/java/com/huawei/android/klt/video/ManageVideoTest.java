/*
 * Checks how a member manages their own videos against the local server. The management page's
 * bridge starts the player and the publishing form for a video. The share menu's view model pins
 * and deletes videos and publishes the server's answers as live data. The in-app browser takes its
 * title from a bridge call and closes on another. Each test runs between the login and logout
 * hooks and polls with runUntil.
 */
package com.huawei.android.klt.video;

import static com.huawei.android.klt.LocalServerRunner.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.video.home.ShareDeletedVideoBean;
import com.huawei.android.klt.video.home.ShareDialogVideoTopStatusBean;
import com.huawei.android.klt.video.home.ShareDialogViewModel;
import com.huawei.android.klt.video.home.PlayOneActivity;
import com.huawei.android.klt.video.home.h5page.SmallVideoManageWebViewActivity;
import com.huawei.android.klt.video.home.h5page.web.VideoBrowserActivity;
import com.huawei.android.klt.video.publish.PublishActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/** Job 27: manage my short videos (the management page's native calls, the video web page). */
@RunWith(LocalServerRunner.class)
public class ManageVideoTest {
    /**
     * Empty screen built before each test as the context for starting the management screen and
     * the browser.
     */
    private FragmentActivity host;

    @Before
    public void logIn() throws Exception {
        VideoJobs.logIn();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void logOut() {
        VideoJobs.logOut();
    }

    @Test
    public void managePagePlaysAndEditsMyVideo() throws Exception {
        SmallVideoManageWebViewActivity manage = (SmallVideoManageWebViewActivity) VideoJobs.open(
            new Intent(host, SmallVideoManageWebViewActivity.class), null);
        // The management screen loads its page from the app's bundled assets, not from the server.
        assertEquals("file:///android_asset/video/manage/index.html", Shadows.shadowOf(manage.webView).getLastLoadedUrl());
        // The test holds the bridge only as Object, so its methods are called by reflection with
        // the JSON the page would pass, here seeded video 3001 owned by member 1001.
        Object page = Shadows.shadowOf(manage.webView).getJavascriptInterface("klt");
        String mine = "{\"id\":\"3001\",\"authorId\":\"1001\",\"index\":0,\"title\":\"Three Rules for Clear Slides\"}";

        page.getClass().getMethod("playVideo", String.class).invoke(page, mine);
        // Each bridge call starts one screen; taking the started intent right after the call keeps
        // the play and edit intents apart.
        Intent play = VideoJobs.nextStarted(manage);
        Activity player = VideoJobs.open(play, "Three Rules for Clear Slides");
        assertTrue(player instanceof PlayOneActivity);
        assertTrue(VideoJobs.shows(player, "Three Rules for Clear Slides"));

        page.getClass().getMethod("editVideo", String.class).invoke(page, mine);
        Intent edit = VideoJobs.nextStarted(manage);
        assertEquals(PublishActivity.class.getName(), edit.getComponent().getClassName());
        PublishActivity publish = (PublishActivity) VideoJobs.open(edit, "Three Rules for Clear Slides");
        // The edit form fills itself from the video, so the title field must hold the seeded
        // title.
        assertEquals("Three Rules for Clear Slides", publish.binding.etTitle.getText().toString());
    }

    @Test
    public void myVideosMenuPinsAndDeletesOnTheServer() throws Exception {
        ShareDialogViewModel menu = new ShareDialogViewModel();
        menu.setTopVideo("3002");
        runUntil(() -> menu.topStatusLiveData.getValue() != null);
        ShareDialogVideoTopStatusBean top = (ShareDialogVideoTopStatusBean) menu.topStatusLiveData.getValue();
        // Video 3002 belongs to the logged-in member, so pinning it answers value 1 with isTop
        // true.
        assertEquals(1, top.getValue());
        assertTrue(top.isTop());
        // another's video is refused, the pinned one is deleted from the feed
        Object first = menu.topStatusLiveData.getValue();
        menu.setTopVideo("3003");
        // The first answer is kept, and the wait compares by identity, so it ends only when a new
        // bean replaces it, even one with equal fields.
        runUntil(() -> menu.topStatusLiveData.getValue() != first);
        assertEquals(0, ((ShareDialogVideoTopStatusBean) menu.topStatusLiveData.getValue()).getValue());
        // The ArrayList copy gives deleteVideos a mutable list, which List.of alone would not be.
        menu.deleteVideos(new ArrayList<>(List.of("3002")));
        runUntil(() -> menu.deletedVideoLiveData.getValue() != null);
        assertEquals(1, ((ShareDeletedVideoBean) menu.deletedVideoLiveData.getValue()).getValue());
        // Reading the store's videos array proves the server removed the video, not just the app's
        // list; the quotes keep a longer id that starts with 3002 from matching.
        assertFalse(LocalServerRunner.server().store().array("videos").toString().contains("\"3002\""));
    }

    @Test
    public void browserLoadsItsPageAndTakesThePageTitle() throws Exception {
        Intent intent = new Intent(host, VideoBrowserActivity.class);
        // The browser takes its page from the url extra; the bundled page is enough, since only
        // loading and the bridge are checked.
        intent.putExtra("url", "file:///android_asset/video/manage/index.html");
        VideoBrowserActivity browser = (VideoBrowserActivity) VideoJobs.open(intent, null);
        WebView web = browser.webView;
        assertEquals("file:///android_asset/video/manage/index.html", Shadows.shadowOf(web).getLastLoadedUrl());
        browser.jsBridge.setTitle("My videos");
        // The title reaches the title bar after setTitle returns, so the test waits; contentEquals
        // compares straight against the shown CharSequence.
        runUntil(() -> "My videos".contentEquals(browser.titleBar.getCenterTextView().getText()));
        assertEquals("My videos", browser.titleBar.getCenterTextView().getText().toString());
        browser.jsBridge.close();
        // close must end the browser, which isFinishing shows.
        runUntil(browser::isFinishing);
        assertTrue(browser.isFinishing());
    }
}
