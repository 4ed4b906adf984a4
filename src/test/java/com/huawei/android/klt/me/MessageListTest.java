/*
 * Two Robolectric tests of the message list against the local test server. One waits for seeded
 * messages to appear. The other adds a message to the server's store before the screen loads, taps
 * its row and checks that the task page is the screen started.
 */
package com.huawei.android.klt.me;

import static com.huawei.android.klt.me.MeTestSupport.logIn;
import static com.huawei.android.klt.me.MeTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.center.task.ui.MyTaskActivity;
import com.huawei.android.klt.me.msg.ui.MessageListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Job 44: the native message list shows the user's messages from the server. */
@RunWith(LocalServerRunner.class)
public class MessageListTest {

    @Test
    public void messageListShowsTheUsersMessages() throws Exception {
        logIn();
        Activity messages = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        // Both seeded titles must be visible at the same time for the wait to end.
        assertTrue(LocalServerRunner.runUntil(() -> shows(messages, "Welcome to Riverside Learning Academy")
            && shows(messages, "Your course list is ready")));
    }

    @Test
    public void reviewFeedbackMessageOpensTheTaskPage() throws Exception {
        logIn();
        JsonObject feedback = new JsonObject();
        feedback.addProperty("userId", "1001");
        feedback.addProperty("icon", 22);
        feedback.addProperty("title", "Your review has feedback");
        // Added before the activity is built, so the screen's first load from the server includes
        // it.
        LocalServerRunner.server().store().array("messages").add(feedback);
        Activity messages = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        assertTrue(LocalServerRunner.runUntil(() -> shows(messages, "Your review has feedback")));
        // the app drops a tap within 0.6 s of the last one (FastClickUtils)
        LocalServerRunner.runFor(0.7);
        ViewGroup list = messages.findViewById(R.id.rcv_msg);
        // Walks only the rows the list has laid out and taps the root view of each row showing the
        // title.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), "Your review has feedback")) {
                list.getChildAt(i).findViewById(R.id.root_view).performClick();
            }
        }
        // logIn drained the application's queue, so the first intent here is the one the tap
        // started.
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MyTaskActivity.class.getName(), next.getComponent().getClassName());
    }
}
