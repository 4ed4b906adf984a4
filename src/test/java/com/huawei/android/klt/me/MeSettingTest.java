package com.huawei.android.klt.me;

import static com.huawei.android.klt.me.MeTestSupport.logIn;
import static com.huawei.android.klt.me.MeTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.me.account.ui.AccountSecurityActivity;
import com.huawei.android.klt.me.activity.MeLanguageActivity;
import com.huawei.android.klt.me.activity.MeSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** Jobs 39 and 40: the settings screen opens the language choice and the account security screen with the user's phone and e-mail. */
@RunWith(LocalServerRunner.class)
public class MeSettingTest {

    @Test
    public void settingsOpenLanguageAndAccountSecurity() throws Exception {
        logIn();
        Activity settings = Robolectric.buildActivity(MeSettingActivity.class).setup().get();
        LocalServerRunner.runFor(2);

        settings.findViewById(R.id.rl_language).performClick();
        Intent language = Shadows.shadowOf(settings).getNextStartedActivity();
        assertEquals(MeLanguageActivity.class.getName(), language.getComponent().getClassName());
        Robolectric.buildActivity(MeLanguageActivity.class, language).setup();

        settings.findViewById(R.id.rl_account_safe).performClick();
        Intent security = Shadows.shadowOf(settings).getNextStartedActivity();
        assertEquals(AccountSecurityActivity.class.getName(), security.getComponent().getClassName());
        Activity account = Robolectric.buildActivity(AccountSecurityActivity.class, security).setup().get();
        LocalServerRunner.runFor(2);
        assertTrue(shows(account, "13800000001"));
        assertTrue(shows(account, "lilei@school.example"));
    }
}
