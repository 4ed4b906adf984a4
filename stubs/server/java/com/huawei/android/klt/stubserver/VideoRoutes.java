package com.huawei.android.klt.stubserver;

/** The local server's endpoints for video: short-video feed, comments, publishing. */
final class VideoRoutes {
    private VideoRoutes() {
    }

    static void add(LocalServer s, Store store) {
    }
}
