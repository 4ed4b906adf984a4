package com.huawei.his.uem.sdk;

import com.huawei.his.uem.sdk.model.PageData;

/**
 * Makes the performance record ("perf") of a page from the page and its load time.
 */
public final class PagePerfCreator {
    private PagePerfCreator() {
    }

    public static PageData creatorPerf(PageData pageData, long duration) {
        PageData perf = PageTracker.getCopyPage(pageData, "perf");
        perf.setPvType(pageData.getPvType());
        perf.setVisibleTime(pageData.getVisibleTime());
        perf.getPerformanceModel().setDuration(String.valueOf(duration));
        return perf;
    }
}
