package com.huawei.android.klt.stubserver;

/** The local server's endpoints for knowledge: articles, documents, communities, document library. */
final class KnowledgeRoutes {
    private KnowledgeRoutes() {
    }

    static void add(LocalServer s, Store store) {
    }
}
