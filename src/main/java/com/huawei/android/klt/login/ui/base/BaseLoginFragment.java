/*
 * Shared base for login fragments. It routes a login result to the next screen, opens agreement,
 * privacy and third-party auth pages, and sets which third-party login cards and last-used-method
 * tips are shown. Settings such as agreement state, busy state and return-to-caller come from the
 * host activity through IBaseLogin, with false or no action when the host does not implement it.
 * The allowed login methods come from the fragment's "school_login_method" argument, a string
 * separated by "&". The only state the fragment keeps is the current tip popup.
 */
package com.huawei.android.klt.login.ui.base;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.huawei.android.klt.R;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.login.LoginTypeRecordHelper;
import com.huawei.android.klt.core.login.bean.LoginBean;
import com.huawei.android.klt.core.login.bean.LoginConfigBean;
import com.huawei.android.klt.core.module.util.ThreadExecutor;
import com.huawei.android.klt.core.mvvm.BaseMvvmFragment;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.AppUtils;
import com.huawei.android.klt.core.utility.PreferenceUtils;
import com.huawei.android.klt.dialog.LoginStatementTipDialog;
import com.huawei.android.klt.home.BuildConfig;
import com.huawei.android.klt.login.LoginHelper;
import com.huawei.android.klt.login.ui.ThirdLoginActivity;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.view.dialog.LogoutTipsDialog;
import com.huawei.android.klt.view.dialog.SelectLoginWayDialog;
import com.huawei.android.klt.view.popwindow.LoginTypeTipPop;
import com.huawei.android.klt.view.popwindow.ThirdLoginPop;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;

import java.util.Arrays;
import java.util.List;

/**
 * 登陆基类 Fragment
 */
public class BaseLoginFragment extends BaseMvvmFragment {

    /**
     * Set by showTipPop and cleared by dismissTipPop. A new call to showTipPop overwrites the
     * reference.
     */
    public LoginTypeTipPop tipPopup;

    public void setLoadingState(boolean loading) {
        Activity activity = getActivity();
        if (activity instanceof IBaseLogin) {
            ((IBaseLogin) activity).setLoadingState(loading);
        }
    }

    /**
     * An empty userId means the login failed. A cancelled account gets the logout dialog, and any
     * other failure shows the server message as a toast. On success the login is recorded and the
     * agreement marked as signed, and then the first matching exit is taken in this order: a
     * join-college URL, a transfer to a school id in the intent, a return to the caller, or the
     * login-operate flow.
     */
    public void handleLoginResult(LoginBean loginBean, LoginConfigBean.LOGIN_TYPE loginType) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (TextUtils.isEmpty(loginBean.userId)) {
            if (loginBean.isCancellation()) {
                showLogoutTips();
            } else {
                Utils.showToast(activity, loginBean.getMessage());
            }
            return;
        }

        LoginHelper.onLoginSuccess(loginBean, loginType);
        LoginHelper.setAgreementSigned(true);

        // These checks run before the return-to-caller branch, so an intent carrying a
        // join-college URL or a school id always leaves through that route.
        if (Utils.handleJoinCollegeUrl(activity, activity.getIntent())) {
            activity.finish();
            return;
        }

        if (Utils.startTransferIfIdPresent(activity, activity.getIntent())) {
            activity.finish();
            return;
        }

