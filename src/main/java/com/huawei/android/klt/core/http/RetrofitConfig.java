package com.huawei.android.klt.core.http;

/**
 * RetrofitConfig
 */
public class RetrofitConfig {
}
