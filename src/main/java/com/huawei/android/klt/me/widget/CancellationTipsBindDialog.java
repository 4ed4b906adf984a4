/*
 * Shows a title-less, horizontally and vertically centred tip dialog with a confirm button, a tip
 * line and an email line. The constructor sets up the window and the cancel rules. initView then
 * inflates the layout, fills the views and sizes the window through setDialogLayout. Clicks on the
 * confirm and email views both go to onClick, which forwards them to the one OnConfirmListener
 * stored by setOnConfirmListener.
 */
package com.huawei.android.klt.me.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.android.klt.core.dialog.KltCoreDialog;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.me.R;

/**
 * 注销提示绑定弹框
 */
public class CancellationTipsBindDialog extends KltCoreDialog implements View.OnClickListener {

    public OnConfirmListener confirmListener;
    public TextView emailView;
    public TextView confirmView;

    public CancellationTipsBindDialog(@NonNull Context context, boolean isCanceledOnTouchOutside) {
        super(context);
        // requestWindowFeature has to run before setContentView, which initView calls below; the
        // platform throws if a feature is requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (getWindow() != null) {
            // A transparent window background means only the inflated layout's own background is
            // drawn.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        // One flag controls both back-key cancel and outside-touch cancel, so passing false leaves
        // the confirm button or a dismiss call as the only ways to close.
        setCancelable(isCanceledOnTouchOutside);
        setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.me_cancellation_tips_bind_dialog, null);
        confirmView = rootView.findViewById(R.id.tv_confirm);
        TextView emailTips = rootView.findViewById(R.id.tv_email_tip);
        emailView = rootView.findViewById(R.id.tv_email);
        emailView.setText("service@mail.example");
        // Under private deployment the tip switches to a different string and the email line
        // becomes GONE, so onEmailClick cannot fire there.
        if (Environment.isPrivateDeployEnabled()) {
            emailTips.setText(R.string.me_cancellation_apply_success_bind_tips1_vip);
            emailView.setVisibility(View.GONE);
        }
        confirmView.setOnClickListener(this);
        emailView.setOnClickListener(this);
        setContentView(rootView);

        // Sizing runs after setContentView, so the attributes apply to the window that already
        // holds the inflated content.
        setDialogLayout(context, 0);
    }

    public final void setDialogLayout(Context context, int style) {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Full-width and content-height window; together with the centre gravity, the dialog
            // spans the screen width and sits in the vertical middle.
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    public interface OnConfirmListener {
        void onConfirm(View view);

        void onEmailClick(View view);

    }

    /**
     * Returns this so the call can be chained after construction; a later call replaces any
     * earlier listener.
     */
    public CancellationTipsBindDialog setOnConfirmListener(OnConfirmListener listener) {
        confirmListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_confirm) {
            // Confirm dismisses before notifying, so the listener runs with the dialog already
            // closing; an email click notifies but leaves the dialog open.
            dismiss();
            if (confirmListener != null) {
                confirmListener.onConfirm(v);
            }
        }

        if (id == R.id.tv_email) {
            if (confirmListener != null) {
                confirmListener.onEmailClick(v);
            }
        }
    }
}
