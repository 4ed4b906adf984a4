/*
 * Shows a full-width text input dialog anchored to the bottom of the screen and hands a validated
 * comment to an InInputCallback. onCreateDialog builds the dialog, inflates and attaches the
 * layout, sizes the window and then wires listeners, in that order, because configureWindow and
 * initInputListeners read the dialog and binding set just before them. On resume the keyboard is
 * opened after 150 ms. On the IME send action the text is checked against a 250-character limit,
 * stripped of line breaks, passed to the callback, and the dialog is dismissed. Dismissal
 * schedules keyboard hiding, and onDestroyView releases the dialog, callback and handler.
 */
package com.huawei.android.klt.live.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.huawei.android.klt.core.dialog.KltCoreDialog;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.KeyboardUtil;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.databinding.LiveActivityFloatingEditorBinding;
import com.huawei.android.klt.widget.adapter.TextWatcherAdapter;
import com.huawei.android.klt.widget.custom.KltToast;

/**
 * live activity  input dialog
 *
 */
public class LiveCommentDialog extends DialogFragment {
    public static final String TAG = "LiveCommentDialog";
    public View floatingView;
    /**
     * Created when the fragment is constructed, so it posts to that thread's looper; it serves the
     * delayed keyboard show and hide and is set to null in onDestroyView.
     */
    public Handler handler = new Handler();
    public Dialog dialog;
    public InInputCallback callback;
    public LiveActivityFloatingEditorBinding binding;

    /**
     * With this constructor callback stays null, so a send action is consumed but nothing is
     * validated or submitted.
     */
    public LiveCommentDialog() {
    }

    public LiveCommentDialog(InInputCallback callBack) {
        callback = callBack;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A restored instance is dismissed at once; the framework recreates fragments through the
        // no-arg constructor, so a recreated dialog would have no callback.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // initDialogView must run first: configureWindow and initInputListeners both dereference
        // binding, and configureWindow also needs the dialog's window.
        dialog = new KltCoreDialog(getActivity(), R.style.LiveMsgInputDialogTheme);
        initDialogView();
        configureWindow();
        initInputListeners();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        // Dismisses the dialog, clears the callback, and drops every pending handler message so no
        // delayed keyboard action runs after the view is gone.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

        if (callback != null) {
            callback = null;
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The 150 ms delay lets the dialog window appear before focus and the soft keyboard are
        // requested.
        handler.postDelayed(() -> {
            showInputKeyboard();
        }, 150);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // onDestroyView clears handler right after dismiss, so the hide is posted on the
        // activity's window, which outlives this fragment.
        if (getActivity() != null) {
            View decorView = getActivity().getWindow().getDecorView();
            decorView.postDelayed(() -> KeyboardUtil.hideKeyboard(decorView), 200);
        }
    }

    private void initInputListeners() {
        binding.messageInputBar.getBinding().messageInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Send is always consumed by returning true. With a callback, empty text shows the
                // no-input toast, text over 250 characters shows the max toast and keeps the
                // dialog open, and 1 to 250 characters is submitted.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (callback != null) {
                        EditText editText = binding.getRoot().findViewById(R.id.live_msg_floating_input);
                        String message = editText.getText().toString();

                        if (!TextUtils.isEmpty(message)) {
                            if (message.length() <= 250) {
                                // The length check runs before line breaks are removed, so line
                                // breaks count toward the 250 limit.
                                message = StringUtils.removeLineBreaks(message);
                                callback.onCommentSubmitted(message);
                                dismiss();
                            } else {
                                KltToast.makeText(getActivity(), getString(R.string.live_msg_input_max)).show();
                            }
                        } else {
                            KltToast.makeText(getActivity(), getString(R.string.live_no_input)).show();
                        }
                    }
                    return true;
                }
                return false;
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Keyboard hiding is delayed 200 ms through the fragment's handler, which
                // onDestroyView later clears.
                handler.postDelayed(() -> hideKeyboardAction(), 200);
            }

            private void hideKeyboardAction() {
                hideSoftKeyboard();
            }
        });

        // one character above the limit is allowed so the over-limit toast can be shown
        binding.messageInputBar.getBinding().messageInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(251)});
        binding.messageInputBar.getBinding().messageInput.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogTool.debug(TAG, "beforeTextChanged: " + s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogTool.debug(TAG, "onTextChanged: " + s.toString() + " " + count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                LogTool.debug(TAG, "afterTextChanged: " + s.toString());
                String message = s.toString();
                if (!TextUtils.isEmpty(message)) {
                    // Because the filter caps input at 251 characters, only reaching that 251st
                    // character triggers this toast; for example, typing one character past 250
                    // shows it.
                    if (message.length() > 250) {
                        KltToast.makeText(getActivity(), getString(R.string.live_msg_input_max)).show();
                    }
                }
            }
        });

    }

    private void initDialogView() {
        // Inflated without a parent because the root becomes the dialog's content view on the next
        // lines.
        floatingView = LayoutInflater.from(getContext()).inflate(R.layout.live_activity_floating_editor, null);
        binding = LiveActivityFloatingEditorBinding.bind(floatingView);
        dialog.setContentView(binding.getRoot());
    }

    private void showInputKeyboard() {
        showSoftKeyboard(binding.messageInputBar.getBinding().messageInput);
    }

    /**
     * Requests focus first so showSoftInput targets a focused view; nothing happens if no
     * InputMethodManager is available.
     */
    public static void showSoftKeyboard(View etSearchKeywords) {
        InputMethodManager inputMethodManager = (InputMethodManager) etSearchKeywords.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            etSearchKeywords.requestFocus();
            inputMethodManager.showSoftInput(etSearchKeywords, 0);
        }
    }

    public void hideSoftKeyboard() {
        // Needs the fragment attached to an activity that has a focused view, since both
        // getActivity and getCurrentFocus are dereferenced.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public final void configureWindow() {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full width with bottom gravity pins the input bar to the bottom edge of the screen.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

        // Focusable in touch mode so that requestFocus in showSoftKeyboard succeeds.
        binding.messageInputBar.getBinding().messageInput.setFocusable(true);
        binding.messageInputBar.getBinding().messageInput.setFocusableInTouchMode(true);
    }

    /**
     * onCommentSubmitted receives non-empty text of at most 250 characters with line breaks
     * removed.
     */
    public interface InInputCallback {
        void onCommentSubmitted(String text);
    }
}
