/*
 * Robolectric tests of the settings screens against the local test server. Each test first logs in
 * through MeTestSupport, then builds each next activity from the intent the previous screen
 * started. It then polls with LocalServerRunner.runUntil until the server's data shows. One test
 * follows the settings rows to their screens. One walks a phone change from the code check on the
 * current phone to the new phone, then reads the result back from a fresh screen. One checks that
 * a failed privacy save leaves the switch as the server set it.
 */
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
import com.huawei.android.klt.me.activity.PrivacySettingActivity;
import com.huawei.android.klt.me.viewmodel.PrivacySettingViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** Jobs 39 and 40: the settings screen opens the language choice and the account security screen with the user's phone and e-mail. */
@RunWith(LocalServerRunner.class)
public class MeSettingTest {

    @Test
    public void settingsOpenLanguageAndAccountSecurity() throws Exception {
        // Clears any earlier login and empties the application's started-activity queue.
        logIn();
        Activity settings = Robolectric.buildActivity(MeSettingActivity.class).setup().get();

        // getNextStartedActivity takes the intent off the activity's queue, so the read after the
        // next tap sees only that tap's intent.
        settings.findViewById(R.id.rl_language).performClick();
        Intent language = Shadows.shadowOf(settings).getNextStartedActivity();
        assertEquals(MeLanguageActivity.class.getName(), language.getComponent().getClassName());
        // Builds the language screen from its intent with no assertion; it only has to get through
        // setup.
        Robolectric.buildActivity(MeLanguageActivity.class, language).setup();

        settings.findViewById(R.id.rl_account_safe).performClick();
        Intent security = Shadows.shadowOf(settings).getNextStartedActivity();
        assertEquals(AccountSecurityActivity.class.getName(), security.getComponent().getClassName());
        Activity account = Robolectric.buildActivity(AccountSecurityActivity.class, security).setup().get();
        // Both texts must be visible at the same time, since shows also checks visibility and not
        // just the text.
        assertTrue(LocalServerRunner.runUntil(() -> shows(account, "+86 13800000001") && shows(account, "lilei@school.example")));
    }

    /** Job 40: the phone is changed with the seeded code, sent to the current phone and then to the new one; a wrong code is refused. */
    @Test
    public void phoneIsChangedWithTheCodeAndAWrongCodeIsRefused() throws Exception {
        logIn();
        // The extras hand the screen the current account and its country code.
        Intent open = new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
            com.huawei.android.klt.me.account.ui.ModifyAccountActivity.class)
            .putExtra("type", 2).putExtra("account", "13800000001").putExtra("countryCode", "+86");
        Activity verify = Robolectric.buildActivity(com.huawei.android.klt.me.account.ui.ModifyAccountActivity.class, open)
            .setup().get();
        verify.findViewById(R.id.tv_send_code).performClick();
        // The disabled send button is what the test waits for before typing a code; this wait's
        // result is not asserted.
        LocalServerRunner.runUntil(() -> !verify.findViewById(R.id.tv_send_code).isEnabled());
        ((android.widget.TextView) verify.findViewById(R.id.et_code)).setText("111111");
        verify.findViewById(R.id.tv_next_step).performClick();
        // A wrong code must bring the check-fail toast and start no screen, which the next line
        // checks.
        LocalServerRunner.runUntil(() -> MeTestSupport.toasted(verify.getString(R.string.me_check_fail)));
        assertEquals(null, Shadows.shadowOf(verify).getNextStartedActivity());
        ((android.widget.TextView) verify.findViewById(R.id.et_code)).setText("246810");
        verify.findViewById(R.id.tv_next_step).performClick();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below still
        // returns it.
        LocalServerRunner.runUntil(() -> Shadows.shadowOf(verify).peekNextStartedActivity() != null);
        Intent check = Shadows.shadowOf(verify).getNextStartedActivity();
        assertEquals(com.huawei.android.klt.me.account.ui.ModifyAccountCheckActivity.class.getName(),
            check.getComponent().getClassName());

        // Built from the started intent, so it receives whatever the check screen passed on.
        Activity change = Robolectric.buildActivity(com.huawei.android.klt.me.account.ui.ModifyAccountCheckActivity.class,
            check).setup().get();
        ((android.widget.TextView) change.findViewById(R.id.et_phone)).setText("13900000002");
        change.findViewById(R.id.tv_send_code).performClick();
        LocalServerRunner.runUntil(() -> !change.findViewById(R.id.tv_send_code).isEnabled());
        ((android.widget.TextView) change.findViewById(R.id.et_code)).setText("246810");
        change.findViewById(R.id.tv_confirm).performClick();
        // The screen finishing after confirm is the sign the change went through.
        LocalServerRunner.runUntil(change::isFinishing);
        // Built without an intent, so the new number can only come from the server.
        Activity account = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        assertTrue(LocalServerRunner.runUntil(() -> shows(account, "+86 13900000002")));
    }

    /** Job 39: a privacy switch whose save came back failed keeps showing the server's setting. */
    @Test
    public void aFailedPrivacySaveKeepsTheSwitch() throws Exception {
        logIn();
        PrivacySettingActivity privacy = Robolectric.buildActivity(PrivacySettingActivity.class).setup().get();
        // the server shows the works (isVisible 1)
        assertTrue(LocalServerRunner.runUntil(() -> privacy.binding.ivAll.isChecked()));
        // the save's answer for the works switch: not successful
        PrivacySettingViewModel.setSettingValue(privacy.privacySettingViewModel, 1, false);
        // firstSetting keeps the server's value 1 after the failed save.
        assertEquals(1, privacy.firstSetting);
        assertTrue(privacy.binding.ivAll.isChecked());
    }
}
