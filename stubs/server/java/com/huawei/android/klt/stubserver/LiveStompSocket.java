package com.huawei.android.klt.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The live platform's STOMP sockets, reached through FrontDoor at the school domain's address:
 * /liveChat/livestreamchat/websocket (the room's chat) and /liveStream/hotspot/websocket (who comes and goes).
 * Frames are STOMP 1.2 text frames ending in NUL; the server asks for no heartbeats ("heart-beat:0,0").
 * - CONNECT: answered CONNECTED; its headers (user_id, liveStreamId) say who is in which live.
 * - SUBSCRIBE: the destination is kept for the connection. A subscription to /topic/onlineCount/<liveId> sends
 *   every subscriber of it the number of chat connections in that live.
 * - SEND /app/liveroast/<liveId> {"messageContent", "fromUserId", "liveStreamId"}: the message, with the sender's
 *   name from the store's accounts and "lecturer" when the sender is the live's lecturer, is added to the live's
 *   "chat" (what selectRecentlyChatRecord reads back) and sent to /topic/<liveId>.
 * - SEND /app/confirmUser/<device>: the connection's user id goes to /topic/confirmUser/<device>.
 * - SEND /app/broadcastCommonMsg/<liveId>: the body goes to /topic/commonMsg/<liveId>.
 * A chat user's CONNECT and close go to the hotspot's /topic/userEvent/<liveId> subscribers (liveStatus ONLINE or
 * OFFLINE; onlineRemind is the account's "onlineRemind", false when it has none).
 * One socket server serves the whole run; it answers from the store of the server started last.
 */
final class LiveStompSocket extends WebSocketServer {
    private static LiveStompSocket instance;
    private volatile Store store;
    private final AtomicLong messageIds = new AtomicLong();

    /** What one connection said of itself and listens to. */
    private static final class Session {
        final boolean chat;
        final Map<String, String> headers = new LinkedHashMap<>();
        final Map<String, String> subscriptions = new ConcurrentHashMap<>();
        volatile boolean connected;

        Session(boolean chat) {
            this.chat = chat;
        }

        String liveId() {
            return headers.getOrDefault("liveStreamId", "");
        }
    }

    private LiveStompSocket(int port) {
        super(new InetSocketAddress("127.0.0.1", port));
        setReuseAddr(true);
    }

    /** The socket server's port, now answering from this store. */
    static synchronized int serve(Store store) {
        if (instance == null) {
            int port;
            try (ServerSocket free = new ServerSocket(0)) {
                port = free.getLocalPort();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            instance = new LiveStompSocket(port);
            instance.start();
        }
        instance.store = store;
        return instance.getPort();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        conn.setAttachment(new Session(handshake.getResourceDescriptor().startsWith("/liveChat/")));
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        Session session = conn.getAttachment();
        for (String frame : message.split("\0")) {
            String text = frame.replaceFirst("^[\r\n]+", "");
            if (text.isEmpty()) {
                continue; // a heartbeat
            }
            int end = text.indexOf("\n\n");
            String[] lines = (end < 0 ? text : text.substring(0, end)).split("\r?\n");
            String body = end < 0 ? "" : text.substring(end + 2);
            Map<String, String> headers = new LinkedHashMap<>();
            for (int i = 1; i < lines.length; i++) {
                int colon = lines[i].indexOf(':');
                if (colon > 0) {
                    headers.putIfAbsent(lines[i].substring(0, colon), lines[i].substring(colon + 1));
                }
            }
            handle(conn, session, lines[0].trim(), headers, body);
        }
    }

    private void handle(WebSocket conn, Session session, String command, Map<String, String> headers, String body) {
        String destination = headers.getOrDefault("destination", "");
        switch (command) {
            case "CONNECT":
            case "STOMP":
                session.headers.putAll(headers);
                session.connected = true;
                conn.send("CONNECTED\nversion:1.2\nheart-beat:0,0\n\n\0");
                if (session.chat) {
                    userEvent(session, "ONLINE");
                }
                break;
            case "SUBSCRIBE":
                session.subscriptions.put(destination, headers.getOrDefault("id", ""));
                if (destination.startsWith("/topic/onlineCount/")) {
                    onlineCount(destination.substring("/topic/onlineCount/".length()));
                }
                break;
            case "UNSUBSCRIBE":
                session.subscriptions.values().remove(headers.getOrDefault("id", ""));
                break;
            case "SEND":
                send(session, destination, body);
                break;
            case "DISCONNECT":
                conn.close();
                break;
            default:
                conn.send("ERROR\nmessage:unknown command " + command + "\n\n\0");
                break;
        }
    }

    private void send(Session session, String destination, String body) {
        if (destination.startsWith("/app/liveroast/")) {
            String liveId = destination.substring("/app/liveroast/".length());
            JsonObject sent = JsonParser.parseString(body).getAsJsonObject();
            String userId = Store.str(sent, "fromUserId");
            JsonObject message = LocalServer.obj("fromUserId", userId, "fromUserInfo", userInfo(liveId, userId),
                "messageContent", Store.str(sent, "messageContent"),
                "deliveryTimeStr", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            JsonObject live = LiveRoutes.find(store, liveId);
            if (live != null) {
                synchronized (store) {
                    JsonArray chat = LocalServer.extraArray(live, "chat");
                    chat.add(message);
                    live.add("chat", chat);
                }
            }
            publish("/topic/" + liveId, message.toString());
        } else if (destination.startsWith("/app/confirmUser/")) {
            publish("/topic/confirmUser/" + destination.substring("/app/confirmUser/".length()),
                session.headers.getOrDefault("user_id", ""));
        } else if (destination.startsWith("/app/broadcastCommonMsg/")) {
            publish("/topic/commonMsg/" + destination.substring("/app/broadcastCommonMsg/".length()), body);
        }
    }

    /** The sender as the room shows it: names and avatar from the account, lecturer when the live names them. */
    private JsonObject userInfo(String liveId, String userId) {
        JsonObject account = store.account(userId);
        JsonObject live = LiveRoutes.find(store, liveId);
        return LocalServer.obj("id", userId,
            "nickName", account == null ? "" : Store.str(account, "nickName"),
            "realName", account == null ? "" : Store.str(account, "name"),
            "avatarUrl", account == null ? "" : Store.str(account, "avatar"),
            "lecturer", live != null && userId.equals(Store.str(live, "lecturerId")),
            "anonymous", account == null);
    }

    private void userEvent(Session session, String status) {
        String userId = session.headers.getOrDefault("user_id", "");
        JsonObject event = userInfo(session.liveId(), userId);
        JsonObject account = store.account(userId);
        event.addProperty("liveStatus", status);
        event.addProperty("onlineRemind", account != null && account.has("onlineRemind")
            && account.get("onlineRemind").getAsBoolean());
        publish("/topic/userEvent/" + session.liveId(), event.toString());
    }

    private void onlineCount(String liveId) {
        int count = 0;
        for (WebSocket conn : getConnections()) {
            Session session = conn.getAttachment();
            if (session != null && session.chat && session.connected && session.liveId().equals(liveId)) {
                count++;
            }
        }
        publish("/topic/onlineCount/" + liveId, String.valueOf(count));
    }

    /** Sends a MESSAGE frame to every connection subscribed to the destination. */
    private void publish(String destination, String body) {
        for (WebSocket conn : getConnections()) {
            Session session = conn.getAttachment();
            String id = session == null ? null : session.subscriptions.get(destination);
            if (id != null && conn.isOpen()) {
                conn.send("MESSAGE\ndestination:" + destination + "\nsubscription:" + id + "\nmessage-id:"
                    + messageIds.incrementAndGet() + "\ncontent-type:text/plain;charset=UTF-8\n\n" + body + "\0");
            }
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        Session session = conn.getAttachment();
        if (session != null && session.chat && session.connected) {
            session.connected = false;
            userEvent(session, "OFFLINE");
            onlineCount(session.liveId());
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }

    @Override
    public void onStart() {
    }
}
