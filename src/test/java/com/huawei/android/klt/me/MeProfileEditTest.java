package com.huawei.android.klt.me;

import static com.huawei.android.klt.me.MeTestSupport.logIn;
import static com.huawei.android.klt.me.MeTestSupport.shows;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.me.activity.MeModifyActivity;
import com.huawei.android.klt.me.activity.MePersonalCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Job 37: the personal center opens the editor, the changed nickname is posted, kept and read back. */
@RunWith(LocalServerRunner.class)
public class MeProfileEditTest {

    private static MeModifyActivity editNickName(MePersonalCenterActivity center, String text) throws Exception {
        center.infoCallback.editNickName();
        Intent edit = Shadows.shadowOf(center).getNextStartedActivity();
        MeModifyActivity modify = Robolectric.buildActivity(MeModifyActivity.class, edit).setup().get();
        ((TextView) modify.findViewById(R.id.et_modify_content)).setText(text);
        modify.findViewById(R.id.tv_modify_submit).performClick();
        LocalServerRunner.runFor(2);
        return modify;
    }

    @Test
    public void changedNickNameIsPostedAndReadBack() throws Exception {
        logIn();
        MePersonalCenterActivity center = Robolectric.buildActivity(MePersonalCenterActivity.class).setup().get();
        LocalServerRunner.runFor(3);
        assertTrue(shows(center, "Lei"));

        MeModifyActivity modify = editNickName(center, "Leo");
        assertTrue(modify.isFinishing());
        // the center reads the profile back from the server
        Shadows.shadowOf(center).receiveResult(modify.getIntent(), Activity.RESULT_OK, null);
        LocalServerRunner.runFor(2);
        assertTrue(shows(center, "Leo"));
    }

    @Test
    public void nickNameWithForbiddenSignsIsNotPosted() throws Exception {
        logIn();
        MePersonalCenterActivity center = Robolectric.buildActivity(MePersonalCenterActivity.class).setup().get();
        LocalServerRunner.runFor(3);
        MeModifyActivity modify = editNickName(center, "Le/o");
        assertFalse(modify.isFinishing());
        assertTrue(shows(ShadowToast.getLatestToast().getView(), "Cannot contain < > / symbol"));
    }
}
