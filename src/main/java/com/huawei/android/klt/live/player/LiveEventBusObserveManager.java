/*
 * A process-wide singleton that registers objects with the event bus through EventBusHelper and
 * records each one in a list. When it receives a lifecycle ON_DESTROY event, it unregisters every
 * non-null recorded object and empties the list. registerEvent is the entry point that both
 * subscribes an object and records it. addObserver only records an object, but unregisterAll still
 * unregisters it later.
 */
package com.huawei.android.klt.live.player;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.android.klt.core.eventbus.EventBusHelper;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class LiveEventBusObserveManager implements LifecycleEventObserver {
    public static LiveEventBusObserveManager instance;
    public CopyOnWriteArrayList observers = new CopyOnWriteArrayList();

    private LiveEventBusObserveManager() {
    }

    /**
     * Both the static synchronized modifier and the inner block lock the class object, so the
     * instance is created lazily and at most once.
     */
    public static synchronized LiveEventBusObserveManager getInstance() {
        LiveEventBusObserveManager liveEventBusObserveManager;
        synchronized (LiveEventBusObserveManager.class) {
            if (instance == null) {
                instance = new LiveEventBusObserveManager();
            }
            liveEventBusObserveManager = instance;
        }
        return liveEventBusObserveManager;
    }

    public void addObserver(Object observer) {
        this.observers.add(observer);
    }

    /**
     * Registering the same object twice records it twice, and unregisterAll then calls
     * unregisterIfNeeded once for each entry.
     */
    public void registerEvent(Object observer) {
        EventBusHelper.registerIfNeeded(observer);
        addObserver(observer);
    }

    public void unregisterAll() {
        // The CopyOnWriteArrayList iterator walks a snapshot of the list. An observer added during
        // this loop is not visited, but clear then removes it.
        Iterator it = this.observers.iterator();
        while (it.hasNext()) {
            Object obj = it.next();
            if (obj != null) {
                EventBusHelper.unregisterIfNeeded(obj);
            }
        }
        this.observers.clear();
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // The manager ignores every other lifecycle event, so the subscriptions survive pauses and
        // stops.
        if (event == Lifecycle.Event.ON_DESTROY) {
            unregisterAll();
        }
    }
}
