/*
 * Stand-in for Xiaomi MiPush's PushMessageReceiver (the MiPush SDK ships only as a vendor jar that no
 * registry serves). In the SDK it is a BroadcastReceiver that the MiPush service calls with messages
 * and command results; the app overrides the callbacks. No MiPush service runs with this build, so
 * onReceive gets no MiPush intents and the callbacks are the overridable hooks only.
 */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // No MiPush service delivers here in this build.
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
