/*
 * Static helpers that choose and start the next screen from login and school state, and prepare
 * the intent extras those screens read: "uri", "brochure_uri", "id", "code" and a few flags. The
 * splash flow decides a destination in jumpFromSplash and hands the launching intent's data to
 * openUri, which may redirect to free-login or transfer screens or open a public live link
 * directly. The static schoolSelectPending flag is shared by routeToPage, openUri and
 * jumpFromSplash, so the root screen is started only once before routed pages. Further helpers
 * cover live-link scope parsing, image loading that drops stale results, QR bitmaps, date strings
 * and localized hint text.
 */
package com.huawei.android.klt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.huawei.android.klt.compre.analytics.AnalyticsUtils;
import com.huawei.android.klt.core.app.bean.LoginConfig;
import com.huawei.android.klt.core.glide.BitmapListener;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.glide.LoaderOptions;
import com.huawei.android.klt.core.log.HostLogger;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.core.utility.DeviceUtils;
import com.huawei.android.klt.core.utility.LanguageUtils;
import com.huawei.android.klt.core.utility.NumUtils;
import com.huawei.android.klt.core.utility.PackageUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.data.bean.splash.SplashJumpBean;
import com.huawei.android.klt.knowledge.core.AppUtils;
import com.huawei.android.klt.login.LoginHelper;
import com.huawei.android.klt.login.ui.FreeLoginActivity;
import com.huawei.android.klt.login.ui.GuideActivity;
import com.huawei.android.klt.login.ui.LoginActivity;
import com.huawei.android.klt.login.ui.LoginOperateActivity;
import com.huawei.android.klt.login.ui.TransferActivity;
import com.huawei.android.klt.manage.SchoolHelper;
import com.huawei.android.klt.school.ui.CheckDefaultVipActivity;
import com.huawei.android.klt.school.ui.PublicSchoolListActivity;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.route.KltRouteUtils;
import com.huawei.android.klt.widget.web.utils.KltWidgetUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members and inherits AnalyticsUtils, so callers can reach both sets of helpers
 * through this one name.
 */
public class Utils extends AnalyticsUtils {
    /**
     * Tracking event codes of the account, school-creation and school-switch pages.
     */
    public static final class TrackEvent {
        public static final String CANCELLATION_CLICK = "05110205";
        public static final String SUBMIT_STATUS_PAGE = "024003";
        public static final String BACK_CLICK = "02400301";
        public static final String APPLY_ACTIVE_CODE = "02400202";
        public static final String CLICK_ENTER = "02400201";
        public static final String CREATE_SCHOOL = "021602";
        public static final String JOIN_SCHOOL = "021601";
    }

    public static Class fallbackActivityClass;
    /**
     * Target of startMainActivity, goMainPageWithParams and routeToPage; it must be assigned
     * before any of them runs, because each builds its intent straight from this value.
     */
    public static Class mainActivityClass;
    public static boolean initialized;
    /**
     * Starts true and is cleared once a root screen has been started (routeToPage,
     * jumpFromSplash); while true, routeToPage and openUri start a base activity before opening a
     * routed page, so the routed page has a screen beneath it.
     */
    public static boolean schoolSelectPending = true;

