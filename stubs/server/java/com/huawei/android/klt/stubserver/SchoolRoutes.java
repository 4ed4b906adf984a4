package com.huawei.android.klt.stubserver;

/** The local server's endpoints for school and manage: create, join, manage the school, members, invites, reviews, edition. */
final class SchoolRoutes {
    private SchoolRoutes() {
    }

    static void add(LocalServer s, Store store) {
    }
}
