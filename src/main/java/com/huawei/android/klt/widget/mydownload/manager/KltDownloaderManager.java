/*
 * Process-wide singleton that keeps every known downloader by id and runs them on a cached thread
 * pool, with at most five in runningThreads and the rest queued in waitingThreads. addTask
 * registers a downloader and either starts a KltDownloadThread or queues it. When a thread
 * finishes, onThreadFinished frees its slot and promotes waiting threads in list order. Course
 * pause and resume act on all of a course's not-done downloaders, sorted by mobile rank. After
 * every change to the two lists, the sum of waiting and running threads goes to the count
 * listener.
 */
package com.huawei.android.klt.widget.mydownload.manager;

import androidx.annotation.NonNull;

import com.huawei.android.klt.widget.mydownload.db.enity.KltDownloadItem;
import com.huawei.android.klt.widget.mydownload.listener.OnDownloadCountListener;
import com.liulishuo.okdownload.core.Util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 下载任务管理
 */
public class KltDownloaderManager {
    public static KltDownloaderManager instance;
    public LinkedHashMap<Integer, KltBaseDownloader> downloaderMap;
    public final BaseDownloaderComparator comparator = new BaseDownloaderComparator();
    public final List<KltDownloadThread> waitingThreads = new ArrayList<>();
    public final List<KltDownloadThread> runningThreads = new ArrayList<>();
    public OnDownloadCountListener countListener;
    public volatile ExecutorService executorService;

    public static synchronized KltDownloaderManager getInstance() {
        if (instance == null) {
            instance = new KltDownloaderManager();
        }
        return instance;
    }

    public KltDownloaderManager() {
        // 按访问顺序排列，达到上限时移除最久未访问的下载对象
        downloaderMap = new LinkedHashMap<Integer, KltBaseDownloader>(
                5000, 1, true) {
            @Override
            public boolean removeEldestEntry(Map.Entry eldest) {
                // Runs after each put, so a put that brings the size to 5000 drops the least
                // recently accessed entry, leaving at most 4999.
                return size() >= 5000;
            }
        };
    }

    public final void putDownloader(int id, KltBaseDownloader downloader) {
        synchronized (this) {
            downloaderMap.put(id, downloader);
        }
    }

    /**
     * 暂停课程下载
     *
     * @param courseId 课程id
     */
    public synchronized void pauseCourse(@NonNull final String courseId) {
        // Done downloaders are excluded, so finished items are left untouched.
        ArrayList<KltBaseDownloader> handlerList = getCourseDownloaders(courseId);
        if (handlerList.isEmpty()) {
            return;
        }
        for (KltBaseDownloader downloader : handlerList) {
            //停止下载
            downloader.start();
            //全部停止后将正在准备的任务取消
            cancelTask(downloader.getId());
        }
    }

    /**
     * start, which in the shown downloaders cancels the active transfer, is called only while
     * running; the thread is then dropped from both lists, and the count is sent even for an
     * unknown id.
     */
    public final synchronized void cancelTask(int id) {
        KltBaseDownloader baseDownloader = getDownloader(id);
        if (baseDownloader != null) {
            // 如果正在下载
            if (baseDownloader.isRunning()) {
                baseDownloader.start();
            }
            removeThreads(id, runningThreads);
            removeThreads(id, waitingThreads);
        }
        notifyCount();
    }

    /**
     * 删除下载任务
     *
     * @param id 任务id
     */
    public synchronized void deleteTask(int id) {
        // Threads are dropped before the downloader leaves the map.
        cancelTask(id);
        removeDownloader(id);
    }

    public final synchronized void removeThreads(int id, List<KltDownloadThread> runningThreads) {
        Iterator<KltDownloadThread> iterator = runningThreads.iterator();
        while (iterator.hasNext()) {
            KltDownloadThread thread = iterator.next();
            if (thread.getDownloadId() == id) {
                iterator.remove();
            }
        }
    }

    /**
     * Map keys are unique, so at most one entry matches.
     */
    public final synchronized void removeDownloader(int id) {
        Iterator<Integer> iterator = downloaderMap.keySet().iterator();
        while (iterator.hasNext()) {
            int key = iterator.next();
            if (key == id) {
                iterator.remove();
            }
        }
    }

    /**
     * 添加下载任务
     *
     * @param downloader 下载对象
     */
    public synchronized void addTask(KltBaseDownloader downloader) {
        if (downloader == null) {
            return;
        }
        // Registered even when stopped, so stopped downloaders are still found by id and by
        // course.
        putDownloader(downloader.getId(), downloader);
        if (downloader.isStopped()) {
            return;
        }
        KltDownloadThread call = new KltDownloadThread(downloader);
        // With 5 already running, the new thread goes to waitingThreads and starts only when
        // onThreadFinished promotes it.
        if (runningCount() < 5) {
            runningThreads.add(call);
            //开了新线程
            getExecutor().execute(call);
        } else {
            waitingThreads.add(call);
        }
        notifyCount();
    }

