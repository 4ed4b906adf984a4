package com.huawei.android.klt.knowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.knowledge.business.KnowledgeMainFrg;
import com.huawei.android.klt.knowledge.business.catalog.CircleJoinDialog;
import com.huawei.android.klt.knowledge.business.community.viewmodel.ComBottomAllFrgViewModel;
import com.huawei.android.klt.knowledge.commondata.entity.CommunityBean;
import com.huawei.android.klt.knowledge.commondata.entity.CommunityEntity;
import com.huawei.android.klt.knowledge.commondata.entity.FindArticleEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Job 19: the knowledge tab (its route, the article and community pages) against the local server. */
@RunWith(LocalServerRunner.class)
public class KnowledgeTabTest {

    /**
     * Runs after every test, failed or not. The circle-application test also calls KcSession.close
     * itself before hosting a second tab, so in that test this call closes the second host.
     */
    @After
    public void closeTab() {
        KcSession.close();
    }

    @Test
    public void knowledgeTabShowsTheSeededArticlesAndCommunities() throws Exception {
        KcSession.logIn();
        // navigate's result is cast to Fragment and then hosted, which gives the tab its Activity.
        Fragment tab = (Fragment) Route.getApi().navigate(RuntimeEnvironment.getApplication(),
            "ui://klt.knowledge/mainFragment");
        Activity host = KcSession.host(tab);
        // All three seeded titles must show before the asserts, which repeat them with the
        // window's text dump as their message.
        LocalServerRunner.runUntil(() -> KcSession.shows(host, "How to write a clear summary")
            && KcSession.shows(host, "Writing Circle") && KcSession.shows(host, "Safety First"));
        String texts = KcSession.texts(host.getWindow().getDecorView());
        assertTrue(texts, KcSession.shows(host, "How to write a clear summary"));
        assertTrue(texts, KcSession.shows(host, "Writing Circle"));
        assertTrue(texts, KcSession.shows(host, "Safety First"));
    }

    @Test
    public void aLinkWithANonNumericTabIndexOpensTheFirstTab() throws Exception {
        KcSession.logIn();
        KnowledgeMainFrg tab = (KnowledgeMainFrg) Route.getApi().navigate(RuntimeEnvironment.getApplication(),
            "ui://klt.knowledge/mainFragment");
        KcSession.host(tab);
        // tabs fills in asynchronously. Waiting for more than one entry makes switchToTab(1) a
        // valid index.
        assertTrue(LocalServerRunner.runUntil(() -> tab.tabs != null && tab.tabs.size() > 1));
        // Moving to tab 1 first means the assert can only pass if setTabTitle moves the pager.
        // CurrentItem=articles is not a number, so the pager falls back to index 0.
        tab.switchToTab(1);
        tab.setTabTitle("klt://knowledge/home?CurrentItem=articles");
        assertEquals(0, tab.binding.viewPager.getCurrentItem());
    }

    @Test
    public void aCommunityIsJoinedAndQuitByItsVisibleButton() throws Exception {
        KcSession.logIn();
        Fragment tab = (Fragment) Route.getApi().navigate(RuntimeEnvironment.getApplication(),
            "ui://klt.knowledge/mainFragment");
        Activity host = KcSession.host(tab);
        View decor = host.getWindow().getDecorView();
        // The test waits for a visible Join button, then requires exactly one, so the click acts
        // on a single community.
        LocalServerRunner.runUntil(() -> !buttons(decor, R.id.sl_jion).isEmpty());
        List<View> joins = buttons(decor, R.id.sl_jion);
        assertEquals(KcSession.texts(decor), 1, joins.size());
        assertTrue(KcSession.shows(joins.get(0), "Join"));
        joins.get(0).performClick();
        // Joining replaces sl_jion with sl_jioned. Clicking the joined button asks for
        // confirmation in a dialog, and its positive button quits the community.
        LocalServerRunner.runUntil(() -> !buttons(decor, R.id.sl_jioned).isEmpty());
        buttons(decor, R.id.sl_jioned).get(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.huawei.android.klt.widget.R.id.dialog_positive_button).performClick();
        LocalServerRunner.runUntil(() -> buttons(decor, R.id.sl_jioned).isEmpty());
        // After quitting, the joined button is gone and exactly one Join button is visible again.
        assertEquals(1, buttons(decor, R.id.sl_jion).size());
    }

