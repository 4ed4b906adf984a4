package com.huawei.android.klt;

import com.huawei.android.klt.stubserver.LocalServer;

import org.junit.runner.notification.RunNotifier;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Runs a test class against the local server (stubs/server) with the sample seed: the server starts before
 * Robolectric creates the Application, which reads the klt.server setting while it starts. Each test class gets
 * a new server with the seed's data.
 */
public class LocalServerRunner extends RobolectricTestRunner {
    private static LocalServer server;

    public LocalServerRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        // Retrofit and OkHttp take the Android platform only on a VM named Dalvik; with it, Retrofit hands its
        // callbacks to the main thread as the app expects.
        System.setProperty("java.vm.name", "Dalvik");
        // JUnit makes every runner before any class runs, and the app keeps the server address it reads at its
        // first start in the process (whichever test class that is), so the address is set once, here, and stays.
        if (server == null) {
            server = start(0);
            System.setProperty("klt.server", server.url());
        }
    }

    private static LocalServer start(int port) {
        // the port of a server just stopped may take a moment to be free again
        for (int attempt = 0; ; attempt++) {
            try {
                return LocalServer.start(port, Path.of("stubs/server/seed.json"));
            } catch (IOException e) {
                if (attempt == 50) {
                    throw new IllegalStateException(e);
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ie) {
                    throw new IllegalStateException(ie);
                }
            }
        }
    }

    @Override
    public void run(RunNotifier notifier) {
        // a new server with the seed's data for each class, at the same address
        int port = Integer.parseInt(server.url().substring(server.url().lastIndexOf(':') + 1));
        server.stop();
        server = start(port);
        System.getProperties().put(LocalServer.class.getName(), server);
        super.run(notifier);
    }

    /**
     * The server and its JSON types are shared with the tests, which run in Robolectric's class loader; this class
     * itself is loaded there again, so the tests find the server through the system properties. The class named
     * also gives these tests their own sandbox, apart from tests that start the app without the server (Robolectric
     * keeps the app's statics, its server address among them, per sandbox).
     */
    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquireClass(LocalServer.class.getName())
            .doNotAcquirePackage("com.huawei.android.klt.stubserver")
            .doNotAcquirePackage("com.google.gson")
            .build();
    }

    /**
     * A test ends when the app has no call left at the server: an answer still on its way would otherwise be handed
     * to the next test's app (its main looper, its event bus, its log-in). The main looper is not run here, so what
     * the answers post to it goes with this test.
     */
    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        long start = System.currentTimeMillis();
        while (!server().quiet(SETTLED) && System.currentTimeMillis() - start < CAP * 1000) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                break;
            }
        }
        // Robolectric drops what is still posted to the main looper when a test ends, while the app's statics stay
        // for the next test. The AI status request keeps its receivers until its answer is handed on and sends no
        // new request while any wait (KltAiHelper.requestAiModelStatus), so receivers left by a dropped answer
        // would hold every later main screen's tabs; a new process starts without them.
        try {
            Class<?> ai = Class.forName("com.huawei.android.klt.widget.ai.KltAiHelper", true,
                bootstrappedMethod.getDeclaringClass().getClassLoader());
            synchronized (ai) {
                ((java.util.List<?>) ai.getField("aiModelReceivers").get(null)).clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        releaseScreens(bootstrappedMethod.getDeclaringClass().getClassLoader());
        super.afterTest(method, bootstrappedMethod);
    }

    /**
     * A test ends without destroying its screens, so the ones on the app's event bus stay there for all later tests
     * (which, unlike a process, share the bus): they are kept in memory with their whole app, and each event of a
     * later test reaches them too. They leave the bus as on their destroy; the app's own singletons stay on it.
     */
    private static void releaseScreens(ClassLoader loader) {
        try {
            Class<?> bus = Class.forName("org.greenrobot.eventbus.EventBus", true, loader);
            Object instance = bus.getMethod("getDefault").invoke(null);
            java.lang.reflect.Field subscribers = bus.getDeclaredField("typesBySubscriber");
            subscribers.setAccessible(true);
            Class<?>[] screens = {
                Class.forName("android.app.Activity", false, loader),
                Class.forName("android.app.Dialog", false, loader),
                Class.forName("android.view.View", false, loader),
                Class.forName("androidx.fragment.app.Fragment", false, loader)
            };
            java.lang.reflect.Method unregister = bus.getMethod("unregister", Object.class);
            synchronized (instance) {
                for (Object subscriber : new java.util.ArrayList<>(((java.util.Map<?, ?>) subscribers.get(instance)).keySet())) {
                    for (Class<?> screen : screens) {
                        if (screen.isInstance(subscriber)) {
                            unregister.invoke(instance, subscriber);
                            break;
                        }
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The server of the running test class, e.g. to read what the app posted from its store. */
    public static LocalServer server() {
        return (LocalServer) System.getProperties().get(LocalServer.class.getName());
    }

    /** Runs the main looper for the given seconds of real time, so that answers from the server reach the screen. */
    public static void runFor(double seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    /** How long the server has had no call when the app counts as settled (no answer left on its way). */
    public static final long SETTLED = 500;

    /**
     * Runs the main looper until the app has settled: no call at the server for SETTLED ms. For a step whose end
     * shows nowhere on screen, such as the school's set-up after the log-in.
     */
    public static boolean runUntilSettled() throws InterruptedException {
        return runUntil(() -> server().quiet(SETTLED));
    }

    /** The longest that a test waits for an answer of the app or the server; a busy machine may need most of it. */
    public static final double CAP = 60;

    /**
     * Runs the main looper until the condition holds (checked between its steps) or, at the latest, for CAP seconds
     * of real time; returns whether it holds, so that a test asserts what it waited for and fails only when that
     * never comes.
     */
    public static boolean runUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + (long) (CAP * 1000);
        ShadowLooper.idleMainLooper();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() >= end) {
                return false;
            }
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        return true;
    }
}
