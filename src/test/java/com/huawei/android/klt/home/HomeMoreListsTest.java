/*
 * Opens the seed portal page through HomePortalPageActivity, reads its cards from the fragment's
 * adapter, then drives each card's "more" path. openPage stores that fragment in the cards field,
 * which the ranking test then passes to the ranking click. card looks up a card by component id,
 * and show builds a screen and waits for its text. The native-list test builds each list's intent
 * itself and finishes each list before starting the next. The last test checks URL building on
 * hand-made beans, without a server.
 */
package com.huawei.android.klt.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.home.data.bean.HomePageBean.DataBean.PageDetailsBean;
import com.huawei.android.klt.home.data.bean.RankingSourceType;
import com.huawei.android.klt.home.index.adapter.home.HomePackageCardAdapter;
import com.huawei.android.klt.home.index.adapter.home.HomeRankingAdapter;
import com.huawei.android.klt.home.index.adapter.home.HomeTitleAdapter;
import com.huawei.android.klt.home.index.ui.home.activity.AllClassesActivity;
import com.huawei.android.klt.home.index.ui.home.activity.AllCourseActivity;
import com.huawei.android.klt.home.index.ui.home.activity.AllExamActivity;
import com.huawei.android.klt.home.index.ui.home.activity.AllLiveActivity;
import com.huawei.android.klt.home.index.ui.home.activity.AllPackageActivity;
import com.huawei.android.klt.home.index.ui.home.activity.AllSchoolActivity;
import com.huawei.android.klt.home.index.ui.home.activity.AllTopicLearningActivity;
import com.huawei.android.klt.home.index.ui.home.activity.AllVideoActivity;
import com.huawei.android.klt.home.index.ui.home.activity.ExamVouchersAllActivity;
import com.huawei.android.klt.home.index.ui.home.activity.HomeComplexListActivity;
import com.huawei.android.klt.home.index.ui.home.activity.HomePortalPageActivity;
import com.huawei.android.klt.home.index.ui.home.activity.KnowledgeAllActivity;
import com.huawei.android.klt.home.index.ui.home.activity.LearningMapActivity;
import com.huawei.android.klt.home.index.ui.home.activity.LivePlayBackActivity;
import com.huawei.android.klt.home.index.ui.home.activity.RankingDetailsActivity;
import com.huawei.android.klt.home.index.ui.home.fragment.HomeBaseFragment;
import com.huawei.android.klt.widget.web.KltWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Job 9: the lists behind the cards of the seed page "p-more" (one card of each type, opened as MainFragment opens
 * a page that is no tab). "More" on a card's title opens the portal's H5 list; the package card's "more" and a
 * custom ranking's "more" open the native lists; the other native lists, which no code starts, are started with
 * the extras they read (their card's ids) and list the card's items from the server.
 */
@RunWith(LocalServerRunner.class)
public class HomeMoreListsTest {

    /**
     * Set by openPage and read afterwards by the ranking test, so it is null until a page has been
     * opened.
     */
    private HomeBaseFragment cards;

    /** The cards of the seed page p-more as the portal page shows them. */
    private List<PageDetailsBean> openPage(Activity from) throws Exception {
        // "p-more" is the page id; "s2001" is passed as it is.
        HomePortalPageActivity.start(from, "p-more", "s2001");
        Intent started = Shadows.shadowOf(from).getNextStartedActivity();
        FragmentActivity page = Robolectric.buildActivity(HomePortalPageActivity.class, started).setup().get();
        // The card fragment sits in the portal page's layout_portal_page container.
        cards = (HomeBaseFragment) page.getSupportFragmentManager()
            .findFragmentById(com.huawei.android.klt.home.R.id.layout_portal_page);
        // The list is null or empty until the server answers, so the helper waits for at least one
        // card.
        LocalServerRunner.runUntil(() -> cards.shadowAdapter.getDataList() != null
            && !cards.shadowAdapter.getDataList().isEmpty());
        List<PageDetailsBean> shown = new ArrayList<>();
        for (Object o : cards.shadowAdapter.getDataList()) {
            shown.add((PageDetailsBean) o);
        }
        return shown;
    }

    /**
     * Returns the first card with that component id; if none matches, the test fails with an
     * AssertionError naming it.
     */
    private static PageDetailsBean card(List<PageDetailsBean> cards, String componentId) {
        for (PageDetailsBean c : cards) {
            if (componentId.equals(c.componentId)) {
                return c;
            }
        }
        throw new AssertionError("no card " + componentId);
    }

    /** Starts the Intent the caller built and waits until the screen shows the text. */
    private static Activity show(Class<? extends Activity> type, Intent intent, String text) throws Exception {
        Activity screen = Robolectric.buildActivity(type, intent).setup().get();
        // show only waits; callers assert the text afterwards.
        LocalServerRunner.runUntil(() -> HomeTestSupport.shows(screen, text));
        return screen;
    }

    @Test
    public void moreOnACardTitleOpensThePortalList() throws Exception {
        Activity from = HomeTestSupport.logIn();
        List<String> titled = new ArrayList<>();
        for (PageDetailsBean c : openPage(from)) {
            // Only title cards, component "000", are clicked; every other card is skipped.
            if (!"000".equals(c.componentId)) {
                continue;
            }
            titled.add(c.titleComponentId);
            // The adapter is built just for this dispatch from position 0 and the card's id, and a
            // new View is passed as the clicked view.
            new HomeTitleAdapter(0, c.cardId).dispatchCategoryClick(from, c, new View(from));
            Intent web = Shadows.shadowOf(from).getNextStartedActivity();
            assertEquals(KltWebViewActivity.class.getName(), web.getComponent().getClassName());
            // Replay titles (0071) use the live list path. For example, a 0071 card expects
            // .../moreList/007/<cardId>/p-more.
            String component = "0071".equals(c.titleComponentId) ? "007" : c.titleComponentId;
            assertTrue(web.getStringExtra("url"), web.getStringExtra("url")
                .contains("/h5/weportal/#/portal/v2/moreList/" + component + "/" + c.cardId + "/p-more"));
        }
        // every card type of the page shows with its title; the live card splits into lives and replays
        assertEquals(List.of("008", "100", "010", "009", "007", "0071", "014", "016", "019", "018", "005", "017"),
            titled);
    }

    @Test
    public void nativeListsShowTheirCardsItems() throws Exception {
        Activity from = HomeTestSupport.logIn();
        List<PageDetailsBean> cards = openPage(from);
        // the card shows one item of each list; the list shows the others too, from the server
        Map<Class<? extends Activity>, String[]> lists = new LinkedHashMap<>();
        lists.put(AllClassesActivity.class, new String[] {"010", "Excel Evening Class"});
        lists.put(AllExamActivity.class, new String[] {"009", "Spreadsheet Skills Test"});
        lists.put(AllLiveActivity.class, new String[] {"007", "Spreadsheet Q&A Tonight"});
        lists.put(AllTopicLearningActivity.class, new String[] {"014", "Career Growth Path"});
        lists.put(AllVideoActivity.class, new String[] {"016", "Quick Notes in Meetings"});
        lists.put(ExamVouchersAllActivity.class, new String[] {"019", "Data Analyst Voucher"});
        lists.put(HomeComplexListActivity.class, new String[] {"018", "Safety Certificate"});
        lists.put(KnowledgeAllActivity.class, new String[] {"005", "A Guide to Mind Maps"});
        lists.put(LearningMapActivity.class, new String[] {"017", "Data Skills Map"});
        lists.put(LivePlayBackActivity.class, new String[] {"0071", "Writing Clear Emails (replay)"});
        lists.put(AllCourseActivity.class, new String[] {"008", "Writing Clear Emails"});
        // The school list reads no card extras, so its entry has a null id and its intent is sent
        // with no extras.
        lists.put(AllSchoolActivity.class, new String[] {null, "Riverside Learning Academy"});
        for (Map.Entry<Class<? extends Activity>, String[]> e : lists.entrySet()) {
            Intent intent = new Intent(from, e.getKey());
            if (e.getValue()[0] != null) {
                PageDetailsBean c = card(cards, e.getValue()[0]);
                // pageId and pageDetailsUuid both carry "p-more", the card's name goes under two
                // keys, and the contents are passed as a Serializable.
                intent.putExtra("pageId", "p-more").putExtra("pageDetailsUuid", "p-more").putExtra("cardId", c.cardId)
                    .putExtra("cardName", c.getName()).putExtra("name", c.getName()).putExtra("updateType", c.updateType)
                    .putExtra("plateItem", c).putExtra("courseList", (Serializable) c.getContents());
            }
            Activity list = show(e.getKey(), intent, e.getValue()[1]);
            // The failure message appends every text on the screen, to show what was there
            // instead.
            assertTrue(e.getKey().getSimpleName() + HomeTestSupport.texts(list.getWindow().getDecorView()),
                HomeTestSupport.shows(list, e.getValue()[1]));
            // Each list is finished before the next one is built.
            list.finish();
        }
    }

    @Test
    public void packageCardMoreListsAllPackages() throws Exception {
        Activity from = HomeTestSupport.logIn();
        // Card "100" is the package card whose "more" is clicked.
        HomePackageCardAdapter.onMoreClicked(from, card(openPage(from), "100"), new View(from));
        Intent started = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(AllPackageActivity.class.getName(), started.getComponent().getClassName());
        Activity list = show(AllPackageActivity.class, started, "Team Lead Package");
        assertTrue(HomeTestSupport.shows(list, "New Starter Package"));
        assertTrue(HomeTestSupport.shows(list, "Team Lead Package"));
    }

    @Test
    public void customRankingMoreListsItsPosts() throws Exception {
        Activity from = HomeTestSupport.logIn();
        PageDetailsBean ranking = card(openPage(from), "012");
        // The "more" click is passed with the fragment's adapter, and null, 0 and 3 are passed as
        // they are.
        HomeRankingAdapter.dispatchRankingClick(from, ranking.rankingContent1, ranking, ranking.getRankType(),
            cards.shadowAdapter, new View(from), "more", null, 0, 3);
        Intent started = Shadows.shadowOf(from).getNextStartedActivity();
        // Checking the rank type confirms that the custom ranking path was the one taken.
        assertEquals(RankingSourceType.CUSTOM, ranking.getRankType());
        assertEquals(RankingDetailsActivity.class.getName(), started.getComponent().getClassName());
        Activity details = show(RankingDetailsActivity.class, started, "Who wants to practise spreadsheets together?");
        // the first list (api1 "9", latest posts) lists all the community's posts, not only the card's one
        assertTrue(HomeTestSupport.shows(details, "Latest posts"));
        assertTrue(HomeTestSupport.texts(details.getWindow().getDecorView()),
            HomeTestSupport.shows(details, "My notes from the email course"));
        assertTrue(HomeTestSupport.shows(details, "Who wants to practise spreadsheets together?"));
    }

    /** The H5 list a card opens: the search page for "003" cards, else the card's moreList with its filters. */
    @Test
    public void moreUrlFollowsTheCardsSettings() {
        PageDetailsBean card = new PageDetailsBean();
        card.morePage = 2;
        card.titleComponentId = "003";
        card.cardId = "c1";
        card.pageDetailsUuid = "p1";
        card.moduleId = "m1";
        // With morePage 2 and title "003", the URL is the moreList path built from cardId and
        // pageDetailsUuid, followed by moduleId and an empty labelId.
        assertEquals("/h5/weportal/#/portal/v2/moreList/003/c1/p1?moduleId=m1&labelId=", HomeTitleAdapter.buildMoreUrl(card));

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PageDetailsBean classes = new PageDetailsBean();
        classes.titleComponentId = "010";
        classes.cardId = "c2";
        classes.pageDetailsUuid = "p2";
        classes.categoryIds = "k1";
        // openWebPage starts the web activity. For this class card the URL carries statusList=all
        // and the card's categoryIds.
        HomeTitleAdapter.openWebPage(from, classes);
        String url = Shadows.shadowOf(from).getNextStartedActivity().getStringExtra("url");
        // endsWith checks only the path and query, not what precedes them.
        assertTrue(url, url.endsWith("/h5/weportal/#/portal/v2/moreList/010/c2/p2?statusList=all&categoryIds=k1"));
    }
}
