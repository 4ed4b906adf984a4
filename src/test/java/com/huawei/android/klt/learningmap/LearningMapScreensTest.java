/*
 * Drives a learning map's detail screen against the local stub server and checks the info, steps
 * and members screens that its cards open. Each server test logs in through KcSession, builds the
 * detail with a map id, and waits for the map to load. It then clicks a card, and open builds the
 * next activity from the intent that the click started, so that screen gets the extras the detail
 * passed. Results are checked both in on-screen text and in the server store's arrays, which hold
 * what the screens posted. The last test builds a step resource adapter directly, with no server
 * call.
 */
package com.huawei.android.klt.learningmap;

import static com.huawei.android.klt.LocalServerRunner.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import com.google.gson.JsonElement;
import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.R;
import com.huawei.android.klt.data.bean.learningmap.MapResourceBean;
import com.huawei.android.klt.knowledge.KcSession;
import com.huawei.android.klt.learningmap.adapter.StepResourceAdapter;
import com.huawei.android.klt.learningmap.ui.LearningMapDetailActivity;
import com.huawei.android.klt.learningmap.ui.LearningMapInfoActivity;
import com.huawei.android.klt.learningmap.ui.LearningMapMemberActivity;
import com.huawei.android.klt.learningmap.ui.LearningMapStepActivity;
import com.huawei.android.klt.stubserver.LocalServer;
import com.huawei.android.klt.view.custom.CommonInputItemView;
import com.huawei.android.klt.widget.dialog.KltDateDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Job 33: a map's detail (opened as the map list opens it) and the screens its cards open: info, steps, members. */
@RunWith(LocalServerRunner.class)
public class LearningMapScreensTest {

