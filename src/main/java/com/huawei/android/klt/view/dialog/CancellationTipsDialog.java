/*
 * Notice dialog for deregistration with a title, an HTML body and one confirm button. Callers
 * create it, chain setTitleAndContent and setOnConfirmListener, then show it. A confirm tap closes
 * the dialog first and then calls the listener.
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
public class CancellationTipsDialog extends KltCoreDialog implements View.OnClickListener {
    public TextView titleView;
    public TextView contentView;
    public TextView confirmView;
    public OnConfirmListener confirmListener;

    /**
     * The one-argument form lets the back key and outside taps close the dialog.
     */
    public CancellationTipsDialog(@NonNull Context context) {
        this(context, true);
    }

    /**
     * The window feature and background are set before initView calls setContentView, because
     * requestWindowFeature must be called before content is added.
     */
    public CancellationTipsDialog(@NonNull Context context, boolean cancelable) {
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
        View itemView = inflater.inflate(R.layout.host_cancellation_tips_dialog, null);
        titleView = itemView.findViewById(R.id.tv_title);
        contentView = itemView.findViewById(R.id.tv_content);

        confirmView = itemView.findViewById(R.id.tv_confirm);

        confirmView.setOnClickListener(this);
        setContentView(itemView);
        setDialogLayout(context, 0);
    }

    /**
     * title is set as plain text. content is parsed as HTML, so its tags are rendered. The views
     * exist from the moment the constructor finishes.
     */
    public CancellationTipsDialog setTitleAndContent(String title, String content) {
        titleView.setText(title);

        contentView.setText(Html.fromHtml(content));
        return this;
    }

    public CancellationTipsDialog setOnConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Dismisses before notifying, so the listener runs after the dialog has closed. Without a
        // listener the button only closes the dialog.
        if (v.getId() == R.id.tv_confirm) {
            dismiss();
            if (confirmListener != null) {
                confirmListener.onConfirm(v);
            }
        }
    }

    public interface OnConfirmListener {
        void onConfirm(View v);
    }
}
