/*
 * Empty class with no fields or methods.
 */
package com.huawei.android.klt.widget.mydownload.db.enity;

public class KltDownloadStatus {}
