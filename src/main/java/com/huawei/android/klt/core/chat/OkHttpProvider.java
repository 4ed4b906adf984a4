/*
 * Transport built on OkHttp WebSockets that reconnects by itself until disconnect sets the closed
 * flag. connect builds one client and one request lazily, with URL and headers fixed on the first
 * call, cancels the dispatcher's calls, then opens a socket under a lock. The listener stores the
 * socket on open and forwards text frames and close events. When a failure happens with the
 * network down, a retry runs after 3 s; with the network up, connect is called at once. Status is
 * 0 while connecting, 1 once open, 2 while reconnecting, and -1 when down or closed.
 */
package com.huawei.android.klt.core.chat;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.module.util.KltAsyncTask;
import com.huawei.android.klt.core.utility.NetworkUtils;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class OkHttpProvider implements IConnectProvider {
    public WebSocket webSocket;
    public OkHttpClient httpClient;
    public Request request;
    /**
     * Serialises newWebSocket calls from connect, which can also run on OkHttp callback threads
     * during reconnects.
     */
    public Lock lock = new ReentrantLock();
    // -1 disconnected, 0 connecting, 1 connected, 2 reconnecting
    public int status = -1;
    /**
     * Volatile so OkHttp's threads see the update; set by disconnect and cleared by connect, and
     * checked by every delayed retry and by onFailure.
     */
    private volatile boolean closed;
    public SocketOpenListener openListener;
    public SocketReceiveListener receiveListener;

    @Override
    public void setOpenListener(SocketOpenListener socketOpenListener) {
        this.openListener = socketOpenListener;
    }

    @Override
    public void setReceiveListener(SocketReceiveListener socketReceiveListener) {
        this.receiveListener = socketReceiveListener;
    }

    @Override
    public void connect(String url, Map headers) {
        // A new connect turns reconnection back on even after an earlier disconnect.
        this.closed = false;
        this.status = 0;
        LogTool.info("WebSocketStomp", "连接中...");
        // The 3s retry is not kept; it does nothing if disconnect is called before it runs.
        if (!isNetworkConnected()) {
            status = -1;
            LogTool.info("WebSocket", "网络不通，等待3s再次请求");
            KltAsyncTask.getInstance().runDelayed(o -> retryConnect(url, headers, o), 3000L);
            return;
        }

        // Built once; every later connect, including reconnects, reuses it.
        if (this.httpClient == null) {
            this.httpClient = new OkHttpClient.Builder().writeTimeout(5L, TimeUnit.SECONDS)
                    .readTimeout(5L, TimeUnit.SECONDS)
                    .connectTimeout(10L, TimeUnit.SECONDS)
                    .build();
        }

        // Built once from the first URL and headers; later calls with other values still use this
        // request.
        if (this.request == null) {
            Request.Builder builder = new Request.Builder().url(url);

            if (headers != null && !headers.isEmpty()) {
                // Keys and values are cast to String, so any other type throws ClassCastException.
                for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                    builder.addHeader((String) entry.getKey(), (String) entry.getValue());
                }
            }
            this.request = builder.build();
        }

        // Cancels the calls this client's dispatcher still tracks before a new socket is
        // requested.
        this.httpClient. dispatcher().cancelAll();
        try {
            connectWebSocket(url, headers);
        } catch (InterruptedException e) {
            LogTool.warn(getClass().getSimpleName(), e.getMessage());
        }
    }

    @Override
    public void send(String msg) {
        LogTool.info("WebSocketStomp", "发送消息：" + msg);
        // Before the first onOpen there is no socket and the message is dropped; after a close the
        // old socket is still held, and OkHttp's send then returns false.
        if (this.webSocket != null) {
            this.webSocket.send(msg);
        }
    }

    @Override
    public void disconnect() {
        // While a network-down retry is pending, status is -1, so this returns after marking the
        // provider closed, which stops the retry.
        this.closed = true;
        if (this.status == -1){
            return;
        }

        if (this.httpClient != null) {
            this.httpClient.dispatcher().cancelAll();
        }

        // close returns false when the socket is already closing or closed, and that case is only
        // logged.
        if (this.webSocket != null && !this.webSocket.close(1000, "normal close")) {
            LogTool.info("WebSocketStomp", "服务器连接失败");
        }
        setStatus(-1);
    }

    public final void connectWebSocket(final String url, final Map headers) throws InterruptedException {
        this.lock.lockInterruptibly();
        try {
            this.httpClient.newWebSocket(this.request, new WebSocketListener() {

                @Override
                public void onOpen(WebSocket webSocket, Response response) {
                    LogTool.info("WebSocketStomp", "服务器连接成功");
                    // The socket field is set only here, so send has no effect until a connection
                    // has opened.
                    OkHttpProvider.this.webSocket = webSocket;
                    OkHttpProvider.this.setStatus(1);
                    if (OkHttpProvider.this.openListener != null) {
                        OkHttpProvider.this.openListener.onOpen();
                    }
                }

                @Override
                public void onMessage(WebSocket webSocket, String text) {
                    LogTool.info("WebSocketStomp", "收到消息：" + text);
                    if (OkHttpProvider.this.receiveListener != null) {
                        OkHttpProvider.this.receiveListener.onMessage(text);
                    }
                }

                @Override
                public void onClosing(WebSocket webSocket, int code, String reason) {
                    LogTool.info("WebSocketStomp", "服务器连接关闭中");
                }

                @Override
                public void onClosed(WebSocket webSocket, int code, String reason) {
                    LogTool.info("WebSocketStomp", "服务器连接已关闭");
                    OkHttpProvider.this.setStatus(-1);
                    // Closing is reported to the open listener, whose onClose reaches the parser
                    // through SocketImpl.
                    if (OkHttpProvider.this.openListener != null) {
                        OkHttpProvider.this.openListener.onClose();
                    }
                }

                @Override
                public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                    // After disconnect, a failure only marks status -1 and nothing retries.
                    if (OkHttpProvider.this.closed) {
                        OkHttpProvider.this.setStatus(-1);
                        return;
                    }
                    if (!isNetworkConnected()) {
                        OkHttpProvider.this.setStatus(-1);
                        LogTool.info("WebSocketStomp", "服务器连接失败，等待3s后再次重连");
                        // This delayed task is not kept; its reconnect method checks closed again
                        // when it runs.
                        KltAsyncTask.getInstance().runDelayed(o -> reconnect(url, headers, o), 3000L);
                        return;
                    }
                    // With the network up, the reconnect starts immediately, with no delay.
                    OkHttpProvider.this.setStatus(2);
                    OkHttpProvider.this.connect(url, headers);
                }

                public final void reconnect(String url, Map headers, Object o) {
                    if (OkHttpProvider.this.closed) {
                        return;
                    }
                    OkHttpProvider.this.setStatus(2);
                    OkHttpProvider.this.connect(url, headers);
                }
            });
        } finally {
            this.lock.unlock();
        }

    }

    public boolean isNetworkConnected() {
        return NetworkUtils.isNetworkConnected();
    }

    /**
     * Target of the 3 s network-down retry in connect; it does nothing once disconnect has set
     * closed.
     */
    public final void retryConnect(String url, Map headers, Object o) {
        if (this.closed) {
            return;
        }
        connect(url, headers);
    }

    private synchronized void setStatus(int status) {
        this.status = status;
    }
}