    @Test
    public void theCirclesAreAllListedAndOneIsJoined() throws Exception {
        KcSession.logIn();
        Fragment tab = (Fragment) Route.getApi().navigate(RuntimeEnvironment.getApplication(),
            "ui://klt.knowledge/mainFragment");
        Activity host = KcSession.host(tab);
        View decor = host.getWindow().getDecorView();
        LocalServerRunner.runUntil(() -> KcSession.shows(host, "Presentation Club")
            && KcSession.shows(host, "Data Analysts") && KcSession.shows(host, "Morning Runners"));
        assertTrue(KcSession.texts(decor), KcSession.shows(host, "Data Analysts") && KcSession.shows(host, "Morning Runners"));
        // buttons returns views in tree order, so index 0 is the first circle's status label.
        android.widget.TextView status = (android.widget.TextView) buttons(decor, R.id.tv_add_status).get(0);
        assertEquals("Join", status.getText().toString());
        status.performClick();
        // The label is looked up again on every poll rather than holding the view read before the
        // click.
        LocalServerRunner.runUntil(() -> "Joined".contentEquals(
            ((android.widget.TextView) buttons(decor, R.id.tv_add_status).get(0)).getText()));
        assertEquals("Joined", ((android.widget.TextView) buttons(decor, R.id.tv_add_status).get(0)).getText().toString());
    }

    @Test
    public void aCircleThatTakesApplicationsIsAppliedToThroughItsSheet() throws Exception {
        KcSession.logIn();
        Fragment tab = (Fragment) Route.getApi().navigate(RuntimeEnvironment.getApplication(),
            "ui://klt.knowledge/mainFragment");
        Activity host = KcSession.host(tab);
        View decor = host.getWindow().getDecorView();
        // Three status labels mean all three circles are bound, so index 1 is the second circle.
        LocalServerRunner.runUntil(() -> KcSession.shows(host, "Data Analysts") && buttons(decor, R.id.tv_add_status).size() == 3);
        // Data Analysts (circleEntry "1", the second circle) takes applications: its Join opens the sheet
        buttons(decor, R.id.tv_add_status).get(1).performClick();
        // The sheet is picked out by its type, because other dialogs can be showing at the same
        // time.
        LocalServerRunner.runUntil(() -> shownDialog(d -> d instanceof CircleJoinDialog) != null);
        View sheet = shownDialog(d -> d instanceof CircleJoinDialog).getWindow().getDecorView();
        android.widget.TextView confirm = sheet.findViewById(R.id.stv_confirm);
        // at receives the confirm button's x and y in the window. Its top plus its height must not
        // exceed the sheet's height, which shows the button is not cut off at the bottom.
        int[] at = new int[2];
        confirm.getLocationInWindow(at);
        assertTrue(KcSession.texts(sheet), KcSession.shows(sheet, "Apply to join the circle") && KcSession.shows(sheet, "Recommender")
            && KcSession.shows(sheet, "Reason for joining") && confirm.getText().length() > 0
            && at[1] + confirm.getHeight() <= sheet.getHeight());
        // an empty reason is refused with its toast
        confirm.performClick();
        // The refusal message is read from the toast's centre text view.
        assertEquals("Please enter a reason for joining", ((android.widget.TextView) org.robolectric.shadows.ShadowToast.getLatestToast()
            .getView().findViewById(com.huawei.android.klt.widget.R.id.host_toast_centre_tv)).getText().toString());
        ((android.widget.EditText) sheet.findViewById(R.id.et_reason)).setText("I analyse sales data");
        confirm.performClick();
        // the server keeps the application: a new list of circles shows it under review
        LocalServerRunner.runUntil(() -> shownDialog(d -> d instanceof CircleJoinDialog) == null);
        KcSession.close();
        Fragment again = (Fragment) Route.getApi().navigate(RuntimeEnvironment.getApplication(),
            "ui://klt.knowledge/mainFragment");
        View decor2 = KcSession.host(again).getWindow().getDecorView();
        LocalServerRunner.runUntil(() -> buttons(decor2, R.id.tv_add_status).size() == 3);
        // Index 1 is again the second circle, now showing Under review instead of Join or Joined.
        assertEquals("Under review", ((android.widget.TextView) buttons(decor2, R.id.tv_add_status).get(1)).getText().toString());
    }

