/*
 * Exercises the join-request screen reached through the invitation route. It covers rejecting one
 * request, approving another into a picked department, an unknown id showing the error state, and
 * the title bar's entrance to the requests list. openRequest repeats the route,
 * SchoolEntryActivity and MemberAuditActivity hops for a given id. status reads that request's
 * approval status straight from the stub server's store. Each test logs in first and, where it
 * acts, waits until both the store and the reloaded screen show the decision before asserting.
 */
package com.huawei.android.klt.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.R;
import com.huawei.android.klt.core.login.bean.GroupBean;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.manage.ui.MemberAuditActivity;
import com.huawei.android.klt.login.StartTestSupport;
import com.huawei.android.klt.school.SchoolLogin;
import com.huawei.android.klt.school.ui.JoinReviewActivity;
import com.huawei.android.klt.school.ui.SelectGroupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** Job 51: one join request, opened as ui://klt.school/open?openPage=invitation&id=... opens it. */
@RunWith(LocalServerRunner.class)
public class MemberAuditTest {

    /**
     * Each call builds a fresh host activity, so no screen is shared between tests.
     */
    private static Activity openRequest(String id) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Route.getApi().open(host, "ui://klt.school/open?openPage=invitation&id=" + id);
        Activity entry = Robolectric.buildActivity(SchoolEntryActivity.class,
            Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        Intent audit = Shadows.shadowOf(entry).getNextStartedActivity();
        // The audit screen is built from the intent the entry screen started, carrying the request
        // id from the route.
        return Robolectric.buildActivity(MemberAuditActivity.class, audit).setup().get();
    }

    /**
     * The first entry with the id wins; an id not in the store gives null.
     */
    private static String status(String id) {
        for (JsonElement e : LocalServerRunner.server().store().array("joinRequests")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                return e.getAsJsonObject().get("approvalStatus").getAsString();
            }
        }
        return null;
    }

    @Test
    public void aRejectedRequestShowsItsApprover() throws Exception {
        SchoolLogin.login();
        Activity audit = openRequest("req-1");
        // invitationBean is set once the request has loaded; before that the fields are not
        // filled.
        LocalServerRunner.runUntil(() -> ((MemberAuditActivity) audit).invitationBean != null);
        assertEquals("Han Meimei", ((TextView) audit.findViewById(R.id.tv_applicant_value)).getText().toString());
        assertTrue(SchoolLogin.shows(audit, "I joined the sales team this month."));
        // Before a decision the approver shows the placeholder and the action bar is visible.
        assertEquals("--", ((TextView) audit.findViewById(R.id.tv_approver_value)).getText().toString());
        assertEquals(View.VISIBLE, audit.findViewById(R.id.ll_bottom).getVisibility());

        // The reject tap sends the decision to the server, and the screen then reloads the
        // request.
        audit.findViewById(R.id.tv_reject).performClick();
        // decided, and reloaded
        LocalServerRunner.runUntil(() -> "FAILED".equals(status("req-1"))
            && audit.findViewById(R.id.ll_bottom).getVisibility() == View.GONE);
        // The wait above covers both the store and the screen, because the screen reloads after
        // the decision and checking the store alone could read views that are not yet updated.
        assertEquals("FAILED", status("req-1"));
        // reloaded: decided, with its approver, and nothing left to do
        assertEquals("Li Lei", ((TextView) audit.findViewById(R.id.tv_approver_value)).getText().toString());
        assertEquals(View.GONE, audit.findViewById(R.id.ll_bottom).getVisibility());
        // Once reloaded, the decided request shows a status mark in place of the action buttons.
        assertEquals(View.VISIBLE, audit.findViewById(R.id.iv_audit_status).getVisibility());
    }

    @Test
    public void anApprovedRequestJoinsTheDepartmentPickedForIt() throws Exception {
        SchoolLogin.login();
        Activity audit = openRequest("req-2");
        LocalServerRunner.runUntil(() -> ((MemberAuditActivity) audit).invitationBean != null);
        // agreeing checks the member and SMS allowances, then asks for the department
        Intent last = StartTestSupport.lastStarted();
        // The tap does not start the picker synchronously, so lastStarted and startsAfter bracket
        // it before the started intent is read.
        audit.findViewById(R.id.tv_agree).performClick();
        StartTestSupport.startsAfter(last);
        Intent pick = Shadows.shadowOf(audit).getNextStartedActivity();
        assertEquals(SelectGroupActivity.class.getName(), pick.getComponent().getClassName());

        GroupBean sales = new GroupBean();
        sales.id = "g-sales";
        // The picker screen is skipped: an OK result with the sales group under
        // extra_selected_data is delivered as if the user had chosen it.
        Shadows.shadowOf(audit).receiveResult(pick, Activity.RESULT_OK,
            new Intent().putExtra("extra_selected_data", sales));
        // approved, and reloaded
        LocalServerRunner.runUntil(() -> "SUCCESS".equals(status("req-2"))
            && audit.findViewById(R.id.tv_edit_member_info).getVisibility() == View.VISIBLE);
        assertEquals("SUCCESS", status("req-2"));
        boolean member = false;
        // Memberships are scanned by user id; the or-assignment keeps a match true through the
        // rest of the loop.
        for (JsonElement e : LocalServerRunner.server().store().array("memberships")) {
            member |= "1003".equals(e.getAsJsonObject().get("userId").getAsString());
        }
        assertTrue(member);
        // reloaded as approved: the member's details can be edited now
        assertEquals(View.VISIBLE, audit.findViewById(R.id.tv_edit_member_info).getVisibility());
        assertEquals(View.GONE, audit.findViewById(R.id.ll_bottom).getVisibility());
    }

    @Test
    public void anUnknownRequestShowsTheErrorState() throws Exception {
        SchoolLogin.login();
        // req-404 is not in the store, so loading the request fails.
        Activity audit = openRequest("req-404");
        assertTrue(LocalServerRunner.runUntil(() -> SchoolLogin.shows(audit, "服务器开小差了，请稍后重试")));
        // After a failed load no field is filled in and no actions are offered.
        assertEquals("", ((TextView) audit.findViewById(R.id.tv_applicant_value)).getText().toString());
        assertEquals(View.GONE, audit.findViewById(R.id.ll_bottom).getVisibility());
    }

    @Test
    public void theTitleBarsEntranceOpensTheRequestsBeingProcessed() throws Exception {
        SchoolLogin.login();
        Activity audit = openRequest("req-2");
        LocalServerRunner.runUntil(() -> ((MemberAuditActivity) audit).invitationBean != null);
        // the entrance stands beside the title, inside the window, and both read on one line
        View entrance = audit.findViewById(R.id.cl_right_root);
        int[] at = new int[2];
        // getLocationInWindow gives the entrance's left edge in window pixels.
        entrance.getLocationInWindow(at);
        assertTrue(entrance.getWidth() > 0);
        // Left edge plus width must stay within the decor view's width, so the entrance is not
        // pushed past the window's right side.
        assertTrue(at[0] + entrance.getWidth() <= audit.getWindow().getDecorView().getWidth());
        assertEquals(1, ((TextView) audit.findViewById(R.id.tv_title)).getLineCount());
        // The entrance's first child is cast to TextView and must fit on one line, like the title.
        assertEquals(1, ((TextView) ((ViewGroup) entrance).getChildAt(0)).getLineCount());

        // The click must start JoinReviewActivity, read back as the next started intent.
        entrance.performClick();
        assertEquals(JoinReviewActivity.class.getName(),
            Shadows.shadowOf(audit).getNextStartedActivity().getComponent().getClassName());
    }
}
