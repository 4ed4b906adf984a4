/*
 * Starts the collection SDK and keeps it configured. init runs inside commApiEntry: it sets the
 * context and cookie, prepares preferences, fixes the visitor id, persists the app config and sets
 * up crash handling, while initInfo queues the client setup and the remote config pull on the
 * TrackerCore pool. configEvn pulls the remote control config. On success parseConfig extracts and
 * persists it, then either starts uploading through enableUpLoad or closes the SDK. On failure
 * uploading starts only in no-network mode. pullConfig repeats the pull later from the stored app
 * config.
 */
package com.huawei.his.uem.sdk;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.huawei.his.uem.sdk.callback.ApiCallBack;
import com.huawei.his.uem.sdk.callback.UCallBack;
import com.huawei.his.uem.sdk.config.Config;
import com.huawei.his.uem.sdk.config.InstancesConfig;
import com.huawei.his.uem.sdk.crash.UemCrashCallback;
import com.huawei.his.uem.sdk.model.CtrlCfg;
import com.huawei.his.uem.sdk.utils.JsonUtils;
import com.huawei.his.uem.sdk.utils.NetUtils;
import com.huawei.his.uem.sdk.utils.PageUrlUtil;

/**
 * Holds only static state, so the receiver and handler are shared by every caller.
 */
public class UemInit {
    /**
     * 网络环境 和 电量强度监听接收器
     */
    private static final UemReceiver sUemReceiver = new UemReceiver();

    /**
     * 主线程Handler，用于在主线程初始化信号强度和上报任务
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * 注册系统的receivers
     *
     * @param application 上下文
     */
    public static void registeSysReceivers(Context application) {
        IntentFilter filter = new IntentFilter();
        // Only the battery-changed action is registered; because that broadcast is sticky,
        // registerReceiver also delivers the last battery state at once.
        filter.addAction("android.intent.action.BATTERY_CHANGED");
        application.registerReceiver(sUemReceiver, filter);
    }

    /**
     * 配置环境变量
     */
    private static void configEvn(final Config cfg) {
        UemLog.i("https 拉取应用的配置环境数据");
        // The pull is asynchronous; its outcome arrives in one of the two callbacks below.
        OkHttpUtils.pullCongig(cfg, new UCallBack() {
            @Override
            public void onError() {
                UemLog.e("UemInit configEvn error");
                // After a failed pull, uploading still starts in no-network mode; otherwise
                // nothing is started and the stored state is left as it is.
                if (cfg.isEnableNoNetWork()) {
                    enableUpLoad();
                }
            }

            @Override
            public void onSuccess(Object tag) {
                parseConfig(tag);
            }
        });
    }

    /**
     * 注册系统广播并启动自动上报功能
     */
    private static void enableUpLoad() {
        registeSysReceivers(AppConfigure.getContext());
        // Posting through the main-looper handler runs signal-level and upload-task setup on the
        // main thread, whichever thread reached enableUpLoad (initInfo's chain starts on a pool
        // thread).
        mHandler.post(() -> {
            NetUtils.initMobileSignalLevel(AppConfigure.getContext());
            CtrlUploadTask.initFileAndTask(AppConfigure.getContext());
        });
    }

    /**
     * 初始化
     *
     * @param application application
     * @param cfg         配置数据
     */
    public static void init(final Application application, final Config cfg, InstancesConfig ins) {
        TrackerCore.commApiEntry(new ApiCallBack() {
            @Override
            public void onCall() {
                UemLog.i("device 采集器初始化 开始");
                // Order matters: the context is set first, and SprefUtils.init must run before
                // initVisitorId and putAppCfg read or write the stored config.
                AppConfigure.initContext(application);
                // The cookie is kept in AppConfigure and then blanked in cfg, so the copy
                // persisted by putAppCfg carries an empty cookie.
                AppConfigure.setSSOCookie(cfg.getCookie());
                cfg.setCookie("");
                SprefUtils.init(application);
                if (cfg.isUserDefinedURL() && cfg.getPageUrlClazz() != null) {
                    PageUrlUtil.initDelegate(cfg.getPageUrlClazz());
                }
                if (cfg != null) {
                    initVisitorId(cfg);
                    SprefUtils.putAppCfg(cfg);
                    // initInfo only queues work on the TrackerCore pool, so the crash handler
                    // below can be installed before the remote config arrives.
                    initInfo(application, cfg, ins);
                    if (cfg.isEnable()) {
                        if (cfg.getCrashInitParameter().isEnableCrashHandler()) {
                            ExceptionHandler.getInstance().init(application, cfg);
                        }
                    } else {
                        // With collection disabled, stored crash data files are cleared instead of
                        // installing the handler.
                        ExceptionHandler.getInstance().clearDataFile(application);
                    }
                }
                UemLog.i("device 采集器初始化 结束");
            }
        });
    }

