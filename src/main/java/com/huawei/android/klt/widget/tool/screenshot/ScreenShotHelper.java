/*
 * Detects new screenshots by observing the internal and external MediaStore image tables and
 * reading the newest row whenever either one changes. Each change first goes through
 * OnPermissionsListener, which may keep the observer as a callback to run after permission is
 * granted. With permission, queryLatestImage checks the row's path keywords and timestamps, stores
 * it in lastPath, and 500 ms later reports it to OnScreenShotListener. startObserving and
 * stopObserving create and tear down the observers and their pending checks.
 */
package com.huawei.android.klt.widget.tool.screenshot;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.system.SystemUtil;

import java.util.Locale;

/**
 * Description: 截屏监听器，通过监听媒体库的图片变化获得截屏的图片路径。
 */
public class ScreenShotHelper {
    // 读取媒体数据库时需要读取的列
    public static final String[] mediaProjection = {
        MediaStore.Images.ImageColumns.DATA,
        MediaStore.Images.ImageColumns.DATE_TAKEN,
        MediaStore.Images.ImageColumns.DATE_ADDED};

    // 截屏图片路径中可能包含的关键字
    public static final String[] screenShotKeywords = {"screenshot", "screen_shot", "screen-shot", "screen shot",
        "screencapture", "screen_capture", "screen-capture", "screen capture",
        "screencap", "screen_cap", "screen-cap", "screen cap", "snap", "截屏"};

    public final ContentResolver contentResolver = SystemUtil.getAppContext().getContentResolver();         // 内容解析者
    public ContentObserver internalObserver;        // 内部存储器内容观察者
    public ContentObserver externalObserver;        // 外部存储器内容观察者
    /**
     * Created without a Looper argument, so it posts to the Looper of the thread that built the
     * helper; it schedules only checkRunnable.
     */
    public final Handler handler = new Handler();

    public OnPermissionsListener permissionsListener;
    public OnScreenShotListener screenShotListener;
    /**
     * Newest accepted image path, also used to spot repeated notifications for the same image.
     */
    public String lastPath;
    /**
     * Time in ms when observing last started; on Q and later, only images taken at or after it are
     * reported.
     */
    public long lastTime;
    /**
     * Gates only startObserving; observers already registered keep running.
     */
    public static volatile boolean enabled = true;

    /**
     * 系统成功读取到图片信息后发出的监听查询截屏信息消息
     *
     */
    public final Runnable checkRunnable = new Runnable() {
        // Reads lastPath when it runs rather than when it was posted, so a newer path replaces an
        // older pending report.
        @Override
        public void run() {
            if (screenShotListener != null) {
                String data = lastPath;
                if (data != null && data.length() > 0) {
                    screenShotListener.onScreenShot(data);
                }
            }
        }
    };

    /**
     * 使用该类定义的静态关键字来判断指定路径是否是截屏图片
     */
    public final boolean isScreenShotPath(String path) {
        // Lowercases with Locale.ROOT so matching does not depend on the device language. For
        // example, "/DCIM/Screenshots/a.png" contains "screenshot" and matches. Paths shorter than
        // two characters are rejected.
        if (path == null || path.length() < 2) {
            return false;
        }
        path = path.toLowerCase(Locale.ROOT);
        for (String keyWord : screenShotKeywords) {
            if (path.contains(keyWord)) {
                return true;
            }
        }
        return false;
    }