    /**
     * 跳转到首页
     *
     * @param act
     * @param uri
     */
    public static void startMainActivity(final Activity act, final String uri) {
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing main screen forward and finishes whatever
        // sits above it, instead of stacking a second copy.
        final Intent intent = new Intent(act, mainActivityClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (!TextUtils.isEmpty(uri)) {
            intent.putExtra("uri", uri);
        }

        act.startActivity(intent);
    }

    /**
     * 启动 LoginOperateActivity 并传递 Intent 中的 uri 参数
     *
     * @param act 当前活动
     */
    public static void launchLoginOperate(Activity act) {
        launchLoginOperateWithFlag(act, false);
    }

    /**
     * 启动 LoginOperateActivity，根据配置对象决定是否需要 appendCheckedFlag 处理
     *
     * @param act    当前活动
     * @param config 配置对象
     */
    public static void launchLoginOperateByConfig(Activity act, UtilsConfig.LoginOperateConfig config) {
        Intent intent = new Intent();
        // In private deployments the default-school check screen replaces the login-operate
        // screen, and the "assembleDomain" extra is not sent to it.
        if (Environment.isPrivateDeployEnabled()) {
            intent.setClass(act, CheckDefaultVipActivity.class);
        } else {
            intent.setClass(act, LoginOperateActivity.class);
            intent.putExtra("assembleDomain", config.loginUrl);
        }
        // NEW_TASK with CLEAR_TASK empties the back stack, so Back from the new screen cannot
        // return to the caller.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The pending deep link is taken from the current activity's own intent and forwarded;
        // when it is absent, no "uri" extra is added.
        final String uri = act.getIntent().getStringExtra("uri");
        if (uri != null) {
            // 用flag来控制是否调用 appendCheckedFlag
            String processedUri = config.enabled ? appendCheckedFlag(uri) : uri;
            intent.putExtra("uri", processedUri);
        }
        act.startActivity(intent);
    }

    /**
     * 启动 LoginOperateActivity，根据布尔值决定是否需要 appendCheckedFlag 处理
     *
     * @param act         当前活动
     * @param isNeedCheck 是否需要处理
     */
    public static void launchLoginOperateWithFlag(Activity act, boolean isNeedCheck) {
        // Only enabled is set on the new config; loginUrl keeps whatever value LoginOperateConfig
        // gives it by default.
        UtilsConfig.LoginOperateConfig config = new UtilsConfig.LoginOperateConfig();
        config.enabled = isNeedCheck;
        launchLoginOperateByConfig(act, config);
    }

    /**
     * 跳转到登录页
     *
     * @param act       当前页面
     * @param loginConfig
     */
    public static void startLoginActivity(Activity act, LoginConfig loginConfig) {

        Intent i = new Intent(act, LoginActivity.class);
        // LoginConfig fields map to extras under other keys: phone goes to "uri", channel to
        // "result_code", password to "school_domain", and the two booleans are inverted into
        // "noJumpMainPage" and "showLoginBack".
        if (loginConfig.phone != null) {
            i.putExtra("uri", loginConfig.phone);
        }
        i.putExtra("noJumpMainPage", !loginConfig.autoLogin);
        i.putExtra("showLoginBack", !loginConfig.rememberPassword);
        i.putExtra("result_code", loginConfig.channel);
        i.putExtra("school_domain", loginConfig.password);

        // When rememberPassword is true the login screen also starts in a cleared task, so no
        // earlier screen stays behind it.
        if (loginConfig.rememberPassword) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        act.startActivity(i);
    }

    /**
     * 常规用法,跳转到登录页
     * @param act
     * @param phone
     * @param autoLogin
     * @param rememberPassword
     */
    public static void startLogin(Activity act, final String phone, final boolean autoLogin, final boolean rememberPassword) {
        // An empty result code still reaches the intent as an empty "result_code" extra.
        startLoginWithResultCode(act, phone, autoLogin, rememberPassword, "");
    }

    /**
     * 跳转到登录页
     *
     * @param act
     * @param phone
     * @param autoLogin
     * @param rememberPassword
     */
    public static void startLoginWithResultCode(Activity act, final String phone, final boolean autoLogin, final boolean rememberPassword, String result_code) {
        // password is left unset here, so the "school_domain" extra carries LoginConfig's default
        // value for that field.
        LoginConfig config = new LoginConfig();
        config.phone = phone;
        config.autoLogin = autoLogin;
        config.rememberPassword = rememberPassword;
        config.channel = result_code;
        startLoginActivity(act, config);
    }

    /**
     * 跳转到首页
     *
     * @param act
     */
    public static void goMainPage(Activity act) {
        // With appendFlag false, the current intent's "uri" and "brochure_uri" are forwarded
        // unchanged.
        goMainPageFromIntent(act, false);
    }

    /**
     * 跳转到首页
     *
     * @param act 当前活动
     * @param params 跳转参数
     */
    public static void goMainPageWithParams(Activity act, KltWidgetUtils.GoMainPageParams params) {
        Intent intent = new Intent(act, mainActivityClass);
        // Flags come entirely from params; this method adds none of its own.
        intent.addFlags(params.flags);
        // A null pageUrl is skipped, but an empty one is still put as the "uri" extra, unlike
        // extra, which is skipped when empty.
        if (params.pageUrl != null) {
            intent.putExtra("uri", params.pageUrl);
        }
        if (!TextUtils.isEmpty(params.extra)) {
            intent.putExtra("brochure_uri", params.extra);
        }
        // Always written, so the receiver gets false when clearTop was never set.
        intent.putExtra("exitPageWhenNoPerm", params.clearTop);

        act.startActivity(intent);
    }

    /**
     * 跳转到首页，支持自定义 uri 参数
     *
     * @param act  当前活动
     * @param pageUrl 要跳转的 uri 参数
     */
    public static void goMainPageWithUri(Activity act, String pageUrl) {
        // Passing "" as the brochure means no "brochure_uri" extra is added, because
        // goMainPageWithParams skips empty values.
        goMainPageWithBrochure(act, pageUrl, "");
    }

    /**
     * 跳转到首页，支持自定义 uri 参数和宣传页 URL
     *
     * @param act         当前活动
     * @param pageUrl        要跳转的 uri 参数
     * @param brochureUrl 要跳转的宣传页 URL
     */
    public static void goMainPageWithBrochure(Activity act, String pageUrl, String brochureUrl) {
        KltWidgetUtils.GoMainPageParams params = new KltWidgetUtils.GoMainPageParams();
        // clearTop is not set here, so "exitPageWhenNoPerm" carries the params default.
        params.flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        params.pageUrl= pageUrl;
        params.extra = brochureUrl;
        goMainPageWithParams(act, params);
    }

    /**
     * 从传入的 Intent 中获取 uri 及可选的 brochure_uri 参数，
     * 根据 appendFlag 决定是否对 uri 进行额外处理（如 appendCheckedFlag），
     * 并使用 goMainPageWithBrochure 跳转到首页。
     *
     * @param act 当前活动
     * @param appendFlag 为 true 则对 uri 进行 appendCheckedFlag 处理，否则直接传递
     */
    public static void goMainPageFromIntent(Activity act, boolean appendFlag) {
        String pageUrl = act.getIntent().getStringExtra("uri");
        String brochureUrl = act.getIntent().getStringExtra("brochure_uri");
        // When appendFlag is true and no "uri" extra exists, appendCheckedFlag returns "" rather
        // than null, so an empty "uri" extra is sent.
        String finalPageUrl = appendFlag ? appendCheckedFlag(pageUrl) : pageUrl;
        goMainPageWithBrochure(act, finalPageUrl, brochureUrl);
    }

    /**
     * 路由跳转
     *
     * @param context
     * @param linkUrl
     */

    public static void routeToPage(Activity context, String linkUrl) {
        if (context == null) {
            return;
        }
        // Before the first routed page, a root screen is started in a cleared task: main when a
        // school is selected, the guide on first run, else the public school list. The flag is
        // then cleared, so later calls skip this step.
        if (isSchoolSelectPending()) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            if (SchoolManager.getInstance().hasSelectedSchool()) {
                intent.setClass(context, mainActivityClass);
            } else if (LoginHelper.isFirstGuide()) {
                intent.setClass(context, GuideActivity.class);
            } else {
                intent.setClass(context, PublicSchoolListActivity.class);
            }

            context.startActivity(intent);
            setSchoolSelectPending(false);
        }
        // Route failures are only logged; the current activity is finished either way, so the
        // caller's screen closes even when the link could not be opened.
        try {
            Route.getApi().open(context, linkUrl);
        } catch (final Exception e) {
            LogTool.error("Utils", e.getMessage());
        }
        context.finish();
    }

