/*
 * Exercises the portal page activity against the local stub server that LocalServerRunner runs.
 * Each server-backed test logs in, starts the page with a page id and tenant id, builds the
 * started intent into a live activity, then polls with runUntil until the fragment's adapter data
 * or its view tree holds the expected content. Some tests first edit the server's store while
 * holding its lock, or drop the cached page, so that the first answer already carries the change.
 * openCards and card give several tests a shared way to find cards by component id, and first
 * searches a view tree. The last four tests build shape widgets directly from attribute sets and
 * check the drawable each one gets.
 */
package com.huawei.android.klt.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.home.data.bean.HomePageBean;
import com.huawei.android.klt.home.data.bean.StudyCourseBean;
import com.huawei.android.klt.home.index.repository.HomeApi;
import com.huawei.android.klt.home.index.ui.home.activity.HomePortalPageActivity;
import com.huawei.android.klt.home.index.ui.home.fragment.HomeBaseFragment;
import com.huawei.android.klt.home.index.ui.home.widget.PanoramicLevel1CardView;
import com.huawei.android.klt.widget.custom.ShapeConstraintLayout;
import com.huawei.android.klt.widget.custom.ShapeLinearLayout;
import com.huawei.android.klt.widget.custom.ShapeRelativeLayout;
import com.huawei.android.klt.widget.custom.ShapeTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/** Job 8: a portal page opened by id (as MainFragment does for a page that is no tab) lists its cards. */
@RunWith(LocalServerRunner.class)
public class HomePortalPageTest {

    @Test
    public void portalPageListsItsCards() throws Exception {
        Activity from = HomeTestSupport.logIn();
        // start only asks the launching activity to open the page, and under Robolectric nothing
        // is launched, so the intent is taken from the shadow's queue of started activities and
        // built by hand below.
        HomePortalPageActivity.start(from, "p-skills", "s2001");
        // getNextStartedActivity removes the intent from the queue, so a second call would not
        // return it again.
        Intent started = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(HomePortalPageActivity.class.getName(), started.getComponent().getClassName());

        // setup() drives the activity through create, start and resume, so its fragment is
        // attached before the lookup below runs.
        FragmentActivity page = Robolectric.buildActivity(HomePortalPageActivity.class, started).setup().get();
        // The cards live in the fragment held by the layout_portal_page container, and the cast
        // assumes it is a HomeBaseFragment.
        HomeBaseFragment cards = (HomeBaseFragment) page.getSupportFragmentManager()
            .findFragmentById(com.huawei.android.klt.home.R.id.layout_portal_page);
        List<String> shown = new ArrayList<>();
        // the page's cards and their items, once the server's have come
        LocalServerRunner.runUntil(() -> {
            // runUntil calls the lambda again and again, so the list is emptied on each poll;
            // without this, names from earlier polls would pile up as duplicates.
            shown.clear();
            // Before the first answer the adapter may have no data list yet, so an empty list
            // stands in for null.
            for (Object o : cards.shadowAdapter.getDataList() == null ? List.of() : cards.shadowAdapter.getDataList()) {
                HomePageBean.DataBean.PageDetailsBean card = (HomePageBean.DataBean.PageDetailsBean) o;
                // Each card adds its own name and then its items' names, which puts card titles
                // and item titles in one flat list.
                shown.add(card.getName());
                for (HomePageBean.DataBean.PageDetailsBean.ContentsBean item : card.getContents()) {
                    shown.add(item.name);
                }
            }
            // Polling stops only once both a card title and one of its item titles have arrived.
            return shown.contains("Knowledge picks") && shown.contains("Five habits of fast learners");
        });
        // The collected names go into the message, so a failure shows what the page held.
        assertTrue(shown.toString(), shown.contains("Knowledge picks"));
        assertTrue(shown.toString(), shown.contains("Five habits of fast learners"));
    }

