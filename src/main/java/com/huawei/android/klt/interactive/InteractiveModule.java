/*
 * Registers the interactive feature with the module framework. On load it logs and exports the
 * home activity as "mainInteractiveActivity" and the home fragment as "mainInteractive"; on start
 * it only logs.
 */
package com.huawei.android.klt.interactive;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.module.api.Module;
import com.huawei.android.klt.interactive.activity.InteractiveHomeActivity;
import com.huawei.android.klt.interactive.fragement.InteractiveHomeFragment;

public class InteractiveModule extends Module {
    private static final String TAG = "InteractiveModule";

    @Override
    public void onLoad() {
        super.onLoad();
        LogTool.log(TAG, "onLoad");
        exportActivity("mainInteractiveActivity", InteractiveHomeActivity.class);
        exportFragment("mainInteractive", InteractiveHomeFragment.class);
    }

    @Override
    public void onStart() {
        super.onStart();
        LogTool.log(TAG, "onStart");
    }
}