    public static boolean handleFreeLogin(Activity act, Intent intent, Uri uri, String id, String uriParam, String brochureUri) {
        // "undefined" and "null" values of codeToken are treated like a missing token, so such a
        // link falls through to the other checks.
        String code = StringUtils.getQueryParam(uri, "codeToken");
        if (!isNullOrUndefinedText(code)) {
            // Only the passed intent is changed; the caller decides whether and how to start it.
            intent.setClass(act, FreeLoginActivity.class);
            intent.putExtra("code", code);
            if (!TextUtils.isEmpty(id)) {
                intent.putExtra("id", id);
            }
            if (!TextUtils.isEmpty(uriParam)) {
                intent.putExtra("uri", uriParam);
            }
            if (!TextUtils.isEmpty(brochureUri)) {
                intent.putExtra("brochure_uri", brochureUri);
            }

            return true;
        }
        return false;
    }

    public static boolean handleTransferLogin(Activity act, Intent intent, Uri uri, String id, String uriParam, String brochureUri) {
        // Fires only for a tenant id that differs from the current school's id, so a link to the
        // school already in use does not trigger a transfer.
        if (!TextUtils.isEmpty(id) && !TextUtils.equals(id, SchoolManager.getInstance().getSchoolId())) {
            intent.setClass(act, TransferActivity.class);
            intent.putExtra("id", id);
            if (!TextUtils.isEmpty(uriParam)) {
                intent.putExtra("uri", uriParam);
            }
            if (!TextUtils.isEmpty(brochureUri)) {
                intent.putExtra("brochure_uri", brochureUri);
            }

            return true;
        }
        return false;
    }

    /**
     * 从开机页面跳转
     *
     * @param context
     */
    public static void jumpFromSplashDefault(Activity context) {
        jumpFromSplashWithBrochure(context, "");
    }


