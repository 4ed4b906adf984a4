package com.huawei.android.klt.stubserver;

/** The local server's endpoints for the start: splash, guide, log-in variants, school pick, access limits, main screen. */
final class StartRoutes {
    private StartRoutes() {
    }

    static void add(LocalServer s, Store store) {
    }
}
