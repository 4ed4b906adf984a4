package com.huawei.android.klt.center.constant;

/**
 * 资源类型
 */
public class ResourceType {
}
