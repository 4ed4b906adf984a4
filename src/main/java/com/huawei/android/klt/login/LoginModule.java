/*
 * Registers the third-party login activity under the name "thirdLogin" when the module loads, and
 * logs the module's load and start callbacks after the base class handles them.
 */
package com.huawei.android.klt.login;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.module.api.Module;
import com.huawei.android.klt.login.ui.ThirdLoginActivity;

public class LoginModule extends Module {
    private static final String TAG = "LoginModule";

    @Override
    public void onLoad() {
        super.onLoad();
        LogTool.info(TAG, "onLoad");

        exportActivity("thirdLogin", ThirdLoginActivity.class);
    }

    @Override
    public void onStart() {
        super.onStart();
        LogTool.info(TAG, "onStart");
    }
}
