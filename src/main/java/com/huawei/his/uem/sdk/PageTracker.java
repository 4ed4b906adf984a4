/*
 * Builds page analytics records and buffers them for upload. A static "least page" holds the most
 * recently set PageData. Each event helper copies it into a fresh PageData with an event type,
 * attaches a click or search item, adds the copy to UEM_DATA_QUEUE, and asks TrackerCore to save
 * that queue through FileUtils.saveUploadData. HTTP, HTTP-error and trace records build up in
 * shared static queues and are passed to each PageData built by getCopyPage, setCommModels or
 * setCommonParams. setCommonParams reads the current least page as the previous page, so it must
 * run before resetLeastPage is given the new page.
 */
package com.huawei.his.uem.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.huawei.his.uem.sdk.entity.SearchExtra;
import com.huawei.his.uem.sdk.entity.SearchItem;
import com.huawei.his.uem.sdk.model.EventItem;
import com.huawei.his.uem.sdk.model.HttpErrorModels;
import com.huawei.his.uem.sdk.model.HttpModels;
import com.huawei.his.uem.sdk.model.PageData;
import com.huawei.his.uem.sdk.model.PvTimeItem;
import com.huawei.his.uem.sdk.model.TraceModel;
import com.huawei.his.uem.sdk.model.UemExtra;
import com.huawei.his.uem.sdk.utils.DeviceUtils;
import com.huawei.his.uem.sdk.utils.PageUrlUtil;
import com.huawei.his.uem.sdk.utils.PageUrlUtils;

