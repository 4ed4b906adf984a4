/*
 * Executor that queues every command on a Handler bound to the main Looper, so commands run later
 * on the main thread in posting order, even when execute is called from the main thread itself.
 */
package com.huawei.android.klt.core.module.util;

import android.os.Handler;
import android.os.Looper;

import com.huawei.android.klt.core.log.LogTool;

import java.util.concurrent.Executor;

/**
 * 提交一个任务到主线程执行
 */
public class MainThreadExecutor implements Executor {
    public static final MainThreadExecutor instance = new MainThreadExecutor();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public MainThreadExecutor() {
        LogTool.logMessage("MainThreadExecutor-->");
    }

    public static MainThreadExecutor getInstance() {
        return instance;
    }

    @Override
    public void execute(Runnable command) {
        mainHandler.post(command);
    }
}
