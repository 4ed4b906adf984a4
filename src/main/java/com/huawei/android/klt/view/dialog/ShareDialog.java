/*
 * Shows a bottom sheet with an rl_wechat row and a cancel button, using the
 * HostDefaultBottomDialog theme. onCreateView inflates host_share_dialog and wires both controls
 * to this class's onClick. Tapping rl_wechat reports type 1 to OnShareListener but does not close
 * the sheet. Cancel dismisses it, and every dismissal then calls the listener's onDismiss after
 * the base class has handled it.
 */
package com.huawei.android.klt.view.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.android.klt.R;
import com.huawei.android.klt.widget.dialog.BaseBottomDialog;

public class ShareDialog extends BaseBottomDialog implements View.OnClickListener {
    public RelativeLayout wechatButton;
    public TextView cancelButton;
    /**
     * May stay null; both the click and dismiss paths check it before use.
     */
    public OnShareListener shareListener;

    private void initViews(View rootView) {
        this.wechatButton = (RelativeLayout) rootView.findViewById(R.id.rl_wechat);
        this.wechatButton.setOnClickListener(this);
        this.cancelButton = (TextView) rootView.findViewById(R.id.tv_cancel);
        this.cancelButton.setOnClickListener(this);
    }

    @Override
    public int getThemeResId() {
        return com.huawei.android.klt.widget.R.style.HostDefaultBottomDialog;
    }

    public interface OnShareListener {
        void onShareSelected(int type);

        void onDismiss();
    }

    public void setShareListener(OnShareListener shareListener) {
        this.shareListener = shareListener;
    }

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        // Only reports the choice and leaves the sheet open; closing it after sharing is up to the
        // listener.
        if (resId == R.id.rl_wechat) {
            OnShareListener onShareListener = this.shareListener;
            if (onShareListener != null) {
                onShareListener.onShareSelected(1);
            }
        } else if (resId == R.id.tv_cancel) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.host_share_dialog, null);
        initViews(view);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        OnShareListener onShareListener = this.shareListener;
        if (onShareListener != null) {
            onShareListener.onDismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