    /** A card limited to some viewers ("visibleSwitch") but without a card id has nothing to check: the page shows. */
    @Test
    public void aLimitedCardWithoutIdStillShowsThePage() throws Exception {
        Activity from = HomeTestSupport.logIn();
        // no cards of an earlier opening to show first
        com.huawei.android.klt.core.utility.CacheHelper.getInstance().remove("home_page_cache_p-community");
        com.huawei.android.klt.stubserver.Store store = LocalServerRunner.server().store();
        // The edit is made while holding the store's monitor, the same lock the other store edits
        // in these tests take.
        synchronized (store) {
            // The second entry (index 1) of the page's pageDetails is made a limited card by
            // turning visibleSwitch on and removing its cardId.
            com.google.gson.JsonObject posts = store.pageById("p-community").getAsJsonArray("pageDetails").get(1)
                .getAsJsonObject();
            posts.addProperty("visibleSwitch", true);
            posts.remove("cardId");
        }
        HomePortalPageActivity.start(from, "p-community", "s2001");
        FragmentActivity page = Robolectric.buildActivity(HomePortalPageActivity.class,
            Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        // runUntil returns whether its condition came true, and that result is asserted here; the
        // page's shown texts form the message.
        assertTrue(HomeTestSupport.texts(page.getWindow().getDecorView()),
            LocalServerRunner.runUntil(() -> HomeTestSupport.shows(page, "My notes from the email course")));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void noticeCardTurnsThroughItsNotices() throws Exception {
        Activity from = HomeTestSupport.logIn();
        HomePortalPageActivity.start(from, "p-home", "s2001");
        FragmentActivity page = Robolectric.buildActivity(HomePortalPageActivity.class,
            Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        // the notice card ("013") shows its first notice, then turns to the second
        assertTrue(LocalServerRunner.runUntil(() -> HomeTestSupport.shows(page, "Spring term enrolment is open")));
        // This poll starts only after the first notice has shown, so the test passes only if the
        // card then goes on to show the second one.
        assertTrue(HomeTestSupport.texts(page.getWindow().getDecorView()),
            LocalServerRunner.runUntil(() -> HomeTestSupport.shows(page, "The library now stays open")));
    }

    @Test
    public void liveCardShowsTheLivesIReserved() throws Exception {
        Activity from = HomeTestSupport.logIn();
        // Adding live1006 to the array under key "1001" of the store's liveAppointments makes the
        // server report that live as reserved.
        com.huawei.android.klt.stubserver.Store store = LocalServerRunner.server().store();
        synchronized (store) {
            store.object("liveAppointments").getAsJsonArray("1001").add("live1006");
        }
        HomePortalPageActivity.start(from, "p-more", "s2001");
        FragmentActivity page = Robolectric.buildActivity(HomePortalPageActivity.class,
            Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        HomeBaseFragment cards = (HomeBaseFragment) page.getSupportFragmentManager()
            .findFragmentById(com.huawei.android.klt.home.R.id.layout_portal_page);
        // the live card's items, as its adapter binds them (reserved: "已预约")
        List<String> reserved = new ArrayList<>();
        // Only the card with component id "007" is read, and through liveContents rather than
        // getContents; every other card adds nothing.
        LocalServerRunner.runUntil(() -> {
            reserved.clear();
            for (Object o : cards.shadowAdapter.getDataList() == null ? List.of() : cards.shadowAdapter.getDataList()) {
                HomePageBean.DataBean.PageDetailsBean card = (HomePageBean.DataBean.PageDetailsBean) o;
                for (HomePageBean.DataBean.PageDetailsBean.ContentsBean item
                        : "007".equals(card.componentId) ? card.liveContents : List.<HomePageBean.DataBean.PageDetailsBean.ContentsBean>of()) {
                    // Only items whose reservation flag is set are collected.
                    if (item.reservation) {
                        reserved.add(item.id);
                    }
                }
            }
            // Polling stops as soon as any reserved live has arrived.
            return !reserved.isEmpty();
        });
        // The list must hold exactly the live added above, so any other live marked as reserved on
        // the card would fail this equality.
        assertEquals(List.of("live1006"), reserved);
    }

    /** The page "p-cards" (a card of each server-filled type) as the portal page opens it, once its cards have come. */
    private static HomeBaseFragment openCards(Activity from) throws Exception {
        // The page id "p-cards" and the tenant id "s2001" are passed in the same way as in the
        // tests above.
        HomePortalPageActivity.start(from, "p-cards", "s2001");
        FragmentActivity page = Robolectric.buildActivity(HomePortalPageActivity.class,
            Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        HomeBaseFragment cards = (HomeBaseFragment) page.getSupportFragmentManager()
            .findFragmentById(com.huawei.android.klt.home.R.id.layout_portal_page);
        // Only the card "015" is waited for, and its arrival is taken as the point at which the
        // other cards can be read.
        LocalServerRunner.runUntil(() -> card(cards, "015") != null);
        return cards;
    }

    /**
     * A linear scan over the adapter's data that returns the first card whose componentId equals
     * the given id, or null when there is none or when the adapter has no data yet.
     */
    private static HomePageBean.DataBean.PageDetailsBean card(HomeBaseFragment cards, String componentId) {
        for (Object o : cards.shadowAdapter.getDataList() == null ? List.of() : cards.shadowAdapter.getDataList()) {
            if (componentId.equals(((HomePageBean.DataBean.PageDetailsBean) o).componentId)) {
                return (HomePageBean.DataBean.PageDetailsBean) o;
            }
        }
        return null;
    }

    @Test
    public void myLearningReplaysAndRecommendShowTheirItems() throws Exception {
        HomeBaseFragment cards = openCards(HomeTestSupport.logIn());
        List<String> study = new ArrayList<>();
        // A missing "002" card yields an empty list here instead of a NullPointerException, and
        // the assertion below then reports the mismatch.
        for (Object o : card(cards, "002") == null ? List.of() : card(cards, "002").getContent()) {
            StudyCourseBean.StudyContent item = (StudyCourseBean.StudyContent) o;
            // Course items carry a title while exam items carry only examName, so the title is
            // used when present and examName otherwise.
            study.add(item.title != null ? item.title : item.examName);
        }
        // my courses and exams (the card's types), the replays of this card's own live, the recommended resources
        assertEquals(List.of("Writing Clear Emails", "Spreadsheet Basics", "Email Etiquette Quiz"), study);
        List<String> replays = new ArrayList<>();
        // Card "0071" is read without a null check, so a missing card ends the test with a
        // NullPointerException.
        card(cards, "0071").liveContents.forEach(item -> replays.add(item.id));
        assertEquals(List.of("live1005", "live1007"), replays);
        List<String> recommended = new ArrayList<>();
        card(cards, "015").getContents().forEach(item -> recommended.add(item.name));
        assertEquals(List.of("Writing Clear Emails", "Inbox Zero in Five Minutes", "Spreadsheet Basics"), recommended);
    }

    @Test
    public void plateAndHonorCardsShowTheirServersAnswers() throws Exception {
        HomeBaseFragment cards = openCards(HomeTestSupport.logIn());
        // the plate's section owner, then the honor card's first ranking (this week: Zhao Min first)
        for (String[] step : new String[][] {{"021", "Wang Fang"}, {"101", "Zhao Min"}}) {
            // Scrolling to the card's position makes the RecyclerView bind that card, because only
            // bound rows are in the view tree that shows() walks.
            cards.binding.recyclerHome.scrollToPosition(cards.shadowAdapter.getDataList().indexOf(card(cards, step[0])));
            LocalServerRunner.runUntil(() -> HomeTestSupport.shows(cards.binding.recyclerHome, step[1]));
            // Asserting again after the poll turns a timeout into a failure whose message lists
            // the texts shown.
            assertTrue(step[1] + HomeTestSupport.texts(cards.binding.recyclerHome),
                HomeTestSupport.shows(cards.binding.recyclerHome, step[1]));
        }
    }

    @Test
    public void panoramicCardTilesShowTheirIconsAndATabSwitchesThePage() throws Exception {
        // the icons' ids are cached for the process; an earlier test's application may have left none
        com.huawei.android.klt.home.index.ui.home.widget.PanoramicUtils.iconCache.clear();
        HomeBaseFragment cards = openCards(HomeTestSupport.logIn());
        // the cards an earlier opening cached are shown first; the server's answer then binds new ones in their place
        LocalServerRunner.runUntilSettled();
        // Scrolls to the panoramic card "029" so that it is bound and laid out.
        cards.binding.recyclerHome.scrollToPosition(cards.shadowAdapter.getDataList().indexOf(card(cards, "029")));
        // A tile title is polled for because it shows only after the card has been bound with the
        // server's data.
        LocalServerRunner.runUntil(() -> HomeTestSupport.shows(cards.binding.recyclerHome, "Meeting notes"));
        // The first PanoramicLevel1CardView found depth-first in the list is taken, and is null
        // when the card is not bound.
        PanoramicLevel1CardView panoramic = (PanoramicLevel1CardView) first(cards.binding.recyclerHome,
            v -> v instanceof PanoramicLevel1CardView);
        assertTrue(HomeTestSupport.texts(cards.binding.recyclerHome), panoramic != null);
        // the "Leadership" tab turns the card to its second page, whose tiles carry their icons
        panoramic.binding.classifyTabLayout.getTabAt(1).view.performClick();
        // Lets the work posted by the tab click run before the pager's current item is read.
        LocalServerRunner.runFor(1);
        // Index 1 is the second page, the one the tab at index 1 selects.
        assertEquals(1, panoramic.binding.levelViewPager.getCurrentItem());
        // The icon must be shown and its parent must hold "Feedback talks", so a tile on the
        // visible page is picked rather than one from a page that is not shown.
        ImageView icon = (ImageView) first(panoramic.binding.levelViewPager, v -> v.getId() == R.id.iv_rb_icon && v.isShown()
            && HomeTestSupport.shows((View) v.getParent(), "Feedback talks"));
        // A non-null drawable means the tile's icon was set on the image view.
        assertTrue(HomeTestSupport.texts(panoramic), icon != null && icon.getDrawable() != null);
    }

    /**
     * A depth-first, pre-order search: it returns the view itself if it matches, otherwise the
     * first match among its children in order, and null if nothing matches.
     */
    private static View first(View view, java.util.function.Predicate<View> match) {
        if (match.test(view)) {
            return view;
        }
        // The instanceof test sits in the loop condition, so a leaf view ends the loop at once and
        // the method returns null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = first(((ViewGroup) view).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aReservedLiveIsCountedOnTheReopenedCard() throws Exception {
        Activity from = HomeTestSupport.logIn();
        // the card's "reserve" call (3 reservations before)
        ((HomeApi) RetrofitHelper.getDefault().createService(HomeApi.class)).getScheduleLiveBroadcast("live1002")
            .blockingFirst();
        HomeBaseFragment cards = openCards(from);
        // A one-element array lets the lambda below store a value, since it cannot assign a local
        // variable.
        String[] count = {null};
        // the page shows the cards it cached (an earlier opening's count) until the server's answer replaces them
        LocalServerRunner.runUntil(() -> {
            for (HomePageBean.DataBean.PageDetailsBean.ContentsBean item : card(cards, "007").liveContents) {
                // Only the item live1002 replaces the value, and every other item leaves it
                // unchanged.
                count[0] = "live1002".equals(item.id) ? item.reservationCount : count[0];
            }
            // The count is a string, so it is compared with "4" and not with a number.
            return "4".equals(count[0]);
        });
        assertEquals("4", count[0]);
    }

    @Test
    public void aCardFadingFromWhiteToBlackDrawsItsGradient() {
        ShapeConstraintLayout card = new ShapeConstraintLayout(RuntimeEnvironment.getApplication(),
            Robolectric.buildAttributeSet().addAttribute(com.huawei.android.klt.widget.R.attr.scl_startColor, "#ffffffff")
                .addAttribute(com.huawei.android.klt.widget.R.attr.scl_endColor, "#ff000000").build());
        // "#ffffffff" is Color.WHITE and "#ff000000" is Color.BLACK, so the gradient's colors must
        // be exactly white and then black, in the order given by start and end.
        assertArrayEquals(new int[] {Color.WHITE, Color.BLACK}, card.normalDrawable.getColors());
    }

    @Test
    public void aRowFadingFromWhiteToBlackGetsItsGradientBackground() {
        ShapeLinearLayout row = new ShapeLinearLayout(RuntimeEnvironment.getApplication(),
            Robolectric.buildAttributeSet().addAttribute(com.huawei.android.klt.widget.R.attr.sll_startColor, "#ffffffff")
                .addAttribute(com.huawei.android.klt.widget.R.attr.sll_endColor, "#ff000000").build());
        // assertSame needs the background to be the very drawable the row built, not an equal copy
        // of it.
        assertSame(row.stateDrawable, row.getBackground());
    }

    @Test
    public void aLabelFadingFromBlackToWhiteGetsItsGradientBackground() {
        ShapeTextView label = new ShapeTextView(RuntimeEnvironment.getApplication(),
            Robolectric.buildAttributeSet().addAttribute(com.huawei.android.klt.widget.R.attr.stv_startColor, "#ff000000")
                .addAttribute(com.huawei.android.klt.widget.R.attr.stv_endColor, "#ffffffff").build());
        // The label uses the reversed order, black to white, with its own stv_ attributes.
        assertSame(label.stateDrawable, label.getBackground());
    }

    @Test
    public void aBoxFadingFromWhiteToBlackGetsItsGradientBackground() {
        ShapeRelativeLayout box = new ShapeRelativeLayout(RuntimeEnvironment.getApplication(),
            Robolectric.buildAttributeSet().addAttribute(com.huawei.android.klt.widget.R.attr.srl_startColor, "#ffffffff")
                .addAttribute(com.huawei.android.klt.widget.R.attr.srl_endColor, "#ff000000").build());
        // Same check for the relative layout, with its srl_ attributes.
        assertSame(box.stateDrawable, box.getBackground());
    }
}
