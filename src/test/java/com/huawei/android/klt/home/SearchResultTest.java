/*
 * Drives the search route end to end against the local server: after a login, the route URL with a
 * keyword must start FilterSearchResultActivity. That activity is then built from the very intent
 * the route queued, waited on until the matching course shows, and laid out at a fixed size. It
 * must show the matching course exactly once and never the non-matching one, and the recursive
 * count catches a title repeated in more than one shown view.
 */
package com.huawei.android.klt.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.home.index.ui.home.activity.FilterSearchResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** Job 10: the home module's search route opens the result page on the keyword and lists what matches, each once. */
@RunWith(LocalServerRunner.class)
public class SearchResultTest {

    @Test
    public void searchRouteListsTheMatchingItems() throws Exception {
        Activity from = HomeTestSupport.logIn();
        Route.getApi().open(from, "ui://klt.home/filterSearchResultActivity?keyword=Spreadsheet&toResultPage=true");
        // The route only queues the intent on the calling activity's shadow, so it is popped here
        // and the result page is built by hand below.
        Intent started = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(FilterSearchResultActivity.class.getName(), started.getComponent().getClassName());

        Activity results = Robolectric.buildActivity(FilterSearchResultActivity.class, started).setup().get();
        View root = results.getWindow().getDecorView();
        LocalServerRunner.runUntil(() -> HomeTestSupport.shows(results, "Spreadsheet Basics"));
        // A measure and layout pass at a phone-sized 1080 by 1920 gives the tree real positions,
        // so views that add their children only during layout hold them before they are counted.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        assertTrue(HomeTestSupport.texts(root), HomeTestSupport.shows(results, "Spreadsheet Basics"));
        assertFalse(HomeTestSupport.shows(results, "Writing Clear Emails"));
        // two cards hold the course: it is listed once
        assertEquals(HomeTestSupport.texts(root), 1, count(root, "Spreadsheet Basics"));
    }

    /**
     * Counts 1 for this view when it is a shown TextView whose text equals the string exactly,
     * then adds each child's count when it is a ViewGroup; for any other view the loop runs zero
     * times. A title bound in two visible cards would give 2.
     */
    private static int count(View view, String text) {
        int n = view instanceof android.widget.TextView && view.isShown()
            && text.equals(((android.widget.TextView) view).getText().toString()) ? 1 : 0;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            n += count(((android.view.ViewGroup) view).getChildAt(i), text);
        }
        return n;
    }
}
