/*
 * Tests the position and degree screens of the ability center against the local server after
 * logging in through KcSession. Degree lists are started with the extras the position list passes.
 * A details screen is reached either by clicking the first degree row and replaying the Intent it
 * started, or by building the Intent by hand. Results are read from the shown texts and from the
 * server store's positions array. The join tests change that store, and joined reads it back to
 * confirm what the server kept.
 */
package com.huawei.android.klt.center;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.center.ability.activity.AbilityJobDegreeListActivity;
import com.huawei.android.klt.knowledge.KcSession;

import android.app.Dialog;

import com.google.gson.JsonElement;
import com.huawei.android.klt.center.ability.activity.AbilityJobDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** Job 32: a position's degrees, opened as the position list opens them (positionId, positionName). */
@RunWith(LocalServerRunner.class)
public class AbilityDegreeTest {

    @Test
    public void positionShowsItsDegreesAndWhatTheUserStudies() throws Exception {
        KcSession.logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AbilityJobDegreeListActivity.class)
            .putExtra("positionId", "p9001").putExtra("positionName", "Customer Service").putExtra("card_position", 0);
        Activity degrees = Robolectric.buildActivity(AbilityJobDegreeListActivity.class, intent).setup().get();
        // runUntil's result is not asserted here; the asserts below repeat each check with the
        // screen's texts as their message, so a failure shows what was on screen.
        LocalServerRunner.runUntil(() -> KcSession.shows(degrees, "Senior Agent")
            && KcSession.shows(degrees, degrees.getString(R.string.center_cancel_study)));
        String texts = KcSession.texts(degrees.getWindow().getDecorView());
        assertTrue(texts, KcSession.shows(degrees, "Junior Agent"));
        assertTrue(texts, KcSession.shows(degrees, "Senior Agent"));
        // the user studies the first degree: it offers to cancel, the other to join
        assertTrue(texts, KcSession.shows(degrees, degrees.getString(R.string.center_cancel_study)));
        assertTrue(texts, KcSession.shows(degrees, degrees.getString(R.string.center_join_study)));
    }

    /**
     * Opens the degree list for a position, clicks its first row and builds the details activity
     * from the Intent that the list started. It returns the details screen once its ability text
     * has loaded. The class-name assert makes the test fail if the click starts some other screen.
     */
    private static AbilityJobDetailsActivity openFirstDegree(String positionId, String positionName) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AbilityJobDegreeListActivity.class)
            .putExtra("positionId", positionId).putExtra("positionName", positionName).putExtra("card_position", 0);
        AbilityJobDegreeListActivity degrees = Robolectric.buildActivity(AbilityJobDegreeListActivity.class, intent)
            .setup().get();
        // Waiting for at least one child keeps getChildAt(0) from returning null.
        LocalServerRunner.runUntil(() -> degrees.binding.recyclerView.getChildCount() > 0);
        degrees.binding.recyclerView.getChildAt(0).performClick();
        Intent next = Shadows.shadowOf(degrees).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().equals(AbilityJobDetailsActivity.class.getName()));
        AbilityJobDetailsActivity details = Robolectric.buildActivity(AbilityJobDetailsActivity.class, next)
            .setup().get();
        LocalServerRunner.runUntil(() -> KcSession.shows(details, "Product knowledge"));
        return details;
    }

    /**
     * Looks up the degree by id across every position's degrees in the server store. The first
     * degree with that id decides: it reports whether the JSON text of the degree's joined array
     * contains the quoted string "1001". An id that no degree has gives false.
     */
    private static boolean joined(String degreeId) {
        for (JsonElement p : LocalServerRunner.server().store().array("positions")) {
            for (JsonElement d : p.getAsJsonObject().getAsJsonArray("degrees")) {
                if (d.getAsJsonObject().get("id").getAsString().equals(degreeId)) {
                    return d.getAsJsonObject().getAsJsonArray("joined").toString().contains("\"1001\"");
                }
            }
        }
        return false;
    }

    @Test
    public void aDegreeOpensItsAbilitiesAndTheUserJoinsIt() throws Exception {
        KcSession.logIn();
        AbilityJobDetailsActivity details = openFirstDegree("p9002", "Sales");
        String texts = KcSession.texts(details.getWindow().getDecorView());
        assertTrue(texts, KcSession.shows(details, "Sales-Sales Associate"));
        assertTrue(texts, KcSession.shows(details, "Product knowledge"));
        details.binding.joinButton.performClick();
        // the server keeps the join before its answer turns the button
        LocalServerRunner.runUntil(() -> joined("g9201")
            && KcSession.shows(details, details.getString(R.string.center_cancel_study)));
        // Asserted again after the wait, since the wait's own result is not checked.
        assertTrue(joined("g9201"));
        assertTrue(KcSession.shows(details, details.getString(R.string.center_cancel_study)));
    }

    @Test
    public void aSecondDegreeOfTheSamePositionIsRefusedUntilTheFirstIsCancelled() throws Exception {
        KcSession.logIn();
        // the user studies Junior Agent; the list's second row is Senior Agent
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AbilityJobDetailsActivity.class)
            .putExtra("degreeId", "g9102").putExtra("degreeName", "Senior Agent").putExtra("positionName",
                "Customer Service").putExtra("positionId", "p9001").putExtra("isJoin", 0).putExtra("canCancel", 1);
        // isJoin 0 and canCancel 1 start the screen as not joined to this degree, so the join
        // button sends a join request that the server is expected to refuse.
        AbilityJobDetailsActivity details = Robolectric.buildActivity(AbilityJobDetailsActivity.class, intent)
            .setup().get();
        // Waits for the degree list data before clicking the join button.
        LocalServerRunner.runUntil(() -> details.degreeListViewModel.degreeListData.getValue() != null);
        details.binding.joinButton.performClick();
        // the server's refusal
        LocalServerRunner.runUntil(() -> details.positionViewModel.addResult.getValue() != null);
        // The refused degree's joined array in the store gains no entry.
        assertFalse(joined("g9102"));
        // The latest dialog is the refusal, and its text names the degree already studied through
        // center_level_up5, formatted with the position and degree names.
        Dialog dialog = ShadowDialog.getLatestDialog();
        String texts = KcSession.texts(dialog.getWindow().getDecorView());
        assertTrue(texts, texts.contains(details.getString(R.string.center_add_study_failed)));
        assertTrue(texts, texts.contains(details.getString(R.string.center_join_failed_hint)));
        assertTrue(texts, texts.contains(details.getString(R.string.center_level_up5, "Customer Service", "Junior Agent")));
        // After the refusal the button still offers to join.
        assertTrue(KcSession.shows(details, details.getString(R.string.center_join_study)));
    }
}