    public final boolean isAboveQVersion() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * 查询最新的图片
     *
     * @param contentUri 内容uri
     */
    public final void queryLatestImage(Uri contentUri) {
        // Android 11 and later pass the descending DATE_ADDED sort and limit 1 as structured query
        // arguments, while earlier versions put the limit in the sort-order string.
        Cursor cursor = null;
        try {
            if (SystemUtil.isAndroid11OrLater()) {
                Bundle queryArgs = new Bundle();
                queryArgs.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, new String[]{MediaStore.Images.ImageColumns.DATE_ADDED});
                queryArgs.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING);
                queryArgs.putInt(ContentResolver.QUERY_ARG_LIMIT, 1);
                cursor = contentResolver.query(contentUri, mediaProjection, queryArgs, null);
            } else {
                cursor = contentResolver.query(contentUri, mediaProjection, null,
                    null, MediaStore.Images.ImageColumns.DATE_ADDED + " desc limit 1");
            }
            if (cursor != null && cursor.moveToFirst()) {
                int dataIdx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                int dateTakenIdx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN);
                int dateAddedIdx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED);
                String data = cursor.getString(dataIdx);      // 图像路径
                long dateTaken = cursor.getLong(dateTakenIdx);  // 获取图像时间
                long dateAdded = cursor.getLong(dateAddedIdx);  // 添加图片的时间
                if (data.length() <= 0) {
                    return;
                }
                // For the same path again before Q, a capture taken less than 10800 ms ago
                // restarts the 500 ms report delay; for example, one taken 4000 ms ago is
                // reposted. On Q and later, repeats are ignored.
                if (TextUtils.equals(lastPath, data)) {
                    if (!isAboveQVersion()) {
                        if (System.currentTimeMillis() - dateTaken < 10800) {
                            handler.removeCallbacks(checkRunnable);
                            handler.postDelayed(checkRunnable, 500);
                        }
                    }
                    return;
                }
                // DATE_TAKEN is in ms and DATE_ADDED in seconds. A row passes if DATE_TAKEN is
                // non-zero and differs from DATE_ADDED × 1000, or always on Q and later. For
                // example, DATE_ADDED 100 with DATE_TAKEN 100000 fails the check and the listener
                // gets null.
                if ((dateTaken != 0 && dateTaken != dateAdded * 1000L) || isAboveQVersion()) {
                    if (isScreenShotPath(data)) {
                        handler.removeCallbacks(checkRunnable);
                        lastPath = data;
                        // lastPath is updated either way, but on Q and later the report is
                        // scheduled only for images taken after observing started.
                        if (!isAboveQVersion() || lastTime <= dateTaken) {
                            handler.postDelayed(checkRunnable, 500);
                        }
                    }
                } else {
                    handler.removeCallbacks(checkRunnable);
                    if (screenShotListener != null) {
                        screenShotListener.onScreenShot(null);
                    }
                }

            }
        } catch (Exception e) {
            // Any query failure is only logged; the finally block still closes the cursor.
            LogTool.error("ScreenShotHelper", "查询截屏文件有误：" + e.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }


    /**
     * @param enabled 是否开启监听器
     */
    public static void setEnabled(boolean enabled) {
        // Takes effect at the next startObserving call.
        ScreenShotHelper.enabled = enabled;
    }

    /**
     * lastTime is reset on every call, even when both observers already exist. Each observer is
     * created and registered once, and it watches descendant URIs only on Q and later.
     */
    public void startObserving() {
        if (!enabled) {
            return;
        }
        lastTime = System.currentTimeMillis();
        // 创建内容监听者
        if (internalObserver == null) {
            // 创建内部存储的观察者
            internalObserver = new MediaContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, null);
            // 注册容器监听者，用于监听数据内容变化
            contentResolver.registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, isAboveQVersion(), internalObserver);
        }
        if (externalObserver == null) {
            // 创建外部存储的观察者
            externalObserver = new MediaContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
            // 注册容器监听者，用于监听数据内容变化
            contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, isAboveQVersion(), externalObserver);
        }

    }

    public void setPermissionsListener(OnPermissionsListener permissionsListener) {
        this.permissionsListener = permissionsListener;
    }

    public void setScreenShotListener(OnScreenShotListener screenShotListener) {
        this.screenShotListener = screenShotListener;
    }

    /**
     * Nulling the observers lets the next startObserving register fresh ones; the listeners are
     * left as they are.
     */
    public void stopObserving() {
        handler.removeCallbacks(checkRunnable);
        if (contentResolver == null) {
            return;
        }
        // 取消对内部存储器的内容监听
        if (internalObserver != null) {
            contentResolver.unregisterContentObserver(internalObserver);
            cancelDelayedCheck(internalObserver);
            internalObserver = null;
        }
        // 取消对外部存储器的内容监听
        if (externalObserver != null) {
            contentResolver.unregisterContentObserver(externalObserver);
            cancelDelayedCheck(externalObserver);
            externalObserver = null;
        }
    }

    /**
     * Removes the observer's pending 300 ms check, which the helper's own handler does not hold.
     */
    private void cancelDelayedCheck(ContentObserver observer) {
        if (observer instanceof MediaContentObserver) {
            MediaContentObserver mediaObserver = (MediaContentObserver) observer;
            mediaObserver.observerHandler.removeCallbacks(mediaObserver.delayedCheck);
        }
    }

    /**
     * Description: 实现内容观察者，该观察者用于监听MediaStore数据库的图片变化
     */
    public class MediaContentObserver extends ContentObserver implements OnHandleMediaContentCall {
        public Uri uri;         // 内容uri
        /**
         * Bound to the main Looper so that delayed checks and their debouncing run on the main
         * thread.
         */
        public final Handler observerHandler = new Handler(Looper.getMainLooper());
        /**
         * Does nothing without a permission listener. If the listener returns false, the query
         * waits until the stored callback is invoked.
         */
        public final Runnable delayedCheck = new Runnable() {
            @Override
            public void run() {
                if (permissionsListener == null) {
                    return;
                }
                if (permissionsListener.checkPermissions(MediaContentObserver.this)) {
                    handleMediaContent();
                }
            }
        };

        /**
         * A null handler makes ContentResolver deliver onChange on a binder thread.
         */
        public MediaContentObserver(Uri uri, Handler handler) {
            super(handler);
            this.uri = uri;
        }

        @Override
        public void onChange(boolean changed, Uri uri) {
            super.onChange(changed, uri);
            if (isAboveQVersion()) {
                observerHandler.removeCallbacks(delayedCheck);
                observerHandler.postDelayed(delayedCheck, 300);
            } else {
                delayedCheck.run();
            }
        }

        @Override
        public void handleMediaContent() {
            if (screenShotListener != null) {
                queryLatestImage(uri);
            }
        }
    }

    public interface OnPermissionsListener {
        /**
         * Returns true if media can be read now; call may be kept and invoked after a later grant.
         */
        boolean checkPermissions(OnHandleMediaContentCall call);
    }

    public interface OnHandleMediaContentCall {
        void handleMediaContent();
    }

    public interface OnScreenShotListener {
        /**
         * A null path means a change was seen but the newest image did not look like a capture.
         */
        void onScreenShot(String path);
    }
}
