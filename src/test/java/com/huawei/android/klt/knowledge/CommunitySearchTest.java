/*
 * Drives the community search, the community preview, the search inside a community, and the
 * joined and managed lists against the local server. Each test logs in, builds a screen with
 * Robolectric and acts on its views. It then waits with LocalServerRunner.runUntil until the
 * server's answer is on screen before asserting. A screen that another screen starts is read back
 * as an intent from the starter's shadow, and it is built only when the test must look inside it.
 * The lists test changes server state over HTTP with the session's bearer token before opening the
 * lists.
 */
package com.huawei.android.klt.knowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.knowledge.business.community.ComMoreAc;
import com.huawei.android.klt.knowledge.business.community.ComPreviewActivity;
import com.huawei.android.klt.knowledge.business.community.ComSearchContentAc;
import com.huawei.android.klt.knowledge.business.community.SearchComAc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

/**
 * Job 21: finding communities and what is in one. SearchComAc and ComMoreAc are declared but nothing in this
 * version starts them (its community search and lists are H5 pages), so they open with the extras they read;
 * the community preview opens as their list items open it, and its search as its search button does.
 */
@RunWith(LocalServerRunner.class)
public class CommunitySearchTest {

    /** Opens the screen and waits until it shows the text. */
    private static <T extends Activity> T open(Class<T> screen, String shown, String... extras) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Extras come in key, value pairs, and the loop stops before a trailing key with no value.
        // So ("a", "1", "b") puts only a=1, and an empty array puts nothing.
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // setup() takes the screen through its lifecycle to resumed and visible before the wait
        // starts.
        T a = Robolectric.buildActivity(screen, intent).setup().get();
        // Waiting on shown text, not a fixed delay, gives the server's answer time to arrive.
        // KcSession.shows counts only visible TextViews that contain the text.
        LocalServerRunner.runUntil(() -> KcSession.shows(a, shown));
        return a;
    }

    /** Searches the word and waits until the screen shows the hit. */
    private static void search(Activity screen, EditText field, String word, String hit) throws InterruptedException {
        field.setText(word);
        // Sending IME_ACTION_SEARCH to the field stands in for pressing the keyboard's search key
        // after the text is set.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        LocalServerRunner.runUntil(() -> KcSession.shows(screen, hit));
    }

    @Test
    public void communitySearchFindsByNameAndOpensThePreview() throws Exception {
        KcSession.logIn();
        SearchComAc search = Robolectric.buildActivity(SearchComAc.class).setup().get();
        // The query matches one seeded community and not the other, so the asserts below check
        // both what is shown and what is left out.
        search(search, search.searchBinding.etSearch, "Safety", "Safety First");
        String texts = KcSession.texts(search.getWindow().getDecorView());
        assertTrue(texts, KcSession.shows(search, "Safety First"));
        assertFalse(texts, KcSession.shows(search, "Writing Circle"));
        // Safety First is the only hit, so the first row is clicked, and the preview it starts
        // must carry that community's id, c4002.
        search.mainBinding.recyclerView.getChildAt(0).performClick();
        Intent preview = Shadows.shadowOf(search).getNextStartedActivity();
        assertEquals(ComPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("c4002", preview.getStringExtra("community_id_key"));
    }

    @Test
    public void spacesAloneLeaveTheCommunitySearchResults() throws Exception {
        KcSession.logIn();
        SearchComAc search = Robolectric.buildActivity(SearchComAc.class).setup().get();
        search(search, search.searchBinding.etSearch, "Safety", "Safety First");
        // Three spaces are searched after a real search, and the earlier hits must stay on screen.
        search.searchBinding.etSearch.setText("   ");
        search.searchBinding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // There is no new text to wait for here, so the test runs the clock briefly and then until
        // pending work settles before checking that nothing changed.
        LocalServerRunner.runFor(1);
        LocalServerRunner.runUntilSettled();
        String texts = KcSession.texts(search.getWindow().getDecorView());
        assertTrue(texts, KcSession.shows(search, "Safety First"));
        assertFalse(texts, KcSession.shows(search, "Writing Circle"));
    }

    @Test
    public void previewSearchFindsTheCommunitysDiscussions() throws Exception {
        KcSession.logIn();
        // The preview opens with the same extra its list items put, and the wait is for the
        // welcome card that the server sends.
        ComPreviewActivity preview = open(ComPreviewActivity.class, "Welcome to the Writing Circle: post a draft a week.", "community_id_key", "c4001");
        String texts = KcSession.texts(preview.getWindow().getDecorView());
        assertTrue(texts, KcSession.shows(preview, "Writing Circle"));
        // its home page shows the community's cards
        assertTrue(texts, KcSession.shows(preview, "Welcome to the Writing Circle: post a draft a week."));
        // The search button sits inside the title bar, so it is found through the title bar.
        preview.findViewById(R.id.titlebar).findViewById(R.id.searchButton).performClick();
        Intent next = Shadows.shadowOf(preview).getNextStartedActivity();
        assertEquals(ComSearchContentAc.class.getName(), next.getComponent().getClassName());

        // The content search is built from the exact intent the preview started, so it receives
        // whatever extras the preview passed.
        ComSearchContentAc content = Robolectric.buildActivity(ComSearchContentAc.class, next).setup().get();
        // Two of c4001's discussions contain the word, and the asserts check both, plus the
        // absence of another community's discussion.
        search(content, content.binding.searchBar.etSearch, "first", "Feedback on my first summary");
        texts = KcSession.texts(content.getWindow().getDecorView());
        assertTrue(texts, KcSession.shows(content, "Feedback on my first summary"));
        assertTrue(texts, KcSession.shows(content, "Read this first: how we review drafts"));
        // another community's discussion is not among the hits
        assertFalse(texts, KcSession.shows(content, "extinguisher"));
    }

    @Test
    public void moreListsTellJoinedFromManagedCommunities() throws Exception {
        KcSession.logIn();
        // 1001 manages Writing Circle and joins Safety First
        HttpResponse<String> join = HttpClient.newHttpClient().send(HttpRequest.newBuilder(
                URI.create(System.getProperty("klt.server") + "/api/km/v2/c4002/members"))
            .header("Authorization", "Bearer " + com.huawei.android.klt.core.login.LoginManager.getInstance().getAccessToken())
            .PUT(HttpRequest.BodyPublishers.noBody()).build(), HttpResponse.BodyHandlers.ofString());
        // A 200 status confirms the join, and the response body goes into the failure message if
        // it fails.
        assertEquals(join.body(), 200, join.statusCode());

        // type_key chooses which list the screen loads: type_join is expected to show two
        // communities and type_admin one.
        ComMoreAc joined = open(ComMoreAc.class, "Safety First", "type_key", "type_join");
        RecyclerView list = joined.binding.recyclerView;
        String texts = KcSession.texts(joined.getWindow().getDecorView());
        // The count comes from the adapter, not from laid-out rows, so rows scrolled out of view
        // would still count.
        assertEquals(texts, 2, list.getAdapter().getItemCount());
        assertTrue(texts, KcSession.shows(joined, "Safety First"));
        // a page with content takes the state view away from the list
        assertEquals(android.view.View.GONE, joined.binding.stateView.getVisibility());

        ComMoreAc managed = open(ComMoreAc.class, "Writing Circle", "type_key", "type_admin");
        texts = KcSession.texts(managed.getWindow().getDecorView());
        assertEquals(texts, 1, managed.binding.recyclerView.getAdapter().getItemCount());
        assertTrue(texts, KcSession.shows(managed, "Writing Circle"));
    }
}
