/*
 * Puts the account in manager mode and hosts the manager Me fragment. It then checks that the
 * settings button starts MeSettingActivity and that the switch-to-trainee control stores "0" as
 * the manager status.
 */
package com.huawei.android.klt.me;

import static com.huawei.android.klt.me.MeTestSupport.hostTab;
import static com.huawei.android.klt.me.MeTestSupport.logIn;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.me.activity.MeSettingActivity;
import com.huawei.android.klt.widget.integral.util.OpenHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;

/** Job 36, the manager's me tab: its settings button opens the settings, and its switch returns to the trainee side. */
@RunWith(LocalServerRunner.class)
public class MeManagerTest {

    @Test
    public void managerTabOpensSettingsAndSwitchesToTrainee() throws Exception {
        logIn();
        // "1" has to be stored before the fragment is hosted, so the manager tab opens on the
        // manager side.
        OpenHelper.saveMainManagerStatus("1");
        FragmentActivity host = hostTab("ui://klt.me/meManagerFragment");
        host.findViewById(R.id.iv_expand_setting).performClick();
        Intent next = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(MeSettingActivity.class.getName(), next.getComponent().getClassName());

        // past the click guard's 600 ms
        LocalServerRunner.runFor(1);
        // The status is read straight after the tap with no looper wait, so the write has to
        // happen within the click itself.
        host.findViewById(R.id.tv_switch_trainee).performClick();
        assertEquals("0", OpenHelper.getMainManagerStatus());
    }
}
