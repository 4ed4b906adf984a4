/*
 * First deregistration notice, with a confirm button and a think-again button. Callers chain
 * setTitleAndContent and setOnConfirmListener, giving a listener with one method for each button.
 * Either button calls its listener method first and then dismisses, so the callback runs while the
 * dialog is still showing.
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
 * 注销第一个提示弹窗
 */
public class CancellationTipsFirstDialog extends KltCoreDialog implements View.OnClickListener {
    public TextView titleView;
    public TextView contentView;
    public TextView confirmView;
    public TextView thinkAgainView;
    public OnConfirmListener confirmListener;

    /**
     * The only constructor, so the caller always decides whether the back key and outside taps may
     * close the dialog.
     */
    public CancellationTipsFirstDialog(@NonNull Context context, boolean cancelable) {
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

    /**
     * Both buttons share this dialog's onClick. Their ids pick the listener method to call.
     */
    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.host_cancellation_tips_first_dialog, null);
        titleView = itemView.findViewById(R.id.tv_title);
        contentView = itemView.findViewById(R.id.tv_content);

        confirmView = itemView.findViewById(R.id.tv_confirm);
        thinkAgainView = itemView.findViewById(R.id.tv_think_again);
        confirmView.setOnClickListener(this);
        thinkAgainView.setOnClickListener(this);
        setContentView(itemView);
        setDialogLayout(context, 0);
    }

    public CancellationTipsFirstDialog setTitleAndContent(String title, String content) {
        titleView.setText(title);
        // content is rendered as HTML; the title is plain text.
        contentView.setText(Html.fromHtml(content));
        return this;
    }

    public CancellationTipsFirstDialog setOnConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // The listener runs before dismiss. With no listener set, both buttons only close the
        // dialog.
        if (v.getId() == R.id.tv_confirm) {
            if (confirmListener != null) {
                confirmListener.onConfirm(v);
            }
            dismiss();
        }
        // A separate if rather than else-if. The two ids differ, so at most one branch runs per
        // tap.
        if (v.getId() == R.id.tv_think_again) {
            if (confirmListener != null) {
                confirmListener.onThinkAgain(v);
            }
            dismiss();
        }
    }

    public interface OnConfirmListener {
        void onConfirm(View v);

        void onThinkAgain(View v);
    }
}
