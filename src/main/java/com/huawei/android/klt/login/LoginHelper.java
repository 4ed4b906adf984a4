/*
 * Static helpers for the login flow that keep the chosen country, site, first-guide flag and
 * privacy agreement choice in one preference file, and build the clickable agreement texts used on
 * login screens. The privacy prompt has two stages: declining the long notice rewrites the same
 * dialog with a short notice and new buttons, and only a second decline records a rejection.
 * Recording a choice through setAgreementSigned commits it first and then switches screenshot
 * listening, sharing, analytics and push on or off. onLoginSuccess stores the login data and login
 * type, then updates the school flags.
 */
package com.huawei.android.klt.login;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.huawei.android.klt.MainModel;
import com.huawei.android.klt.core.R;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.LoginTypeRecordHelper;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.login.bean.LoginBean;
import com.huawei.android.klt.core.login.bean.LoginConfigBean;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.AppUtils;
import com.huawei.android.klt.core.utility.ParserUtils;
import com.huawei.android.klt.core.utility.PreferenceUtils;
import com.huawei.android.klt.data.bean.site.SiteCountryBean;
import com.huawei.android.klt.data.bean.site.SiteCountryHelper;
import com.huawei.android.klt.data.bean.site.SiteDetailBean;
import com.huawei.android.klt.data.bean.site.SiteHelper;
import com.huawei.android.klt.login.viewmodel.UserViewModel;
import com.huawei.android.klt.manage.viewmodel.MemberDetailViewModel;
import com.huawei.android.klt.push.MsgPushManager;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.sdk.uem.UemUtil;
import com.huawei.android.klt.widget.adapter.ClickableSpanAdapter;
import com.huawei.android.klt.widget.adapter.ClickableSpanAdapter2;
import com.huawei.android.klt.widget.dialog.KltWarmPromptDialog;
import com.huawei.android.klt.widget.share.ShareManager;
import com.huawei.android.klt.widget.tool.screenshot.GlobalScreenShotUtil;
import com.huawei.android.klt.widget.tool.screenshot.ScreenShotHelper;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;

public class LoginHelper {
    /**
     * Set to true by showPrivacyDialog right after the dialog is shown; no method here sets it
     * back to false.
     */
    public static boolean agreementDialogShown = false;
    /**
     * Name of the preference file that holds every key below as well as the agreement flag.
     */
    private static final String PREFERENCES_KLT = "preferences_klt";
    /**
     * Holds the chosen site domain; setLoginCountry deletes it, so a country change drops the
     * saved site until setLoginSiteDomain runs again.
     */
    private static final String LOGIN_SITE_DOMAIN_KEY = "login_site_domain_key";
    private static final String LOGIN_COUNTRY_ISO_KEY = "login_country_iso_key";
    private static final String LOGIN_USER_FIRST_GUIDE = "login_user_first_guide";

    /**
     * 获取登录手机区号的国家信息
     */
    public static SiteCountryBean getLoginCountry() {
        // When no country was saved, the parser receives the JSON text of an empty object rather
        // than null.
        String value = PreferenceUtils.getStringValue(PREFERENCES_KLT, LOGIN_COUNTRY_ISO_KEY, "{}");
        return (SiteCountryBean) ParserUtils.parseType(value, new TypeToken<SiteCountryBean>() {
        }.getType());
    }

    /**
     * 设置登录国家信息
     */
    public static void setLoginCountry(SiteCountryBean iso) {
        // Committed first, then the site key is removed, so a site picked under the previous
        // country is not kept after the country changes.
        PreferenceUtils.saveStringCommit(PREFERENCES_KLT, LOGIN_COUNTRY_ISO_KEY, ParserUtils.toJson2(iso));
        PreferenceUtils.removeKey(PREFERENCES_KLT, LOGIN_SITE_DOMAIN_KEY);
    }

    /**
     * 获取登录站点信息
     */
    public static SiteDetailBean getLoginSite() {
        // Looks up the saved domain through SiteHelper; an empty string is passed when no domain
        // was saved or after setLoginCountry cleared it.
        return SiteHelper.getSiteByKey(PreferenceUtils.getStringValue(PREFERENCES_KLT, LOGIN_SITE_DOMAIN_KEY, ""));
    }

    public static void setLoginSiteDomain(String domain) {
        PreferenceUtils.saveStringCommit(PREFERENCES_KLT, LOGIN_SITE_DOMAIN_KEY, domain);
    }

