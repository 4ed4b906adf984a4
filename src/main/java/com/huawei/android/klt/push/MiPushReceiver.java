/*
 * Xiaomi push receiver that logs incoming messages and captures the registration token. Both
 * onCommandResult and onReceiveRegisterResult follow the same path for a "register" command: the
 * first command argument is taken as the registration id. When the result code is 0, that id is
 * stored under two preference keys and KltManager is told the token changed.
 * onReceiveRegisterResult also logs the reason for commands other than register.
 */
package com.huawei.android.klt.push;

import android.content.Context;

import com.huawei.android.klt.KltManager;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.PreferenceUtils;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

/**
 * mipush receiver
 *
 */
public class MiPushReceiver extends PushMessageReceiver {
    /**
     * Per-instance copy of the last registration id. The value that persists is the one in
     * preferences.
     */
    private String mRegId;

    public MiPushReceiver() {
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        LogTool.info("MiPush", "onReceivePassThroughMessage" + message.getContent());
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        LogTool.info("MiPush", "onNotificationMessageClicked" + message.getContent());
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        LogTool.info("MiPush", "onNotificationMessageArrived is called. " + message.toString());
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        LogTool.info("MiPush", "onCommandResult is called. " + message.toString());
        // Stays null when the argument list is null or empty. In that case a successful register
        // stores null as the token.
        String cmdArg1 = null;
        List<String> arg = message.getCommandArguments();
        if (arg != null && arg.size() > 0) {
            cmdArg1 = arg.get(0);
        }
        String command = message.getCommand();
        if ("register".equals(command)) {
            // The code treats result code 0 as success. Any other code only logs a failure and
            // keeps the old stored token.
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                LogTool.info("MiPush", "onCommandResult mRegId: " + mRegId);
                // Both the vendor-specific key and the generic push_token are written before
                // onPushTokenUpdated runs, so that call can read the new value.
                PreferenceUtils.saveStringCommit("preferences_klt", "xiaomi_push_token", mRegId);
                PreferenceUtils.saveStringCommit("preferences_klt", "push_token", mRegId);
                KltManager.onPushTokenUpdated(context);
            } else {
                LogTool.info("MiPush", "register_fail");
            }
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        LogTool.debug("onReceiveRegisterResult is called. " + message.toString());
        String cmdArg1 = null;
        List<String> arg = message.getCommandArguments();
        if (arg != null && arg.size() > 0) {
            cmdArg1 = arg.get(0);
        }
        String command = message.getCommand();
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                LogTool.info("MiPush", "onReceiveRegisterResult mRegId: " + mRegId);
                PreferenceUtils.saveStringCommit("preferences_klt", "xiaomi_push_token", mRegId);
                PreferenceUtils.saveStringCommit("preferences_klt", "push_token", mRegId);
                KltManager.onPushTokenUpdated(context);
            } else {
                LogTool.info("MiPush", "onReceiveRegisterResult register_fail");
            }
        } else {
            // Non-register commands reach this branch only in onReceiveRegisterResult.
            // onCommandResult ignores them silently.
            LogTool.info("MiPush", "onReceiveRegisterResult: " + message.getReason());
        }
    }
}
