package com.huawei.android.klt.stubserver;

/** The local server's endpoints for compre, interactive and exam: people pickers, sign-in and points, reports, teams, exams. */
final class CompreRoutes {
    private CompreRoutes() {
    }

    static void add(LocalServer s, Store store) {
    }
}
