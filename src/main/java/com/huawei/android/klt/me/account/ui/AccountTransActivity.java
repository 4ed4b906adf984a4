/*
 * Shows the user's bound phone number or email, picked by the "type" extra, and offers two
 * actions: changing it or unbinding it. onCreate reads the launch extras into fields, then
 * initViews fills the labels and wires the two buttons, and each handler later reads those same
 * fields. Changing opens ModifyAccountActivity and closes this screen. Unbinding first checks that
 * the other contact method exists, then opens UnBindAccountActivity and leaves this screen in
 * place.
 */
package com.huawei.android.klt.me.account.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.me.R;
import com.huawei.android.klt.me.databinding.MeActivityAccountTransBinding;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.custom.KltToast;

public class AccountTransActivity extends BaseMvvmActivity {
    public MeActivityAccountTransBinding viewBinding;

    /**
     * Defaults to 2 when the extra is absent, and stays 0 if there is no intent. Every value other
     * than 2 takes the email branch in initViews and the handlers, and only 2 and 3 record a page
     * view.
     */
    public int accountType;
    public String countryCode;
    public String phone;

    public String email;
    /**
     * Country code and number joined by one space, e.g. "+86" and "5551234" give "+86 5551234";
     * only set when the type is 2.
     */
    public String formattedPhone;

    @Override
    public void initView() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = MeActivityAccountTransBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());
        // parseIntent must run before initViews, which branches on accountType and displays the
        // parsed strings.
        parseIntent();
        initViews();
    }

    private void parseIntent() {
        if (getIntent() == null) {
            return;
        }

        phone = getIntent().getStringExtra("phone");
        email = getIntent().getStringExtra("email");
        countryCode = getIntent().getStringExtra("countryCode");
        accountType = getIntent().getIntExtra("type", 2);

        if (accountType == 2) {
            formattedPhone = countryCode + " " + phone;
            Tracker.getInstance().trackPageView("0511020504", this.getClass().getSimpleName());
        } else if (accountType == 3) {
            Tracker.getInstance().trackPageView("0511020507", this.getClass().getSimpleName());
        }
    }

    private void initViews() {
        if (accountType == 2) {
            viewBinding.titleBar.getCenterTextView().setText(getString(R.string.me_mobile));
            loadIcon(R.drawable.me_icon_phone);
            viewBinding.tvAccountTip.setText(getString(R.string.me_trans_phone));
            viewBinding.tvAccount.setText(formattedPhone);
            viewBinding.tvModify.setText(getString(R.string.me_trans_phone_modify));
            viewBinding.tvUnbind.setText(getString(R.string.me_trans_phone_unbind));
        } else {
            viewBinding.titleBar.getCenterTextView().setText(getString(R.string.me_email));
            loadIcon(R.drawable.me_icon_email);
            viewBinding.tvAccountTip.setText(getString(R.string.me_trans_email));
            viewBinding.tvAccount.setText(email);
            viewBinding.tvModify.setText(getString(R.string.me_trans_email_modify));
            viewBinding.tvUnbind.setText(getString(R.string.me_trans_email_unbind));
        }
        bindClickListeners();
    }

    private void bindClickListeners() {
        viewBinding.tvModify.setOnClickListener(view -> openModifyAccount(view));
        viewBinding.tvUnbind.setOnClickListener(view -> onUnbindClick(view));
    }

    /**
     * Unbinding one contact method is refused with a toast unless the other is present: type 2
     * needs a non-empty email and type 3 a non-empty phone, while any other type passes.
     */
    public final boolean validateUnbind() {
        if (accountType == 2 && TextUtils.isEmpty(email)) {
            KltToast.makeText(this, getString(R.string.me_unbind_phone_error_tip)).show();
            return false;
        }
        if (accountType == 3 && TextUtils.isEmpty(phone)) {
            KltToast.makeText(this, getString(R.string.me_unbind_email_error_tip)).show();
            return false;
        }
        return true;
    }

    /**
     * Passes the shown account to the edit screen under "account", phone or email, adds the
     * country code only for phone, then finishes so this screen is not returned to.
     */
    public final void openModifyAccount(View view) {
        Intent intent = new Intent();
        intent.setClass(this, ModifyAccountActivity.class);
        if (accountType == 2) {
            Tracker.getInstance().trackClick("051102050401", view);
            intent.putExtra("type", 2);
            intent.putExtra("account", phone);
            intent.putExtra("countryCode", countryCode);
        } else {
            Tracker.getInstance().trackClick("051102050701", view);
            intent.putExtra("type", 3);
            intent.putExtra("account", email);
        }
        startActivity(intent);
        finish();
    }

    /**
     * The unbind screen gets type 4 with the email when this screen shows a phone, otherwise type
     * 5 with the phone and country code, i.e. the other contact method, the same one
     * validateUnbind required to be non-empty.
     */
    public final void openUnbindAccount() {
        Intent intent = new Intent();
        intent.setClass(this, UnBindAccountActivity.class);
        if (accountType == 2) {
            intent.putExtra("type", 4);
            intent.putExtra("account", email);
        } else {
            intent.putExtra("type", 5);
            intent.putExtra("account", phone);
            intent.putExtra("countryCode", countryCode);
        }
        startActivity(intent);
    }

    public final void onUnbindClick(View view) {
        if (!validateUnbind()) {
            return;
        }
        openUnbindAccount();
    }

    /**
     * Loads the drawable into the top icon and shows the shared placeholder until it is ready.
     */
    public final void loadIcon(int drawableRes) {
        ImageLoader.getInstance().loadResource(drawableRes).withContext(this).withPlaceholder(com.huawei.android.klt.resource.R.drawable.common_placeholder).into(viewBinding.ivTopIcon);
    }
}
