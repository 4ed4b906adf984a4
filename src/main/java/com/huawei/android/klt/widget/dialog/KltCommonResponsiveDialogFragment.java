/*
 * DialogFragment that hosts its content in an anonymous KltCommonResponsiveDialog whose
 * createContentView returns null. When the dialog is created, this fragment's sizing, cancel and
 * keyboard fields are copied into it. DialogFragment passes the fragment's view to the dialog's
 * setContentView, which clips it and adds it to the card. The fields must therefore be set before
 * the dialog is created, and dismissal is forwarded to an optional listener.
 */
package com.huawei.android.klt.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.huawei.android.klt.widget.R;

public abstract class KltCommonResponsiveDialogFragment extends DialogFragment {
    public KltCommonResponsiveDialog dialog;
    public boolean fullHeight = false;
    public DialogInterface.OnDismissListener dismissListener;
    public boolean adjustForKeyboard = false;
    public boolean paddingOnRoot = false;
    public int height = 0;
    public int width;
    public float heightPercent = 0.6f;
    /**
     * Defaults to true here, unlike the dialog's false, so tapping outside the card dismisses.
     */
    public boolean cancelable = true;

    /**
     * 设置窗口占比，0.6f表示60%
     *
     * @param heightPercent heightPercent
     */
    public void setHeightPercent(float heightPercent) {
        this.heightPercent = heightPercent;
    }

    /**
     * 设置消失监听器
     *
     * @param listener listener
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * 设置自定义宽度
     *
     * @param width width
     */
    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.HostShareDialogTheme);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The dialog's init runs later than this method, so the cancel and keyboard options copied
        // below are already in place when it reads them.
        dialog = new KltCommonResponsiveDialog(requireContext(), getTheme()) {
            @Override
            public View createContentView() {
                return null;
            }
        };
        dialog.setWidth(width);
        dialog.setFullHeight(fullHeight);
        dialog.setHeightPercent(heightPercent);
        dialog.setHeight(height);
        dialog.setCancelable(cancelable);
        dialog.setKeyboardOptions(adjustForKeyboard, paddingOnRoot);
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after DialogFragment's own dismiss handling.
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }
}
