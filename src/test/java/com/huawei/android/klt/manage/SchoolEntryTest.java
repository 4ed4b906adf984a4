package com.huawei.android.klt.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.huawei.android.klt.R;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.login.ui.ScanLoginActivity;
import com.huawei.android.klt.manage.ui.MemberAuditActivity;
import com.huawei.android.klt.school.ui.JoinHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Job 51: SchoolEntryActivity dispatches ui://klt.school/open and entry to the school screens. */
@RunWith(RobolectricTestRunner.class)
public class SchoolEntryTest {

    /** Opens the route as the app does and lets the dispatcher run; returns what it started (or null). */
    private static Intent dispatch(String route) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Route.getApi().open(host, route);
        Intent entry = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(SchoolEntryActivity.class.getName(), entry.getComponent().getClassName());
        Activity dispatcher = Robolectric.buildActivity(SchoolEntryActivity.class, entry).setup().get();
        assertTrue(dispatcher.isFinishing());
        return Shadows.shadowOf(dispatcher).getNextStartedActivity();
    }

    @Test
    public void joinSchoolPageOpensTheJoinHomeAndItsCodeEntry() throws Exception {
        Intent join = dispatch("ui://klt.school/open?openPage=joinSchool");
        assertEquals(JoinHomeActivity.class.getName(), join.getComponent().getClassName());
        Activity home = Robolectric.buildActivity(JoinHomeActivity.class, join).setup().get();
        home.findViewById(R.id.rl_input).performClick();
        Intent web = Shadows.shadowOf(home).getNextStartedActivity();
        assertTrue(String.valueOf(web.getExtras()).contains("/ih5-class/joinSchool.htm"));
    }

    @Test
    public void pagesAndUrlsGoToTheirScreens() throws Exception {
        // the review request's id goes along to the audit screen
        Intent audit = dispatch("ui://klt.school/open?openPage=invitation&id=req-7");
        assertEquals(MemberAuditActivity.class.getName(), audit.getComponent().getClassName());
        assertEquals("req-7", audit.getStringExtra("id"));

        // "entry" with a base64 url: a PC log-in QR code goes to the scan log-in screen
        String url = "https://learn.example/scan?type=scanLogin&sessionId=abc12345";
        Intent scan = dispatch("ui://klt.school/entry?url="
            + Base64.encodeToString(url.getBytes(), Base64.NO_WRAP));
        assertEquals(ScanLoginActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("abc12345", scan.getStringExtra("sessionId"));

        // a join link opens the H5 join page with its code
        String link = "https://learn.example/h5ss/joinCollegePage.htm?code=HILL2026";
        Intent web = dispatch("ui://klt.school/entry?url=" + Base64.encodeToString(link.getBytes(), Base64.NO_WRAP));
        assertTrue(String.valueOf(web.getExtras()).contains("joinSchool.htm?inviteCode=HILL2026"));

        // an unknown page starts nothing
        assertNull(dispatch("ui://klt.school/open?openPage=nothingHere"));
    }
}
