/*
 * Callback a provider invokes with each text frame it forwards.
 */
package com.huawei.android.klt.core.chat;

public interface SocketReceiveListener {
    void onMessage(String message);
}
