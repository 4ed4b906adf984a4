package com.huawei.android.klt.widget.agenda;

/**
 *
 * 日程卡片缓存操作
 *
 */
public interface EventCacheAction<T> {
}
