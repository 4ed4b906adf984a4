/*
 * Each test logs the seeded account in before it and out after it, then drives the short-video
 * screens: the video tab feed and its picker pages, following a user from their space, the share
 * poster dialog, the knowledge tab's video list with its type picker and pull, shared and portal
 * links, the player's follow button and seek bar, the viewers dialog across a recreation, a series
 * and a topic. Screens come from Route navigation on a bare FragmentActivity host, or from the
 * Intent the app built, started with VideoJobs.open. Waits use runUntil with a condition, and many
 * asserts check its boolean result. Private helpers walk the view tree depth first: shown by id
 * and text, find by class, scrollLists for every RecyclerView, and dialogShowing over shown
 * dialogs.
 */
package com.huawei.android.klt.video;

import static com.huawei.android.klt.LocalServerRunner.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.video.home.PlayOneActivity;
import com.huawei.android.klt.video.home.TopicDetailsActivity;
import com.huawei.android.klt.video.home.VideoHomeSharePageActivity;
import com.huawei.android.klt.video.home.series.PlaySeriesDetailsActivity;
import com.huawei.android.klt.video.home.series.SeriesActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Job 24: watch short videos (video tab feed, a shared video, the portal start, a series, a topic). */
@RunWith(LocalServerRunner.class)
public class WatchVideoTest {
    /**
     * A plain FragmentActivity, built anew for each test. Fragments are added to its content view,
     * and routes are navigated from it, so the Intents they start are read from its
     * started-activity queue.
     */
    private FragmentActivity host;

