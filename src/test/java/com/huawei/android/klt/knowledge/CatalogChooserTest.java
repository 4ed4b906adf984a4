package com.huawei.android.klt.knowledge;

import static org.junit.Assert.assertTrue;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.knowledge.business.home.LibArticleHomePageFrag;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Job 23: the Documents tab's catalogue chooser lists the library's catalogues under "All content". */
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
    }
}
