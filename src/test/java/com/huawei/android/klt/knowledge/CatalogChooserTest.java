package com.huawei.android.klt.knowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.knowledge.business.catalog.CataLogFrg;
import com.huawei.android.klt.knowledge.business.home.LibArticleHomePageFrag;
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

    @After
    public void closeHosts() {
        KcSession.close();
    }

    @Test
    public void chooserListsTheLibrarysCatalogues() throws Exception {
        KcSession.logIn();
        LibArticleHomePageFrag page = LibArticleHomePageFrag.newInstance("");
        KcSession.host(page);
        LocalServerRunner.runUntil(() -> page.catalogDialog != null);
        page.binding.lsChooseCataLog.performClick();
        assertTrue(LocalServerRunner.runUntil(() -> page.catalogDialog.getView() != null
            && KcSession.shows(page.catalogDialog.getView(), "Policies")));
        StartTestSupport.pause();
        ((CataLogFrg) page.catalogDialog.tabStack.peek()).binding.recyclerview
            .findViewHolderForAdapterPosition(0).itemView.performClick();
        LocalServerRunner.runUntil(() -> KcSession.shows(page.binding.recyclerview, "Expense Claims Guide")
            && !KcSession.shows(page.binding.recyclerview, "Employee Handbook 2026"));
        String texts = KcSession.texts(page.binding.getRoot());
        assertEquals(texts, "Policies", page.binding.tvTab.getText().toString());
        assertTrue(texts, KcSession.shows(page.binding.recyclerview, "Expense Claims Guide"));
        assertFalse(texts, KcSession.shows(page.binding.recyclerview, "Employee Handbook 2026"));
    }
}