    /**
     * 初始化客户端
     *
     * @param config config
     * @param ins    ins
     */
    private static void initClient(Config config, InstancesConfig ins) {
        // Both the crash callback and the custom OkHttp client are optional; each one is applied
        // only when present.
        if (ins == null) {
            return;
        }
        if (ins.getUemCrashCallback() != null) {
            UemCrashCallback.initUemCallBack(ins.getUemCrashCallback());
        }
        if (ins.getOkHttpClient() != null) {
            UemOkHttps.setOkHttpClient(ins.getOkHttpClient(), config);
        }
    }

    /**
     * 初始化控制配置信息
     *
     * @param tag tag
     * @return 配置信息
     */
    private static CtrlCfg initCtrlCfg(Object tag) {
        // Starts from a default CtrlCfg, which is returned unchanged when tag is not a String,
        // lacks "collectorUrl" or fails to parse; only a parsed config is persisted.
        CtrlCfg ctrlCfg = new CtrlCfg();
        if (tag instanceof String) {
            String contentStr = (String) tag;
            UemLog.d("https 配置信息：" + contentStr);
            if (!TextUtils.isEmpty(contentStr) && contentStr.contains("collectorUrl")) {
                try {
                    // Takes the text after "getCookies(" up to the last "}" found before the final
                    // two characters: "cb getCookies({"collectorUrl":"u"});" yields
                    // {"collectorUrl":"u"}.
                    contentStr = contentStr.substring(contentStr.indexOf("getCookies(")
                            + "getCookies(".length(), contentStr.substring(0, contentStr.length() - 2)
                            .lastIndexOf("}") + 1);
                    UemLog.d("https 解析配置信息：" + contentStr);
                    ctrlCfg = JsonUtils.getInstance().fromJson(contentStr, CtrlCfg.class);
                    SprefUtils.putCtrlCfg(ctrlCfg);
                    UemLog.d("https 配置解析完成: " + ctrlCfg);
                } catch (Exception | Error e) {
                    UemLog.e("https 配置解析异常：" + e.getMessage());
                    UemLog.d(e);
                }
            }
        }
        return ctrlCfg;
    }

    /**
     * 初始化信息
     *
     * @param application application
     * @param config      config
     * @param ins         ins
     */
    public static void initInfo(final Application application,
                                final Config config, final InstancesConfig ins) {
        // Runs on the TrackerCore pool, so init returns before the HTTP client is set up and the
        // config is pulled.
        TrackerCore.syncExec(new Runnable() {
            @Override
            public void run() {
                AppConfigure.initOther(application, config);
                initClient(config, ins);
                UemOkHttps.getInstance().init(config);
                if (config.isEnable()) {
                    configEvn(config);
                } else {
                    UemLog.i("https 用户配置开关,关闭采集");
                    SprefUtils.closeUemSDK();
                }
            }
        });
    }

    /**
     * 当已保存的访客id不存在或者为32位时，若配置中未指定访客id，则重新生成
     *
     * @param cfg cfg
     */
    private static void initVisitorId(Config cfg) {
        // A new id is set only when the stored id is empty or exactly 32 characters long and cfg
        // has none: stored empty with cfg empty gives a fresh UUID, while a stored 10-character id
        // leaves cfg untouched.
        if (TextUtils.isEmpty(SprefUtils.getAppCfg().getUserId())
                || SprefUtils.getAppCfg().getUserId().length() == 32) {
            UemLog.d("device 访客id赋值");
            if (TextUtils.isEmpty(cfg.getUserId())) {
                cfg.setUserId(EventTracker.getUuid());
            }
        }
    }

    /**
     * 解析 应用返回的控制配置信息
     *
     * @param tag tag
     */
    private static void parseConfig(Object tag) {
        CtrlCfg config = initCtrlCfg(tag);
        UemLog.i("https 解析到的配置：" + (config != null && config.isEnable()));
        // An enabled remote config starts receivers and upload; anything else closes the SDK.
        if (config != null && config.isEnable()) {
            UemLog.d("device 电量广播，网络，自动上报开启");
            enableUpLoad();
        } else {
            SprefUtils.closeUemSDK();
        }
    }

    /**
     * 拉取 UEM 配置
     */
    public static void pullConfig(Context application) {
        // Rebuilds a Config from the stored one by copying only these five fields; other fields,
        // such as the no-network flag checked on a failed pull, keep whatever new Config() sets.
        Config config = new Config();
        config.setMAG(SprefUtils.getAppCfg().isMAG());
        config.setEnv(SprefUtils.getAppCfg().getEnv());
        config.setAppkey(SprefUtils.getAppCfg().getAppkey());
        config.setEdition(SprefUtils.getAppCfg().getEdition());
        config.setEnterpriseId(SprefUtils.getAppCfg().getEnterpriseId());
        configEvn(config);
    }
}