    /**
     * Clicks the card with the given id and takes the started intent from Robolectric's shadow.
     * The class-name check fails the test if the card opened a different screen. The target is
     * then built from that exact intent and run through create, start and resume.
     */
    private static <T extends Activity> T open(Activity from, int card, Class<T> type) {
        from.findViewById(card).performClick();
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * Opens the detail the way the map list does, with the map id in the "id" extra. It waits
     * until mapBean is set, so callers can click cards whose targets depend on the loaded map.
     */
    private static LearningMapDetailActivity detail(String mapId) throws InterruptedException {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), LearningMapDetailActivity.class)
            .putExtra("id", mapId);
        LearningMapDetailActivity d = Robolectric.buildActivity(LearningMapDetailActivity.class, intent).setup().get();
        runUntil(() -> d.mapBean != null);
        return d;
    }

    @Test
    public void stepsAreListedAndANewStepIsAdded() throws Exception {
        KcSession.logIn();
        LearningMapDetailActivity d = detail("m8001");
        // The first argument is JUnit's failure message, built from the screen's decor view. It is
        // only shown when the seeded map name is missing.
        assertTrue(KcSession.texts(d.getWindow().getDecorView()), KcSession.shows(d, "New Staff Onboarding"));
        LearningMapStepActivity steps = open(d, R.id.cv_checkpoint, LearningMapStepActivity.class);
        // Steps load asynchronously from the server, so the test waits for both seeded step names
        // before asserting on them.
        runUntil(() -> KcSession.shows(steps, "Welcome week") && KcSession.shows(steps, "Tools and systems"));
        String texts = KcSession.texts(steps.getWindow().getDecorView());
        assertTrue(texts, KcSession.shows(steps, "Welcome week"));
        assertTrue(texts, KcSession.shows(steps, "Tools and systems"));
        // the title bar names the screen
        assertTrue(texts, KcSession.shows(steps, "Set up steps"));

        // Creates a step named "Meet the team" with 3; the store check below expects that same
        // number as the kept step's index.
        steps.doCreateStep("Meet the team", 3);
        runUntil(() -> KcSession.shows(steps, "Meet the team"));
        assertTrue(KcSession.texts(steps.getWindow().getDecorView()), KcSession.shows(steps, "Meet the team"));
        assertTrue(KcSession.toastSays(steps.getString(R.string.host_add_success)));
        // the server keeps it as the map's third step
        boolean kept = false;
        // Every stored step is scanned and the result ORed, so array order doesn't matter. A match
        // needs both the quoted title and "index":3 in the same element's JSON text.
        for (JsonElement e : LocalServerRunner.server().store()
            .array("mapSteps")) {
            kept |= e.toString().contains("\"Meet the team\"") && e.toString().contains("\"index\":3");
        }
        assertTrue(kept);
    }

    @Test
    public void membersAreListedAndAMapIsSharedWithEveryone() throws Exception {
        KcSession.logIn();
        // a map shared with two people: read-only list (the map is not in the editable status)
        LearningMapMemberActivity members = open(detail("m8002"), R.id.cv_student, LearningMapMemberActivity.class);
        runUntil(() -> KcSession.shows(members, "Li Lei") && KcSession.shows(members, "Han Meimei"));
        String texts = KcSession.texts(members.getWindow().getDecorView());
        assertTrue(texts, KcSession.shows(members, "Li Lei"));
        assertTrue(texts, KcSession.shows(members, "Han Meimei"));

        // the editable map, shared with no one yet, opens in edit mode with "everyone" picked: confirm shares it
        LearningMapMemberActivity editable = open(detail("m8001"), R.id.cv_student, LearningMapMemberActivity.class);
        // Waits until the screen has created its adapter before pressing confirm.
        runUntil(() -> editable.adapter != null);
        editable.findViewById(R.id.tv_confirm).performClick();
        // runUntil returns whether its condition came true, so the assertion fails if the save
        // toast never appears. The string comes from the home module's R, not this module's.
        assertTrue(runUntil(() -> KcSession.toastSays(editable.getString(com.huawei.android.klt.home.R.string.center_map_save_success))));
        boolean open = false;
        // Only a stored map whose JSON contains "m8001" and whose open2All is true sets the flag.
        for (JsonElement e : LocalServerRunner.server().store().array("learningMaps")) {
            open |= e.toString().contains("\"m8001\"") && e.getAsJsonObject().get("open2All").getAsBoolean();
        }
        assertTrue(open);
    }

    @Test
    public void infoShowsTheMapAndSavesAnEditedName() throws Exception {
        KcSession.logIn();
        LearningMapInfoActivity info = open(detail("m8001"), R.id.cv_basic, LearningMapInfoActivity.class);
        CommonInputItemView name = info.findViewById(R.id.item_name);
        assertEquals("New Staff Onboarding", name.getItemText().getText().toString());
        // Confirm is clicked once before the name is edited and once after it. The save toast is
        // awaited only after the second click.
        info.onConfirmClick();
        name.getItemText().setText("Onboarding 2027");
        info.onConfirmClick();
        assertTrue(runUntil(() -> KcSession.toastSays(info.getString(R.string.host_save_success))));
        // the detail reads the new name from the server
        assertTrue(KcSession.shows(detail("m8001"), "Onboarding 2027"));
    }

    @Test
    public void savingInAZoneEastOfUtcKeepsTheMapsEndDate() throws Exception {
        // The default zone is saved here and restored in finally, because TimeZone.setDefault
        // changes it for the whole JVM and would leak into later tests.
        TimeZone zone = TimeZone.getDefault();
        // GMT+08:00 is east of UTC, so 2027-03-31 00:00 local is 2027-03-30 16:00 UTC. The test
        // checks that saving does not shift the end date to the previous day.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
        try {
            KcSession.logIn();
            LearningMapInfoActivity info = open(detail("m8001"), R.id.cv_basic, LearningMapInfoActivity.class);
            info.onConfirmClick();
            info.onConfirmClick();
            assertTrue(runUntil(() -> KcSession.toastSays(info.getString(R.string.host_save_success))));
            // the dates were sent as the local start and end of their days: the end date the user picked stays
            LearningMapInfoActivity again = open(detail("m8001"), R.id.cv_basic, LearningMapInfoActivity.class);
            // A fresh detail and info screen reread the map from the server, so this text is the
            // stored end date, not the one still held by the earlier screen.
            assertTrue(KcSession.texts(again.getWindow().getDecorView()), KcSession.shows(again, "2027-03-31"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void anEndDayPickedBeforeTheMonthStaysInTheDate() throws Exception {
        KcSession.logIn();
        LearningMapInfoActivity info = open(detail("m8001"), R.id.cv_basic, LearningMapInfoActivity.class);
        // showDatePicker(false) opens the dialog whose result lands in endTimeItem. The tag looked
        // up below ends in that same false.
        info.showDatePicker(false);
        // Fragment commits are asynchronous, so pending transactions are run before the dialog is
        // looked up by tag.
        info.getSupportFragmentManager().executePendingTransactions();
        KltDateDialog dialog = (KltDateDialog) info.getSupportFragmentManager().findFragmentByTag("KltDateDialogfalse");
        // the picker opens at the map's end, 2027-03-31: the user turns the day to 15, then the month to April
        dialog.dayPicker.setValue(15);
        dialog.monthPicker.setValue(4);
        // The listener call is made by hand, with old value 3 and new value 4, as the picker would
        // report a user turning March to April. The day of 15 set before must survive the month
        // change.
        dialog.onValueChange(dialog.monthPicker, 3, 4);
        dialog.sureView.performClick();
        // Expected 2027-04-15: year from the map's end date, month 4 from the turn, and day 15
        // kept.
        assertEquals("2027-04-15", info.endTimeItem.getItemText().getText().toString());
    }

    @Test
    public void aRowReusedForAnotherResourceKeepsTheEarlierCompulsoryChoice() {
        Context context = RuntimeEnvironment.getApplication();
        MapResourceBean compulsory = new MapResourceBean();
        compulsory.resourceTitle = "Safety basics";
        compulsory.mandatory = true;
        MapResourceBean optional = new MapResourceBean();
        optional.resourceTitle = "Team history";
        // The adapter gets a mutable list of two beans: index 0 is compulsory, and index 1 has
        // mandatory left unset.
        StepResourceAdapter adapter = new StepResourceAdapter(context, new ArrayList<>(Arrays.asList(compulsory, optional)));
        // switchMode(1) is the edit mode named in the comment below, whose rows show each
        // resource's compulsory choice.
        adapter.switchMode(1);
        // One holder stands for a recycled row. It is bound to position 0, then rebound to
        // position 1.
        StepResourceAdapter.CheckViewHolder row = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(row, 0);
        // the list scrolls in edit mode and the same row now shows the optional resource
        adapter.onBindViewHolder(row, 1);
        // Rebinding the row must not write its state back onto the first bean, so that bean stays
        // mandatory.
        assertTrue(((MapResourceBean) adapter.getResourceList().get(0)).mandatory);
    }
}
