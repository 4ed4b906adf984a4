/*
 * Public entry point of the collection SDK. Most track methods pass their arguments to a tracker
 * (PageTracker, EventTracker, AppTracker, ActivityTracker or FragTracker) through commApiEntry.
 * That wrapper runs the call on the caller's thread and turns collection off if anything throws.
 * Most methods first ask isUemEnable, which reads the stored app config and the network and local
 * control configs to decide whether collection is on. Models that need an event id get a fresh one
 * from EventTracker.getUuid before they are handed on. syncExec offers a small shared thread pool
 * that silently drops work when it is saturated.
 */
package com.huawei.his.uem.sdk;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;

import com.huawei.his.uem.sdk.callback.ApiCallBack;
import com.huawei.his.uem.sdk.callback.UCallBack;
import com.huawei.his.uem.sdk.callback.UCallBackDefault;
import com.huawei.his.uem.sdk.config.Config;
import com.huawei.his.uem.sdk.model.AppLaunchModel;
import com.huawei.his.uem.sdk.model.AppSlowFuncModel;
import com.huawei.his.uem.sdk.model.ExceptionNewModel;
import com.huawei.his.uem.sdk.model.HttpErrorModels;
import com.huawei.his.uem.sdk.model.HttpModels;
import com.huawei.his.uem.sdk.model.OptEventModel;
import com.huawei.his.uem.sdk.model.TraceModel;
import com.huawei.his.uem.sdk.model.UemEventExtra;
import com.huawei.his.uem.sdk.model.UemExtra;
import com.huawei.his.uem.sdk.model.UemSearchExtra;
import com.huawei.his.uem.sdk.model.UemSearchItemExtra;
import com.huawei.his.uem.sdk.utils.FragSwitch;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 采集对外接口
 */
