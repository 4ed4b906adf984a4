/*
 * Shows a bottom sheet, 600dp tall, for naming a step, with the step number displayed above a name
 * field. Typing updates a count out of 15 and enables the complete button only while the field has
 * text. Complete dismisses and passes the trimmed name to OnCompleteListener. onStart schedules
 * the keyboard 200 ms later on a handler, and onStop removes every pending callback so the
 * keyboard is not requested after the sheet stops.
 */
package com.huawei.android.klt.view.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.android.klt.R;
import com.huawei.android.klt.core.utility.KeyboardUtil;
import com.huawei.android.klt.widget.adapter.TextWatcherAdapter;
import com.huawei.android.klt.widget.dialog.BaseBottomDialog;
import com.huawei.android.klt.widget.filter.LengthFilter;
import com.huawei.android.klt.widget.filter.SpaceFilter;

public class StepAddDialog extends BaseBottomDialog implements View.OnClickListener {
    public EditText nameInput;
    public TextView limitText;
    public TextView completeButton;
    /**
     * Given at construction and shown as is by showIndex; it is not changed afterward.
     */
    public int stepIndex;
    public OnCompleteListener completeListener;
    /**
     * Created when the dialog object is constructed, so it uses that thread's looper; onStart
     * posts to it and onStop clears it.
     */
    public Handler handler = new Handler();
    public TextView indexText;
    public ImageView clearButton;
    public ImageView closeButton;

    public StepAddDialog(int stepIndex) {
        this.stepIndex = stepIndex;
    }

    /**
     * 完成点击事件监听器
     */
    public interface OnCompleteListener {
        void onComplete(String name);
    }

    /**
     * Runs only from the text watcher, so the counter and button state shown before the first edit
     * come from the layout. For example, 4 characters give "4/15" and enable complete, while 0
     * characters disable it.
     */
    private void updateLimitText() {
        int wordCount = this.nameInput.getText().length();
        this.limitText.setText(wordCount + "/15");
        this.completeButton.setEnabled(wordCount > 0);
    }

    private void clearInput() {
        this.nameInput.setText("");
    }

    private void showIndex() {
        this.indexText.setText(String.valueOf(this.stepIndex));
    }

    private void initViews(View rootView) {
        this.closeButton = (ImageView) rootView.findViewById(R.id.iv_close);
        this.closeButton.setOnClickListener(this);
        this.indexText = (TextView) rootView.findViewById(R.id.tv_index);
        this.nameInput = (EditText) rootView.findViewById(R.id.et_name);
        // SpaceFilter runs first, then LengthFilter(15); the 15 matches the "/15" shown in the
        // counter.
        this.nameInput.setFilters(new InputFilter[]{new SpaceFilter(), new LengthFilter(15)});
        this.nameInput.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                StepAddDialog.this.updateLimitText();
            }
        });
        this.clearButton = (ImageView) rootView.findViewById(R.id.iv_clear);
        this.clearButton.setOnClickListener(this);
        this.limitText = (TextView) rootView.findViewById(R.id.tv_limit);
        this.completeButton = (TextView) rootView.findViewById(R.id.tv_complete);
        this.completeButton.setOnClickListener(this);
    }

    @Override
    public int getThemeResId() {
        return com.huawei.android.klt.widget.R.style.HostMapBottomDialog;
    }

    @Override
    public int getPanelHeight() {
        // 600dp converted to pixels for the current screen density.
        return dpToPx(600.0f);
    }

    /**
     * Dismisses before reading the field, then trims the text, so "  ab " is delivered as "ab".
     * The listener is optional.
     */
    public final void onCompleteClick() {
        dismiss();
        String name = this.nameInput.getText().toString().trim();
        OnCompleteListener onCompleteListener = this.completeListener;
        if (onCompleteListener != null) {
            onCompleteListener.onComplete(name);
        }
    }

    public final void showKeyboard() {
        KeyboardUtil.showKeyboardWithContext(getContext(), this.nameInput);
    }

    public void setCompleteListener(OnCompleteListener listener) {
        this.completeListener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.iv_clear) {
            // Setting "" fires the text watcher, which resets the counter to "0/15" and disables
            // complete.
            clearInput();
        } else if (id == R.id.tv_complete) {
            onCompleteClick();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.host_step_add_dialog, null);
        initViews(view);
        // Runs after initViews because indexText is found there.
        showIndex();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The 200 ms delay gives the sheet time to show before the keyboard is requested for the
        // name field.
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                StepAddDialog.this.showKeyboard();
            }
        }, 200L);
    }

    @Override
    public void onStop() {
        // Passing null removes every pending callback and message, including the keyboard request
        // if onStop comes within 200 ms of onStart.
        this.handler.removeCallbacksAndMessages(null);
        super.onStop();
    }
}
