package com.huawei.android.klt.widget.tool;

/**
 * @brief 事件码
 */
public class EventCode {
}
