package com.huawei.android.klt.open;

/**
 * 请求参数
 *
 */
public class KltSdkRequestParams {
}
