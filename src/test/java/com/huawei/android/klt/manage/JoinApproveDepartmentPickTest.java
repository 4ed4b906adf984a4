/*
 * Follows a join request from its route link through SchoolEntryActivity and MemberAuditActivity
 * to SelectGroupActivity, then picks the Sales department by tapping its row. The picker's result
 * is handed back to the audit screen by hand. The test then checks in the stub server's store that
 * the request was approved into g-sales, and that the department's member page lists the new
 * member. row searches the laid-out view tree for a department row by its title, and approvedInto
 * reads one stored request's status and department.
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
import com.google.gson.JsonObject;
import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.R;
import com.huawei.android.klt.core.login.bean.GroupBean;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.manage.ui.MemberAuditActivity;
import com.huawei.android.klt.manage.ui.MemberGroupActivity;
import com.huawei.android.klt.school.SchoolLogin;
import com.huawei.android.klt.school.ui.SelectGroupActivity;
import com.huawei.android.klt.view.custom.SelectGroupItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** Job 54: approving a join request asks for the department in the department list, and the member joins the one picked there. */
@RunWith(LocalServerRunner.class)
public class JoinApproveDepartmentPickTest {

    /** The row of the department list that shows the name. */
    private static View row(View view, String name) {
        // A view counts only if it is a SelectGroupItemView that is shown and has a height, so
        // hidden or not-yet-measured rows with the same title are skipped.
        if (view instanceof SelectGroupItemView && view.isShown() && view.getHeight() > 0
                && name.equals(((TextView) view.findViewById(R.id.tv_title)).getText().toString())) {
            return view;
        }
        // The search is depth-first in child order, and the first matching row wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = row(((ViewGroup) view).getChildAt(i), name);
                if (hit != null) {
                    return hit;
                }
            }
        }
        // null means no laid-out row with that title exists yet, which the test uses as its wait
        // condition.
        return null;
    }

    /** Whether the request is approved into the department. */
    private static boolean approvedInto(String request, String department) {
        for (JsonElement e : LocalServerRunner.server().store().array("joinRequests")) {
            JsonObject q = e.getAsJsonObject();
            // Only the first entry with the id is examined; it gives false if it is not SUCCESS,
            // has no deptId, or names another department.
            if (request.equals(q.get("id").getAsString())) {
                return "SUCCESS".equals(q.get("approvalStatus").getAsString()) && q.has("deptId")
                    && department.equals(q.get("deptId").getAsString());
            }
        }
        // An id missing from the store gives false, so a wait on it just runs out.
        return false;
    }

    @Test
    public void approvedRequestJoinsTheDepartmentPickedInTheList() throws Exception {
        SchoolLogin.login();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The route only starts the entry screen; each later screen is built from the intent its
        // predecessor started.
        Route.getApi().open(host, "ui://klt.school/open?openPage=invitation&id=req-2");
        Activity entry = Robolectric.buildActivity(SchoolEntryActivity.class,
            Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        Activity audit = Robolectric.buildActivity(MemberAuditActivity.class,
            Shadows.shadowOf(entry).getNextStartedActivity()).setup().get();
        // The agree button shows only once the request has loaded, so the tap waits for it.
        assertTrue(LocalServerRunner.runUntil(() -> audit.findViewById(R.id.tv_agree).isShown()));
        audit.findViewById(R.id.tv_agree).performClick();
        // Agreeing does not open the picker at once, so the test polls for a started intent
        // instead of reading it immediately.
        assertTrue(LocalServerRunner.runUntil(() -> Shadows.shadowOf(audit).peekNextStartedActivity() != null));
        Intent pick = Shadows.shadowOf(audit).getNextStartedActivity();
        assertEquals(SelectGroupActivity.class.getName(), pick.getComponent().getClassName());

        // visible() attaches the window so the rows get measured; row rejects rows with zero
        // height.
        Activity select = Robolectric.buildActivity(SelectGroupActivity.class, pick).setup().visible().get();
        View root = select.getWindow().getDecorView();
        assertTrue(LocalServerRunner.runUntil(() -> row(root, "Sales") != null));
        row(root, "Sales").performClick();
        select.findViewById(R.id.sl_confirm).performClick();
        // Confirm finishes the picker straight away, with its result already set.
        assertTrue(select.isFinishing());
        // Robolectric does not pass results between separately built activities, so the picker's
        // result code and intent are delivered to the audit screen together with the intent that
        // requested them.
        Shadows.shadowOf(audit).receiveResult(pick, Shadows.shadowOf(select).getResultCode(),
            Shadows.shadowOf(select).getResultIntent());
        assertTrue(LocalServerRunner.runUntil(() -> approvedInto("req-2", "g-sales")));
        // the department's page lists the approved member
        GroupBean sales = new GroupBean();
        // A GroupBean with only its id set is enough for the department page to load its members.
        sales.id = "g-sales";
        Activity page = Robolectric.buildActivity(MemberGroupActivity.class,
            new Intent(host, MemberGroupActivity.class).putExtra("data", sales)).setup().get();
        assertTrue(LocalServerRunner.runUntil(() -> SchoolLogin.shows(page, "Zhang Wei")));
    }
}
