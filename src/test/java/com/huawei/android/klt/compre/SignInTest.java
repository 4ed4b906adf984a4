/*
 * Checks the check-in and points screens against the local server. The two check-in tests first
 * record a check-in through IntearalViewModel.makeWish and poll the server's store until user 1001
 * has a day counted, so screens built afterwards load the signed-in state. The dialog tests
 * inflate dialogs on plain host activities, reach into their bindings once the views exist, and
 * use the package-manager and activity shadows to see what would be started. The last test
 * recreates the host with a hatch dialog open and reads the restored instance through the new
 * fragment's child manager.
 */
package com.huawei.android.klt.compre;

import static com.huawei.android.klt.me.MeTestSupport.logIn;
import static com.huawei.android.klt.me.MeTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.compre.points.IntegralFragment;
import com.huawei.android.klt.compre.points.dialog.IntearalHatchDialog;
import com.huawei.android.klt.compre.points.dialog.IntearalIncubationSuccessDialog;
import com.huawei.android.klt.compre.points.model.IntearalViewModel;
import com.huawei.android.klt.compre.siginview.KltSignInViewActivity;
import com.huawei.android.klt.compre.siginview.KltSignViewCompetitionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** Job 47: after the day's check-in the sign-in screen shows the streak and the user's place of the day. */
@RunWith(LocalServerRunner.class)
public class SignInTest {

    @Test
    public void checkInShowsOnTheSignInScreen() throws Exception {
        logIn();
        // makeWish returns before the server has stored anything, which is why the next line polls
        // the store instead of building the screen at once.
        new IntearalViewModel().makeWish(true, "checkin");
        LocalServerRunner.runUntil(() -> LocalServerRunner.server().store().checkInDays("1001") > 0);
        Activity sign = Robolectric.buildActivity(KltSignInViewActivity.class).setup().get();
        // The formatted text with 1 is the place of the day for the only user who checked in;
        // waiting on it means the screen's data has arrived before the assertions run.
        LocalServerRunner.runUntil(() -> shows(sign, sign.getString(R.string.host_today_sign_number, 1)));
        // A bare "1" must also appear, as the store holds exactly one check-in day for this user.
        assertTrue(shows(sign, "1"));
        assertTrue(shows(sign, sign.getString(R.string.host_today_sign_number, 1)));
    }

    @Test
    public void signButtonSharesThePosterBeforeAnyCardIsSwiped() throws Exception {
        logIn();
        new IntearalViewModel().makeWish(true, "checkin");
        LocalServerRunner.runUntil(() -> LocalServerRunner.server().store().checkInDays("1001") > 0);
        KltSignViewCompetitionActivity comp = Robolectric.buildActivity(KltSignViewCompetitionActivity.class).setup().get();
        String signed = comp.getString(R.string.host_sign_comp_btm_tips);
        // Waits for both the card list to fill and the button text to switch to the signed-in tip,
        // so the click below acts in the signed-in state and not on the screen's initial one.
        LocalServerRunner.runUntil(() -> !comp.signDataList.isEmpty()
            && signed.equals(comp.binding.signTypeText.getText().toString()));
        // signed in today: the sign button shares the day's poster, with the top card's sentence
        comp.binding.signTypeText.performClick();
        LocalServerRunner.runUntil(() -> comp.shareDialog != null);
        // The first card is the expected source because no swipe has moved the pager off it.
        assertEquals(comp.signDataList.get(0).sentence, comp.shareDialog.shareBean.content);
    }

    @Test
    public void cancelOnTheHatchSuccessDialogOnlyClosesIt() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // an app market is installed
        ResolveInfo market = new ResolveInfo();
        market.activityInfo = new ActivityInfo();
        market.activityInfo.packageName = "com.example.market";
        market.activityInfo.name = "com.example.market.Details";
        Shadows.shadowOf(host.getPackageManager()).addResolveInfoForIntent(
            new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + host.getPackageName())), market);
        IntearalIncubationSuccessDialog dialog = new IntearalIncubationSuccessDialog(1);
        dialog.show(host.getSupportFragmentManager(), "IntearalUpgradeTipsDialog");
        // binding is only set once the dialog's view is created, which happens after the show
        // transaction runs, so it is polled instead of read right after show.
        LocalServerRunner.runUntil(() -> dialog.binding != null);
        dialog.binding.cancelButton.performClick();
        LocalServerRunner.runUntil(() -> !dialog.isAdded());
        assertFalse(dialog.isAdded());
        // getNextStartedActivity returns null when no activity was started from the host.
        assertNull(Shadows.shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void hatchDialogKeepsItsCountAndConfirmWhenTheScreenIsRecreated() throws Exception {
        logIn();
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        screen.get().getSupportFragmentManager().beginTransaction()
            .add(android.R.id.content, new IntegralFragment(), "points").commitNow();
        IntegralFragment points = (IntegralFragment) screen.get().getSupportFragmentManager().findFragmentByTag("points");
        IntearalHatchDialog dialog = new IntearalHatchDialog();
        // The second value is what the restored dialog must still show, as "x 12", after
        // recreation.
        dialog.setHatchData(3, 12);
        // Showing through the fragment's child manager ties the dialog to that fragment, so after
        // recreate it has to be looked up under the new fragment instance, not the activity.
        dialog.show(points.getChildFragmentManager(), "IntearalHatchDialog");
        LocalServerRunner.runUntil(() -> dialog.binding != null);
        // the screen rotates with the dialog open
        screen.recreate();
        IntegralFragment again = (IntegralFragment) screen.get().getSupportFragmentManager().findFragmentByTag("points");
        IntearalHatchDialog restored = (IntearalHatchDialog) again.getChildFragmentManager().findFragmentByTag("IntearalHatchDialog");
        LocalServerRunner.runUntil(() -> restored.binding != null);
        assertEquals("x 12", restored.binding.numberPoints.getText().toString());
        assertEquals(again.getString(com.huawei.android.klt.widget.R.string.host_intearal_replenish), restored.binding.okButton.getText().toString());
        // A non-null listener shows the restored dialog is wired to a confirm action again, not
        // only redrawn from its saved numbers.
        assertNotNull(restored.confirmListener);
    }
}
