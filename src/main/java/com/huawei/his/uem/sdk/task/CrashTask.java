/*
 * For each crash log file that xCrash lists, parses it into a key/value map, copies crash type,
 * time, abort message and stack into an ExceptionNewModel and passes it to UemTracker.trackCrash.
 * The callback is built from the file's absolute path, so what happens to the file after the
 * upload is left to that callback.
 */
package com.huawei.his.uem.sdk.task;

import android.content.Context;

import com.huawei.his.uem.sdk.CtrlUploadTask;
import com.huawei.his.uem.sdk.UemLog;
import com.huawei.his.uem.sdk.UemTracker;
import com.huawei.his.uem.sdk.crash.UemCrashCallback;
import com.huawei.his.uem.sdk.model.ExceptionNewModel;

import java.io.File;
import java.util.Map;

import xcrash.TombstoneManager;
import xcrash.TombstoneParser;

/**
 * Uploads the crash logs that xCrash left (Java, native, ANR); a log is deleted when the
 * collector has taken it.
 */
public class CrashTask implements CtrlUploadTask.UploadListener {

    @Override
    public void onUpload(Context context) {
        // A null array ends the upload at once; an empty one simply skips the loop.
        File[] files = TombstoneManager.getAllTombstones();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Each file is handled in its own try, so one unreadable or malformed log does not
            // stop the rest.
            try {
                Map<String, String> map = TombstoneParser.parse(file);
                ExceptionNewModel model = new ExceptionNewModel();
                model.setCrashType(map.get(TombstoneParser.keyCrashType));
                model.setCrashTime(map.get(TombstoneParser.keyCrashTime));
                model.setMessage(map.get(TombstoneParser.keyAbortMessage));
                String stack = map.get(TombstoneParser.keyJavaStacktrace);
                // Falls back to the backtrace entry when no Java stack trace is present; both may
                // be null.
                model.setStack(stack != null ? stack : map.get(TombstoneParser.keyBacktrace));
                UemTracker.trackCrash(context, model, new UemCrashCallback.CrashCallback(file.getAbsolutePath()));
            } catch (Exception | Error e) {
                // Error is caught as well as Exception, so a failure while parsing one file is
                // logged and the loop moves on.
                UemLog.d(e);
            }
        }
    }
}
