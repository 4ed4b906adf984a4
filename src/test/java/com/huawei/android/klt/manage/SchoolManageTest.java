/*
 * Drives the school manage screen against the local test server in three account states. The first
 * is an admin on a first visit with no permission cached, the second an admin whose
 * data-processing signatures have been emptied, and the third a member with no admin entries or
 * ACL grants. Each test logs in, opens the screen through openManage and waits on runUntil before
 * asserting on views. Tests that empty a server store array put the deep-copied seed back in a
 * finally block, whether or not the assertions pass.
 */
package com.huawei.android.klt.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.R;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.core.utility.PreferenceUtils;
import com.huawei.android.klt.manage.ui.EquityPurchasesActivity;
import com.huawei.android.klt.manage.ui.MemberGroupActivity;
import com.huawei.android.klt.manage.ui.SchoolManageActivity;
import com.huawei.android.klt.login.StartTestSupport;
import com.huawei.android.klt.school.SchoolLogin;
import com.huawei.android.klt.widget.dialog.ConventionAgreementDialog;
import com.huawei.android.klt.widget.userpermissions.PermissionHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Job 51: the school's manage screen, opened by its route ui://klt.school/manage. */
@RunWith(LocalServerRunner.class)
public class SchoolManageTest {

    /**
     * Opens the manage route from a bare host activity and checks that the started intent targets
     * SchoolManageActivity. It then builds that activity from the same intent, so the route's
     * extras reach it.
     */
    private static Activity openManage() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Route.getApi().open(host, "ui://klt.school/manage?schoolCount=1");
        Intent manage = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(SchoolManageActivity.class.getName(), manage.getComponent().getClassName());
        return Robolectric.buildActivity(SchoolManageActivity.class, manage).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void adminSeesTheSchoolItsFiguresAndEdition() throws Exception {
        SchoolLogin.login();
        // a first visit: no permission known yet, neither in memory nor stored
        PermissionHelper.cachedPermissionBean = null;
        // Both the in-memory bean and the stored preference are emptied, so the screen runs the
        // first-visit permission path that the data-centre figures below rely on.
        PreferenceUtils.saveStringCommit("preferences_klt", "home_permission_data", "");
        Activity manage = openManage();
        // One wait covers every figure asserted below, because they arrive by separate calls. Its
        // result is not asserted, so a miss shows up in the assertEquals calls that follow.
        LocalServerRunner.runUntil(() -> ((SchoolManageActivity) manage).permissionBean != null
            && "6".equals(text(manage, R.id.tv_member_count))
            && "3".equals(text(manage, R.id.tv_group_count)) && text(manage, R.id.tv_school_upper_limit).endsWith("30")
            && "Riverside Learning Academy".equals(text(manage, R.id.tv_school_name)));
        assertEquals("Riverside Learning Academy", text(manage, R.id.tv_school_name));
        // the seed's school: six members (the account and five seeded members), three departments
        assertEquals("6", text(manage, R.id.tv_member_count));
        assertEquals("3", text(manage, R.id.tv_group_count));
        assertEquals(View.VISIBLE, manage.findViewById(R.id.card_member_manager).getVisibility());
        // the standard edition, valid until its end date
        assertEquals("Standard edition", text(manage, R.id.tvVersionName));
        assertEquals("Valid until 2027-06-30", text(manage, R.id.tv_school_upper_limit));

        // the edition goes along to the purchase screen
        StartTestSupport.pause();
        manage.findViewById(R.id.ll_equity_purchases).performClick();
        Intent buy = Shadows.shadowOf(manage).getNextStartedActivity();
        assertEquals(EquityPurchasesActivity.class.getName(), buy.getComponent().getClassName());
        // The default of 0 is returned only when the extra is absent, so a purchase screen opened
        // without the edition fails here.
        assertEquals(2, buy.getIntExtra("currentVersion", 0));

        // a member entry opens the members and departments, once the SMS allowance is known to be left
        // (the screen drops taps within 0.6 s of the last)
        StartTestSupport.pause();
        // The last started intent is taken before the tap, so startsAfter has a point to wait
        // past, clear of the 0.6 s tap guard and the SMS check.
        Intent last = StartTestSupport.lastStarted();
        manage.findViewById(R.id.item_member_group).performClick();
        StartTestSupport.startsAfter(last);
        Intent members = Shadows.shadowOf(manage).getNextStartedActivity();
        assertEquals(MemberGroupActivity.class.getName(), members.getComponent().getClassName());

        // the first visit's data-centre permission loads the week's figures: 5400 s a head is 1.5 h
        assertTrue(LocalServerRunner.runUntil(() -> "1.5".equals(text(manage, R.id.tvDataCenterStudy))));
        // This is read only after the study-hours wait, so the rate has had the same time to load.
        assertEquals("40", text(manage, R.id.tvDataCenterCompletionRate));
    }

