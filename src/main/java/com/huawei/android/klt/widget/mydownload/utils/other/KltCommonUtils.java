/*
 * Empty utility class that declares no members yet.
 */
package com.huawei.android.klt.widget.mydownload.utils.other;

public class KltCommonUtils {

}
