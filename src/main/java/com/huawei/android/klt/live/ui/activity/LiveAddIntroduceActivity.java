/*
 * Shows a live-room introduction that opens editable when empty and read-only otherwise; the right
 * title-bar button first switches read-only mode into editing, and a press while editing returns
 * the trimmed text under the "introduction" extra with RESULT_OK and finishes. The editing flag is
 * the state shared by initView and onSubmitClick, and the text watcher keeps the character counter
 * current only while the activity is resumed.
 */
package com.huawei.android.klt.live.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.databinding.LiveActivityAddIntroduceBinding;

import com.huawei.android.klt.widget.filter.EmojiFilter;
import com.huawei.android.klt.core.utility.KeyboardUtil;
import com.huawei.android.klt.widget.filter.LengthFilter;
import com.huawei.android.klt.widget.filter.SpaceFilter;
import com.huawei.android.klt.widget.filter.SpecialCharFilter;
import com.huawei.android.klt.widget.adapter.TextWatcherAdapter;

/**
 * 直播间添加或编辑介绍
 */
public class LiveAddIntroduceActivity extends BaseMvvmActivity {
    /**
     * Inflated in onCreate before initView runs; every method reaches the views through it, so
     * none may run earlier.
     */
    public LiveActivityAddIntroduceBinding binding;
    /**
     * False means the text box is disabled and the right button reads as an edit action; true
     * means it submits.
     */
    public boolean editing = false;

    public String introduction = "";

    public TextWatcher textWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            onInputChanged();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the caller passes no extra; initView treats null and "" alike through
        // TextUtils.isEmpty.
        introduction = getIntent().getStringExtra("introduction");

        binding = LiveActivityAddIntroduceBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        initView();
    }

    public final void initView() {
        // The 200 given to LengthFilter matches the denominator that updateCount displays.
        binding.etIntroduce.setFilters(new InputFilter[]{
            new LengthFilter(200),
            new EmojiFilter(),
            new SpecialCharFilter(),
            new SpaceFilter()
        });

        // An empty introduction opens directly in edit mode
        editing = TextUtils.isEmpty(introduction);
        if (editing) {
            binding.titleBar.getCenterTextView().setText(getString(R.string.live_introduce_title_add));
            binding.titleBar.getRightTextView().setText(getString(R.string.live_introduce_right_submit));
            binding.etIntroduce.setHint(getString(R.string.live_introduce_edit_hint));
            binding.tvCount.setVisibility(View.VISIBLE);
            binding.etIntroduce.setEnabled(true);
            // Posted on the view's queue with a 100 ms delay rather than shown directly during
            // onCreate.
            binding.etIntroduce.postDelayed(this::showKeyboard, 100);
        } else {
            binding.titleBar.getCenterTextView().setText(getString(R.string.live_introduce_title_edit));
            binding.titleBar.getRightTextView().setText(getString(R.string.live_introduce_right_edit));
            binding.etIntroduce.setEnabled(false);
            binding.tvCount.setVisibility(View.GONE);
        }
        // Runs before onResume attaches the watcher, so this setText does not trigger updateCount.
        binding.etIntroduce.setText(TextUtils.isEmpty(introduction) ? "" : introduction);

        // The same button both enters edit mode and submits, depending on editing.
        binding.titleBar.getRightTextView().setOnClickListener(this::onSubmitClick);
    }

    private void showKeyboard() {
        KeyboardUtil.showKeyboard(binding.etIntroduce);
    }

    private void onInputChanged() {
        updateCount();
    }

    /**
     * First press when not editing only unlocks the field; the next press submits and closes.
     */
    private void onSubmitClick(View view) {
        if (!editing) {
            binding.titleBar.getRightTextView().setText(getString(R.string.live_introduce_right_submit));
            binding.etIntroduce.setHint(getString(R.string.live_introduce_edit_hint));
            binding.etIntroduce.setEnabled(true);
            binding.tvCount.setVisibility(View.VISIBLE);
            // Places the cursor after the last character, e.g. a 12-character text gives selection
            // 12.
            binding.etIntroduce.setSelection(binding.etIntroduce.getText().toString().length());
            KeyboardUtil.showKeyboard(binding.etIntroduce);
            updateCount();
            editing = true;
        } else {
            KeyboardUtil.hideKeyboard(binding.etIntroduce);
            editing = false;
            // Whitespace-only input is returned as "".
            String newIntro = binding.etIntroduce.getText().toString().trim();
            Intent intent = new Intent();
            intent.putExtra("introduction", newIntro);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    public final void updateCount() {
        // Counts the trimmed text, so "  hi " shows "2/200".
        String input = binding.etIntroduce.getText().toString().trim();
        StringBuilder sb = new StringBuilder();
        sb.append(input.length()).append('/').append(200);
        binding.tvCount.setText(sb.toString());
    }

    /**
     * Nothing to observe; overridden so that the base class does not call initView before the
     * binding exists.
     */
    @Override
    public void initViewModel() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume; without removal, each pause/resume cycle would add the same
        // watcher again and update the count repeatedly.
        binding.etIntroduce.removeTextChangedListener(textWatcher);
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.etIntroduce.addTextChangedListener(textWatcher);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
