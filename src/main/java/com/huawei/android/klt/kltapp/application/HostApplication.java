/*
 * Bootstraps the app process by handing context and resource setup to the shared init manager. In
 * onCreate it stores the distribution channel, registers the splash and main activity classes,
 * prepares WebView and installs the analytics callback. Analytics data is flushed only once the
 * user has signed the agreement.
 */
package com.huawei.android.klt.kltapp.application;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.webkit.WebView;

import com.huawei.android.klt.ApplicationInitManage;
import com.huawei.android.klt.MainActivity;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.BuildTypeUtils;
import com.huawei.android.klt.core.utility.PreferenceUtils;
import com.huawei.android.klt.kltapp.uem.KltUemUtil;
import com.huawei.android.klt.login.LoginHelper;
import com.huawei.android.klt.login.SplashActivity;
import com.huawei.android.klt.sdk.uem.UemUtil;
import com.meituan.android.walle.WalleChannelReader;

public class HostApplication extends Application {

    /**
     * From API 28, each process gets its own WebView data directory by using the process name as
     * the suffix. Any failure is logged with that name rather than rethrown.
     */
    public final void setWebViewProcessSuffix() {
        if (Build.VERSION.SDK_INT < 28) {
            return;
        }
        String processName = "";
        try {
            processName = Application.getProcessName();
            WebView.setDataDirectorySuffix(processName);
        } catch (Exception e) {
            LogTool.error("Application setDataDirectorySuffix", processName);
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        ApplicationInitManage.getInstance().onAttachBaseContext(this, false);
    }

    @Override
    public Resources getResources() {
        // Runs on every call, so the manager handles each Resources instance before it is
        // returned.
        Resources res = super.getResources();
        ApplicationInitManage.getInstance().handleResources(res);
        return res;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The channel is read from the installed APK with Walle and committed synchronously under
        // the key "channel".
        PreferenceUtils.saveStringCommit("klt_user_channel", "channel", WalleChannelReader.getChannel(SystemUtil.getAppContext()));

        ApplicationInitManage.getInstance().registerActivities(SplashActivity.class, MainActivity.class);

        setWebViewProcessSuffix();
        // Remote WebView debugging is turned on in every non-release build.
        if (!BuildTypeUtils.isRelease()) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        KltUemUtil.registerAnalytics();
        if (LoginHelper.checkAgreementSigned()) {
            UemUtil.flushAnalytics();
        }
    }
}
