/*
 * Receives socket open and close events and incoming text frames.
 */
package com.huawei.android.klt.core.chat;

public interface IMsgParser {
    void open();

    void onMessage(String message);

    void onClose();
}
