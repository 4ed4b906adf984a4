/*
 * Edits one text value of the user's profile, chosen by the "modify_type" int in the launching
 * intent: 10001 sets realName, 10002 nickName, 10004 a member field's value, and any other value
 * uses the introduction screen. onCreate reads the intent, sets the title, text, hint and length
 * limit for that type, then attaches the text watcher and input filters. On submit the text is
 * checked and sent through MePersonalInfoViewModel, either as an updated member field or as an
 * updated UserResBean, while a loading indicator shows. The view model's LiveData results,
 * observed in initView, hide the loading and show a toast. On success they also post
 * "modify_need_refresh", set RESULT_OK and close the page.
 */
package com.huawei.android.klt.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.utility.LanguageUtils;
import com.huawei.android.klt.core.utility.NetworkUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.me.R;
import com.huawei.android.klt.me.bean.ModifyNameBean;
import com.huawei.android.klt.me.bean.info.MemFieldListBean;
import com.huawei.android.klt.me.bean.info.UserResBean;
import com.huawei.android.klt.me.databinding.MeActivityModifyBinding;
import com.huawei.android.klt.me.viewmodel.MePersonalInfoViewModel;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.adapter.TextWatcherAdapter;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.filter.EmojiFilter;
import com.huawei.android.klt.widget.filter.SpaceFilter;
import com.huawei.android.klt.widget.filter.WrapFilter;

/**
 * 修改个人信息页面
 */
public class MeModifyActivity extends BaseMvvmActivity {
    /**
     * 修改类型
     */
    public int modifyType = -1;

    /**
     * Character limit for the field. setupViews sets it to 200 for types 10001, 10002 and 10004
     * and to 50 otherwise. initListeners builds the LengthFilter from it, so setupViews must run
     * first.
     */
    public int maxLength = 20;

    /**
     * Set by afterTextChanged(), trimmed, or read from the field on submit if still null.
     * isValidInput() rejects null.
     */
    public String inputText;

    /**
     * Filled from the "modify_data" extra when that extra is a UserResBean. buildUserInfo creates
     * an empty one if it is still null.
     */
    public UserResBean userInfo;

    /**
     * Filled from the same "modify_data" extra when that extra is a member field, so at most one
     * of userInfo and memField is set from it.
     */
    public MemFieldListBean.MemFieldBean memField;

    public MePersonalInfoViewModel viewModel;

    public MeActivityModifyBinding binding;

    @Override
    public void initView() {
        // The view model is fetched only if it is not yet set. The submit handler calls methods on
        // it.
        if (viewModel == null) {
            viewModel = getViewModel(MePersonalInfoViewModel.class);
        }
        // LiveData ties these observers to this activity's lifecycle, so results that arrive after
        // it is destroyed are not handled.
        viewModel.modifyNameResult.observe(this, (Observer<ModifyNameBean>) this::onModifyNameResult);
        viewModel.memFieldUpdateResult.observe(this, (Observer<MemFieldListBean>) this::onMemFieldResult);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MeActivityModifyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The order matters. The intent sets modifyType and the data, setupViews uses them to set
        // maxLength and prefill the text, and initListeners then builds the LengthFilter from that
        // maxLength.
        parseIntentData();
        setupViews();
        initListeners();
    }

    private void parseIntentData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras, modifyType stays -1 and the introduction layout is used.
        if (bundle == null) {
            return;
        }
        modifyType = bundle.getInt("modify_type");

