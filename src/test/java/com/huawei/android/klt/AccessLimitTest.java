package com.huawei.android.klt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.http.OkHttpInterceptorFactory;
import com.huawei.android.klt.login.StartTestSupport;
import com.huawei.android.klt.school.ui.SchoolIPLimitActivity;
import com.huawei.android.klt.school.ui.SchoolLoginLimitActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import okhttp3.Request;

/** Job 6: the main screen opens the access-limit notices when the HTTP layer reports a limit. */
@RunWith(LocalServerRunner.class)
public class AccessLimitTest {

    @Before
    public void useLocalServer() {
        StartTestSupport.useLocalServer();
    }

    @Test
    public void accessLimitsOpenTheirNotices() throws Exception {
        MainActivity main = MainScreenTest.openMain();
        Shadows.shadowOf(main).clearNextStartedActivities();
        String url = System.getProperty("klt.server");
        // a tracking upload that is limited is ignored; a page call opens the log-in limit notice (headers: the
        // current login type by name, the school's allowed types by code)
        OkHttpInterceptorFactory.postLoginLimitEvent(new Request.Builder().url(url + "/api/message/v1/event").build(),
            "901100006", "mobile", "4");
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());
        OkHttpInterceptorFactory.postLoginLimitEvent(new Request.Builder().url(url + "/api/portal/api/v1/portal/pages")
            .build(), "901100006", "mobile", "4");
        Intent limit = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(SchoolLoginLimitActivity.class.getName(), limit.getComponent().getClassName());
        Activity notice = Robolectric.buildActivity(SchoolLoginLimitActivity.class, limit).setup().get();
        assertTrue(StartTestSupport.shows(notice, "Required login method: Enterprise account"));
        assertTrue(StartTestSupport.shows(notice, "Mobile number"));

        // an IP limit as the interceptor posts it
        EventBusHelper.post(new EventBusData("901100004", url + "/api/portal/api/v1/portal/pages"));
        assertEquals(SchoolIPLimitActivity.class.getName(),
            Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRepeatedIpLimitShowsItsLoginBack() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SchoolIPLimitActivity.class);
        ActivityController<SchoolIPLimitActivity> notice =
            Robolectric.buildActivity(SchoolIPLimitActivity.class, start.putExtra("showLoginBack", false)).setup();
        // the main screen reports the limit again while the notice is on top
        notice.newIntent(new Intent(start).putExtra("showLoginBack", true));
        assertEquals(View.VISIBLE, notice.get().binding.slSwitch.getVisibility());
    }
}
