/*
 * A browser screen for binding a third-party account: BrowserActivity shows the authorization
 * page, and a message with what 101 hands back a Bundle holding "code" and "state".
 * handleBindCallback sends these, together with the signed-in user ID and the "platformType"
 * extra, to ThirdPartViewModel.bindThirdPart. The bindResult observer hides the loading indicator
 * and reports the outcome. Success posts "action_modify_account" and already-bound posts
 * "third_bind", both picked up by ThirdPartActivity, before this screen closes.
 */
package com.huawei.android.klt.me.account.ui;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.system.HttpUtil;
import com.huawei.android.klt.core.web.BrowserActivity;
import com.huawei.android.klt.me.R;
import com.huawei.android.klt.me.account.viewmodel.ThirdPartViewModel;
import com.huawei.android.klt.me.bean.AccountBaseBean;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.custom.KltToast;

public class ThirdBindActivity extends BrowserActivity {
    // 账号已被绑定
    private static final String MODIFY_HAS_BIND = "030055";

    public ThirdPartViewModel viewModel;
    public String platformType;

    @Override
    public void initView() {
        if (viewModel == null) {
            viewModel = getViewModel(ThirdPartViewModel.class);
        }
        viewModel.bindResult.observe(this, this::handleBindResult);
    }

    @Override
    public void handleOtherMessage(Message msg) {
        // Messages with any other what value are ignored here.
        if (msg.what == 101) {
            handleBindCallback(msg.getData());
        }
    }

    @Override
    public void initData() {
        super.initData();
        if (getIntent() == null) {
            return;
        }
        // handleBindCallback sends this value, so it stays null if the intent lacked the extra.
        platformType = getIntent().getStringExtra("platformType");
        // A page view is recorded only for the two platform names matched here.
        if (TextUtils.equals("uniportal", platformType)) {
            Tracker.getInstance().trackPageView("0511020510", this.getClass().getSimpleName());
        } else if (TextUtils.equals("huawei", platformType)) {
            Tracker.getInstance().trackPageView("0511020511", this.getClass().getSimpleName());
        }
    }

    public final void handleBindCallback(Bundle data) {
        if (data == null) {
            return;
        }
        String authCode = data.getString("code");
        String state = data.getString("state");
        // Loading is shown before the request, and handleBindResult hides it for every result,
        // including null.
        showLoading();
        if (viewModel != null) {
            viewModel.bindThirdPart(LoginManager.getInstance().getUserId(), platformType, state, authCode);
        }
    }

    public final void handleBindResult(AccountBaseBean data) {
        hideLoading();
        if (data == null) {
            KltToast.makeText(this, getString(R.string.me_bind_fail)).show();
        } else if (data.isSuccess()) {
            KltToast.makeText(this, getString(R.string.me_bind_success)).show();
            EventBusHelper.post(new EventBusData("action_modify_account"));
            finish();
        } else {
            // For an already-bound account, no toast is shown here; the "third_bind" event makes
            // ThirdPartActivity show its dialog instead.
            if (MODIFY_HAS_BIND.equals(data.code)) {
                EventBusHelper.post(new EventBusData("third_bind"));
                finish();
            } else {
                KltToast.makeText(this, data.message).show();
            }
            // Cookies are cleared on both failure branches, but not on success or on a null
            // result.
            HttpUtil.clearCookies();
        }
    }
}
