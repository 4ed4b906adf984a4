package com.huawei.android.klt.me;

import static com.huawei.android.klt.me.MeTestSupport.logIn;
import static com.huawei.android.klt.me.MeTestSupport.shows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.me.msg.ui.MessageListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Job 44: the native message list shows the user's messages from the server. */
@RunWith(LocalServerRunner.class)
public class MessageListTest {

    @Test
    public void messageListShowsTheUsersMessages() throws Exception {
        logIn();
        Activity messages = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        assertTrue(LocalServerRunner.runUntil(() -> shows(messages, "Welcome to Riverside Learning Academy")
            && shows(messages, "Your course list is ready")));
    }
}
