/*
 * Shows a blocking page when the current login method is not one the tenant allows, listing the
 * required methods beside the one in use. The HttpLoginLimitBean arrives in the "exam_data" extra
 * set by start, which also sets single-top and the showLoginBack flag. The page offers a logout
 * button and an optional back-to-login button. It swallows the back key, so these buttons are the
 * only exits it offers.
 */
package com.huawei.android.klt.school.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.huawei.android.klt.R;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.app.bean.LogoutConfig;
import com.huawei.android.klt.core.http.data.HttpLoginLimitBean;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.bean.LoginConfigBean;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.IntentUtils;
import com.huawei.android.klt.data.Urls;
import com.huawei.android.klt.databinding.HostSchoolLoginLimitActivityBinding;
import com.huawei.android.klt.home.BuildConfig;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.text.util.KltSpanUtil;

import java.util.List;

public class SchoolLoginLimitActivity extends BaseMvvmActivity {
    public HostSchoolLoginLimitActivityBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = HostSchoolLoginLimitActivityBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        initView();
    }


    public void initView() {
        Tracker.getInstance().trackPageView(BuildConfig.trackCode021410Page.first, getClass().getSimpleName());
        Intent intent = getIntent();
        if (intent != null) {
            // The cast expects start to have put an HttpLoginLimitBean under this key. Without a
            // bean, both method lines are left unset.
            HttpLoginLimitBean examData = (HttpLoginLimitBean) IntentUtils.getExtra(intent, "exam_data");
            if (examData != null) {
                showLoginLimit(examData);
            }
        }

        binding.slLogin.setOnClickListener(SchoolLoginLimitActivity::onLogoutClick);
        binding.slSwitch.setOnClickListener(this::onBackLoginClick);
        // Defaults to true, so the button shows unless false is passed.
        binding.slSwitch.setVisibility(!getIntent().getBooleanExtra("showLoginBack", true) ? View.GONE : View.VISIBLE);
    }

    private static void onLogoutClick(View v) {
        Tracker.getInstance().trackClick(BuildConfig.trackCode02141001.first, v);
        LogoutConfig data = new LogoutConfig();
        // The logout config's userId field is filled with the school domain from Urls.
        data.userId = Urls.getSchoolDomain();
        LoginManager.getInstance().notifyLogout(v.getContext(), data);
    }

    private void onBackLoginClick(View v) {
        Tracker.getInstance().trackClick(BuildConfig.trackCode02141002.first, v);
        finish();
        App.getApi().loginWithUrl(v.getContext(), null, true);
    }

    public static void start(Context context, HttpLoginLimitBean bean, boolean showLoginBack) {
        Intent intent = new Intent(context, SchoolLoginLimitActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("exam_data", bean);
        intent.putExtra("showLoginBack", showLoginBack);
        context.startActivity(intent);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes the back key so the page cannot be dismissed with it.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void initViewModel() {

    }


    public final void showLoginLimit(HttpLoginLimitBean loginLimitBean) {
        // With no data nothing is filled, and the text views keep whatever the layout gave them.
        if (loginLimitBean.data == null) {
            return;
        }
       
        String tenantLoginType = loginLimitBean.data.tenantLoginType;
        String currentLoginType = loginLimitBean.data.currentLoginType;

        
        // Both strings go through the same parser, with true for the tenant's allowed types and
        // false for the current one. Each list is joined with "/" below.
        List<LoginConfigBean.LOGIN_TYPE> tenantTypes = LoginConfigBean.LOGIN_TYPE.getLoginTypes(tenantLoginType, true);
        List<LoginConfigBean.LOGIN_TYPE> currentType = LoginConfigBean.LOGIN_TYPE.getLoginTypes(currentLoginType, false);

        
        // Each line is built from spans: a grey label, a space, then the types in darker bold.
        KltSpanUtil.Builder tenantHint1 = KltSpanUtil.Builder.create(getString(R.string.host_login_limit_req_method_tip)).setForegroundColor(0xFF999999);
        KltSpanUtil.Builder tenantHint2 = KltSpanUtil.Builder.create(" ");
        KltSpanUtil.Builder tenantHint3 = KltSpanUtil.Builder.create(LoginConfigBean.LOGIN_TYPE.combineLoginTypes(tenantTypes, "/")).setForegroundColor(0xFF666666).setTextStyle(Typeface.BOLD);
        binding.tvLoginTypeReq.setText(KltSpanUtil.build(tenantHint1, tenantHint2, tenantHint3));

        
        KltSpanUtil.Builder hint1 = KltSpanUtil.Builder.create(getString(R.string.host_login_limit_curr_method_tip)).setForegroundColor(0xFF999999);
        KltSpanUtil.Builder hint2 = KltSpanUtil.Builder.create(" ");
        KltSpanUtil.Builder hint3 = KltSpanUtil.Builder.create(LoginConfigBean.LOGIN_TYPE.combineLoginTypes(currentType, "/")).setForegroundColor(0xFF666666).setTextStyle(Typeface.BOLD);
        // Only the current-method line gets this red suffix, after its type list.
        KltSpanUtil.Builder hint4 = KltSpanUtil.Builder.create(getString(R.string.host_login_limit_curr_method_wrong)).setForegroundColor(Color.RED);
        binding.tvLoginTypeCurr.setText(KltSpanUtil.build(hint1, hint2, hint3, hint4));
    }
}
