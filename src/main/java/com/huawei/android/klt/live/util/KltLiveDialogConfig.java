/*
 * Sizes and positions a dialog window inside the live room according to a mode string and the
 * current orientation. The dialog framework's init and update callbacks both go through
 * applyWindowParams, so first layout and later changes give the same result. The modes
 * "fullHalfScreen" and "allHalfScreen" choose a bottom or side sheet. Any other mode, including
 * null, makes the window fill the screen, centred. Half-screen sizes are computed from the live
 * activity, so the activity must be non-null.
 */
package com.huawei.android.klt.live.util;

import android.app.Dialog;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.KeyboardUtil;
import com.huawei.android.klt.live.player.util.ActivityUtil;
import com.huawei.android.klt.live.ui.activity.LiveMainActivity;
import com.huawei.android.klt.widget.dialog.KltDialogInitListener;

public class KltLiveDialogConfig implements KltDialogInitListener {

    /**
     * Compared by calling equals on the literal, so a null mode falls through to the full-screen
     * branch.
     */
    public final String mode;
    public LiveMainActivity activity;


    public KltLiveDialogConfig(LiveMainActivity activity,String mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onWindowInit(@NonNull Configuration configuration, @NonNull Window window, @NonNull WindowManager.LayoutParams layoutParams) {
        applyWindowParams(configuration,window,layoutParams);

    }

    @Override
    public void onWindowUpdate(@NonNull Configuration configuration, @NonNull Window window, @NonNull WindowManager.LayoutParams layoutParams) {
        applyWindowParams(configuration,window,layoutParams);

    }

    public final void applyWindowParams(@NonNull Configuration configuration, @NonNull Window window, @NonNull WindowManager.LayoutParams layoutParams) {
        // The parameters are annotated NonNull, but that is not enforced at run time, so nulls are
        // checked and the call returns without changing anything.
        if (window == null || layoutParams == null || configuration == null) return;
        if ("fullHalfScreen".equals(mode)) {
            window.setAttributes(applyFullHalfScreen(configuration,layoutParams));
        } else if ("allHalfScreen".equals(mode)) {
            window.setAttributes(applyAllHalfScreen(configuration,layoutParams));
        } else {
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
        }
    }


    /**
     * 竖屏时从底部弹出（平板为全屏），横屏时全屏居中
     * @param configuration
     * @param layoutParams
     * @return
     */
    public final WindowManager.LayoutParams applyFullHalfScreen(Configuration configuration, WindowManager.LayoutParams layoutParams) {
        // In portrait on a phone, the height is the screen's longest side minus the activity's
        // intro offset and the notch height, e.g. 2400 - 600 - 80 = 1720, and the window sits at
        // the bottom. On a tablet it fills the screen.
        switch (configuration.orientation) {
            case Configuration.ORIENTATION_PORTRAIT: {
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = SystemUtil.isTablet() ? WindowManager.LayoutParams.MATCH_PARENT : (KeyboardUtil.getScreenLongestSide() - activity.getBackToIntroduceTop() - ActivityUtil.getNotchHeight(activity));
                layoutParams.gravity = Gravity.BOTTOM;
            }
                break;
            case Configuration.ORIENTATION_LANDSCAPE: {
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.gravity = Gravity.CENTER;
            }
                break;
        }
        // Orientations other than portrait and landscape leave the params untouched, but the
        // caller still applies them.
        return layoutParams;
    }


    /**
     * 竖屏时从底部弹出，横屏时固定宽度靠右显示
     * @param configuration
     * @param layoutParams
     * @return
     */
    public final WindowManager.LayoutParams applyAllHalfScreen(Configuration configuration, WindowManager.LayoutParams layoutParams) {
        // Uses the same portrait height formula as applyFullHalfScreen, but does it on tablets as
        // well.
        switch (configuration.orientation) {
            case Configuration.ORIENTATION_PORTRAIT: {
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = KeyboardUtil.getScreenLongestSide() - activity.getBackToIntroduceTop() - ActivityUtil.getNotchHeight(activity);
                layoutParams.gravity = Gravity.BOTTOM;
            }
                break;
            // In landscape the panel is 360 dp plus the notch height wide, e.g. 1080 + 80 = 1160
            // px at density 3, full height, and anchored to the end side.
            case Configuration.ORIENTATION_LANDSCAPE: {
                //设置宽度为固定
                layoutParams.width = DisplayUtils.dp2pxWithContext(activity, 360) + ActivityUtil.getNotchHeight(activity);
                //设置窗口高度为MATCH_PARENT
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                //设置窗口位于父布局的右边
                layoutParams.gravity = Gravity.END;
            }
                break;
        }
        return layoutParams;
    }

}
