/*
 * Shows a non-focusable login-type tip above an anchor, centred on it horizontally but kept within
 * the screen. The triangle pointer moves so it stays over the anchor's centre. show defers the
 * positioning with anchor.post, so the anchor has been laid out first.
 */
package com.huawei.android.klt.view.popwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

import com.huawei.android.klt.R;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.ScreenUtils;
import com.huawei.android.klt.core.utility.ViewUtils;

/**
 * 登录方式的提示弹窗
 *
 */
public class LoginTypeTipPop extends PopupWindow {

    public LoginTypeTipPop(Context context) {
        setContentView(LayoutInflater.from(context).inflate(R.layout.host_login_type_tip_pop, null));
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(false);
        setOutsideTouchable(false);
    }

    public final void showAnchored(@NonNull View anchor, @NonNull View contentView) {
        // 屏幕宽度
        int width = ScreenUtils.getScreenWidth(anchor.getContext());
        // Width is capped at the screen width. The height spec value 0 means UNSPECIFIED.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST), 0);
        int[] location = new int[2];
        ViewUtils.getLocationOnScreen(anchor, location);

        // 视图宽度超出锚点视图左右两侧的偏移量 便于后面[计算三角角标]的水平偏移量
        int leftDis = (contentView.getMeasuredWidth() - anchor.getWidth()) / 2;

        // 视图左侧超出屏幕左端边缘
        if (location[0] - leftDis < 0) {
            // 开始展示在屏幕最左边
            leftDis = location[0];
        }
        // 视图右侧超出屏幕右端边缘
        if (location[0] - leftDis + contentView.getMeasuredWidth() > width) {
            // 右侧对齐屏幕右端
            leftDis = contentView.getMeasuredWidth() - (width - location[0]);
        }

        // 角标尖角 水平居中的提示视图对齐在锚点视图上 需要计算上边距
        int topDis = contentView.getMeasuredHeight() + anchor.getHeight() + DisplayUtils.dp2pxInt(4f);

        // 设置 角标移动后留出的间距移动
        View tipTriangle = contentView.findViewById(R.id.triV);
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) tipTriangle.getLayoutParams();
        // The pointer's start margin is leftDis plus half the anchor width minus half the triangle
        // width. Example: content 400 wide and anchor 100 wide at x=20 gives leftDis 150, clamped
        // to 20, so the margin is 70 minus half the triangle.
        mlp.setMarginStart(leftDis + (anchor.getWidth() / 2 - tipTriangle.getMeasuredWidth() / 2));
        tipTriangle.setLayoutParams(mlp);
        // Negative offsets shift the popup left by leftDis and up by its height plus the anchor
        // height plus 4dp, which places it above the anchor.
        showAsDropDown(anchor, -leftDis, -topDis);
    }

    public void show(@NonNull View anchor) {
        View contentView = getContentView();
        if (contentView == null) {
            return;
        }
        // Nothing is shown when no content view is set.
        anchor.post(() -> showAnchored(anchor, contentView));
    }
}
