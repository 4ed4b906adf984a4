/*
 * Empty interface that declares no resource type constants or methods.
 */
package com.huawei.android.klt.widget.mydownload.utils.other;

public interface KltCommonResourceType {
}
