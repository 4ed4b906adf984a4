/*
 * Contract for a messaging layer over a socket backend: connect with headers and a verification
 * callback, set heartbeat intervals, subscribe to destinations, and send.
 */
package com.huawei.android.klt.core.chat;

import java.util.Map;

public interface IStomp {
    IStomp connect(EProvider provider, String url, Map<String, String> headers, SocketVerifiedListener socketVerifiedListener);

    IStomp setHeartbeat(int out, int in);

    void subscribe(String destination, MsgCallback callback);

    void sendTo(String destination, String message);

    void sendMessage(String message);

    void disconnect();
}
