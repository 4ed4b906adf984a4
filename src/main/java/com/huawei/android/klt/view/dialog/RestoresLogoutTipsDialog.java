/*
 * Shows a centered, title-less dialog whose only control, the tv_confirm text, dismisses it. The
 * constructors request the window feature, make the background transparent, set cancellation and
 * then inflate host_restores_logout_dialog and size the window. Nothing is reported back to the
 * caller when the dialog closes.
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

import com.huawei.android.klt.R;
import com.huawei.android.klt.core.dialog.KltCoreDialog;

public class RestoresLogoutTipsDialog extends KltCoreDialog implements View.OnClickListener {
    public TextView confirmText;

    public interface OnConfirmListener {
    }

    public RestoresLogoutTipsDialog(Context context) {
        this(context, true);
    }

    /**
     * The window feature has to be requested before initViews calls setContentView, so initViews
     * stays last. One flag sets both back-key and outside-tap cancellation.
     */
    public RestoresLogoutTipsDialog(Context context, boolean isCancelable) {
        super(context);
        // 1 = Window.FEATURE_NO_TITLE
        requestWindowFeature(1);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        setCancelable(isCancelable);
        setCanceledOnTouchOutside(isCancelable);
        initViews(context);
    }

    /**
     * Sets full width, content height and center gravity. Only the window is touched; the result
     * does not depend on the two arguments.
     */
    private void adjustWindowLayout(Context context, int authStatus) {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    private void initViews(Context context) {
        View rootView = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.host_restores_logout_dialog, null);
        this.confirmText = (TextView) rootView.findViewById(R.id.tv_confirm);
        this.confirmText.setOnClickListener(this);
        setContentView(rootView);
        adjustWindowLayout(context, 0);
    }

    @Override
    public void onClick(View v) {
        // The only click handled; any other view id is ignored.
        if (v.getId() == R.id.tv_confirm) {
            dismiss();
        }
    }
}
