/*
 * Tracks fragment-like pages by their path. trackFragEvent, trackHiddenChanged and
 * traceUserVisibleHint store the creation time under path+CRE and the first visible time under
 * path+VIS in PageTracker.FRAG_TIMES. trackPageView builds the page record, registers it in
 * MULTI_FRAG_VISIBLE_MAP and queues it. When the page is hidden, its visible span becomes a record
 * through getPstPageData, and uploadPerfByClickEvent turns creation-to-visible gaps into
 * performance records; all of this state lives in PageTracker's shared maps and queues.
 */
package com.huawei.his.uem.sdk;

import android.text.TextUtils;

import com.huawei.his.uem.sdk.config.PageStatus;
import com.huawei.his.uem.sdk.model.PageData;
import com.huawei.his.uem.sdk.model.UemExtra;

import java.util.Calendar;
import java.util.Map;

/**
 * Page tracking of fragments and other non-standard pages, keyed by their class name: creation
 * and visible times in FRAG_TIMES, the visible pages in MULTI_FRAG_VISIBLE_MAP.
 */
public class FragTracker {

    private static long now() {
        return Calendar.getInstance().getTimeInMillis();
    }

    public static void trackFragEvent(Object fragment, int pageType) {
        String path = UemLog.getPagePath(fragment);
        // pageType is compared with PageStatus ordinals; any other value, such as stop or destroy,
        // is ignored.
        if (pageType == PageStatus.ON_CREATE.ordinal()) {
            PageTracker.FRAG_TIMES.put(path + PageTracker.CRE, now());
        } else if (pageType == PageStatus.ON_START.ordinal() || pageType == PageStatus.ON_RESUME.ordinal()) {
            onVisible(path);
        } else if (pageType == PageStatus.ON_PAUSE.ordinal()) {
            onInvisible(path);
        }
    }

    public static void trackHiddenChanged(Object fragment, boolean hidden) {
        String path = UemLog.getPagePath(fragment);
        if (hidden) {
            onInvisible(path);
        } else {
            onVisible(path);
        }
    }

    public static void traceUserVisibleHint(Object fragment, boolean isVisibleToUser) {
        // A visible hint of true maps to hidden false, so both kinds of notice share the same
        // visible and invisible handling.
        trackHiddenChanged(fragment, !isVisibleToUser);
    }

    public static void trackPageView(Object fragment, String pageViewId, String pageCode, UemExtra extra) {
        String path = UemLog.getPagePath(fragment);
        UemLog.d("page 非标准页面 trackPageView，页面路径 = " + path + ", 页面ID = " + pageViewId);
        // A page reported without an ON_CREATE event gets its creation time now, and an earlier
        // value is kept.
        if (!PageTracker.FRAG_TIMES.containsKey(path + PageTracker.CRE)) {
            PageTracker.FRAG_TIMES.put(path + PageTracker.CRE, now());
        }
        PageData pageData = new PageData();
        PageTracker.setCommonParams(pageData, pageViewId, pageCode, path, extra);
        pageData.setPvType(PageTracker.TYPE_FRAG);
        PageTracker.resetLeastPage(pageData);
        // Replaces any earlier record for the same path, so only the latest view of a page is
        // measured.
        PageTracker.MULTI_FRAG_VISIBLE_MAP.put(path, pageData);
        PageTracker.UEM_DATA_QUEUE.add(pageData);
        PageTracker.writeQueueAndFile();
    }

    public static void resetFragTimeCtrl() {
        PageTracker.FRAG_TIMES.clear();
        PageTracker.MULTI_FRAG_VISIBLE_MAP.clear();
    }

    /**
     * On the first user interaction, the load time (visible - created) of each visible fragment is
     * recorded, when it is between 0 and 5 seconds.
     */
    public static void uploadPerfByClickEvent() {
        boolean added = false;
        for (Map.Entry<String, PageData> entry : PageTracker.MULTI_FRAG_VISIBLE_MAP.entrySet()) {
            PageData pageData = entry.getValue();
            // The creation time is removed, so each one is used in at most one measurement.
            Long created = PageTracker.FRAG_TIMES.remove(entry.getKey() + PageTracker.CRE);
            if (created == null || pageData.getVisibleTime() <= 0) {
                continue;
            }
            long duration = pageData.getVisibleTime() - created;
            // Example: created at 1000 and visible at 3500 gives 2500 ms, which is recorded; a
            // 6000 ms gap or a negative one is skipped.
            if (duration <= 0 || duration > 5000) {
                continue;
            }
            PageData perf = PagePerfCreator.creatorPerf(pageData, duration);
            PageTracker.setCommModels(duration, perf, " 非标准");
            PageTracker.FRAG_PERF_QUEUE.add(perf);
            added = true;
        }
        // The map is cleared whether or not anything was recorded, so the next click measures only
        // pages registered after this one.
        PageTracker.MULTI_FRAG_VISIBLE_MAP.clear();
        // uploadCommPerformance runs once per click, not once per fragment, after every record is
        // in FRAG_PERF_QUEUE.
        if (added) {
            PageData pageData = new PageData();
            pageData.setPvType(PageTracker.TYPE_FRAG);
            PageTracker.uploadCommPerformance(pageData);
        }
    }

    private static void onVisible(String path) {
        // The first visible time wins: an ON_RESUME after ON_START doesn't move it, so the span
        // starts when the page first showed.
        if (!PageTracker.FRAG_TIMES.containsKey(path + PageTracker.VIS)) {
            PageTracker.FRAG_TIMES.put(path + PageTracker.VIS, now());
        }
    }

    private static void onInvisible(String path) {
        // Removing the VIS key ends the span, so the next onVisible starts a new one.
        Long visible = PageTracker.FRAG_TIMES.remove(path + PageTracker.VIS);
        PageData pageData = PageTracker.MULTI_FRAG_VISIBLE_MAP.get(path);
        // A record is made only when the page was visible, was registered by trackPageView and has
        // a page code.
        if (visible == null || pageData == null || TextUtils.isEmpty(pageData.getPageCode())) {
            return;
        }
        PageData pst = PageTracker.getPstPageData(visible, now(), pageData);
        PageTracker.UEM_DATA_QUEUE.add(pst);
        PageTracker.writeQueueAndFile();
    }
}
