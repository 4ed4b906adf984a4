package com.huawei.android.klt.open;

/**
 * 开放接口
 *
 */
public interface IOpenApi {
}