    /**
     * 获取当前用户UserID
     *
     * @return id
     */
    public static String getUserToken() {
        return LoginManager.getInstance().getUserId();
    }

    /**
     * 获取昵称，真实姓名优先
     */
    public static String getDisplayName() {
        // The real name wins; the nickname is read only when the real name is null or empty.
        String name = LoginManager.getInstance().getUserRealName();
        if (TextUtils.isEmpty(name)) {
            name = LoginManager.getInstance().getUserNickName();
        }
        return name;
    }

    public static boolean hasLoginSite() {
        // True when SiteHelper returns a site for the saved domain key.
        return getLoginSite() != null;
    }

    public static boolean isCountryValid() {
        // Checks the saved country, or the object parsed from the empty-object fallback, against
        // the sites SiteCountryHelper knows.
        return SiteCountryHelper.hasSiteForCountry(getLoginCountry());
    }

    public static void setUserFirstGuide(boolean isFirstGuide) {
        // Committed synchronously; isFirstGuide reads this key.
        PreferenceUtils.saveBooleanCommit(PREFERENCES_KLT, LOGIN_USER_FIRST_GUIDE, isFirstGuide);
    }

    /**
     * 用户第一次进入app显示
     */
    public static boolean isFirstGuide() {
        // Private deployments never show the first guide, whatever value was saved.
        if (Environment.isPrivateDeployEnabled()) {
            return false;
        }

        // Defaults to true, so the guide shows until setUserFirstGuide(false) has been saved.
        return PreferenceUtils.getBooleanValue(PREFERENCES_KLT, LOGIN_USER_FIRST_GUIDE, true);
    }

