/*
 * Holds a static single-worker pool: tasks queue without bound and run one at a time in submission
 * order, and the lone thread exits after 60 idle seconds, so none stays alive while idle.
 */
package com.huawei.android.klt.core.module.util;

import com.huawei.android.klt.core.log.HostLogger;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 自定义线程池
 * corePoolSize：0，不会常驻任何线程
 * maxPoolSize：1，最多运行一个线程
 * keepAliveTime：60秒，单位秒
 * unit：TimeUnit.SECONDS
 */
public class ThreadPoolCreator {
    public static final RejectedExecutionHandler rejectedExecutionHandler = (r, executor) -> onTaskRejected(r, executor);

    public static final ThreadPoolExecutor threadPool = new ThreadPoolExecutor(0, 1, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), rejectedExecutionHandler);

    /**
     * Logs and discards a task the pool refuses, such as one submitted after shutdown.
     */
    public static void onTaskRejected(Runnable r, ThreadPoolExecutor executor) {
        HostLogger.logErrorMessage("Task " + r + " rejected by ThreadPoolCreator, and will been discarded");
    }

    public static ThreadPoolExecutor getThreadPool() {
        return threadPool;
    }
}
