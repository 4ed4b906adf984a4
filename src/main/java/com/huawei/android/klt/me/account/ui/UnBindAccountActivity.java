/*
 * Shows the screen for unbinding an account and drives its state from the launching intent.
 * onCreate inflates the view binding, then reads the "type", "account" and "countryCode" extras,
 * and only after that fills in the views. A type of 5 selects one set of title and tip strings and
 * shows the account after its country code. Any other type selects the second set and shows the
 * bare account. A text watcher on the code field turns the unbind button on or off and changes its
 * fill color to match.
 */
package com.huawei.android.klt.me.account.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.me.R;
import com.huawei.android.klt.me.databinding.MeActivityAccountUnbindBinding;
import com.huawei.android.klt.me.utils.Utils;
import com.huawei.android.klt.widget.adapter.TextWatcherAdapter;

public class UnBindAccountActivity extends BaseMvvmActivity {
    public MeActivityAccountUnbindBinding binding;
    /**
     * Read from the "type" extra with a default of 2, so a missing extra takes the non-5 branch in
     * initViews.
     */
    public int accountType;
    public String countryCode;
    public String account;
    public boolean verifyEnabled = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before initViews runs, because every view access below goes
        // through it.
        binding = MeActivityAccountUnbindBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
// init
        initIntentData();
// ui
        initViews();
    }

    @Override
    public void initViewModel() {
    }

    private void initIntentData() {
        // Without an intent the fields keep their defaults: accountType 0, null account and null
        // countryCode, with no "+86" fallback applied.
        if (getIntent() == null) {
            return;
        }
        accountType = getIntent().getIntExtra("type", 2);
        account = getIntent().getStringExtra("account");
        countryCode = getIntent().getStringExtra("countryCode");
        // A missing or empty country code becomes "+86". That prefix only appears on screen in the
        // type-5 branch.
        if(TextUtils.isEmpty(countryCode)) {
            countryCode = "+86";
        }
    }

    private void initViews() {
        if (accountType == 5) {
            binding.titleBar.getCenterTextView().setText(getString(R.string.me_trans_email_unbind));
            binding.tvHeaderTip.setText(getString(R.string.me_unbind_verify_phone));
            binding.tvHeaderTipSub.setText(getString(R.string.me_check_phone_tip));

            // The span runs from 0 to account.length(), so it colors the whole account but not the
            // country code added before it. For example, "+86" plus "12345" shows "+86" in the
            // default color and "12345" in the primary font color.
            SpannableString string = new SpannableString(account);
            string.setSpan(new ForegroundColorSpan(getResources().getColor(com.huawei.android.klt.widget.R.color.host_primary_font_color)), 0, account.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置特殊颜色

            binding.tvAccount.setText(countryCode);
            binding.tvAccount.append(string);
        } else {
            binding.titleBar.getCenterTextView().setText(getString(R.string.me_trans_phone_unbind));
            binding.tvHeaderTip.setText(getString(R.string.me_unbind_verify_email));
            binding.tvHeaderTipSub.setText(getString(R.string.me_unbind_verify_email_tip));

            binding.tvAccount.setText(account);
        }

        // The send-code button is enabled on every init, whatever the account type.
        binding.tvSendCode.setEnabled(true);
        // listeners
        initListeners();
    }


    private void initListeners() {
        // 对验证码输入进行监听，校验通过时解绑按钮可用
        binding.etCode.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // A null Editable disables the button instead of validating.
                if (s == null) {
                    setUnbindButtonState(false);
                    return;
                }

                // 校验输入，决定按钮是否可用
                final boolean unbindEnabled = Utils.isValidPassword(binding.etCode.getText().toString().trim());
                setUnbindButtonState(unbindEnabled);
            }
        });

        binding.tvSendCode.setOnClickListener(UnBindAccountActivity::onConfirmClick);
        //解绑
        binding.tvUnbind.setOnClickListener(UnBindAccountActivity::onSupportClick);

    }

    /**
     * Both fills share the RGB value 0D94FF. The disabled one uses alpha 0x66 instead of 0xFF, so
     * it draws at about 40% opacity.
     */
    private void setUnbindButtonState(boolean enable) {
        binding.tvUnbind.setEnabled(enable);
        if (enable) {
            binding.tvUnbind.setNormalFillColor(Color.parseColor("#FF0D94FF"), false);
        } else {
            binding.tvUnbind.setNormalFillColor(Color.parseColor("#660D94FF"), false);
        }
    }

    private static void onConfirmClick(View view) {

    }

    public static void onSupportClick(View view) {


    }
}