        if (shouldReturnToCaller()) {
            // The caller finishes this activity and relies on these events. The second event
            // carries the LoginBean.
            EventBusHelper.post(new EventBusData("login_success_manager"));
            EventBusHelper.post(new EventBusData("login_success", loginBean));
            String uri = null;
            if (activity.getIntent() != null) {
                uri = activity.getIntent().getStringExtra("uri");
            }
            // A uri that came from a shortcut is posted again as its own event so it can be
            // handled after login.
            if (Utils.isFromShortcut(uri)) {
                EventBusHelper.post(new EventBusData("action_shortcut_handle", uri));
            }
            activity.finish();
        } else {
            // The manager-request preference flag is written on ThreadExecutor rather than inline,
            // before the login-operate flow starts.
            ThreadExecutor.getInstance().execute(BaseLoginFragment::setRequestManagerFlag);
            Utils.launchLoginOperate(activity);
        }
    }

    public static void setRequestManagerFlag() {
        PreferenceUtils.saveBooleanCommit("preferences_klt", "key_is_request_manager", true);
    }

    private void showLogoutTips() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // The dialog text depends on private deploy. Confirming calls onDialogConfirmed.
        new LogoutTipsDialog(activity).setOnConfirmListener(this::onDialogConfirmed)
                .setTitleAndContent(getString(R.string.host_cancellation_prompt),
                        Environment.isPrivateDeployEnabled()
                                ? getString(R.string.host_cancellation_logout_tips_vip)
                                : getString(R.string.host_cancellation_logout_tips).replace("support@mail.example",
                                        "support@mail.example"))
                .show();
    }

    public final void onDialogConfirmed() {
        onLogoutConfirmed();
    }

    /**
     * Does nothing by default. Subclasses override it to react when the cancellation dialog is
     * confirmed.
     */
    public void onLogoutConfirmed() {

    }

    public void showSelectLoginWayDialog(CheckBox checkBox) {
        if (getContext() == null) {
            return;
        }
        SelectLoginWayDialog selectLoginWayDialog = new SelectLoginWayDialog(getContext());
        selectLoginWayDialog.setSelectListener(new SelectLoginWayDialog.OnSelectListener() {
            @Override
            public void onSelected(int position) {
                // Only position 1 has an effect, and only after the agreement is confirmed through
                // checkBox. It then starts third-party login with isHuawei set to true. Other
                // positions are ignored.
                if (position == 1) {
                    showStatementDialog(checkBox, this::openThirdLogin);
                }
            }

            public final void openThirdLogin() {
                startThirdPartyLogin(true);
            }

            @Override
            public void onDismiss() {
            }
        });
        selectLoginWayDialog.show();
    }

    public void showThirdLoginPop(View anchor) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        String loginMethod = null;
        // A missing argument leaves loginMethod as null, which is passed to the popup as it is.
        if (getArguments() != null && getArguments().containsKey("school_login_method")) {
            loginMethod = getArguments().getString("school_login_method");
        }
        ThirdLoginPop loginPopup = new ThirdLoginPop(activity, getView(), loginMethod);
        loginPopup.showAtAnchor(anchor);
    }

    public void showStatementDialog(CheckBox checkBox, LoginStatementTipDialog.IClickAgree iClickAgree) {
        LoginStatementTipDialog.confirmAgreement(checkBox, iClickAgree);
    }

    public void openUserAgreement() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        String url = AppUtils.getEnterpriseLoginUrl();
        KltWebUtils.WebStartBuilder builder = new KltWebUtils.WebStartBuilder();
        // "#00000000" is ARGB with alpha 0, which gives a fully transparent page background.
        builder.setUrl(url).setEnterprise(true).setAssembleDm(true).setShowClose(false).setResponsiveTitleStyle(true)
                .setPageBackgroundColor("#00000000");
        KltWebUtils.startWebViewActivity(activity, builder);
    }

    public void openPrivacyPolicy(View view, boolean isHuawei) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The click is tracked before the page opens. isHuawei chooses which URL AppUtils returns.
        Tracker.getInstance().trackClick(BuildConfig.trackCode021411.first, view);
        String url = AppUtils.getVerificationCodeFailUrl(isHuawei);
        KltWebUtils.WebStartBuilder builder = new KltWebUtils.WebStartBuilder();
        builder.setUrl(url);
        KltWebUtils.startWebViewActivity(activity, builder);
    }

    public void startThirdPartyLogin(boolean isHuawei) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        String url;
        LoginConfigBean.LOGIN_TYPE loginType;
        // isHuawei chooses both the auth URL and the login type that is sent to
        // ThirdLoginActivity.
        if (isHuawei) {
            url = AppUtils.getHuaweiAuthUrl();
            loginType = LoginConfigBean.LOGIN_TYPE.HUAWEI;
        } else {
            url = AppUtils.getUniportalAuthUrl();
            loginType = LoginConfigBean.LOGIN_TYPE.UNI_PORTAL;
        }

        String uri = activity.getIntent().getStringExtra("uri");
        // NoJumpMainPage follows shouldReturnToCaller, so the third-party flow returns to the
        // caller in the same cases as handleLoginResult does.
        ThirdLoginActivity.start(activity,
                new ThirdLoginActivity.StartBuilder()
                        .setUrl(url)
                        .setUri(uri)
                        .setNoJumpMainPage(shouldReturnToCaller())
                        .setShowLoginBack(true)
                        .setResultCode(null)
                        .setLoginType(loginType));
    }

    /**
     * 是否同意该协议
     *
     * @return true：已同意。false：未同意
     */
    public boolean isAgreementChecked() {
        // Returns false when the host does not implement IBaseLogin. The same fallback is used by
        // the other boolean getters below.
        Activity activity = getActivity();
        if (activity instanceof IBaseLogin) {
            return ((IBaseLogin) activity).hasAgreedStatement();
        }
        return false;
    }

    /**
     * 是否同意该隐私政策
     *
     * @return true：已同意。false：未同意
     */
    public boolean isPrivacyAgreed() {
        Activity activity = getActivity();
        if (activity instanceof IBaseLogin) {
            return ((IBaseLogin) activity).isPrivacyAgreed();
        }
        return false;
    }

    /**
     * 是否是学校登录
     *
     * @return true：学校登录
     */
    public boolean isSchoolLogin() {
        Activity activity = getActivity();
        if (activity instanceof IBaseLogin) {
            return ((IBaseLogin) activity).isSchoolLogin();
        }
        return false;
    }

    /**
     * 是否是企业登录
     *
     * @return true：企业登录
     */
    public boolean isEnterpriseLogin() {
        Activity activity = getActivity();
        if (activity instanceof IBaseLogin) {
            return ((IBaseLogin) activity).isEnterpriseLogin();
        }
        return false;
    }

    /**
     * The container is visible when at least one card is visible. An empty list hides it.
     */
    public void updateVisibility(View loginOtherContainer, List<View> cards) {
        for (View card : cards) {
            if (card.getVisibility() == View.VISIBLE) {
                loginOtherContainer.setVisibility(View.VISIBLE);
                return;
            }
        }
        loginOtherContainer.setVisibility(View.GONE);
    }

    /**
     * 根据上次的登录方式显示提示
     *
     * @param showEmail 是否显示邮箱登录
     */
    public void showLoginTypeTip(boolean showEmail, ImageView emailCard, TextView enterpriseCard, TextView uniportalCard,
                                 TextView huaweiCard, ImageView huaweiBadge) {
        // Stops without showing anything when there is no IBaseLogin host, when the host is busy,
        // when no login type is recorded for the active domain, or when the recorded type is not
        // allowed. prepareLoginPage runs before the recorded-type lookup, even when no tip
        // follows.
        IBaseLogin iBaseLogin = null;
        Activity activity = getActivity();
        if (activity instanceof IBaseLogin) {
            iBaseLogin = (IBaseLogin) activity;
        }
        if (iBaseLogin == null) {
            return;
        }

        if (iBaseLogin.isLoginBusy()) {
            return;
        }

        iBaseLogin.prepareLoginPage();
        LoginConfigBean.LOGIN_TYPE loginType = LoginTypeRecordHelper.getLoginType(Environment.getActiveDomain());
        if (loginType == null) {
            return;
        }

        String loginMethod = null;
        if (getArguments() != null && getArguments().containsKey("school_login_method")) {
            loginMethod = getArguments().getString("school_login_method");
        }
        if (!isLoginTypeAllowed(loginType, loginMethod)) {
            return;
        }

        // PHONE and EMAIL both attach the tip to the email card, but PHONE needs showEmail to be
        // false and EMAIL needs it to be true, and the card must be visible. The other three types
        // use their own card, or the badge when the card is hidden.
        if (loginType == LoginConfigBean.LOGIN_TYPE.PHONE && !showEmail && emailCard.getVisibility() == View.VISIBLE) {
            showTipPop(emailCard);
        } else if (loginType == LoginConfigBean.LOGIN_TYPE.EMAIL && showEmail
                && emailCard.getVisibility() == View.VISIBLE) {
            showTipPop(emailCard);
        } else if (loginType == LoginConfigBean.LOGIN_TYPE.ENTERPRISE) {
            showTipPop(pickVisibleView(enterpriseCard, huaweiBadge));
        } else if (loginType == LoginConfigBean.LOGIN_TYPE.UNI_PORTAL) {
            showTipPop(pickVisibleView(uniportalCard, huaweiBadge));
        } else if (loginType == LoginConfigBean.LOGIN_TYPE.HUAWEI) {
            showTipPop(pickVisibleView(huaweiCard, huaweiBadge));
        }
    }

    /**
     * With a method string, the type is allowed when its getType() appears in the string as a
     * substring. Without one, every type except HUAWEI is allowed.
     */
    public final boolean isLoginTypeAllowed(LoginConfigBean.LOGIN_TYPE loginType, String loginMethod) {
        if (!TextUtils.isEmpty(loginMethod)) {
            return loginMethod.contains(loginType.getType());
        } else {
            return loginType != LoginConfigBean.LOGIN_TYPE.HUAWEI;
        }
    }

    /**
     * Returns null when both views are hidden. showTipPop then shows nothing.
     */
    public final View pickVisibleView(TextView tv, ImageView tagIv) {
        if (tv.getVisibility() == View.VISIBLE) {
            return tv;
        }
        if (tagIv.getVisibility() == View.VISIBLE) {
            return tagIv;
        }
        return null;
    }

    public final void showTipPop(View targetView) {
        if (targetView == null) {
            return;
        }

        tipPopup = new LoginTypeTipPop(targetView.getContext());
        tipPopup.show(targetView);
    }

    public void dismissTipPop() {
        if (tipPopup == null) {
            return;
        }

        tipPopup.dismiss();
        tipPopup = null;
    }

    /**
     * 更新第三方登录方式 View 控件
     */
    public void updateLoginWayViews(View loginOtherContainer, ImageView divider, TextView enterpriseCard,
                                    TextView huaweiCard, ImageView huaweiCardBadge) {
        String loginWay = null;
        if (getArguments() != null && getArguments().containsKey("school_login_method")) {
            loginWay = getArguments().getString("school_login_method");
        }
        // The container is made visible first, so the branches below can only hide it.
        loginOtherContainer.setVisibility(View.VISIBLE);
        // 登录方式以 "&" 分隔
        if (!TextUtils.isEmpty(loginWay)) {
            // Only the tokens "2" and "3" matter. Example: "1&3" contains "3" but not "2", so the
            // enterprise card and the divider are shown and the other card and the badge are
            // hidden.
            List<String> loginWayList = Arrays.asList(loginWay.split("&"));
            // With neither token, both cards, the badge and the divider are hidden. Overseas, the
            // whole container is hidden as well.
            if (!loginWayList.contains("2") && !loginWayList.contains("3")) {
                enterpriseCard.setVisibility(View.GONE);
                huaweiCard.setVisibility(View.GONE);
                huaweiCardBadge.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                if (Environment.isOverseas()) {
                    loginOtherContainer.setVisibility(View.GONE);
                }
            } else if (!loginWayList.contains("2")) {
                enterpriseCard.setVisibility(View.VISIBLE);
                huaweiCard.setVisibility(View.GONE);
                huaweiCardBadge.setVisibility(View.GONE);
                divider.setVisibility(View.VISIBLE);
            } else if (!loginWayList.contains("3")) {
                enterpriseCard.setVisibility(View.GONE);
                huaweiCard.setVisibility(View.VISIBLE);
                huaweiCardBadge.setVisibility(View.GONE);
                divider.setVisibility(View.VISIBLE);
            } else {
                // With both tokens, the enterprise card and the badge are shown, and the other
                // card stays hidden.
                enterpriseCard.setVisibility(View.VISIBLE);
                huaweiCard.setVisibility(View.GONE);
                huaweiCardBadge.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
            }
        } else {
            // With no method string, only the badge is hidden and the other views keep their
            // current visibility.
            huaweiCardBadge.setVisibility(View.GONE);
        }
    }

    /**
     * 是否需要返回调用页面
     *
     * @return true：返回调用者
     */
    public boolean shouldReturnToCaller() {
        // handleLoginResult and startThirdPartyLogin use this to decide whether to finish back to
        // the caller.
        Activity activity = getActivity();
        if (activity instanceof IBaseLogin) {
            return ((IBaseLogin) activity).shouldReturnToCaller();
        }
        return false;
    }

    /**
     * 刷新当前页面
     */
    public void refreshLoginView() {
        Activity activity = getActivity();
        if (activity instanceof IBaseLogin) {
            ((IBaseLogin) activity).refreshLoginView();
        }
    }

    /**
     * The base login fragment has no view model. Subclasses may override this.
     */
    @Override
    public void initViewModel() {

    }
}
