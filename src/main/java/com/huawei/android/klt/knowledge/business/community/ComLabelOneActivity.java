/*
 * Lets the user build a list of at most five text labels and hand it back to the caller. A
 * non-empty "tag_key" string list from the intent seeds mTagList, which is shown through a
 * LabelAdapter. The keyboard's send key and the add button both go through addLabel, which puts
 * the trimmed input at the front and rebuilds the adapter. Input longer than 20 characters is cut
 * back as it is typed. Confirming returns the current list under "tag_key" with result code 456,
 * while back only hides the keyboard and calls onBackPressed.
 */
package com.huawei.android.klt.knowledge.business.community;

import com.huawei.android.klt.knowledge.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.huawei.android.klt.core.constants.SCREEN_SWITCH_MODULE;
import com.huawei.android.klt.knowledge.base.KBaseActivity;
import com.huawei.android.klt.knowledge.databinding.KnowledgeActivityCommunityLabelOneBinding;

import java.util.ArrayList;

import com.huawei.android.klt.knowledge.business.community.widget.flowlayout.LabelAdapter;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.tool.screenshot.GlobalScreenController;

/**
 * classDsc: 标签列表页
 */
public class ComLabelOneActivity extends KBaseActivity {

    /**
     * Created in initView; initData, initListener and addLabel all dereference it, so initView
     * must run before them.
     */
    public KnowledgeActivityCommunityLabelOneBinding mBinding;
    /**
     * The labels in display order, newest first. After initData it is never null: it is either the
     * list from the intent or a new empty one.
     */
    public ArrayList<String> mTagList;

    @Override
    public void initObserver() {

    }

    @Override
    public void initData() {
        // The extra is read up to three times. Only a non-null, non-empty list replaces the
        // default, and in the empty case no adapter is attached until the first label is added.
        if (getIntent() != null && getIntent().getStringArrayListExtra("tag_key") != null
            && !getIntent().getStringArrayListExtra("tag_key").isEmpty()) {
            mTagList = getIntent().getStringArrayListExtra("tag_key");
            LabelAdapter adapter = new LabelAdapter(mTagList, getAttachActivity());
            mBinding.tableRecommend.setAdapter(adapter);
        } else {
            mTagList = new ArrayList<>();
        }
    }

    @Override
    public void initListener() {
        mBinding.titlebar.getLeftImageButton().setOnClickListener(view -> onBackClick(view));
        mBinding.titlebar.getRightTextView().setOnClickListener(view -> onConfirmClick(view));

        // 设置监听组件
        mBinding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_SEND is consumed; returning false for other actions leaves them
                // to the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    // 点击发送键时添加标签
                    addLabel();
                    return true;
                }
                return false;
            }
        });

        mBinding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            @SuppressLint("SetTextI18n")
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Length is measured on the trimmed text, but the cut keeps the first 20 raw
                // characters, so two spaces plus 21 letters becomes the two spaces and 18 letters.
                // setText fires this listener again, but the new text is at most 20 characters
                // long, so it does not cut a second time.
                if (charSequence.toString().trim().length() > 20) {
                    mBinding.etSearch.setText(
                        charSequence.toString().substring(0, 20));
                    // Puts the cursor after the 20th character, the end of the shortened text.
                    mBinding.etSearch.setSelection(20);
                    KltToast.makeText(getAttachActivity(), String
                        .format(getString(R.string.knowledge_community_input_tips), 20)).show();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        //清空
        mBinding.tvDel.setOnClickListener(view -> onClearClick(view));
        //添加标签
        mBinding.slAdd.setOnClickListener(view -> onAddClick(view));
    }

    @Override
    public void initView() {
        mBinding = KnowledgeActivityCommunityLabelOneBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.ivSearch.setVisibility(View.GONE);
    }

    private void onBackClick(View view) {
        hideKeyboard();
        onBackPressed();
    }

    private void onConfirmClick(View view) {
        Intent data = new Intent();
        // Returns the same list object this screen has been editing, including any labels received
        // at start.
        data.putStringArrayListExtra("tag_key", mTagList);
        // The caller must check for result code 456 to pick up the list.
        this.setResult(456, data);
        hideKeyboard();
        finish();
    }

    private void onClearClick(View view) {
        mBinding.etSearch.setText("");
    }

    private void onAddClick(View view) {
        addLabel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies the community module's screen setting each time the screen comes back to the
        // foreground.
        GlobalScreenController.controlModuleScreen(getAttachActivity(), SCREEN_SWITCH_MODULE.COMMUNITY);
    }

    public final void addLabel() {
        String label = mBinding.etSearch.getText().toString().trim();
        // The cap is checked before the input, so with five labels the toast appears even for
        // empty input. Example: four labels plus "abc" makes five; the next attempt shows the
        // toast and leaves the text field as it is.
        if (mTagList != null && mTagList.size() >= 5) {
            KltToast.makeText(getAttachActivity(), getString(R.string.knowledge_community_label_tips)).show();
            return;
        }
        if (!TextUtils.isEmpty(label)) {
            // Index 0 puts the new label first, and duplicates are not filtered out. A new adapter
            // is set each time rather than notifying the old one.
            mTagList.add(0, label);
            LabelAdapter adapter = new LabelAdapter(mTagList, getAttachActivity());
            mBinding.tableRecommend.setAdapter(adapter);
            // Clearing the field fires the text watcher with an empty string, which passes the
            // length check.
            mBinding.etSearch.setText("");
        }
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when a focused view with a window token exists.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

}
