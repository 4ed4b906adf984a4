package com.huawei.android.klt.kltapp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
