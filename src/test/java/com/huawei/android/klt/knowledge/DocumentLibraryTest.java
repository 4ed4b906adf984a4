/*
 * Checks the document-library screen in two ways: end to end through its route against the local
 * server, and by feeding answer objects straight into KnowledgeBaseListViewModel. The route test
 * takes the intent that navigate starts and builds the list screen from it. The view-model test
 * calls handleArticles and idles the main looper so that posted LiveData values land before they
 * are read.
 */
package com.huawei.android.klt.knowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.knowledge.business.DocumentLibraryListActivity;
import com.huawei.android.klt.knowledge.business.knowledgebase.KnowledgeBaseListViewModel;
import com.huawei.android.klt.knowledge.commondata.bean.LibArticlesDto;
import com.huawei.android.klt.knowledge.commondata.entity.LibArticlesEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

/** Job 23: a library's document list, opened by its route as a home card does. */
@RunWith(LocalServerRunner.class)
public class DocumentLibraryTest {

    @Test
    public void documentLibraryRouteListsTheLibrarysDocuments() throws Exception {
        KcSession.logIn();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The catalogId parameter is left empty, and the route still resolves to the list screen.
        Route.getApi().navigate(caller, "ui://klt.knowledge/documentLibraryList?communityId=c4001&libId=l5001&catalogId=");
        Intent intent = Shadows.shadowOf(caller).getNextStartedActivity();
        assertEquals(DocumentLibraryListActivity.class.getName(), intent.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(DocumentLibraryListActivity.class, intent).setup().get();
        // The wait is on one known title, after which the adapter count below shows the whole page
        // arrived.
        LocalServerRunner.runUntil(() -> KcSession.shows(list, "Employee Handbook 2026"));
        String texts = KcSession.texts(list.getWindow().getDecorView());
        assertTrue(texts, KcSession.shows(list, "Employee Handbook 2026"));
        // both of the library's documents are in the list
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void libraryAnswerCodesGiveTheirOwnStates() {
        KnowledgeBaseListViewModel vm = new KnowledgeBaseListViewModel();
        LibArticlesDto gone = new LibArticlesDto();
        gone.code = 900004;
        // This answer has code 900004 and no data, and the view model sets state 15 and an empty
        // list rather than leaving the list null.
        vm.handleArticles(gone, false);
        // Idling the main looper lets any value that handleArticles posted land before getValue
        // reads it.
        ShadowLooper.idleMainLooper();
        assertEquals(Integer.valueOf(15), vm.catalogState.getValue());
        assertTrue(vm.articleListLiveData.getValue().isEmpty());

        LibArticlesDto one = new LibArticlesDto();
        one.code = 200;
        one.data = new ArrayList<>();
        one.data.add(new LibArticlesEntity());
        // The same answer gives different states depending on its contents and the second
        // argument: one item with true gives 5, and the emptied list with false gives 3.
        vm.handleArticles(one, true);
        ShadowLooper.idleMainLooper();
        assertEquals(Integer.valueOf(5), vm.catalogState.getValue());
        // The same dto object is reused, cleared down to an empty list.
        one.data.clear();
        vm.handleArticles(one, false);
        ShadowLooper.idleMainLooper();
        assertEquals(Integer.valueOf(3), vm.catalogState.getValue());
    }
}
