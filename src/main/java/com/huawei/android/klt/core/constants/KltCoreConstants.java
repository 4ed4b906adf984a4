package com.huawei.android.klt.core.constants;

/**
 * Module constants
 */
public class KltCoreConstants {
}
