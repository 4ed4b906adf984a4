package com.huawei.android.klt;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.app.AppAPIInitializer;
import com.huawei.android.klt.core.boot.ClientStateMonitor;
import com.huawei.android.klt.core.glide.GlideImageLoaderAdapter;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.http.OkHttpInterceptorFactory;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.IRequestToken;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.bean.LoginBean;
import com.huawei.android.klt.core.module.ModuleMaster;
import com.huawei.android.klt.core.route.RouteAPIInitializer;
import com.huawei.android.klt.core.system.BasicApplication;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.system.EnvironmentHelper;
import com.huawei.android.klt.core.utility.DeviceUtils;
import com.huawei.android.klt.core.utility.KltAgreementUtil;
import com.huawei.android.klt.login.LoginHelper;
import com.huawei.android.klt.core.utility.LanguageUtils;
import com.huawei.android.klt.core.utility.activity.ActivityLifeUtils;
import com.huawei.android.klt.data.Urls;
import com.huawei.android.klt.data.service.ILoginService;
import com.huawei.android.klt.manage.SchoolHelper;
import com.huawei.android.klt.utils.SchoolUtils;
import com.huawei.android.klt.widget.loading.KltLoadingFooter;
import com.huawei.android.klt.widget.loading.KltLoadingHeaderView;
import com.huawei.android.klt.widget.web.utils.KltWidgetUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

/**
 * Start-up of the application process. kltapp/application/HostApplication hands its set-up here:
 * attachBaseContext runs onAttachBaseContext, every getResources passes through handleResources,
 * and onCreate registers the launch and main activities.
 */
public class ApplicationInitManage {
    public static final String TAG = "ApplicationInitManage";

    public static volatile ApplicationInitManage instance;

    public Application application;

    /**
     * true once onAttachBaseContext has finished; resources are left alone before that, because
     * the saved language is read from preferences that need the application context.
     */
    public volatile boolean initialized;

    public static ApplicationInitManage getInstance() {
        if (instance == null) {
            synchronized (ApplicationInitManage.class) {
                if (instance == null) {
                    instance = new ApplicationInitManage();
                }
            }
        }
        return instance;
    }

    /**
     * Runs once per process from Application.attachBaseContext, after the base context is attached.
     *
     * @param app     the application
     * @param sdkMode true when the app runs embedded as an SDK in another host, false for the app
     *                itself
     */
    public void onAttachBaseContext(Application app, boolean sdkMode) {
        if (initialized) {
            return;
        }
        application = app;
        BasicApplication.setApplication(app);
        // Logging is configured before the other initializers run.
        initLogTool();
        MMKV.initialize(app);
        EnvironmentHelper.initEnvironment(app);
        Environment.mobileEnabled = sdkMode;

        RouteAPIInitializer.init();
        AppAPIInitializer.initialize();
        ModuleMaster.init(app);

        OkHttpInterceptorFactory.setTokenCallback(new RequestToken());
        KltAgreementUtil.setAgreementSign(new AgreementSign());
        LoginManager.getInstance().setLogoutCall((context, config) -> App.getApi().logout(context, config));
        KltWidgetUtils.setWidgetCall(new WidgetCall());

        ActivityLifeUtils.getInstance().register();
        ClientStateMonitor.getInstance().registerCallbacks();

        initRefresh();
        initialized = true;
    }

    /**
     * Applies the language the user chose in the app to every Resources handed out.
     */
    public void handleResources(Resources resources) {
        if (!initialized) {
            return;
        }
        LanguageUtils.applyResourcesLocale(resources);
    }

    /**
     * @param launchActivity the launcher, started again when the app restarts or a shortcut or
     *                       push opens it
     * @param mainActivity   the main screen with the bottom tabs
     */
    public void registerActivities(Class launchActivity, Class mainActivity) {
        Utils.fallbackActivityClass = launchActivity;
        Utils.mainActivityClass = mainActivity;
    }

    /**
     * 初始化日志
     */
    public final void initLogTool() {
        boolean openLrbLog = LogTool.isLogOpen();
        // A close time of zero or less means no expiry. A positive close time that has already
        // passed turns logging off even when the stored flag is on.
        long time = LogTool.getLogCloseTime();
        //超过关闭时间后不再打开日志
        if (openLrbLog && time > 0 && System.currentTimeMillis() > time) {
            openLrbLog = false;
        }
        LogTool.setLogOpen(openLrbLog);
        LogTool.initLog();
    }

