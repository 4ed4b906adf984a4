/*
 * Concrete AppAPI used app-wide: it extends AppApiMiddleImpl with the navigation, login and logout
 * steps that open this app's own screens. The login entry points loginWithUrl,
 * loginWithDefaultUrl, startLoginWithConfig and login all build or pass a LoginConfig and end in
 * loginWithConfig, which needs an Activity. logoutSilently and logoutWithFlag end in logout. That
 * method first runs the base class's local sign-out, then reopens either the login or the public
 * school list, depending on the deployment. openTransferPage decides whether a link belongs to
 * another school and, if so, routes it through TransferActivity; handleSchemeUri relies on it.
 */
package com.huawei.android.klt.core.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.text.TextUtils;

import com.huawei.android.klt.KltChoiceLogin;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.compre.report.ReportUtils;
import com.huawei.android.klt.core.app.bean.LoginConfig;
import com.huawei.android.klt.core.app.bean.LogoutConfig;
import com.huawei.android.klt.core.constants.SCREEN_SWITCH_MODULE;
import com.huawei.android.klt.core.http.NOPCallback;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.player.PlayerActivity;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.core.utility.activity.ActivityLifeUtils;
import com.huawei.android.klt.core.web.WebViewUtils;
import com.huawei.android.klt.home.coursepicker.ui.CoursePickerActivity;
import com.huawei.android.klt.login.ui.TransferActivity;
import com.huawei.android.klt.manage.MemberHelper;
import com.huawei.android.klt.me.service.IMeService;
import com.huawei.android.klt.school.ui.PublicSchoolListActivity;
import com.huawei.android.klt.school.ui.SchoolListActivity;
import com.huawei.android.klt.widget.route.KltRouteUtils;

import org.json.JSONObject;

public class AppAPIImpl extends AppApiMiddleImpl {
    @Override
    public void openWebPageInModule(Context context, String url, SCREEN_SWITCH_MODULE module) {
        WebViewUtils.openWebPage(context, url, module);
    }

