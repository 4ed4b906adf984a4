/*
 * Answers web-page queries about the device, the app, the network and developer options, and adds
 * or removes calendar events. The query branches build a JSON object in place and reply through
 * callbackSuccess. Calendar requests are posted by runCalendarAsync to the main thread, where
 * handleCalendarEvent validates them and hands off to addCalendarEvent or deleteCalendarEvent.
 * agenda and cacheManager are created in onCreate. pendingBean keeps the latest calendar request
 * so that the permission callbacks can re-run it or fail it.
 */
package com.huawei.android.klt.widget.web.jsbridge.device;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.StatFs;
import android.provider.Settings;
import android.text.TextUtils;

import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.module.util.ThreadExecutor;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.core.utility.DeviceUtils;
import com.huawei.android.klt.core.utility.NetworkUtils;
import com.huawei.android.klt.core.utility.OSUtils;
import com.huawei.android.klt.core.utility.PackageUtils;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.agenda.Agenda;
import com.huawei.android.klt.widget.agenda.LiveEventCacheManager;
import com.huawei.android.klt.widget.dialog.KltDialog;
import com.huawei.android.klt.widget.web.jsbridge.BaseJsApi;
import com.huawei.android.klt.widget.web.jsbridge.IApiContext;
import com.huawei.android.klt.widget.web.jsbridge.KltJsCallbackBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * js bridge: APP相关信息
 */
public class SystemInfoModule extends BaseJsApi {
    /**
     * Created in onCreate; it stays null when no activity was available, and every calendar call
     * then answers "-1".
     */
    public Agenda agenda;

    /**
     * Assigned by handleCalendarEvent and never reset here, so each later permission result with
     * the calendar code acts on this same request.
     */
    public KltJsCallbackBean pendingBean;

    /**
     * Records each added event's URI under its eventId and title; deletion looks events up through
     * it.
     */
    public LiveEventCacheManager cacheManager;

    public SystemInfoModule(IApiContext apiContext) {
        super(apiContext);
    }

    @Override
    public String[] getApiNames() {
        return new String[]{"getSystemInfo", "getDeviceInfo", "getAppInfo", "getNetworkType", "isWXAppInstalled",
            "h5LocationEnable", "calendar", "isDeveloperOptionsOn"};
    }

