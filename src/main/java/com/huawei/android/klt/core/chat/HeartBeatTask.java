/*
 * Heart-beat scheduler for a STOMP connection. Every incoming frame goes through process, which
 * stamps lastServerActivity and, on a CONNECTED frame, calls start with its heart-beat header.
 * start negotiates send and check intervals from the setter values and that header. It then runs a
 * daemon single-thread scheduler that sends a newline through SendCallback and calls checkServer.
 * Both setters must be called before CONNECTED arrives.
 */
package com.huawei.android.klt.core.chat;

import com.huawei.android.klt.core.log.LogTool;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * STOMP心跳：CONNECT帧带上本端的"heart-beat: 发送间隔,期望服务端间隔"，收到CONNECTED帧后按
 * 双方的值协商：本端按协商的间隔发送换行心跳，并检查服务端在协商间隔的3倍时间内是否有数据。
 */
public class HeartBeatTask {
    private static final String TAG = "HeartBeatTask";

    /**
     * 心跳内容：一个换行
     */
    public static final String HEART_BEAT = "\n";

    /**
     * 服务端超过协商间隔的这个倍数没有数据时视为心跳失败
     */
    public static final int SERVER_TOLERANCE = 3;

    /**
     * 发送心跳
     */
    public interface SendCallback {
        void send(String content);
    }

    /**
     * 服务端心跳超时
     */
    public interface FailedListener {
        void onServerHeartBeatFailed();
    }

    private final SendCallback sendCallback;
    private final FailedListener failedListener;

    /**
     * 本端发送心跳的间隔，毫秒，0表示不发送
     */
    private int clientHeartbeat;

    /**
     * 期望服务端发送心跳的间隔，毫秒，0表示不检查
     */
    private int serverHeartbeat;

    /**
     * Volatile because process writes it on the thread that delivers frames while checkServer
     * reads it on the scheduler thread.
     */
    private volatile long lastServerActivity;
    private ScheduledExecutorService scheduler;

    public HeartBeatTask(SendCallback sendCallback, FailedListener failedListener) {
        this.sendCallback = sendCallback;
        this.failedListener = failedListener;
    }

    public int getClientHeartbeat() {
        return clientHeartbeat;
    }

    public void setClientHeartbeat(int clientHeartbeat) {
        this.clientHeartbeat = clientHeartbeat;
    }

    public int getServerHeartbeat() {
        return serverHeartbeat;
    }

    public void setServerHeartbeat(int serverHeartbeat) {
        this.serverHeartbeat = serverHeartbeat;
    }

    /**
     * 处理收到的每一帧：记录服务端活动时间，CONNECTED帧开始心跳
     *
     * @param message 收到的帧
     */
    public void process(StompMessage message) {
        lastServerActivity = System.currentTimeMillis();
        if ("CONNECTED".equals(message.getCommand())) {
            start(message.findHeader("heart-beat"));
        }
    }

    /**
     * 按服务端CONNECTED帧的heart-beat头协商间隔并开始心跳
     *
     * @param serverHeader "服务端发送间隔,服务端期望间隔"，为空时不发心跳
     */
    public synchronized void start(String serverHeader) {
        // Stops any earlier scheduler first, so a repeated CONNECTED frame never leaves two sets
        // of tasks running.
        shutdown();
        if (serverHeader == null) {
            return;
        }
        String[] values = serverHeader.split(",");
        // A header without exactly two comma-separated values turns heart-beats off without
        // logging; bad numbers are logged below.
        if (values.length != 2) {
            return;
        }
        int serverSend;
        int serverExpect;
        try {
            serverSend = Integer.parseInt(values[0].trim());
            serverExpect = Integer.parseInt(values[1].trim());
        } catch (NumberFormatException e) {
            LogTool.error(TAG, "invalid heart-beat header: " + serverHeader);
            return;
        }
        // Each side uses the larger of its own wish and the peer's, and 0 on either side disables
        // it: a client value of 10000 with a server expecting 20000 sends every 20000 ms.
        long sendInterval = clientHeartbeat > 0 && serverExpect > 0 ? Math.max(clientHeartbeat, serverExpect) : 0;
        // Checking follows the same rule: a server sending every 5000 ms with serverHeartbeat
        // 10000 is checked every 10000 ms.
        long checkInterval = serverHeartbeat > 0 && serverSend > 0 ? Math.max(serverHeartbeat, serverSend) : 0;
        if (sendInterval <= 0 && checkInterval <= 0) {
            return;
        }
        scheduler = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread thread = new Thread(r, TAG);
            thread.setDaemon(true);
            return thread;
        });
        if (sendInterval > 0) {
            scheduler.scheduleWithFixedDelay(() -> sendCallback.send(HEART_BEAT),
                    sendInterval, sendInterval, TimeUnit.MILLISECONDS);
        }
        if (checkInterval > 0) {
            // Restarts the clock so that silence before the handshake does not count against the
            // server.
            lastServerActivity = System.currentTimeMillis();
            scheduler.scheduleWithFixedDelay(() -> checkServer(checkInterval),
                    checkInterval, checkInterval, TimeUnit.MILLISECONDS);
        }
    }

    public final void checkServer(long checkInterval) {
        // Fails after more than 3 check intervals of silence. Checks run once per interval, so
        // with 10000 ms a quiet server is reported between 30 and 40 seconds after its last frame.
        if (System.currentTimeMillis() - lastServerActivity > checkInterval * SERVER_TOLERANCE) {
            LogTool.warn(TAG, "server heart-beat timeout");
            // Reported once per timeout; the next report needs another full timeout.
            lastServerActivity = System.currentTimeMillis();
            failedListener.onServerHeartBeatFailed();
        }
    }

    /**
     * 停止心跳
     */
    public synchronized void shutdown() {
        if (scheduler != null) {
            // shutdownNow also interrupts a running send or check; setting the field to null lets
            // the next start build a fresh scheduler.
            scheduler.shutdownNow();
            scheduler = null;
        }
    }
}
