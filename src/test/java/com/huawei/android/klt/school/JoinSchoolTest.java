package com.huawei.android.klt.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.MainActivity;
import com.huawei.android.klt.R;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.login.bean.SchoolBean;
import com.huawei.android.klt.login.StartTestSupport;
import com.huawei.android.klt.school.ui.CodeJoinSchoolActivity;
import com.huawei.android.klt.school.ui.QRJoinSchoolActivity;
import com.huawei.android.klt.stubserver.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 50: join a school with an invite code (CodeJoinSchoolActivity against the local server). */
@RunWith(LocalServerRunner.class)
public class JoinSchoolTest {

    private static Activity submit(String code) throws Exception {
        CodeJoinSchoolActivity join = Robolectric.buildActivity(CodeJoinSchoolActivity.class).setup().get();
        ((TextView) join.findViewById(R.id.et_code)).setText(code);
        ((TextView) join.findViewById(R.id.et_name)).setText("Li Lei");
        join.findViewById(R.id.tv_join).performClick();
        int toasts = ShadowToast.shownToastCount();
        Intent last = StartTestSupport.lastStarted();
        // the "join this school?" confirmation
        ShadowDialog.getLatestDialog().findViewById(com.huawei.android.klt.widget.R.id.dialog_positive_button)
            .performClick();
        // the server's answer: the next screen, the "joined already" dialog or its message
        LocalServerRunner.runUntil(() -> StartTestSupport.lastStarted() != last || join.joinedDialog != null || ShadowToast.shownToastCount() > toasts);
        return join;
    }

    @Test
    public void validCodeJoinsTheSchoolAndGoesHome() throws Exception {
        SchoolLogin.login();
        SchoolBean before = SchoolManager.getInstance().buildSchoolBean();
        try {
            Activity join = submit("HILL2026");
            Store store = LocalServerRunner.server().store();
            assertNotNull(store.membership("1001", "s2002"));
            // the joined school becomes the current one
            assertEquals("s2002", SchoolManager.getInstance().getSchoolId());
            Intent next = Shadows.shadowOf(join).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            // the app keeps its current school in memory beyond this test: back to the seed's school
            SchoolManager.getInstance().selectSchool(before);
        }
    }

    @Test
    public void codesThatCannotJoinDirectly() throws Exception {
        SchoolLogin.login();
        // a school the account is already in: a dialog names it
        Activity join = submit("RIVER2026");
        Dialog joined = ShadowDialog.getLatestDialog();
        assertTrue(SchoolLogin.shows(joined.getWindow().getDecorView(), "Riverside Learning Academy", false));

        // an unknown code: the server's message
        submit("NOPE0000");
        assertTrue(SchoolLogin.shows(ShadowToast.getLatestToast().getView(), "The invite code does not exist", false));

        // a code whose school reviews requests: the request is kept and the H5 join page takes over
        Activity review = submit("LAKE2026");
        Intent next = Shadows.shadowOf(review).getNextStartedActivity();
        assertEquals(QRJoinSchoolActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("201", next.getStringExtra("codeCheckResult"));
        int kept = 0;
        for (com.google.gson.JsonElement e : LocalServerRunner.server().store().array("joinRequests")) {
            if ("s2003".equals(e.getAsJsonObject().get("schoolId").getAsString())
                && "Li Lei".equals(e.getAsJsonObject().get("userName").getAsString())) {
                kept++;
            }
        }
        assertEquals(1, kept);
    }
}