    //获得当前课程所有未完成的下载任务
    public final ArrayList<KltBaseDownloader> getCourseDownloaders(String courseId) {
        // Not synchronized itself; the callers shown hold the manager lock, and iterating values
        // does not change the access order.
        ArrayList<KltBaseDownloader> list = new ArrayList<>();
        Collection<KltBaseDownloader> values = downloaderMap.values();
        for (KltBaseDownloader downloader : values) {
            if (isDone(downloader)) {
                continue;
            }
            // Each not-done downloader must have an item with a non-null course id.
            if (downloader.item.getCourseId().equals(courseId)) {
                list.add(downloader);
            }
        }
        // Ascending mobile rank, so course actions run in that order.
        Collections.sort(list, comparator);
        return list;
    }

    /**
     * 通知已经完成下载线程
     */
    public synchronized void onThreadFinished(KltDownloadThread thread) {
        // A no-op if cancelTask already dropped this thread; promotion still runs.
        runningThreads.remove(thread);
        promoteWaitingThreads();
        notifyCount();
    }

    /**
     * 通过id寻找下载对象
     */
    public KltBaseDownloader getDownloader(int id) {
        synchronized (this) {
            return downloaderMap.get(id);
        }
    }

    /**
     * Created on first use with no core threads and a SynchronousQueue, so each execute starts or
     * reuses a thread at once, and idle threads exit after 60 seconds; the five-thread cap lives
     * in the manager, not in the pool.
     */
    public final synchronized ExecutorService getExecutor() {
        if (executorService == null) {
            executorService = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>(), Util.threadFactory("OkDownload Download", false));
        }
        return executorService;
    }

    public final boolean isDone(KltBaseDownloader downloader) {
        return downloader.state == KltBaseDownloader.State.DONE;
    }

    /**
     * For example, 5 running plus 2 waiting reports 7; nothing is sent while no listener is set.
     */
    public final synchronized void notifyCount() {
        if (countListener != null) {
            int prepareCount = waitingThreads.size();
            int downloadingCount = runningThreads.size();
            int totalCount = prepareCount + downloadingCount;
            countListener.onCountChanged(totalCount);
        }
    }

    /**
     * Moves waiting threads to running in list order until five run or none wait, e.g. 4 running
     * and 3 waiting starts only the first waiting one.
     */
    public final synchronized void promoteWaitingThreads() {
        if (runningCount() >= 5) {
            return;
        }
        if (waitingThreads.isEmpty()) {
            return;
        }
        for (Iterator<KltDownloadThread> i = waitingThreads.iterator(); i.hasNext(); ) {
            KltDownloadThread next = i.next();
            i.remove();
            runningThreads.add(next);
            getExecutor().execute(next);

            if (runningCount() >= 5) {
                return;
            }
        }
    }

    /**
     * pauseTask, which resets via prepare in the shown downloaders, runs before addTask requeues
     * it; unknown ids are ignored.
     */
    public void resumeTask(int id) {
        KltBaseDownloader downloader = getDownloader(id);
        if (downloader != null) {
            downloader.pauseTask();
            addTask(downloader);
        }
    }

    public final int runningCount() {
        return runningThreads.size();
    }


    public void setCountListener(OnDownloadCountListener countListener) {
        this.countListener = countListener;
    }

    /**
     * 恢复课程下载
     *
     * @param courseId 课程id
     */
    public synchronized void resumeCourse(@NonNull String courseId) {
        ArrayList<KltBaseDownloader> handlerList = getCourseDownloaders(courseId);
        if (handlerList.isEmpty()) {
            return;
        }
        for (KltBaseDownloader downloader : handlerList) {
            // Only stopped or failed downloaders are reset and requeued, so one already available
            // keeps its current thread.
            if (downloader.isStopped() || downloader.isFailed()) {
                downloader.prepare();
                addTask(downloader);
            }
        }
    }


    public static class BaseDownloaderComparator implements Comparator<KltBaseDownloader> {
        @Override
        public int compare(KltBaseDownloader baseDownloader, KltBaseDownloader other) {
            KltDownloadItem downloadItem = baseDownloader.item;
            KltDownloadItem otherItem = other.item;
            // If either item is null, the two compare equal and keep their relative order.
            if (downloadItem != null && otherItem != null) {
                return downloadItem.getMobileRank() - otherItem.getMobileRank();
            }
            return 0;
        }
    }
}
