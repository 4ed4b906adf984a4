package com.huawei.android.klt.knowledge.core;

/**
 * eventBus常量
 */
public class EventBusConstant {
}
