package com.huawei.android.klt.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.widget.TextView;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.R;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.login.ui.W3LoginActivity;
import com.huawei.android.klt.school.SchoolLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/**
 * The enterprise (W3) sign-in screen as far as the app's own code goes. Nothing in the app starts it, and the
 * sign-in itself is the bundled Lark/WeLink SDK, which nothing initialises (no client id or secret is in the
 * tree), so the test covers the form's rules and what the screen does once the SDK reports a sign-in.
 */
@RunWith(LocalServerRunner.class)
public class W3LoginTest {

    @Test
    public void theFormNeedsBothFieldsAndASignInLeadsToTheSchoolsMainScreen() throws Exception {
        SchoolLogin.login();
        ActivityController<W3LoginActivity> controller = Robolectric.buildActivity(W3LoginActivity.class).setup();
        Activity w3 = controller.get();
        TextView account = w3.findViewById(R.id.et_account);
        TextView password = w3.findViewById(R.id.et_password);
        account.setText("z00123456");
        password.setText("secret 1!");
        assertTrue(w3.findViewById(R.id.tv_login).isEnabled());
        password.setText("   ");
        assertFalse(w3.findViewById(R.id.tv_login).isEnabled());

        // the eye shows the password as typed, and hides it again
        w3.findViewById(R.id.iv_show_password).performClick();
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT,
            ((TextView) w3.findViewById(R.id.et_password)).getInputType());
        w3.findViewById(R.id.iv_show_password).performClick();
        assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT,
            ((TextView) w3.findViewById(R.id.et_password)).getInputType());

        // the WeLink return (BaseWLEntryActivity) announces the sign-in; back on the screen, the user and the
        // school are loaded and the main screen opens
        Intent last = StartTestSupport.lastStarted();
        EventBusHelper.post(new EventBusData("login_success"));
        controller.pause().resume();
        StartTestSupport.startsAfter(last);
        Intent main = Shadows.shadowOf(w3).getNextStartedActivity();
        assertEquals("com.huawei.android.klt.MainActivity", main.getComponent().getClassName());
    }

    @Test
    public void huaweiIdSignInTradesTheCallbacksCodeForTokens() throws Exception {
        // the HUAWEI ID page sends the browser on to the hw callback, whose code and state ThirdLoginActivity reads
        java.net.HttpURLConnection page = (java.net.HttpURLConnection) new java.net.URL(
            com.huawei.android.klt.core.utility.AppUtils.getHuaweiAuthUrl()).openConnection();
        page.setInstanceFollowRedirects(false);
        android.net.Uri callback = android.net.Uri.parse(page.getHeaderField("Location"));
        assertTrue(callback.getPath().contains("/hw/callback"));
        String body = "{\"code\":\"" + callback.getQueryParameter("code") + "\",\"state\":\""
            + callback.getQueryParameter("state") + "\",\"platformType\":\"huawei\"}";
        com.huawei.android.klt.data.service.ILoginService login = com.huawei.android.klt.core.http.RetrofitHelper
            .getDefault().createService(com.huawei.android.klt.data.service.ILoginService.class);
        String url = com.huawei.android.klt.data.Urls.Login.getThirdLoginAccessTokenUrl();
        com.huawei.android.klt.core.login.bean.LoginData data = login.postLoginData(url, body).execute().body();
        assertTrue(data.isSuccess());
        assertEquals("1001", data.data.userId);
        // the code is used up
        assertFalse(login.postLoginData(url, body).execute().body().isSuccess());
    }
}
