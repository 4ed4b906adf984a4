package com.huawei.android.klt.stubserver;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * The local server's one address. The app opens its live room's STOMP sockets (chat and hotspot) on the school
 * domain like every other call, and the JDK HTTP server cannot upgrade a request to a websocket: so each connection
 * is read up to the end of its first request head, and one that asks for a websocket upgrade is passed on to
 * LiveStompSocket, every other one to the HTTP server. Bytes are then copied both ways until either side closes.
 */
final class FrontDoor {
    /** The last four bytes of a request head: CR LF CR LF. */
    private static final int END_OF_HEAD = 0x0d0a0d0a;

    private final ServerSocket socket;
    private final int httpPort;
    private final int socketPort;

    private FrontDoor(ServerSocket socket, int httpPort, int socketPort) {
        this.socket = socket;
        this.httpPort = httpPort;
        this.socketPort = socketPort;
    }

    static FrontDoor open(int port, int httpPort, int socketPort) throws IOException {
        ServerSocket socket = new ServerSocket();
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        FrontDoor door = new FrontDoor(socket, httpPort, socketPort);
        daemon("front-door", door::accept);
        return door;
    }

    int port() {
        return socket.getLocalPort();
    }

    void close() {
        try {
            socket.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    private static void daemon(String name, Runnable work) {
        Thread t = new Thread(work, name);
        t.setDaemon(true);
        t.start();
    }

    private void accept() {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                daemon("front-door-pass", () -> pass(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void pass(Socket client) {
        try {
            client.setTcpNoDelay(true);
            InputStream in = new BufferedInputStream(client.getInputStream());
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            int last = 0;
            int b;
            while (last != END_OF_HEAD && (b = in.read()) != -1) {
                head.write(b);
                last = (last << 8) | b;
            }
            boolean upgrade = head.toString(StandardCharsets.ISO_8859_1).toLowerCase()
                .matches("(?s).*\r\nupgrade: *websocket\r\n.*");
            Socket target = new Socket(InetAddress.getLoopbackAddress(), upgrade ? socketPort : httpPort);
            target.setTcpNoDelay(true);
            target.getOutputStream().write(head.toByteArray());
            InputStream back = target.getInputStream();
            daemon("front-door-back", () -> copy(back, target, client));
            copy(in, client, target);
        } catch (IOException e) {
            closeQuietly(client);
        }
    }

    /** Copies what comes from one side to the other; when either ends, both are closed. */
    private static void copy(InputStream in, Socket from, Socket to) {
        try {
            OutputStream out = to.getOutputStream();
            byte[] buffer = new byte[16384];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
            // the other side closed
        } finally {
            closeQuietly(from);
            closeQuietly(to);
        }
    }

    private static void closeQuietly(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
            // already closed
        }
    }
}
