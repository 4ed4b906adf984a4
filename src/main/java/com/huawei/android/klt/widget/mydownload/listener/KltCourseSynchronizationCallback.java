/*
 * Empty interface with no callbacks declared.
 */
package com.huawei.android.klt.widget.mydownload.listener;

public interface KltCourseSynchronizationCallback {}
