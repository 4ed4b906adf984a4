package com.huawei.android.klt.widget.mydownload.widget.inter;

/**
 * Marker interface with no members of its own.
 */
public interface IAudibility {
}
