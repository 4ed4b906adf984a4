/*
 * Static entry points that an app calls to report page lifecycle steps, touches, view, dialog and
 * list events, page views, API calls, crashes, startup and slow functions, each forwarded to
 * TrackerCore. The setting methods run their body inside a TrackerCore.commApiEntry callback.
 * There they read the Config from SprefUtils, change a field and write it back. setUserAuth and
 * setSSOCookie also pull the collector configuration again through UemInit.pullConfig. init
 * belongs in Application.onCreate and must come before the rest, since it sets up logging and then
 * UemInit.
 */
package com.huawei.his.uem.sdk;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;

import com.huawei.his.uem.sdk.callback.ApiCallBack;
import com.huawei.his.uem.sdk.callback.UCallBack;
import com.huawei.his.uem.sdk.config.Config;
import com.huawei.his.uem.sdk.config.PageStatus;
import com.huawei.his.uem.sdk.config.UemConfig;
import com.huawei.his.uem.sdk.model.AppLaunchModel;
import com.huawei.his.uem.sdk.model.AppSlowFuncModel;
import com.huawei.his.uem.sdk.model.ExceptionNewModel;
import com.huawei.his.uem.sdk.model.HttpErrorModels;
import com.huawei.his.uem.sdk.model.HttpModels;
import com.huawei.his.uem.sdk.model.OptEventModel;
import com.huawei.his.uem.sdk.model.UemEventExtra;
import com.huawei.his.uem.sdk.model.UemExtra;
import com.huawei.his.uem.sdk.model.UemSearchExtra;
import com.huawei.his.uem.sdk.model.UemSearchItemExtra;

import java.io.Serializable;
import java.util.Map;

/**
 * UEM对外供App端api接口
 */
public final class UemTracker implements Serializable {
    private static final long serialVersionUID = -2529240870719949728L;


    /**
     * Holds the app key that setAppKey replaced most recently. It is shared by all calls and
     * starts as "".
     */
    private static String oldKey = "";//原始AppKey


    /**
     * 初始化 Application onCreat
     *
     * @param application Contexts
     * @param config      配置信息
     */
    public static void init(Application application, Config config) {
        // Logging is configured from the same Config before UemInit starts, and no instances
        // config is passed on this path.
        LogTool.init(config);
        UemInit.init(application, config, null);
    }

    /**
     * @param application Contexts
     * @param config      配置信息
     */
    public static void init(Application application, UemConfig config) {
        // Unwraps the UemConfig, handing its inner Config to logging and UemInit and its instances
        // config to UemInit only.
        LogTool.init(config.getConfig());
        UemInit.init(application, config.getConfig(), config.getInstancesConfig());
    }

    /**
     * 关闭UEM采集器
     */
    public static void closeUemSdk() {
        // Only persists enable=false in the stored app config; queues and data files stay as they
        // are, and clearUemData handles those.
        TrackerCore.commApiEntry(new ApiCallBack() {
            @Override
            public void onCall() {
                UemLog.d("UemTracker closeUemSdk start");
                Config config = SprefUtils.getAppCfg();
                config.setEnable(false);
                SprefUtils.putAppCfg(config);
                UemLog.d("UemTracker closeUemSdk success");
            }
        });
    }

