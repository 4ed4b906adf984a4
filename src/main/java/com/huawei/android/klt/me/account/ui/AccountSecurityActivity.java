/*
 * Shows the signed-in user's mobile, email and main account, with links to bind or change them,
 * third-party accounts, account help and the member exit page, plus a customer service text with
 * tappable contact links. The screen is first filled from LoginManager and built-in defaults, then
 * refreshed by MePersonalInfoViewModel: user info, service config and the exit-school flag each
 * arrive through LiveData observers set up in initView. The loaded UserResBean is kept in userInfo
 * and decides whether the mobile and email rows open the bind screen or the change screen. An
 * EventBus event with action action_modify_account reloads the user info, so the screen catches up
 * with changes made elsewhere.
 */
package com.huawei.android.klt.me.account.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.core.utility.PreferenceUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.me.R;
import com.huawei.android.klt.me.bean.QueryConfigResult;
import com.huawei.android.klt.me.bean.info.UserInfoData;
import com.huawei.android.klt.me.bean.info.UserResBean;
import com.huawei.android.klt.me.constant.OpenHelper;
import com.huawei.android.klt.me.databinding.MeAccountSecurityActivityBinding;
import com.huawei.android.klt.me.viewmodel.MePersonalInfoViewModel;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.route.KltRouteUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * This is AccountSecurityActivity.
 */
public class AccountSecurityActivity extends BaseMvvmActivity {

    /**
     * Fallback contact values for the service text; they are static, so once initViews copies
     * non-empty Environment values into them, every later instance starts from those.
     */
    public static String defaultServiceWeChat = "serviceaccount";

    public static String defaultServiceEmail = "service@support.example";

    public MeAccountSecurityActivityBinding binding;
    public MePersonalInfoViewModel viewModel;
    /**
     * Null until the first user info arrives; both navigation methods branch on it.
     */
    public UserResBean userInfo;

    /**
     * Only starts the requests; the results reach the screen through the observers registered in
     * initView.
     */
    private void loadData() {
        viewModel.loadCustomerServiceConfig();
        viewModel.loadExitSchool();
    }

    private void initViews() {
        // Environment values replace the defaults only when they are non-empty.
        if (!TextUtils.isEmpty(Environment.getAppSecret())) {
            defaultServiceWeChat = Environment.getAppSecret();
        }
        if (!TextUtils.isEmpty(Environment.getSupportEmail())) {
            defaultServiceEmail = Environment.getSupportEmail();
        }
        //设置用户手机号，邮箱号
        String format = LoginManager.getInstance().getUserCountryCode() + " " + LoginManager
            .getInstance().getUserMobile();
        binding.tvMobile.setText(format);
        binding.tvEmail.setText(LoginManager.getInstance().getUserEmail());
        binding.tvEmail.setTextColor(Color.parseColor("#999999"));
        binding.tvMobile.setTextColor(Color.parseColor("#999999"));

        // For enterprise accounts (preference key_is_enterprise) the mobile, email and help
        // sections are hidden and get no click listeners; the third-party row is clickable in both
        // cases.
        if (!PreferenceUtils.getBooleanValue("preferences_klt", "key_is_enterprise", false)) {
            binding.mobileLayout.setOnClickListener(this::onMobileClick);
            binding.emailLayout.setOnClickListener(this::onEmailClick);
            binding.accountHelpLayout.setOnClickListener(this::onAccountHelpClick);
        } else {
            binding.mobileSection.setVisibility(View.GONE);
            binding.emailSection.setVisibility(View.GONE);
            binding.helpSection.setVisibility(View.GONE);
        }
        binding.thirdPartLayout.setOnClickListener(this::onThirdPartClick);

        // Builds the service text from the defaults: first string, copyable WeChat link, second
        // string, email link. onQueryConfigChanged rebuilds it once config arrives.
        binding.tvServiceTips.setText(getString(R.string.me_account_and_safe));
        SpannableString wechat = createCopyLink(defaultServiceWeChat);
        binding.tvServiceTips.append(wechat);
        binding.tvServiceTips.append(getString(R.string.me_account_and_safe2));
        SpannableString servicePhone = createEmailLink(defaultServiceEmail);
        binding.tvServiceTips.append(servicePhone);
        binding.tvThirdPartTips.setText(getString(R.string.me_third_part_account_tips));

        binding.serviceLayout.setOnClickListener(AccountSecurityActivity::onServiceClick);

        KltBreakpointSystem.applySideMargin(binding.contentLayout, 8388615);
        KltBreakpointSystem.applyGutterMargin(binding.mainAccountLayout, 80);
        KltBreakpointSystem.applyGutterMargin(binding.securityLayout, 80);
        KltBreakpointSystem.applyGutterMargin(binding.thirdPartLayout, 80);
        KltBreakpointSystem.applyGutterMargin(binding.serviceLayout, 80);
        KltBreakpointSystem.applyGutterMargin(binding.accountHelpLayout, 80);
    }

