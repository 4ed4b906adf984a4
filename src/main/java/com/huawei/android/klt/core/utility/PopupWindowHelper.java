package com.huawei.android.klt.core.utility;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

/**
 * PopupWindow 以 dropDown 方式展示时的高度适配
 *
 */
public class PopupWindowHelper {

    /**
     * 使用 dropDown 方式展示 PopupWindow，自带 app 窗口适应功能.
     *
     * @param mPopupWindow 弹窗实例
     * @param anchorView   锚点 View
     */
    public static void showDropDownFitScreen(PopupWindow mPopupWindow, View anchorView) {
        // From API 24 the height is the space between the anchor's bottom and the visible frame
        // bottom. For example, 2000 - 1400 gives 600 px. On older APIs the popup keeps its
        // previous height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect anchorRect = new Rect();
            anchorView.getGlobalVisibleRect(anchorRect);

            Rect visibleFrame = new Rect();
            anchorView.getWindowVisibleDisplayFrame(visibleFrame);

            int spaceBelow = visibleFrame.bottom - anchorRect.bottom;
            // 刷新高度
            mPopupWindow.setHeight(spaceBelow);
        }
        mPopupWindow.showAsDropDown(anchorView);
    }

    /**
     * 使用 dropDown 方式带偏移量展示 PopupWindow，自带 app 窗口适应功能.
     *
     * @param mPopupWindow 弹窗实例
     * @param anchorView   锚点 View
     * @param xoff         x轴偏移量
     * @param yoff         y轴偏移量
     */
    public static void showDropDownFitScreenWithOffset(
        PopupWindow mPopupWindow, View anchorView, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect anchorRect = new Rect();
            anchorView.getGlobalVisibleRect(anchorRect);

            Rect visibleFrame = new Rect();
            anchorView.getWindowVisibleDisplayFrame(visibleFrame);

            // Height is the space below the anchor minus the vertical offset. A yoff of 50 moves
            // the popup 50 px down and reduces its height by 50 px.
            int spaceBelow = visibleFrame.bottom - anchorRect.bottom - yoff;
            // 刷新高度
            mPopupWindow.setHeight(spaceBelow);
        }
        mPopupWindow.showAsDropDown(anchorView, xoff, yoff);
    }
}