        if (bundle.getSerializable("modify_data") instanceof UserResBean) {
            userInfo = (UserResBean) bundle.getSerializable("modify_data");
        }
        if (bundle.getSerializable("modify_data") instanceof MemFieldListBean.MemFieldBean) {
            memField = (MemFieldListBean.MemFieldBean) bundle.getSerializable("modify_data");
        }
    }

    private void setupViews() {
        if (modifyType == 10001) {
            maxLength = 200;
            binding.titleBar.getCenterTextView().setText(getResources().getString(R.string.me_modify_name));
            // The text is prefilled before initListeners attaches the watcher, so inputText stays
            // null until the user edits. onSubmitClick then reads the value straight from the
            // field.
            if (userInfo != null && !TextUtils.isEmpty(userInfo.realName)) {
                binding.etModifyContent.setText(userInfo.realName);
            }
            binding.etModifyContent.setHint(getResources().getString(R.string.me_modify_input_name));
            binding.etModifyContent.setMinLines(4);
            binding.tvModifyNum.setText(getCounterText());
        } else if (modifyType == 10002) {
            maxLength = 200;
            binding.titleBar.getCenterTextView().setText(getResources().getString(R.string.me_modify_nick_name));
            if (userInfo != null && !TextUtils.isEmpty(userInfo.nickName)) {
                binding.etModifyContent.setText(userInfo.nickName);
            }
            binding.etModifyContent.setHint(getResources().getString(R.string.me_modify_input_nick_name));
            binding.etModifyContent.setLines(4);
            binding.tvModifyNum.setText(getCounterText());
        } else if (modifyType == 10004) {
            maxLength = 200;
            if (memField != null) {
                binding.titleBar.getCenterTextView().setText(memField.fieldName);
                binding.etModifyContent.setText(memField.fieldValue);

                // The hint joins the generic input hint with the field name, with a space between
                // them unless the app language is Chinese.
                binding.etModifyContent.setHint(
                        this.getResources().getString(com.huawei.android.klt.widget.R.string.host_input_hint)
                                + (LanguageUtils.isChineseLanguage() ? "" : " ") + memField.fieldName);
            }
            binding.etModifyContent.setLines(4);
            binding.tvModifyNum.setText(getCounterText());
        } else {
            // Every type other than 10001, 10002 and 10004, including -1, gets the introduction
            // title and hint and a 50-character limit.
            maxLength = 50;
            binding.titleBar.getCenterTextView().setText(getResources().getString(R.string.me_modify_introduction));
            if (userInfo != null && !TextUtils.isEmpty(userInfo.introduction)) {
                binding.etModifyContent.setText(userInfo.introduction);
            }
            binding.etModifyContent.setHint(getResources().getString(R.string.me_modify_input_introduction));
            binding.etModifyContent.setLines(6);
            binding.tvModifyNum.setText(getCounterText());
        }
    }

    private void initListeners() {
        binding.etModifyContent.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // A null editable only resets the counter; the submit button state and inputText
                // are left unchanged.
                if (editable == null) {
                    binding.tvModifyNum.setText("0/" + maxLength);
                    return;
                }
                // Updates the counter, for example "12/200" after typing 12 characters, and
                // enables submit only for non-empty text. inputText stores the trimmed text, so
                // input of only spaces becomes "" and isValidInput rejects it.
                binding.tvModifyNum.setText(editable.length() + "/" + maxLength);
                binding.tvModifySubmit.setEnabled(editable.length() > 0);
                inputText = editable.toString().trim();
            }
        });

        binding.tvModifySubmit.setOnClickListener(this::onSubmitClick);
        // The LengthFilter takes maxLength's value at this moment, so maxLength must already be
        // set. InputFilter applies the filters in array order, with the length cap first.
        binding.etModifyContent.setFilters(
                new InputFilter[] {new InputFilter.LengthFilter(maxLength), new EmojiFilter(),
                        new SpaceFilter(), new WrapFilter()});
    }

    /**
     * 提交修改
     *
     * @param v View
     */
    private void onSubmitClick(View v) {

        // Checks run in this order: network, then non-empty with no "<", ">" or "/", then
        // isLegalName for type 10001. Each failure shows a toast and stops without sending
        // anything.
        if (!NetworkUtils.isNetworkConnected()) {
            KltToast.makeText(this, this.getString(com.huawei.android.klt.widget.R.string.host_network_weak_error_toast)).show();
            return;
        }
        // Covers prefilled text that was never edited, where afterTextChanged never set inputText.
        if (inputText == null && binding.etModifyContent.getText() != null) {
            inputText = binding.etModifyContent.getText().toString().trim();
        }
        // 校验输入内容
        if (!isValidInput(inputText)) {
            KltToast.makeText(MeModifyActivity.this, LanguageUtils.isChineseLanguage() ? "填入内容不能含有<>/" : "Cannot contain < > / symbol").show();
            return;
        }
        if (modifyType == 10001) {
            if (!StringUtils.isLegalName(inputText)) {
                KltToast.makeText(this, this.getString(com.huawei.android.klt.widget.R.string.host_input_name_not_special)).show();
                return;
            }
            Tracker.getInstance().trackClick("05110101", v);
        }
        if (modifyType == 10002) {
            Tracker.getInstance().trackClick("05110102", v);
        }

        // Only onModifyNameResult or onMemFieldResult hides this loading indicator again.
        showLoading();
        if (modifyType == 10004) {
            // memField is changed in place before the request, and onMemFieldResult returns this
            // same object to the caller.
            memField.fieldValue = inputText;
            viewModel.updateMemField(memField);
        } else {
            viewModel.updateUser(buildUserInfo());
        }
    }

    /**
     * 输入合法
     *
     * @param inputText 输入内容
     * @return boolean
     */
    public final boolean isValidInput(String inputText) {
        // Null or empty input is always rejected. Type 10001 skips the "<", ">" and "/" checks
        // here because onSubmitClick applies StringUtils.isLegalName to it next. For example,
        // "a/b" fails as a nickname but passes this method as a real name.
        if (TextUtils.isEmpty(inputText)) {
            return false;
        }
        if (modifyType == 10001) {
            return true;
        }
        if (inputText.contains("<")) {
            return false;
        }
        if (inputText.contains(">")) {
            return false;
        }
        return !inputText.contains("/");
    }

    public final String getCounterText() {
        // Shows the current length against the limit, for example "0/50" for an empty
        // introduction.
        if (TextUtils.isEmpty(binding.etModifyContent.getText())) {
            return "0/" + maxLength;
        }
        return binding.etModifyContent.getText().length() + "/" + maxLength;
    }

    /**
     * Reuses the UserResBean passed in, so its other fields go back unchanged. Only the field for
     * modifyType is overwritten, and types other than 10001, 10002 and 10003 change nothing.
     */
    public final UserResBean buildUserInfo() {
        if (userInfo == null) {
            userInfo = new UserResBean();
        }
        switch (modifyType) {
            case 10001:
                userInfo.realName = inputText;
                break;
            case 10002:
                userInfo.nickName = inputText;
                break;
            case 10003:
                userInfo.introduction = inputText;
                break;
            default:
                break;
        }
        return userInfo;
    }

    /**
     * Handles modifyNameResult and hides the loading in every case. Null shows the generic failure
     * toast, code "000000" is success, code "901100002" shows nothing, and any other code shows
     * the server message.
     */
    public final void onModifyNameResult(ModifyNameBean modifyNameBean) {
        hideLoading();
        if (modifyNameBean == null) {
            KltToast.makeText(this, getString(R.string.me_modify_failed_tip)).show();
        } else if ("000000".equals(modifyNameBean.code)) {
            KltToast.makeText(this, getString(R.string.me_modify_success_tip)).show();
            EventBusHelper.post(new EventBusData("modify_need_refresh"));
            setResult(RESULT_OK);
            finish();
        } else if (!TextUtils.equals(modifyNameBean.code, "901100002")) {
            KltToast.makeText(this, "" + modifyNameBean.message).show();
        }
    }

    /**
     * Any non-null result counts as success. Its message is shown if present, otherwise the
     * generic success text, and the updated memField goes back to the caller under "modify_data".
     */
    public final void onMemFieldResult(MemFieldListBean result) {
        hideLoading();
        if (result == null) {
            KltToast.makeText(this, getString(R.string.me_modify_failed_tip)).show();
        } else {
            KltToast.makeText(this, TextUtils.isEmpty(result.message)
                    ? getString(R.string.me_modify_success_tip) : result.message).show();
            EventBusHelper.post(new EventBusData("modify_need_refresh"));
            Intent intent = new Intent();
            intent.putExtra("modify_data", memField);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
