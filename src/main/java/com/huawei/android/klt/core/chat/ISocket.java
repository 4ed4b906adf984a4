/*
 * Chainable socket facade: choose a backend and URL, attach a parser, send.
 */
package com.huawei.android.klt.core.chat;

public interface ISocket {
    ISocket connect(EProvider provider, String url);

    ISocket setMsgParser(IMsgParser msgParser);

    void send(String msg);

    void disconnect();
}
