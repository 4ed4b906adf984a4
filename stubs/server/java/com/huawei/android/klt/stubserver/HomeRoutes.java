package com.huawei.android.klt.stubserver;

/** The local server's endpoints for home: feed cards, more lists, search, study room, learning circle, AI panel, courses. */
final class HomeRoutes {
    private HomeRoutes() {
    }

    static void add(LocalServer s, Store store) {
    }
}
