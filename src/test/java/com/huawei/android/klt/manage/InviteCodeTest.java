/*
 * Covers the invitation screens reached from InviteHomeActivity. The invite-code screen must show
 * and copy the code the stub server stored for the sales department, and the invite-friend screen
 * must name the department new members join. A third test checks that the deadline bottom sheet
 * survives an activity recreate. The first two tests log in, tap an entry on the home screen, then
 * build the next screen from the intent the home screen launched. Server state is read back
 * through the runner's store and compared with what the screen shows.
 */
package com.huawei.android.klt.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.R;
import com.huawei.android.klt.manage.ui.InviteCodeActivity;
import com.huawei.android.klt.manage.ui.InviteFriendActivity;
import com.huawei.android.klt.manage.ui.InviteHomeActivity;
import com.huawei.android.klt.school.SchoolLogin;
import com.huawei.android.klt.view.dialog.DeadlineBottomDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Job 53: invite members with the school's invite code (InviteHomeActivity, then InviteCodeActivity). */
@RunWith(LocalServerRunner.class)
public class InviteCodeTest {

    @Test
    public void inviteCodeOfTheTopDepartmentIsShownAndCopied() throws Exception {
        SchoolLogin.login();
        Activity home = Robolectric.buildActivity(InviteHomeActivity.class).setup().get();
        // The tap only records a started intent under Robolectric; the next screen is built from
        // it by hand.
        home.findViewById(R.id.item_invite_code).performClick();
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(InviteCodeActivity.class.getName(), next.getComponent().getClassName());

        InviteCodeActivity invite = Robolectric.buildActivity(InviteCodeActivity.class, next).setup().get();
        // The code arrives asynchronously, so the test waits until it is set and non-empty before
        // comparing.
        LocalServerRunner.runUntil(() -> invite.codeView.inviteCode != null && !invite.codeView.inviteCode.isEmpty());
        // the server made a code for the first department that the school lists
        String code = null;
        // Every stored invite code is scanned, and the last one whose deptId is g-sales is kept.
        for (JsonElement e : LocalServerRunner.server().store().array("inviteCodes")) {
            JsonObject c = e.getAsJsonObject();
            // An entry without deptId compares as an empty string, so it never matches g-sales.
            if ("g-sales".equals(c.has("deptId") ? c.get("deptId").getAsString() : "")) {
                code = c.get("code").getAsString();
            }
        }
        // The screen must hold exactly the code the store has for g-sales.
        assertEquals(code, invite.codeView.inviteCode);

        invite.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is read back from the first item of the primary clip on the system
        // clipboard.
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The copied text must carry both the join link with the code and the school's name.
        assertTrue(copied.contains("joinCollegePage.htm?inviteCode=" + code));
        assertTrue(copied.contains("Riverside Learning Academy"));
    }

    @Test
    public void inviteFriendsNamesTheDepartmentNewMembersJoin() throws Exception {
        SchoolLogin.login();
        Activity home = Robolectric.buildActivity(InviteHomeActivity.class).setup().get();
        home.findViewById(R.id.item_friend).performClick();
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(InviteFriendActivity.class.getName(), next.getComponent().getClassName());
        Activity friend = Robolectric.buildActivity(InviteFriendActivity.class, next).setup().get();
        // The department name is filled in after a server load, so the label text is polled until
        // it reads the sales line.
        assertTrue(LocalServerRunner.runUntil(() -> "New members join Sales".equals(
            ((android.widget.TextView) friend.findViewById(R.id.tv_dept_name_join)).getText().toString())));
    }

    @Test
    public void deadlineSheetOpenOnRotationDoesNotCrashTheScreen() {
        // A bare FragmentActivity is enough to host the sheet, shown the same way the invite
        // screen shows it.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        // as InviteCodeActivity.showDeadlineDialog opens it
        DeadlineBottomDialog dialog = new DeadlineBottomDialog();
        dialog.setOptions(controller.get().getResources().getStringArray(R.array.host_deadline), 1);
        dialog.show(controller.get().getSupportFragmentManager(), "DeadlineBottomDialog");
        // Idling the main looper lets the fragment transaction commit, so the sheet is actually
        // attached before the recreate.
        ShadowLooper.idleMainLooper();
        // the system rebuilds the sheet through its no-argument constructor
        controller.recreate();
        // Idling again runs the restore of the sheet after recreate rebuilt the activity.
        ShadowLooper.idleMainLooper();
        // A crash during restore would fail the test by exception; this check adds that the
        // rebuilt activity is not finishing.
        assertFalse(controller.get().isFinishing());
    }
}
