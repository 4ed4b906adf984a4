package com.huawei.android.klt.thirdpartylib;

/**
 * 第三方库组件的默认R类定义
 */
public final class R {
}