public class TrackerCore {
    /**
     * The pool starts with one thread and grows to at most three only once the 512-slot queue is
     * full, because ThreadPoolExecutor adds threads above the core size only when offering to the
     * queue fails.
     */
    private static final int CORE_POOL_SIZE = 1;
    private static final int MAXIMUM_POOL_SIZE = 3;
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    /**
     * Names worker threads "uem_sdk #1", "uem_sdk #2" and so on; the counter is atomic because
     * newThread may be called from different submitting threads.
     */
    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "uem_sdk #" + mCount.getAndIncrement());
        }
    };

    /**
     * Bounded queue: with one thread busy and 512 tasks waiting, the next task starts a second
     * thread instead of being queued.
     */
    private static final BlockingQueue<Runnable> sPoolWorkQueue = new LinkedBlockingQueue<>(512);

    /**
     * The 5 second keep-alive lets threads above the single core thread end when idle;
     * DiscardPolicy silently drops a task once three threads are busy and 512 tasks wait, so
     * callers of syncExec never see a rejection exception.
     */
    private static ExecutorService executorService = new ThreadPoolExecutor(
            CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, 5,
            TimeUnit.SECONDS, sPoolWorkQueue, sThreadFactory, new ThreadPoolExecutor.DiscardPolicy());

    /**
     * 对外接口的统一入口，捕获异常，出现异常时关闭采集
     *
     * @param apiCallBack callback
     */
    public static void commApiEntry(ApiCallBack apiCallBack) {
        // Runs the callback synchronously on the caller's thread; both Exception and Error are
        // caught so that no tracking failure reaches the host app.
        try {
            apiCallBack.onCall();
        } catch (Exception | Error e) {
            UemLog.e("UEM数据采集执行异常：" + e.getMessage());
            UemLog.d(e);
            try {
                // Any failure turns collection off; this call is guarded as well, so a failure
                // here is only printed and never propagates.
                SprefUtils.closeUemSDK();
            } catch (Exception | Error e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * 采集器采集功能 是否开启
     *
     * @return 是否允许
     */
    public static boolean isUemEnable() {
        // Without the preferences store no config can be read, so collection stays off.
        if (SprefUtils.getSpref() == null) {
            UemLog.d("device 配置文件初始化失败，采集功能关闭");
            return false;
        }
        Config config = SprefUtils.getAppCfg();
        if (!config.isEnable()) {
            UemLog.d("device 用户配置开关，关闭采集功能");
            return false;
        }
        // In no-network mode the app config alone decides, and the control configs are not
        // consulted.
        if (config.isEnableNoNetWork()) {
            return true;
        }
        long netTime = SprefUtils.getCtrlCfg().getSaveTime();
        long locTime = SprefUtils.getLocCtrl().getSaveTime();
        boolean enable;
        // The more recently saved control config wins: with netTime 200 and locTime 100 the
        // network config is used, with locTime 300 the local one; on a tie the network config is
        // used.
        if (locTime <= netTime) {
            enable = SprefUtils.getCtrlCfg().isEnable();
        } else {
            enable = SprefUtils.getLocCtrl().isEnable();
        }
        if (enable) {
            UemLog.d("device 采集器采集功能 开启 - "
                    + netTime + "," + locTime + ","
                    + SprefUtils.getCtrlCfg().isEnable() + "," + SprefUtils.getLocCtrl().isEnable());
        } else {
            UemLog.e("device 采集器采集功能 关闭 - "
                    + netTime + "," + locTime + ","
                    + SprefUtils.getCtrlCfg().isEnable() + "," + SprefUtils.getLocCtrl().isEnable());
        }
        return enable;
    }

    /**
     * 在线程池中执行任务，捕获任务异常
     *
     * @param runnable runnable
     */
    public static void syncExec(final Runnable runnable) {
        // After shutdown the task is dropped without being submitted; otherwise the call returns
        // at once and the task runs later on a pool thread.
        if (executorService.isShutdown()) {
            return;
        }
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // Catching here keeps a failing task from ending the worker thread and only logs
                // it; unlike commApiEntry, it does not close the SDK.
                try {
                    runnable.run();
                } catch (Exception | Error e) {
                    UemLog.e("UEM任务线程执行异常：" + e.getMessage());
                    UemLog.d(e);
                }
            }
        });
    }

    /**
     * API
     *
     * @param httpModels httpModels
     */
    public static void trackApi(final HttpModels httpModels) {
        // The check runs before the wrapper, so nothing is recorded while collection is off.
        if (!isUemEnable()) {
            return;
        }
        commApiEntry(new ApiCallBack() {
            @Override
            public void onCall() {
                PageTracker.addHttpData(httpModels);
            }
        });
    }

    /**
     * CRASH
     *
     * @param exceptionModel exceptionModel
     * @param callBack       callBack
     */
    public static void trackCrash(final Context context, final ExceptionNewModel exceptionModel, UCallBack callBack) {
        if (!isUemEnable()) {
            return;
        }
        commApiEntry(new ApiCallBack() {
            @Override
            public void onCall() {
                // A fresh event id is written into the caller's model object before it is handed
                // to AppTracker.
                String eid = EventTracker.getUuid();
                exceptionModel.setEid(eid);
                // The caller's callback reaches AppTracker only wrapped in UCallBackDefault.
                UCallBackDefault ucbd = new UCallBackDefault(callBack);
                AppTracker.trackCrash(context, exceptionModel, ucbd);
            }
        });
    }

    /**
     * CRASH
     *
     * @param exceptionModel exceptionModel
     */
    public static void trackCrash(final Context context, final ExceptionNewModel exceptionModel) {
        if (!isUemEnable()) {
            return;
        }
        commApiEntry(new ApiCallBack() {
            @Override
            public void onCall() {
                // Same steps as the overload above, minus the callback.
                String eid = EventTracker.getUuid();
                exceptionModel.setEid(eid);
                AppTracker.trackCrash(context, exceptionModel);
            }
        });
    }

    /**
     * API
     *
     * @param errorModels errorModels
     */
    public static void trackErrorApi(final HttpErrorModels errorModels) {
        if (!isUemEnable()) {
            return;
        }
        commApiEntry(new ApiCallBack() {
            @Override
            public void onCall() {
                // Failed HTTP calls go to a separate PageTracker store from successful ones in
                // trackApi.
                PageTracker.addHttpErrorData(errorModels);
            }
        });
    }

    /**
     * 事件采集
     *
     * @param view 事件view
     */
    public static void trackEvent(final View view) {
        commApiEntry(new ApiCallBack() {
            @Override
            public void onCall() {
                // Forwarded with no enable check of its own here.
                EventTracker.trackEvent(view);
            }
        });
    }

    /**
     * 事件采集
     *
     * @param uemEventExtra 事件view uemEventExtra
     */
    public static void trackEvent(final View view, final UemEventExtra uemEventExtra) {
        commApiEntry(new ApiCallBack() {
            @Override
            public void onCall() {
                EventTracker.trackEvent(view, uemEventExtra);
            }
        });
    }

    /***
     * fragment onviewPagerType
     *
     * @param fragment fragment
     * @param pagerType pagerType
     */
    public static void trackFragEvent(final Object fragment, final int pagerType) {
        // Non-fragment objects are ignored before any work; the enable check then runs inside the
        // wrapper, so a failure in the check itself also closes the SDK.
        if (!FragSwitch.isFragment(fragment)) {
            return;
        }
        commApiEntry(new ApiCallBack() {
            @Override
            public void onCall() {
                if (!isUemEnable()) {
                    return;
                }
                FragTracker.trackFragEvent(fragment, pagerType);
            }
        });
    }

    /***
     * fragment hidden change
     *
     * @param fragment fragment
     * @param hidden hidden
     */
    public static void trackHideChanged(final Object fragment, final boolean hidden) {
        commApiEntry(new ApiCallBack() {
            @Override
            public void onCall() {
                if (!isUemEnable()) {
                    return;
                }
                // Unlike trackFragEvent, no fragment-type check is made here before the enable
                // check.
                FragTracker.trackHiddenChanged(fragment, hidden);
            }
        });
    }

    /**
     * 操作事件
     *
     * @param optEventModel optEventModel
     * @param callBack      callBack
     */
    public static void trackOperationEvent(final Context context, final OptEventModel optEventModel, final UCallBack callBack) {
        if (!isUemEnable()) {
            return;
        }
        commApiEntry(new ApiCallBack() {
            @Override
            public void onCall() {
                UCallBackDefault ucbd = new UCallBackDefault(callBack);
                // The callback is wrapped first, then the event id is set on the model before it
                // reaches AppTracker.
                optEventModel.setEid(EventTracker.getUuid());
                AppTracker.trackOperationEvent(context, optEventModel, ucbd);
            }
        });
    }

    /**
     * 操作事件
     *
     * @param optEventModel optEventModel
     */
    public static void trackOperationEvent(final Context context, final OptEventModel optEventModel) {
        if (!isUemEnable()) {
            return;
        }
        commApiEntry(new ApiCallBack() {
            @Override
            public void onCall() {
                optEventModel.setEid(EventTracker.getUuid());
                AppTracker.trackOperationEvent(context, optEventModel);
            }
        });
    }

    /**
     * Activity的启动与暂停
     *
     * @param context  context
     * @param pageType pageType
     */
    public static void trackPageEvent(final Context context, final int pageType) {
        commApiEntry(new ApiCallBack() {
            @Override
            public void onCall() {
                if (!isUemEnable()) {
                    return;
                }
                // The enable check sits inside the wrapper, as in the fragment methods.
                ActivityTracker.trackPageEvent(context, pageType);
            }
        });
    }

    /**
     * 标准页面调用可视方法
     *
     * @param context  context
     * @param pageCode pageCode
     * @param extra    extra
     * @return 返回UUID
     */
    public static String trackPageView(final Context context,
                                       final String pageCode, final UemExtra extra) {
        // The id is generated before the enable check, so the caller always gets a page view id
        // back, even when collection is off or the tracking call fails.
        final String pageViewId = EventTracker.getUuid();
        commApiEntry(new ApiCallBack() {
            @Override
            public void onCall() {
                UemLog.d("page " + "进入" + UemLog.getPagePath(context) + "标准页面的可视方法 trackPageView");
                if (!isUemEnable()) {
                    return;
                }
                ActivityTracker.trackPageView(context, pageViewId, pageCode, extra);
            }
        });
        return pageViewId;
    }

    /**
     * 非标准页面（fragment）调用可视方法
     *
     * @param fragment fragment
     * @param pageCode pageCode
     * @param extra    extra
     * @return 返回UUID
     */
    public static String trackPageView(final Object fragment,
                                       final String pageCode, final UemExtra extra) {
        final String pageViewId = EventTracker.getUuid();
        // For an object that is not a fragment nothing is tracked, yet a fresh id is still
        // returned.
        if (FragSwitch.isFragment(fragment)) {
            commApiEntry(new ApiCallBack() {
                @Override
                public void onCall() {
                    UemLog.d("page " + "进入" + UemLog.getPagePath(fragment) + "非标准页面的可视方法 trackPageView");
                    if (!isUemEnable()) {
                        return;
                    }
                    FragTracker.trackPageView(fragment, pageViewId, pageCode, extra);
                }
            });
        }
        return pageViewId;
    }

    /**
     * 搜索关键字
     *
     * @param view         view
     * @param uemSExtra UemSearchExtra
     */
    public static void trackSearch(final View view, final UemSearchExtra uemSExtra) {
        commApiEntry(new ApiCallBack() {
            @Override
            public void onCall() {
                // Both search overloads forward directly; which EventTracker.trackSearch overload
                // runs is chosen by the static type of the extra argument.
                EventTracker.trackSearch(view, uemSExtra);
            }
        });
    }

    /**
     * 搜索关键字
     *
     * @param view                  view
     * @param itemSearchUemSExtra itemSearchUemSExtra
     */
    public static void trackSearch(final View view, final UemSearchItemExtra itemSearchUemSExtra) {
        commApiEntry(new ApiCallBack() {
            @Override
            public void onCall() {
                EventTracker.trackSearch(view, itemSearchUemSExtra);
            }
        });
    }

    /**
     * 慢函数
     *
     * @param slowFuncModel 慢函数
     */
    public static void trackSlowFunc(final Context context, final AppSlowFuncModel slowFuncModel) {
        if (!isUemEnable()) {
            return;
        }
        commApiEntry(new ApiCallBack() {
            @Override
            public void onCall() {
                // The enable check runs before the wrapper, so the event id is only created when
                // collection is on.
                slowFuncModel.setEid(EventTracker.getUuid());
                AppTracker.trackSlowFunc(context, slowFuncModel);
            }
        });
    }

    /**
     * 启动事件
     *
     * @param model model
     */
    public static void trackStartUp(final Context context, final AppLaunchModel model) {
        commApiEntry(new ApiCallBack() {
            @Override
            public void onCall() {
                if (!isUemEnable()) {
                    return;
                }
                // Here the check is inside the wrapper, so the id is likewise created only after
                // collection is confirmed on.
                model.setEid(EventTracker.getUuid());
                AppTracker.trackStartUp(context, model);
            }
        });
    }

    /**
     * 默认可视
     *
     * @param object            object
     * @param isToUserVisible   isToUserVisible
     */
    public static void trackUserVisible(final Object object, final boolean isToUserVisible) {
        commApiEntry(new ApiCallBack() {
            @Override
            public void onCall() {
                if (!isUemEnable()) {
                    return;
                }
                // Forwards the visibility change for any object; no fragment-type check is made
                // here.
                FragTracker.traceUserVisibleHint(object, isToUserVisible);
            }
        });
    }

    /**
     * XTRACE
     *
     * @param pageViewId pageViewId
     * @param pageCode   pageCode
     * @param headers    header
     */
    public static void trackXtraceData(final String pageViewId,
                                       final String pageCode, final Map<String, String> headers) {
        // Runs directly on the caller's thread, with no commApiEntry wrapper and no enable check;
        // the model gets the page view id and code, then parseResources fills it from the headers
        // before it goes to PageTracker.
        TraceModel traceModel = new TraceModel();
        traceModel.setPageViewId(pageViewId);
        traceModel.setPageCode(pageCode);
        TraceModel.parseResources(traceModel, headers);
        PageTracker.addTraceModel(traceModel);
    }

    /**
     * dialog点击
     *
     * @param dialog dialog
     * @param which  which
     */
    public static void trackEvent(final DialogInterface dialog, final int which) {
        commApiEntry(new ApiCallBack() {
            @Override
            public void onCall() {
                EventTracker.trackEvent(dialog, which);
            }
        });
    }

    /**
     * Dialog click with a checked state, in the argument shape of
     * DialogInterface.OnMultiChoiceClickListener.onClick; forwarded without an enable check.
     */
    public static void trackEvent(final DialogInterface dialog, final int which, final boolean isChecked) {
        commApiEntry(new ApiCallBack() {
            @Override
            public void onCall() {
                EventTracker.trackEvent(dialog, which, isChecked);
            }
        });
    }

    /**
     * Checked-state change, matching CompoundButton.OnCheckedChangeListener; forwarded unchanged
     * to EventTracker.
     */
    public static void trackEvent(final CompoundButton buttonView, final boolean isChecked) {
        commApiEntry(new ApiCallBack() {
            @Override
            public void onCall() {
                EventTracker.trackEvent(buttonView, isChecked);
            }
        });
    }

    /**
     * Rating change in the argument shape of RatingBar.OnRatingBarChangeListener, with the bar
     * passed as a plain View.
     */
    public static void trackEvent(final View view, final float rating, final boolean fromUser) {
        commApiEntry(new ApiCallBack() {
            @Override
            public void onCall() {
                EventTracker.trackEvent(view, rating, fromUser);
            }
        });
    }

    /**
     * Item click in an AdapterView; position is the item's position in the adapter.
     */
    public static void trackEvent(final AdapterView parent, final View view, final int position) {
        commApiEntry(new ApiCallBack() {
            @Override
            public void onCall() {
                EventTracker.trackEvent(parent, view, position);
            }
        });
    }

    /**
     * Group click in an ExpandableListView; groupPosition identifies the clicked group.
     */
    public static void trackEvent(final ExpandableListView parent, final View view, final int groupPosition) {
        commApiEntry(new ApiCallBack() {
            @Override
            public void onCall() {
                EventTracker.trackEvent(parent, view, groupPosition);
            }
        });
    }

    /**
     * Child click; both group and child positions are passed on so that the item can be located.
     */
    public static void trackEvent(final ExpandableListView parent, final View view, final int groupPosition, final int childPosition) {
        commApiEntry(new ApiCallBack() {
            @Override
            public void onCall() {
                EventTracker.trackEvent(parent, view, groupPosition, childPosition);
            }
        });
    }
}
