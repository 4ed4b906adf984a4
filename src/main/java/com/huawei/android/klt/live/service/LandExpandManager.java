/*
 * Process-wide singleton holding Runnable listeners. notifyStateChanged runs each registered
 * listener on the caller's thread, in the order they were added.
 */
package com.huawei.android.klt.live.service;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the views that follow the landscape expand button that its state changed.
 */
public class LandExpandManager {
    /**
     * volatile makes the double-checked lock in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile LandExpandManager instance;

    /**
     * Copy-on-write lets a listener add or remove listeners while notifyStateChanged iterates,
     * since the loop walks a snapshot.
     */
    public final CopyOnWriteArrayList<Runnable> listeners = new CopyOnWriteArrayList<>();

    public static LandExpandManager getInstance() {
        if (instance == null) {
            synchronized (LandExpandManager.class) {
                if (instance == null) {
                    instance = new LandExpandManager();
                }
            }
        }
        return instance;
    }

    public void addListener(Runnable listener) {
        // Null listeners and ones already present by equals are ignored.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Runnable listener) {
        listeners.remove(listener);
    }

    public void notifyStateChanged() {
        for (Runnable listener : listeners) {
            listener.run();
        }
    }
}
