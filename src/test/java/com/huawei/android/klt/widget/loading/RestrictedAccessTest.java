/*
 * Robolectric tests, run by LocalServerRunner, for the screens that tell a user access is
 * restricted. KltStateActivity is checked from both ends. Launching with a tip starts the screen
 * and finishes the caller, while launching with an empty tip does neither. The activity itself
 * closes when its intent has no tip or carries a state ordinal outside SimpleStateView.State. The
 * last test logs in, lets MainActivity settle and posts the protection event twice on the event
 * bus. It checks that exactly one KltDefendActivity start is issued, that it clears the task, and
 * that leaving the page takes two back presses.
 */
package com.huawei.android.klt.widget.loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.MainActivity;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.widget.WidgetLogin;
import com.huawei.android.klt.widget.WidgetScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Job 6: being told that access is restricted, on the state page (no permission) and on the protection page. */
@RunWith(LocalServerRunner.class)
public class RestrictedAccessTest {

    /**
     * Builds the state screen from a hand-made or captured intent and runs it through setup, so
     * any finish made during startup is already visible to the caller.
     */
    private static Activity startState(Intent intent) {
        return Robolectric.buildActivity(KltStateActivity.class, intent).setup().get();
    }

    @Test
    public void forbiddenStateIsShownAndTheCallerCloses() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // With the last argument true the caller is expected to finish, as the next line asserts.
        KltStateActivity.launch(caller, SimpleStateView.State.FORBIDDEN, "You have no permission to watch this live", true);
        assertTrue(caller.isFinishing());
        Intent next = Shadows.shadowOf(caller).getNextStartedActivity();
        assertEquals(KltStateActivity.class.getName(), next.getComponent().getClassName());
        Activity state = startState(next);
        assertFalse(state.isFinishing());
        assertTrue(WidgetScreens.shows(state, "You have no permission to watch this live"));
    }

    @Test
    public void stateWithoutTipOrWithAnUnknownStateIsNotShown() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty tip turns launch into a no-op: nothing is started and the caller stays open.
        KltStateActivity.launch(caller, SimpleStateView.State.FORBIDDEN, "", true);
        assertNull(Shadows.shadowOf(caller).getNextStartedActivity());
        assertFalse(caller.isFinishing());

        Intent noTip = new Intent(RuntimeEnvironment.getApplication(), KltStateActivity.class);
        // Only the ordinal is set, with no state_tips extra, so the screen has no tip to show.
        noTip.putExtra("state_ordinal", SimpleStateView.State.FORBIDDEN.ordinal());
        assertTrue(startState(noTip).isFinishing());
        Intent unknown = new Intent(RuntimeEnvironment.getApplication(), KltStateActivity.class);
        unknown.putExtra("state_tips", "tip");
        // values().length is one past the last ordinal; with three states, for example, it would
        // be 3, which names no state.
        unknown.putExtra("state_ordinal", SimpleStateView.State.values().length);
        assertTrue(startState(unknown).isFinishing());
    }

    @Test
    public void protectionCodeOpensTheDefendPageOnceAndBackNeedsTwoPresses() throws Exception {
        WidgetLogin.logIn();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Startup work must finish before the drain below, or its activity starts could be
        // mistaken for the defend page's.
        LocalServerRunner.runUntilSettled();
        // getNextStartedActivity removes each intent it returns, so the empty loop body drains the
        // queue until it yields null.
        while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop what the main screen opened while it started
        }
        // what OkHttpInterceptorFactory posts for a 503 with the protection code 901100003
        EventBusHelper.post(new EventBusData("90110000"));
        // peek leaves the intent queued, so the get on the next line can take it.
        LocalServerRunner.runUntil(() -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
        Intent defend = Shadows.shadowOf(main).getNextStartedActivity();
        assertNotNull(defend);
        assertEquals(KltDefendActivity.class.getName(), defend.getComponent().getClassName());
        // A bit test on the flags: the defend page must clear the existing task rather than stack
        // on top of it.
        assertTrue((defend.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        EventBusHelper.post(new EventBusData("90110000"));
        // A second identical event, given half a second, must start nothing more, because the
        // defend page opens only once.
        LocalServerRunner.runFor(0.5);
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());

        Activity page = Robolectric.buildActivity(KltDefendActivity.class, defend).setup().get();
        assertTrue(WidgetScreens.shows(page, "support@web.example"));
        page.onBackPressed();
        // The first back press only shows the toast checked next, and the page stays open.
        assertFalse(page.isFinishing());
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        page.onBackPressed();
        // A second press after the toast closes the page.
        assertTrue(page.isFinishing());
    }
}