    @Test
    public void theActivitiesCalendarButtonShowsAndOpensTheCalendar() throws Exception {
        KcSession.logIn();
        Fragment tab = (Fragment) Route.getApi().navigate(RuntimeEnvironment.getApplication(),
            "ui://klt.knowledge/mainFragment");
        Activity host = KcSession.host(tab);
        View decor = host.getWindow().getDecorView();
        LocalServerRunner.runUntil(() -> KcSession.shows(host, "Write a one-page summary"));
        List<View> calendar = buttons(decor, R.id.iv_calendar);
        // Once the activities have loaded, exactly one visible calendar button must exist.
        assertEquals(KcSession.texts(decor), 1, calendar.size());
        calendar.get(0).performClick();
        android.content.Intent web = org.robolectric.Shadows.shadowOf(host).getNextStartedActivity();
        // The calendar opens as a started activity whose url extra names the calendar page. If no
        // activity started, the message is the string null.
        assertTrue(String.valueOf(web), web != null && web.getStringExtra("url").contains("/ih5-discuss/calendar.html"));
    }

    @Test
    public void aVisitorOfAnOpenSchoolIsAskedToJoinTheSchoolBeforeItsCircle() throws Exception {
        KcSession.logIn();
        // The current school is read first and restored in the finally block, so later tests see
        // the login's school again even if this test fails.
        com.huawei.android.klt.core.login.bean.SchoolBean before =
            com.huawei.android.klt.core.login.SchoolManager.getInstance().buildSchoolBean();
        try {
            // the seed's open school, saved as the current one as the public school list does
            com.huawei.android.klt.core.login.bean.SchoolBean open = new com.huawei.android.klt.core.login.bean.SchoolBean();
            open.id = "s2004";
            open.name = "Open Commons";
            open.openSchool = "1";
            com.huawei.android.klt.widget.school.KltSchoolHelper.saveSchool(open);
            // its member sync posts user_info_update, which rebuilds a tab shown before it ends
            LocalServerRunner.runUntilSettled();
            Fragment tab = (Fragment) Route.getApi().navigate(RuntimeEnvironment.getApplication(),
                "ui://klt.knowledge/mainFragment");
            Activity host = KcSession.host(tab);
            View decor = host.getWindow().getDecorView();
            LocalServerRunner.runUntil(() -> KcSession.shows(host, "Weekend Readers"));
            // Weekend Readers is shown and Presentation Club is not, so the tab lists the open
            // school's circles rather than the login school's.
            assertTrue(KcSession.texts(decor), !KcSession.shows(host, "Presentation Club"));
            // the short-video tab may show its own dialog (the user's sharing days) over it; a tap whose tab is rebuilt
            // before the member check answers gets no dialog (MemberCheckHelper), and the user taps again
            java.util.function.Predicate<android.app.Dialog> join =
                d -> d instanceof com.huawei.android.klt.widget.dialog.joinschool.KltJoinSchoolDialog;
            // There are up to three taps, each followed by up to 75 steps of runFor(0.2), and the
            // loop stops as soon as the join-school dialog shows. If it never shows, shownDialog
            // returns null below and the getWindow call fails the test.
            for (int tap = 0; tap < 3 && shownDialog(join) == null; tap++) {
                // The button is looked up again for each tap, since the tab may have been rebuilt
                // since the last one.
                LocalServerRunner.runUntil(() -> !buttons(decor, R.id.tv_add_status).isEmpty());
                buttons(decor, R.id.tv_add_status).get(0).performClick();
                for (int wait = 0; wait < 75 && shownDialog(join) == null; wait++) {
                    LocalServerRunner.runFor(0.2);
                }
            }
            View dialog = shownDialog(d -> d instanceof com.huawei.android.klt.widget.dialog.joinschool.KltJoinSchoolDialog)
                .getWindow().getDecorView();
            assertTrue(KcSession.texts(dialog), KcSession.shows(dialog, "申请加入"));
            LocalServerRunner.runUntil(() -> !buttons(decor, R.id.tv_add_status).isEmpty());
            // The circle's label is still Join while the school dialog is up, so the visitor has
            // not joined the circle.
            assertEquals("Join", ((android.widget.TextView) buttons(decor, R.id.tv_add_status).get(0)).getText().toString());
            // Apply opens the school's page; its script applies and hands the answer's code back through the klt bridge
            dialog.findViewById(com.huawei.android.klt.widget.R.id.tvApply).performClick();
            // Apply shows the school's page in a dialog holding a WebView, found by searching each
            // showing dialog's window for one.
            LocalServerRunner.runUntil(() -> shownDialog(d -> webView(d.getWindow().getDecorView()) != null) != null);
            org.robolectric.shadows.ShadowWebView page = org.robolectric.Shadows.shadowOf(
                webView(shownDialog(d -> webView(d.getWindow().getDecorView()) != null).getWindow().getDecorView()));
            assertTrue(page.getLastLoadedUrl(), page.getLastLoadedUrl().contains("/commonUsage/privilegePage.htm?tenantId=s2004"));
            // The JavaScript interface registered under the name klt is taken from the shadow, so
            // the test can call the bridge as the page's script would.
            com.huawei.android.klt.widget.web.jsbridge.KltJsInterface klt =
                (com.huawei.android.klt.widget.web.jsbridge.KltJsInterface) page.getJavascriptInterface("klt");
            // The fetch call posts the join application. The third argument names the callback,
            // which is why the reply arrives as evaluated JavaScript containing applied(.
            klt.callBridge("fetch", "{\"url\":\"/api/school/Invitation/fillingJoinSchoolNew\",\"method\":\"POST\","
                + "\"params\":\"{\\\"remark\\\":\\\"I read\\\",\\\"joiningMode\\\":\\\"FILLING_JOIN\\\"}\"}", "applied", "apply");
            LocalServerRunner.runUntil(() -> String.valueOf(page.getLastEvaluatedJavascript()).contains("applied("));
            // The reply's JSON must carry code as the string 200.
            assertTrue(page.getLastEvaluatedJavascript(), page.getLastEvaluatedJavascript().contains("\"code\":\"200\""));
            // Reporting joinResult 200 leads the app to start MainActivity, which is checked
            // below.
            klt.callBridge("showApplyJoinResult", "{\"joinResult\":200}", "", "");
            // the app enters the school again, now as its member
            LocalServerRunner.runUntil(() -> org.robolectric.Shadows.shadowOf(host).peekNextStartedActivity() != null);
            assertEquals(com.huawei.android.klt.MainActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(host).getNextStartedActivity().getComponent().getClassName());
            // With the user now a member, the same circle's button joins the circle and its label
            // turns to Joined.
            buttons(decor, R.id.tv_add_status).get(0).performClick();
            LocalServerRunner.runUntil(() -> "Joined".equals(((android.widget.TextView) buttons(decor, R.id.tv_add_status)
                .get(0)).getText().toString()));
            assertEquals("Joined", ((android.widget.TextView) buttons(decor, R.id.tv_add_status).get(0)).getText().toString());
        } finally {
            // selectSchool puts back the school read before the test, whichever path the test
            // took.
            com.huawei.android.klt.core.login.SchoolManager.getInstance().selectSchool(before);
        }
    }

