/*
 * Decides whether the user may switch to a school and drives the school bulletin dialog.
 * showSchoolBulletin builds a dialog config and hands it to showBulletinDialog, which first
 * fetches the bulletin config into SchoolManager when none is held and then calls
 * showBulletinDialogNow; that method tells the config callback whether a dialog was shown. When
 * nothing was shown, handleLoginResult initialises the host, checkAccessAfterConfig fetches the
 * tenant list, and requestUserAccess asks the school domain for the current user, turning a
 * kick-out response into a refusal. HttpUtil.contentCheckEnabled is shared state: it is cleared
 * before that request and set from its result. The rest formats people counts and opens member,
 * web and bulletin screens.
 */
package com.huawei.android.klt.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginInitHelper;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.login.bean.KLTBulletinConfig;
import com.huawei.android.klt.core.login.bean.SchoolBean;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.system.HttpUtil;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.PreferenceUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.core.utility.configproperty.ConfigHelper;
import com.huawei.android.klt.core.utility.configproperty.bean.ResponseCallBack;
import com.huawei.android.klt.data.bean.member.MemberData;
import com.huawei.android.klt.data.bean.member.UserData;
import com.huawei.android.klt.data.service.IUserService;
import com.huawei.android.klt.home.index.utils.HomeUtils;
import com.huawei.android.klt.login.viewmodel.SchoolViewModel;
import com.huawei.android.klt.manage.MemberHelper;
import com.huawei.android.klt.manage.SchoolHelper;
import com.huawei.android.klt.manage.ui.MemberInfoActivity;
import com.huawei.android.klt.manage.ui.MemberInfoActivity2;
import com.huawei.android.klt.manage.ui.SchoolManageActivity;
import com.huawei.android.klt.sdk.util.ViewUtil;
import com.huawei.android.klt.widget.dialog.ConventionAgreementDialog;
import com.huawei.android.klt.widget.web.KltWebViewActivity;
import com.huawei.android.klt.widget.web.utils.KltWidgetUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;


public class SchoolUtils {

    /**
     * 公告取消按钮的回调入口
     */
    public static void onBulletinCancelClick(KLTBulletinConfig.KLTBulletinConfigDetail detail, Activity activity, boolean isSwitchedUserOperateCancel, boolean dismiss, String alias, String schoolId, DialogInterface dialog, int which) {
        // Installed as the negative-button handler in showBulletinDialogNow; it passes every
        // argument unchanged to onBulletinCancel.
        onBulletinCancel(detail, activity, isSwitchedUserOperateCancel, dismiss, alias, schoolId, dialog, which);
    }

    /**
     * 是否受学堂环境限制
     *
     * @return 是否
     */
    public static boolean isSchoolEnvironment() {
        return Environment.isPrivateDeployEnabled();
    }

    /**
     * 是否可以使用学堂联盟
     *
     * @return 是否可以
     */
    public static boolean canUseSchoolAlliance() {
        // Evaluated left to right and stops at the first false: the stored alliance flag, then
        // login state, then private deployment.
        return isSchoolAllianceOn()
                && LoginManager.getInstance().isLoggedIn()
                && isSchoolEnvironment();
    }

    /**
     * 判断学堂联盟是否开启
     *
     * @return 是否开启
     */
    public static boolean isSchoolAllianceOn() {
        // Reads a stored flag; when it was never written the result is false.
        return PreferenceUtils.getBooleanValue("preferences_klt", "main_school_alliance_status", false);
    }

    /**
     * 显示学堂公告
     *
     * @param schoolBean 学堂信息
     * @param call       操作回调
     */
    public static void showSchoolBulletin(Context context, SchoolBean schoolBean, CheckSwitchSchoolCall call) {
        // The school's id becomes the bulletin lookup key and the tenantId placeholder value. Its
        // domain serves both as the dialog's schoolName, used for the schoolDomain placeholder,
        // and as the host alias for the access check.
        String tenantId = schoolBean.id;
        String alias = schoolBean.domain;
        KltWidgetUtils.ShowBulletinDialogConfig config = new KltWidgetUtils.ShowBulletinDialogConfig();
        config.schoolId = tenantId;
        config.schoolName = alias;
        // With showOnce set, showBulletinDialogNow skips the dialog when either button can close
        // it. cancelable is passed on as isSwitchedUserOperateCancel, which stops the button
        // handlers from jumping to the school list.
        config.showOnce = true;
        config.cancelable = true;
        // Receives true only when a dialog was actually shown.
        config.callback =  shown -> SchoolUtils.handleLoginResult(call, context, alias, shown);
        showBulletinDialog(ViewUtil.getActivityFromContext(context), config);
    }

