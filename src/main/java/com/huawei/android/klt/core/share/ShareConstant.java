/*
 * A class with no fields or methods.
 */
package com.huawei.android.klt.core.share;

public class ShareConstant {
}
