/*
 * Registers this module's entry points with the module framework when it loads: the home fragment
 * under "mainFragment" and the splash screen as the launch activity "LaunchActivity".
 */
package com.huawei.android.klt.kltapp;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.module.api.Module;
import com.huawei.android.klt.login.SplashActivity;
import com.huawei.android.klt.me.MeHomeFragment;

public class KltAppModule extends Module {
    private static final String TAG = "KltAppModule";

    @Override
    public void onLoad() {
        super.onLoad();
        LogTool.info(TAG, "onLoad");
        // 首页fragment
        exportFragment("mainFragment", MeHomeFragment.class);
        exportActivity("LaunchActivity", SplashActivity.class);
    }
}
