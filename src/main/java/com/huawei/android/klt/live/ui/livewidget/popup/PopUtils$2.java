package com.huawei.android.klt.live.ui.livewidget.popup;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.live.databinding.LivePopInputPwdBinding;
import com.huawei.android.klt.widget.adapter.TextWatcherAdapter;
import com.huawei.android.klt.widget.dialog.KltBasePop;

/**
 * Centered 270 x 266 dp password dialog with two fields. callback receives both raw strings, the
 * popup and the binding, so it can validate, show errors and dismiss.
 */
class PopUtils$2 implements KltBasePop.OnViewInitListener {
    public Context context;
    public PopUtils popUtils;
    public PopUtils.OnFourParamCallback<String, String, KltBasePop, LivePopInputPwdBinding> callback;

    @Override
    public void onWindowReady(Window window, WindowManager.LayoutParams params, boolean isLand) {
        window.setGravity(Gravity.CENTER);
        params.width = popUtils.dpToPx(context, 270);
        params.height = popUtils.dpToPx(context, 266);
        params.windowAnimations = 0;
    }

    @Override
    public View createView(final KltBasePop pop, LayoutInflater inflater, View container) {
        LivePopInputPwdBinding binding = LivePopInputPwdBinding.inflate(inflater);
        // 圆角
        ViewUtils.clipRoundRect(binding.contentLayout, popUtils.dpToPx(context, 8));
        //确认
        binding.confirmButton.setOnClickListener(v -> {
            // If callback is null, the confirm click does nothing and the dialog stays open.
            if (this.callback != null) {
                // The strings are passed untrimmed, even though enabling the button checks the
                // trimmed text.
                String password = binding.passwordInput.getText().toString();
                String confirmPassword = binding.nameInput.getText().toString();
                callback.invoke(password, confirmPassword, pop, binding);
            }

        });
        //输入密码
        binding.passwordInput.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                updateConfirmButton(binding);
            }
        });
        //输入确认密码
        binding.nameInput.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                updateConfirmButton(binding);
            }
        });
        return binding.getRoot();
    }

    /**
     * Called after every edit of either field. Confirm is enabled, at full opacity, only when both
     * fields hold a non-whitespace character. Until the first edit, the button keeps its layout
     * state.
     */
    public final void updateConfirmButton(LivePopInputPwdBinding binding) {
        if (TextUtils.isEmpty(binding.passwordInput.getText().toString().trim()) || TextUtils.isEmpty(
            binding.nameInput.getText().toString().trim())) {
            binding.confirmButton.setEnabled(false);
            binding.confirmButton.setAlpha(0.4f);
        } else {
            binding.confirmButton.setEnabled(true);
            binding.confirmButton.setAlpha(1.0f);
        }
    }
}
