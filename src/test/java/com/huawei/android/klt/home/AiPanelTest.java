/*
 * Logs in, builds MainActivity and waits until its navigation manager has a current fragment. It
 * then posts the "ai_show" event and waits for a fragment in the web_ai slot. It checks that
 * fragment's type, its url argument built from the klt.server property, and that the container is
 * visible. A second post must leave the very same fragment instance in the slot.
 */
package com.huawei.android.klt.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.MainActivity;
import com.huawei.android.klt.R;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.home.index.ui.home.KltAiWebFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Job 13: the "ai" tab's event slides up the AI assistant panel on the school's AI chat page, made once. */
@RunWith(LocalServerRunner.class)
public class AiPanelTest {

    @Test
    public void aiTabOpensTheAssistantPanelOnce() throws Exception {
        Activity from = HomeTestSupport.logIn();
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(from, MainActivity.class))
            .setup().get();
        // Waiting for the first fragment lets the activity finish its own start before the event
        // is posted.
        LocalServerRunner.runUntil(() -> ((MainActivity) main).navigationManager.getCurrentFragment() != null);

        // what the bottom bar's "ai" tab posts
        EventBusHelper.post(new EventBusData("ai_show"));
        LocalServerRunner.runUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.web_ai) != null);
        Fragment panel = main.getSupportFragmentManager().findFragmentById(R.id.web_ai);
        assertTrue(panel instanceof KltAiWebFragment);
        // The expected url is the server root from the klt.server system property, followed by the
        // chat page path and its from=home query.
        assertEquals(System.getProperty("klt.server") + "/mobile/AIChat.htm?from=home",
            panel.getArguments().getString("url"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.web_ai_container).getVisibility());

        // shown again: the same panel is reused
        EventBusHelper.post(new EventBusData("ai_show"));
        // runFor waits a fixed time, because when the panel is reused there is no change to wait
        // for.
        LocalServerRunner.runFor(1);
        // This is a reference comparison, so a new fragment in the slot would fail even if it were
        // equal.
        assertTrue(panel == main.getSupportFragmentManager().findFragmentById(R.id.web_ai));
    }
}