    /**
     * If no bulletin was shown, the host is initialised for alias and the access check runs. If
     * one was shown, the caller gets false (no switch) and no check runs.
     */
    public static void handleLoginResult(CheckSwitchSchoolCall call, Context context, String alias, boolean shown) {
        if (!shown) {
            // The loading indicator is shown only for a BaseMvvmActivity context and is hidden
            // again in both request callbacks.
            if (context instanceof BaseMvvmActivity) {
                ((BaseMvvmActivity) context).showLoading();
            }
            // The access check is chained so it runs only after the host for alias has been
            // initialised.
            LoginInitHelper.getInstance().loginInitWithHost(alias, () -> checkAccessAfterConfig(context, alias, call));
        } else {
            call.onResult(false);
        }
    }

    public static void checkAccessAfterConfig(Context context, String alias, CheckSwitchSchoolCall call) {
        // The fetched result is cast to String and passed on, so requestUserAccess starts only
        // once the fetch calls back.
        ConfigHelper.fetchTenantList(s -> checkAccessWithRequest(context, alias, call, (String) s));
    }

    /**
     * The tenant list result is not used. It only sequences requestUserAccess after the fetch.
     */
    public static void checkAccessWithRequest(Context context, String alias, CheckSwitchSchoolCall call, String tenantList) {
        requestUserAccess(context, alias, call);
    }

    public static void requestUserAccess(Context context, String alias, CheckSwitchSchoolCall call) {
        // Requests the current user's profile from the https scheme followed by alias and
        // /api/accounts/users/me, so the answer comes from the school being checked.
        Call<UserData> accessBeanCall =
                RetrofitHelper.getDefault().createService(IUserService.class).getUserByUrl(Environment.getHttpsScheme() + alias + "/api/accounts/users/me");
        // Cleared before the call goes out; onResponse sets it again, while onFailure leaves it
        // false.
        HttpUtil.contentCheckEnabled = false;
        accessBeanCall.enqueue(new Callback<UserData>() {
            @Override
            public void onFailure(Call retrofitCall, Throwable throwable) {
                if (context instanceof BaseMvvmActivity) {
                    ((BaseMvvmActivity) context).hideLoading();
                }
                // A network failure is reported to the caller as true (go ahead with the switch).
                call.onResult(true);
            }

            @Override
            public void onResponse(Call retrofitCall, Response response) {
                if (context instanceof BaseMvvmActivity) {
                    ((BaseMvvmActivity) context).hideLoading();
                }
                // errorBody is null for a successful response, so errorText stays null. A failed read is
                // logged, and errorText also stays null.
                ResponseBody body = response.errorBody();
                String errorText = null;
                if (body != null) {
                    try {
                        errorText = body.string();
                    } catch (IOException e) {
                        LogTool.debug("SchoolUtils", "没有拿到错误流，此学堂没有被限制访问:" + e.getMessage());
                    }
                }
                // isKickedOut gets the status code and the error text, which may be null.
                HttpUtil.contentCheckEnabled = HttpUtil.isKickedOut(response.code(), errorText);
                // The result (true: go ahead) is the inverse of the kick-out result, which is also kept in
                // HttpUtil.contentCheckEnabled.
                call.onResult(!HttpUtil.contentCheckEnabled);
            }
        });
    }


    /**
     * 切换学堂操作回调
     */
    public interface CheckSwitchSchoolCall {
        /**
         * 学堂切换
         *
         * @param isCancel 是否取消
         */
        void onResult(boolean isCancel);
    }

