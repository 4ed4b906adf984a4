/*
 * Runs a repeating upload round. initFileAndTask stores the app context, makes sure the data
 * folder exists and, on the first call only, posts TICK to a main-thread Handler. TICK hands
 * uploadOnce to TrackerCore.syncExec and posts itself again every 15 seconds. uploadOnce sends
 * each file in the FileUtils folder through UemOkHttps, deleting it in the success callback and
 * keeping it on error, then calls every registered listener.
 */
package com.huawei.his.uem.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.his.uem.sdk.callback.UCallBack;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The upload loop: every interval it sends each saved upload file to the collector (a file is
 * deleted once the collector accepts it) and lets the listeners (crash upload) run.
 */
public final class CtrlUploadTask {
    /**
     * 15 * 1000 ms, so a round comes every 15 seconds.
     */
    private static final long INTERVAL_MS = 15 * 1000L;
    /**
     * Copy-on-write, so listeners can be added while a round is going through them.
     */
    private static final List<UploadListener> LISTENERS = new CopyOnWriteArrayList<>();
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    /**
     * Together with the synchronized initFileAndTask, this flag lets TICK be posted only once; a
     * second post would start a second loop.
     */
    private static volatile boolean started = false;
    private static Context sContext;

    /**
     * A job that runs with each upload round.
     */
    public interface UploadListener {
        void onUpload(Context context);
    }

    private static final Runnable TICK = new Runnable() {
        @Override
        public void run() {
            TrackerCore.syncExec(new Runnable() {
                @Override
                public void run() {
                    uploadOnce(sContext);
                }
            });
            // Nothing in this class removes TICK, so once it has started the loop runs for the
            // life of the process.
            HANDLER.postDelayed(this, INTERVAL_MS);
        }
    };

    private CtrlUploadTask() {
    }

    public static void addListener(UploadListener listener) {
        if (listener != null) {
            LISTENERS.add(listener);
        }
    }

    public static synchronized void initFileAndTask(Context context) {
        // Prefers the application context, so the static field doesn't keep an activity alive.
        sContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        FileUtils.getDataDir(sContext);
        if (!started) {
            started = true;
            HANDLER.post(TICK);
        }
    }

    static void uploadOnce(Context context) {
        // While the SDK is disabled, a round sends nothing and skips the listeners, but TICK keeps
        // rescheduling.
        if (!TrackerCore.isUemEnable()) {
            return;
        }
        for (final File file : FileUtils.listUploadFiles(context)) {
            try {
                String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                UemOkHttps.getInstance().send2Server(json, new UCallBack() {
                    @Override
                    public void onSuccess(Object response) {
                        // The file is deleted only on success; after an error it stays and is sent
                        // again in a later round.
                        file.delete();
                    }

                    @Override
                    public void onError() {
                        UemLog.d("https 上报失败，保留文件 " + file.getName());
                    }
                });
            } catch (Exception | Error e) {
                // A failure reading or sending one file is logged, and the loop goes on to the
                // next file.
                UemLog.d(e);
            }
        }
        for (UploadListener listener : LISTENERS) {
            try {
                listener.onUpload(context);
            } catch (Exception | Error e) {
                // Each listener is isolated the same way, so one failure doesn't stop the others.
                UemLog.d(e);
            }
        }
    }
}
