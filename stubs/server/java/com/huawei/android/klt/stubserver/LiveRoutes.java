package com.huawei.android.klt.stubserver;

/** The local server's endpoints for live: live rooms, replays, hosting. */
final class LiveRoutes {
    private LiveRoutes() {
    }

    static void add(LocalServer s, Store store) {
    }
}
