/*
 * Builds the popup's view and sets up its window for LiveXinDePopUtils. createView inflates the
 * layout, sets the starting filter and runs the utils' setup steps in order. onWindowReady sizes,
 * places, dims and animates the window from popupMode, and on later calls while editing shows the
 * keyboard again.
 */
package com.huawei.android.klt.live.ui.livewidget.popup;

import com.huawei.android.klt.core.utility.DisplayUtils;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.huawei.android.klt.core.base.BaseActivity;
import com.huawei.android.klt.core.utility.KeyboardUtil;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.live.databinding.LivePopXindeMarkBinding;
import com.huawei.android.klt.live.ui.activity.LiveMainActivity;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.dialog.KltBasePop;
import com.huawei.android.klt.widget.watermark.Watermark;

/**
 * activity and utils must both be set before the popup builds its view.
 */
class LiveXinDePopUtilsViewInitListener implements KltBasePop.OnViewInitListener {
    public BaseActivity activity;
    public LiveXinDePopUtils utils;

    /**
     * The down and up events both have repeat count 0, so back is consumed and never cancels the
     * dialog.
     */
    public static boolean isBackKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        return keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0;
    }

    @Override
    public void onWindowReady(Window window, WindowManager.LayoutParams layoutParams, boolean isInit) {
        if (isInit) {
            // The entry animation runs only on the first call; later calls set 0 so that
            // re-layouts do not animate.
            layoutParams.windowAnimations = LiveXinDePopUtils.getPopupMode(this.utils) == 1 ? R.style.common_bottomPop : R.style.common_sidePop;
        } else {
            layoutParams.windowAnimations = 0;
        }
        // Bottom mode spans the full width. Side mode is 360dp wide and full
        // height.
        layoutParams.width = LiveXinDePopUtils.getPopupMode(this.utils) == 1 ? WindowManager.LayoutParams.MATCH_PARENT : LiveXinDePopUtils.dpToPx(this.utils, this.activity, 360.0f);
        // The bottom height comes from getAvailableHeight, which requires a LiveMainActivity.
        layoutParams.height = LiveXinDePopUtils.getPopupMode(this.utils) == 1 ? LiveXinDePopUtils.getAvailableHeight(this.utils, this.activity) : WindowManager.LayoutParams.MATCH_PARENT;
        // With SOFT_INPUT_ADJUST_NOTHING, keyboard layout is handled by onKeyboardChanged.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // On later calls while a note is being edited, the keyboard is shown again for et_mark.
        if (!isInit && this.utils.editState != 1) {
            KeyboardUtil.showKeyboardDelayed((EditText) LiveXinDePopUtils.getRootView(this.utils).findViewById(com.huawei.android.klt.live.R.id.et_mark));
        }
        // Bottom mode pads the bottom and side mode pads the right, each by the navigation bar
        // height.
        if (LiveXinDePopUtils.getPopupMode(this.utils) == 1) {
            LiveXinDePopUtils.getBinding(this.utils).getRoot().setPadding(0, 0, 0, DisplayUtils.getNavigationBarHeight(this.activity));
        } else {
            LiveXinDePopUtils.getBinding(this.utils).getRoot().setPadding(0, 0, DisplayUtils.getNavigationBarHeight(this.activity), 0);
        }
        // The dialog may not exist yet; gravity and the back-key handler are set only when it
        // does.
        if (!(LiveXinDePopUtils.getPopup(this.utils) == null || LiveXinDePopUtils.getPopup(this.utils).getDialog() == null)) {
            LiveXinDePopUtils.getPopup(this.utils).getDialog().getWindow().setGravity(LiveXinDePopUtils.getPopupMode(this.utils) == 1 ? Gravity.BOTTOM : Gravity.RIGHT);
            LiveXinDePopUtils.getPopup(this.utils).getDialog()
                    .setOnKeyListener((dialogInterface, keyCode, keyEvent) -> isBackKey(dialogInterface, keyCode, keyEvent));
        }
        // Only the bottom sheet dims what lies behind it.
        layoutParams.dimAmount = LiveXinDePopUtils.getPopupMode(this.utils) == 1 ? 0.7f : 0.0f;
    }

    @Override
    public View createView(KltBasePop kltBasePop, LayoutInflater inflater, View view) {
        // Order matters: the binding comes first, then the filter, listeners, rootView, initViews,
        // which needs rootView, and setupTabs, whose page bind reads isAllOpen and the binding.
        LiveXinDePopUtils.setBinding(this.utils, LivePopXindeMarkBinding.inflate(inflater));
        ViewUtils.clipRoundRect(LiveXinDePopUtils.getBinding(this.utils).viewPager, this.activity.getResources().getDimension(com.huawei.android.klt.live.R.dimen.live_dp_12));
        if (LiveXinDePopUtils.getPopupMode(this.utils) == 2) {
            LiveXinDePopUtils.getBinding(this.utils).getRoot().setCornerPosition(9);
        } else {
            LiveXinDePopUtils.getBinding(this.utils).getRoot().setCornerPosition(3);
        }
        // Reset first so a reused instance does not keep the last filter.
        LiveXinDePopUtils.setAllOpen(this.utils, false);
        LiveXinDePopUtils.getBinding(this.utils).seeTypeIcon.setImageResource(LiveXinDePopUtils.isMarkEnabled(this.utils) && "1".endsWith(LiveXinDePopUtils.getPageTag(this.utils)) ? com.huawei.android.klt.live.R.drawable.icon_xinde_all_open2 : com.huawei.android.klt.live.R.drawable.icon_xinde_all_close);
        // The filter starts open only when showXinDe is set and "1".endsWith(pageTag): a pageTag
        // of "1" opens it, while "2" does not.
        LiveXinDePopUtils.setAllOpen(this.utils, LiveXinDePopUtils.isMarkEnabled(this.utils) && "1".endsWith(LiveXinDePopUtils.getPageTag(this.utils)));
        LiveXinDePopUtils.bindCloseListener(this.utils, kltBasePop, this.activity);
        LiveXinDePopUtils.setRootView(this.utils, LiveXinDePopUtils.getBinding(this.utils).editLayout.getRoot());
        LiveXinDePopUtils.initViews(this.utils, this.activity);
        LiveXinDePopUtils.setupTabs(this.utils, this.activity);
        // Watermark.loadWatermarkView fills markIcon according to the LIVE_WATERMARK_SWITCH
        // setting.
        Watermark.loadWatermarkView(this.activity, LiveXinDePopUtils.getBinding(this.utils).markIcon, "LIVE_WATERMARK_SWITCH");
        return LiveXinDePopUtils.getBinding(this.utils).getRoot();
    }
}