    /**
     * The spans built by the methods below only react to taps in a TextView prepared this way;
     * showPrivacyDialog applies it to the dialog's content text.
     */
    public static void makeTextViewClickable(TextView textView) {
        // 去掉点击时的背景色
        textView.setHighlightColor(AppUtils.getColor(R.color.host_transparent));

        // 开始响应点击事件
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static boolean checkAgreementSigned() {
        // Reads the stored value with false as the default, so it is true only after an acceptance
        // was saved.
        return PreferenceUtils.getBooleanValue(PREFERENCES_KLT, "has_agreement_sign", false);
    }

    public static boolean isAgreementSigned() {
        // Tests only that the key exists, so it is true after either an acceptance or a rejection
        // was saved; checkAgreementSigned reads the choice itself.
        return PreferenceUtils.containsKey(PREFERENCES_KLT, "has_agreement_sign");
    }

    public static void setAgreementSigned(boolean agree) {
        // The choice is committed before the side effects below run, and the branch follows the
        // value passed in.
        PreferenceUtils.saveBooleanCommit(PREFERENCES_KLT, "has_agreement_sign", agree);
        if (agree) {
            onAgreementAccepted();
        } else {
            onAgreementRejected();
        }
    }

    public static void onAgreementAccepted() {
        // Screenshot listening, sharing and the change event are switched only when the mobile
        // environment flag is off; analytics flushing and push setup below run in every
        // environment.
        if (!Environment.isMobileEnabled()) {
            // Enable TakeScreen
            ScreenShotHelper.setEnabled(true);
            GlobalScreenShotUtil.startScreenShotListening();
            ShareManager.getInstance().init(SystemUtil.getAppContext());
            EventBusHelper.post(new EventBusData("privacy_agreement_changed", true));
        }

        UemUtil.flushAnalytics();
        MsgPushManager.getInstance().initPush();
        if (LoginManager.getInstance().isLoggedIn()) {
            // The signed agreement is posted through MainModel only for a logged-in user;
            // otherwise only the local flag records it.
            new MainModel().postAgreementSign();
        }
    }

    public static void onAgreementRejected() {
        // Uses the same gate as onAgreementAccepted for the screenshot, share and event steps;
        // analytics and push are stopped in every environment, and nothing is posted through
        // MainModel.
        if (!Environment.isMobileEnabled()) {
            // Disable TakeScreen
            ScreenShotHelper.setEnabled(false);
            GlobalScreenShotUtil.stopScreenShotListening();
            ShareManager.getInstance().release();
            EventBusHelper.post(new EventBusData("privacy_agreement_changed", false));
        }

        UemUtil.stopAnalytics();
        MsgPushManager.getInstance().unregisterPush();
    }

    /**
     * Produces the read-and-agree text followed by the service protocol name, with the caller's
     * span covering the whole name; the target TextView needs makeTextViewClickable for the span
     * to react.
     */
    public static SpannableStringBuilder buildAgreeingSpannable(Context context, ClickableSpan listener) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(context.getString(com.huawei.android.klt.R.string.host_my_read_agreeing));
        String serviceProtocol = context.getString(com.huawei.android.klt.R.string.host_school_service_protocol);
        SpannableString spannableStringMiddle2 = new SpannableString(serviceProtocol);
        spannableStringMiddle2.setSpan(listener, 0, serviceProtocol.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(spannableStringMiddle2);
        return ssb;
    }

    /**
     * First stage of the privacy prompt: the long notice, whose first part is parsed as HTML, is
     * placed around the two policy links built by buildPrivacyTipText.
     */
    public static void showPrivacyDialog(final Activity activity, final IAgreePrivacyCall callback) {
        final KltWarmPromptDialog hintDialog = new KltWarmPromptDialog(activity);
        hintDialog.setTitleText(activity.getString(com.huawei.android.klt.widget.R.string.host_statement_tips_title));
        // Prepares the dialog's content TextView so the link spans in the message can be tapped.
        makeTextViewClickable(hintDialog.getContentText());
        hintDialog.setMessage(buildPrivacyTipText(activity,
                Html.fromHtml(activity.getString(com.huawei.android.klt.widget.R.string.host_statement_long_tips_part1)),
                activity.getString(com.huawei.android.klt.widget.R.string.host_statement_long_tips_part2)));
        // Declining here does not close the dialog; it moves the dialog to its second stage, which
        // replaces the message and both buttons.
        hintDialog.setNegativeButton(activity.getString(com.huawei.android.klt.widget.R.string.host_statement_tips_notagree),
                (dialog, which) -> LoginHelper.onNotAgreeClicked(hintDialog, activity, callback, dialog, which));
        hintDialog.setPositiveButton(activity.getString(com.huawei.android.klt.widget.R.string.host_statement_tips_agree),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismisses, commits acceptance with its side effects, then calls back; a
                        // null callback is allowed.
                        hintDialog.dismiss();
                        setAgreementSigned(true);
                        if (callback != null) {
                            callback.onAgree();
                        }
                    }
                });
        hintDialog.show();
        // Set after show() and stays true even once the dialog is dismissed.
        agreementDialogShown = true;
    }

    /**
     * Handler for the first-stage decline; it only moves the dialog to its second stage.
     */
    public static void onNotAgreeClicked(final KltWarmPromptDialog hintDialog, final Activity activity, final IAgreePrivacyCall callback, DialogInterface dialog, int which) {
        setupPrivacyDialogButtons(hintDialog, activity, callback);
    }

    /**
     * Second stage on the same dialog instance: the short notice replaces the long one and both
     * buttons are rebound.
     */
    public static void setupPrivacyDialogButtons(final KltWarmPromptDialog hintDialog, final Activity activity, final IAgreePrivacyCall callback) {
        hintDialog.setMessage(buildPrivacyTipText(activity,
                activity.getString(com.huawei.android.klt.widget.R.string.host_statement_short_tips_part1),
                activity.getString(com.huawei.android.klt.widget.R.string.host_statement_short_tips_part2)));
        hintDialog.setNegativeButton(activity.getString(com.huawei.android.klt.widget.R.string.host_statement_tips_notagree),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        hintDialog.dismiss();
                        // A final decline is committed as a rejection, which stops analytics and
                        // push; a logged-in user is then logged out, while a user who is not
                        // logged in still receives onAgree.
                        setAgreementSigned(false);
                        if (LoginManager.getInstance().isLoggedIn()) {
                            App.getApi().logoutWithFlag(activity, true);
                        } else {
                            if (callback != null) {
                                callback.onAgree();
                            }
                        }
                    }
                });
        // The accept button gets a different label in this stage but does the same work as in the
        // first stage.
        hintDialog.setPositiveButton(activity.getString(com.huawei.android.klt.widget.R.string.host_statement_tips_agree_go),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        hintDialog.dismiss();
                        setAgreementSigned(true);
                        if (callback != null) {
                            callback.onAgree();
                        }
                    }
                });
    }

    /**
     * Builds firstPart, the default privacy link, the "and" text, the user agreement link, then
     * secondPart; each link opens its page in the web view and reports a click with its own event
     * id.
     */
    public static SpannableStringBuilder buildPrivacyTipText(final Context context, CharSequence firstPart, String secondPart) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(firstPart);
        String name = context.getString(com.huawei.android.klt.widget.R.string.host_statement_name_exclusive);
        SpannableString spannableStringExclusive = new SpannableString(name);
        spannableStringExclusive.setSpan(new ClickableSpanAdapter() {
            @Override
            public void onClick(View widget) {
                KltWebUtils.startWebViewActivity(context, new KltWebUtils.WebStartBuilder()
                        .setUrl(AppUtils.getDefaultPrivacyUrl())
                        .setResponsiveTitleStyle(true));
                Tracker.getInstance().trackClick("120403", widget);
            }
        }, 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(spannableStringExclusive);

        String privacy = context.getString(com.huawei.android.klt.widget.R.string.host_statement_tips_and);
        ssb.append(privacy);
        String privacySecond = context.getString(com.huawei.android.klt.widget.R.string.host_statement_privacy);
        SpannableString spannableStringPrivacy = new SpannableString(privacySecond);
        spannableStringPrivacy.setSpan(new ClickableSpanAdapter() {
            @Override
            public void onClick(View widget) {
                KltWebUtils.startWebViewActivity(context, new KltWebUtils.WebStartBuilder()
                        .setUrl(AppUtils.getUserAgreementUrl())
                        .setResponsiveTitleStyle(true));
                Tracker.getInstance().trackClick("120402", widget);
            }
        }, 0, privacySecond.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(spannableStringPrivacy);
        ssb.append(secondPart);
        return ssb;
    }

    /**
     * Builds a header span that forwards taps to the caller's listener, then the default privacy
     * link, a spaced "and" and the user agreement link; these links report no click event.
     * listener must be non-null, and it is called only when the header is tapped.
     */
    public static SpannableStringBuilder buildStatementText(final Context context, final View.OnClickListener listener) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        String statement = context.getString(com.huawei.android.klt.widget.R.string.host_statement_header);
        SpannableString spannableStringMiddle1 = new SpannableString(statement);
        spannableStringMiddle1.setSpan(new ClickableSpanAdapter2() {
            @Override
            public void onClick(@NonNull View widget) {
                listener.onClick(widget);
            }
        }, 0, statement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(spannableStringMiddle1);

        String exclusiveString = context.getString(com.huawei.android.klt.widget.R.string.host_statement_name_exclusive);
        SpannableString spannableStringMiddle2 = new SpannableString(exclusiveString);
        spannableStringMiddle2.setSpan(new ClickableSpanAdapter() {
            @Override
            public void onClick(View widget) {
                KltWebUtils.startWebViewActivity(context, new KltWebUtils.WebStartBuilder()
                        .setUrl(AppUtils.getDefaultPrivacyUrl())
                        .setResponsiveTitleStyle(true));
            }
        }, 0, exclusiveString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(spannableStringMiddle2);
        // Plain spaces around the "and" text sit outside both link spans.
        ssb.append(" ");
        ssb.append(context.getString(com.huawei.android.klt.widget.R.string.host_statement_and));
        ssb.append(" ");

        String privacyString = context.getString(com.huawei.android.klt.widget.R.string.host_statement_privacy);
        SpannableString spannableStringMiddle3 = new SpannableString(privacyString);
        spannableStringMiddle3.setSpan(new ClickableSpanAdapter() {
            @Override
            public void onClick(View widget) {
                KltWebUtils.startWebViewActivity(context, new KltWebUtils.WebStartBuilder()
                        .setUrl(AppUtils.getUserAgreementUrl())
                        .setResponsiveTitleStyle(true));
            }
        }, 0, privacyString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(spannableStringMiddle3);
        // A zero-width space is appended so the text does not end on the clickable span, without
        // adding visible width.
        ssb.append("\u200B");
        return ssb;
    }

    /**
     * Example: linkType 1 gives prefix, privacy link, suffix, both links, between; linkType 0
     * gives prefix, both links, suffix, between; linkType 2 gives prefix, agreement link, suffix,
     * both links, between.
     */
    public static SpannableStringBuilder buildSpannableText(final Context context, String prefix, String suffix, String between, int linkType) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(prefix);
        appendPolicyLinks(context, ssb, linkType);
        ssb.append(suffix);
        // With linkType 0 both links were already added above, so the second full pair is skipped.
        if (linkType != 0) {
            appendPolicyLinks(context, ssb, 0);
        }
        ssb.append(between);
        return ssb;
    }

    /**
     * Creates new span objects on each call, so calling it twice on one builder never shares a
     * span between two places.
     */
    public static void appendPolicyLinks(final Context context, SpannableStringBuilder ssb, int linkType) {
        String exclusive = context.getString(com.huawei.android.klt.widget.R.string.host_statement_name_exclusive);
        SpannableString spanExclusive = new SpannableString(exclusive);
        spanExclusive.setSpan(new ClickableSpanAdapter() {
            @Override
            public void onClick(View widget) {
                KltWebUtils.startWebViewActivity(context, new KltWebUtils.WebStartBuilder()
                        .setUrl(AppUtils.getDefaultPrivacyUrl())
                        .setResponsiveTitleStyle(true));
                Tracker.getInstance().trackClick("120403", widget);
            }
        }, 0, exclusive.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        String privacy = context.getString(com.huawei.android.klt.widget.R.string.host_statement_privacy);
        SpannableString spanPrivacy = new SpannableString(privacy);
        spanPrivacy.setSpan(new ClickableSpanAdapter() {
            @Override
            public void onClick(View widget) {
                KltWebUtils.startWebViewActivity(context, new KltWebUtils.WebStartBuilder()
                        .setUrl(AppUtils.getUserAgreementUrl())
                        .setResponsiveTitleStyle(true));
                Tracker.getInstance().trackClick("120402", widget);
            }
        }, 0, privacy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 1：仅第一个链接，2：仅第二个链接，其他：两个链接都添加
        if (linkType == 1) {
            ssb.append(spanExclusive);
        } else if (linkType == 2) {
            ssb.append(spanPrivacy);
        } else {
            ssb.append(spanExclusive);
            ssb.append(context.getString(com.huawei.android.klt.widget.R.string.host_statement_tips_and2));
            ssb.append(spanPrivacy);
        }
    }

    public static void updateEditTextSize(EditText editText) {
        // setTextSize(float) uses scaled pixels: 16 sp while the field has text, 14 sp when it is
        // empty.
        if (editText.getText().length() > 0) {
            editText.setTextSize(16);
        } else {
            editText.setTextSize(14);
        }
    }

    public interface IAgreePrivacyCall {
        /**
         * 隐私声明弹窗处理后的回调
         */
        void onAgree();
    }

    public static boolean isValidPhoneNumber(String text) {
        // Only length is checked: an 11-character string passes, a 10-character one fails, and
        // null or empty fails.
        return !TextUtils.isEmpty(text) && text.length() >= 11;
    }

    public static boolean isValidPassword(String text) {
        // Same length-only rule with a minimum of 6, so "abcde" fails and "abcdef" passes.
        return !TextUtils.isEmpty(text) && text.length() >= 6;
    }

    public static boolean hasText(String text) {
        return !TextUtils.isEmpty(text);
    }

    /**
     * Same test as hasText: true for non-null, non-empty text.
     */
    public static boolean hasContent(String text) {
        return !TextUtils.isEmpty(text);
    }

    public static boolean isOverLengthLimit(String text) {
        // Strictly greater than 200: a 200-character text is within the limit and 201 is over;
        // null and empty are never over.
        return !TextUtils.isEmpty(text) && text.length() > 200;
    }

    public static void onLoginSuccess(LoginBean data, LoginConfigBean.LOGIN_TYPE type) {
        // The tokens, user id and user name are saved first, before the login type is recorded for
        // the active domain and the school updates run.
        LoginManager.getInstance()
                .saveLoginInfo(data.accessToken, data.refreshToken,
                        data.userId, data.userName);

        // 保存当前登录的方式
        LoginTypeRecordHelper.saveLoginType(Environment.getActiveDomain(), type);
        // The school id is read before the view models run; the school setting is updated only
        // when a school has been selected, passing the new user id and true.
        String schoolId = SchoolManager.getInstance().getSchoolId();
        new UserViewModel().setSchoolFlag(true);
        if (SchoolManager.getInstance().hasSelectedSchool()) {
            new MemberDetailViewModel().updateSchoolSetting(schoolId, data.userId, true);
        }
    }
}
