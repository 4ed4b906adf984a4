/*
 * Drives the document library screens under LocalServerRunner. The library home page is given a
 * picked department or school through onActivityResult with request 1001. The intent it starts is
 * checked and then used to build KnowledgeBaseAc, whose list and search button lead into
 * SearchKnowledgeBaseArticleAc. The other tests render ClassificationTwoAdapter rows in a bare
 * RecyclerView and open LibArticleAc directly. KcSession state is shared by every test and is
 * closed after each one by closeHosts.
 */
package com.huawei.android.klt.knowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.core.login.bean.GroupBean;
import com.huawei.android.klt.core.login.bean.SchoolBean;
import com.huawei.android.klt.knowledge.business.classification.ClassificationTwoAdapter;
import com.huawei.android.klt.knowledge.business.home.KnowledgeBaseHomeFragment;
import com.huawei.android.klt.knowledge.business.knowledgebase.KnowledgeBaseAc;
import com.huawei.android.klt.knowledge.business.knowledgebase.LibArticleAc;
import com.huawei.android.klt.knowledge.business.knowledgebase.SearchKnowledgeBaseArticleAc;
import com.huawei.android.klt.knowledge.commondata.entity.FacetEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Job 23: the document library screens. The library page opens KnowledgeBaseAc for the department picked
 * (request 1001), which lists the school's library and searches it; LibArticleAc (declared, started by nothing
 * in this version) opens with the group extra it reads.
 */
@RunWith(LocalServerRunner.class)
public class KnowledgeBaseScreensTest {

    /**
     * JUnit runs this after every test, including failed ones, so a host left open by one test
     * does not carry into the next.
     */
    @After
    public void closeHosts() {
        KcSession.close();
    }

    /**
     * Feeds the page the result a picker would return (request 1001, RESULT_OK, the choice under
     * extra_selected_data). It returns the intent the page started in answer, or null if it
     * started none. The started activity is read through page.getActivity(), so the page must
     * already be hosted before this is called.
     */
    private static Intent picked(KnowledgeBaseHomeFragment page, java.io.Serializable choice) {
        page.onActivityResult(1001, Activity.RESULT_OK, new Intent().putExtra("extra_selected_data", choice));
        return Shadows.shadowOf(page.getActivity()).getNextStartedActivity();
    }

    @Test
    public void pickedSchoolsLibraryListsItsDocumentsAndSearchFindsOne() throws Exception {
        KcSession.logIn();
        KnowledgeBaseHomeFragment page = KnowledgeBaseHomeFragment.newInstance("");
        KcSession.host(page);
        // a department opens its own library, the whole school (a SchoolBean) the school's
        GroupBean group = new GroupBean();
        group.id = "g2201";
        // A GroupBean's id is passed on as group_id_key: g2201 goes in and g2201 comes out.
        assertEquals("g2201", picked(page, group).getStringExtra("group_id_key"));
        // A SchoolBean with no fields set still opens KnowledgeBaseAc, and its group_id_key is the
        // empty string rather than null.
        Intent school = picked(page, new SchoolBean());
        assertEquals(KnowledgeBaseAc.class.getName(), school.getComponent().getClassName());
        assertEquals("", school.getStringExtra("group_id_key"));

        // The intent the page started is reused to build the library screen, so the screen
        // receives exactly the extras checked above.
        KnowledgeBaseAc library = Robolectric.buildActivity(KnowledgeBaseAc.class, school).setup().get();
        // runUntil's result is not asserted here. The asserts below repeat the checks with the
        // screen's text dump as their message, so a failure shows what was on screen.
        LocalServerRunner.runUntil(() -> KcSession.shows(library, "Employee Handbook 2026") && KcSession.shows(library, "Handbooks"));
        String texts = KcSession.texts(library.getWindow().getDecorView());
        assertTrue(texts, KcSession.shows(library, "Employee Handbook 2026"));
        assertTrue(texts, KcSession.shows(library, "Handbooks"));

        // The search button does not search in place; it starts the search screen and passes the
        // library's id under libId_key.
        library.findViewById(R.id.searchButton).performClick();
        Intent next = Shadows.shadowOf(library).getNextStartedActivity();
        assertEquals(SearchKnowledgeBaseArticleAc.class.getName(), next.getComponent().getClassName());
        assertEquals("l5001", next.getStringExtra("libId_key"));
        SearchKnowledgeBaseArticleAc search = Robolectric.buildActivity(SearchKnowledgeBaseArticleAc.class, next)
            .setup().get();
        // Setting the text alone does not search; the IME search action sent to the field is what
        // runs the query.
        search.searchBinding.etSearch.setText("Expense");
        search.searchBinding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        LocalServerRunner.runUntil(() -> KcSession.shows(search, "Expense Claims Guide"));
        texts = KcSession.texts(search.getWindow().getDecorView());
        assertTrue(texts, KcSession.shows(search, "Expense Claims Guide"));
        // The handbook seen in the full list must be absent, which shows the query filtered the
        // results rather than showing the whole library again.
        assertFalse(texts, KcSession.shows(search, "Employee Handbook 2026"));
    }

    @Test
    public void filterRowsShowTheFacetAndItsTerms() throws Exception {
        // A facet titled Region with one child term, North; both titles must be rendered by the
        // adapter.
        FacetEntity term = new FacetEntity();
        term.title = "North";
        FacetEntity facet = new FacetEntity();
        facet.title = "Region";
        facet.children = new java.util.ArrayList<>(java.util.List.of(term));
        // The plain Fragment only serves to obtain a live Activity. The list is set as that
        // Activity's content so it is attached and its rows can be laid out and found.
        Activity host = KcSession.host(new androidx.fragment.app.Fragment());
        androidx.recyclerview.widget.RecyclerView list = new androidx.recyclerview.widget.RecyclerView(host);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(host));
        ClassificationTwoAdapter adapter = new ClassificationTwoAdapter(host, true);
        list.setAdapter(adapter);
        host.setContentView(list);
        adapter.setList(new java.util.ArrayList<>(java.util.List.of(facet)));
        assertTrue(LocalServerRunner.runUntil(() -> KcSession.shows(list, "Region") && KcSession.shows(list, "North")));
    }

    @Test
    public void libraryArticlesScreenListsTheSchoolsDocuments() throws Exception {
        KcSession.logIn();
        // An empty group_id_key is what the school pick above sends, so this screen opens on the
        // school's library, which holds the guide that the search found.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LibArticleAc.class).putExtra("group_id_key", "");
        LibArticleAc screen = Robolectric.buildActivity(LibArticleAc.class, intent).setup().get();
        LocalServerRunner.runUntil(() -> KcSession.shows(screen, "Expense Claims Guide"));
        String texts = KcSession.texts(screen.getWindow().getDecorView());
        assertTrue(texts, KcSession.shows(screen, "Expense Claims Guide"));
    }
}