import java.util.Calendar;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public class PageTracker {
    protected static final String CRE = ":cre";
    protected static final String TYPE_ACTY = "activity";
    protected static final String TYPE_FRAG = "fragment";
    protected static final String VIS = ":vis";
    protected static final PageUrlUtils pageUrlUtils = new PageUrlUtil();
    /**
     * Holds click and search records waiting to be written to file by writeQueueAndFile.
     */
    protected static final UemDataQueue<PageData> UEM_DATA_QUEUE = new UemDataQueue<>();
    /**
     * FRAG_PERF_QUEUE and ACTY_PERF_QUEUE are written by uploadCommPerformance, which picks one by
     * the page's pvType; nothing in this class adds to them.
     */
    protected static final UemDataQueue<PageData> FRAG_PERF_QUEUE = new UemDataQueue<>();
    protected static final UemDataQueue<PageData> ACTY_PERF_QUEUE = new UemDataQueue<>();
    protected static final ConcurrentLinkedQueue<TraceModel> X_TRACE_QUEUE = new ConcurrentLinkedQueue<>();
    protected static final ConcurrentLinkedQueue<HttpModels> HTTP_QUEUE = new ConcurrentLinkedQueue<>();
    protected static final ConcurrentLinkedQueue<HttpErrorModels> HTTP_ERROR_QUEUE = new ConcurrentLinkedQueue<>();
    /**
     * Starts as an empty PageData, so readers such as attachToPageData get a non-null page until
     * resetLeastPage replaces it.
     */
    private static PageData LEAST_PAGE = new PageData();
    protected static final ConcurrentHashMap<String, Long> FRAG_TIMES = new ConcurrentHashMap<>();
    /**
     * clearQueue empties MULTI_FRAG_VISIBLE_MAP but not FRAG_TIMES.
     */
    protected static final ConcurrentHashMap<String, PageData> MULTI_FRAG_VISIBLE_MAP = new ConcurrentHashMap<>();

    /**
     * The queue is emptied completely once it holds more than 1000 entries, so it never holds more
     * than 1001. For example, at 1001 entries the next call clears all of them and leaves only the
     * new record.
     */
    public static void addHttpData(HttpModels httpModels) {
        if (HTTP_QUEUE.size() > 1000) {
            HTTP_QUEUE.clear();
        }
        HTTP_QUEUE.add(httpModels);
    }

    /**
     * Same clear-then-add rule as addHttpData, with a limit of 10000 entries.
     */
    public static void addHttpErrorData(HttpErrorModels httpModels) {
        if (HTTP_ERROR_QUEUE.size() > 10000) {
            HTTP_ERROR_QUEUE.clear();
        }
        HTTP_ERROR_QUEUE.add(httpModels);
    }

    public static void addTraceModel(TraceModel traceModel) {
        X_TRACE_QUEUE.add(traceModel);
    }

    public static void attachToPageData(EventItem eventItem, Context context) {
        attachToPageData(eventItem, context, "");
    }

    /**
     * X_TRACE_QUEUE, FRAG_TIMES and LEAST_PAGE are left as they are.
     */
    public static void clearQueue() {
        UEM_DATA_QUEUE.clear();
        FRAG_PERF_QUEUE.clear();
        ACTY_PERF_QUEUE.clear();
        HTTP_QUEUE.clear();
        HTTP_ERROR_QUEUE.clear();
        MULTI_FRAG_VISIBLE_MAP.clear();
    }

    /**
     * A null view yields an event that carries only a fresh eid.
     */
    public static EventItem getAttachEvent(View view) {
        EventItem eventItem = new EventItem();
        if (view != null) {
            Context context = view.getContext();
            int[] iArr = new int[2];
            // The offsets are the view's screen bounding box. For example, a 50x30 view at (100,
            // 200) gives x 100..150 and y 200..230.
            view.getLocationOnScreen(iArr);
            eventItem.setMinXOffset(String.valueOf(iArr[0]));
            eventItem.setMaxXOffset(String.valueOf(iArr[0] + view.getWidth()));
            eventItem.setMinYOffset(String.valueOf(iArr[1]));
            eventItem.setMaxYOffset(String.valueOf(iArr[1] + view.getHeight()));
            eventItem.setClickTime(Calendar.getInstance().getTimeInMillis());
            // Both the id and clickHtml take the resource entry name, or "null" when there is
            // none.
            eventItem.setId(getViewId(view));
            eventItem.setClickHtml(getViewId(view));
            eventItem.setClickType(view.getClass().getSimpleName());
            if (context != null) {
                eventItem.setScreenHeight(String.valueOf(DeviceUtils.getDisplayMetri(context).heightPixels));
                eventItem.setScreenWidth(String.valueOf(DeviceUtils.getDisplayMetri(context).widthPixels));
            }
            // The tag's toString becomes the event name, and the name stays unset when there is no
            // tag.
            if (view.getTag() != null) {
                eventItem.setName(view.getTag().toString());
            }
        }
        eventItem.setEid(EventTracker.getUuid());
        return eventItem;
    }

    /**
     * With a null pageData, the copy carries only the app key, the event type, a new eid, the
     * current time and the HTTP records.
     */
    public static PageData getCopyPage(PageData pageData, String eType) {
        PageData copy = new PageData();
        copy.setAid(SprefUtils.getAppCfg().getAppkey());
        copy.setEType(eType);
        if (pageData != null) {
            copy.setPageCode(pageData.getPageCode());
            copy.setPageUrl(pageData.getPageUrl());
            copy.setPageViewId(pageData.getPageViewId());
            copy.setPageTitle(pageData.getPageTitle());
            copy.setPreCode(pageData.getPreCode());
            copy.setPrePath(pageData.getPrePath());
            copy.setUserId(pageData.getUserId());
            copy.setUserEnterpriseId(pageData.getUserEnterpriseId());
            copy.setEnterpriseId(pageData.getEnterpriseId());
        }
        copy.setEid(EventTracker.getUuid());
        copy.setDtmTime(String.valueOf(Calendar.getInstance().getTimeInMillis()));
        copy.addHttpModels(HTTP_QUEUE);
        copy.addHttpErrorModels(HTTP_ERROR_QUEUE);
        return copy;
    }

    public static PageData getLeastPage() {
        return LEAST_PAGE;
    }

    public static String getPageActy(Context context) {
        return pageUrlUtils.getPageActy(context);
    }

    /**
     * Builds a "pst" record with one stay-time item that runs from startTime to endTime.
     */
    public static PageData getPstPageData(long startTime, long endTime, PageData pageData) {
        PageData copyPage = getCopyPage(pageData, "pst");
        PvTimeItem pvStayItem = getPvStayItem(copyPage, startTime);
        pvStayItem.setEnd_time(String.valueOf(endTime));
        pvStayItem.setLast_stay_time(String.valueOf(endTime));
        // The duration is clamped at zero. For example, start 1000 and end 4500 give "3500", while
        // start 5000 and end 3000 give "0".
        pvStayItem.setDuration(String.valueOf(Math.max(endTime - startTime, 0L)));
        copyPage.getStayTimeSets().add(pvStayItem);
        return copyPage;
    }

    /**
     * Reads its fields from the copied page, so a page copied from null yields a stay item with
     * null page fields.
     */
    private static PvTimeItem getPvStayItem(PageData pageData, long startTime) {
        PvTimeItem pvTimeItem = new PvTimeItem();
        pvTimeItem.setStart_time(String.valueOf(startTime));
        pvTimeItem.setEid(EventTracker.getUuid());
        pvTimeItem.setPage_code(pageData.getPageCode());
        pvTimeItem.setPage_title(pageData.getPageTitle());
        pvTimeItem.setPage_url(pageData.getPageUrl());
        pvTimeItem.setPage_view_id(pageData.getPageViewId());
        pvTimeItem.setSwitch_count("1");
        return pvTimeItem;
    }

    public static SearchExtra getSearchEvent(final View view, Context context) {
        // LEAST_PAGE is read once here, so a resetLeastPage before the runnable runs does not
        // change which page the search is tied to.
        final PageData pageData = LEAST_PAGE;
        final SearchExtra eventItem = new SearchExtra();
        final PageData ppPage = getCopyPage(pageData, "ss");
        eventItem.setTime(String.valueOf(Calendar.getInstance().getTimeInMillis()));
        eventItem.setUniqueKey(EventTracker.getUuid());
        // The time and unique key are set at once; the page fields, the queueing and the save
        // happen inside TrackerCore.syncExec.
        TrackerCore.syncExec(new Runnable() {
            public void run() {
                eventItem.setPageTitle(pageData.getPageUrl());
                eventItem.setPageCode(pageData.getPageCode());
                eventItem.setPreUrl(pageData.getPrePath());
                // For a null view this is a fresh UUID rather than a resource name.
                eventItem.setSearchId(PageTracker.getViewId(view));
                ppPage.getSearchData().add(eventItem);
                PageTracker.UEM_DATA_QUEUE.add(ppPage);
                PageTracker.writeQueueAndFile();
            }
        });
        return eventItem;
    }

    /**
     * Same flow as getSearchEvent, with type "sse"; the item goes to the page's searchItems list.
     */
    public static SearchItem getSearchItemEvent(final View view, Context context) {
        final PageData pageData = LEAST_PAGE;
        final SearchItem eventItem = new SearchItem();
        final PageData ppPage = getCopyPage(pageData, "sse");
        eventItem.setTime(String.valueOf(Calendar.getInstance().getTimeInMillis()));
        eventItem.setUniqueKey(EventTracker.getUuid());
        TrackerCore.syncExec(new Runnable() {
            public void run() {
                eventItem.setPageTitle(pageData.getPageUrl());
                eventItem.setPageCode(pageData.getPageCode());
                eventItem.setPreUrl(pageData.getPrePath());
                eventItem.setSearchId(PageTracker.getViewId(view));
                ppPage.getSearchItems().add(eventItem);
                PageTracker.UEM_DATA_QUEUE.add(ppPage);
                PageTracker.writeQueueAndFile();
            }
        });
        return eventItem;
    }

    /**
     * Returns the view's resource entry name when the view has an id. When the id is -1 or the
     * name lookup throws, the result is the literal "null", and the exception or error is logged
     * rather than thrown. A null view gets a random UUID instead.
     */
    public static String getViewId(View view) {
        String viewId = "null";
        if (view == null) {
            return EventTracker.getUuid();
        }
        try {
            if (view.getId() != -1) {
                viewId = view.getContext().getResources().getResourceEntryName(view.getId());
            }
        } catch (Exception | Error e) {
            UemLog.d(e);
        }
        return viewId;
    }

    /**
     * If the current least page has a non-empty URL, the log line calls pageData.getPageUrl(), so
     * a null argument throws only in that case.
     */
    public static void resetLeastPage(PageData pageData) {
        if (!TextUtils.isEmpty(LEAST_PAGE.getPageUrl())) {
            UemLog.d("page 重置最新页面，leastPage = " + LEAST_PAGE.getPageUrl() + ", 即将最新页面= " + pageData.getPageUrl());
        } else {
            UemLog.d("page 重置最新页面");
        }
        LEAST_PAGE = pageData;
    }

    /**
     * pageKind is used only in the log. Only the duration and the current trace, HTTP and error
     * queues are written to the page.
     */
    public static void setCommModels(long duration, PageData pageData, String pageKind) {
        UemLog.d("page 开始上报 性能数据 " + pageKind + " 页面的性能值 " + duration + " 毫秒 ,页面路径 = " + pageData.getPageUrl() + ", 页面类型 = " + pageData.getPvType() + ", 可视的时间=" + pageData.getVisibleTime() + "页面ID = " + pageData.getPageViewId());
        pageData.getPerformanceModel().setDuration(String.valueOf(duration));
        pageData.addTraceModels(X_TRACE_QUEUE);
        pageData.addHttpModels(HTTP_QUEUE);
        pageData.addHttpErrorModels(HTTP_ERROR_QUEUE);
    }

    /**
     * The page view id also becomes the eid.
     */
    public static void setCommonParams(PageData pageData, String pageViewId, String pageCode, String pageUrl, UemExtra uemExtra) {
        UemLog.d("pageStart 设置页面数据的不同参数 ，路径：" + pageUrl + ", 页面编码：" + pageCode + ",页面Id=" + pageViewId);
        // Fills the page as a "pv" record stamped with the current time.
        pageData.setPageCode(pageCode);
        pageData.setAid(SprefUtils.getAppCfg().getAppkey());
        pageData.setDtmTime(String.valueOf(Calendar.getInstance().getTimeInMillis()));
        pageData.setPageViewId(pageViewId);
        pageData.setEid(pageViewId);
        pageData.setPageUrl(pageUrl);
        pageData.setEType("pv");
        pageData.addTraceModels(X_TRACE_QUEUE);
        pageData.addHttpModels(HTTP_QUEUE);
        pageData.addHttpErrorModels(HTTP_ERROR_QUEUE);
        // A null uemExtra leaves commExtra untouched, including its hasExtra flag.
        if (uemExtra != null) {
            pageData.getCommExtra().setHasExtra(true);
            pageData.getCommExtra().setUserRole(uemExtra.getUserRole());
            pageData.getCommExtra().setSubPage(uemExtra.getSubPage());
            pageData.getCommExtra().setData(uemExtra.getData());
        }
        // The previous path and code come from LEAST_PAGE. If resetLeastPage had already been
        // given this page, it would list itself as its own predecessor.
        setPagePrePath(pageData);
    }

    private static void setPagePrePath(PageData pageData) {
        pageData.setPrePath(LEAST_PAGE.getPageUrl());
        pageData.setPreCode(LEAST_PAGE.getPageCode());
    }

    /**
     * pageData only selects the queue. "activity" writes ACTY_PERF_QUEUE, "fragment" writes
     * FRAG_PERF_QUEUE, and any other pvType, including null, writes nothing.
     */
    public static void uploadCommPerformance(final PageData pageData) {
        TrackerCore.syncExec(new Runnable() {
            public void run() {
                try {
                    if (PageTracker.TYPE_ACTY.equals(pageData.getPvType())) {
                        PageTracker.writePerformanceQueue(PageTracker.TYPE_ACTY, PageTracker.ACTY_PERF_QUEUE);
                    } else if (PageTracker.TYPE_FRAG.equals(pageData.getPvType())) {
                        PageTracker.writePerformanceQueue(PageTracker.TYPE_FRAG, PageTracker.FRAG_PERF_QUEUE);
                    }
                } catch (Exception | Error th) {
                    UemLog.d(th);
                }
            }
        });
    }

    /**
     * Saves only when the queue reports data; failures are logged and not passed to the caller.
     */
    public static void writePerformanceQueue(String pageType, UemDataQueue uemDataQueue) {
        UemLog.d("page 上报性能数据的标记, 从" + pageType + "页面上报");
        if (uemDataQueue.hasData()) {
            try {
                FileUtils.saveUploadData(UemOkHttps.getInstance().getContext(), uemDataQueue);
            } catch (Exception | Error th) {
                UemLog.d(th);
                UemLog.e("uem PageTracker writePerformanceQueue then start upload error:" + th.getMessage());
            }
        }
    }

    /**
     * Always goes through TrackerCore.syncExec, even when the caller is already running inside a
     * syncExec runnable, as the search helpers and attachToPageData are.
     */
    public static void writeQueueAndFile() {
        TrackerCore.syncExec(new Runnable() {
            public void run() {
                try {
                    UemDataQueue<PageData> uemDataQueue = PageTracker.UEM_DATA_QUEUE;
                    if (uemDataQueue.hasData()) {
                        FileUtils.saveUploadData(UemOkHttps.getInstance().getContext(), uemDataQueue);
                    }
                } catch (Exception | Error th) {
                    UemLog.d(th);
                    UemLog.e("uem PageTracker writeQueueAndFile then start upload error:" + th.getMessage());
                }
            }
        });
    }

    /**
     * context is not used; the event is queued with type "pp".
     */
    public static void attachToPageData(EventItem eventItem, Context context, String extraData) {
        attachToPageData(eventItem, extraData, "pp");
    }

    /**
     * extraData is optional, skipped when null or empty.
     */
    public static void attachToPageData(final EventItem eventItem, String extraData, String eType) {
        // Reading LEAST_PAGE once keeps the copy and the event's page fields on the same page even
        // if resetLeastPage runs in between.
        PageData pageData = LEAST_PAGE;
        PageData copyPage = getCopyPage(pageData, eType);
        if (!TextUtils.isEmpty(extraData)) {
            UemLog.d("page 事件数据,自定义参数 = " + extraData);
            copyPage.getCommExtra().setExtraData(extraData);
        }
        // Unlike getCopyPage, these lines dereference pageData directly, so LEAST_PAGE must not be
        // null here.
        eventItem.setPageUrl(pageData.getPageUrl());
        eventItem.setPageViewId(pageData.getPageViewId());
        eventItem.setPageCode(pageData.getPageCode());
        eventItem.setPageTitle(pageData.getPageTitle());
        copyPage.getClickDatas().add(eventItem);
        // The copy is queued on the caller's thread, while the file write is handed to syncExec.
        UEM_DATA_QUEUE.add(copyPage);
        UemLog.d("page 事件数据 = " + copyPage.toString());
        TrackerCore.syncExec(new Runnable() {
            public void run() {
                PageTracker.writeQueueAndFile();
            }
        });
    }
}