    /**
     * Turns a numeric string into a short count. Empty, null or "0.0" give "0", as does any string
     * that fails to parse, which is also logged. Values from 1000 to below 10000 are divided by
     * 1000 to scale digits and get a k suffix, and values of 10000 and above are divided by 10000
     * and get a w suffix. Smaller values, negatives included, are returned as given minus a
     * trailing ".0", so "12.0" becomes "12".
     */
    public static String formatPeopleCount(String count, int scale) {

        if (TextUtils.isEmpty(count) || count.equals("0.0")) {
            return "0";
        }
        double value;
        try {
            value = Double.parseDouble(count);
        } catch (Exception e) {
            LogTool.info("getPeopleFormRules---", e.getMessage());
            return "0";
        }


        if (value >= 1000 && value < 10000) {
            String scaled = HomeUtils.divideDecimal(count, "1000", scale, 4);
            return String.format("%sk", scaled);
        }

        if (value >= 10000) {
            String scaled = HomeUtils.divideDecimal(count, "10000", scale, 4);
            return String.format("%sw", scaled);
        }
        // Only reached below 1000; a count like "7.05" does not end in ".0" and is returned
        // untouched.
        if (count.endsWith(".0")) {
            return count.replace(".0", "");
        }
        return count;
    }

    public static void openMemberInfo(Context context, MemberData memberData) {
        // When the second limit applies, the screen opens only if SchoolManageActivity holds a
        // school state; otherwise nothing happens.
        if (SchoolHelper.isSecondMaxLimit() && !SchoolManageActivity.hasSchoolState()) {
            return;
        }
        Intent intent = new Intent();
        // MemberInfoActivity2 is chosen only when the limit applies and the school is synced;
        // every other case opens MemberInfoActivity with the same data extra.
        if (SchoolHelper.isSecondMaxLimit() && SchoolManageActivity.isSchoolSynced()) {
            intent.setClass(context, MemberInfoActivity2.class);
        } else {
            intent.setClass(context, MemberInfoActivity.class);
        }
        intent.putExtra("data", memberData);
        context.startActivity(intent);
    }

    /**
     * 操作取消
     *
     * @param activity                    当前activity
     * @param dialog                      弹窗
     * @param schoolId                    学堂id
     * @param isSwitchedUserOperateCancel 是否被切换的用户操作取消
     * @param which                       按钮
     */
    public static void onBulletinCancel(KLTBulletinConfig.KLTBulletinConfigDetail detail, Activity activity, boolean isSwitchedUserOperateCancel, boolean dismiss, String alias, String schoolId, DialogInterface dialog, int which) {
        // Checked in this order, so the shut-down setting wins over a school-list jump, and that
        // over an H5 URL. The school-list jump is skipped when isSwitchedUserOperateCancel is
        // true, and control then falls through to the H5 check.
        if (detail.shutDownAppAfterPressCancelButton()) {
            activity.finishAffinity();
        } else if (detail.jumpCollegeListAfterPressCancelButton() && !isSwitchedUserOperateCancel) {
            if (dismiss) {
                // School info is cleared only when the dialog was shown with no button able to
                // close it.
                SchoolManager.getInstance().clearSchoolInfo();
            }
            MemberHelper.startCheckSchoolActivity(activity);
        } else if (detail.jumpH5UrlAfterPressCancelButton()) {
            // H5 在浏览器打开
            String replace = detail.jumpH5UrlAfterPressCancelButton.replace("{schoolDomain}", alias).replace("{tenantId}", schoolId);
            // Both placeholders are filled from alias and schoolId before the browser opens; this
            // branch returns, so the dialog stays open.
            SystemUtil.openInBrowser(activity, replace);
            return;
        }
        // Reached after shutting down, after the school-list jump, or when no cancel action is
        // configured.
        dialog.dismiss();
    }

    /**
     * 操作确定
     *
     * @param activity                    当前activity
     * @param dialog                      弹窗
     * @param schoolId                    学堂id
     * @param isSwitchedUserOperateCancel 是否被切换的用户操作取消
     * @param which                       按钮
     */
    public static void handleConfirmAction(KLTBulletinConfig.KLTBulletinConfigDetail detail, Activity activity, boolean isSwitchedUserOperateCancel, boolean dismiss, String domain, String schoolId, DialogInterface dialog, int which) {
        // 点击确定，按公告弹窗逻辑走
        if (detail.shutDownAppAfterPressConfirmButton()) {
            // Mirrors onBulletinCancel but reads the confirm-button settings, in the same order
            // and with the same school-list, clearing and early-return rules.
            activity.finishAffinity();
        } else if (detail.jumpCollegeListAfterPressConfirmButton() && !isSwitchedUserOperateCancel) {
            if (dismiss) {
                SchoolManager.getInstance().clearSchoolInfo();
            }
            MemberHelper.startCheckSchoolActivity(activity);
        } else if (detail.jumpH5UrlAfterPressConfirmButton()) {
            // domain here is the config's schoolName, which showSchoolBulletin fills with the
            // school domain.
            String h5Url = detail.jumpH5UrlAfterPressConfirmButton.replace("{schoolDomain}", domain).replace("{tenantId}", schoolId);
            SystemUtil.openInBrowser(activity, h5Url);
            return;
        }
        dialog.dismiss();
    }

