/*
 * Contract for a transport: register listeners, then connect to a URL, send text, and disconnect.
 */
package com.huawei.android.klt.core.chat;

import java.util.Map;

public interface IConnectProvider {
    void setOpenListener(SocketOpenListener listener);

    void setReceiveListener(SocketReceiveListener listener);

    void connect(String url, Map headers);

    void send(String msg);

    void disconnect();
}
