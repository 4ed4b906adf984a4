package com.huawei.android.klt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.huawei.android.klt.compre.dialog.KltEmotionalCareDialog;
import com.huawei.android.klt.data.bean.agreement.ConventionAgreementBean;
import com.huawei.android.klt.login.StartTestSupport;
import com.huawei.android.klt.login.ui.LoginOperateActivity;
import com.huawei.android.klt.stubserver.Store;
import com.huawei.android.klt.widget.dialog.ConventionAgreementDialog;
import com.huawei.android.klt.widget.dialog.KltActivityWebViewDialogFragment;
import com.huawei.android.klt.widget.dialog.KltCommonDialog;
import com.huawei.android.klt.widget.dialog.KltUpdateDialog;
import com.huawei.android.klt.widget.dialog.KltWarmPromptDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Job 7: the start-up dialogs MainActivity shows after log-in, in their order: the agreements update, the school
 * convention, the version update, the night care and the activity pop-up. The data that triggers them is the seed's
 * "startDialogs" part (seed.d/start.json), which each test puts in place: a user who has signed neither agreement,
 * the school's convention, a newer app version, the user's night care and the school's activity.
 */
@RunWith(LocalServerRunner.class)
public class StartDialogsTest {
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void useLocalServer() {
        StartTestSupport.useLocalServer();
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    private static Store store() {
        return LocalServerRunner.server().store();
    }

    /**
     * Puts the seed's start-up dialog data in place; the seed part's user (1009, 13800000009), or a copy of it
     * under another id and phone (a test of its own), has signed nothing yet.
     */
    private static void seedDialogs(String userId, String phone) {
        Store store = store();
        JsonObject d = store.object("startDialogs");
        synchronized (store) {
            if (store.account(userId) == null) {
                JsonObject account = d.getAsJsonObject("account").deepCopy();
                account.addProperty("userId", userId);
                account.addProperty("phone", phone);
                account.addProperty("email", userId + "@school.example");
                JsonObject membership = d.getAsJsonObject("membership").deepCopy();
                membership.addProperty("userId", userId);
                store.array("accounts").add(account);
                store.array("memberships").add(membership);
            }
            JsonObject school = store.school("s2001");
            school.addProperty("conventionUrl", LocalServerRunner.server().url() + Store.str(d, "conventionUrl"));
            school.addProperty("conventionText", Store.str(d, "conventionText"));
            for (Map.Entry<String, JsonElement> e : d.getAsJsonObject("conventionTitle").entrySet()) {
                store.object("config").add(e.getKey(), e.getValue());
            }
            for (Map.Entry<String, JsonElement> e : d.getAsJsonObject("appVersion").entrySet()) {
                store.object("appVersion").add(e.getKey(), e.getValue());
            }
            school.add("activity", d.get("activity").deepCopy());
        }
    }

    /** Sets the device's zone so that it is now the given hour of the day there. */
    private static void hourOfDay(int hour) {
        long now = System.currentTimeMillis();
        long utcMinutes = (now / 60000) % (24 * 60);
        int offset = (int) (((hour * 60 + 30 - utcMinutes) % (24 * 60) + 24 * 60) % (24 * 60)) * 60000;
        if (offset > 12 * 3600000) {
            offset -= 24 * 3600000;
        }
        TimeZone.setDefault(new SimpleTimeZone(offset, "test"));
    }

    /** Logs the user in on the phone form and lets the app pick the school; returns the main screen's intent. */
    private static Intent logIn(String phone) throws Exception {
        Activity login = StartTestSupport.logIn(phone);
        Intent operate = Shadows.shadowOf(login).getNextStartedActivity();
        Intent last = StartTestSupport.lastStarted();
        Activity next = Robolectric.buildActivity(LoginOperateActivity.class, operate).setup().get();
        StartTestSupport.startsAfter(last);
        // the log-in signs the agreements by a call of its own, which the main screen's agreement state reads
        String user = com.huawei.android.klt.core.login.LoginManager.getInstance().getUserId();
        LocalServerRunner.runUntil(() -> store().hasSigned(user, "FW") && store().hasSigned(user, "YS"));
        return Shadows.shadowOf(next).getNextStartedActivity();
    }

    private static MainActivity openMain(Intent main) throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // the agreements' state, which decides the first dialog
        LocalServerRunner.runUntil(() -> home.mainModel.agreementData.getValue() != null);
        return home;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Dialog> T shown(Class<T> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return (T) dialog;
            }
        }
        return null;
    }

    /** Waits for a dialog of this type to show. */
    private static <T extends Dialog> T await(Class<T> type) throws InterruptedException {
        LocalServerRunner.runUntil(() -> shown(type) != null);
        return shown(type);
    }

    private static boolean anyDialogShowing() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void dialogsShowInTurnAndTheMainScreenWorksAfter() throws Exception {
        seedDialogs("1009", "13800000009");
        hourOfDay(23);
        // the log-in signs the agreements; then both are updated on the server
        Intent toMain = logIn("13800000009");
        assertTrue(store().hasSigned("1009", "FW") && store().hasSigned("1009", "YS"));
        store().agreementUpdated("FW");
        store().agreementUpdated("YS");
        MainActivity main = openMain(toMain);

        // the agreements: both changed since the user signed; agreeing signs them on the server again
        KltWarmPromptDialog agreements = await(KltWarmPromptDialog.class);
        assertNotNull("agreements dialog", agreements);
        assertEquals(main.getString(com.huawei.android.klt.widget.R.string.host_statement_update_tips_title),
            text(agreements, com.huawei.android.klt.widget.R.id.dialog_title));
        agreements.getPositiveButton().performClick();
        assertTrue(LocalServerRunner.runUntil(() -> store().hasSigned("1009", "FW") && store().hasSigned("1009", "YS")));

        // the school convention: its configured title, its text; agree works once the 10 s countdown is over
        ConventionAgreementDialog convention = await(ConventionAgreementDialog.class);
        assertNotNull("convention dialog", convention);
        // its text comes from the convention's address after it shows
        LocalServerRunner.runUntil(() -> convention.contentView.getText().toString().contains("treat each other with respect"));
        assertEquals("Please read and sign Riverside Convention", convention.titleView.getText().toString());
        assertTrue(convention.contentView.getText().toString().contains("treat each other with respect"));
        convention.submitLayout.performClick();
        assertTrue(convention.isShowing());
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        convention.submitLayout.performClick();
        assertTrue(LocalServerRunner.runUntil(() -> store().hasSignedConvention("1009", "s2001")));

        // the version update: the newer version and what it brings; closing it goes on
        KltUpdateDialog update = await(KltUpdateDialog.class);
        assertNotNull("update dialog", update);
        assertEquals("V2.4.0", text(update, com.huawei.android.klt.widget.R.id.host_update_version));
        assertTrue(StartTestSupport.shows(update.getWindow().getDecorView(), "Faster start-up"));
        update.findViewById(com.huawei.android.klt.widget.R.id.host_update_close).performClick();

        // the night care (it is 23:00 on the device): the user's greeting
        KltEmotionalCareDialog care = await(KltEmotionalCareDialog.class);
        assertNotNull("night care dialog", care);
        assertEquals("Still studying, Mei?", care.greetingText.getText().toString());
        care.closeButton.performClick();
        assertFalse(care.isShowing());

        // the school's activity pop-up, which the user has not seen yet
        LocalServerRunner.runUntil(() -> main.getSupportFragmentManager().getFragments().stream()
            .anyMatch(f -> f instanceof KltActivityWebViewDialogFragment)
            && Boolean.FALSE.equals(main.activityOperateViewModel.resultLiveData.getValue()));
        KltActivityWebViewDialogFragment popUp = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof KltActivityWebViewDialogFragment) {
                popUp = (KltActivityWebViewDialogFragment) f;
            }
        }
        assertNotNull("activity pop-up", popUp);
        assertEquals(Boolean.FALSE, main.activityOperateViewModel.resultLiveData.getValue());
        // the page's "closeWindow" call ends the flow
        popUp.apiContextInvoke.handleJsCall("closeWindow", null);
        popUp.dismiss();
        assertTrue(LocalServerRunner.runUntil(() -> Boolean.TRUE.equals(main.activityOperateViewModel.resultLiveData.getValue())));

        // after them the main screen works: the tabs switch
        assertFalse(anyDialogShowing());
        assertTrue(click(main.getWindow().getDecorView(), "Me"));
        LocalServerRunner.runUntil(() -> main.navigationManager.getCurrentFragment() != null
            && "MeHomeFragment".equals(main.navigationManager.getCurrentFragment().getClass().getSimpleName()));
        assertEquals("MeHomeFragment", main.navigationManager.getCurrentFragment().getClass().getSimpleName());
    }

    @Test
    public void declinedConventionAsksToLeaveAndDaytimeAndSeenActivityShowNothing() throws Exception {
        seedDialogs("1010", "13800000010");
        store().object("activityBrowsed").add("1010", com.google.gson.JsonParser.parseString("[\"act-reading-week\"]"));
        store().object("appVersion").addProperty("lastVersion", "2.3.71");
        hourOfDay(12);
        MainActivity main = openMain(logIn("13800000010"));

        assertEquals(null, shown(KltWarmPromptDialog.class));
        ConventionAgreementDialog convention = await(ConventionAgreementDialog.class);
        assertNotNull("convention dialog", convention);
        convention.negativeButton.performClick();
        KltCommonDialog leave = await(KltCommonDialog.class);
        assertNotNull("leave the school?", leave);
        assertTrue(StartTestSupport.shows(leave.getWindow().getDecorView(), "Decline the agreement?"));
        // back to the convention, which is still to sign
        assertTrue(click(leave.getWindow().getDecorView(), main.getString(R.string.host_agreement_back_and_go)));
        convention = await(ConventionAgreementDialog.class);
        assertNotNull("convention again", convention);
        assertFalse(store().hasSignedConvention("1010", "s2001"));
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        convention.submitLayout.performClick();
        // the same version, the care by day and an activity seen before: nothing more to show, the flow ends
        // the flow goes on without waiting for the signature's answer
        LocalServerRunner.runUntil(() -> Boolean.TRUE.equals(main.activityOperateViewModel.resultLiveData.getValue())
            && store().hasSignedConvention("1010", "s2001"));
        assertTrue(store().hasSignedConvention("1010", "s2001"));
        assertFalse(anyDialogShowing());
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            assertFalse(f instanceof KltActivityWebViewDialogFragment);
        }
    }

    @Test
    public void backLeavesTheAskToLeaveOpen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        KltCommonDialog leave = new KltCommonDialog(activity);
        leave.setMessage("Decline the agreement?");
        leave.show();
        // it is answered by one of its buttons, not put aside by the back key
        leave.onBackPressed();
        assertTrue(leave.isShowing());
    }

    /** Clicks the visible view that shows this text (or its nearest clickable parent). */
    static boolean click(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            View target = view;
            while (!target.isClickable() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            return target.performClick();
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (click(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void aConventionAnswerWithoutItsAgreementOffersNothingToSign() throws Exception {
        // a school without a convention of its own (another test may have given it one)
        synchronized (store()) {
            store().school("s2001").remove("conventionUrl");
        }
        MainActivity main = MainScreenTest.openMain();
        // the server asks for the convention to be signed but names no agreement to show
        main.mainModel.conventionAgreementData.setValue(
            new Gson().fromJson("{\"data\":{\"needSign\":true}}", ConventionAgreementBean.class));
        LocalServerRunner.runUntilSettled();
        ShadowLooper.idleMainLooper();
        assertNull(shown(ConventionAgreementDialog.class));
    }
}
