/*
 * Records activity page timings and queues page-view, stay-time and load-performance records
 * through PageTracker. trackPageView stamps a creation time, attaches focus and layout listeners
 * to the content view, makes the new PageData the current activity (leastActy) and writes the
 * queue. The first focus or layout callback after that stamps a visible time. trackPageEvent
 * reacts to lifecycle ordinals: ON_CREATE stamps creation, ON_EVENT reports load duration, and
 * ON_PAUSE reports load duration, then stay time, then clears the page's stamps. All state is
 * static and shared across activities, keyed by page path plus a suffix.
 */
package com.huawei.his.uem.sdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.huawei.his.uem.sdk.config.PageStatus;
import com.huawei.his.uem.sdk.model.PageData;
import com.huawei.his.uem.sdk.model.UemExtra;

import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ActivityTracker extends PageTracker {
    /**
     * Epoch-millisecond stamps keyed by page path plus a suffix: ':cre' holds the load start and
     * ':vis' the first moment the page became visible.
     */
    private static final ConcurrentHashMap<String, Long> actyTimes = new ConcurrentHashMap<>();
    /**
     * The most recent activity record, replaced in setActivityParams. Load and stay reports read
     * its URL and code, so it starts as an empty PageData rather than null.
     */
    private static PageData leastActy = new PageData();
    /**
     * This and layoutListener are single shared instances, so the remove calls in
     * addGlobalLayoutListener and removeGlobalListener match the objects that were added.
     */
    private static final ViewTreeObserver.OnWindowFocusChangeListener focusListener = new ViewTreeObserver.OnWindowFocusChangeListener() {

        @Override // android.view.ViewTreeObserver.OnWindowFocusChangeListener
        public void onWindowFocusChanged(boolean hasFocus) {
            ActivityTracker.setPerformanceEndTime("焦点=");
        }
    };
    private static final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
        public void onGlobalLayout() {
            ActivityTracker.setPerformanceEndTime("布局=");
        }
    };

    public static void addGlobalLayoutListener(Context context) {
        if (context instanceof Activity) {
            ViewTreeObserver viewTreeObserver = ((FrameLayout) ((Activity) context).findViewById(android.R.id.content)).getViewTreeObserver();
            // A ViewTreeObserver that is no longer alive throws on add and remove, so nothing is
            // registered in that case.
            if (viewTreeObserver.isAlive()) {
                // Removing before adding stops a repeated trackPageView on the same activity from
                // registering each listener twice on the same observer.
                ViewTreeObserver.OnWindowFocusChangeListener onWindowFocusChangeListener = focusListener;
                viewTreeObserver.removeOnWindowFocusChangeListener(onWindowFocusChangeListener);
                ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = layoutListener;
                viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener);
                viewTreeObserver.addOnWindowFocusChangeListener(onWindowFocusChangeListener);
                viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener);
            }
        }
    }

    private static void addPerfDataToQueue(long duration) {
        DebugLog.d("page 添加性能数据 为页面路径：" + leastActy.getPageUrl());
        // Builds the performance record from the current activity and the measured duration, then
        // lets PageTracker fill the common fields before the record joins ACTY_PERF_QUEUE.
        PageData creatorPerf = PagePerfCreator.creatorPerf(leastActy, duration);
        PageTracker.setCommModels(duration, creatorPerf, " 标准(含子页面)");
        PageTracker.ACTY_PERF_QUEUE.add(creatorPerf);
    }

    /**
     * Drops both stamps, so the next visit of the same page measures from a new creation stamp
     * instead of the old one.
     */
    private static void clearActivityTime(Context context) {
        String pageActy = PageTracker.getPageActy(context);
        ConcurrentHashMap<String, Long> concurrentHashMap = actyTimes;
        concurrentHashMap.remove(pageActy + ":cre");
        concurrentHashMap.remove(pageActy + ":vis");
    }

    /**
     * Reports load time only once both stamps exist for the current activity URL. The ':cre' stamp
     * is removed as it is read, so a later ON_EVENT or ON_PAUSE for the same page finds no start
     * and returns early.
     */
    private static void entryUploadPerformance(Context context, String source) {
        String pageUrl = leastActy.getPageUrl();
        if (!TextUtils.isEmpty(pageUrl)) {
            DebugLog.d("page 上报入口 " + source + " , 页面ID = " + leastActy.getPageViewId() + " , 页面路径 = " + pageUrl);
            ConcurrentHashMap<String, Long> concurrentHashMap = actyTimes;
            if (!concurrentHashMap.containsKey(pageUrl + ":cre") || !concurrentHashMap.containsKey(pageUrl + ":vis")) {
                DebugLog.d("page 标准页面性能数据=不上报, 没有起始时间! 页面路径=" + pageUrl + ", 页面编码=" + leastActy.getPageCode());
                return;
            }
            Long visibleTime = concurrentHashMap.get(pageUrl + ":vis");
            // If the ':vis' entry vanished after the containsKey check, 0 makes the duration
            // negative and the range check below drops it.
            if (visibleTime == null) {
                visibleTime = 0L;
            }
            long duration = visibleTime - concurrentHashMap.remove(pageUrl + ":cre");
            DebugLog.d("page 标准页面性能数据=" + duration + "毫秒, 页面路径=" + pageUrl + ", 页面编码=" + leastActy.getPageCode());
            // Only durations in (0, 5000] ms are uploaded. For example, ':cre' 1000 and ':vis'
            // 1800 give 800, which is sent, while 6200 or 0 are only logged.
            if (duration <= 0 || duration > 5000) {
                return;
            }
            uploadPerformance(duration);
        }
    }

    /**
     * Keeps an earlier creation stamp from pageInit if one exists, so load time still counts from
     * ON_CREATE. Only when that stamp is missing does the page-view moment become the start.
     */
    private static void initPageStatus(String pageActy, Context context) {
        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        ConcurrentHashMap<String, Long> concurrentHashMap = actyTimes;
        if (!concurrentHashMap.containsKey(pageActy + ":cre")) {
            concurrentHashMap.put(pageActy + ":cre", Long.valueOf(timeInMillis));
        }
        DebugLog.d("page 标准页面=" + pageActy + " 的onresume的可视起点时间=" + timeInMillis);
    }

    /**
     * Always overwrites the creation stamp, so a re-created page measures from its latest
     * ON_CREATE. The rest only logs whether earlier page data is queued.
     */
    private static void pageInit(Context context) {
        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        actyTimes.put(DebugLog.getPagePath(context) + ":cre", Long.valueOf(timeInMillis));
        UemDataQueue uemDataQueue = PageTracker.UEM_DATA_QUEUE;
        if (uemDataQueue.hasData()) {
            DebugLog.d("pageCreate 前一个页面路径 = " + uemDataQueue.getLast().getPageUrl() + ", 前一个页面编码 = " + uemDataQueue.getLast().getPageCode() + " ,当前时间戳 = " + timeInMillis);
            return;
        }
        DebugLog.d("pageCreate 页面" + DebugLog.getPagePath(context) + "开始加载，时间戳 = " + timeInMillis + " , 首次加载的页面");
    }

    /**
     * Detaches the shared listeners when stay time is reported, so a paused activity stops
     * stamping visibility. Null and non-Activity contexts are ignored.
     */
    private static void removeGlobalListener(Context context) {
        if (context == null || !(context instanceof Activity)) {
            return;
        }
        ViewTreeObserver viewTreeObserver = ((FrameLayout) ((Activity) context).findViewById(android.R.id.content)).getViewTreeObserver();
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnWindowFocusChangeListener(focusListener);
            viewTreeObserver.removeOnGlobalLayoutListener(layoutListener);
        }
    }

    /**
     * Marks the record as an activity view, lets PageTracker reset its latest-page state with it,
     * makes it leastActy and queues it for the PV write that follows in trackPageView.
     */
    private static void setActivityParams(PageData pageData) {
        pageData.setPvType("activity");
        DebugLog.d("page 进入重置最新页面方法");
        PageTracker.resetLeastPage(pageData);
        leastActy = pageData;
        PageTracker.UEM_DATA_QUEUE.add(pageData);
        DebugLog.d("page 当前打开的页面信息：页面路径 = " + leastActy.getPageUrl() + ", 页面编码 = " + leastActy.getPageCode() + ", 前一个页面路径 = " + leastActy.getPrePath() + ", type = " + leastActy.getEType());
    }

    /**
     * Runs on each focus or layout callback, but only the first call after ':vis' is cleared
     * stamps the activity, because later calls find the key present. When PageTracker's latest
     * page is a fragment with no visible stamp yet, the same moment is stored for it in FRAG_TIMES
     * and copied onto every PageData in MULTI_FRAG_VISIBLE_MAP.
     */
    private static void setPerformanceEndTime(String source) {
        ConcurrentHashMap<String, Long> concurrentHashMap = actyTimes;
        if (!concurrentHashMap.containsKey(leastActy.getPageUrl() + ":vis")) {
            concurrentHashMap.put(leastActy.getPageUrl() + ":vis", Long.valueOf(Calendar.getInstance().getTimeInMillis()));
        }
        String pageUrl = PageTracker.getLeastPage().getPageUrl();
        String pvType = PageTracker.getLeastPage().getPvType();
        ConcurrentHashMap<String, Long> concurrentHashMap2 = PageTracker.FRAG_TIMES;
        DebugLog.d("page 全局监听变化-" + source + " 当前页面路径=" + pageUrl + ",页面类型=" + pvType + ", 时间集合=" + String.valueOf(concurrentHashMap2.keySet()));
        if ("fragment".equals(PageTracker.getLeastPage().getPvType()) && !concurrentHashMap2.containsKey(PageTracker.getLeastPage().getPageUrl() + ":vis")) {
            long timeInMillis = Calendar.getInstance().getTimeInMillis();
            DebugLog.d("page 当前页面路径=" + PageTracker.getLeastPage().getPageUrl() + ", 设置可视时间=" + timeInMillis);
            concurrentHashMap2.put(PageTracker.getLeastPage().getPageUrl() + ":vis", Long.valueOf(timeInMillis));
            setVisibleTimeForMap(PageTracker.MULTI_FRAG_VISIBLE_MAP, timeInMillis);
        }
    }

    private static void setVisibleTimeForMap(ConcurrentHashMap<String, PageData> concurrentHashMap, long visibleTime) {
        for (Map.Entry<String, PageData> entry : concurrentHashMap.entrySet()) {
            entry.getValue().setVisibleTime(visibleTime);
        }
    }

    /**
     * Dispatches on PageStatus ordinals. Any status other than ON_CREATE, ON_PAUSE or ON_EVENT
     * does nothing.
     */
    public static void trackPageEvent(Context context, int status) {
        if (status == PageStatus.ON_CREATE.ordinal()) {
            pageInit(context);
        } else if (status != PageStatus.ON_PAUSE.ordinal()) {
            if (status == PageStatus.ON_EVENT.ordinal()) {
                FragTracker.uploadPerfByClickEvent();
                entryUploadPerformance(context, " 来自用户交互");
            }
        } else {
            // Order matters here. Load time is reported first while the ':vis' stamp still exists,
            // then uploadPstData removes ':vis' to compute stay time, and clearActivityTime
            // removes whatever is left.
            entryUploadPerformance(context, " 来自下个事件");
            uploadPstData(context);
            clearActivityTime(context);
        }
    }

    /**
     * The creation stamp and listeners are set before the PageData becomes current, and
     * uploadPvData runs last, so the queue already holds the new record when it is written.
     */
    public static void trackPageView(Context context, String pageViewId, String pageCode, UemExtra uemExtra) {
        String pageActy = PageTracker.getPageActy(context);
        DebugLog.d("page 正常进入trackPageView方法，当前页面路径 = " + pageActy + ", 页面ID = " + pageViewId);
        FragTracker.resetFragTimeCtrl();
        initPageStatus(pageActy, context);
        addGlobalLayoutListener(context);
        PageData pageData = new PageData();
        PageTracker.setCommonParams(pageData, pageViewId, pageCode, pageActy, uemExtra);
        setActivityParams(pageData);
        uploadPvData(context, pageData);
    }

    /**
     * Listeners are removed in every case, but stay time is queued and written only when the
     * current activity has a non-empty page code; otherwise only a log line results.
     */
    private static void updatePageData(Context context, long startTime, long endTime) {
        removeGlobalListener(context);
        if (!TextUtils.isEmpty(leastActy.getPageCode())) {
            DebugLog.d("page 准备上报Pst数据，当前标准页面停留时长" + (endTime - startTime) + ",页面路径=" + PageTracker.getPageActy(context).getClass().getCanonicalName() + ", 页面编码 = " + leastActy.getPageCode());
            PageData pstPageData = PageTracker.getPstPageData(startTime, endTime, leastActy);
            PageTracker.UEM_DATA_QUEUE.add(pstPageData);
            DebugLog.d("page 开始上报 Pst数据，标准页面路径 = " + pstPageData.getPageUrl() + ", 页面编码 = " + pstPageData.getPageCode() + ", 前一个页面路径 = " + pstPageData.getPrePath() + ", 上报类型 = " + pstPageData.getEType());
            PageTracker.writeQueueAndFile();
            return;
        }
        DebugLog.d("page 开始上报 Pst数据，时间戳： " + endTime + "页面编码=" + leastActy.getPageCode());
    }

    private static void uploadPerformance(long duration) {
        addPerfDataToQueue(duration);
        PageTracker.uploadCommPerformance(leastActy);
    }

    /**
     * Stay time is now minus the visible stamp: visible at 10000 and paused at 25000 gives 15000
     * ms. Because ':vis' is removed here, a second pause without a new visible stamp reports
     * nothing.
     */
    private static void uploadPstData(Context context) {
        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        String pagePath = DebugLog.getPagePath(context);
        ConcurrentHashMap<String, Long> concurrentHashMap = actyTimes;
        Long remove = concurrentHashMap.remove(pagePath + ":vis");
        if (remove != null && remove.longValue() > 0) {
            DebugLog.d("page 标准页面Pst数据=" + (timeInMillis - remove.longValue()) + ", 页面路径=" + pagePath + ", 页面编码=" + leastActy.getPageCode());
            updatePageData(context, remove.longValue(), timeInMillis);
            return;
        }
        DebugLog.d("page 标准页面Pst数据=不上报，没有可视时间点, 页面路径=" + pagePath + ", 页面编码=" + leastActy.getPageCode());
    }

    /**
     * Writes the queue and file only when UEM_DATA_QUEUE holds data. The pageData argument feeds
     * only the log line.
     */
    public static void uploadPvData(Context context, PageData pageData) {
        if (PageTracker.UEM_DATA_QUEUE.hasData()) {
            DebugLog.d("page 开始上报 PV数据，标准页面路径 = " + pageData.getPageUrl() + ", 页面编码 = " + pageData.getPageCode() + ", 前一个页面路径 = " + pageData.getPrePath() + ", type = " + pageData.getEType());
            PageTracker.writeQueueAndFile();
            return;
        }
        DebugLog.d("pageStart 页面" + DebugLog.getPagePath(context) + "可视");
    }
}
