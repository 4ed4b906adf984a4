package com.huawei.android.klt.stubserver;

/** The local server's endpoints for center and learning maps: study center, abilities and positions, maps. */
final class CenterRoutes {
    private CenterRoutes() {
    }

    static void add(LocalServer s, Store store) {
    }
}