    @Test
    public void activitiesFollowTheCategoryAndStatusChosen() throws Exception {
        KcSession.logIn();
        Fragment tab = (Fragment) Route.getApi().navigate(RuntimeEnvironment.getApplication(),
            "ui://klt.knowledge/mainFragment");
        Activity host = KcSession.host(tab);
        View decor = host.getWindow().getDecorView();
        // Before any filter is applied, the list holds all three activities.
        LocalServerRunner.runUntil(() -> activities(decor).size() == 3);
        // the category dialog: Skills holds Writing and Speaking; picking Skills itself takes both
        buttons(decor, R.id.menu_category).get(0).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        LocalServerRunner.runUntil(() -> KcSession.shows(dialog, "Wellbeing"));
        // The first click on Skills reveals its subcategories (Speaking appears); the second click
        // on the same row selects Skills itself.
        row(dialog, "Skills").performClick();
        LocalServerRunner.runUntil(() -> KcSession.shows(dialog, "Speaking"));
        row(dialog, "Skills").performClick();
        LocalServerRunner.runUntil(() -> activities(decor).size() == 2);
        assertEquals(List.of("Write a one-page summary", "Two-minute talk challenge"), activities(decor));
        // then the status pop-up: only the Skills activity in preparation is left
        buttons(decor, R.id.menu_status).get(0).performClick();
        // The status menu is a PopupWindow rather than a dialog, so it is taken from the
        // application shadow's latest popup.
        View statuses = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
            .getContentView();
        LocalServerRunner.runUntil(() -> row(statuses, "Prepared") != null);
        row(statuses, "Prepared").performClick();
        LocalServerRunner.runUntil(() -> activities(decor).size() == 1);
        assertEquals(List.of("Two-minute talk challenge"), activities(decor));
    }

