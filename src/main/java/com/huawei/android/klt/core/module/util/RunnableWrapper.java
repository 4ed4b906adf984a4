/*
 * Wraps a Runnable to log its start, end and elapsed milliseconds, and to rename pool threads
 * after the task's class.
 */
package com.huawei.android.klt.core.module.util;

import android.os.Looper;

import com.huawei.android.klt.core.log.HostLogger;

public class RunnableWrapper implements Runnable{
    public final Runnable task;
    public RunnableWrapper(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        String threadName =  Thread.currentThread().getName();
        String runnableName = task.getClass().getName();
        String normalTask = runnableName + "@" + Integer.toHexString(task.hashCode());
        // Only off the main thread: the class name's dot segments are joined in reverse with
        // underscores after W#, so com.example.Loader$1 names the thread W#Loader$1_example_com.
        // The new name stays on the thread after the task.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            String[] nameSplits = runnableName.split("\\.");
            StringBuffer nameBuff = new StringBuffer();
            nameBuff.append("W#");
            for (int i = nameSplits.length - 1; i >= 0; i--) {
                nameBuff.append(nameSplits[i]);
                if (i > 0) nameBuff.append("_");
            }
            threadName = nameBuff.toString();
            Thread.currentThread().setName(threadName);
        }
        long startTs = System.currentTimeMillis();
        HostLogger.logDebugTagged("RunnableWrapper", "start runnable: " + normalTask + ", thread=" + threadName);
        // If the task throws, the finish line is skipped and the exception propagates.
        task.run();
        HostLogger.logDebugTagged("RunnableWrapper", "finish runnable: " + normalTask
                + ", thread=" + threadName + ", cost time: " + (System.currentTimeMillis() - startTs));
    }
}
