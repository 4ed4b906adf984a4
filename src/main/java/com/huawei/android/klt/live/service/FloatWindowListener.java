package com.huawei.android.klt.live.service;

/**
 * Told when the floating document window of the live room is tapped.
 */
public interface FloatWindowListener {
    /**
     * @param docUrl the document the window shows
     */
    void onFloatClick(String docUrl);
}
