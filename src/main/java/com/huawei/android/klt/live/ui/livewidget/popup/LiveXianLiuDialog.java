/*
 * Shows a full-screen blocking dialog with a single leave-room button. The user cannot close it by
 * touching outside or by pressing back. Tapping the button dismisses the dialog and finishes the
 * host activity when one was passed in. onCreateDialog builds a KltCoreDialog, inflates the
 * layout, wires the button through initView, blocks the back key and sets a black window
 * background.
 */
package com.huawei.android.klt.live.ui.livewidget.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.huawei.android.klt.core.dialog.KltCoreDialog;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.live.R;
import com.huawei.android.klt.widget.shadow.KltShadowHelper;

/**
 * 限流
 */
public class LiveXianLiuDialog extends DialogFragment {

    /**
     * Set only by the one-argument constructor. When the empty constructor is used, it stays null
     * and the button then only dismisses the dialog.
     */
    public Activity activity;
    public View rootView;
    public TextView leaveRoomView;
    public Dialog dialog;

    /**
     * No-argument constructor, which the fragment framework uses when it recreates the dialog.
     */
    public LiveXianLiuDialog() {
    }

    public LiveXianLiuDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Gives the button a two-color gradient with a shadow of 22 dp radius and 6 dp downward
     * offset. It calls getResources and getActivity, so the fragment must be attached.
     */
    private void initView(View rootView) {
        leaveRoomView = rootView.findViewById(R.id.tv_leave_room);
        int[] gradientColors = {
                getResources().getColor(R.color.live_xianliu_bg1),
                getResources().getColor(R.color.live_xianliu_bg2)
        };
        KltShadowHelper.builder()
                .setBgColors(gradientColors)                              // 设置渐变色
                .setShadowColor(getResources().getColor(R.color.live_xianliu_shadow)) // 设置阴影颜色
                .setShadowRadius(dpToPx(22))                              // 阴影半径
                .setShadowOffsetY(dpToPx(6))                              // 阴影垂直偏移
                .into(leaveRoomView);
        leaveRoomView.setOnClickListener(v -> {
            dismiss();
            if (null != activity) {
                activity.finish();
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new KltCoreDialog(getActivity(), R.style.LiveMsgInputDialogTheme);
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.live_xianliu_dialog, null);
        initView(rootView);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 无title
        dialog.setCanceledOnTouchOutside(false); // 点击外部不取消
        // 设置按键监听
        dialog.setOnKeyListener((dialog2, keyCode, event) -> isBackKey(dialog2, keyCode, event));
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        dialog.setContentView(rootView);
        return dialog;
    }

    /**
     * Converts dp to pixels using the attached activity as context; it is used for the shadow
     * sizes above.
     */
    public int dpToPx(float dp) {
        return DisplayUtils.dp2pxWithContext(getActivity(), dp);
    }

    /**
     * * 监听物理按键，拦截返回键
     * * keyCode : 键盘值
     * *
     */
    public static boolean isBackKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Both the down and up events of a single back press have repeat count 0, so both are
        // consumed. Auto-repeats of a held key and every other key return false and go on to
        // normal handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        }
        return false;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                //横屏

                break;
            case Configuration.ORIENTATION_PORTRAIT:
            default:
                //竖屏

                break;
        }
    }
}
