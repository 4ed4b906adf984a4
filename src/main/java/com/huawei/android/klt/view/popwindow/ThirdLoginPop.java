/*
 * Explains third-party login options in a popup placed above an anchor. The service string decides
 * which sections are visible. Width follows the anchor on small breakpoints and is fixed
 * otherwise. A global-layout listener on the activity's decor view dismisses the popup when the
 * window width changes, and the dismiss listener then removes that listener.
 */
package com.huawei.android.klt.view.popwindow;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

import com.huawei.android.klt.R;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.ViewUtils;

/**
 * 第三方登录方式说明的信息弹窗
 *
 */
public class ThirdLoginPop extends PopupWindow {
    @NonNull
    public final View anchorView;

    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public ThirdLoginPop(Context context, @NonNull View anchorView, String service) {
        this.anchorView = anchorView;
        View contentView = LayoutInflater.from(context).inflate(R.layout.host_third_login_pop, null);

        // Each title and content pair is visible only when service contains "3" or "2"
        // respectively. A null or empty service leaves the layout's default visibility.
        if (!TextUtils.isEmpty(service)) {
            contentView.findViewById(R.id.tv_uniportal_title)
                .setVisibility(service.contains("3") ? View.VISIBLE : View.GONE);
            contentView.findViewById(R.id.tv_uniportal_content)
                .setVisibility(service.contains("3") ? View.VISIBLE : View.GONE);
            contentView.findViewById(R.id.tv_hw_title)
                .setVisibility(service.contains("2") ? View.VISIBLE : View.GONE);
            contentView.findViewById(R.id.tv_hw_content)
                .setVisibility(service.contains("2") ? View.VISIBLE : View.GONE);
        }

        contentView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        setContentView(contentView);
        // computeWidth reads anchorView, which is assigned above, and uses its current laid-out
        // width.
        setWidth(computeWidth());
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);

        Activity activity = ViewUtils.getActivityFromContext(context);
        // Without an Activity, no width listener is registered and no dismiss listener is set.
        if (activity == null) {
            return;
        }
        layoutListener = new DecorLayoutListener(activity, this);
        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        setOnDismissListener(() -> removeLayoutListener(activity));
    }

    /**
     * On small breakpoints the width is the anchor width plus 16dp; otherwise it is a fixed 400dp
     * plus 16dp.
     */
    public final int computeWidth() {
        if (KltBreakpointSystem.isSmall()) {
            return anchorView.getWidth() + DisplayUtils.dp2pxInt(16f);
        } else {
            return DisplayUtils.dp2pxInt(400f) + DisplayUtils.dp2pxInt(16f);
        }
    }

    /**
     * 窗口宽度变化后，关闭弹窗
     */
    public static class DecorLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        public final Activity activity;
        public final PopupWindow self;
        public final int initialWidth;

        public DecorLayoutListener(Activity activity, PopupWindow pop) {
            this.activity = activity;
            this.self = pop;
            // Records the decor width at construction; later layouts are compared against this
            // value.
            this.initialWidth = activity.getWindow().getDecorView().getWidth();
        }

        @Override
        public void onGlobalLayout() {
            int currentWidth = activity.getWindow().getDecorView().getWidth();
            // Any change in decor width dismisses the popup. Height changes alone do not.
            if (initialWidth != currentWidth) {
                self.dismiss();
            }
        }
    }

    public final void removeLayoutListener(Activity activity) {
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    public void showAtAnchor(@NonNull View parent) {
        try {
            View contentView = getContentView();
            if (contentView == null) {
                return;
            }
            int[] location = new int[2];

            // location holds the anchor's position relative to parent, and leftDis is that x minus
            // half the anchor width.
            ViewUtils.getRelativeLocation(anchorView, parent, location);
            int leftDis = location[0] - anchorView.getWidth() / 2;
            contentView.measure(View.MeasureSpec.makeMeasureSpec(this.computeWidth(), View.MeasureSpec.EXACTLY), 0);
            int topDis = contentView.getMeasuredHeight() + DisplayUtils.dp2pxInt(15f);
            // Shifts left by leftDis plus half the measured width and up by the content height
            // plus 15dp. Example: x=200, anchor 100 wide and popup 300 wide gives leftDis 150 and
            // a horizontal offset of -300.
            showAsDropDown(parent, -(leftDis + contentView.getMeasuredWidth() / 2), -topDis);
        } catch (Exception e) {
            LogTool.logError("ThirdLoginPop", e.getMessage());
        }
    }
}