    @Before
    public void logIn() throws Exception {
        // VideoJobs.logIn logs out first, so each test starts from the same logged-out state.
        VideoJobs.logIn();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void logOut() {
        VideoJobs.logOut();
    }

    @Test
    public void videoTabFeedShowsTheSeededVideos() throws Exception {
        Fragment feed = (Fragment) Route.getApi().navigate(host, "ui://klt.video/smallVideoMain");
        // commitNow attaches the fragment synchronously, so its views exist before the waits below
        // look for texts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        // The result of this wait is not checked here; the asserts that follow fail if it timed
        // out.
        runUntil(() -> VideoJobs.shows(host, "Recommended") && VideoJobs.shows(host, "Stretching at Your Desk")
            && VideoJobs.shows(host, "Han Mei"));
        // the "Recommended" tab lists every published video, newest first, with its author
        assertTrue(VideoJobs.shows(host, "Recommended"));
        assertTrue(VideoJobs.shows(host, "Stretching at Your Desk"));
        assertTrue(VideoJobs.shows(host, "Han Mei"));
        // a video fills the page: the oldest is the third page
        scrollLists(host.getWindow().getDecorView(), 2);
        // The item moved to by the scroll binds only after layout runs, so the result of the wait
        // is asserted rather than a one-off check.
        assertTrue(runUntil(() -> VideoJobs.shows(host, "Three Rules for Clear Slides")));
    }

    @Test
    public void hotListsTheMostViewedFirst() throws Exception {
        // Index 1 is the Hot page in the picker order that feedPage documents.
        android.view.View hot = feedPage(1);
        // most viewed first: Stretching (30 views), then Quick Notes (20), not the newest (Inbox Zero)
        assertTrue(runUntil(() -> VideoJobs.shows(hot, "Stretching at Your Desk")));
        // Position 1 brings the second most viewed video into view.
        scrollLists(hot, 1);
        assertTrue(runUntil(() -> VideoJobs.shows(hot, "Quick Notes in Meetings")));
    }

    @Test
    public void followingListsTheVideosOfAUserFollowedInTheApp() throws Exception {
        // Wei Hua's space: the follow button, as MeSpaceTest taps it
        Route.getApi().navigate(host, "ui://klt.me/MeSpaceActivity?user_id=1003");
        // navigate starts an activity here instead of returning a fragment; nextStarted skips any
        // MainActivity Intent in the queue, and open waits for the user's name.
        Activity space = VideoJobs.open(VideoJobs.nextStarted(host), "Wei Hua");
        com.huawei.android.klt.me.space.activity.MeSpaceActivity.getBinding(
            (com.huawei.android.klt.me.space.activity.MeSpaceActivity) space).userInfo.editInfoText.performClick();
        // The me_focused text shows once the follow has gone through.
        assertTrue(runUntil(() -> VideoJobs.shows(space, space.getString(com.huawei.android.klt.me.R.string.me_focused))));
        android.view.View following = feedPage(0);
        // Han Mei's two videos (followed in the seed), then Wei Hua's
        assertTrue(runUntil(() -> VideoJobs.shows(following, "Stretching at Your Desk")));
        // Position 2 is the third item of the Following list.
        scrollLists(following, 2);
        assertTrue(runUntil(() -> VideoJobs.shows(following, "Keyboard Shortcuts Worth Learning")));
    }

    @Test
    public void aVideosPosterShowsItsCard() throws Exception {
        android.view.View feed = feedPage(2);
        assertTrue(runUntil(() -> VideoJobs.shows(feed, "Stretching at Your Desk")));
        // shown returns the first visible share icon, which is the one of the page in view.
        shown(feed, com.huawei.android.klt.video.R.id.iv_share).performClick();
        String poster = host.getString(com.huawei.android.klt.widget.R.string.host_klt_dialog_share_generated_poster);
        android.view.View menu = dialogShowing(poster);
        // The item is matched by its exact text, the same poster label that found the dialog.
        android.view.View item = shown(menu, com.huawei.android.klt.widget.R.id.tv_share_item, poster);
        // Climbs to the nearest clickable ancestor, the view whose click listener the tap reaches,
        // as VideoJobs.tap does.
        while (!item.isClickable()) {
            item = (android.view.View) item.getParent();
        }
        item.performClick();
        // the poster: the sharer's line, then the video's card
        android.view.View card = dialogShowing(host.getString(com.huawei.android.klt.widget.R.string.host_share_card_video));
        assertTrue(VideoJobs.shows(card, "Li Lei"));
        assertTrue(VideoJobs.shows(card, "Stretching at Your Desk"));
        assertTrue(VideoJobs.shows(card, "Han Mei"));
    }

    /** The window of the shown dialog with that text (the feed may show its own dialog over it), once it shows. */
    private static android.view.View dialogShowing(String text) throws Exception {
        // A one-element array lets the lambda store the window, since a captured local must be
        // effectively final.
        android.view.View[] found = {null};
        // The assignment sits inside the condition, so the last evaluation leaves the first
        // matching dialog window in found[0].
        runUntil(() -> (found[0] = org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
            .map(d -> d.getWindow().getDecorView()).filter(v -> VideoJobs.shows(v, text)).findFirst().orElse(null)) != null);
        // The text is the failure message, so a timeout names the dialog that never showed.
        assertNotNull(text, found[0]);
        return found[0];
    }

    @Test
    public void allAfterFollowingAndAPullShowTheFeedOnce() throws Exception {
        // The cast to SmallVideoPagePlayFragment further down shows what this tab fragment for key
        // "2" is.
        Fragment videos = com.huawei.android.klt.knowledge.business.home.helper.RouterHelper.createTabFragment(host, "2");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, videos).commitNow();
        // the knowledge tab's pager shows it
        videos.setUserVisibleHint(true);
        androidx.recyclerview.widget.RecyclerView list = videos.getView().findViewById(com.huawei.android.klt.video.R.id.recyclerview);
        // The wait for the runner to settle follows the first video, so the item count read next
        // is taken once loading has stopped.
        assertTrue(runUntil(() -> VideoJobs.shows(host, "Stretching at Your Desk")) && LocalServerRunner.runUntilSettled());
        // The full feed count is the baseline that the Following and All steps are compared
        // against.
        int feed = list.getAdapter().getItemCount();
        com.huawei.android.klt.compre.knowledgehelper.SelectVideoTypePop picker =
            com.huawei.android.klt.compre.knowledgehelper.SelectVideoTypePop.getInstance(host);
        picker.followsTextView.performClick();
        // The Following list is shorter than the full feed, so a lower count shows the filter took
        // effect.
        assertTrue(runUntil(() -> list.getAdapter().getItemCount() < feed) && LocalServerRunner.runUntilSettled());
        // All shows the feed again instead of adding it under the Following list
        picker.allTextView.performClick();
        // Waits only until the count is back to at least the baseline; the exact check on the next
        // line fails if Following items were kept on top.
        assertTrue(runUntil(() -> list.getAdapter().getItemCount() >= feed) && LocalServerRunner.runUntilSettled());
        assertEquals(feed, list.getAdapter().getItemCount());
        // and so does a pull
        com.scwang.smart.refresh.layout.SmartRefreshLayout pull =
            ((com.huawei.android.klt.video.home.SmallVideoPagePlayFragment) videos).binding.smartRefreshLayout;
        pull.autoRefresh();
        // Waits for the refresh to start and then to end, so the count is not read before the pull
        // has even begun.
        assertTrue(runUntil(pull::isRefreshing) && runUntil(() -> !pull.isRefreshing()) && LocalServerRunner.runUntilSettled());
        assertEquals(feed, list.getAdapter().getItemCount());
    }

