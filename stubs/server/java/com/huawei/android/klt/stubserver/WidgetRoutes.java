package com.huawei.android.klt.stubserver;

/** The local server's endpoints for widget: feedback, downloads, uploads, web pages. */
final class WidgetRoutes {
    private WidgetRoutes() {
    }

    static void add(LocalServer s, Store store) {
    }
}
