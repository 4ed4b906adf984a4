package com.huawei.android.klt;

import com.huawei.android.klt.stubserver.LocalServer;

import org.junit.runner.notification.RunNotifier;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

/**
 * Runs a test class against the local server (stubs/server) with the sample seed: the server starts before
 * Robolectric creates the Application, which reads the klt.server setting while it starts. Each test class gets
 * a new server with the seed's data.
 */
public class LocalServerRunner extends RobolectricTestRunner {
    private static LocalServer server;
    /** The port of the first server, kept for the next classes: the app reads klt.server once per process. */
    private static int port;

    public LocalServerRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        // Retrofit and OkHttp take the Android platform only on a VM named Dalvik; with it, Retrofit hands its
        // callbacks to the main thread as the app expects.
        System.setProperty("java.vm.name", "Dalvik");
        try {
            server = LocalServer.start(port, Path.of("stubs/server/seed.json"));
            port = java.net.URI.create(server.url()).getPort();
        } catch (IOException e) {
            throw new InitializationError(e);
        }
        System.setProperty("klt.server", server.url());
    }

    @Override
    public void run(RunNotifier notifier) {
        try {
            super.run(notifier);
        } finally {
            server.stop();
            System.clearProperty("klt.server");
        }
    }

    /** The server of the running test class, e.g. to read what the app posted from its store. */
    public static LocalServer server() {
        return server;
    }

    /** Runs the main looper for the given seconds of real time, so that answers from the server reach the screen. */
    public static void runFor(double seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }
}
