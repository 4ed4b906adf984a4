/*
 * Speaks STOMP over a WebSocket connection supplied by a pluggable provider. connect picks the
 * provider, installs an open listener and a receive listener, then opens the socket; on open a
 * CONNECT frame with version and heart-beat headers is sent, and the server's CONNECTED reply sets
 * the connected flag and notifies the verified listener. Outgoing frames are compiled by
 * StompMessage and pushed through sendRaw, while incoming MESSAGE frames are routed by their
 * destination header to callbacks kept in the subscriptions map. The heart-beat task sees every
 * received frame and emits beats through onHeartBeat, which sends only while connected.
 */
package com.huawei.android.klt.core.chat;

import android.text.TextUtils;

import com.huawei.android.klt.core.utility.DeviceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A wrapper with Stomp protocol based on listed WebSocket library
 */
public class StompImpl implements com.huawei.android.klt.core.chat.IStomp {
    public IConnectProvider connectProvider;

    /**
     * Passed to StompMessage.compile for every outgoing frame; it starts false and nothing in this
     * class sets it.
     */
    public boolean encodeMessages;

    /**
     * Maps a destination to its single callback; created lazily by the first subscribe and set to
     * null by disconnect, so every reader must check for null.
     */
    public ConcurrentHashMap<String, MsgCallback> subscriptions;

    public SocketVerifiedListener verifiedListener;

    // Set once the server answered with CONNECTED, cleared when the socket closes
    public boolean connected = false;

    /**
     * The first callback routes outgoing beats through onHeartBeat, the second does nothing.
     */
    public HeartBeatTask heartBeatTask = new HeartBeatTask(content -> onHeartBeat(content), StompImpl::noop);

    public static void noop() {
    }

    public class StompSocketReceiveListener implements SocketReceiveListener {
        @Override
        public void onMessage(String message) {
            StompMessage stompMessage = StompMessage.parse(message);
            if (stompMessage.getCommand().equals("CONNECTED")) {
                connected = true;
                if (verifiedListener != null) {
                    verifiedListener.onVerified();
                }
            }

            // Every received frame, whatever its command, is handed to the heart-beat task.
            if (heartBeatTask != null) {
                heartBeatTask.process(stompMessage);
            }

            // Dispatch MESSAGE frames to the callbacks subscribed to their destination
            if (stompMessage.getCommand().equals("MESSAGE")) {
                // Reads the field once so a disconnect that nulls it during dispatch cannot break
                // the check-then-iterate below.
                ConcurrentHashMap<String, MsgCallback> subs = subscriptions;
                if (subs == null || subs.isEmpty()) {
                    return;
                }
                String destination = stompMessage.findHeader("destination");
                for (Map.Entry<String, MsgCallback> entry : subs.entrySet()) {
                    // ConcurrentHashMap holds no null key, so a frame without a destination header
                    // reaches no callback.
                    if (TextUtils.equals(destination, entry.getKey())) {
                        entry.getValue().onMessage(stompMessage.getPayload());
                    }
                }
            }
        }
    }

    public class StompSocketOpenListener implements SocketOpenListener {
        public Map<String, String> headers;

        public StompSocketOpenListener(Map<String, String> headers) {
            this.headers = headers;
        }

        @Override
        public void onOpen() {
            List<StompHeader> headers = new ArrayList<>();
            headers.add(new StompHeader("accept-version", "1.1,1.2"));
            // Client interval first, then server, e.g. setHeartbeat(10000, 20000) gives
            // "10000,20000"; setHeartbeat must run before the socket opens for the values to reach
            // the server.
            headers.add(new StompHeader("heart-beat",
                    heartBeatTask.getClientHeartbeat() + "," + heartBeatTask.getServerHeartbeat()));
            // Caller headers are appended after the defaults, so a duplicate name is sent twice
            // rather than replacing the default.
            if (this.headers != null) {
                for (Map.Entry<String, String> entry : this.headers.entrySet()) {
                    headers.add(new StompHeader(entry.getKey(), entry.getValue()));
                }
            }
            sendMessage(new StompMessage("CONNECT", headers, null));
        }

        @Override
        public void onClose() {
            // Clearing the flag stops onHeartBeat from writing further beats after the socket has
            // closed.
            connected = false;
            if (heartBeatTask != null) {
                heartBeatTask.shutdown();
            }
        }
    }

    @Override
    public void sendMessage(String message) {
        sendTo(message, null);
    }

    @Override
    public void sendTo(String destination, String body) {
        StompMessage sendMessage = new StompMessage("SEND",
                Collections.singletonList(new StompHeader("destination", destination)), body);
        sendMessage(sendMessage);
    }

    @Override
    public IStomp connect(EProvider provider, String uri, Map<String, String> headers,
                          SocketVerifiedListener verifiedListener) {
        this.verifiedListener = verifiedListener;
        // Any provider value other than JWS falls back to OkHttp.
        if (provider == EProvider.JWS) {
            this.connectProvider = JwsProvider.getInstance(uri);
        } else {
            this.connectProvider = new OkHttpProvider();
        }
        // Listeners are installed before connect so they are in place when the provider reports
        // the open and the first frames.
        connectProvider.setOpenListener(new StompSocketOpenListener(headers));
        connectProvider.setReceiveListener(new StompSocketReceiveListener());
        connectProvider.connect(uri,headers);
        return this;
    }

    @Override
    public IStomp setHeartbeat(int client, int server) {
        heartBeatTask.setClientHeartbeat(client);
        heartBeatTask.setServerHeartbeat(server);
        return this;
    }

    @Override
    public void disconnect() {
        // The connected flag is not reset here; only onClose clears it.
        this.verifiedListener = null;
        if (this.subscriptions != null) {
            subscriptions.clear();
            subscriptions = null;
        }
        if (this.connectProvider != null) {
            connectProvider.disconnect();
        }

        if (this.heartBeatTask != null) {
            heartBeatTask.shutdown();
        }
    }

    @Override
    public void subscribe(String destination, MsgCallback callback) {
        subscribeWithHeaders(destination, null, callback);
    }

    public final void onHeartBeat(String message) {
        if (this.connected) {
            sendRaw(message);
        }
    }

    public final void sendMessage(StompMessage stompMessage) {
        sendRaw(stompMessage.compile(this.encodeMessages));
    }

    public final void sendRaw(String message) {
        if (this.connectProvider != null) {
            this.connectProvider.send(message);
        }
    }

    public void subscribeWithHeaders(String destination, Map<String, String> headers,
                                     MsgCallback callback) {
        String id = DeviceUtils.getRandomId();
        if (this.subscriptions == null) {
            subscriptions = new ConcurrentHashMap<String, MsgCallback>();
        }
        // A fresh id is made per call, but the map is keyed by destination, so subscribing twice
        // to one destination replaces the earlier callback while the server gets a second
        // SUBSCRIBE with a new id.
        this.subscriptions.put(destination, callback);
        List<StompHeader> subHeaders = new ArrayList<>();
        subHeaders.add(new StompHeader("id", id));
        subHeaders.add(new StompHeader("destination", destination));
        // STOMP auto ack means the server expects no ACK frames, and this class sends none.
        subHeaders.add(new StompHeader("ack", "auto"));

        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                subHeaders.add(new StompHeader(entry.getKey(), entry.getValue()));
            }
        }
        StompMessage stompMessage = new StompMessage("SUBSCRIBE", subHeaders, null);
        sendMessage(stompMessage);
    }
}