    @Override
    public void invoke(String methodName, KltJsCallbackBean bean) {
        // Calendar work is posted to the main thread instead of running on the caller's thread.
        if ("calendar".equals(methodName)) {
            runCalendarAsync(bean);
        } else if ("getSystemInfo".equals(methodName)) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.putOpt("brand", Build.BRAND);
                jsonObject.put("model", Build.MODEL);
                jsonObject.put("deviceId", DeviceUtils.getAndroidId());
                jsonObject.put("osVersion", Build.DISPLAY);

                // 系统存储
                StatFs statFs = DeviceUtils.getDataStatFs();
                // Storage byte counts are concatenated with "" so they are sent as strings, while
                // the app memory figures below are sent as JSON numbers.
                jsonObject.put("systemStorage", statFs.getTotalBytes() + "");
                jsonObject.put("systemFreeStorage", statFs.getFreeBytes() + "");

                // 物理内存大小
                DeviceUtils.MemInfoBean memInfo = DeviceUtils.getSysMemInfo();
                jsonObject.put("memorySize", memInfo.memTotal);

                // 可用内存
                jsonObject.put("memoryUsable", memInfo.memAvailable);

                // memoryFree
                jsonObject.put("memoryFree", memInfo.memFree);

                //获取app内存
                Runtime rt = Runtime.getRuntime();
                // maxMemory is the heap limit for this process, totalMemory is the heap currently
                // reserved, and freeMemory is the unused part of that reserved heap.
                long maxMem = rt.maxMemory();
                long totalMem = rt.totalMemory();
                long freeMem = rt.freeMemory();

                jsonObject.put("appMaxMemory", maxMem);
                jsonObject.put("appTotalMemory", totalMem);
                jsonObject.put("appFreeMemory", freeMem);
                // The complete payload is logged, including deviceId.
                LogTool.info(tag, "桥接getSystemInfo返回的信息：" + jsonObject);
                callbackSuccess(bean, "0", "success", jsonObject.toString());
            } catch (JSONException e) {
                LogTool.error(tag, e.getMessage());
            }
        } else if ("getDeviceInfo".equals(methodName)) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.putOpt("osType", OSUtils.getOsName());
                jsonObject.put("osVersion", OSUtils.getOsRelease());
                jsonObject.put("phoneManufacturer", Build.BRAND);
                jsonObject.put("phoneType", Build.MODEL);
                callbackSuccess(bean, "0", "success", jsonObject.toString());
            } catch (JSONException e) {
                LogTool.error(tag, e.getMessage());
            }
        } else if ("getAppInfo".equals(methodName)) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.putOpt("appVersion", PackageUtils.getVersionName());
                // The JSON keys differ from the Environment method names: isSDK carries
                // isMobileEnabled and isExclusive carries isPrivateDeployEnabled.
                jsonObject.putOpt("isSDK", Environment.isMobileEnabled());
                jsonObject.putOpt("isExclusive", Environment.isPrivateDeployEnabled());
                jsonObject.putOpt("appName", PackageUtils.getAppName());
                jsonObject.putOpt("iterationVersion", Environment.getBuildDate());
                callbackSuccess(bean, "0", "success", jsonObject.toString());
            } catch (JSONException e) {
                LogTool.error(tag, e.getMessage());
            }
        } else if ("getNetworkType".equals(methodName)) {
            try {
                JSONObject jsonObject = new JSONObject();
                boolean hasNet = NetworkUtils.isNetworkConnected();
                jsonObject.putOpt("status", hasNet);
                // When no network is connected, the reply is status false with type
                // "notReachable"; otherwise it carries the type name from NetworkUtils.
                jsonObject.putOpt("type", hasNet ? NetworkUtils.getNetworkTypeName() : "notReachable");
                callbackSuccess(bean, "0", "success", jsonObject.toString());
            } catch (JSONException e) {
                LogTool.error(tag, e.getMessage());
            }
        } else if ("isWXAppInstalled".equals(methodName)) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.putOpt("status", App.getApi().isShareEnabled());
                callbackSuccess(bean, "0", "success", jsonObject.toString());
            } catch (JSONException e) {
                LogTool.error(tag, e.getMessage());
            }
        } else if ("isDeveloperOptionsOn".equals(methodName)) {
            try {
                JSONObject jsonObject = new JSONObject();
                boolean status = SystemUtil.isDevelopmentSettingsEnabled();
                jsonObject.putOpt("status", status);
                // The dialog is only posted here, so the reply below reaches the page before the
                // dialog appears.
                if (status) {
                    //提示关闭开发者选项
                    ThreadExecutor.getInstance().postToMainThread(this::promptDeveloperOptions);
                }
                callbackSuccess(bean, "0", "success", jsonObject.toString());
            } catch (JSONException e) {
                LogTool.error(tag, e.getMessage());
            }
        } else {
            // Reached by any listed name that has no branch above; no callback is sent.
            LogTool.warn(tag, "will not get here!");
        }
    }

    private void promptDeveloperOptions() {
        // The activity is read when the posted task runs, not when the call arrived.
        Activity activity = apiContext.getContext();
        showDeveloperOptionsDialog(activity);
    }

    /**
     * A null context returns without showing anything. Cancel only dismisses the dialog; the
     * positive button dismisses it and opens the system developer options screen.
     */
    public static void showDeveloperOptionsDialog(Context context) {
        if (context == null) {
            return;
        }
        KltDialog dialog = new KltDialog(context);
        dialog.setMessage(context.getString(R.string.host_off_developer_options));
        dialog.setMessageColor(context.getColor(R.color.host_gray_99));
        dialog.setStyle(1);
        dialog.setNegativeButton(context.getString(R.string.host_btn_cancel),
            (dialogInterface, i) -> dialogInterface.dismiss());
        dialog.setPositiveButton(context.getString(R.string.host_go_off), (dialogInterface, which) -> {
            dialogInterface.dismiss();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
            context.startActivity(intent);
        });
        dialog.show();
    }

    public final void runCalendarAsync(KltJsCallbackBean bean) {
        // Both fresh requests and permission retries enter the calendar flow through this post.
        ThreadExecutor.getInstance().postToMainThread(() -> handleCalendarEvent(bean));
    }

    public final void handleCalendarEvent(final KltJsCallbackBean bean) {
        try {
            // Both objects come from onCreate; if either is missing, the request fails straight
            // away.
            if (agenda == null || cacheManager == null) {
                callbackSuccess(bean, "-1", "failed", "{}");
                return;
            }
            // The request is stored before its parameters are checked, so a request rejected below
            // is still the one a later permission grant re-runs.
            pendingBean = bean;
            String type = bean.paramJson.optString("type");
            String eventId = bean.paramJson.optString("eventId", "");
            String title = bean.paramJson.optString("title", "");
            // eventId and title are both required. For example, {"type":"add","eventId":"e1"} with
            // no title answers "-1".
            if (TextUtils.isEmpty(eventId) || TextUtils.isEmpty(title)) {
                callbackSuccess(bean, "-1", "failed", "{}");
                return;
            }
            // add
            if ("add".equals(type)) {
                addCalendarEvent(bean, eventId, title);
            } else if ("delete".equals(type)) {
                // delete
                deleteCalendarEvent(bean, eventId, title);
            } else {
                // Any type other than "add" or "delete" fails.
                callbackSuccess(bean, "-1", "failed", "{}");
            }
        } catch (Exception e) {
            // Any exception from the calendar steps turns into a "-1" reply, so the page still
            // gets an answer.
            LogTool.error(tag, e.getMessage());
            callbackSuccess(bean, "-1", "failed", "{}");
        }
    }

    public final void deleteCalendarEvent(KltJsCallbackBean bean, String eventId, String title) {
        // The permission check defaults to off for delete but to on for add. Code "1" separates a
        // missing permission from an ordinary "-1" failure.
        boolean isCheckPermission = bean.paramJson.optBoolean("isCheckPermission", false);
        if (isCheckPermission && !agenda.checkCalendarPermission(apiContext.getContext())) {
            callbackSuccess(bean, "1", "no permission", "{}");
            return;
        }
        // The reply follows whatever the cache manager reports for this eventId and title pair.
        boolean deleteSuccess = cacheManager.deleteCachedEvent(eventId, title);
        if (deleteSuccess) {
            callbackSuccess(bean, "0", "success", "{}");
        } else {
            callbackSuccess(bean, "-1", "failed", "{}");
        }
    }

    public final void addCalendarEvent(KltJsCallbackBean bean, String eventId, String title) {
        String beginTime = bean.paramJson.optString("beginTime", "");
        // The method is public, so it repeats the null checks. A missing beginTime also fails
        // here.
        if (agenda == null || cacheManager == null || TextUtils.isEmpty(beginTime)) {
            callbackSuccess(bean, "-1", "failed", "{}");
            return;
        }
        boolean isCheckPermission = bean.paramJson.optBoolean("isCheckPermission", true);
        if (isCheckPermission && !agenda.checkCalendarPermission(apiContext.getContext())) {
            callbackSuccess(bean, "1", "no permission", "{}");
            return;
        }

        // beginTime is parsed with the pattern "yyyy-MM-dd HH:mm:ss" and reformatted to this
        // output pattern, whose "+00:00" suffix is literal text.
        String outputFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS+00:00";
        beginTime = DateTimeUtils.convertTimeZone(beginTime, "yyyy-MM-dd HH:mm:ss", outputFormat);
        // interval defaults to 10 and is set on the agenda before the event is added.
        int interval = bean.paramJson.optInt("interval", 10);
        agenda.setDurationMinutes(interval);
        String note = bean.paramJson.optString("note", "");
        // The same isCheckPermission flag is handed to the agenda for the insertion.
        Uri eventUri = agenda.addEventFromActivity(apiContext.getContext(), title, note, beginTime, isCheckPermission);
        if (eventUri != null) {
            // Only events that were actually created are cached, and that cache is what
            // deleteCalendarEvent later relies on.
            cacheManager.cacheEvent(eventId, title, eventUri);
            callbackSuccess(bean, "0", "success", "{}");
        } else {
            callbackSuccess(bean, "-1", "failed", "{}");
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // If the context is missing, agenda and cacheManager stay null, so every calendar request
        // answers "-1".
        if (apiContext == null || apiContext.getContext() == null) {
            return;
        }
        agenda = new Agenda();
        cacheManager = new LiveEventCacheManager(apiContext.getContext(), agenda);
    }

    @Override
    public boolean isPermissionListener() {
        // Returning true marks this module to receive the permission results handled below.
        return true;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (pendingBean == null) {
            return;
        }
        // calendar permission request code
        if (requestCode == 65218) {
            // On a grant, the stored request is re-run from the start, including its parameter
            // checks.
            runCalendarAsync(pendingBean);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (pendingBean == null) {
            return;
        }
        // calendar permission request code
        if (requestCode == 65218) {
            // A denial answers the stored request with "-1"/"failed" rather than the "1"
            // no-permission code.
            callbackSuccess(pendingBean, "-1", "failed", "{}");
        }
    }
}
