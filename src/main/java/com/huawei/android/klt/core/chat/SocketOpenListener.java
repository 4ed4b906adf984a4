/*
 * Callbacks a provider invokes when its connection opens or closes.
 */
package com.huawei.android.klt.core.chat;

public interface SocketOpenListener {
    void onOpen();
    void onClose();
}
