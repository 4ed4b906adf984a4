package com.huawei.android.klt.core.chat;

/**
 * Handler for text arriving on a destination given to IStomp.subscribe.
 */
public interface MsgCallback {
    void onMessage(String message);
}
