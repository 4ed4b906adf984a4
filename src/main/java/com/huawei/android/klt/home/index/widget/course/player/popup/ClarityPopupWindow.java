/*
 * Clarity picker over a list of quality labels. The caller supplies the starting row, and a tap
 * reports the row index to the listener and then closes the popup.
 */
package com.huawei.android.klt.home.index.widget.course.player.popup;

import android.content.Context;

import java.util.List;

/**
 * 描述 : 清晰度选择弹窗，列出当前视频的各个清晰度
 */
public class ClarityPopupWindow extends BasePlayerPopupWindow {
    /**
     * Preferred quality when the list offers it.
     */
    public static final String DEFAULT_QUALITY = "720P";

    public OnClarityChangeListener onClarityChangeListener;

    public ClarityPopupWindow(Context context, List<String> qualities, int selectedIndex) {
        super(context, selectedIndex);
        setItems(qualities);
    }

    /**
     * Index of the default quality (720P) in the list, or 0 when it is not offered.
     */
    public static int getDefaultIndex(List<String> qualities) {
        if (qualities == null) {
            return 0;
        }
        int index = qualities.indexOf(DEFAULT_QUALITY);
        // indexOf returns -1 when 720P is absent, and clamping turns that into the first quality;
        // for example, [480P, 720P] gives 1 and [480P, 1080P] gives 0.
        return Math.max(index, 0);
    }

    public void setOnClarityChangeListener(OnClarityChangeListener onClarityChangeListener) {
        this.onClarityChangeListener = onClarityChangeListener;
    }

    @Override
    public void onItemClick(int index) {
        if (onClarityChangeListener != null) {
            onClarityChangeListener.onClarityChanged(index);
        }
        // Closes after notifying, so the listener runs while the popup is still showing.
        dismiss();
    }

    public interface OnClarityChangeListener {
        void onClarityChanged(int index);
    }
}
