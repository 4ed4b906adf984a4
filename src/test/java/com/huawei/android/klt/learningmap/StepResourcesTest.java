package com.huawei.android.klt.learningmap;

import static com.huawei.android.klt.LocalServerRunner.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.R;
import com.huawei.android.klt.home.data.bean.CoursePickerData;
import com.huawei.android.klt.knowledge.KcSession;
import com.huawei.android.klt.learningmap.ui.LearningMapDetailActivity;
import com.huawei.android.klt.learningmap.ui.LearningMapStepActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.ArrayList;

/** Job 33: a step's sheet lists the step's resources; courses picked for it land in the step when it is saved. */
@RunWith(LocalServerRunner.class)
public class StepResourcesTest {

    @Test
    public void pickedCourseLandsInTheStep() throws Exception {
        LearningMapStepActivity steps = openWelcomeWeek();
        View sheet = steps.resourceDialog.getView();
        assertTrue(KcSession.texts(sheet), KcSession.shows(sheet, "Email Etiquette Quiz"));

        // edit, pick a course in the picker, save
        steps.resourceDialog.confirmText.performClick();
        CoursePickerData.CoursePickerBean picked = new CoursePickerData.CoursePickerBean();
        picked.id = "r-4";
        picked.type = "course";
        picked.title = "Spreadsheet Basics";
        ArrayList<CoursePickerData.CoursePickerBean> list = new ArrayList<>();
        list.add(picked);
        steps.onActivityResult(1003, Activity.RESULT_OK, new Intent().putExtra("extra_selected_data", list));
        // past the click guard's 600 ms
        LocalServerRunner.runFor(0.7);
        steps.resourceDialog.confirmText.performClick();
        // the sheet's answer, so that the server has replaced all of the step's resources
        assertTrue(runUntil(() -> KcSession.toastSays(
            steps.getString(com.huawei.android.klt.home.R.string.center_map_save_success))
            && inStep("\"Spreadsheet Basics\"") > 0));
        assertEquals(3, inStep(""));
    }

    /** Logs in and opens the sheet of the first step ("Welcome week") of the seeded map m8001. */
    private static LearningMapStepActivity openWelcomeWeek() throws Exception {
        KcSession.logIn();
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), LearningMapDetailActivity.class)
            .putExtra("id", "m8001");
        LearningMapDetailActivity detail = Robolectric.buildActivity(LearningMapDetailActivity.class, intent).setup().get();
        runUntil(() -> detail.mapBean != null);
        detail.findViewById(R.id.cv_checkpoint).performClick();
        Intent next = Shadows.shadowOf(detail).getNextStartedActivity();
        LearningMapStepActivity steps = Robolectric.buildActivity(LearningMapStepActivity.class, next).setup().get();
        runUntil(() -> KcSession.shows(steps, "Welcome week"));

        // the first step's sheet ("Welcome week") lists its two seeded resources
        for (int i = 0; i < steps.recyclerView.getChildCount(); i++) {
            View row = steps.recyclerView.getChildAt(i);
            if (KcSession.shows(row, "Welcome week")) {
                row.performClick();
            }
        }
        runUntil(() -> steps.resourceDialog != null && steps.resourceDialog.getView() != null
            && KcSession.shows(steps.resourceDialog.getView(), "Email Etiquette Quiz"));
        return steps;
    }

    @Test
    public void aResourceSetCompulsoryIsSavedSo() throws Exception {
        LearningMapStepActivity steps = openWelcomeWeek();
        // Edit shows each resource's compulsory / optional choice; the quiz is seeded optional
        steps.resourceDialog.confirmText.performClick();
        // the rows bound in edit mode, and past the click guard's 600 ms
        LocalServerRunner.runFor(0.7);
        RecyclerView list = steps.resourceDialog.recyclerView;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (KcSession.shows(list.getChildAt(i), "Email Etiquette Quiz")) {
                list.getChildAt(i).findViewById(R.id.yes).performClick();
            }
        }
        steps.resourceDialog.confirmText.performClick();
        assertTrue(runUntil(() -> inStep("\"r-1\"") == 1 && inStep("\"mandatory\":true") == 2));
    }

    @Test
    public void aResourceRemovedIsGoneFromTheStepWhenSaved() throws Exception {
        JsonElement quiz = null;
        for (JsonElement e : LocalServerRunner.server().store().array("stepResources")) {
            quiz = e.toString().contains("\"r-1\"") ? e.deepCopy() : quiz;
        }
        int before = inStep("");
        LearningMapStepActivity steps = openWelcomeWeek();
        // edit, cut, delete the quiz, confirm the removal, save
        steps.resourceDialog.confirmText.performClick();
        steps.resourceDialog.cutIcon.performClick();
        LocalServerRunner.runFor(0.7);
        RecyclerView list = steps.resourceDialog.recyclerView;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (KcSession.shows(list.getChildAt(i), "Email Etiquette Quiz")) {
                list.getChildAt(i).findViewById(R.id.iv_delete).performClick();
            }
        }
        steps.resourceDialog.confirmText.performClick();
        LocalServerRunner.runFor(0.7);
        steps.resourceDialog.confirmText.performClick();
        assertTrue(runUntil(() -> inStep("") == before - 1 && inStep("\"r-1\"") == 0));
        // the other cases start from the seeded step
        LocalServerRunner.server().store().array("stepResources").add(quiz);
    }

    /** How many of the server's resources of the first step hold the text ("" counts them all). */
    private static int inStep(String text) {
        int n = 0;
        for (JsonElement e : LocalServerRunner.server().store().array("stepResources")) {
            n += e.getAsJsonObject().get("stepId").getAsString().equals("st1") && e.toString().contains(text) ? 1 : 0;
        }
        return n;
    }
}
