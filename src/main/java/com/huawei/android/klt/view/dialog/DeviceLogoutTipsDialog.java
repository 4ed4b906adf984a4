/*
 * Notice that the account was deregistered while logged in elsewhere. Building it resets course
 * audio, then sets up a centered, full-width window with no title and a transparent background.
 * Its single button only closes it.
 */
package com.huawei.android.klt.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.android.klt.R;
import com.huawei.android.klt.core.dialog.KltCoreDialog;
import com.huawei.android.klt.widget.floating.KltFloatManager;

/**
 * 多地登录下的账号已被注销弹窗
 */
public class DeviceLogoutTipsDialog extends KltCoreDialog implements View.OnClickListener {
    public TextView confirmView;

    public DeviceLogoutTipsDialog(@NonNull Context context) {
        this(context, true);
    }

    /**
     * cancelable controls both back-key and outside-tap dismissal.
     */
    public DeviceLogoutTipsDialog(@NonNull Context context, boolean cancelable) {
        super(context);
        // Runs at construction, before show, so audio is reset even if the dialog is never shown.
        KltFloatManager.getInstance().resetCourseAudio();
        //去掉dialog中的标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            //设置弹窗背景透明
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        initView(context);
    }

    /**
     * Centers the window and makes it full screen width, with height wrapping the content.
     */
    private void setDialogLayout(Context context, int screenWidthPercent) {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);

        }
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.host_device_logout_tips_dialog, null);
        confirmView = itemView.findViewById(R.id.tv_confirm);
        confirmView.setOnClickListener(this);
        setContentView(itemView);
        setDialogLayout(context, 0);
    }

    @Override
    public void onClick(View v) {
        // Confirm only dismisses. No listener is offered, so callers react through the dialog's
        // own dismiss callbacks.
        if (v.getId() == R.id.tv_confirm) {
            dismiss();
        }
    }
}
