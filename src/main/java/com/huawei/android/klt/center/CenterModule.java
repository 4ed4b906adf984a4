/*
 * Registers the center module's entry points when the module loads: the main fragment and the task
 * activity under string keys, and CenterRoleHelper.isSchoolManage as the exported method
 * "isManager". onStart only logs.
 */
package com.huawei.android.klt.center;

import com.huawei.android.klt.center.entry.CenterMainFragment;
import com.huawei.android.klt.center.entry.CenterRoleHelper;
import com.huawei.android.klt.center.task.ui.MyTaskActivity;
import com.huawei.android.klt.core.log.LogTool;

/**
 * 内容中心模块，对外导出页面和方法
 *
 */
public class CenterModule extends com.huawei.android.klt.core.module.api.Module {
    private static final String TAG = "CenterModule";

    @Override
    public void onLoad() {
        super.onLoad();
        LogTool.info(TAG, "onLoad");
        exportFragment("mainFragment", CenterMainFragment.class);
        exportActivity("MyTaskActivity", MyTaskActivity.class);
        // The Class array lists the single String parameter used to look up isSchoolManage.
        exportMethod("isManager", CenterRoleHelper.class, "isSchoolManage", new Class[] {String.class},
            new String[] {"isManager"});
    }

    @Override
    public void onStart() {
        super.onStart();
        LogTool.info(TAG, "onStart");
    }

}
