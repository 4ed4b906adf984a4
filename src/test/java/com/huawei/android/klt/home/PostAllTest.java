/*
 * The static field shown carries the current page's fragment out of open() to the tests that use
 * it. open() logs in, turns each post value into a label whose value and label are the same
 * string, starts PostAllActivity, and polls until the resumed fragment of the pager's current page
 * lists posts. Later tests call that fragment's sort and time callbacks directly and poll its
 * adapter, or check where its views are placed.
 */
package com.huawei.android.klt.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import androidx.fragment.app.Fragment;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.home.data.bean.HomePageBean;
import com.huawei.android.klt.home.index.adapter.home.HomeConditionFilterDownAdapter;
import com.huawei.android.klt.home.index.ui.home.activity.PostAllActivity;
import com.huawei.android.klt.home.index.ui.home.fragment.AllPostFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/** Job 9: "more" on a posts card (PostAllActivity.start, as HomeTitleAdapter.openPostAll calls it) lists the posts. */
@RunWith(LocalServerRunner.class)
public class PostAllTest {
    /** The shown page's list, once open() has returned. */
    private static AllPostFragment shown;

    /** The titles the shown page of posts lists. */
    private static List<String> open(ArrayList<String> postValues) throws Exception {
        Activity from = HomeTestSupport.logIn();
        ArrayList<HomePageBean.DataBean.PageDetailsBean.PostValueLabelBean> labels = new ArrayList<>();
        for (String v : postValues) {
            HomePageBean.DataBean.PageDetailsBean.PostValueLabelBean label =
                new HomePageBean.DataBean.PageDetailsBean.PostValueLabelBean();
            label.value = v;
            label.label = v;
            labels.add(label);
        }
        // The label list is built in the same order as postValues, so each label matches its
        // value.
        PostAllActivity.start(from, "Community posts", "1", postValues, labels, null, null);
        Intent started = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(PostAllActivity.class.getName(), started.getComponent().getClassName());
        PostAllActivity posts = Robolectric.buildActivity(PostAllActivity.class, started).setup().get();
        List<String> titles = new ArrayList<>();
        // the shown page's posts, once the server's have come
        LocalServerRunner.runUntil(() -> {
            // The current item is read on each poll, since the pager may settle on its page only
            // after the first polls.
            int page = posts.postAllBinding.viewPager.getCurrentItem();
            titles.clear();
            for (Fragment f : posts.getSupportFragmentManager().getFragments()) {
                // The tag "f" followed by the current index picks the current page's fragment and
                // not a neighbouring one the pager has also created; it must also be resumed.
                if (f instanceof AllPostFragment && f.isResumed() && ("f" + page).equals(f.getTag())) {
                    // Set as a side effect, so that shown refers to the fragment whose titles were
                    // last read.
                    shown = (AllPostFragment) f;
                    for (HomePageBean.DataBean.PageDetailsBean.ContentsBean item : ((AllPostFragment) f).adapter.getItems()) {
                        titles.add(item.name);
                    }
                }
            }
            // Polling stops once the current page lists at least one post.
            return !titles.isEmpty();
        });
        return titles;
    }

    @Test
    public void postsCardMoreListsAllPosts() throws Exception {
        // An empty list of values opens the page without any single category.
        List<String> titles = open(new ArrayList<>());
        assertTrue(titles.toString(), titles.contains("Who wants to practise spreadsheets together?"));
        assertTrue(titles.toString(), titles.contains("My notes from the email course"));
    }

    @Test
    public void aSingleCategoryOpensOnItsOwnPosts() throws Exception {
        // With only "qa", the page must list exactly the one question.
        List<String> titles = open(new ArrayList<>(List.of("qa")));
        assertEquals(List.of("Who wants to practise spreadsheets together?"), titles);
    }

    @Test
    public void mostLikedReSortsThePostsOfTheMonth() throws Exception {
        open(new ArrayList<>());
        // the sort pop-up's "most liked" (its value as showSortPopup offers it); the time filter stays "within a month"
        shown.onSortSelected(shown.binding.tvFilterMost, new HomeConditionFilterDownAdapter.FilterType("like_count", "likes"));
        // 5, 3 and 2 likes; the post of four months ago (21 likes) is left out
        List<String> liked = List.of("Who wants to practise spreadsheets together?", "My notes from the email course",
            "How do you keep meeting notes short?");
        List<String> titles = new ArrayList<>();
        LocalServerRunner.runUntil(() -> {
            titles.clear();
            shown.adapter.getItems().forEach(item -> titles.add(item.name));
            // Polling goes on until the exact order matches, not just the set of titles.
            return titles.equals(liked);
        });
        assertEquals(liked, titles);
    }

    @Test
    public void aFilterWithNoPostsShowsOnlyItsEmptyState() throws Exception {
        open(new ArrayList<>(List.of("qa")));
        // the time pop-up's "within a day": the one question is ten days old
        shown.onTimeSelected(shown.binding.tvFilterTime, new HomeConditionFilterDownAdapter.FilterType("day", "day"));
        // Waits until the empty state shows, then lets the remaining work settle so the list has
        // finished changing.
        LocalServerRunner.runUntil(() -> shown.binding.loadingView.isShown());
        LocalServerRunner.runUntilSettled();
        // the empty state stands over the list, whose earlier post no longer shows
        android.graphics.Rect state = new android.graphics.Rect();
        android.graphics.Rect list = new android.graphics.Rect();
        shown.binding.loadingView.getGlobalVisibleRect(state);
        shown.binding.recyclerPost.getGlobalVisibleRect(list);
        android.view.ViewGroup parent = (android.view.ViewGroup) shown.binding.loadingView.getParent();
        // The empty state's visible rectangle must contain the list's, and it must come later in
        // the parent than the refresh layout, which draws it above the list.
        assertTrue(state + " / " + list, state.contains(list)
            && parent.indexOfChild(shown.binding.loadingView) > parent.indexOfChild(shown.binding.refreshLayout));
    }

    @Test
    public void theFiltersStandAboveThePostsAndATapOpensTheirPopUp() throws Exception {
        open(new ArrayList<>());
        // Each array receives the x and y of a view in window coordinates.
        int[] sort = new int[2];
        int[] list = new int[2];
        shown.binding.tvFilterMost.getLocationInWindow(sort);
        shown.binding.recyclerPost.getLocationInWindow(list);
        // "newest first" is on screen, above the posts
        assertTrue(shown.binding.tvFilterMost.isShown() && shown.binding.tvFilterMost.getHeight() > 0);
        // The filter's bottom edge (its top plus its height) must lie at or above the list's top.
        assertTrue(sort[1] + " / " + list[1], sort[1] + shown.binding.tvFilterMost.getHeight() <= list[1]);
        shown.binding.tvFilterMost.performClick();
        // The click on the filter must open the fragment's filter pop-up.
        assertTrue(shown.filterPopup.isShowing());
    }
}
