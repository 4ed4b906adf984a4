package com.huawei.android.klt.open;

/**
 * sdk调用openapi 的接口
 */
public interface SdkOpenApi {

}