    /**
     * 设置图片加载配置及刷新组件默认的头部、底部
     */
    public final void initRefresh() {
        ImageLoader.getInstance().setAdapter(new GlideImageLoaderAdapter());
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new KltLoadingFooter(context));
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new KltLoadingHeaderView(context));
    }

    /**
     * The privacy agreement answer that KltAgreementUtil asks for, as LoginHelper keeps it.
     */
    public static class AgreementSign implements KltAgreementUtil.IAgreementSign {
        @Override
        public boolean isSigned() {
            return LoginHelper.checkAgreementSigned();
        }

        @Override
        public void setSigned(boolean isSigned) {
            LoginHelper.setAgreementSigned(isSigned);
        }
    }

    /**
     * What the widgets' web pages ask of the app (KltWidgetUtils): its main page, web pages, the current school and
     * its bulletin.
     */
    public static class WidgetCall implements KltWidgetUtils.IWidgetCall {
        @Override
        public void showHomePage(Activity context) {
            Utils.goMainPage(context);
        }

        @Override
        public void showWebPage(Activity context, String title, String url) {
            SchoolUtils.openWebPage(context, url);
        }

        @Override
        public void openUrl(Context context, String url) {
            SchoolUtils.openWebPage(context, url);
        }

        @Override
        public String getCurrentSchoolId() {
            return SchoolHelper.getCurrentSchoolId();
        }

        @Override
        public void showBulletinDialog(Activity context, KltWidgetUtils.ShowBulletinDialogConfig config) {
            SchoolUtils.showBulletinDialog(context, config);
        }

        /**
         * The privilege page's join result: once the school took the user (200, as its join answers), the school is
         * entered again as its member, as joining by a code does.
         */
        @Override
        public void startActivityByCode(Context context, int activityCode) {
            if (activityCode == 200 && context instanceof Activity) {
                Utils.goMainPage((Activity) context);
            }
        }

        @Override
        public void goMainPage(Activity context, KltWidgetUtils.GoMainPageParams params) {
            Utils.goMainPageWithParams(context, params);
        }
    }

    /**
     * The login-expiry handling that OkHttpInterceptorFactory asks for, built on LoginManager and
     * the app's login and logout screens.
     */
    public static class RequestToken implements IRequestToken {

        @Override
        public void refreshToken() {
            refreshCookie();
        }

        @Override
        public void clearToken() {
            LoginManager.getInstance().clearLoginData(false);
        }

        @Override
        public boolean isRefreshable() {
            return !TextUtils.isEmpty(LoginManager.getInstance().getRefreshToken());
        }

        @Override
        public boolean isTokenExpired() {
            // A signed-in user without an access token can no longer call the server.
            return LoginManager.getInstance().isLoggedIn()
                && TextUtils.isEmpty(LoginManager.getInstance().getAccessToken());
        }

        @Override
        public boolean isRefreshEnabled() {
            return LoginManager.getInstance().isLoggedIn() && isRefreshable();
        }

        @Override
        public void requestLogin() {
            runOnMain(() -> {
                Activity top = ActivityLifeUtils.getInstance().getTopActivity();
                Context context = top != null ? top : BasicApplication.getApplication();
                App.getApi().loginWithDefaultUrl(context, null);
            });
        }

        @Override
        public void logout() {
            runOnMain(() -> {
                Activity top = ActivityLifeUtils.getInstance().getTopActivity();
                Context context = top != null ? top : BasicApplication.getApplication();
                App.getApi().logoutSilently(context);
            });
        }

        /**
         * Renews the login with the refresh token, synchronously on the calling (OkHttp) thread.
         *
         * @return true when a new login was saved
         */
        @Override
        public boolean refreshCookie() {
            String refreshToken = LoginManager.getInstance().getRefreshToken();
            if (TextUtils.isEmpty(refreshToken)) {
                return false;
            }
            Map<String, String> data = new HashMap<>();
            data.put("grant_type", "refresh_token");
            data.put("refresh_token", refreshToken);
            data.put("deviceId", DeviceUtils.getAndroidId());
            try {
                Response<LoginBean> response = RetrofitHelper.getDefault().createService(ILoginService.class)
                    .loginByForm(Urls.Login.getTokenUrl(), data).execute();
                LoginBean bean = response.body();
                if (response.isSuccessful() && bean != null && !TextUtils.isEmpty(bean.userId)) {
                    LoginManager.getInstance().saveLoginInfo(bean.accessToken, bean.refreshToken,
                        bean.userId, bean.userName);
                    return true;
                }
            } catch (Exception e) {
                LogTool.error(TAG, "refreshCookie: " + e.getMessage());
            }
            return false;
        }

        public static void runOnMain(Runnable runnable) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                runnable.run();
            } else {
                new Handler(Looper.getMainLooper()).post(runnable);
            }
        }
    }
}
