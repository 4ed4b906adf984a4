/*
 * Plain event object that carries an action name plus either an object or a Bundle.
 */
package com.huawei.android.klt.core.eventbus;

import android.os.Bundle;

/**
 * 通过EventBusHelper发送的事件
 */
public class EventBusData {
    /**
     * 事件名，订阅者据此区分事件
     */
    public String action;

    /**
     * 事件数据，订阅者按事件名转换类型
     */
    public Object data;

    /**
     * 附加参数
     */
    public Bundle extra;

    public EventBusData(String action) {
        this.action = action;
    }

    /**
     * Each constructor sets at most one payload; the other field stays null unless it is assigned
     * later.
     */
    public EventBusData(String action, Object data) {
        this.action = action;
        this.data = data;
    }

    public EventBusData(String action, Bundle extra) {
        this.action = action;
        this.extra = extra;
    }
}