    /**
     * 清除UEM应用数据
     *
     * @return 清楚结果
     */
    public static boolean clearUemData() {
        // The three tracker queues and the crash data file are cleared first, and the result is
        // then whatever FileUtils.dropFile returns. Any Exception or Error from any step returns
        // false and skips the steps after it.
        try {
            PageTracker.clearQueue();//清除待上报页面队列
            BaseTracker.clearQueue();
            AppTracker.clearQueue();
            ExceptionHandler.getInstance().clearDataFile(AppConfigure.getContext());
            return FileUtils.dropFile();
        } catch (Exception | Error e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 设置唯一用户标识
     *
     * @param userId
     */
    public static void setUserId(final String userId) {
        // An empty or null userId is ignored. The value is saved only when SprefUtils.getSpref()
        // is non-null; otherwise the method only logs.
        TrackerCore.commApiEntry(new ApiCallBack() {
            @Override
            public void onCall() {
                if (!TextUtils.isEmpty(userId)) {
                    if (SprefUtils.getSpref() != null) {
                        UemLog.d("page 页面内调用UserId 开始");
                        Config appCfg = SprefUtils.getAppCfg();
                        appCfg.setUserId(userId);
                        SprefUtils.putAppCfg(appCfg);
                        UemLog.d("page 页面内调用UserId 完成");
                    } else {
                        UemLog.d("device 设置用户Id初始化SDK错误，采集功能关闭");
                    }
                }
            }
        });
    }

    /**
     * 设置服务鉴权使用的userAuth，并重新拉取配置
     *
     * @param userAuth
     */
    public static void setUserAuth(final String userAuth) {
        // The new auth is saved before the configuration is pulled again. UemOkHttps later sends
        // it as the x-other header on uploads when the edition is "heds".
        TrackerCore.commApiEntry(new ApiCallBack() {
            @Override
            public void onCall() {
                if (!TextUtils.isEmpty(userAuth)) {
                    if (SprefUtils.getSpref() != null) {
                        UemLog.d("page 页面内调用userAuth 开始");
                        Config config = SprefUtils.getAppCfg();
                        config.setUserAuth(userAuth);
                        SprefUtils.putAppCfg(config);
                        UemLog.d("page 页面内调用userAuth，并再次获取配置采集配置");
                        UemInit.pullConfig(UemOkHttps.getInstance().getContext());
                        UemLog.d("page 页面内调用userAuth 完成");
                    } else {
                        UemLog.d("device 设置userAuth初始化SDK错误，采集功能关闭");
                    }
                }
            }
        });
    }

    /**
     * 设置SSO登陆成功后客户端获得cookie，并重新拉取配置
     *
     * @param cookie
     */
    public static void setSSOCookie(final String cookie) {
        // The cookie is kept in AppConfigure, not in the stored Config. UemOkHttps adds it as the
        // cookie header to both uploads and configuration pulls.
        TrackerCore.commApiEntry(new ApiCallBack() {
            @Override
            public void onCall() {
                if (!TextUtils.isEmpty(cookie)) {
                    if (SprefUtils.getSpref() != null) {
                        UemLog.d("page 页面内调用setSSOCookie 开始");
                        AppConfigure.setSSOCookie(cookie);
                        UemLog.d("page 页面内调用setSSOCookie，并再次获取配置采集配置");
                        UemInit.pullConfig(UemOkHttps.getInstance().getContext());
                        UemLog.d("page 页面内调用setSSOCookie 完成");
                    } else {
                        UemLog.d("device 设置cookie初始化SDK错误，采集功能关闭");
                    }
                }
            }
        });
    }


    /**
     * 手动开启或关闭uem采集器
     *
     * @param isEnable 使能
     */
    public static void setEnable(final boolean isEnable) {
        // Unlike the user setters, this method does not check SprefUtils.getSpref() before reading
        // and writing the config.
        TrackerCore.commApiEntry(new ApiCallBack() {
            @Override
            public void onCall() {
                UemLog.d("手动" + (isEnable ? "开启" : "关闭") + "uem采集器");
                Config config = SprefUtils.getAppCfg();
                config.setEnable(isEnable);
                SprefUtils.putAppCfg(config);
            }
        });
    }


    /**
     * Runs on the caller's thread rather than through commApiEntry. It returns true unless
     * FileUtils.initFile throws an Exception or Error.
     */
    public static boolean createUemDataFile(Application application) {
        try {
            FileUtils.initFile(application);
            return true;
        } catch (Exception | Error e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 标准页面的onCreate
     *
     * @param context 标准页面
     */
    public static void onCreate(Context context) {
        UemLog.d("page 进入 " + UemLog.getPagePath(context) + "标准页面的onCreate");
        UemLog.d("page 进入 " + UemLog.getPagePath(context) + "标准页面的onCreate");
        // Pages given as a Context go through trackPageEvent, with the PageStatus ordinal as the
        // integer status code.
        TrackerCore.trackPageEvent(context, PageStatus.ON_CREATE.ordinal());
    }

    /**
     * 非标准页面的onCreate
     *
     * @param instance 非标准页面
     */
    public static void onCreate(Object instance) {
        UemLog.d("page 进入" + UemLog.getPagePath(instance) + "非标准页面的onCreate");
        // Pages given as a plain object go through trackFragEvent with the same ordinal codes as
        // Context pages.
        TrackerCore.trackFragEvent(instance, PageStatus.ON_CREATE.ordinal());
    }

    /**
     * 非标准页面的onStart
     *
     * @param instance 非标准页面
     */
    public static void onStart(Object instance) {
        UemLog.d("page 进入" + UemLog.getPagePath(instance) + "非标准页面的onStart");
        // Only object pages have an onStart entry; for Context pages there is none here.
        TrackerCore.trackFragEvent(instance, PageStatus.ON_START.ordinal());
    }


    /**
     * 非标准页面的onResume
     *
     * @param instance 非标准页面
     */
    public static void onResume(Object instance) {
        UemLog.d("page 进入" + UemLog.getPagePath(instance) + "非标准页面的onResume");
        // As with onStart, there is no Context overload for onResume.
        TrackerCore.trackFragEvent(instance, PageStatus.ON_RESUME.ordinal());
    }


    /**
     * 标准页面的onPause
     *
     * @param context 标准页面
     */
    public static void onPause(Context context) {
        UemLog.d("page 进入" + UemLog.getPagePath(context) + "标准页面的onPause");
        // Context-page counterpart of the object onPause below.
        TrackerCore.trackPageEvent(context, PageStatus.ON_PAUSE.ordinal());
    }

    /**
     * 非标准页面的onPause
     *
     * @param instance 非标准页面
     */
    public static void onPause(Object instance) {
        UemLog.d("page 进入" + UemLog.getPagePath(instance) + "非标准页面的onPause");
        // Sends ON_PAUSE through trackFragEvent.
        TrackerCore.trackFragEvent(instance, PageStatus.ON_PAUSE.ordinal());
    }

    /**
     * 专门为uma非标准fragment APP主动回调
     *
     * @param instance 非标准 Fragment
     * @param isHidden 是否隐藏
     */
    public static void onHiddenChanged(Object instance, boolean isHidden) {
        UemLog.d("page 进入" + UemLog.getPagePath(instance) + "非标准页面的onHiddenChanged " + isHidden);
        // The hidden flag is passed on unchanged; it is not turned into a PageStatus code.
        TrackerCore.trackHideChanged(instance, isHidden);
    }

    /**
     * 专门为uma非标准fragment APP主动回调
     *
     * @param instance       非标准fragment
     * @param isVisibleToUse isVisibleToUse
     */
    public static void onSetUserVisibleHint(Object instance, boolean isVisibleToUse) {
        UemLog.d("page 进入" + UemLog.getPagePath(instance) + "非标准页面的onSetUserVisibleHint " + isVisibleToUse);
        // The visibility flag goes to its own TrackerCore method rather than through
        // trackFragEvent.
        TrackerCore.trackUserVisible(instance, isVisibleToUse);
    }

    /**
     * 标准页面的首次点击事件，仅在抬起时记录
     *
     * @param context 标准页面
     * @param event   MotionEvent
     */
    public static void onEventTouch(Context context, MotionEvent event) {
        // A null event is ignored. Only ACTION_UP records ON_EVENT, so down and move events, and a
        // second finger lifting (reported as ACTION_POINTER_UP), are not recorded.
        if (event == null) {
            return;
        }
        //点击事件
        if (event.getAction() == MotionEvent.ACTION_UP) {
            UemLog.d("page 进入" + UemLog.getPagePath(context) + "标准页面的首次点击事件");
            TrackerCore.trackPageEvent(context, PageStatus.ON_EVENT.ordinal());
        }
    }


    /**
     * 初始化PV埋点，针对标准页面
     *
     * @param context     activity上下文
     * @param currentPage currentPage 当前页面名称
     * @return TrackerCore 返回结果
     */
    public static String trackPageView(Context context, String currentPage) {
        // The two-argument overloads pass null as the extra data, and every overload returns
        // TrackerCore's string as is.
        return TrackerCore.trackPageView(context, currentPage, null);
    }


    /**
     * 初始化PV埋点，针对标准页面
     *
     * @param context     activity上下文
     * @param currentPage currentPage 当前页面名称
     * @param uemExtra    额外数据
     * @return TrackerCore 返回结果
     */
    public static String trackPageView(Context context, String currentPage, UemExtra uemExtra) {
        // Same as the overload above, with the caller's extra data passed through.
        return TrackerCore.trackPageView(context, currentPage, uemExtra);
    }


    /**
     * 初始化PV埋点
     *
     * @param instance    页面实例
     * @param currentPage currentPage 当前页面名称
     * @return TrackerCore 返回结果
     */
    public static String trackPageView(Object instance, String currentPage) {
        // Object-page overload, with no extra data.
        return TrackerCore.trackPageView(instance, currentPage, null);
    }


    /**
     * 初始化PV埋点
     *
     * @param instance    页面实例
     * @param currentPage currentPage 当前页面名称
     * @param uemExtra    额外数据
     * @return TrackerCore 返回结果
     */
    public static String trackPageView(Object instance, String currentPage, UemExtra uemExtra) {
        // Object-page overload, with extra data.
        return TrackerCore.trackPageView(instance, currentPage, uemExtra);
    }


    /**
     * View点击事件埋点
     *
     * @param view view
     */
    public static void trackEvent(View view) {
        // The event overloads below forward their arguments to the matching TrackerCore.trackEvent
        // overload without checks.
        TrackerCore.trackEvent(view);
    }

    /**
     * View事件埋点
     *
     * @param view view
     * @param rating   rating
     * @param fromUser fromUser
     */
    public static void trackEvent(View view, float rating, boolean fromUser) {
        // The rating and user flag are forwarded as they arrive.
        TrackerCore.trackEvent(view, rating, fromUser);
    }


    /**
     * dialog 点击选取内容入口
     *
     * @param dialog  dialog
     * @param which   点击位置
     * @param checked 选中状态
     */
    public static void trackEvent(DialogInterface dialog, int which, boolean checked) {
        // which and checked describe the item chosen in the dialog's list.
        TrackerCore.trackEvent(dialog, which, checked);
    }

    /**
     * DialogButton点击
     *
     * @param dialog 公用dialog
     * @param which  按钮点击调用内容
     */
    public static void trackEvent(DialogInterface dialog, int which) {
        // which identifies the dialog button that was pressed.
        TrackerCore.trackEvent(dialog, which);
    }

    /**
     * CompoundButton 选中状态变化
     *
     * @param v         CompoundButton
     * @param isChecked 选中状态
     */
    public static void trackEvent(CompoundButton v, boolean isChecked) {
        // Records the new checked state.
        TrackerCore.trackEvent(v, isChecked);
    }

    /**
     * ExpandableListView 子项点击
     *
     * @param parent            ExpandableListView
     * @param vieworChildAtView view
     * @param groupPosition     组位置
     * @param optionExtraItem   optionExtraItem
     */
    public static void trackEvent(ExpandableListView parent, View vieworChildAtView, int groupPosition, int optionExtraItem) {
        // Child-item click in an expandable list.
        TrackerCore.trackEvent(parent, vieworChildAtView, groupPosition, optionExtraItem);
    }

    /**
     * ExpandableListView 组点击
     *
     * @param parent           ExpandableListView
     * @param optionExtraGroup view
     * @param position         组位置
     */
    public static void trackEvent(ExpandableListView parent, View optionExtraGroup, int position) {
        // Group click in an expandable list.
        TrackerCore.trackEvent(parent, optionExtraGroup, position);
    }

    /**
     * AdapterView 的 OnItemClickListener 埋点
     *
     * @param parent   AdapterView
     * @param view     view
     * @param position postion
     */
    public static void trackEvent(final AdapterView<?> parent, final View view, final int position) {
        // Item click in an AdapterView.
        TrackerCore.trackEvent(parent, view, position);
    }


    /**
     * 手动埋点上报
     *
     * @param view      view
     * @param themeCode 自定义事件数据
     */
    public static void trackStructEvent(View view, UemEventExtra themeCode) {
        // Manual event with a custom extra, sent through the same TrackerCore.trackEvent entry as
        // automatic clicks.
        TrackerCore.trackEvent(view, themeCode);
    }


    /**
     * 上报xtrace数据
     *
     * @param pageViewId 采集器pageviewId
     * @param pageCode   采集器pageCode
     * @param resources  需包含 xtracerid
     */
    @Deprecated
    public static void xtrace(final String pageViewId, final String pageCode, final Map<String, String> resources) {
        TrackerCore.commApiEntry(new ApiCallBack() {
            @Override
            public void onCall() {
                // Checks run in order: pageViewId, then pageCode, then resources, which must be
                // non-null with a non-empty "xtracerid". The first failure is logged and nothing
                // is tracked.
                if (TextUtils.isEmpty(pageViewId)) {
                    UemLog.d("page pageViewId 设置错误");
                    return;
                } else if (TextUtils.isEmpty(pageCode)) {
                    UemLog.d("page pageCode 设置错误");
                    return;
                } else if (resources == null || TextUtils.isEmpty(resources.get("xtracerid"))) {
                    UemLog.d("page xtracerid 设置错误");
                    return;
                }
                TrackerCore.trackXtraceData(pageViewId, pageCode, resources);
            }
        });

    }

    /**
     * @param searchView searchView
     * @param gesture    gesture
     */
    @Deprecated
    public static void trackSearchEvent(View searchView, UemSearchItemExtra gesture) {
        // Both deprecated search methods forward to the TrackerCore.trackSearch overload for their
        // extra type.
        TrackerCore.trackSearch(searchView, gesture);
    }

    /**
     * @param searchView searchView
     * @param gesture    gesture
     */
    @Deprecated
    public static void trackSearch(View searchView, UemSearchExtra gesture) {
        TrackerCore.trackSearch(searchView, gesture);
    }

    /**
     * 上报操作事件api
     */
    public static void trackOperationEvent(Context context, OptEventModel eventModel) {
        // Operation event with no callback.
        TrackerCore.trackOperationEvent(context, eventModel);
    }

    /**
     * 上报操作事件api
     */
    public static void trackOperationEvent(Context context, OptEventModel eventModel, UCallBack uCallBack) {
        // Same as above, with a callback for the result.
        TrackerCore.trackOperationEvent(context, eventModel, uCallBack);
    }

    /**
     * http状态上报
     *
     * @param httpModels http状态信息
     */
    public static void trackApi(HttpModels httpModels) {
        // Normal HTTP call records go to trackApi.
        TrackerCore.trackApi(httpModels);
    }

    /**
     * http状态异常上报
     *
     * @param errorHttpModels 信息
     */
    public static void trackErrorApi(HttpErrorModels errorHttpModels) {
        // Failed HTTP calls go to a separate TrackerCore entry.
        TrackerCore.trackErrorApi(errorHttpModels);
    }

    /**
     * 上报启动状态
     *
     * @param context             上下文
     * @param estimatedStartModel 启动状态数据
     */
    public static void trackStartUp(Context context, AppLaunchModel estimatedStartModel) {
        // Startup data is forwarded with the caller's context.
        TrackerCore.trackStartUp(context, estimatedStartModel);
    }


    /**
     * @param context   上下文
     * @param exception 上报异常/崩溃数据
     * @param callBack  成功或者异常回调方法
     */
    public static void trackCrash(Context context, ExceptionNewModel exception, UCallBack callBack) {
        // Crash report with a callback for the result.
        TrackerCore.trackCrash(context, exception, callBack);
    }

    /**
     * @param context   上下文
     * @param exception 上报异常/崩溃数据
     */
    public static void trackCrash(Context context, ExceptionNewModel exception) {
        // Crash report with no callback.
        TrackerCore.trackCrash(context, exception);
    }

    /**
     * 耗时函数上传
     *
     * @param context            上下文
     * @param appSlowFuncDetails 耗时函数上传
     */
    public static void trackSlowFunc(Context context, AppSlowFuncModel appSlowFuncDetails) {
        // Slow-function data is forwarded with the caller's context.
        TrackerCore.trackSlowFunc(context, appSlowFuncDetails);
    }

    /**
     * 获取当前采集器版本号
     *
     * @return String
     */
    public static String getCollectorVersion() {
        // Fixed string, not read from any configuration.
        return "release-1.9.0.6";
    }

    public static String setAppKey(final String appKey) {
        // A key is ignored when it is empty or equal to the stored one. Example: with "a" stored,
        // setAppKey("b") sets oldKey to "a" and stores "b", and a second setAppKey("b") changes
        // nothing.
        TrackerCore.commApiEntry(new ApiCallBack() {
            @Override
            public void onCall() {
                if (SprefUtils.getSpref() != null) {
                    Config appCfg = SprefUtils.getAppCfg();
                    UemLog.d("进入设置方法: 入参appkey = " + appKey + ", 已存在appkey = " + appCfg.getAppkey());
                    if (!TextUtils.isEmpty(appKey) && !appKey.equals(appCfg.getAppkey())) {
                        oldKey = appCfg.getAppkey();
                        appCfg.setAppkey(appKey);
                        UemLog.d(String.format("设置appkey=%s成功", appKey));
                        SprefUtils.putAppCfg(appCfg);
                    }
                } else {
                    UemLog.d(String.format("设置appkey=%s失败", appKey));
                }
            }
        });
        // Returns oldKey as it stands when commApiEntry returns.
        return oldKey;
    }

    /**
     * app 动态设置 用户id
     *
     * @param userId
     * @param enterpriseId
     */
    public static void setUserId(final String userId, final String enterpriseId) {
        // Works like setUserId(String) but also stores enterpriseId exactly as given, including
        // null or empty values.
        TrackerCore.commApiEntry(new ApiCallBack() {
            @Override
            public void onCall() {
                if (!TextUtils.isEmpty(userId)) {
                    if (SprefUtils.getSpref() != null) {
                        UemLog.d("page 页面内调用UserId 开始");
                        Config appCfg = SprefUtils.getAppCfg();
                        appCfg.setUserId(userId);
                        appCfg.setUserEnterpriseId(enterpriseId);
                        SprefUtils.putAppCfg(appCfg);
                        UemLog.d("page 页面内调用UserId 完成");
                    } else {
                        UemLog.d("device 设置用户Id初始化SDK错误，采集功能关闭");
                    }
                }
            }
        });
    }


}
