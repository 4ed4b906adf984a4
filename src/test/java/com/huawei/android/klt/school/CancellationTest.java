/*
 * Drives account cancellation from its route. openCancellation logs in, opens the route from a
 * bare host activity, follows the dispatcher to the cancellation page, and waits for the account
 * details from the local server. The tests then tap apply and follow the started intent. With the
 * seeded school admin record present, the intent leads to the no-permission page naming the
 * school; with that record removed first, it leads to the reason page. The reason tests check that
 * a three-character "other" reason gets a toast and no confirmation dialog, including after the
 * dialog was shown once and dismissed.
 */
package com.huawei.android.klt.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.R;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.login.StartTestSupport;
import com.huawei.android.klt.login.ui.CancellationActivity;
import com.huawei.android.klt.login.ui.CancellationNoPerActivity;
import com.huawei.android.klt.login.ui.CancellationReasonActivity;
import com.huawei.android.klt.manage.SchoolEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Job 41: cancel my account, from the route ui://klt.school/open?openPage=cancellation. */
@RunWith(LocalServerRunner.class)
public class CancellationTest {

    /**
     * Each hop is asserted by class name before the next activity is built from its intent, so a
     * change in the routing chain fails at the hop that changed.
     */
    private static Activity openCancellation() throws Exception {
        SchoolLogin.login();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Route.getApi().open(host, "ui://klt.school/open?openPage=cancellation");
        Intent entry = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(SchoolEntryActivity.class.getName(), entry.getComponent().getClassName());
        Activity dispatcher = Robolectric.buildActivity(SchoolEntryActivity.class, entry).setup().get();
        Intent page = Shadows.shadowOf(dispatcher).getNextStartedActivity();
        assertEquals(CancellationActivity.class.getName(), page.getComponent().getClassName());
        Activity cancellation = Robolectric.buildActivity(CancellationActivity.class, page).setup().get();
        // This wait's result is not asserted; the first test checks the same texts again after it
        // returns.
        LocalServerRunner.runUntil(() -> SchoolLogin.shows(cancellation, "13800000001")
            && SchoolLogin.shows(cancellation, "lilei.hw"));
        return cancellation;
    }

    @Test
    public void schoolAdminIsSentToTheSchoolsToHandOver() throws Exception {
        Activity cancellation = openCancellation();
        // the account and its third-party account from the server
        assertTrue(SchoolLogin.shows(cancellation, "13800000001"));
        assertTrue(SchoolLogin.shows(cancellation, "lilei.hw"));

        // The last started intent is captured before the click and passed to startsAfter after it,
        // so that check compares against the state just before apply was tapped.
        StartTestSupport.pause();
        Intent last = StartTestSupport.lastStarted();
        cancellation.findViewById(R.id.tv_apply_cancellation).performClick();
        StartTestSupport.startsAfter(last);
        Intent next = Shadows.shadowOf(cancellation).getNextStartedActivity();
        assertEquals(CancellationNoPerActivity.class.getName(), next.getComponent().getClassName());
        Activity noPermission = Robolectric.buildActivity(CancellationNoPerActivity.class, next).setup().get();
        assertTrue(SchoolLogin.shows(noPermission, "Riverside Learning Academy"));
    }

    @Test
    public void memberWithoutSchoolsGoesOnToTheReasons() throws Exception {
        // the seeded account no longer administers its school
        com.google.gson.JsonElement admin = LocalServerRunner.server().store().array("schoolAdmins").remove(0);
        // With the first schoolAdmins entry removed just before, the page loads without the seeded
        // admin record; the removed element is held in admin so it can be put back.
        Activity cancellation = openCancellation();
        StartTestSupport.pause();
        Intent last = StartTestSupport.lastStarted();
        cancellation.findViewById(R.id.tv_apply_cancellation).performClick();
        StartTestSupport.startsAfter(last);
        // The admin record is restored once the click has been handled and before the result is
        // checked, leaving the store as seeded.
        LocalServerRunner.server().store().array("schoolAdmins").add(admin);
        Intent next = Shadows.shadowOf(cancellation).getNextStartedActivity();
        assertEquals(CancellationReasonActivity.class.getName(), next.getComponent().getClassName());

        // "other" needs a reason of five characters or more before the confirmation opens
        Activity reasons = Robolectric.buildActivity(CancellationReasonActivity.class, next).setup().get();
        // Next waits for a reason to be chosen
        assertFalse(reasons.findViewById(R.id.tv_next_step).isEnabled());
        android.widget.RadioGroup group = reasons.findViewById(R.id.rg_reason);
        View other = null;
        // Radio buttons are matched by text against the "other" string resource rather than by
        // position; if no text matches, other stays null and performClick throws.
        for (int i = 0; i < group.getChildCount(); i++) {
            if (reasons.getString(R.string.host_cancellation_reason_other)
                .contentEquals(((android.widget.RadioButton) group.getChildAt(i)).getText())) {
                other = group.getChildAt(i);
            }
        }
        other.performClick();
        ((android.widget.EditText) reasons.findViewById(R.id.et_reason)).setText("abc");
        StartTestSupport.pause();
        reasons.findViewById(R.id.tv_next_step).performClick();
        assertTrue(SchoolLogin.shows(ShadowToast.getLatestToast().getView(),
            reasons.getString(R.string.host_cancellation_reason_toast), false));
        // The confirmation is read through the activity's dialog field and must still be closed
        // after the refused reason.
        assertFalse(((CancellationReasonActivity) reasons).dialog.isShowing());
    }

    @Test
    public void anOtherReasonEditedAfterTheConfirmationStillNeedsFiveCharacters() throws Exception {
        com.google.gson.JsonElement admin = LocalServerRunner.server().store().array("schoolAdmins").remove(0);
        Activity cancellation = openCancellation();
        StartTestSupport.pause();
        Intent last = StartTestSupport.lastStarted();
        cancellation.findViewById(R.id.tv_apply_cancellation).performClick();
        StartTestSupport.startsAfter(last);
        LocalServerRunner.server().store().array("schoolAdmins").add(admin);
        Intent next = Shadows.shadowOf(cancellation).getNextStartedActivity();
        CancellationReasonActivity reasons = Robolectric.buildActivity(CancellationReasonActivity.class, next).setup().get();
        android.widget.RadioGroup group = reasons.findViewById(R.id.rg_reason);
        for (int i = 0; i < group.getChildCount(); i++) {
            if (reasons.getString(R.string.host_cancellation_reason_other)
                .contentEquals(((android.widget.RadioButton) group.getChildAt(i)).getText())) {
                group.getChildAt(i).performClick();
            }
        }
        android.widget.EditText reason = reasons.findViewById(R.id.et_reason);
        // A reason of sixteen characters passes the check, so the first tap opens the confirmation
        // dialog.
        reason.setText("no longer needed");
        StartTestSupport.pause();
        reasons.findViewById(R.id.tv_next_step).performClick();
        assertTrue(reasons.dialog.isShowing());
        // the user backs out of the confirmation and shortens the reason
        reasons.dialog.dismiss();
        // After the dialog is dismissed, the second tap must check the shortened text again
        // instead of relying on the earlier pass.
        reason.setText("abc");
        StartTestSupport.pause();
        reasons.findViewById(R.id.tv_next_step).performClick();
        assertFalse(reasons.dialog.isShowing());
        assertTrue(SchoolLogin.shows(ShadowToast.getLatestToast().getView(),
            reasons.getString(R.string.host_cancellation_reason_toast), false));
    }
}
