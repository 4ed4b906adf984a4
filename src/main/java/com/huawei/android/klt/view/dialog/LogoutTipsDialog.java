/*
 * Confirmation prompt with a title, an HTML body, and confirm and cancel buttons. Callers chain
 * setTitleAndContent and setOnConfirmListener before showing it. Confirm closes the dialog and
 * then calls onConfirm; cancel only closes it.
 */
package com.huawei.android.klt.view.dialog;

import android.content.Context;
import android.text.Html;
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

/**
 * 注销提示弹窗
 */
public class LogoutTipsDialog extends KltCoreDialog implements View.OnClickListener {
    public TextView titleView;
    public TextView contentView;
    public TextView cancelView;
    public TextView confirmView;
    public OnConfirmListener confirmListener;

    /**
     * The one-argument form lets the back key and outside taps close the dialog.
     */
    public LogoutTipsDialog(@NonNull Context context) {
        this(context, true);
    }

    /**
     * The window feature and transparent background are set before initView calls setContentView,
     * because requestWindowFeature must come before content is added.
     */
    public LogoutTipsDialog(@NonNull Context context, boolean cancelable) {
        super(context);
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
        View itemView = inflater.inflate(R.layout.host_logout_tips_dialog, null);
        titleView = itemView.findViewById(R.id.tv_title);
        contentView = itemView.findViewById(R.id.tv_content);

        confirmView = itemView.findViewById(R.id.tv_confirm);
        cancelView = itemView.findViewById(R.id.tv_cancel);
        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        setContentView(itemView);
        setDialogLayout(context, 0);
    }

    /**
     * title is plain text. content is parsed as HTML, so its tags are rendered.
     */
    public LogoutTipsDialog setTitleAndContent(String title, String content) {
        titleView.setText(title);

        contentView.setText(Html.fromHtml(content));
        return this;
    }

    public LogoutTipsDialog setOnConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Dismisses before notifying, so onConfirm runs after the dialog is closed. Without a
        // listener, confirm just closes it.
        if (v.getId() == R.id.tv_confirm) {
            dismiss();
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        } else  if (v.getId() == R.id.tv_cancel) {
            dismiss();
        }
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
