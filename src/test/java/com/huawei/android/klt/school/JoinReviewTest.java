/*
 * Opens the join review screen with a sync status extra of 0 and checks it against the seeded join
 * requests in the local server's store. One test walks the three tabs and checks that only the
 * pending page's bottom bar is shown. Another checks one pending request, rejects it, and reads
 * the store to confirm that only that request changed. The last two check that a new intent
 * replaces the sync status and that a recreated activity still fills its first page.
 */
package com.huawei.android.klt.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.R;
import com.huawei.android.klt.school.ui.JoinReviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 54: review join requests (JoinReviewActivity as the school's review entries start it). */
@RunWith(LocalServerRunner.class)
public class JoinReviewTest {

    /**
     * Looks up a join request in the store by id and returns null when none matches; the tests
     * read its approvalStatus.
     */
    private static JsonObject request(String id) {
        for (JsonElement e : LocalServerRunner.server().store().array("joinRequests")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void onlyThePendingTabHasTheReviewBar() throws Exception {
        SchoolLogin.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JoinReviewActivity.class)
            .putExtra("weLinkMemberSyncStatus", 0);
        JoinReviewActivity review = Robolectric.buildActivity(JoinReviewActivity.class, intent).setup().get();
        assertTrue(LocalServerRunner.runUntil(() -> SchoolLogin.shows(review, "Han Meimei")));
        // Entry 0 of fragments is taken as the pending page, and its ll_bottom bar must be shown.
        assertTrue(review.fragments.get(0).getView().findViewById(R.id.ll_bottom).isShown());
        // the Approved and the Rejected tab list their requests without the pending tab's bar
        int[] tabs = {R.id.item_consented, R.id.item_rejected};
        String[] names = {"Wang Fang", "Zhou Qiang"};
        // Tabs and expected names are paired by index, and tab i opens entry i + 1 of fragments,
        // because entry 0 is the pending page.
        for (int i = 0; i < 2; i++) {
            review.findViewById(tabs[i]).performClick();
            View page = review.fragments.get(i + 1).getView();
            String name = names[i];
            // page is captured once, right after the click; the null check keeps the wait from
            // throwing if that page has no view yet.
            assertTrue(LocalServerRunner.runUntil(() -> page != null && SchoolLogin.shows(page, name, false)));
            assertFalse(page.findViewById(R.id.ll_bottom).isShown());
        }
    }

    @Test
    public void rejectingACheckedRequestRemovesIt() throws Exception {
        SchoolLogin.login();
        // as ReviewUtils.jumpToJoinReview builds it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JoinReviewActivity.class)
            .putExtra("weLinkMemberSyncStatus", 0);
        Activity review = Robolectric.buildActivity(JoinReviewActivity.class, intent).setup().get();
        assertTrue(LocalServerRunner.runUntil(() -> SchoolLogin.shows(review, "Han Meimei")));
        // the pending tab loads its list twice at start (the fragment, then the tab's selection):
        // a user acts on the list once both answers are in
        LocalServerRunner.runUntilSettled();
        assertTrue(SchoolLogin.shows(review, "Zhang Wei"));

        // newest first: Zhang Wei's row, then Han Meimei's; check Han Meimei's and reject it
        ViewGroup list = review.findViewById(R.id.recycler_boutique_live);
        View row = null;
        // Rows are matched by their shown text rather than by position, so the list's order does
        // not decide which row gets checked.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (SchoolLogin.shows(list.getChildAt(i), "Han Meimei", false)) {
                row = list.getChildAt(i);
            }
        }
        // Tapping the row's check area and then the bar's reject button must change req-1 alone,
        // as the asserts below confirm.
        row.findViewById(R.id.fl_item_review_checked).performClick();
        review.findViewById(R.id.tv_all_rejected).performClick();
        // This wait is not asserted, but the asserts below repeat both of its conditions, so a
        // timeout still fails the test.
        LocalServerRunner.runUntil(() -> "FAILED".equals(request("req-1").get("approvalStatus").getAsString())
            && !SchoolLogin.shows(list, "Han Meimei", false));

        assertEquals("FAILED", request("req-1").get("approvalStatus").getAsString());
        // The other pending request stays WAITING, which shows the rejection reached only the
        // checked row.
        assertEquals("WAITING", request("req-2").get("approvalStatus").getAsString());
        assertFalse(SchoolLogin.shows(list, "Han Meimei", false));
        assertTrue(SchoolLogin.shows(list, "Zhang Wei", false));
    }

    @Test
    public void aNewLaunchBringsItsSyncStatus() throws Exception {
        SchoolLogin.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JoinReviewActivity.class)
            .putExtra("weLinkMemberSyncStatus", 0);
        ActivityController<JoinReviewActivity> controller = Robolectric.buildActivity(JoinReviewActivity.class, intent).setup();
        // the running screen is started again, now with the school's members syncing
        controller.newIntent(new Intent(RuntimeEnvironment.getApplication(), JoinReviewActivity.class)
            .putExtra("weLinkMemberSyncStatus", 1));
        // newIntent hands the second intent to the running activity, and getSyncStatus must then
        // report its 1 rather than the 0 it started with.
        assertEquals(1, controller.get().getSyncStatus());
    }

    @Test
    public void aRecreatedScreenKeepsItsPages() throws Exception {
        SchoolLogin.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JoinReviewActivity.class)
            .putExtra("weLinkMemberSyncStatus", 0);
        // the screen is rotated: its pages come back from the saved state
        JoinReviewActivity review = Robolectric.buildActivity(JoinReviewActivity.class, intent).setup().recreate().get();
        // recreate destroys the activity and rebuilds it from its saved state; the new instance's
        // first page must still show the seeded request.
        assertTrue(LocalServerRunner.runUntil(() -> SchoolLogin.shows(review, "Han Meimei")));
        assertTrue(SchoolLogin.shows(review.fragments.get(0).getView(), "Han Meimei", false));
    }
}
