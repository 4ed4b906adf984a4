/*
 * Speed picker: the rows are the given labels, the starting row is highlighted, and a tap passes
 * its index to the listener and closes the popup.
 */
package com.huawei.android.klt.home.index.widget.course.player.popup;

import android.content.Context;

import java.util.List;

/**
 * 描述 : 倍速选择弹窗，列表顺序与播放器的倍速数组一致
 */
public class SpeedPopupWindow extends BasePlayerPopupWindow {
    public OnSpeedChangeListener onSpeedChangeListener;

    public SpeedPopupWindow(Context context, List<String> speeds, int selectedIndex) {
        super(context, selectedIndex);
        setItems(speeds);
    }

    public void setOnSpeedChangeListener(OnSpeedChangeListener onSpeedChangeListener) {
        this.onSpeedChangeListener = onSpeedChangeListener;
    }

    @Override
    public void onItemClick(int index) {
        if (onSpeedChangeListener != null) {
            // Reports the row position, not the label text, so the labels must keep the order the
            // listener expects.
            onSpeedChangeListener.onSpeedChanged(index);
        }
        dismiss();
    }

    public interface OnSpeedChangeListener {
        void onSpeedChanged(int index);
    }
}
