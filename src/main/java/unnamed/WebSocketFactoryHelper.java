/*
 * Routes two WebSocket creation calls to a server factory, one with a protocol list and one with a
 * draft; the overload chosen decides which factory method runs, and its result comes back
 * unchanged.
 */
package unnamed;

import java.util.List;

import org.java_websocket.WebSocket;
import org.java_websocket.WebSocketAdapter;
import org.java_websocket.WebSocketServerFactory;
import org.java_websocket.drafts.Draft;

public abstract class WebSocketFactoryHelper {
    public static WebSocket createWebSocketWithProtocols(WebSocketServerFactory factory, WebSocketAdapter listener, List protocols) {
        return factory.createWebSocket(listener, protocols);
    }

    public static WebSocket createWebSocketWithDraft(WebSocketServerFactory factory, WebSocketAdapter connection, Draft draft) {
        return factory.createWebSocket(connection, draft);
    }
}