    /**
     * Depth first, this returns the first shown view with that id. When a text is passed, the view
     * is cast to TextView and its text must equal text[0] exactly. With no text, the id alone
     * decides.
     */
    private static android.view.View shown(android.view.View view, int id, String... text) {
        if (view.getId() == id && view.isShown() && (text.length == 0 || ((android.widget.TextView) view).getText().toString().equals(text[0]))) {
            return view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.view.View found = shown(((android.view.ViewGroup) view).getChildAt(i), id, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The video tab's page at a tab of its picker (0 Following, 1 Hot, 2 Recommended, 3 Latest), as a tap shows it. */
    private android.view.View feedPage(int tab) throws Exception {
        // Each call adds a new video home fragment to the host.
        Fragment feed = (Fragment) Route.getApi().navigate(host, "ui://klt.video/smallVideoMain");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        androidx.viewpager.widget.ViewPager pager = ((com.huawei.android.klt.video.home.SmallVideoHomeFragment) feed).mBinding.viewPager;
        // The pager's adapter is set only after the home fragment has loaded its tabs.
        runUntil(() -> pager.getAdapter() != null);
        pager.setCurrentItem(tab);
        // The fragment adapter returns the page fragment for that position, whether it is already
        // created or made now.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, tab);
        // The page's view is created asynchronously, so it is awaited before it is returned.
        runUntil(() -> page.getView() != null);
        return page.getView();
    }

    /**
     * Scrolls every RecyclerView under the view to the position. It does not descend into a
     * RecyclerView, so lists nested inside its items are left alone.
     */
    private static void scrollLists(android.view.View view, int position) {
        if (view instanceof androidx.recyclerview.widget.RecyclerView) {
            ((androidx.recyclerview.widget.RecyclerView) view).scrollToPosition(position);
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                scrollLists(((android.view.ViewGroup) view).getChildAt(i), position);
            }
        }
    }

    @Test
    public void sharedLinkPlaysThatVideoAndAnotherSchoolsLinkOpensTheSharePage() throws Exception {
        // route waits until the linked video's title shows.
        Activity player = VideoJobs.route(host, "ui://klt.video/play?videoId=3002&video_home_isShare=true&tenantId=s2001", "Inbox Zero in Five Minutes");
        assertTrue(player instanceof PlayOneActivity);
        assertTrue(VideoJobs.shows(player, "Inbox Zero in Five Minutes"));
        // Only the linked video is shown, not the start of the feed.
        assertFalse(VideoJobs.shows(player, "Stretching at Your Desk"));

        // a video of another school is not played: the share page opens and the player closes
        Activity other = VideoJobs.route(host, "ui://klt.video/play?videoId=3002&video_home_isShare=true&tenantId=s9999", null);
        runUntil(other::isFinishing);
        // The share page's Intent is read from the closing player's queue, not the host's.
        Intent share = VideoJobs.nextStarted(other);
        assertEquals(VideoHomeSharePageActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(other.isFinishing());
        Activity page = VideoJobs.open(share, null);
        // The tvJustLooking button closes the share page without playing.
        page.findViewById(com.huawei.android.klt.video.R.id.tvJustLooking).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void portalStartPlaysFromTheChosenVideo() throws Exception {
        Activity player = VideoJobs.route(host, "ui://klt.video/VideoPortalToStartActivity?videoId=3002&isFirstIdVideos=true", "Inbox Zero in Five Minutes");
        assertNotNull(player);
        assertTrue(VideoJobs.shows(player, "Inbox Zero in Five Minutes"));
        // and plays the video the server serves for it
        com.huawei.android.klt.widget.player.IjkVideoView video = find(player.getWindow().getDecorView(),
            com.huawei.android.klt.widget.player.IjkVideoView.class);
        // prepared becomes true only once the player has opened the source.
        assertTrue(runUntil(() -> video.prepared));
        // The path is the failure message, so a wrong source shows the URL that was actually
        // served.
        assertTrue(video.path, video.path.endsWith("/media/video/v3002.mp4"));
    }

    @Test
    public void aHandPickedCardsVideoPlaysWithItsAuthor() throws Exception {
        // the "more" page's short-video card, whose items the server answers from the card (manualUpdateMore)
        Activity player = VideoJobs.route(host, "ui://klt.video/VideoPortalToStartActivity?page=0&pageDetailsUuid=p-more"
            + "&cardId=c-more-video&videoId=3003&videoType=1", "Stretching at Your Desk");
        assertTrue(VideoJobs.shows(player, "Stretching at Your Desk"));
        // The author's name shows beside the card's video in the player.
        assertTrue(VideoJobs.shows(player, "Han Mei"));
    }

    @Test
    public void thePlayersFollowButtonShowsAndChangesTheFollowOfTheStore() throws Exception {
        // Han Mei is followed in the seed: a tap unfollows her, the next follows her again (as the seed has it)
        Activity player = VideoJobs.route(host, "ui://klt.video/VideoPortalToStartActivity?videoId=3003&isFirstIdVideos=true", "Han Mei");
        // status1 is the label shown while the author is followed, and status0 the label shown
        // when not.
        String following = player.getString(com.huawei.android.klt.video.R.string.video_focus_status1);
        String follow = player.getString(com.huawei.android.klt.video.R.string.video_focus_status0);
        assertTrue(runUntil(() -> VideoJobs.shows(player, following)));
        // tap finds the exact label and clicks its nearest clickable ancestor.
        VideoJobs.tap(player, following);
        // Both halves are needed: the old label must be gone and the new one shown before the
        // second tap.
        assertTrue(runUntil(() -> !VideoJobs.shows(player, following) && VideoJobs.shows(player, follow)));
        // the app drops a tap within 0.6 s of the last one (FastClickUtils)
        LocalServerRunner.runFor(0.7);
        VideoJobs.tap(player, follow);
        assertTrue(runUntil(() -> VideoJobs.shows(player, following)));
    }

    @Test
    public void theViewersListStaysOpenWhenTheScreenTurns() throws Exception {
        org.robolectric.android.controller.ActivityController<FragmentActivity> screen =
            Robolectric.buildActivity(FragmentActivity.class).setup();
        // The dialog is built with a video id, which is the value checked after the rebuild.
        new com.huawei.android.klt.video.home.widget.dialog.VideoCountListDialog("3003", 30)
            .show(screen.get().getSupportFragmentManager(), "viewers");
        // The show transaction is run now, so the dialog is in the fragment manager before the
        // activity is recreated.
        screen.get().getSupportFragmentManager().executePendingTransactions();
        // recreate destroys the activity and builds it again; the fragment manager restores its
        // fragments by tag.
        screen.recreate();
        Fragment shown = screen.get().getSupportFragmentManager().findFragmentByTag("viewers");
        assertTrue(shown instanceof com.huawei.android.klt.video.home.widget.dialog.VideoCountListDialog);
        // The restored dialog still carries its video id.
        assertEquals("3003", ((com.huawei.android.klt.video.home.widget.dialog.VideoCountListDialog) shown).videoId);
    }

    @Test
    public void aDragOnThePlayingVideosSeekBarKeepsItPlaying() throws Exception {
        Activity player = VideoJobs.route(host, "ui://klt.video/VideoPortalToStartActivity?videoId=3002&isFirstIdVideos=true", "Inbox Zero in Five Minutes");
        com.huawei.android.klt.widget.player.IjkVideoView video = find(player.getWindow().getDecorView(),
            com.huawei.android.klt.widget.player.IjkVideoView.class);
        // The seek is tested only once playback is running, so isPlaying afterwards shows that the
        // drag did not stop it.
        assertTrue(runUntil(() -> video.prepared && video.isPlaying()));
        com.huawei.android.klt.video.home.widget.KltMediaController controller = find(player.getWindow().getDecorView(),
            com.huawei.android.klt.video.home.widget.KltMediaController.class);
        android.widget.SeekBar bar = controller.progressSeekBar;
        // Calls the controller's listener directly in the order a drag produces: start, move to
        // 500, stop.
        controller.seekListener.onStartTrackingTouch(bar);
        bar.setProgress(500);
        controller.seekListener.onStopTrackingTouch(bar);
        // Gives the seek half a second before playback is checked.
        LocalServerRunner.runFor(0.5);
        assertTrue(video.isPlaying());
    }

    /**
     * Depth first, this returns the view itself or its first descendant of that type, or null if
     * there is none.
     */
    private static <T> T find(android.view.View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void seriesListsItsVideosAndATapPlaysTheSeries() throws Exception {
        Activity series = VideoJobs.route(host, "ui://klt.video/SeriesActivity?seriesId=4001&userId=1001&isRequestSeries=true", "Office Basics");
        assertTrue(series instanceof SeriesActivity);
        assertTrue(VideoJobs.shows(series, "Office Basics"));
        ((SeriesActivity) series).onItemClick(null, 1);
        Intent details = VideoJobs.nextStarted(series);
        assertEquals(PlaySeriesDetailsActivity.class.getName(), details.getComponent().getClassName());
        Activity play = VideoJobs.open(details, null);
        // Either of the series' videos may open first, so either title passes.
        assertTrue(runUntil(() -> VideoJobs.shows(play, "Inbox Zero in Five Minutes") || VideoJobs.shows(play, "Three Rules for Clear Slides")));
        // A video outside the series must not show.
        assertFalse(VideoJobs.shows(play, "Stretching at Your Desk"));
    }

    @Test
    public void topicShowsOnlyTheVideosWithItsTag() throws Exception {
        Intent intent = new Intent(host, TopicDetailsActivity.class);
        // The topic title is the tag whose videos the screen lists.
        intent.putExtra("video_home_topic_title", "email");
        Activity topic = VideoJobs.open(intent, "Inbox Zero in Five Minutes");
        assertTrue(VideoJobs.shows(topic, "Inbox Zero in Five Minutes"));
        assertFalse(VideoJobs.shows(topic, "Stretching at Your Desk"));
    }
}
