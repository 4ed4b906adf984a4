package com.huawei.android.klt.widget.mydownload.widget.inter;

/**
 * Empty marker interface; IVideoAudibility extends it.
 */
public interface IView {
}
