package com.huawei.android.klt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runner.notification.RunNotifier;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

/**
 * The README's start command: runs the program under Robolectric. It creates the Application of the manifest,
 * then starts the Activity named by -Dstart.activity (default: the launcher Activity) with the string extras of
 * -Dstart.extras (key=value pairs, separated by '&'), prints the texts that the screen shows and saves a PNG
 * of the window as target/screen.png.
 * With -Dstart.seed=PATH it first starts the local server (stubs/server) on 127.0.0.1 with that seed, on the port
 * -Dstart.port (default: a free one), and points the app at it (system property klt.server).
 */
@RunWith(StartProgram.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    /**
     * Starts the local server before Robolectric creates the Application, which reads klt.server while it starts.
     * The server (stubs/server/java, a test source root) is looked up by name, so this class also compiles
     * without it.
     */
    public static class Runner extends RobolectricTestRunner {
        private static Object server;

        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
            // Retrofit and OkHttp take the Android platform only on a VM named Dalvik; with it, Retrofit hands its
            // callbacks to the main thread as the app expects.
            System.setProperty("java.vm.name", "Dalvik");
            String seed = System.getProperty("start.seed", "");
            if (!seed.isEmpty() && server == null) {
                try {
                    Class<?> type = Class.forName("com.huawei.android.klt.stubserver.LocalServer");
                    server = type.getMethod("start", int.class, Path.class)
                        .invoke(null, Integer.getInteger("start.port", 0), Path.of(seed));
                    String url = (String) type.getMethod("url").invoke(server);
                    System.setProperty("klt.server", url);
                    System.out.println("Local server: " + url + " (seed " + seed + ")");
                } catch (ReflectiveOperationException e) {
                    throw new InitializationError(e);
                }
            }
        }

        @Override
        public void run(RunNotifier notifier) {
            try {
                super.run(notifier);
            } finally {
                if (server != null) {
                    try {
                        server.getClass().getMethod("stop").invoke(server);
                    } catch (ReflectiveOperationException ignored) {
                        // the JVM ends with the run
                    }
                    server = null;
                }
            }
        }
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + context.getClass().getName());
        String name = System.getProperty("start.activity", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        } else {
            intent = new Intent().setClassName(context, name);
        }
        for (String pair : System.getProperty("start.extras", "").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        run(Long.getLong("start.seconds", 3));
        Activity activity = controller.get();
        // -Dstart.input=ID=TEXT&ID=TEXT types into the views with those ids; -Dstart.tap=ID,ID taps them in turn.
        for (String pair : System.getProperty("start.input", "").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                ((TextView) find(activity, pair.substring(0, eq))).setText(pair.substring(eq + 1));
            }
        }
        for (String id : System.getProperty("start.tap", "").split(",")) {
            if (!id.isEmpty()) {
                System.out.println("Tap: " + id);
                View view = find(activity, id);
                if (view instanceof android.widget.CompoundButton) {
                    ((android.widget.CompoundButton) view).setChecked(true);
                } else {
                    view.performClick();
                }
                run(Long.getLong("start.seconds", 3));
            }
        }
        // Follows the screens that the started one opens (a launcher hands on to the next screen), unless
        // -Dstart.follow=false.
        for (int hop = 0; hop < 5 && !"false".equals(System.getProperty("start.follow")); hop++) {
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                break;
            }
            System.out.println("Started: " + next.getComponent().getClassName());
            type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, next).setup().get();
            run(Long.getLong("start.seconds", 3));
        }
        System.out.println("Activity: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        printTexts(root, "");
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved: " + png.getAbsolutePath() + " (" + width + "x" + height + ")");
    }

    /**
     * Lets the screen work for the given seconds of real time, running the main looper as the time passes, so that
     * work on other threads (network, the player) reaches the screen.
     */
    private static void run(long seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(seconds);
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    private static View find(Activity activity, String name) {
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        View view = activity.findViewById(id);
        if (view == null) {
            throw new IllegalArgumentException("no view with id " + name + " on " + activity.getClass().getName());
        }
        return view;
    }

    private static void printTexts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("TEXT " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view.getContentDescription() != null) {
            System.out.println("DESC " + view.getClass().getSimpleName() + ": " + view.getContentDescription());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