    public static void jumpFromSplash(Activity context, SplashJumpBean splashJumpBean) {
        Intent intent = new Intent();
        // The brochure extra is attached before the destination is chosen, so every branch below
        // carries it.
        if (!TextUtils.isEmpty(splashJumpBean.brochureUrl)) {
            intent.putExtra("brochure_uri", splashJumpBean.brochureUrl);
        }
        // Destination table: a selected school always leads to MainActivity. Otherwise a logged-in
        // user goes to the default-school check screen in private deployments, else to
        // login-operate. A logged-out user goes to the guide on first run, else to that check
        // screen in private deployments, else to the public school list.
        if (LoginManager.getInstance().isLoggedIn()) {
            if (SchoolManager.getInstance().hasSelectedSchool()) {
                intent.setClass(context, MainActivity.class);
            } else {
                if (Environment.isPrivateDeployEnabled()) {
                    intent.setClass(context, CheckDefaultVipActivity.class);
                } else {
                    intent.setClass(context, LoginOperateActivity.class);
                }
            }
        } else {
            if (SchoolManager.getInstance().hasSelectedSchool()) {
                intent.setClass(context, MainActivity.class);
            } else {
                if (LoginHelper.isFirstGuide()) {
                    intent.setClass(context, GuideActivity.class);
                } else {
                    if (Environment.isPrivateDeployEnabled()) {
                        intent.setClass(context, CheckDefaultVipActivity.class);
                    } else {
                        intent.setClass(context, PublicSchoolListActivity.class);
                    }

                }
            }
        }
        // tryOpenUri returns true only when a public live link was opened, and in that case it has
        // already started the destination itself if needed; otherwise the possibly rewritten
        // intent is started here, in a cleared task when cleanTask is set.
        if (!tryOpenUri(context, intent, splashJumpBean.brochureUrl)) {
            if (splashJumpBean.cleanTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            context.startActivity(intent);
        }

        // The pending flag stays set when openUri redirected to the transfer screen, so the next
        // routing step still starts a root screen.
        if (intent.getComponent() != null && !TransferActivity.class.getName().equals(intent.getComponent().getClassName())) {
            setSchoolSelectPending(false);
        }
    }

    public static void jumpFromSplashWithBrochure(Activity context, String brochureUrl) {
        SplashJumpBean splashJumpBean = new SplashJumpBean();
        // cleanTask keeps the SplashJumpBean default, so whether the task is cleared depends on
        // that default.
        splashJumpBean.brochureUrl = brochureUrl;
        jumpFromSplash(context, splashJumpBean);
    }

    public static boolean tryOpenUri(Activity context, Intent intent, String brochureUrl) {
        try {
            // Any exception from link handling counts as "not opened", so the splash still starts
            // its chosen destination.
            return openUri(context, intent, brochureUrl);
        } catch (final Exception e) {
            return false;
        }
    }

    public static boolean openUri(Activity context, Intent intent, String brochureUrl) {
        if (intent == null) {
            return false;
        }
        // The deep link is read from the launching activity's intent data, not from the intent
        // being prepared.
        final Uri data = context.getIntent().getData();
        if (data == null) {
            return false;
        }
        LogTool.info("Utils", "openUri " + data);
        // "tenantId" is preferred; "tenant_id" is read only when the first is missing or empty.
        String id = StringUtils.getQueryParam(data, "tenantId");
        if (TextUtils.isEmpty(id)) {
            id = StringUtils.getQueryParam(data, "tenant_id");
        }
        String uri = StringUtils.getQueryParam(data, "url");
        if (!TextUtils.isEmpty(uri)) {
            // The "url" query value is expected in base64 and is decoded before any check or
            // forwarding.
            uri = StringUtils.base64Decode(uri);
        }
        // Free login is checked before transfer, so a link with both a code token and a foreign
        // tenant id goes to free login. Both return false so the caller starts the rewritten
        // intent.
        if (handleFreeLogin(context, intent, data, id, uri, brochureUrl)) {
            return false;
        }

        if (handleTransferLogin(context, intent, data, id, uri, brochureUrl)) {
            return false;
        }

        // A public live link is opened directly. The chosen destination is started first only
        // while the school-select flag is pending, giving the live page a screen beneath it, and
        // true tells the caller not to start the intent again.
        if (Utils.isLiveStreamUrl(uri)) {
            if (Utils.isSchoolSelectPending()) {
                context.startActivity(intent);
            }
            try {
                Route.getApi().open(context, uri);
            } catch (final Exception e) {
                LogTool.error("Utils", e.getMessage());
                return false;
            }
            return true;
        }

        // Any other decoded url is forwarded for the destination to open after it starts.
        if (!TextUtils.isEmpty(uri)) {
            intent.putExtra("uri", uri);
            return false;
        }
        // Only when no url parameter exists is the raw link itself forwarded, and only if it is a
        // shortcut link.
        if (isFromShortcut(data.toString())) {
            intent.putExtra("uri", data.toString());
        }
        return false;
    }

    public static boolean isSameDay(final Date day1, final Date day2) {
        // Both dates are read in the default time zone, so two instants may count as the same day
        // in one zone and not in another.
        final Calendar cal1 = Calendar.getInstance();
        cal1.setTime(day1);

        final Calendar cal2 = Calendar.getInstance();
        cal2.setTime(day2);
        // Compares calendar year, month and day of month only; time of day is ignored.
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
                && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH)
                && cal1.get(Calendar.DATE) == cal2.get(Calendar.DATE);
    }


    /**
     * 是否是快捷方式跳转
     *
     * @param uriString
     * @return
     */
    public static boolean isFromShortcut(String uriString) {
        // A plain prefix test on the string; the query after the prefix is not examined.
        return uriString != null && uriString.startsWith("klt://app.example/fromShortcut");
    }


    /**
     * 处理 Intent 中传入的无需登录的直播 uri 路由
     *
     * @param context
     * @return
     */
    public static boolean handleRouteFromIntent(Activity context) {
        if (context != null && context.getIntent() != null) {
            String uri = context.getIntent().getStringExtra("uri");
            // Only public live links (scope "1") are routed here; routeToPage also finishes this
            // activity, so a true result means the caller is closing.
            if(Utils.isLiveStreamUrl(uri)){
                routeToPage(context, uri);
                return true;
            }
        }
        return false;
    }

    public static boolean isSchoolSelectPending() {
        return schoolSelectPending;
    }

    public static void setSchoolSelectPending(boolean pending) {
        schoolSelectPending = pending;
    }


    public static void showResourceLoginTip(Intent intent) {
        if (intent == null) return;
        final String uri = intent.getStringExtra("uri");
        // A scope of 0 or 3 shows its own tip; 1, other values and -1 (no live link, or no usable
        // scope) show nothing.
        final int type = Utils.parseLiveScope(uri);
        if (type == 0) {
            Utils.showToastById(SystemUtil.getAppContext(), com.huawei.android.klt.widget.R.string.host_tips_school_resource_need_login);
        } else if (type == 3) {
            Utils.showToastById(SystemUtil.getAppContext(), com.huawei.android.klt.widget.R.string.host_tips_school_range_resource_need_login);
        }
    }

