package com.huawei.android.klt.compre;

import static com.huawei.android.klt.me.MeTestSupport.logIn;
import static com.huawei.android.klt.me.MeTestSupport.shows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.compre.points.model.IntearalViewModel;
import com.huawei.android.klt.compre.siginview.KltSignInViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Job 47: after the day's check-in the sign-in screen shows the streak and the user's place of the day. */
@RunWith(LocalServerRunner.class)
public class SignInTest {

    @Test
    public void checkInShowsOnTheSignInScreen() throws Exception {
        logIn();
        new IntearalViewModel().makeWish(true, "checkin");
        LocalServerRunner.runUntil(() -> LocalServerRunner.server().store().checkInDays("1001") > 0);
        Activity sign = Robolectric.buildActivity(KltSignInViewActivity.class).setup().get();
        LocalServerRunner.runUntil(() -> shows(sign, sign.getString(R.string.host_today_sign_number, 1)));
        assertTrue(shows(sign, "1"));
        assertTrue(shows(sign, sign.getString(R.string.host_today_sign_number, 1)));
    }
}