    /**
     * 启动webviewActivity
     */
    public static void openWebPage(Context context, String url) {
        Intent intent = new Intent(context, KltWebViewActivity.class);
        // The URL is encoded before it is passed on; the three display flags all go in as false.
        intent.putExtra("url", StringUtils.urlEncode(url));
        intent.putExtra("screenMode", false);
        intent.putExtra("statusBarMode", false);
        intent.putExtra("rightShare", false);
        context.startActivity(intent);
    }

    public static void showBulletin(Activity activity) {
        // No field is set here, so the lookup and dialog use the config's own defaults.
        KltWidgetUtils.ShowBulletinDialogConfig showBulletinDialogConfig = new KltWidgetUtils.ShowBulletinDialogConfig();
        showBulletinDialog(activity, showBulletinDialogConfig);
    }

    public static void showBulletinDialog(Activity activity, KltWidgetUtils.ShowBulletinDialogConfig config) {
        // When no config is held, it is fetched and stored first and the dialog is shown from the
        // fetch callback, so this method returns before the dialog appears. Otherwise the dialog
        // is shown at once.
        boolean shouldFetch = SchoolManager.getInstance().isBulletinConfigNull();
        if (shouldFetch) {
            new SchoolViewModel().fetchBulletinConfig(new ResponseCallBack<KLTBulletinConfig>() {
                @Override
                public void onResult(KLTBulletinConfig bulletinConfig) {
                    SchoolManager.getInstance().setBulletinConfig(bulletinConfig);
                    showBulletinDialogNow(activity, config);
                }
            });
        } else {
            showBulletinDialogNow(activity, config);
        }
    }

    public static void showBulletinDialogNow(Activity activity, KltWidgetUtils.ShowBulletinDialogConfig config) {
        String schoolId = config.schoolId;
        String schoolName = config.schoolName;
        boolean showOnce = config.showOnce;
        boolean cancelable = config.cancelable;
        // A missing detail or activity skips the dialog and reports false.
        KLTBulletinConfig.KLTBulletinConfigDetail detail = SchoolManager.getInstance().getBulletinDetail(schoolId);
        if (detail != null && activity != null) {
            boolean hasEffectButton = detail.isCancelButtonCanCloseDialog() || detail.isConfirmButtonCanCloseDialog();
            boolean dismiss = !hasEffectButton;
            // dismiss is true only when neither button can close the dialog. With showOnce, a
            // bulletin whose buttons can close it is skipped and reported as not shown.
            if (showOnce && !dismiss) {
                if (config.callback != null) {
                    config.callback.onResult(false);
                }
                return;
            }
            ConventionAgreementDialog agreementDialog = new ConventionAgreementDialog(activity);
            agreementDialog.inflateButtons(detail.isLongButtonText);
            agreementDialog.enableAgree();
            agreementDialog.setTitleText(detail.title);
            agreementDialog.setContent(detail.content);
            // cancelable reaches the handlers as isSwitchedUserOperateCancel, and schoolName as
            // the domain placeholder value.
            agreementDialog.setNegativeButton(detail.CancelButtonText, (d, i) -> onBulletinCancelClick(detail, activity, cancelable, dismiss, schoolName, schoolId, d, i));
            agreementDialog.setPositiveButton(detail.ConfirmButtonText, (d, i) -> handleConfirmAction(detail, activity, cancelable, dismiss, schoolName, schoolId, d, i));
            // Each button is visible only if its text is present.
            agreementDialog.setButtonsVisible(detail.hasCancelButtonText(), detail.hasConfirmButtonText());
            agreementDialog.show();
            // Reported right after show(), before either button is pressed.
            if (config.callback != null) {
                config.callback.onResult(true);
            }
        } else if (config.callback != null) {
            config.callback.onResult(false);
        }
    }
}