    @Test
    public void anAdminWhoHasNotSignedTheDataProcessingAgreementSignsItFirst() throws Exception {
        SchoolLogin.login();
        // The array is the server store's own list, so removals change what the server answers.
        // kept is a deep copy, so it survives the emptying and can restore the list.
        JsonArray signed = LocalServerRunner.server().store().array("dataProcessSigned");
        JsonArray kept = signed.deepCopy();
        while (signed.size() > 0) {
            signed.remove(0);
        }
        try {
            SchoolManageActivity manage = (SchoolManageActivity) openManage();
            assertTrue(LocalServerRunner.runUntil(() -> manage.serviceAgreementDialog != null
                && manage.serviceAgreementDialog.isShowing()));
            ConventionAgreementDialog dialog = manage.serviceAgreementDialog;
            // agreeing waits for the ten-second reading time
            dialog.submitLayout.performClick();
            assertTrue(dialog.isShowing());
            // Eleven seconds of main-looper time runs past the ten-second reading timer with one
            // second to spare, so the second tap is accepted.
            ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
            dialog.submitLayout.performClick();
            // The wait ends when the dialog has closed and the server holds a signature; get(0) is
            // then the record the agreement just wrote.
            LocalServerRunner.runUntil(() -> !dialog.isShowing() && signed.size() > 0);
            assertFalse(dialog.isShowing());
            assertEquals("s2001", signed.get(0).getAsJsonObject().get("schoolId").getAsString());
        } finally {
            // Whatever the test signed is cleared before the seed copy goes back, so the list ends
            // exactly as it began.
            while (signed.size() > 0) {
                signed.remove(0);
            }
            signed.addAll(kept);
        }
    }

    @Test
    public void aMemberWhoIsNoAdminSeesNoManagement() throws Exception {
        SchoolLogin.login();
        // Both the school-admin list and the ACL operation grants are emptied, each copied first
        // so it can be restored.
        JsonArray admins = LocalServerRunner.server().store().array("schoolAdmins");
        JsonArray grants = LocalServerRunner.server().store().array("aclOperations");
        JsonArray kept = admins.deepCopy();
        JsonArray keptGrants = grants.deepCopy();
        while (admins.size() > 0) {
            admins.remove(0);
        }
        while (grants.size() > 0) {
            grants.remove(0);
        }
        try {
            Activity manage = openManage();
            // the figures' refusal and the permissions' answer, two calls
            LocalServerRunner.runUntil(() -> ShadowToast.getLatestToast() != null
                && SchoolLogin.shows(ShadowToast.getLatestToast().getView(), "Only the school's admins see its figures", false)
                && ((SchoolManageActivity) manage).permissionBean != null);
            assertEquals(View.GONE, manage.findViewById(R.id.card_member_manager).getVisibility());
            assertEquals(View.GONE, manage.findViewById(R.id.img_school_edit_icon).getVisibility());
            assertTrue(SchoolLogin.shows(ShadowToast.getLatestToast().getView(), "Only the school's admins see its figures",
                false));
        } finally {
            // These arrays are appended to without being cleared first; the test body itself adds
            // nothing to them, so the copies bring back the seed.
            admins.addAll(kept);
            grants.addAll(keptGrants);
        }
    }
}
