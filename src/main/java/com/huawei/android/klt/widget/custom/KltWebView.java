/*
 * WebView that keeps an in-memory log list and its creation time so callers can include both in
 * log output. It reports itself as visible to its parent class while a video control notification
 * is bound.
 */
package com.huawei.android.klt.widget.custom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.log.LogListBean;
import com.huawei.android.klt.widget.notification.VideoControlNotificationHelper;

/**
 * 记录日志与使用时长的 WebView
 *
 */
public class KltWebView extends KltNestedWebView {
    /**
     * Captured when the instance is created, so elapsed time counts from construction. Example:
     * created at 1000 ms and queried at 4500 ms gives "has used 3500ms".
     */
    public long startTime = System.currentTimeMillis();

    public LogListBean logListBean;

    public KltWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getLogListForLog() {
        if (logListBean == null) {
            return "";
        }
        return logListBean.getLogText();
    }

    public String getUsedTimeForLog() {
        long usedTime = System.currentTimeMillis() - startTime;
        return "The webview " + hashCode() + " has used " + usedTime + "ms, now foreground=" + App.getApi().isAppForeground();
    }

    /**
     * Empty or null entries are dropped. The LogListBean is created on the first real entry, so
     * getLogListForLog returns an empty string until then.
     */
    public void addLog(String log) {
        if (TextUtils.isEmpty(log)) {
            return;
        }
        if (logListBean == null) {
            logListBean = new LogListBean();
        }
        logListBean.addLog(log);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        // While the notification helper reports bound, the parent class always receives VISIBLE,
        // so hiding the window does not reach it as a visibility change.
        if (VideoControlNotificationHelper.getInstance().isBound()) {
            // 此时始终按可见状态传给父类
            super.onWindowVisibilityChanged(VISIBLE);
        } else {
            super.onWindowVisibilityChanged(visibility);
        }
    }
}
