/*
 * Thin static wrappers over the default EventBus instance: subscribers are registered or
 * unregistered there, and EventBusData events are posted normally or as sticky through it, so
 * every caller shares one bus.
 */
package com.huawei.android.klt.core.eventbus;

import org.greenrobot.eventbus.EventBus;

public class EventBusHelper {
    public static boolean isRegistered(Object target) {
        return EventBus.getDefault().isRegistered(target);
    }

    /**
     * Checks first, so calling it twice is harmless, unlike register, which EventBus rejects for a
     * subscriber that is already registered.
     */
    public static void registerIfNeeded(Object target) {
        if (!isRegistered(target)) {
            EventBus.getDefault().register(target);
        }
    }

    public static void unregisterIfNeeded(Object target) {
        if (isRegistered(target)) {
            EventBus.getDefault().unregister(target);
        }
    }

    public static void register(Object target) {
        EventBus.getDefault().register(target);
    }

    public static void unregister(Object target) {
        EventBus.getDefault().unregister(target);
    }

    public static void post(EventBusData data) {
        EventBus.getDefault().post(data);
    }

    public static void postSticky(EventBusData data) {
        EventBus.getDefault().postSticky(data);
    }

}
