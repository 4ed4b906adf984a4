/*
 * Checks that the search route, opened with no query at all, still starts
 * FilterSearchResultActivity, and that the page then shows the hot-search term "Spreadsheet" from
 * the local server.
 */
package com.huawei.android.klt.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.home.index.ui.home.activity.FilterSearchResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** Job 10: the search route without a keyword opens the search page on the hot searches. */
@RunWith(LocalServerRunner.class)
public class SearchWithoutKeywordTest {

    @Test
    public void searchWithoutKeywordListsTheHotSearches() throws Exception {
        Activity from = HomeTestSupport.logIn();
        Route.getApi().open(from, "ui://klt.home/filterSearchResultActivity");
        Intent started = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(FilterSearchResultActivity.class.getName(), started.getComponent().getClassName());

        // visible() attaches the window, so views report as shown to the text check.
        Activity search = Robolectric.buildActivity(FilterSearchResultActivity.class, started).setup().visible().get();
        // The assertion takes runUntil's return value, so the wait itself is the check that the
        // term appeared in time.
        assertTrue(LocalServerRunner.runUntil(() -> HomeTestSupport.shows(search, "Spreadsheet")));
    }
}
