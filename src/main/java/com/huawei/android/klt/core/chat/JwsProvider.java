/*
 * Wraps a Java-WebSocket client as a transport that reconnects by itself while an open listener is
 * set. getInstance keeps one provider per URL in a static map, so callers sharing a URL share one
 * client, one status and one pair of listeners. connect builds the client once, sets up TLS for
 * wss URLs and calls tryConnect; onError goes to handleError, which either retries after 5 s when
 * the network is down or reconnects at once. send writes only while status is 1 and the socket is
 * not closing; otherwise it starts a connection attempt and schedules a one-second resend that
 * calls send again. disconnect clears both listeners first, and that is what makes handleError,
 * retryConnect and send stop retrying.
 */
package com.huawei.android.klt.core.chat;

import android.os.Build;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.module.util.KltAsyncTask;
import com.huawei.android.klt.core.module.util.ThreadExecutor;
import com.huawei.android.klt.core.utility.NetworkUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import javax.net.SocketFactory;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.enums.ReadyState;
import org.java_websocket.handshake.ServerHandshake;

public class JwsProvider implements IConnectProvider {
    public static final String TAG = "JwsProvider";
    // One provider per URL
    public static Map providers;
    /**
     * Built by the first connect and then reused; later connects only call tryConnect on it.
     */
    public WebSocketClient client;
    // -1 closed, 1 open, 2 reconnecting
    public int status = -1;
    public SocketOpenListener openListener;
    public SocketReceiveListener receiveListener;
    /**
     * Pending 5 s reconnect from scheduleRetry; disposed when the socket opens and on disconnect.
     */
    public Disposable retryDisposable = null;
    /**
     * Most recent task from scheduleResend, cancelled by disconnect.
     */
    public Disposable resendDisposable = null;

