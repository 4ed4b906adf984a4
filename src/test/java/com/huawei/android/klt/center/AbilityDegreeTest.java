package com.huawei.android.klt.center;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.center.ability.activity.AbilityJobDegreeListActivity;
import com.huawei.android.klt.knowledge.KcSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Job 32: a position's degrees, opened as the position list opens them (positionId, positionName). */
@RunWith(LocalServerRunner.class)
public class AbilityDegreeTest {

    @Test
    public void positionShowsItsDegreesAndWhatTheUserStudies() throws Exception {
        KcSession.logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AbilityJobDegreeListActivity.class)
            .putExtra("positionId", "p9001").putExtra("positionName", "Customer Service").putExtra("card_position", 0);
        Activity degrees = Robolectric.buildActivity(AbilityJobDegreeListActivity.class, intent).setup().get();
        LocalServerRunner.runFor(3);
        String texts = KcSession.texts(degrees.getWindow().getDecorView());
        assertTrue(texts, KcSession.shows(degrees, "Junior Agent"));
        assertTrue(texts, KcSession.shows(degrees, "Senior Agent"));
        // the user studies the first degree: it offers to cancel, the other to join
        assertTrue(texts, KcSession.shows(degrees, degrees.getString(R.string.center_cancel_study)));
        assertTrue(texts, KcSession.shows(degrees, degrees.getString(R.string.center_join_study)));
    }
}
