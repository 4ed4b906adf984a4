package com.huawei.android.klt.widget.mydownload.widget.inter;

/**
 * Marker interface that adds no members to IView.
 */
public interface IVideoAudibility extends IView {
}
