/*
 * Reports changes in the gap between the activity's visible window frame and the physical display
 * edge, on the bottom or, in MODE_RIGHT, the right side. forActivity only builds the observer;
 * setListener stores the callback and registers it on the decor view's ViewTreeObserver. Each
 * global layout pass then measures the gap and compares it with the platform navigation bar
 * dimension. onShown or onHidden is called only when the shown state or the gap differs from the
 * previous pass, which the shown and lastSize fields remember between passes.
 */
package com.huawei.android.klt.widget.takephoto.util;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听底部（或横屏时右侧）导航栏的显示与隐藏：比较窗口可见区域与屏幕真实尺寸的差。
 * 监听随 Activity 的窗口一起存在，窗口销毁后不再回调。
 */
public class NavigationBarObserver implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * 导航栏在底部
     */
    public static final int MODE_BOTTOM = 1;

    /**
     * 导航栏在右侧（横屏）
     */
    public static final int MODE_RIGHT = 2;

    private final Activity activity;
    private final int mode;
    private OnBarChangeListener listener;
    /**
     * Null until the first report, so the first layout pass after setListener always reports.
     */
    private Boolean shown;
    /**
     * Gap from the last report. A change in it, such as a keyboard opening while the bar stays
     * shown, triggers another onShown.
     */
    private int lastSize = -1;

    /**
     * 导航栏变化的回调
     */
    public interface OnBarChangeListener {
        /**
         * @param keyboardHeight 可见区域与屏幕边缘之间的距离（包括导航栏和软键盘）
         * @param previewHeight 导航栏的高度（MODE_RIGHT 时为宽度）
         */
        void onShown(int keyboardHeight, int previewHeight);

        void onHidden(int previewHeight);
    }

    private NavigationBarObserver(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    /**
     * 观察底部导航栏
     */
    public static NavigationBarObserver forActivity(Activity activity) {
        return forActivity(activity, MODE_BOTTOM);
    }

    /**
     * @param mode MODE_BOTTOM 或 MODE_RIGHT
     */
    public static NavigationBarObserver forActivity(Activity activity, int mode) {
        return new NavigationBarObserver(activity, mode);
    }

    /**
     * 设置回调并开始监听
     */
    public void setListener(OnBarChangeListener listener) {
        this.listener = listener;
        View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        // No callbacks once there is no listener or the activity is finishing.
        if (listener == null || activity.isFinishing()) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        decorView.getWindowVisibleDisplayFrame(visible);
        Point real = new Point();
        activity.getWindowManager().getDefaultDisplay().getRealSize(real);
        // Example for MODE_BOTTOM: a real height of 2400 and a visible bottom of 2280 give a gap
        // of 120.
        int gap = mode == MODE_RIGHT ? real.x - visible.right : real.y - visible.bottom;
        int barSize = navigationBarSize();
        // Shown needs both a positive gap and a platform bar dimension. When the dimension is not
        // found, every gap is reported as hidden.
        boolean nowShown = gap > 0 && barSize > 0;
        if (shown != null && shown == nowShown && lastSize == gap) {
            return;
        }
        shown = nowShown;
        lastSize = gap;
        if (nowShown) {
            // The bar size is capped by the gap. A gap of 120 with a 130 dimension reports 120,
            // and a keyboard gap of 900 with a 120 dimension reports 120.
            listener.onShown(gap, Math.min(gap, barSize));
        } else {
            listener.onHidden(0);
        }
    }

    private int navigationBarSize() {
        // Looks up the platform's own dimension resource by name in the "android" package; 0 when
        // it does not exist.
        String name = mode == MODE_RIGHT ? "navigation_bar_width" : "navigation_bar_height";
        int resourceId = activity.getResources().getIdentifier(name, "dimen", "android");
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