    /**
     * Synchronized on the class, so two callers asking for the same URL at once get one instance.
     * Example: getInstance(a) twice returns the same object, and getInstance(b) creates a second
     * one.
     */
    public static synchronized JwsProvider getInstance(String url) {
        if (providers == null) {
            providers = new HashMap();
        }
        if (providers.get(url) != null) {
            return (JwsProvider) providers.get(url);
        }
        JwsProvider jwsProvider = new JwsProvider();
        providers.put(url, jwsProvider);
        return jwsProvider;
    }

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
        if (this.client == null) {
            // The anonymous subclass routes library callbacks back into this provider; the headers
            // go into the opening handshake.
            this.client = new WebSocketClient(URI.create(url), new Draft_6455(), headers, 0) {

                @Override
                public void onOpen(ServerHandshake serverHandshake) {
                    LogTool.info("WebSocketStomp", "服务器连接成功");
                    // A successful open cancels any pending 5 s retry before status becomes 1, so
                    // that stale retry does not fire later.
                    JwsProvider.this.disposeRetryTask();
                    JwsProvider.this.setStatus(1);
                    if (JwsProvider.this.openListener != null) {
                        JwsProvider.this.openListener.onOpen();
                    }
                }

                @Override
                public void onMessage(String message) {
                    LogTool.info("WebSocketStomp", "收到消息：" + message);
                    // Frames that arrive after status has dropped to -1, for example after onClose
                    // or disconnect, are discarded.
                    if (JwsProvider.this.status == -1) {
                        return;
                    }

                    if (JwsProvider.this.receiveListener != null) {
                        JwsProvider.this.receiveListener.onMessage(message);
                    }
                }

                @Override
                public void onClose(int code, String reason, boolean wasClean) {
                    LogTool.info("WebSocketStomp", wasClean + "--" + code + "服务器连接已关闭 " + reason);
                    // Only marks status; reconnection comes from onError, send or a pending retry,
                    // never from a close.
                    JwsProvider.this.setStatus(-1);
                }

                @Override
                public void onClosing(int code, String reason, boolean wasClean) {
                    LogTool.info("WebSocketStomp", wasClean + "--" + code + " 服务器连接关闭中 " + reason);
                }

                @Override
                public void onError(Exception e) {
                    // url and headers are captured from the connect call that built the client, so
                    // every later retry reuses those values.
                    JwsProvider.this.handleError(e, url, headers);
                }

                // Default SSL parameter setup only on API 24 and above
                @Override
                public void onSetSSLParameters(SSLParameters p) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        super.onSetSSLParameters(p);
                    } else if (getSocket() instanceof SSLSocket && !HttpsURLConnection.getDefaultHostnameVerifier()
                            .verify(getURI().getHost(), ((SSLSocket) getSocket()).getSession())) {
                        // Below API 24, the session is checked against the URL host with the
                        // platform default hostname verifier, and a mismatch aborts with
                        // SecurityException.
                        throw new SecurityException("Host name verification failed: " + getURI().getHost());
                    }
                }
            };
            // The client must exist before its socket can be replaced; for wss URLs this installs
            // a TLSv1.2 socket before the first connect.
            createSslSocket(url);
        }
        // Runs on every connect call, including retries, whether or not the client was just built.
        tryConnect();
    }

    @Override
    public void send(String msg) {
        // Status 1 alone is not enough: from the start of a close until onClose, status is still
        // 1, so the library's own state is checked too.
        if (this.status != 1 || (this.client.isClosed() || this.client.isClosing())) {
            boolean isConnected = isNetworkConnected();
            LogTool.info("WebSocketStomp", "连接断开，无法发送消息 " + isConnected);

            // With no open listener, as after disconnect, or with no network, the message is
            // dropped and not queued.
            if (!hasNoOpenListener() && isConnected) {
                tryConnect();
                // Each message sent while down gets its own pending resend. The resend calls send
                // again, repeating every second until open.
                scheduleResend(msg);
                return;
            }
            return;
        }

        if (this.client != null) {
            LogTool.info("WebSocketStomp", "发送消息：" + msg);
            try {
                this.client.send(msg);
            } catch (Exception e) {
                LogTool.error(TAG, "error" + e.getMessage());
                scheduleResend(msg);
            }
        }
    }

    @Override
    public void disconnect() {
        // Listeners are cleared first, even when the socket is already closed, so pending retries
        // and resends find no listener and stop.
        this.openListener = null;
        this.receiveListener = null;
        if (this.status == -1) {
            return;
        }
        try {
            // Blocks the calling thread until the close completes or the wait is interrupted.
            this.client.closeBlocking();
        } catch (Exception e) {
            LogTool.logThrowable("WebSocketStomp", "Thread interrupted while waiting for Websocket closing: ", e);
        }

        disposeRetryTask();
        disposeResendTask();
        setStatus(-1);
    }

    /**
     * Two paths. With the network down, status becomes -1 and a reconnect is scheduled for 5 s
     * later. With the network up, any pending retry is cancelled, status becomes 2 and connect
     * runs at once. Neither path goes further once disconnect has cleared the open listener.
     */
    public final void handleError(Exception e, String url, Map headers) {
        boolean isNetworkConnected = isNetworkConnected();
        LogTool.info("WebSocketStomp", "onError isNetworkConnected= " + isNetworkConnected + e.getMessage());
        if (!isNetworkConnected) {
            setStatus(-1);
            if (hasNoOpenListener()) {
                return;
            }
            scheduleRetry(url, headers);
            return;
        }
        if (hasNoOpenListener()) {
            return;
        }
        LogTool.info("WebSocketStomp", "服务器连接失败，正在重连。。。");
        disposeRetryTask();
        setStatus(2);
        connect(url, headers);
    }

    public final void createSslSocket(String url) {
        // Other schemes leave the socket unset here.
        if (url.startsWith("wss")) {
            try {
                SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
                // Null arguments select the default key managers, trust managers and random
                // source.
                sslContext.init(null, null, null);
                SocketFactory socketFactory = sslContext.getSocketFactory();
                this.client.setSocket(socketFactory.createSocket());
            } catch (Exception e) {
                // On failure the client keeps its current socket and connect still goes on to
                // tryConnect.
                LogTool.warn(getClass().getSimpleName(), e.getMessage());
            }
        }
    }

    public boolean isNetworkConnected() {
        return NetworkUtils.isNetworkConnected();
    }

    public final boolean hasNoOpenListener() {
        return this.openListener == null;
    }

    /**
     * Target of the delayed resend: calling send again either writes the message or, if the socket
     * is still down, schedules another resend one second later.
     */
    public final void resendMessage(String msg, Object o) {
        LogTool.info("WebSocketStomp", "startResendTask send " + msg);
        send(msg);
    }

    /**
     * Target of the 5 s retry; it does nothing after disconnect because the open listener is gone.
     */
    public final void retryConnect(String url, Map headers, Object o) {
        if (!hasNoOpenListener()) {
            setStatus(2);
            connect(url, headers);
        }
    }

    public final synchronized void setStatus(int status) {
        this.status = status;
        LogTool.info("WebSocketStomp", "setStatus " + status);
    }

    public final void scheduleResend(String msg) {
        LogTool.info("WebSocketStomp", "startResendTask。。。");
        // The delay is 1000 ms, and resendDisposable stores only the newest task's handle.
        this.resendDisposable = KltAsyncTask.getInstance().runDelayed(o -> resendMessage(msg, o), 1000L);
    }

    public final void disposeRetryTask() {
        if (this.retryDisposable != null && !this.retryDisposable.isDisposed()) {
            LogTool.info("WebSocketStomp", "retryDisposable dispose。。。");
            this.retryDisposable.dispose();
        }
    }

    public final void disposeResendTask() {
        if (this.resendDisposable != null && !this.resendDisposable.isDisposed()) {
            LogTool.info("WebSocketStomp", "resendTask dispose。。。");
            this.resendDisposable.dispose();
        }
    }

    public final void scheduleRetry(String url, Map headers) {
        // Cancelling the earlier retry first keeps at most one 5 s retry pending at a time.
        disposeRetryTask();
        LogTool.info("WebSocketStomp", "waiting 5s then retry。。。");
        this.retryDisposable = KltAsyncTask.getInstance().runDelayed(o -> retryConnect(url, headers, o), 5000L);
    }

    public final void tryConnect() {
        LogTool.info("WebSocketStomp", "tryConnect begin");
        // Acts only on a client that is not open: a never-opened client is started with connect,
        // and a closing or closed one is reconnected.
        if (!this.client.isOpen()) {
            if (this.client.getReadyState().equals(ReadyState.NOT_YET_CONNECTED)) {
                LogTool.info("WebSocketStomp", "tryConnect connect");
                try {
                    client.connect();
                } catch (Exception e) {
                    LogTool.error("WebSocketStomp", "tryConnect connect error " + e.getMessage());
                }
            } else if (this.client.getReadyState().equals(ReadyState.CLOSING) || this.client.getReadyState()
                    .equals(ReadyState.CLOSED)) {
                // reconnect goes to the shared executor so the caller, which may be a library
                // callback, does not wait on it.
                ThreadExecutor.getInstance().execute(this::reconnect);
            }
        }
    }

    public final void reconnect() {
        LogTool.info("WebSocketStomp", "tryConnect reconnect");
        try {
            this.client.reconnect();
        } catch (Exception e) {
            LogTool.error(TAG, "error" + e.getMessage());
        }
    }
}