    /**
     * 加载头像
     *
     * @param context
     * @param image
     * @param avatarUrl
     */
    public static void loadAvatar(Context context, final ImageView image, String avatarUrl) {
        // The tag records the URL this view should now show; the listener compares against it to
        // spot results of earlier, superseded loads.
        image.setTag(avatarUrl);
        // An empty URL shows the default avatar at once without loading, and the tag update above
        // still marks any earlier pending load as stale.
        if (TextUtils.isEmpty(avatarUrl)) {
            image.setImageResource(com.huawei.android.klt.resource.R.drawable.common_default_avatar);
            return;
        }
        ImageLoader.getInstance().loadPath(avatarUrl)
                .withContext(context).withPlaceholder(com.huawei.android.klt.resource.R.drawable.common_default_avatar)
                .withError(com.huawei.android.klt.resource.R.drawable.common_default_avatar)
                .withListener(new BitmapListener() {
                    @Override
                    public boolean onBitmapReady(Bitmap resource, LoaderOptions options) {
                        // When the view has been reused for another URL since this load began, the
                        // arriving bitmap is replaced with the error drawable and true is
                        // returned.
                        if (!options.getPath().equals(options.getView().getTag())) {
                            ((ImageView) options.getView()).setImageResource(options.getErrorId());
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public boolean onLoadFinished(boolean isFirstResource, Exception exception) {
                        return false;
                    }
                }).into(image);
    }

    /**
     * 加入学院
     *
     * @param act
     * @param intent
     * @return
     */
    public static boolean handleJoinCollegeUrl(Activity act, Intent intent) {
        if (act == null || intent == null) {
            return false;
        }

        // The "uri" extra is expected in base64; it is decoded before the path check.
        String rawUri = intent.getStringExtra("uri");
        if (TextUtils.isEmpty(rawUri)) {
            return false;
        }
        String url = StringUtils.base64Decode(rawUri);

        // The decoded URL is encoded again and passed as the url parameter of the school entry
        // route; a route failure returns false so the caller can handle the link another way.
        if (url.contains("/joinCollegePage.htm")) {
            try {
                Route.getApi().open(act, "ui://klt.school/entry?url=" + StringUtils.base64Encode(url));
                return true;
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }

    }

    public static int compareDates(Date date1, Date date2) {
        // Same-day dates return 0 even when their times differ; for example 09:00 and 18:00 on one
        // day compare equal.
        if (isSameDay(date1, date2)) {
            return 0;
        }
        // Across different days the sign follows Date.compareTo: negative when date1 is earlier,
        // positive when later.
        return date1.compareTo(date2);
    }

    /**
     * 加载学院图标
     *
     * @param context
     * @param image
     * @param avatarUrl
     */
    public static void loadSchoolImage(Context context, final ImageView image, String avatarUrl) {
        loadSchoolImageWithSub(context, image, avatarUrl, false);
    }

    public static boolean startTransferIfIdPresent(Activity act, Intent intent) {
        if (act == null || intent == null) {
            return false;
        }

        // An explicit "id" extra wins; otherwise the tenant id is read from the "uri" extra's
        // query string.
        String tenantId = intent.getStringExtra("id");
        final String uri = intent.getStringExtra("uri");
        if (TextUtils.isEmpty(tenantId)) {
            tenantId = Utils.extractTenantId(uri);
        }
        if (!TextUtils.isEmpty(tenantId)) {
            // The transfer screen is started without task flags, so the caller stays on the back
            // stack.
            Intent act_intent = new Intent(act, TransferActivity.class);
            act_intent.putExtra("id", tenantId);
            if (!TextUtils.isEmpty(uri)) {
                act_intent.putExtra("uri", uri);
            }
            act.startActivity(act_intent);
            return true;
        }

        return false;
    }

    /**
     * 加载学院图标
     *
     * @param context
     * @param image
     * @param avatarUrl
     * @param hasSub    是否内嵌学院
     */
    public static void loadSchoolImageWithSub(Context context, final ImageView image, String avatarUrl, boolean hasSub) {
        // Same stale-result check as loadAvatar; hasSub only picks which school drawable serves as
        // default, placeholder and error image.
        image.setTag(avatarUrl);
        if (TextUtils.isEmpty(avatarUrl)) {
            image.setImageResource(hasSub ? com.huawei.android.klt.resource.R.drawable.common_school_sub
                    : com.huawei.android.klt.resource.R.drawable.common_school);
            return;
        }
        ImageLoader.getInstance().loadPath(avatarUrl)
                .withContext(context).withPlaceholder(hasSub ? com.huawei.android.klt.resource.R.drawable.common_school_sub
                        : com.huawei.android.klt.resource.R.drawable.common_school)
                .withError(hasSub ? com.huawei.android.klt.resource.R.drawable.common_school_sub
                        : com.huawei.android.klt.resource.R.drawable.common_school)
                .withListener(new BitmapListener() {
                    @Override
                    public boolean onBitmapReady(Bitmap resource, LoaderOptions options) {
                        if (!options.getPath().equals(options.getView().getTag())) {
                            ((ImageView) options.getView()).setImageResource(options.getErrorId());
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public boolean onLoadFinished(boolean isFirstResource, Exception exception) {
                        return false;
                    }
                }).into(image);
    }

    /**
     * 从 URI 字符串中提取租户 ID
     * @param uri URI 字符串
     * @return 租户 ID，若未找到则返回空字符串
     */
    public static String extractTenantId(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return "";
        }
        try {
            // Query lookup follows the same order as openUri: "tenantId" first, then "tenant_id".
            Uri uriObj = Uri.parse(uri);
            String id = StringUtils.getQueryParam(uriObj, "tenantId");
            if (TextUtils.isEmpty(id)) {
                id = StringUtils.getQueryParam(uriObj, "tenant_id");
            }
            if (TextUtils.isEmpty(id)) {
                return "";
            }
            return id;
        } catch (Exception ignored) {
            return "";
        }
    }


    /**
     * 判断字符串是否为空、"undefined" 或 "null"
     *
     * @param code
     * @return
     */
    public static boolean isNullOrUndefinedText(String code) {
        // "undefined" matches only in lower case, while "null" matches in any case: "NULL" gives
        // true, "Undefined" gives false.
        return TextUtils.isEmpty(code)
            || "undefined".equals(code)
            || "null".equalsIgnoreCase(code);
    }

    /**
     * 是否是环境标识
     *
     * @return
     */
    public static boolean isEnvironmentFlagSet() {
        return Environment.isDebugMode();
    }


    /**
     * 判断是否是学圈
     *
     * @param link
     * @return true - 学圈 false - 不是
     */
    public static boolean isLearningCircleUrl(String link) {
        if (TextUtils.isEmpty(link)) {
            return false;
        }
        // Any https link counts as a match here, whatever its host or path.
        if(link.startsWith("https://")){
            return true;
        }
        if(link.contains("ui://klt.learningCircle/detail")){
            return true;
        }
        return false;
    }


    /**
     * 是否是无需登录即可打开的公开直播链接
     *
     * @param link
     * @return
     */
    public static boolean isLiveStreamUrl(String link) {
      return   isLivePublicUrl(link);
    }

    /**
     * 是否是直播无需登录的页面
     *
     * @param uri
     * @return
     */
    public static boolean isLivePublicUrl(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return false;
        }

        if (uri.contains("ui://klt.live/liveShare")
            || uri.contains("ui://klt.live/LiveMainActivity")
            || (uri.contains("/live/") && uri.contains("liveId"))) {
            try {
                Uri uriObject = Uri.parse(uri);
                String scope = StringUtils.getQueryParam(uriObject, "scope");
                if (TextUtils.isEmpty(scope)) {
                    return false;
                }
                return "1".equals(scope);
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * 直播链接的 scope 是否不是公开范围
     *
     * @param uri
     * @return
     */
    public static boolean isLiveScopeRestricted(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return false;
        }

        if (uri.contains("ui://klt.live/liveShare")
            || uri.contains("ui://klt.live/LiveMainActivity")
            || (uri.contains("/live/") && uri.contains("liveId"))) {
            try {
                Uri uriObject = Uri.parse(uri);
                String scope = StringUtils.getQueryParam(uriObject, "scope");
                // A missing scope returns false here and in isLivePublicUrl, so such a link is
                // neither public nor restricted.
                if (TextUtils.isEmpty(scope)) {
                    return false;
                }
                return !"1".equals(scope);
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * 是否在登录页展示返回入口
     *
     * @param intent
     * @return
     */
    public static boolean shouldShowLoginBack(Intent intent) {
        if (intent == null) {
            return false;
        }

        // An explicit "showLoginBack" extra wins; otherwise the pending "uri" decides, either by
        // the live main page prefix or by KltRouteUtils.
        if (intent.getBooleanExtra("showLoginBack", false)) {
            return true;
        }

        String uri = intent.getStringExtra("uri");
        return (uri != null && uri.startsWith("ui://klt.live/LiveMainActivity"))
            || KltRouteUtils.isLoginBackRoute(uri);
    }


    public static Boolean getTrueBoolean() {
        return true;
    }

    /**
     * 在 path 后追加语言参数
     *
     * @param path original path
     * @return new path "path&sxz-lang=lang"
     */
    public static String appendLanguageParam(String path) {
        // Always joins with "&", so path should already hold a query string; "a?x=1" becomes
        // "a?x=1&sxz-lang=" plus the locale code.
        return path + "&sxz-lang=" + LanguageUtils.getDefaultLocaleCode();
    }

    /**
     * 英语环境下返回空格作为分隔符
     *
     * @return " " or ""
     */
    public static String getLanguageSpace() {
        if (LanguageUtils.isEnglishLanguage()) {
            return " ";
        } else {
            return "";
        }
    }


    public static void setInputHint(Context context, final EditText input, String text) {
        // text must not be null; it is lowercased with Locale.ROOT so the result does not depend
        // on the device locale, and the separator is a space only in English.
        input.setHint(context.getString(com.huawei.android.klt.widget.R.string.host_input_hint) + getLanguageSpace() + text.toLowerCase(Locale.ROOT));
    }

    /**
     * 拼接“输入正确内容”提示文案
     *
     * @param text
     * @return
     */

    public static String buildInputRightToast(Context context, String text) {
        return context.getString(R.string.host_input_right_toast) + getLanguageSpace() + text.toLowerCase(Locale.ROOT);
    }

    /**
     * 拼接输入提示文案
     *
     * @param text
     * @return
     */
    public static String buildInputToast(Context context, String text) {
        return context.getString(R.string.host_input_toast) + getLanguageSpace() + text.toLowerCase(Locale.ROOT);
    }

    /**
     * 是字符串则返回该字符串，否则返回空字符串
     *
     * @param value 任意对象
     * @return 字符串或空字符串
     */
    public static String getStringOrEmpty(Object value) {
        // Any non-String value, such as an Integer, yields "", never its text form.
        if (value == null || !(value instanceof String)) {
            return "";
        }
        return (String) value;
    }

    public static String getMobileParams(String token) {
        JSONObject jsonObject = new JSONObject();
        try {
            // If a put fails, the error is logged and the keys added so far are still returned as
            // JSON text.
            jsonObject.put("token", token);
            jsonObject.put("userId", LoginManager.getInstance().getUserId());
            jsonObject.put("platform", "hwcloud");
            jsonObject.put("brand", Build.BRAND);
            jsonObject.put("deviceOs", "Android");
            jsonObject.put("version", PackageUtils.getVersionName());
            jsonObject.put("osVersion", Build.VERSION.RELEASE);
            jsonObject.put("deviceId", DeviceUtils.getAndroidId());
            jsonObject.put("remark", "");
            int appType = -1;
            // appType checks run in order: 3 when mobile and offline mode are both on, else 2 for
            // the training flavor, else 1 for the main app, otherwise it stays -1.
            if (Environment.isMobileEnabled() && Environment.isOfflineMode()) {
                appType = 3;
            } else if (Environment.isTrainingFlavor()) {
                appType = 2;
            } else if (Environment.isKlt()) {
                appType = 1;
            }
            jsonObject.put("appType", appType);
        } catch (JSONException e) {
            LogTool.e("getParams error " + e.toString());
        }

        return jsonObject.toString();
    }


    /**
     * 从路径中提取长数字（长度不小于18的数字段）
     *
     * @param path 原始路径
     * @return 找到的长数字，未找到则返回空字符串
     */
    public static String extractLongPathSegment(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }

        Uri uri = Uri.parse(path);
        List<String> pathSegments = uri.getPathSegments();
        if (pathSegments == null || pathSegments.isEmpty()) {
            return "";
        }

        // Returns the first segment made only of digits with at least 18 of them. Example: in
        // "/a/123456789012345678/b" the middle segment is returned, while a 17-digit segment is
        // skipped.
        for (String segment : pathSegments) {
            if (!TextUtils.isEmpty(segment)
                && StringUtils.isDigitsOnly(segment)
                && segment.length() >= 18) {
                return segment;
            }
        }
        return "";
    }

    public static int parseLiveScope(final String uri) {
        if (uri == null || "".equals(uri)) {
            return -1;
        }
        // Uses the same live link patterns as isLivePublicUrl but returns the scope as a number; a
        // missing scope, a non-live link or a non-numeric value such as "abc" all give -1.
        if (uri.contains("ui://klt.live/liveShare")
            || uri.contains("ui://klt.live/LiveMainActivity")
            || (uri.contains("/live/") && uri.contains("liveId"))) {
            try {
                Uri uriObject = Uri.parse(uri);
                String scope = StringUtils.getQueryParam(uriObject, "scope");
                if (TextUtils.isEmpty(scope)) {
                    return -1;
                }
                return Integer.parseInt(scope);
            } catch (Exception e) {
                return -1;
            }
        }
        return -1;
    }

    public static String appendCheckedFlag(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return "";
        }
        // Always joins with "&", so the uri should already carry a query string.
        return uri + "&has_checked=1";
    }

    public static boolean hasCheckedFlag(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return false;
        }

        // Looks only for the "&"-prefixed form, so a flag written as "?has_checked=1" is not
        // detected.
        return uri.contains("&has_checked=1");
    }


    public static Bitmap createQrCode(int width, int height, String value) {
        QRCodeWriter writer = new QRCodeWriter();
        EncodeHintType hints = EncodeHintType.CHARACTER_SET;
        // UTF-8 lets non-ASCII text be encoded, and a margin of 0 removes the quiet zone so the
        // code fills the bitmap.
        Map<EncodeHintType, ?> encodeHints = new HashMap<EncodeHintType, Object>();
        ((Map) encodeHints).put(hints, "utf-8");
        ((Map) encodeHints).put(EncodeHintType.MARGIN, 0);

        BitMatrix bitMatrix = null;
        try {
            bitMatrix = writer.encode(value, BarcodeFormat.QR_CODE, width, height, encodeHints);
        } catch (Exception e) {
            LogTool.error("Utils", e.getMessage());
        }

        // Encoding failures are logged and give null, so callers must handle a missing bitmap.
        if (bitMatrix == null) {
            return null;
        }

        int[] colors = new int[width * height];
        for (int i = 0; i < width; ++i) {
            for (int j = 0; j < height; ++j) {
                // The pixel array is row-major: (i, j) is column i, row j, stored at j * width +
                // i.
                colors[j * width + i] = bitMatrix.get(i, j) ? Color.BLACK : Color.WHITE;
            }
        }

        // RGB_565 has no alpha channel, so the white modules are opaque.
        return Bitmap.createBitmap(colors, width, height, Bitmap.Config.RGB_565);
    }

    public static void showToast(Context context, String text) {
        KltToast.makeText(context, text).show();
    }

    public static void showToastById(Context context, int resId) {
        try {
            // A missing resource is logged instead of thrown, and no toast appears.
            String text = context.getResources().getString(resId);
            KltToast.makeText(context, text).show();
        } catch (final Exception e) {
            LogTool.error("Utils", e.getMessage());
        }
    }


    public static boolean isLiveStreamingUrl() {
        return false;
    }

    public static void updateViewVisibility(View view, int visibility) {
        if (view == null) {
            return;
        }

        // Nothing changes unless the current school is a sync or read-only school.
        if (!SchoolHelper.isSyncSchool() && !SchoolHelper.isReadOnlySchool()) {
            return;
        }
        // A request for VISIBLE sets GONE, and any other value, GONE included, sets INVISIBLE.
        if (visibility == View.VISIBLE) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 将年、月、日格式化为 "yyyy-MM-dd" 格式的日期字符串
     *
     * @param year  年
     * @param month 月
     * @param day   日
     * @return 格式化后的日期字符串
     */
    public static String formatDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        // The month argument is 1-based while Calendar.MONTH is 0-based, so month 3 is stored as
        // 2. The lenient default Calendar rolls over out-of-range days, for example day 32 into
        // the next month.
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return DateTimeUtils.formatDate(calendar.getTime(), "yyyy-MM-dd");
    }

    /**
     * 将带时间的日期字符串格式化为 "yyyy-MM-dd" 格式的日期字符串
     *
     * @param date 带时间的日期字符串
     * @return 格式化后的日期字符串
     */
    public static String formatDateString(String date) {
        // The input must match "yyyy-MM-dd HH:mm:ss"; the time part is dropped in the output.
        Date parsedDate = DateTimeUtils.parseDate(date, "yyyy-MM-dd HH:mm:ss");
        return DateTimeUtils.formatDate(parsedDate, "yyyy-MM-dd");
    }

    /**
     * 根据指定的年、月、日生成当天起始时间的ISO字符串
     *
     * @param year  年
     * @param month 月
     * @param day   日
     * @return 当天起始时间的ISO字符串
     */
    public static String startOfDayIso(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DATE, day);
        // Midnight is set in the device time zone and then written in UTC with a literal "Z"; at
        // UTC+8, local 00:00:00 is written as 16:00:00.000Z of the previous day.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            return sdf.format(calendar.getTime());
        } catch (Exception e) {
            HostLogger.error("[method dateToDateText]  error:" + Log.getStackTraceString(e));
            return "";
        }
    }

    /**
     * 根据指定的年、月、日生成当天结束时间的ISO字符串
     *
     * @param year  年
     * @param month 月
     * @param day   日
     * @return 当天结束时间的ISO字符串
     */
    public static String endOfDayIso(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DATE, day);
        // The end is 23:59:59 with milliseconds set to 0, not .999; at UTC+8 it is written as
        // 15:59:59.000Z of the same day.
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 0);
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            return sdf.format(calendar.getTime());
        } catch (Exception e) {
            HostLogger.error("[method dateToDateText]  error:" + Log.getStackTraceString(e));
            return "";
        }
    }

