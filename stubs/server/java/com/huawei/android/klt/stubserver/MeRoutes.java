package com.huawei.android.klt.stubserver;

/** The local server's endpoints for me: profile, space, settings, account, certificates, notes, messages. */
final class MeRoutes {
    private MeRoutes() {
    }

    static void add(LocalServer s, Store store) {
    }
}
