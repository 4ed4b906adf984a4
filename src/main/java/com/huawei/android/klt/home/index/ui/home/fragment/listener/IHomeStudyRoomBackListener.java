/*
 * A single callback with no arguments; the implementer supplies the reaction to this return event.
 */
package com.huawei.android.klt.home.index.ui.home.fragment.listener;

/**
 * 从自习室返回
 */
public interface IHomeStudyRoomBackListener {
    void onStudyRoomBack();
}
