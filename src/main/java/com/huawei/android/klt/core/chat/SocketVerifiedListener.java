package com.huawei.android.klt.core.chat;

/**
 * Callback passed to the messaging connect call to signal verification.
 */
public interface SocketVerifiedListener {
    void onVerified();
}
