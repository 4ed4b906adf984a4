/*
 * Records app-level events as page records. newPage copies the latest page from PageTracker with a
 * type label and attaches the waiting memory samples through BaseTracker; the event model is then
 * set on that copy. Without a callback, the copy goes into APP_QUEUE and a job handed to
 * TrackerCore.syncExec writes the queue to an upload file. With a callback, the copy is serialized
 * alone as a one-element JSON array and passed with the callback to UemOkHttps.send2Server.
 */
package com.huawei.his.uem.sdk;

import android.content.Context;

import com.huawei.his.uem.sdk.callback.UCallBackDefault;
import com.huawei.his.uem.sdk.model.AppLaunchModel;
import com.huawei.his.uem.sdk.model.AppSlowFuncModel;
import com.huawei.his.uem.sdk.model.ExceptionNewModel;
import com.huawei.his.uem.sdk.model.OptEventModel;
import com.huawei.his.uem.sdk.model.PageData;
import com.huawei.his.uem.sdk.utils.JsonUtils;

import java.util.Collections;

/**
 * App-level records (crash, operation event, slow method, start-up): each becomes a copy of the
 * current page that carries it. With a callback it is sent at once and the callback gets the
 * result; otherwise it goes through the upload file.
 */
public class AppTracker {
    /**
     * Records waiting to be written; every save call shares it, and clearQueue empties it.
     */
    private static final UemDataQueue<PageData> APP_QUEUE = new UemDataQueue<>();

    public static void clearQueue() {
        APP_QUEUE.clear();
    }

    public static void trackCrash(Context context, ExceptionNewModel model) {
        PageData pageData = newPage("crash");
        pageData.setExceptionNewModel(model);
        save(pageData);
    }

    public static void trackCrash(Context context, ExceptionNewModel model, UCallBackDefault callBack) {
        PageData pageData = newPage("crash");
        pageData.setExceptionNewModel(model);
        send(pageData, callBack);
    }

    public static void trackOperationEvent(Context context, OptEventModel model) {
        PageData pageData = newPage("opt");
        // The event carries the eid of the page copy it travels in, which links the two.
        model.setPageViewId(pageData.getEid());
        pageData.getOptEventModels().add(model);
        save(pageData);
    }

    public static void trackOperationEvent(Context context, OptEventModel model, UCallBackDefault callBack) {
        PageData pageData = newPage("opt");
        model.setPageViewId(pageData.getEid());
        pageData.getOptEventModels().add(model);
        send(pageData, callBack);
    }

    public static void trackSlowFunc(Context context, AppSlowFuncModel model) {
        PageData pageData = newPage("slow");
        model.setPageViewId(pageData.getEid());
        pageData.getAppSlowFuncModels().add(model);
        save(pageData);
    }

    /**
     * Start-up has no callback variant, so it always goes through the upload file.
     */
    public static void trackStartUp(Context context, AppLaunchModel model) {
        PageData pageData = newPage("launch");
        pageData.setAppLaunchModel(model);
        save(pageData);
    }

    private static PageData newPage(String type) {
        PageData pageData = PageTracker.getCopyPage(PageTracker.getLeastPage(), type);
        // Memory samples are attached to every record, whatever kind of event it carries.
        BaseTracker.attachTo(pageData);
        return pageData;
    }

    private static void save(final PageData pageData) {
        // The record is queued before the write job runs, so a job that finds several records in
        // the queue writes them to the same file.
        APP_QUEUE.add(pageData);
        TrackerCore.syncExec(new Runnable() {
            @Override
            public void run() {
                try {
                    FileUtils.saveUploadData(UemOkHttps.getInstance().getContext(), APP_QUEUE);
                } catch (Exception | Error e) {
                    UemLog.d(e);
                }
            }
        });
    }

    private static void send(PageData pageData, UCallBackDefault callBack) {
        // singletonList gives the single record the same JSON array shape as the upload files.
        String json = JsonUtils.getInstance().toJson(Collections.singletonList(pageData));
        UemOkHttps.getInstance().send2Server(json, callBack);
    }
}
