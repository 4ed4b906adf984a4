/*
 * Holds a single static InActionListener for the whole process. notifyAction forwards to it when
 * one is set, and setting a new listener replaces the previous one.
 */
package com.huawei.android.klt.live.player;

public class PlayerListenerManager {
    public static InActionListener listener;

    public static void notifyAction() {
        InActionListener inActionListener = listener;
        if (inActionListener != null) {
            inActionListener.onAction();
        }
    }

    public static void setListener(InActionListener listener) {
        PlayerListenerManager.listener = listener;
    }
}
