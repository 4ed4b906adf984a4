/*
 * Keeps memory samples app-wide in a concurrent queue until attachTo hands the queue to a page
 * record; addMemoryModel caps the backlog.
 */
package com.huawei.his.uem.sdk;

import com.huawei.his.uem.sdk.model.AppMemoryModel;
import com.huawei.his.uem.sdk.model.PageData;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * App-wide samples (memory) that wait for the next page record.
 */
public class BaseTracker {
    protected static final ConcurrentLinkedQueue<AppMemoryModel> MEMORY_QUEUE = new ConcurrentLinkedQueue<>();

    public static void addMemoryModel(AppMemoryModel model) {
        // Once more than 1000 samples are waiting, the whole backlog is dropped rather than the
        // oldest ones, so the queue never holds more than 1001.
        if (MEMORY_QUEUE.size() > 1000) {
            MEMORY_QUEUE.clear();
        }
        MEMORY_QUEUE.add(model);
    }

    public static void attachTo(PageData pageData) {
        pageData.addMemoryModels(MEMORY_QUEUE);
    }

    public static void clearQueue() {
        MEMORY_QUEUE.clear();
    }
}
