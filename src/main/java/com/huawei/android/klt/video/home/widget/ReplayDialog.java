/*
 * Bottom-sheet dialog with a 152 dp panel that holds a reply text field. When the view is created,
 * it switches the window to resize for the soft keyboard and posts a request to show that
 * keyboard. It also caps the input at 200 characters and keeps an "n/200" counter up to date. The
 * dialog dismisses itself when the editor reports the IME_NULL action.
 */
package com.huawei.android.klt.video.home.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.huawei.android.klt.video.R;
import com.huawei.android.klt.video.databinding.VideoDialogReplayBinding;
import com.huawei.android.klt.widget.dialog.BaseBottomDialog;

public class ReplayDialog extends BaseBottomDialog {
    public VideoDialogReplayBinding binding;

    @Override
    public int getPanelHeight() {
        return dpToPx(152.0f);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.video_dialog_replay,container);
        binding = VideoDialogReplayBinding.bind(view);
        setupListeners();
        return view;
    }

    private void setupListeners() {
        // getDialog() must already be non-null at this point. ADJUST_RESIZE shrinks the window so
        // the keyboard does not cover the panel.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Posting delays the focus and keyboard request until the current pass ends, after the
        // view returned by onCreateView has been set up.
        new Handler().post(this::showSoftKeyboard);

        binding.etText.setOnEditorActionListener(this::onEditorAction);
        binding.etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 不允许回复超过 200 字
                if(s.toString().trim().length() > 200){
                    binding.etText.setText(s.toString().substring(0, 200));
                    binding.etText.setSelection(200);
                }
                // The counter shows the trimmed length capped at 200; for example, "  abc"
                // displays 3/200.
                binding.tvNumber.setText(Math.min(s.toString().trim().length(), 200) +"/200");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // IME_NULL arrives for an Enter key press from a hardware key event. Returning false
        // leaves the editor's default handling in place.
        if (actionId == EditorInfo.IME_NULL) {
            dismissAllowingStateLoss();
        }
        return false;
    }

    private void showSoftKeyboard() {
        binding.etText.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) binding.etText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            binding.etText.requestFocus();
            inputMethodManager.showSoftInput(binding.etText, 0);
        }
    }
}
