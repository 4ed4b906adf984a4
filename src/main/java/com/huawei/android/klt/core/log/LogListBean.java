/*
 * Keeps a bounded list of timestamped log lines in memory and renders them as one text block.
 * addLog prefixes each non-empty entry with an ISO 8601 time and evicts the oldest entry first
 * when the list is full. getLogText joins the stored lines with newlines.
 */
package com.huawei.android.klt.core.log;

import android.text.TextUtils;

import com.huawei.android.klt.core.utility.DateTimeUtils;

import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LogListBean {
    public static final String TAG = "LogListBean";

    /**
     * 日志列表
     */
    public List logs;

    /**
     * 最大容量
     */
    public int maxSize = 10;

    /**
     * 构造方法
     *
     * @param maxSize 最大容量
     */
    public LogListBean(int maxSize) {
        // Only sizes 1 to 59 are accepted; 0, negatives and 60 or more leave the default of 10.
        if (maxSize > 0 && maxSize < 60) {
            this.maxSize = maxSize;
        }
    }

    public LogListBean() {
    }

    /**
     * 添加日志
     *
     * @param logEntity 日志实体
     */
    public void addLog(String logEntity) {
        if (TextUtils.isEmpty(logEntity)) {
            return;
        }
        if (logs == null) {
            // Created on the first non-empty entry, so logs stays null until then.
            logs = new CopyOnWriteArrayList();
        }
        // Evicting before adding keeps the size at most maxSize: with maxSize 3 and three entries,
        // the first is dropped and the new one brings it back to three.
        removeOldestIfFull();
        // 格式化时间并加入日志列表
        String time = DateTimeUtils.formatIso8601(new Date());
        String content = time + " " + logEntity;
        logs.add(content);
    }

    public final void removeOldestIfFull() {
        if (logs != null && logs.size() >= maxSize) {
            try {
                logs.remove(0);
            } catch (Exception e) {
                // A failed removal is only logged, and the new entry is still added.
                LogTool.logError(TAG, "error" + e.getMessage());
            }
        }
    }

    /**
     * 获取日志文本
     *
     * @return 日志文本
     */
    public String getLogText() {
        String result;
        if (logs == null || logs.isEmpty()) {
            return "has not called any logList...";
        }

        StringBuilder content = new StringBuilder();
        // Output starts with a newline and puts a newline between entries, with none after the
        // last.
        content.append("\n");
        for (int i = 0, size = logs.size(); i < size; i++) {
            content.append((String) logs.get(i));
            if (i < size - 1) {
                content.append("\n");
            }
        }

        result = content.toString();
        return result;
    }

}
