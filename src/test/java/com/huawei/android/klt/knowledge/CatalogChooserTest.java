/*
 * Exercises LibArticleHomePageFrag's catalogue and library choosers against the local server's
 * seeded library data. Each test logs in, hosts a fresh page through KcSession and drives it by
 * clicking its bound views. It then waits with runUntil for a list or a toast to change, and
 * asserts on the outcome. The chooser dialogs are reached through the page's catalogDialog field,
 * or by fragment tag for the library chooser, and teardown both closes the hosts and resets the
 * saved library.
 */
package com.huawei.android.klt.knowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.knowledge.business.catalog.CataLogFrg;
import com.huawei.android.klt.knowledge.business.home.LibArticleHomePageFrag;
import com.huawei.android.klt.knowledge.business.shot.dialog.LibrarySearchingFragmentDialog;
import com.huawei.android.klt.knowledge.business.shot.dialog.LibrarySelectionDialog;
import com.huawei.android.klt.widget.custom.KltKnowledgeSpHelper;
import com.huawei.android.klt.login.StartTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Job 23: the Documents tab's catalogue chooser lists the library's catalogues under "All content"; choosing one
 * (the server confirms it exists) lists that catalogue's documents.
 */
@RunWith(LocalServerRunner.class)
public class CatalogChooserTest {

    /**
     * Runs after every test.
     */
    @After
    public void closeHosts() {
        KcSession.close();
        // the page opens on the library chosen last: the next test starts on the first one
        KltKnowledgeSpHelper.saveGroupId("");
    }

    @Test
    public void chooserListsTheLibrarysCatalogues() throws Exception {
        KcSession.logIn();
        LibArticleHomePageFrag page = LibArticleHomePageFrag.newInstance("");
        KcSession.host(page);
        // The catalogue dialog is created after the page loads, so the wait lasts until it exists
        // before the chooser is clicked.
        LocalServerRunner.runUntil(() -> page.catalogDialog != null);
        page.binding.lsChooseCataLog.performClick();
        assertTrue(LocalServerRunner.runUntil(() -> page.catalogDialog.getView() != null
            && KcSession.shows(page.catalogDialog.getView(), "Policies")));
        StartTestSupport.pause();
        ((CataLogFrg) page.catalogDialog.tabStack.peek()).binding.recyclerview
            .findViewHolderForAdapterPosition(0).itemView.performClick();
        // The wait needs the new document present and the old one gone, so the check never passes
        // on a half-refreshed list.
        LocalServerRunner.runUntil(() -> KcSession.shows(page.binding.recyclerview, "Expense Claims Guide")
            && !KcSession.shows(page.binding.recyclerview, "Employee Handbook 2026"));
        String texts = KcSession.texts(page.binding.getRoot());
        // The tab label takes the chosen catalogue's name.
        assertEquals(texts, "Policies", page.binding.tvTab.getText().toString());
        assertTrue(texts, KcSession.shows(page.binding.recyclerview, "Expense Claims Guide"));
        assertFalse(texts, KcSession.shows(page.binding.recyclerview, "Employee Handbook 2026"));
        // the chooser opens again on the chosen catalogue
        StartTestSupport.pause();
        page.binding.lsChooseCataLog.performClick();
        // isShown is added because the dialog's view already exists from the first opening: only a
        // shown view proves it opened again.
        assertTrue(LocalServerRunner.runUntil(() -> page.catalogDialog.getView() != null
            && page.catalogDialog.getView().isShown() && KcSession.shows(page.catalogDialog.getView(), "Forms")));
    }

    @Test
    public void catalogueWithoutDocumentsSaysSo() throws Exception {
        KcSession.logIn();
        LibArticleHomePageFrag page = LibArticleHomePageFrag.newInstance("");
        KcSession.host(page);
        LocalServerRunner.runUntil(() -> page.catalogDialog != null);
        page.binding.lsChooseCataLog.performClick();
        assertTrue(LocalServerRunner.runUntil(() -> page.catalogDialog.getView() != null
            && KcSession.shows(page.catalogDialog.getView(), "Forms")));
        StartTestSupport.pause();
        ((CataLogFrg) page.catalogDialog.tabStack.peek()).binding.recyclerview
            .findViewHolderForAdapterPosition(1).itemView.performClick();
        // The second catalogue has no documents, and the page reports this in a toast instead of
        // listing anything.
        assertTrue(LocalServerRunner.runUntil(() -> KcSession.toastSays("This catalogue has no documents")));
    }

    @Test
    public void anotherLibraryChosenListsItsDocuments() throws Exception {
        KcSession.logIn();
        LibArticleHomePageFrag page = LibArticleHomePageFrag.newInstance("");
        KcSession.host(page);
        // The first library's documents are waited for before switching, so the change to the
        // other library can be seen.
        LocalServerRunner.runUntil(() -> KcSession.shows(page.binding.recyclerview, "Employee Handbook 2026"));
        page.binding.lsLib.performClick();
        LocalServerRunner.runUntil(() -> dialog(page) != null && dialog(page).getView() != null
            && KcSession.shows(dialog(page).getView(), "Safety Library"));
        StartTestSupport.pause();
        // Position 1 is the second library in the chooser, the one named "Safety Library".
        dialog(page).binding.libraryRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(KcSession.texts(page.binding.getRoot()), LocalServerRunner.runUntil(
            () -> KcSession.shows(page.binding.recyclerview, "Fire Drill Checklist")));
        // The library name label follows the choice.
        assertEquals("Safety Library", page.binding.tvLibName.getText().toString());
    }

    @Test
    public void librarySearchFindsTheSchoolsLibrary() throws Exception {
        KcSession.logIn();
        LibrarySearchingFragmentDialog search = new LibrarySearchingFragmentDialog("s2001");
        // commitNow adds the dialog at once, so its binding exists for the setText that follows.
        KcSession.host(new androidx.fragment.app.Fragment()).getSupportFragmentManager().beginTransaction()
            .add(search, "search").commitNow();
        search.binding.etSearch.setText("safety");
        // Sends the keyboard's search action; the lower-case query "safety" must still bring up
        // "Safety Library".
        search.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(LocalServerRunner.runUntil(() -> KcSession.shows(search.binding.libRecyclerView, "Safety Library")));
    }

    /**
     * Looks the library chooser up by its tag in the page's child fragment manager; null until it
     * has been shown.
     */
    private static LibrarySelectionDialog dialog(LibArticleHomePageFrag page) {
        return (LibrarySelectionDialog) page.getChildFragmentManager().findFragmentByTag("LibrarySelectionDialog");
    }
}
