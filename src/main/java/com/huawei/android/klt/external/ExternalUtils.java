package com.huawei.android.klt.external;

/**
 * Has no members.
 */
public class ExternalUtils {
}
