package com.huawei.android.klt.core;

public final class BuildConfig {
}