    private void onMobileClick(View view) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        navigateMobileBinding();
        Tracker.getInstance().trackClick("0511020503", view);
    }

    /**
     * Opens the member exit page for the current school id.
     */
    public static void onServiceClick(View view) {
        Tracker.getInstance().trackClick("0511020507", view);
        String schoolSpaceId = SchoolManager.getInstance().getSchoolId();
        KltRouteUtils.openMemberExit(view.getContext(), schoolSpaceId);
    }

    /**
     * A null flag counts as false and hides the row.
     */
    private void updateServiceVisibility(Boolean exist) {
        binding.serviceLayout.setVisibility(exist != null && exist ? View.VISIBLE : View.GONE);
    }

    public final void onEmailClick(View view) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        navigateEmailBinding();
        Tracker.getInstance().trackClick("0511020504", view);
    }

    public final void onAccountHelpClick(View view) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        openAccountHelper();
        Tracker.getInstance().trackClick("0511020502", view);
    }

    public final void onThirdPartClick(View view) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        openThirdPartPage();
        Tracker.getInstance().trackClick("0511020505", view);
    }

    /**
     * A null payload, or one without userRes, leaves the screen as it is.
     */
    public final void onUserInfoChanged(UserInfoData data) {
        if (data == null || data.userRes == null) {
            return;
        }
        updateUserInfo(data.userRes);
    }

    /**
     * Expects non-null data. setText clears the text, then each piece is appended, falling back to
     * the default for each empty field. When a phone number is present, the second string is
     * replaced by safe3, the phone link and safe4. Example: empty WeChat, phone 5550100 and an
     * email set give the base text, the default WeChat link, safe3, a dial link for 5550100,
     * safe4, then the config's email link.
     */
    public final void onQueryConfigChanged(QueryConfigResult data) {
        binding.tvServiceTips.setText(getString(R.string.me_account_and_safe));
        SpannableString wechat;
        if (StringUtils.isEmpty(data.serviceWeChat)) {
            wechat = createCopyLink(defaultServiceWeChat);
        } else {
            wechat = createCopyLink(data.serviceWeChat);
        }
        binding.tvServiceTips.append(wechat);

        if (StringUtils.isEmpty(data.servicePhone)) {
            binding.tvServiceTips.append(getString(R.string.me_account_and_safe2));
        } else {
            binding.tvServiceTips.append(getString(R.string.me_account_an_safe3));
            SpannableString servicePhone = createPhoneLink(data.servicePhone);
            binding.tvServiceTips.append(servicePhone);
            binding.tvServiceTips.append(getString(R.string.me_account_an_safe4));
        }

        SpannableString servicePhone;
        if (StringUtils.isEmpty(data.serviceEmail)) {
            servicePhone = createEmailLink(defaultServiceEmail);
        } else {
            servicePhone = createEmailLink(data.serviceEmail);
        }
        binding.tvServiceTips.append(servicePhone);
    }

    /**
     * Null leaves both the screen and userInfo unchanged. An empty mobile or email shows the
     * unbound label in red and a bound one shows in gray; the main account row is hidden when the
     * account is empty.
     */
    public final void updateUserInfo(UserResBean mUserBean) {
        if (mUserBean == null) {
            return;
        }
        userInfo = mUserBean;
        if (TextUtils.isEmpty(mUserBean.mobile)) {
            binding.tvMobile.setText(getString(R.string.me_unbind));
            binding.tvMobile.setTextColor(Color.parseColor("#F36F64"));
        } else {
            binding.tvMobile.setText(formatMobile(mUserBean));
            binding.tvMobile.setTextColor(Color.parseColor("#999999"));
        }

        if (TextUtils.isEmpty(mUserBean.email)) {
            binding.tvEmail.setText(getString(R.string.me_unbind));
            binding.tvEmail.setTextColor(Color.parseColor("#F36F64"));
        } else {
            binding.tvEmail.setText(mUserBean.email);
            binding.tvEmail.setTextColor(Color.parseColor("#999999"));
        }

        binding.tvMainAccount.setText(mUserBean.getMainAccount());
        binding.mainAccountLayout.setVisibility(TextUtils.isEmpty(mUserBean.getMainAccount()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initView() {
        // LiveData hands an observer its latest value once it is active, so observing after
        // loadUserInfo has started still delivers the result.
        if (viewModel == null) {
            viewModel = getViewModel(MePersonalInfoViewModel.class);
        }
        viewModel.loadUserInfo(LoginManager.getInstance().getUserId());
        viewModel.userInfoData.observe(this, this::onUserInfoChanged);
        viewModel.queryConfig.observe(this, this::onQueryConfigChanged);
        viewModel.exitSchool.observe(this, this::updateServiceVisibility);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews reads the binding, so it must be inflated and set as content first; EventBus
        // registration here pairs with unregistration in onDestroy.
        binding = MeAccountSecurityActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EventBusHelper.registerIfNeeded(this);

        Tracker.getInstance().trackPageView("05110205", getClass().getSimpleName());

        initViews();
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregisterIfNeeded(this);
    }

    /**
     * Delivered on the main thread. Other actions are ignored, and nothing happens before the view
     * model exists; the reload reaches the screen through onUserInfoChanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData eventBusData) {
        if (!"action_modify_account".equals(eventBusData.action)) {
            return;
        }
        if (viewModel == null) {
            return;
        }
        viewModel.loadUserInfo(LoginManager.getInstance().getUserId());
    }

    /**
     * The span covers the whole address. A tap sends a mailto SENDTO intent, or shows a toast when
     * no app can handle it; updateDrawState draws it in the host main color without underline, as
     * the phone and copy links do.
     */
    public final SpannableString createEmailLink(String email) {
        SpannableString ss = new SpannableString(email);
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Uri uri = Uri.parse("mailto:" + email);
                Intent it = new Intent(Intent.ACTION_SENDTO, uri);
                if (it.resolveActivity(getPackageManager()) != null) {
                    startActivity(it);
                } else {
                    KltToast.makeText(AccountSecurityActivity.this,
                        getString(R.string.me_account_email_download)).show();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(com.huawei.android.klt.core.R.color.host_main_color));
                ds.setUnderlineText(false);
            }
        }, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Country code and number joined by one space, for example county_code "1" and mobile
     * "5550100" give "1 5550100"; a null field prints as "null".
     */
    public final String formatMobile(UserResBean user) {
        return user.county_code + " " + user.mobile;
    }

    /**
     * Opens the dialer with the number filled in instead of placing the call, and does nothing
     * when no app handles ACTION_DIAL.
     */
    public final SpannableString createPhoneLink(String phone) {
        SpannableString ss = new SpannableString(phone);
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent it = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                if (it.resolveActivity(getPackageManager()) != null) {
                    AccountSecurityActivity.this.startActivity(it);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(com.huawei.android.klt.core.R.color.host_main_color));
                ds.setUnderlineText(false);
            }
        }, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * A tap copies the text to the clipboard and confirms with a toast.
     */
    public final SpannableString createCopyLink(final String text) {
        SpannableString ss = new SpannableString(text);
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                SystemUtil.copyToClipboard(AccountSecurityActivity.this, text);
                KltToast.makeText(AccountSecurityActivity.this, getString(R.string.me_account_an_safe_copy)).show();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(com.huawei.android.klt.core.R.color.host_main_color));
                ds.setUnderlineText(false);
            }
        }, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    public final void openAccountHelper() {
        OpenHelper.openAccountHelp(this);
    }

    public final void openThirdPartPage() {
        Intent intent = new Intent(this, ThirdPartActivity.class);
        startActivity(intent);
    }

    /**
     * Type 1 opens BindAccountActivity only when info is loaded and the email is empty; otherwise
     * type 3 opens AccountTransActivity. While userInfo is still null it takes the second branch,
     * with no email or phone extras and an empty countryCode.
     */
    public final void navigateEmailBinding() {
        Intent intent = new Intent();
        if (userInfo != null && TextUtils.isEmpty(userInfo.email)) {
            intent.setClass(this, BindAccountActivity.class);
            intent.putExtra("type", 1);
        } else {
            intent.setClass(this, AccountTransActivity.class);
            intent.putExtra("type", 3);
            if (userInfo != null) {
                intent.putExtra("email", userInfo.email);
                intent.putExtra("phone", userInfo.mobile);
            }
        }
        intent.putExtra("countryCode", userInfo != null ? userInfo.county_code : "");
        startActivity(intent);
    }

    /**
     * Does nothing until user info is loaded. An empty mobile opens BindAccountActivity with type
     * 0; otherwise AccountTransActivity opens with type 2 and gets the email, phone and
     * countryCode.
     */
    public final void navigateMobileBinding() {
        Intent intent = new Intent();
        if (userInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(userInfo.mobile)) {
            intent.setClass(this, BindAccountActivity.class);
            intent.putExtra("type", 0);
        } else {
            intent.setClass(this, AccountTransActivity.class);
            intent.putExtra("type", 2);
            if (userInfo != null) {
                intent.putExtra("email", userInfo.email);
                intent.putExtra("phone", userInfo.mobile);
            }
        }
        intent.putExtra("countryCode", userInfo != null ? userInfo.county_code : "");
        startActivity(intent);
    }
}