    /**
     * 将日期字符串按指定格式解析为Calendar对象
     *
     * @param dateString
     * @param formatString
     * @return 解析后的Calendar对象，解析失败返回 null
     */
    public static Calendar parseCalendar(String dateString, String formatString) {
        Date date = DateTimeUtils.parseDate(dateString, formatString);
        // Gives null when DateTimeUtils cannot parse the string, so callers must check the result.
        if (date != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return calendar;
        } else {
            return null;
        }
    }

    /**
     * 根据性别代码返回性别文本描述
     *
     * @param gender 性别代码
     * @return 性别文本描述
     */
    public static String getGenderText(int gender) {
        // Codes other than 1 and 2 give "" rather than a label.
        if (gender == 1) {
            return AppUtils.getString(com.huawei.android.klt.widget.R.string.host_man);
        } else if (gender == 2) {
            return AppUtils.getString(com.huawei.android.klt.widget.R.string.host_women);
        }
        return "";
    }

    /**
     * 根据性别字符串返回性别文本描述
     *
     * @param gender 性别字符串
     * @return 性别文本描述
     */
    public static String getGenderTextFromString(String gender) {
        // The parsed code goes to getGenderText, so any string that does not parse to 1 or 2 gives
        // "".
        int genderCode = NumUtils.safeParseInt(gender);
        return getGenderText(genderCode);
    }

}