    @Override
    public void openSchoolList(Context context, boolean show_school) {
        Intent intent = new Intent();
        // 如果已经登录了，不进入登录list，进入切换list
        if (LoginManager.getInstance().isLoggedIn()) {
            intent.setClass(context, SchoolListActivity.class);
        } else {
            intent.setClass(context, PublicSchoolListActivity.class);
        }
        // show_school only adds FLAG_ACTIVITY_SINGLE_TOP, so an instance already at the top of the
        // task receives the intent instead of a new one being stacked.
        if (show_school) {
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        // Started without FLAG_ACTIVITY_NEW_TASK, so the context passed in is expected to be an
        // Activity.
        context.startActivity(intent);
    }

    @Override
    public boolean handleSchemeUri(Context context, String uri) {
        // Scheme links are only opened here when they point at another school; exit=false keeps
        // the current page open if the transfer finds no permission.
        return openTransferPage(context, uri, false);
    }

    @Override
    public void reportEvent(Context context, JSONObject configInfo) {
        ReportUtils.reportFromJson(context, configInfo);
    }

    @Override
    public void openRouteHome(Context context) {
        KltRouteUtils.openSchoolManagement(context);
    }

    @Override
    public void openMemberPage(Context context) {
        // Any other context is ignored without feedback, because the check-school screen is
        // started from an Activity.
        if (context instanceof Activity) {
            MemberHelper.startCheckSchoolActivity((Activity) context);
        }
    }

    @Override
    public void exitSchool(Activity activity) {
        // School info is cleared before the check screen opens, so that screen starts with no
        // current school.
        SchoolManager.getInstance().clearSchoolInfo();
        MemberHelper.startCheckSchoolActivity(activity);
    }

    @Override
    public void openSchoolListDefault(Context context) {
        // false means no FLAG_ACTIVITY_SINGLE_TOP, so a new list screen is always stacked.
        openSchoolList(context, false);
    }

    /**
     * Needs an Activity; any other context only gets a toast and no login starts. When choice
     * login is enabled, only config.phone is passed on and the rest of the config is not used on
     * that path.
     */
    public final void loginWithConfig(Context context, LoginConfig config) {
        if (context instanceof Activity) {
            // 选校登录
            if (KltChoiceLogin.getInstance().isChoiceLoginEnabled()) {
                KltChoiceLogin.getInstance().startChoiceLogin(config.phone);
            } else {
                Utils.startLoginActivity((Activity) context, config);
            }
        } else {
            Utils.showToast(context, "The context must be Activity.");
        }
    }

    public final void startLoginWithConfig(Context context, String url, boolean register, boolean isChecked) {
        // url is stored as config.phone, register as autoLogin and isChecked as rememberPassword;
        // logout calls this with (null, true, true).
        LoginConfig config = new LoginConfig();
        config.phone = url;
        config.autoLogin = register;
        config.rememberPassword = isChecked;
        loginWithConfig(context, config);
    }

    @Override
    public void openActivityUrl(Context context, String url) {
        if (context instanceof Activity) {
            Utils.goMainPageWithUri((Activity) context, url);
        } else {
            Utils.showToast(context, "The context must be Activity.");
        }
    }

    @Override
    public void logout(Context context, LogoutConfig config) {
        // Read before super.logout signs out through LoginManager, so the server request below
        // still gets the token held when logout was called.
        String accessToken = LoginManager.getInstance().getAccessToken();
        super.logout(context, config);
        // Only with clearCache is the server told about the logout; NOPCallback drops the answer,
        // so a failed request leaves the local sign-out in place.
        if (config.clearCache) {
            IMeService me = RetrofitHelper.getDefault().createService(IMeService.class);
            me.logout(accessToken)
                    // 普通网络请求
                    .enqueue(new NOPCallback());
        }
        // Private deployments return straight to login with no phone, auto login and
        // remember-password on. Others open the public school list in a fresh, cleared task, so
        // Back cannot reach signed-in screens, passing config.userId as school_domain and
        // config.token as result_code.
        if (Environment.isPrivateDeployEnabled()) {
            startLoginWithConfig(context, null, true, true);
        } else {
            Intent intent = new Intent(context, PublicSchoolListActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("from", "logout");
            intent.putExtra("school_domain", config.userId);
            intent.putExtra("result_code", config.token);
            context.startActivity(intent);
        }
    }

    @Override
    public void openUrl(Activity activity, String url) {
        Utils.startMainActivity(activity, url);
    }

    @Override
    public void logoutSilently(Context context) {
        // clearCache false: local state is cleared and the screens change, but no server logout
        // request is sent.
        logoutWithFlag(context, false);
    }

    @Override
    public boolean isAppForeground() {
        return ActivityLifeUtils.getInstance().isInForeground();
    }

    @Override
    public void restartApp(Context context) {
        // A new, cleared task with the fallback activity is requested first; the current process
        // is then killed, so that activity comes up in a fresh process.
        Intent intent = new Intent(context, Utils.fallbackActivityClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        Process.killProcess(Process.myPid());
    }

    @Override
    public void logoutWithFlag(Context context, boolean clearCache) {
        // The flag is wrapped in a new LogoutConfig; userId and token stay at their defaults when
        // the public school list reads them.
        LogoutConfig config = new LogoutConfig();
        config.clearCache = clearCache;
        logout(context, config);
    }

    @Override
    public void login(Context context, LoginConfig config) {
        loginWithConfig(context, config);
    }

    @Override
    public void playVideo(Context context, String video_url, String title) {
        // The player reads the address under url and the caption under title.
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra("url", video_url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void openWebPage(Context context, String url) {
        // SCREEN_SWITCH_MODULE.ALL is used when the caller names no module.
        WebViewUtils.openWebPage(context, url, SCREEN_SWITCH_MODULE.ALL);
    }

    @Override
    public void loginWithUrl(Context context, String url, boolean register) {
        LoginConfig config = new LoginConfig();
        config.phone = url;
        config.autoLogin = register;
        // Unlike startLoginWithConfig, remember-password is always off on this path.
        config.rememberPassword = false;
        login(context, config);
    }

    @Override
    public boolean openTransferPage(Context context, String uri, boolean exit) {
        // Empty links, and every link while Environment.isMobileEnabled() is true, are not
        // transferred, so the caller sees false.
        if (TextUtils.isEmpty(uri) || Environment.isMobileEnabled()) {
            return false;
        }
        // Any exception while reading the link or starting the page is swallowed and ends in the
        // false below.
        try {
            // The tenant id taken from the link is compared with the current school id below.
            String domain = StringUtils.extractTenantId(uri, true);
            // Without a current school there is nothing to switch from, so nothing is transferred.
            if (TextUtils.isEmpty(SchoolManager.getInstance().getSchoolId())) {
                return false;
            }
            // Example: current school "a", link tenant "b" → transfer page, true; link tenant "a"
            // or none → false, and the caller keeps handling the link.
            if (!TextUtils.isEmpty(domain) && !TextUtils.equals(domain, SchoolManager.getInstance().getSchoolId())) {
                // A link already marked by appendCheckedFlag has been through the transfer page
                // once, so it is not sent there again.
                if (Utils.hasCheckedFlag(uri)) {
                    return false;
                }
                Intent intent = new Intent();
                intent.setClass(context, TransferActivity.class);
                intent.putExtra("id", domain);
                // The marked link is what TransferActivity receives, so reopening it through this
                // method ends at the check above.
                intent.putExtra("uri", Utils.appendCheckedFlag(uri));
                // 在无访问权限的时候是否退出当前页面
                intent.putExtra("exitPageWhenNoPerm", exit);

                // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK
                // on Android.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            // ignore
        }
        return false;
    }

    @Override
    public void loginWithDefaultUrl(Context context, String url) {
        // register false, so the login starts without auto login.
        loginWithUrl(context, url, false);
    }

    @Override
    public void openCoursePicker(Activity activity, int requestCode, String courseName) {
        Intent intent = new Intent(activity, CoursePickerActivity.class);
        // The picker opens in team-target mode with courseName preselected; the choice comes back
        // to activity's onActivityResult under requestCode.
        intent.putExtra("extra_is_team_target", true);
        intent.putExtra("extra_default_selected_data", courseName);
        activity.startActivityForResult(intent, requestCode);
    }
}