    /** The titles the Activities tab's list holds. */
    private static List<String> activities(View view) {
        // Titles are read from the adapter's data rather than from row views, so items not laid
        // out on screen are counted too. A matching RecyclerView's children are not searched
        // further.
        List<String> titles = new ArrayList<>();
        if (view instanceof androidx.recyclerview.widget.RecyclerView && ((androidx.recyclerview.widget.RecyclerView) view)
            .getAdapter() instanceof com.huawei.android.klt.knowledge.business.home.adapter.O3ActivityListAdapter) {
            ((com.huawei.android.klt.knowledge.business.home.adapter.O3ActivityListAdapter)
                ((androidx.recyclerview.widget.RecyclerView) view).getAdapter()).getData().forEach(a -> titles.add(a.activityTitle));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                titles.addAll(activities(((ViewGroup) view).getChildAt(i)));
            }
        }
        return titles;
    }

    /** The clickable row around the shown text that is exactly this. */
    private static View row(View view, String text) {
        // The text must match exactly and the view must be shown. The search is depth-first, and
        // the first match returns its nearest clickable ancestor, or itself if it is clickable.
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())
            && view.isShown()) {
            View v = view;
            while (!v.isClickable()) {
                v = (View) v.getParent();
            }
            return v;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The latest dialog still showing that matches, or null. */
    private static android.app.Dialog shownDialog(java.util.function.Predicate<android.app.Dialog> match) {
        List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        // The list is walked from its end, so the newest matching dialog wins, and isShowing skips
        // any that have since closed.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && match.test(shown.get(i))) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The web view in this window, or null. */
    private static android.webkit.WebView webView(View view) {
        if (view instanceof android.webkit.WebView) {
            return (android.webkit.WebView) view;
        }
        // The loop condition checks for ViewGroup before casting, so a leaf view that is not a
        // WebView ends the search at once with null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            android.webkit.WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The join-state buttons with this id that a user sees: shown, with room. */
    private static List<View> buttons(View view, int id) {
        List<View> found = new ArrayList<>();
        // A positive width leaves out views that are shown but have not been given any room yet.
        if (view.getId() == id && view.isShown() && view.getWidth() > 0) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(buttons(((ViewGroup) view).getChildAt(i), id));
            }
        }
        return found;
    }

    @Test
    public void articleBodyGivesTheListItsTextImageOrVideoLine() {
        // Text followed by an image is typed 1, and its name starts and ends with the text's
        // words, allowing the tags to be stripped around them.
        FindArticleEntity text = article("<p>Plain words</p><img src=\"a.png\">");
        assertEquals(1, text.contentType);
        assertTrue(text.contentName, text.contentName.startsWith("Plain") && text.contentName.endsWith("words"));
        FindArticleEntity image = article("<img src=\"a.png\">");
        // Content made of only an image is typed 2.
        assertEquals(2, image.contentType);
        FindArticleEntity none = article(null);
        // Null content gives type 0 and leaves contentName null.
        assertEquals(0, none.contentType);
        assertNull(none.contentName);
    }

    @Test
    public void topCommunitiesGoAfterTheThirdCommunityOnly() {
        List<CommunityEntity> tops = List.of(community("t"));
        CommunityBean three = ComBottomAllFrgViewModel.buildCommunityBean(
            List.of(community("a"), community("b"), community("c")), tops);
        // With three communities and one top community, the top entry is the third community, c,
        // and it carries the list of top communities.
        assertEquals("c", three.topEntity.id);
        assertEquals(tops, three.topEntity.topList);
        // Two communities give no top entry, and so does an empty top list with three communities.
        assertNull(ComBottomAllFrgViewModel.buildCommunityBean(List.of(community("a"), community("b")), tops).topEntity);
        assertNull(ComBottomAllFrgViewModel.buildCommunityBean(
            List.of(community("a"), community("b"), community("c")), new ArrayList<>()).topEntity);
    }

    private static FindArticleEntity article(String content) {
        FindArticleEntity e = new FindArticleEntity();
        e.content = content;
        // parsingContent derives contentType and contentName from content, so content must be set
        // first.
        e.parsingContent();
        return e;
    }

    private static CommunityEntity community(String id) {
        CommunityEntity e = new CommunityEntity();
        e.id = id;
        return e;
    }
}
