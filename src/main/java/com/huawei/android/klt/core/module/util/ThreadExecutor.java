/*
 * Owns one process-wide worker pool and a main-thread Handler; each task given to execute or
 * postToMainThreadDelayed is wrapped in RunnableWrapper for timing logs. Pool work cannot be
 * cancelled here, while main-thread posts can be removed through cancelTask with the wrapper they
 * return.
 */
package com.huawei.android.klt.core.module.util;

import android.os.Handler;
import android.os.Looper;

import com.huawei.android.klt.core.log.HostLogger;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程模型
 * 3种线程池 主线程，WeExecutor，单线程池
 */

public class ThreadExecutor {

    public static ThreadExecutor instance = new ThreadExecutor();

    public final int corePoolSize;
    public final int maxPoolSize;

    public final ThreadFactory threadFactory;
    public final RejectedExecutionHandler rejectedHandler;
    public final ThreadPoolExecutor threadPool;
    public final Handler mainHandler;

    public ThreadExecutor() {
        // Twice the processor count plus one, e.g. 9 threads on 4 cores; core and max are equal
        // because the unbounded queue takes extra tasks instead of growing the pool.
        corePoolSize = Runtime.getRuntime().availableProcessors() * 2 + 1;
        maxPoolSize = corePoolSize;
        threadFactory = r -> new Thread(r);

        rejectedHandler = (r, exe) -> onTaskRejected(r, exe);

        threadPool = new ThreadPoolExecutor(
                corePoolSize,
                maxPoolSize,
                30L,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(),
                threadFactory,
                rejectedHandler);

        // allow core thread timeout
        threadPool.allowCoreThreadTimeOut(true);

        mainHandler = new Handler(Looper.getMainLooper());
    }
    public static ThreadExecutor getInstance() {
        return instance;
    }


    /**
     * Logs and drops a task the pool refuses, such as one submitted after shutdown.
     */
    public static void onTaskRejected(Runnable r, ThreadPoolExecutor executor) {
        HostLogger.logErrorMessage("Task " + r + " rejected by WeExecutor, and will been discarded");
    }

    /**
     * Pass the Runnable returned by postToMainThreadDelayed: the Handler holds the wrapper, so
     * passing the original task removes nothing.
     */
    public void cancelTask(Runnable task) {
        mainHandler.removeCallbacks(task);
    }

    public void execute(Runnable command) {
        if (command != null) {
            threadPool.execute(new RunnableWrapper(command));
        }
    }

    public Runnable postToMainThread(Runnable task) {
        return postToMainThreadDelayed(task, 0);
    }

    /**
     * Returns null and posts nothing when task is null.
     */
    public Runnable postToMainThreadDelayed(Runnable task, long delayMs) {
        Runnable runnable = null;
        if (task != null) {
            runnable = new RunnableWrapper(task);
            mainHandler.postDelayed(runnable, delayMs);
        }

        return runnable;
    }

    public ThreadPoolExecutor getThreadPool() {
        return threadPool;
    }
}
