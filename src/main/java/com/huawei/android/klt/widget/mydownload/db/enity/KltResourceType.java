/*
 * Empty marker interface with no members declared.
 */
package com.huawei.android.klt.widget.mydownload.db.enity;

public interface KltResourceType {}
