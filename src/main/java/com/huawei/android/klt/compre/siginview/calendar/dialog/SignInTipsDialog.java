/*
 * Rule dialog fragment: onCreateView strips the window title, makes the background transparent so
 * the layout's own shape shows, inflates the rule layout and wires the close icon to dismiss.
 */
package com.huawei.android.klt.compre.siginview.calendar.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.huawei.android.klt.compre.R;

/**
 * 签到规则说明弹窗，点击关闭按钮或窗口外部关闭。
 */
public class SignInTipsDialog extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        // There is no dialog window when the fragment is added as a plain fragment, so the styling
        // is skipped then; requestFeature must come before the window has content.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        View root = inflater.inflate(R.layout.host_dialog_sign_in_rule, container, false);
        root.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        return root;
    }
}
