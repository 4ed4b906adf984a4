package com.huawei.android.klt.stubserver;

import com.google.gson.JsonObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

/**
 * The live room's document socket (the ws_url that mediahub/api/config_info hands out), on its own port beside the
 * local server: the JDK server there cannot upgrade a request to a websocket. The room speaks a small text protocol
 * over it: "CONNECT{...}", "SUB doc.sync.<actId> <sid>", "PING"; it reads "MSG doc.sync.<actId> <sid> <bytes>" frames
 * followed by the JSON. A SUB is counted on the live with that act id ("docSubscriptions"); no document is synced
 * (the lecturer's pages come from the push and whiteboard SDKs, which are stand-ins here).
 * One socket server serves the whole run; it answers from the store of the server started last.
 */
final class LiveDocSocket extends WebSocketServer {
    private static LiveDocSocket instance;
    private volatile Store store;

    private LiveDocSocket(int port) {
        super(new InetSocketAddress("127.0.0.1", port));
        setReuseAddr(true);
    }

    /** The socket's address, now answering from this store. */
    static synchronized String serve(Store store) {
        if (instance == null) {
            int port;
            try (ServerSocket free = new ServerSocket(0)) {
                port = free.getLocalPort();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            instance = new LiveDocSocket(port);
            instance.start();
        }
        instance.store = store;
        return "ws://127.0.0.1:" + instance.getPort() + "/doc";
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        for (String line : message.split("\r\n")) {
            String[] parts = line.trim().split(" ");
            if (parts[0].equals("PING")) {
                conn.send("PONG\r\n");
            } else if (parts[0].equals("SUB") && parts.length >= 3 && parts[1].startsWith("doc.sync.")) {
                JsonObject live = LiveRoutes.byActId(store, parts[1].substring("doc.sync.".length()));
                if (live == null) {
                    continue;
                }
                synchronized (store) {
                    live.addProperty("docSubscriptions",
                        live.has("docSubscriptions") ? live.get("docSubscriptions").getAsInt() + 1 : 1);
                }
            }
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }

    @Override
    public void onStart() {
    }
}
