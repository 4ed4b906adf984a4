/*
 * Opens ability screens directly by class with the extras each reads, waits for the local server's
 * data through a readiness predicate given by each test, then asserts on texts and dialogs. The
 * start helper combines the activity's setup with the polling wait, so every test gets back a
 * screen that has had time to show its data. The last test hosts the ability pager adapter in a
 * plain ViewPager2 to check that its single page fragment is created, resumed and visible.
 */
package com.huawei.android.klt.center;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.center.ability.activity.AbilityImprovementDetailsActivity;
import com.huawei.android.klt.center.ability.activity.AbilityJobLevelListActivity;
import com.huawei.android.klt.center.ability.activity.AbilityLinkResourceActivity;
import com.huawei.android.klt.center.ability.adapter.AbilityFragmentAdapter;
import com.huawei.android.klt.knowledge.KcSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.function.Predicate;

/**
 * Job 32, the ability screens that no code of this version starts: opened by their class with the extras they
 * read, against the local server.
 */
@RunWith(LocalServerRunner.class)
public class AbilityScreensTest {

    /** Starts the screen and waits until it is ready (the server's data came). */
    private static <T extends Activity> T start(Class<T> type, Intent intent, Predicate<T> ready)
        throws InterruptedException {
        // setup takes the activity through create, start and resume before the wait begins.
        // runUntil's boolean is ignored, so a screen that never becomes ready is still returned
        // and the caller's assertions report it.
        T a = Robolectric.buildActivity(type, intent).setup().get();
        LocalServerRunner.runUntil(() -> ready.test(a));
        return a;
    }

    @Test
    public void improvementDetailsWithoutADegreeShowTheOneTheUserStudies() throws Exception {
        KcSession.logIn();
        // The Intent has no extras; the ready check is the center_level_up2 text for Customer
        // Service and Junior Agent, the degree the user studies.
        AbilityImprovementDetailsActivity a = start(AbilityImprovementDetailsActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), AbilityImprovementDetailsActivity.class),
            d -> KcSession.shows(d, d.getString(R.string.center_level_up2, "Customer Service", "Junior Agent")));
        String texts = KcSession.texts(a.getWindow().getDecorView());
        assertTrue(texts, KcSession.shows(a, a.getString(R.string.center_level_up2, "Customer Service", "Junior Agent")));
    }

    @Test
    public void levelListShowsThePositionsDegrees() throws Exception {
        KcSession.logIn();
        AbilityJobLevelListActivity a = start(AbilityJobLevelListActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), AbilityJobLevelListActivity.class)
                .putExtra("positionId", "p9002").putExtra("positionName", "Sales"),
            l -> KcSession.shows(l, "Sales Associate"));
        String texts = KcSession.texts(a.getWindow().getDecorView());
        assertTrue(texts, KcSession.shows(a, "Sales Associate"));
    }

    @Test
    public void linkResourceShowsTheAbilityAndItsLevelsOnRequest() throws Exception {
        KcSession.logIn();
        // Ready once the screen has built its ability description dialog, which the right
        // title-bar button later shows.
        AbilityLinkResourceActivity a = start(AbilityLinkResourceActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), AbilityLinkResourceActivity.class)
                .putExtra("abilityId", "a9111").putExtra("degreeId", "g9101").putExtra("abilityName", "Active listening")
                .putExtra("abilityLevel", 1).putExtra("progress", 140),
            l -> l.abilityDescDialog != null);
        String texts = KcSession.texts(a.getWindow().getDecorView());
        assertTrue(texts, KcSession.shows(a, a.getString(R.string.center_level, "Active listening", 1)));
        // progress is capped at 100
        assertTrue(texts, KcSession.shows(a, a.getString(R.string.center_ability_study_progress, 100)));
        // The right title-bar button shows the description dialog, and getLatestDialog then reads
        // that dialog's texts.
        a.binding.titleBar.getRightImageButton().performClick();
        String dialog = KcSession.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // every level, with its name and what it asks for
        assertTrue(dialog, dialog.contains("[L1-Listens][Lets the customer finish and sums up the request]"
            + "[L2-Clarifies][Asks the questions that settle the request]"));
    }

    @Test
    public void abilityPagerShowsItsPages() throws Exception {
        Fragment tab = new Fragment();
        AppCompatActivity host = KcSession.host(tab);
        Fragment page = new Fragment(R.layout.center_layout_description);
        // An anonymous subclass builds the adapter here; its fragments list is then set directly
        // to one page with a real layout.
        AbilityFragmentAdapter adapter = new AbilityFragmentAdapter(tab) {
        };
        adapter.fragments = List.of(page);
        ViewPager2 pager = new ViewPager2(host);
        ((ViewGroup) host.findViewById(android.R.id.content)).addView(pager);
        pager.setAdapter(adapter);
        assertTrue(LocalServerRunner.runUntil(() -> page.isResumed() && page.getView() != null && page.getView().isShown()));
        // Ends the hosted session, as the other hosted tests do.
        KcSession.close();
    }
}
