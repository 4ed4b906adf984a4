/*
 * Adapts a chosen transport to an IMsgParser. connectProvider picks a JWS provider shared per URL
 * or a new OkHttp provider, installs listeners that forward open, close and text frames to the
 * current parser, and then connects. The listeners read msgParser when each event arrives, so
 * setMsgParser works before or after connect; events that arrive while it is null are dropped.
 */
package com.huawei.android.klt.core.chat;

import java.util.Map;

public class SocketImpl implements ISocket {
    public IMsgParser msgParser;
    public IConnectProvider provider;

    @Override
    public void send(String msg) {
        if (this.provider != null) {
            this.provider.send(msg);
        }
    }

    @Override
    public ISocket connect(EProvider provider, String url) {
        // Connects with no headers.
        return connectProvider(provider, url, null);
    }

    @Override
    public ISocket setMsgParser(IMsgParser msgParser) {
        this.msgParser = msgParser;
        return this;
    }

    @Override
    public void disconnect() {
        if (this.provider != null) {
            this.provider.disconnect();
        }
        if (this.msgParser != null) {
            // Called directly here, because JwsProvider's disconnect clears its listeners, so no
            // close event would reach the parser by that route.
            this.msgParser.onClose();
        }
    }

    public ISocket connectProvider(EProvider eProvider, String url, Map headers) {
        if (eProvider == EProvider.JWS) {
            // JWS providers are shared per URL, so a second SocketImpl on the same URL replaces
            // the first one's listeners.
            this.provider = JwsProvider.getInstance(url);
        } else {
            this.provider = new OkHttpProvider();
        }
        this.provider.setOpenListener(new SimpleSocketOpenListener());
        this.provider.setReceiveListener(new SimpleSocketReceiveListener());
        // Listeners are set before connect, so the first open event and the first frames are
        // forwarded.
        this.provider.connect(url, headers);
        return this;
    }


    public class SimpleSocketOpenListener implements SocketOpenListener {
        public SimpleSocketOpenListener() {
        }

        @Override
        public void onOpen() {
            if (SocketImpl.this.msgParser != null) {
                SocketImpl.this.msgParser.open();
            }
        }

        @Override
        public void onClose() {
            if (SocketImpl.this.msgParser != null) {
                SocketImpl.this.msgParser.onClose();
            }
        }
    }

    public class SimpleSocketReceiveListener implements SocketReceiveListener {
        public SimpleSocketReceiveListener() {
        }

        @Override
        public void onMessage(String message) {
            if (SocketImpl.this.msgParser != null) {
                SocketImpl.this.msgParser.onMessage(message);
            }
        }
    }
}
